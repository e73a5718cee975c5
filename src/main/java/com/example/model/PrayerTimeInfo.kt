package com.example.model

/**
 * Prayer times are preformatted strings; the last two fields keep fixed defaults unless passed.
 */
data class PrayerTimeInfo(
    val city: String,
    val dateHijri: String,
    val dateGregorian: String,
    val fajr: String,
    val sunrise: String,
    val dhuhr: String,
    val asr: String,
    val maghrib: String,
    val isha: String,
    val nextPrayerName: String = "Öğle",
    val timeRemainingFormatted: String = "02:15:30"
)
