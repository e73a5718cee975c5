package com.example.rules

import com.example.data.AppLanguage
import com.example.model.Verse
import org.junit.Assert.assertEquals
import org.junit.Test

class TranslationRulesTest {
    private val tr = Verse(1, 1, "", turkishTranslation = "tr", englishTranslation = "")

    @Test
    fun fixedMealFallsBackThroughItsChainWhateverTheLanguage() {
        val full = tr.copy(yazirTranslation = "yazir", diyanetTranslation = "diyanet", englishTranslation = "en")
        assertEquals("yazir", full.getActiveTranslation(1, AppLanguage.EN))
        assertEquals("diyanet", full.getActiveTranslation(2, AppLanguage.EN))
        assertEquals("tr", tr.getActiveTranslation(3, AppLanguage.DE))
        // German and French try English before the Turkish texts.
        assertEquals("en", full.getActiveTranslation(5, AppLanguage.TR))
        assertEquals("en", full.getActiveTranslation(6, AppLanguage.TR))
        assertEquals("diyanet", full.copy(englishTranslation = "").getActiveTranslation(4, AppLanguage.EN))
        assertEquals("fr", full.copy(frenchTranslation = "fr").getActiveTranslation(6, AppLanguage.DE))
    }

    @Test
    fun languageMealFollowsTheAppLanguageThenFallsBack() {
        val full = tr.copy(diyanetTranslation = "diyanet", englishTranslation = "en", germanTranslation = "de")
        assertEquals("diyanet", full.getActiveTranslation(0, AppLanguage.TR))
        assertEquals("tr", tr.getActiveTranslation(0, AppLanguage.TR))
        assertEquals("en", full.getActiveTranslation(0, AppLanguage.EN))
        assertEquals("de", full.getActiveTranslation(0, AppLanguage.DE))
        assertEquals("en", full.getActiveTranslation(0, AppLanguage.FR))
        assertEquals("diyanet", full.copy(englishTranslation = "").getActiveTranslation(0, AppLanguage.FR))
        assertEquals("tr", tr.getActiveTranslation(0, AppLanguage.EN))
    }
}
