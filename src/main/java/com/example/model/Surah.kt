package com.example.model

/**
 * Counts, page and juz are plain Ints with no range checks here.
 */
data class Surah(
    val id: Int,
    val nameArabic: String,
    val nameEnglish: String,
    val nameTurkish: String,
    val meaningTurkish: String,
    val meaningEnglish: String,
    val totalVerses: Int,
    val revelationType: RevelationType,
    val pageNumber: Int,
    val juzNumber: Int
)
