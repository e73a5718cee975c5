/*
 * Immutable hadith entry pairing its number and title with Arabic text, Turkish translation,
 * explanation and narrator.
 */
package com.example.data

data class FortyHadithItem(
    val number: Int,
    val title: String,
    val arabicText: String,
    val turkishTranslation: String,
    val explanation: String,
    val narrator: String
)
