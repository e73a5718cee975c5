/*
 * Holds one dhikr entry with its counter and its titles and meanings in several languages;
 * getTitle and getMeaning choose the text for an AppLanguage and fall back to the Turkish text
 * when that language's field is empty.
 */
package com.example.model

import com.example.data.AppLanguage

/**
 * count is the only var, so it can change in place; target defaults to 33.
 */
data class DhikrItem(
    val id: String,
    val titleTurkish: String,
    val titleArabic: String,
    val meaning: String,
    var count: Int = 0,
    val target: Int = 33,
    val titleGerman: String = "",
    val titleEnglish: String = "",
    val titleFrench: String = "",
    val meaningGerman: String = "",
    val meaningEnglish: String = "",
    val meaningFrench: String = ""
) {
    fun getTitle(lang: AppLanguage): String = when (lang) {
        AppLanguage.TR -> titleTurkish
        // An empty German title, including the default, yields titleTurkish instead.
        AppLanguage.DE -> if (titleGerman.isEmpty()) titleTurkish else titleGerman
        AppLanguage.EN -> if (titleEnglish.isEmpty()) titleTurkish else titleEnglish
        AppLanguage.FR -> if (titleFrench.isEmpty()) titleTurkish else titleFrench
    }

    fun getMeaning(lang: AppLanguage): String = when (lang) {
        AppLanguage.TR -> meaning
        // meaning holds the Turkish text and serves as the fallback for the other languages.
        AppLanguage.DE -> if (meaningGerman.isEmpty()) meaning else meaningGerman
        AppLanguage.EN -> if (meaningEnglish.isEmpty()) meaning else meaningEnglish
        AppLanguage.FR -> if (meaningFrench.isEmpty()) meaning else meaningFrench
    }
}
