/*
 * Keeps a fixed list of cities with coordinates and summer offsets, and computes one day's prayer
 * times for a city from approximate solar formulas. calculatePrayerTimes reads the date, the
 * offset and the current time on the city's own clock from timeZoneOf. From these it derives
 * declination, equation of time and local solar noon. It then asks getTimeForAngle and getAsrTime
 * for times measured from that noon, and formatTime turns each result into HH:mm. The same clock
 * reading picks the next prayer and its countdown. The object holds no mutable state, and every
 * lookup only reads citiesList.
 */
package com.example.data

import com.example.model.PrayerTimeInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * Prayer Times Calculator and City Directory
 * TURKEY, GERMANY, NETHERLANDS, BELGIUM, UK, etc.
 * Calculates Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha and the countdown to the next prayer.
 */
object PrayerTimesCalculator {

    /**
     * Order matters: the first entry is the fallback in findCityByName, and getCitiesForCountry
     * keeps this order. Offsets are the summer hours per city; timeZoneOf gives each its zone.
     */
    private val citiesList = listOf(
        // TÜRKİYE
        CityLocation("İstanbul", "Türkiye", 41.0082, 28.9784, 3.0),
        CityLocation("Ankara", "Türkiye", 39.9334, 32.8597, 3.0),
        CityLocation("İzmir", "Türkiye", 38.4237, 27.1428, 3.0),
        CityLocation("Bursa", "Türkiye", 40.1885, 29.0610, 3.0),
        CityLocation("Antalya", "Türkiye", 36.8969, 30.7133, 3.0),
        CityLocation("Adana", "Türkiye", 37.0, 35.3213, 3.0),
        CityLocation("Konya", "Türkiye", 37.8746, 32.4932, 3.0),
        CityLocation("Gaziantep", "Türkiye", 37.0662, 37.3833, 3.0),
        CityLocation("Trabzon", "Türkiye", 41.0027, 39.7168, 3.0),
        CityLocation("Diyarbakır", "Türkiye", 37.9144, 40.2306, 3.0),
        CityLocation("Samsun", "Türkiye", 41.2867, 36.3300, 3.0),
        CityLocation("Eskişehir", "Türkiye", 39.7667, 30.5256, 3.0),

        // ALMANYA (GERMANY)
        CityLocation("Berlin", "Almanya (Germany)", 52.5200, 13.4050, 2.0),
        CityLocation("Köln", "Almanya (Germany)", 50.9375, 6.9603, 2.0),
        CityLocation("Frankfurt", "Almanya (Germany)", 50.1109, 8.6821, 2.0),
        CityLocation("Münih (Munich)", "Almanya (Germany)", 48.1351, 11.5820, 2.0),
        CityLocation("Hamburg", "Almanya (Germany)", 53.5511, 9.9937, 2.0),
        CityLocation("Stuttgart", "Almanya (Germany)", 48.7758, 9.1829, 2.0),
        CityLocation("Dortmund", "Almanya (Germany)", 51.5136, 7.4653, 2.0),
        CityLocation("Essen", "Almanya (Germany)", 51.4556, 7.0116, 2.0),
        CityLocation("Bremen", "Almanya (Germany)", 53.0793, 8.8017, 2.0),
        CityLocation("Hannover", "Almanya (Germany)", 52.3759, 9.7320, 2.0),
        CityLocation("Düsseldorf", "Almanya (Germany)", 51.2277, 6.7735, 2.0),
        CityLocation("Nürnberg", "Almanya (Germany)", 49.4521, 11.0767, 2.0),

        // AVUSTURYA (AUSTRIA)
        CityLocation("Viyana (Vienna)", "Avusturya (Austria)", 48.2082, 16.3738, 2.0),
        CityLocation("Graz", "Avusturya (Austria)", 47.0707, 15.4395, 2.0),
        CityLocation("Linz", "Avusturya (Austria)", 48.3069, 14.2858, 2.0),
        CityLocation("Salzburg", "Avusturya (Austria)", 47.8095, 13.0550, 2.0),
        CityLocation("Innsbruck", "Avusturya (Austria)", 47.2692, 11.4041, 2.0),

        // FRANSA (FRANCE)
        CityLocation("Paris", "Fransa (France)", 48.8566, 2.3522, 2.0),
        CityLocation("Lyon", "Fransa (France)", 45.7640, 4.8357, 2.0),
        CityLocation("Marsilya", "Fransa (France)", 43.2965, 5.3698, 2.0),
        CityLocation("Strasbourg", "Fransa (France)", 48.5734, 7.7521, 2.0),

        // HOLLANDA (NETHERLANDS)
        CityLocation("Amsterdam", "Hollanda (Netherlands)", 52.3676, 4.9041, 2.0),
        CityLocation("Rotterdam", "Hollanda (Netherlands)", 51.9244, 4.4777, 2.0),
        CityLocation("Lahey (The Hague)", "Hollanda (Netherlands)", 52.0705, 4.3007, 2.0),
        CityLocation("Utrecht", "Hollanda (Netherlands)", 52.0907, 5.1214, 2.0),

        // BELÇİKA (BELGIUM)
        CityLocation("Brüksel", "Belçika (Belgium)", 50.8503, 4.3517, 2.0),
        CityLocation("Anvers (Antwerp)", "Belçika (Belgium)", 51.2194, 4.4025, 2.0),
        CityLocation("Gent", "Belçika (Belgium)", 51.0543, 3.7174, 2.0),

        // BİRLEŞİK KRALLIK / İNGİLTERE (UK / ENGLAND)
        CityLocation("Londra (London)", "İngiltere (UK)", 51.5074, -0.1278, 1.0),
        CityLocation("Birmingham", "İngiltere (UK)", 52.4862, -1.8904, 1.0),
        CityLocation("Manchester", "İngiltere (UK)", 53.4808, -2.2426, 1.0),

        // İSVİÇRE (SWITZERLAND)
        CityLocation("Zürih (Zurich)", "İsviçre (Switzerland)", 47.3769, 8.5417, 2.0),
        CityLocation("Cenevre (Geneva)", "İsviçre (Switzerland)", 46.2044, 6.1432, 2.0),

        // SUUDİ ARABİSTAN (SAUDI ARABIA)
        CityLocation("Mekke-i Mükerreme", "Suudi Arabistan", 21.4225, 39.8262, 3.0),
        CityLocation("Medine-i Münevvere", "Suudi Arabistan", 24.5247, 39.5692, 3.0),
        CityLocation("Riyad", "Suudi Arabistan", 24.7136, 46.6753, 3.0),

        // ABD (USA)
        CityLocation("New York", "ABD (USA)", 40.7128, -74.0060, -4.0),
        CityLocation("Chicago", "ABD (USA)", 41.8781, -87.6298, -5.0),
        CityLocation("Los Angeles", "ABD (USA)", 34.0522, -118.2437, -7.0),
        CityLocation("Paterson", "ABD (USA)", 40.9168, -74.1718, -4.0)
    )

    /**
     * Returns the private read-only list itself, not a copy, in declaration order.
     */
    fun getCitiesList(): List<CityLocation> {
        return citiesList
    }

    fun getCountries(): List<String> {
        // Countries are sorted by plain String order, not Turkish collation, so names starting
        // with "İ" (U+0130) come after all ASCII-initial names: "İngiltere (UK)" is listed after
        // "Türkiye".
        return citiesList.map { it.country }.distinct().sorted()
    }

    fun getCitiesForCountry(country: String): List<CityLocation> {
        // Matching ignores case but needs the whole country string, such as "Almanya (Germany)";
        // an unknown country gives an empty list.
        return citiesList.filter { it.country.equals(country, ignoreCase = true) }
    }

    fun findCityByName(cityName: String): CityLocation {
        // A match in either direction counts, so "Münih" finds "Münih (Munich)" and "Paris,
        // France" finds "Paris". The first hit in list order wins, and no hit falls back to
        // İstanbul.
        return citiesList.find { it.name.contains(cityName, ignoreCase = true) || cityName.contains(it.name, ignoreCase = true) } ?: citiesList.first()
    }

    /**
     * Gercek astronomi formulleri ile vakitleri hesaplar.
     */
    fun calculatePrayerTimes(city: CityLocation, date: Date = Date()): PrayerTimeInfo {
        // The city's clock, not the device's: its date, its offset on that date and its time now.
        val cal = Calendar.getInstance(timeZoneOf(city))
        // Setting the instant after choosing the zone makes DAY_OF_YEAR, the offsets and
        // HOUR_OF_DAY below all read as the city's local values.
        cal.time = date
        // DAY_OF_YEAR runs from 1 to 366, read in the city's time zone.
        val dayOfYear = cal.get(Calendar.DAY_OF_YEAR)

        val lat = city.latitude
        val lng = city.longitude
        // Raw offset plus summer offset, in milliseconds, converted to hours: Berlin gives (3 600
        // 000 + 3 600 000) / 3 600 000 = 2.0 in summer and 1.0 in winter.
        val tz = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 3_600_000.0

        // B factor
        val b = 2.0 * PI * (dayOfYear - 81) / 365.0
        // Solar declination in degrees
        val declination = Math.toDegrees(asin(sin(Math.toRadians(23.45)) * sin(b)))

        // equation of time
        val eqTime = 9.87 * sin(2 * b) - 7.53 * cos(b) - 1.5 * sin(b)

        // Solar noon in UTC
        val noonUtcMins = 720.0 - 4.0 * lng - eqTime
        // The Earth turns one degree of longitude in 4 minutes, so noon in UTC minutes moves 4
        // minutes earlier per degree east. For İstanbul, 720 − 4 × 28.98 ≈ 604 minutes, less
        // eqTime; adding 180 for a +3 offset gives about 784, near 13:04.
        val solarNoonLocalMins = noonUtcMins + (60.0 * tz)

        // Sun depression angles: 18° for Fajr, 17° for Isha, 0.833° for sunrise and sunset
        val fajrMins = getTimeForAngle(lat, declination, solarNoonLocalMins, 18.0, isMorning = true)
        val sunriseMins = getTimeForAngle(lat, declination, solarNoonLocalMins, 0.833, isMorning = true)
        // This is the only time not taken from the sun's angle; it is a fixed 2 minutes after
        // solar noon.
        val dhuhrMins = solarNoonLocalMins + 2.0 // 2 minutes after solar noon
        val asrMins = getAsrTime(lat, declination, solarNoonLocalMins)
        val maghribMins = getTimeForAngle(lat, declination, solarNoonLocalMins, 0.833, isMorning = false)
        val ishaMins = getTimeForAngle(lat, declination, solarNoonLocalMins, 17.0, isMorning = false)

        val fajrStr = formatTime(fajrMins)
        val sunriseStr = formatTime(sunriseMins)
        val dhuhrStr = formatTime(dhuhrMins)
        val asrStr = formatTime(asrMins)
        val maghribStr = formatTime(maghribMins)
        val ishaStr = formatTime(ishaMins)

        // Current Time for Next and Counter
        val nowHours = cal.get(Calendar.HOUR_OF_DAY)
        val nowMins = cal.get(Calendar.MINUTE)
        val nowSecs = cal.get(Calendar.SECOND)
        // Seconds are left out here, so this value is compared at whole-minute resolution against
        // the truncated prayer minutes.
        val currentDayMins = nowHours * 60 + nowMins

        // Fractions are truncated, so these minutes match the HH:mm strings shown for each prayer.
        val minutesList = listOf(
            "İmsak" to fajrMins.toInt(),
            "Güneş" to sunriseMins.toInt(),
            "Öğle" to dhuhrMins.toInt(),
            "İkindi" to asrMins.toInt(),
            "Akşam" to maghribMins.toInt(),
            "Yatsı" to ishaMins.toInt()
        )

        var nextPrayerName = "İmsak"
        // If every prayer has passed today, the countdown targets tomorrow's İmsak, reusing
        // today's Fajr time plus one day.
        var nextPrayerMins = fajrMins.toInt() + 24 * 60 // tomorrow

        for ((name, mins) in minutesList) {
            // The comparison is strict, so during the exact minute of a prayer the following
            // prayer is already chosen as next.
            if (currentDayMins < mins) {
                nextPrayerName = name
                nextPrayerMins = mins
                break
            }
        }

        // Calculate diff
        var diffMins = nextPrayerMins - currentDayMins - 1 // remSeconds counts the current minute
        // Adding a day keeps the countdown in the range 0 to 1439 minutes.
        if (diffMins < 0) diffMins += 24 * 60
        
        val remHours = diffMins / 60
        val remMinutes = diffMins % 60
        // With the minus one above, the seconds count down the rest of the current minute. For
        // example, at 05:10:20 with the next prayer at minute 330, diffMins is 330 − 310 − 1 = 19,
        // giving a countdown of 00:19:39.
        val remSeconds = 59 - nowSecs

        // Locale.US keeps the digits ASCII whatever the device locale is.
        val formattedCountdown = String.format(Locale.US, "%02d:%02d:%02d", remHours, remMinutes, remSeconds.coerceAtLeast(0))

        // Gregorian date in Turkish
        val sdfGregorian = SimpleDateFormat("dd MMMM yyyy", Locale("tr", "TR")).apply { timeZone = cal.timeZone }
        // The formatter uses the city's zone, so the day shown matches dayOfYear; month names come
        // out in Turkish.
        val gregorianFmt = sdfGregorian.format(date)

        // Fixed Hijri date string
        val hijriStr = "18 Sefer 1448"
        
        return PrayerTimeInfo(
            city = city.name,
            hijriDate = hijriStr,
            gregorianDate = gregorianFmt,
            imsak = fajrStr,
            gunes = sunriseStr,
            ogle = dhuhrStr,
            ikindi = asrStr,
            aksam = maghribStr,
            yatsi = ishaStr,
            nextPrayer = nextPrayerName,
            timeToNextPrayer = formattedCountdown
        )
    }

    /** The city's time zone, with its summer-time rules; timezoneOffsetHours is its summer offset. */
    private fun timeZoneOf(city: CityLocation): TimeZone = when (city.timezoneOffsetHours) {
        // Among the 3.0 cities, only those whose country is exactly "Türkiye" use the İstanbul
        // rules; the rest use Riyadh. Every 2.0 city, including those in Austria, France, the
        // Netherlands, Belgium and Switzerland, follows Berlin's summer-time rules. An offset not
        // listed here gets a fixed zone with no summer time, whose ID is the city name.
        3.0 -> TimeZone.getTimeZone(if (city.country == "Türkiye") "Europe/Istanbul" else "Asia/Riyadh")
        2.0 -> TimeZone.getTimeZone("Europe/Berlin")
        1.0 -> TimeZone.getTimeZone("Europe/London")
        -4.0 -> TimeZone.getTimeZone("America/New_York")
        -5.0 -> TimeZone.getTimeZone("America/Chicago")
        -7.0 -> TimeZone.getTimeZone("America/Los_Angeles")
        else -> SimpleTimeZone((city.timezoneOffsetHours * 3_600_000).toInt(), city.name)
    }

    /**
     * Returns the minute when the sun is angle degrees below the horizon, using the hour-angle
     * formula with the result multiplied by 4 minutes per degree.
     */
    private fun getTimeForAngle(lat: Double, declination: Double, noonMins: Double, angle: Double, isMorning: Boolean): Double {
        val latRad = Math.toRadians(lat)
        val declinationRad = Math.toRadians(declination)
        val angleRad = Math.toRadians(angle)
        val cosH = (-sin(angleRad) - sin(latRad) * sin(declinationRad)) / (cos(latRad) * cos(declinationRad))
        // Clamping handles days when the sun never reaches that depression. For Berlin in summer
        // at 18° (latitude 52.5°, declination about 23.4°), cosH ≈ −1.12 is clamped to −1. That
        // gives H = 180° and a Fajr time 720 minutes before noon.
        val clampedCosH = cosH.coerceIn(-1.0, 1.0)
        val h = Math.toDegrees(acos(clampedCosH))
        val diffMins = h * 4.0

        return if (isMorning) noonMins - diffMins else noonMins + diffMins
    }

    /**
     * Asr is when an object's shadow equals its own length plus its noon shadow. Here the noon
     * shadow is tan|lat − declination| and the target altitude is atan(1 / (1 + that)). At
     * latitude 41° with declination 0°, this gives atan(1 / 1.869) ≈ 28.1°.
     */
    private fun getAsrTime(lat: Double, declination: Double, noonMins: Double): Double {
        val latRad = Math.toRadians(lat)
        val declinationRad = Math.toRadians(declination)
        val shad = abs(latRad - declinationRad)
        val asrAngle = atan(1.0 / (1.0 + tan(shad)))
        // The altitude is positive, so sin(asrAngle) enters with a plus sign, unlike the
        // depression angles in getTimeForAngle. The afternoon result is added to noon.
        val cosH = (sin(asrAngle) - sin(latRad) * sin(declinationRad)) / (cos(latRad) * cos(declinationRad))
        val clampedCosH = cosH.coerceIn(-1.0, 1.0)
        val h = Math.toDegrees(acos(clampedCosH))
        return noonMins + h * 4.0
    }

    private fun formatTime(minutes: Double): String {
        // toInt truncates toward zero, and the remainder wraps into one day: 1500 becomes 60,
        // shown as 01:00. A negative value such as −30.5 becomes −30 and is then shifted to 1410,
        // shown as 23:30.
        var totalMins = minutes.toInt() % (24 * 60)
        if (totalMins < 0) totalMins += 24 * 60
        val hours = totalMins / 60
        val mins = totalMins % 60
        return String.format(Locale.US, "%02d:%02d", hours, mins)
    }
}
