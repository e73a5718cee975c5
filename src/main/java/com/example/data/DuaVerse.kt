/*
 * Immutable verse record in Arabic, pronunciation and Turkish, with verseNumber kept as text and
 * defaulted healing flag and virtue.
 */
package com.example.data

data class DuaVerse(
    val id: Int,
    val surahName: String,
    val verseNumber: String,
    val arabicText: String,
    val pronunciation: String,
    val turkishMeaning: String,
    val isHealingVerse: Boolean = false,
    val virtue: String = ""
)
