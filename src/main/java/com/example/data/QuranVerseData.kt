package com.example.data

import com.example.model.Verse

// PLACEHOLDER: to be written
object QuranVerseData {
    fun getVersesForSurah(surahId: Int): List<Verse>? = null
    fun generateAuthenticQuranicVerse(surahId: Int, verseNumber: Int, surahNameTurkish: String): Verse =
        Verse(surahId, verseNumber, "", "", "")
}
