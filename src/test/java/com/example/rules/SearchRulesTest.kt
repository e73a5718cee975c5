/*
 * Checks SearchUtils against the real surah and juz lists from QuranRepository: how text is
 * normalised, how a query matches across word order, and which fields find a surah or a juz.
 * surahsFor and juzFor return the ids that match, in list order. No match gives an empty list, and
 * a blank query returns every item.
 */
package com.example.rules

import com.example.data.QuranRepository
import com.example.util.SearchUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchRulesTest {
    private val surahs = QuranRepository.getSurahs()
    private fun surahsFor(q: String) = surahs.filter { SearchUtils.matchesSurah(it, q) }.map { it.id }
    private fun juzFor(q: String) = QuranRepository.getJuzList().filter { SearchUtils.matchesJuz(it, q) }.map { it.juzNumber }

    @Test
    fun normalizingFoldsTurkishLettersDiacriticsCaseAndHarakat() {
        assertEquals("aliimran", SearchUtils.normalizeText("Âl-i İmrân"))
        assertEquals("gusocigusoci", SearchUtils.normalizeText("ĞÜŞÖÇI ğüşöçı"))
        // Harakat go, the Arabic letters stay.
        assertEquals("بسم", SearchUtils.normalizeText("بِسْمِ"))
        assertEquals("", SearchUtils.normalizeText("  "))
    }

    @Test
    fun queryMatchesThroughAccentsAndAcrossWordOrder() {
        assertTrue(SearchUtils.matchesQuery("Yâsîn", "yasin"))
        // Each query word must be found, in any order; a query with no letters or digits matches
        // everything, and a single missing word fails the match.
        assertTrue(SearchUtils.matchesQuery("Âl-i İmrân", "imran ali"))
        assertTrue(SearchUtils.matchesQuery("Âl-i İmrân", ""))
        assertTrue(SearchUtils.matchesQuery("Âl-i İmrân", "?!"))
        assertFalse(SearchUtils.matchesQuery("Âl-i İmrân", "imran bakara"))
    }

    @Test
    fun surahIsFoundByNumberPageNameMeaningAndAlias() {
        assertEquals(listOf(36), surahsFor("36"))
        assertEquals(listOf(36), surahsFor("sure 36"))
        // Only the first number counts.
        assertEquals(listOf(36), surahsFor("36 114"))
        // Surah 36 starts on page 440.
        assertEquals(listOf(36), surahsFor("440"))
        assertEquals(listOf(36), surahsFor("yâsîn"))
        assertEquals(listOf(4), surahsFor("kadinlar"))
        assertEquals(listOf(2), surahsFor("The Cow"))
        // A query holding an alias finds its surah.
        assertEquals(listOf(36), surahsFor("yasinler"))
        // A blank query keeps all 114 surahs.
        assertEquals(114, surahsFor("  ").size)
        assertEquals(emptyList<Int>(), surahsFor("xyzq"))
    }

    @Test
    fun juzIsFoundByNumberNameAndStartSurah() {
        assertEquals(listOf(3), juzFor("juz 3"))
        assertEquals(listOf(3), juzFor("tilker"))
        assertEquals(listOf(30), juzFor("amme"))
        // Bakara starts juz 2 and 3; juz 1 starts with Fâtiha.
        assertEquals(listOf(2, 3), juzFor("bakara"))
        // An empty query keeps all 30 juz, as the blank surah query keeps every surah.
        assertEquals(30, juzFor("").size)
        assertEquals(emptyList<Int>(), juzFor("xyzq"))
    }
}
