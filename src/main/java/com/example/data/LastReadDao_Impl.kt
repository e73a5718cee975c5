/*
 * Implements LastReadDao on Room, converting between last_read rows and LastReadEntity. The three
 * getters build Flows that rerun their query whenever Room reports a change to last_read, so a
 * saveLastRead call makes every active getter emit again. Both getLastRead and getLastReadSurah
 * read row id 1, and getLastReadJuz reads row id 2. Each getter maps at most one row into an
 * entity and emits null when its row does not exist.
 */
package com.example.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class LastReadDao_Impl(
  __db: RoomDatabase,
) : LastReadDao {
  /**
   * Shared by the insert path and all three Flow queries, so saves and reads go through the same
   * database.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every saveLastRead call.
   */
  private val __insertAdapterOfLastReadEntity: EntityInsertAdapter<LastReadEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLastReadEntity = object : EntityInsertAdapter<LastReadEntity>() {
      // INSERT OR REPLACE deletes a row with a conflicting key and inserts the new values, so
      // saving with id 1 or 2 again overwrites that slot instead of throwing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `last_read` (`id`,`surahId`,`surahNameTurkish`,`verseNumber`,`pageNumber`,`juzNumber`,`isJuzMode`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholder positions 1 to 8 follow the column list in the SQL above, so a change to one
      // must be made in the other.
      protected override fun bind(statement: SQLiteStatement, entity: LastReadEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.surahId.toLong())
        statement.bindText(3, entity.surahNameTurkish)
        statement.bindLong(4, entity.verseNumber.toLong())
        statement.bindLong(5, entity.pageNumber.toLong())
        statement.bindLong(6, entity.juzNumber.toLong())
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.isJuzMode) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        statement.bindLong(8, entity.timestamp)
      }
    }
  }

  /**
   * Runs the insert on a writable connection inside a transaction. When it completes, Room
   * invalidates last_read, which makes the Flows below re-query.
   */
  public override suspend fun saveLastRead(lastRead: LastReadEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLastReadEntity.insert(_connection, lastRead)
  }

  public override fun getLastRead(): Flow<LastReadEntity?> {
    val _sql: String = "SELECT * FROM last_read WHERE id = 1"
    // Observes the last_read table only, so changes to other tables do not cause this query to run
    // again.
    return createFlow(__db, false, arrayOf("last_read")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name rather than position, so the order of columns from SELECT *
        // does not matter. If a column is missing, this throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSurahId: Int = getColumnIndexOrThrow(_stmt, "surahId")
        val _columnIndexOfSurahNameTurkish: Int = getColumnIndexOrThrow(_stmt, "surahNameTurkish")
        val _columnIndexOfVerseNumber: Int = getColumnIndexOrThrow(_stmt, "verseNumber")
        val _columnIndexOfPageNumber: Int = getColumnIndexOrThrow(_stmt, "pageNumber")
        val _columnIndexOfJuzNumber: Int = getColumnIndexOrThrow(_stmt, "juzNumber")
        val _columnIndexOfIsJuzMode: Int = getColumnIndexOrThrow(_stmt, "isJuzMode")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: LastReadEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // Integers come back as Long and are narrowed with toInt, which keeps only the low 32
          // bits of a value outside Int range.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSurahId: Int
          _tmpSurahId = _stmt.getLong(_columnIndexOfSurahId).toInt()
          val _tmpSurahNameTurkish: String
          _tmpSurahNameTurkish = _stmt.getText(_columnIndexOfSurahNameTurkish)
          val _tmpVerseNumber: Int
          _tmpVerseNumber = _stmt.getLong(_columnIndexOfVerseNumber).toInt()
          val _tmpPageNumber: Int
          _tmpPageNumber = _stmt.getLong(_columnIndexOfPageNumber).toInt()
          val _tmpJuzNumber: Int
          _tmpJuzNumber = _stmt.getLong(_columnIndexOfJuzNumber).toInt()
          val _tmpIsJuzMode: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsJuzMode).toInt()
          // Any nonzero value counts as true. For example, a stored 1 gives true and a stored 0
          // gives false.
          _tmpIsJuzMode = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          // Arguments are positional, so their order must match the LastReadEntity constructor.
          _result = LastReadEntity(_tmpId,_tmpSurahId,_tmpSurahNameTurkish,_tmpVerseNumber,_tmpPageNumber,_tmpJuzNumber,_tmpIsJuzMode,_tmpTimestamp)
        } else {
          // No row with id 1 has been saved yet, so the Flow emits null rather than failing.
          _result = null
        }
        _result
      } finally {
        // Closes the statement even when a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same id 1 query as getLastRead, so both Flows emit the same entity after each change.
   */
  public override fun getLastReadSurah(): Flow<LastReadEntity?> {
    val _sql: String = "SELECT * FROM last_read WHERE id = 1"
    return createFlow(__db, false, arrayOf("last_read")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSurahId: Int = getColumnIndexOrThrow(_stmt, "surahId")
        val _columnIndexOfSurahNameTurkish: Int = getColumnIndexOrThrow(_stmt, "surahNameTurkish")
        val _columnIndexOfVerseNumber: Int = getColumnIndexOrThrow(_stmt, "verseNumber")
        val _columnIndexOfPageNumber: Int = getColumnIndexOrThrow(_stmt, "pageNumber")
        val _columnIndexOfJuzNumber: Int = getColumnIndexOrThrow(_stmt, "juzNumber")
        val _columnIndexOfIsJuzMode: Int = getColumnIndexOrThrow(_stmt, "isJuzMode")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: LastReadEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSurahId: Int
          _tmpSurahId = _stmt.getLong(_columnIndexOfSurahId).toInt()
          val _tmpSurahNameTurkish: String
          _tmpSurahNameTurkish = _stmt.getText(_columnIndexOfSurahNameTurkish)
          val _tmpVerseNumber: Int
          _tmpVerseNumber = _stmt.getLong(_columnIndexOfVerseNumber).toInt()
          val _tmpPageNumber: Int
          _tmpPageNumber = _stmt.getLong(_columnIndexOfPageNumber).toInt()
          val _tmpJuzNumber: Int
          _tmpJuzNumber = _stmt.getLong(_columnIndexOfJuzNumber).toInt()
          val _tmpIsJuzMode: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsJuzMode).toInt()
          _tmpIsJuzMode = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = LastReadEntity(_tmpId,_tmpSurahId,_tmpSurahNameTurkish,_tmpVerseNumber,_tmpPageNumber,_tmpJuzNumber,_tmpIsJuzMode,_tmpTimestamp)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getLastReadJuz(): Flow<LastReadEntity?> {
    // Targets the second slot, id 2, so juz progress is stored separately from the surah position
    // in id 1.
    val _sql: String = "SELECT * FROM last_read WHERE id = 2"
    return createFlow(__db, false, arrayOf("last_read")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSurahId: Int = getColumnIndexOrThrow(_stmt, "surahId")
        val _columnIndexOfSurahNameTurkish: Int = getColumnIndexOrThrow(_stmt, "surahNameTurkish")
        val _columnIndexOfVerseNumber: Int = getColumnIndexOrThrow(_stmt, "verseNumber")
        val _columnIndexOfPageNumber: Int = getColumnIndexOrThrow(_stmt, "pageNumber")
        val _columnIndexOfJuzNumber: Int = getColumnIndexOrThrow(_stmt, "juzNumber")
        val _columnIndexOfIsJuzMode: Int = getColumnIndexOrThrow(_stmt, "isJuzMode")
        // Same name-based lookup as the other getters, so all three depend on the same column set.
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: LastReadEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSurahId: Int
          _tmpSurahId = _stmt.getLong(_columnIndexOfSurahId).toInt()
          val _tmpSurahNameTurkish: String
          _tmpSurahNameTurkish = _stmt.getText(_columnIndexOfSurahNameTurkish)
          val _tmpVerseNumber: Int
          _tmpVerseNumber = _stmt.getLong(_columnIndexOfVerseNumber).toInt()
          val _tmpPageNumber: Int
          _tmpPageNumber = _stmt.getLong(_columnIndexOfPageNumber).toInt()
          val _tmpJuzNumber: Int
          _tmpJuzNumber = _stmt.getLong(_columnIndexOfJuzNumber).toInt()
          val _tmpIsJuzMode: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsJuzMode).toInt()
          // Decodes isJuzMode the same way: nonzero gives true.
          _tmpIsJuzMode = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = LastReadEntity(_tmpId,_tmpSurahId,_tmpSurahNameTurkish,_tmpVerseNumber,_tmpPageNumber,_tmpJuzNumber,_tmpIsJuzMode,_tmpTimestamp)
        } else {
          // Emitted until something is saved with id 2.
          _result = null
        }
        _result
      } finally {
        // Released once per emission, since the block runs again after each table change.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * LastReadEntity's fields map to SQLite columns without type converters, so this list is
     * empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
