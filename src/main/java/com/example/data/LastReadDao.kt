/*
 * Room DAO over the last_read table, where surah reads use row id 1 and juz reads use row id 2.
 */
package com.example.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LastReadDao {
    @Query("SELECT * FROM last_read WHERE id = 1")
    fun getLastRead(): Flow<LastReadEntity?>

    @Query("SELECT * FROM last_read WHERE id = 1")
    fun getLastReadSurah(): Flow<LastReadEntity?>

    @Query("SELECT * FROM last_read WHERE id = 2")
    fun getLastReadJuz(): Flow<LastReadEntity?>

    /**
     * Replaces any row whose key conflicts, so later saves overwrite the stored position.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveLastRead(lastRead: LastReadEntity)
}
