/*
 * Room access to the bookmarks table, addressing a verse by surahId and verseNumber; reads return
 * Flows that re-emit on table changes, writes suspend.
 */
package com.example.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface BookmarkDao {
    @Query("SELECT * FROM bookmarks ORDER BY dateAdded DESC")
    fun getAllBookmarks(): Flow<List<BookmarkEntity>>

    /**
     * Emits true while at least one row matches that verse.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM bookmarks WHERE surahId = :surahId AND verseNumber = :verseNumber)")
    fun isBookmarked(surahId: Int, verseNumber: Int): Flow<Boolean>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmark(bookmark: BookmarkEntity)

    /**
     * Deletes every row matching the verse.
     */
    @Query("DELETE FROM bookmarks WHERE surahId = :surahId AND verseNumber = :verseNumber")
    suspend fun deleteBookmark(surahId: Int, verseNumber: Int)
}
