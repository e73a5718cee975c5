/*
 * Records one reading position by surah, verse, page and juz, stamped with its construction time.
 */
package com.example.data

data class LastReadEntity(
    val id: Int = 1,
    val surahId: Int,
    val surahNameTurkish: String,
    val verseNumber: Int,
    val pageNumber: Int,
    val juzNumber: Int = 1,
    val isJuzMode: Boolean = false,
    val timestamp: Long = System.currentTimeMillis()
)
