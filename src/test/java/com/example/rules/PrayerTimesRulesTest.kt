/*
 * Checks PrayerTimesCalculator's city lookup, the order and placement of a day's times, and how
 * the next prayer and its countdown follow the time of day. at builds a moment on a fixed day in
 * Istanbul's zone and passes it with the İstanbul city. The default zone is switched to New York
 * for each test and restored afterwards, so results must not depend on the device's zone. Times
 * are compared as minutes since midnight through mins.
 */
package com.example.rules

import com.example.data.PrayerTimesCalculator
import com.example.model.PrayerTimeInfo
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class PrayerTimesRulesTest {
    private val istanbul = PrayerTimesCalculator.findCityByName("İstanbul")
    /**
     * Saved at construction so that deviceBack can restore it after each test.
     */
    private val deviceZone = TimeZone.getDefault()

    // The device keeps New York's clock: each city's own time of day counts.
    @Before
    fun deviceElsewhere() = TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))

    @After
    fun deviceBack() = TimeZone.setDefault(deviceZone)

    private fun at(h: Int, m: Int, s: Int = 0): PrayerTimeInfo {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Europe/Istanbul"))
        cal.set(2024, Calendar.MARCH, 20, h, m, s)
        return PrayerTimesCalculator.calculatePrayerTimes(istanbul, cal.time)
    }
    /**
     * Parses HH:mm into minutes since midnight, e.g. 13:12 becomes 792.
     */
    private fun mins(t: String) = t.substring(0, 2).toInt() * 60 + t.substring(3).toInt()
    // The countdown runs to the start of the prayer's minute, one second under the time left.
    private fun countdown(diff: Int, s: Int) = (diff * 60 - s - 1).let { String.format("%02d:%02d:%02d", it / 3600, it / 60 % 60, it % 60) }

    @Test
    fun cityLookupFallsBackToTheFirstCityAndCountryKeepsListOrder() {
        // Köln Hbf resolves to Köln and an unknown name to İstanbul, the first city; the country
        // lookup accepts lower case, and an unknown country yields an empty list.
        assertEquals("Köln", PrayerTimesCalculator.findCityByName("Köln Hbf").name)
        assertEquals("İstanbul", PrayerTimesCalculator.findCityByName("Atlantis").name)
        assertEquals(listOf("İstanbul", "Ankara"), PrayerTimesCalculator.getCitiesForCountry("türkiye").take(2).map { it.name })
        assertEquals(12, PrayerTimesCalculator.getCitiesForCountry("Türkiye").size)
        assertEquals(emptyList<String>(), PrayerTimesCalculator.getCitiesForCountry("Atlantis"))
    }

    @Test
    fun timesOfTheDayComeInOrder() {
        val info = at(12, 0)
        assertEquals("İstanbul", info.city)
        val times = listOf(info.imsak, info.gunes, info.ogle, info.ikindi, info.aksam, info.yatsi).map(::mins)
        // Equal to its sorted self and free of duplicates, the six times rise strictly through the
        // day.
        assertEquals(times.sorted(), times)
        assertEquals(times.size, times.distinct().size)
        // Equinox in Istanbul (UTC+3): the sun culminates around 13:12.
        assertTrue(info.ogle, mins(info.ogle) in (13 * 60 + 5)..(13 * 60 + 20))

        // Berlin's sun culminates near 12:15 on winter time (UTC+1) and 13:15 on summer time.
        val berlin = PrayerTimesCalculator.findCityByName("Berlin")
        fun ogleIn(month: Int) = PrayerTimesCalculator.calculatePrayerTimes(berlin,
            Calendar.getInstance(TimeZone.getTimeZone("Europe/Berlin")).apply { set(2024, month, 15, 9, 0) }.time).ogle
        // Only the hour is compared, so the check holds as long as noon falls in the expected hour
        // for each season.
        assertEquals("12", ogleIn(Calendar.JANUARY).take(2))
        assertEquals("13", ogleIn(Calendar.JULY).take(2))
    }

    @Test
    fun nextPrayerAndCountdownFollowTheTimeOfDay() {
        val day = at(12, 0)
        val before = at(3, 0, 10)
        assertEquals("İmsak", before.nextPrayer)
        // At 03:00:10 the time left is İmsak's minute minus 180 minutes, less the 10 seconds
        // already gone.
        assertEquals(countdown(mins(day.imsak) - 180, 10), before.timeToNextPrayer)

        val between = at(12, 0, 0)
        assertEquals("Öğle", between.nextPrayer)
        assertEquals(countdown(mins(day.ogle) - 720, 0), between.timeToNextPrayer)
        // A prayer whose minute has come is no longer next.
        val o = mins(day.ogle)
        // At exactly Öğle's minute, the next prayer is already İkindi.
        assertEquals("İkindi", at(o / 60, o % 60).nextPrayer)

        // After Yatsı the next is tomorrow's İmsak.
        val late = at(23, 30, 30)
        assertEquals("İmsak", late.nextPrayer)
        // The wait wraps midnight: 1440 is added to İmsak's minute before 23:30 is subtracted, and
        // today's İmsak minute is used for tomorrow's.
        assertEquals(countdown(mins(day.imsak) + 1440 - (23 * 60 + 30), 30), late.timeToNextPrayer)
    }
}
