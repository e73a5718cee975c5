/*
 * Holds one verse's Arabic text, several translations and its Mushaf position, and picks which
 * translation string to show. The selection method maps a chosen translation index, or the app
 * language when the index matches no case, to one field, falling back through other translations
 * when that field is empty.
 */
package com.example.model

import com.example.data.AppLanguage

/**
 * Data class representing a single Quranic verse (Ayah) including its Arabic text,
 * Turkish translations, and international translations (English, German, French).
 */
data class Verse(
    val surahId: Int,
    val verseNumber: Int,
    val arabicText: String,
    val turkishTranslation: String,
    val englishTranslation: String,
    val transliteration: String = "",
    val germanTranslation: String = "",
    val frenchTranslation: String = "",
    val diyanetTranslation: String = "",
    val yazirTranslation: String = "",
    val vakifTranslation: String = "",
    val bulacTranslation: String = "",
    val audioUrl: String = "",
    // Tajweed rules explanation for this verse
    val tajweedHint: String = "",
    // Juz and page reference in the Mushaf
    val juzNumber: Int = 1,
    val pageNumber: Int = 1
) {
    /**
     * Indexes 1 through 6 each pick a fixed translation, and any other index, such as 0, defers to
     * currentLang. Every chain ends at turkishTranslation, so the result is empty only when that
     * field is empty too.
     */
    fun getActiveTranslation(selectedMealIndex: Int, currentLang: AppLanguage): String {
        return when (selectedMealIndex) {
            1 -> yazirTranslation.ifEmpty { diyanetTranslation.ifEmpty { turkishTranslation } }
            2 -> vakifTranslation.ifEmpty { diyanetTranslation.ifEmpty { turkishTranslation } }
            3 -> bulacTranslation.ifEmpty { diyanetTranslation.ifEmpty { turkishTranslation } }
            4 -> englishTranslation.ifEmpty { diyanetTranslation.ifEmpty { turkishTranslation } }
            // German and French fall back to English before Diyanet, so index 5 with an empty
            // German and a nonempty English text returns the English text.
            5 -> germanTranslation.ifEmpty { englishTranslation.ifEmpty { diyanetTranslation.ifEmpty { turkishTranslation } } }
            6 -> frenchTranslation.ifEmpty { englishTranslation.ifEmpty { diyanetTranslation.ifEmpty { turkishTranslation } } }
            else -> {
                // Languages other than EN, DE and FR use the Diyanet text, then the Turkish one.
                when (currentLang) {
                    AppLanguage.EN -> englishTranslation.ifEmpty { diyanetTranslation.ifEmpty { turkishTranslation } }
                    AppLanguage.DE -> germanTranslation.ifEmpty { englishTranslation.ifEmpty { diyanetTranslation.ifEmpty { turkishTranslation } } }
                    AppLanguage.FR -> frenchTranslation.ifEmpty { englishTranslation.ifEmpty { diyanetTranslation.ifEmpty { turkishTranslation } } }
                    else -> diyanetTranslation.ifEmpty { turkishTranslation }
                }
            }
        }
    }
}
