/*
 * Describes one prayer text in Arabic, with its transliteration and translations.
 */
package com.example.data

/**
 * Only the Turkish meaning is required; the other translations default to empty strings, and the
 * audio ids default to null.
 */
data class NamazItem(
    val id: Int,
    val titleTurkish: String,
    val titleArabic: String,
    val category: NamazCategory,
    val arabicText: String,
    val transliteration: String,
    val turkishMeaning: String,
    val germanMeaning: String = "",
    val englishMeaning: String = "",
    val frenchMeaning: String = "",
    val description: String = "",
    val surahIdForAudio: Int? = null,
    val audioReciterSurahNumber: Int? = null
)
