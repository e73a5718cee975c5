/*
 * Checks QuranRepository's fallbacks for verses and prayer times. Surahs with stored text return
 * their verses, while others return one entry per verse whose translation begins with the surah's
 * name. Unknown surah ids and city names are answered from defaults rather than failing.
 */
package com.example.rules

import com.example.data.QuranRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RepositoryRulesTest {
    @Test
    fun heldSurahsGiveStoredVersesOthersOnePerVerseWithTheirId() {
        val fatiha = QuranRepository.getVersesForSurah(1)
        assertEquals(7, fatiha.size)
        assertTrue(fatiha.all { it.arabicText.isNotEmpty() && it.surahId == 1 })

        val bakara = QuranRepository.getVersesForSurah(2)
        assertEquals(286, bakara.size)
        assertEquals((1..286).toList(), bakara.map { it.verseNumber })
        // Bakara yields 286 entries numbered 1 to 286, each tagged with surah 2 and a translation
        // beginning with the surah name.
        assertTrue(bakara.all { it.surahId == 2 && it.turkishTranslation.startsWith("Bakara") })

        // An unknown id takes the first surah's count and name but keeps its own id.
        val unknown = QuranRepository.getVersesForSurah(200)
        assertEquals(7, unknown.size)
        assertTrue(unknown.all { it.surahId == 200 && it.turkishTranslation.startsWith("Fâtiha") })
    }

    @Test
    fun prayerTimesForAnUnknownCityAreTheDefaultsUnderItsName() {
        val unknown = QuranRepository.getPrayerTimesForCity("Atlantis")
        assertEquals("Atlantis", unknown.city)
        assertEquals(listOf("04:30", "06:05", "13:10", "17:00", "20:15", "21:42"),
            listOf(unknown.imsak, unknown.gunes, unknown.ogle, unknown.ikindi, unknown.aksam, unknown.yatsi))
        // Lookup ignores case, and the result carries the city's own display name rather than the
        // query.
        assertEquals("Mekke-i Mükerreme", QuranRepository.getPrayerTimesForCity("MEKKE").city)
        // A city's own display name finds its times again, dotted İ included.
        assertEquals("13:21", QuranRepository.getPrayerTimesForCity("İzmir").ogle)
    }
}
