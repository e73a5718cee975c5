package com.example.rules

import com.example.data.ArabicTransliterationEngine
import org.junit.Assert.assertEquals
import org.junit.Test

class TransliterationRulesTest {
    @Test
    fun knownWordsComeFromTheDictionary() {
        assertEquals("Bismi Allâh Er-Rahmân Er-Rahîm", ArabicTransliterationEngine.transliterate("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ"))
        assertEquals("", ArabicTransliterationEngine.transliterate("  "))
    }

    @Test
    fun otherWordsAreSpelledLetterByLetter() {
        // Article "el-", ghayn inside a word "ğ", waw after damma lengthens it.
        assertEquals("el-meğdûbi", ArabicTransliterationEngine.transliterate("ٱلْمَغْضُوبِ"))
        // Initial waw is the conjunction "ve" with its fatha, shadda doubles, ya after kasra lengthens it.
        assertEquals("ve rebbî", ArabicTransliterationEngine.transliterate("\u0648\u064e\u0631\u064e\u0628\u0651\u0650\u064a"))
    }
}
