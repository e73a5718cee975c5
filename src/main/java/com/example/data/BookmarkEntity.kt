/*
 * A bookmarked verse as a Room row, keeping the surah name, Arabic and translation text.
 */
package com.example.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bookmarks")
data class BookmarkEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val surahId: Int,
    val surahName: String,
    val verseNumber: Int,
    val arabicText: String,
    val translationText: String,
    val dateAdded: Long = System.currentTimeMillis(),
    val note: String = ""
)
