/*
 * Holds one juz entry's number, start surah, page range and mutable taken/completed state.
 */
package com.example.data

data class HatimJuzItem(
    val juzNumber: Int,
    val startSurah: String,
    val pageRange: String,
    var isTaken: Boolean = false,
    var takenBy: String = "",
    var isCompleted: Boolean = false
)
