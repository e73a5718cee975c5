/*
 * Room database exposing the DAOs for bookmarks and the last-read position.
 */
package com.example.data

import androidx.room.RoomDatabase

abstract class QuranAppDatabase : RoomDatabase() {
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun lastReadDao(): LastReadDao
}
