package com.example.model

import com.example.data.AppLanguage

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
) {
    /**
     * Turkish spelling in Turkish, the transliterated name in the other languages.
     */
    fun getLocalizedName(lang: AppLanguage): String =
        if (lang == AppLanguage.TR) nameTurkish else nameEnglish
}
