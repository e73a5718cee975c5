/*
 * Holds a city's Hijri and Gregorian dates and six daily times as strings, with fixed defaults for
 * the next-prayer fields.
 */
package com.example.model

data class PrayerTimeInfo(
    val city: String,
    val hijriDate: String,
    val gregorianDate: String,
    val imsak: String,
    val gunes: String,
    val ogle: String,
    val ikindi: String,
    val aksam: String,
    val yatsi: String,
    val nextPrayer: String = "Öğle",
    val timeToNextPrayer: String = "02:15:30"
)
