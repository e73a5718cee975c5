/*
 * Checks reading rules without the UI. One test covers how QuranRepository's juz list maps each
 * juz onto surah verse ranges and back. The other covers how QuranApiService falls back to the
 * mirror host when the main one refuses. VerseRange.count is inclusive, so 142 to 252 gives 111
 * verses.
 */
package com.example.reading

import com.example.StubHosts
import com.example.data.ArabicTransliterationEngine
import com.example.data.QuranApiService
import com.example.data.QuranRepository
import com.example.model.VerseRange
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadingRulesTest {

    @Test
    fun surahMapGivesEachSurahsVersesInTheJuz() {
        val juzList = QuranRepository.getJuzList()
        // Juz 2 lies inside Bakara.
        assertEquals(mapOf(2 to VerseRange(142, 252)), juzList[1].surahMap)
        assertEquals(111, juzList[1].surahMap.getValue(2).count)
        // Juz 3 runs from Bakara 253 to Âl-i İmrân 92.
        assertEquals(mapOf(2 to VerseRange(253, 286), 3 to VerseRange(1, 92)), juzList[2].surahMap)
        assertEquals(listOf(34, 92), juzList[2].surahMap.values.map { it.count })
        // Last-read row 2's juz-relative index back to surah and verse.
        assertEquals(2 to 286, juzList[2].surahVerseAt(34))
        assertEquals(3 to 10, juzList[2].surahVerseAt(44))
        assertEquals(null, juzList[2].surahVerseAt(127))
    }

    @Test
    fun versesComeFromTheMirrorWhenTheFirstHostIsDown() = runBlocking {
        StubHosts.use()
        // A freshly closed free port gives an address that refuses connections; only the main base
        // is pointed at it, so the mirror setting stays as it was.
        val closed = ServerSocket(0).use { "http://localhost:${it.localPort}" }
        System.setProperty("quran.api.base", closed)
        try {
            // The reader's cache would answer without asking either host.
            StubHosts.forgetFetched(114)

            val verses = QuranApiService.fetchSurahVerses(114)!!
            assertEquals(6, verses.size)
            assertEquals("مِنَ ٱلْجِنَّةِ وَٱلنَّاسِ", verses[5].arabicText)
            // Both texts are compared exactly, including the trailing quotation mark in the
            // English.
            assertEquals("From among the jinn and mankind.\"", verses[5].englishTranslation)
            // The mirror has no transliteration edition: it is made from the Arabic.
            assertEquals(ArabicTransliterationEngine.transliterate(verses[5].arabicText), verses[5].transliteration)
        } finally {
            // Calling StubHosts.use() in finally runs even when an assertion above fails.
            StubHosts.use()
        }
    }
}
