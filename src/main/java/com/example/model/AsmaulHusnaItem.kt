/*
 * Holds one numbered divine name with its Arabic text and its name, meaning and benefit in four
 * languages. Three lookups pick text for an AppLanguage. Turkish is the fallback for any empty
 * German, English or French field.
 */
package com.example.model

import com.example.data.AppLanguage

/**
 * Non-Turkish fields default to empty, marking them untranslated; targetCount defaults to 100.
 */
data class AsmaulHusnaItem(
    val number: Int,
    val nameArabic: String,
    val nameTurkish: String,
    val meaningTurkish: String,
    val benefitTurkish: String = "",
    val targetCount: Int = 100,
    val nameGerman: String = "",
    val meaningGerman: String = "",
    val benefitGerman: String = "",
    val nameEnglish: String = "",
    val meaningEnglish: String = "",
    val benefitEnglish: String = "",
    val nameFrench: String = "",
    val meaningFrench: String = "",
    val benefitFrench: String = ""
) {
    /**
     * Example: with nameEnglish left empty, getName(AppLanguage.EN) returns nameTurkish.
     */
    fun getName(lang: AppLanguage): String = when (lang) {
        AppLanguage.DE -> nameGerman.ifEmpty { nameTurkish }
        AppLanguage.EN -> nameEnglish.ifEmpty { nameTurkish }
        AppLanguage.FR -> nameFrench.ifEmpty { nameTurkish }
        AppLanguage.TR -> nameTurkish
    }

    fun getMeaning(lang: AppLanguage): String = when (lang) {
        AppLanguage.DE -> meaningGerman.ifEmpty { meaningTurkish }
        AppLanguage.EN -> meaningEnglish.ifEmpty { meaningTurkish }
        AppLanguage.FR -> meaningFrench.ifEmpty { meaningTurkish }
        AppLanguage.TR -> meaningTurkish
    }

    fun getBenefit(lang: AppLanguage): String = when (lang) {
        AppLanguage.DE -> benefitGerman.ifEmpty { benefitTurkish }
        AppLanguage.EN -> benefitEnglish.ifEmpty { benefitTurkish }
        AppLanguage.FR -> benefitFrench.ifEmpty { benefitTurkish }
        // Turkish has no fallback, so an empty benefitTurkish is returned as an empty string.
        AppLanguage.TR -> benefitTurkish
    }
}
