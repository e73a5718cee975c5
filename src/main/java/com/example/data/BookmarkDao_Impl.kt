/*
 * Implements BookmarkDao on Room's connection API. An insert adapter writes BookmarkEntity rows
 * into the bookmarks table. Two queries return Flows that Room re-runs whenever that table
 * changes, and a delete removes rows by surah and verse. Writes go through performSuspending and
 * reads through createFlow, both on the RoomDatabase given to the constructor. Both flows watch
 * the bookmarks table, so any insert or delete makes them emit fresh results. A bookmark toggle
 * therefore shows up in the list and in a verse's bookmark state without further calls.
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
public class BookmarkDao_Impl(
  __db: RoomDatabase,
) : BookmarkDao {
  /**
   * The database every query and write runs against. It is set once in init and never replaced.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfBookmarkEntity: EntityInsertAdapter<BookmarkEntity>
  init {
    this.__db = __db
    // Built once and reused for every insert. With INSERT OR REPLACE, a row whose id already
    // exists is overwritten instead of raising a conflict.
    this.__insertAdapterOfBookmarkEntity = object : EntityInsertAdapter<BookmarkEntity>() {
      // An id of 0 is bound as null, so SQLite assigns the next key (autoGenerate).
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `bookmarks` (`id`,`surahId`,`surahName`,`verseNumber`,`arabicText`,`translationText`,`dateAdded`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Binds fields in the column order of createQuery. Parameter indices are 1-based, so index 1
      // is id and index 8 is note.
      protected override fun bind(statement: SQLiteStatement, entity: BookmarkEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.surahId.toLong())
        statement.bindText(3, entity.surahName)
        statement.bindLong(4, entity.verseNumber.toLong())
        statement.bindText(5, entity.arabicText)
        statement.bindText(6, entity.translationText)
        statement.bindLong(7, entity.dateAdded)
        statement.bindText(8, entity.note)
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction. The call returns once the row is
   * written.
   */
  public override suspend fun insertBookmark(bookmark: BookmarkEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBookmarkEntity.insert(_connection, bookmark)
  }

  public override fun getAllBookmarks(): Flow<List<BookmarkEntity>> {
    // Newest bookmarks come first, because larger dateAdded values sort to the top.
    val _sql: String = "SELECT * FROM bookmarks ORDER BY dateAdded DESC"
    // The table array tells Room which table's changes should re-run this block and emit a new
    // list.
    return createFlow(__db, false, arrayOf("bookmarks")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, so the column order of SELECT * does not matter. A
        // missing column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSurahId: Int = getColumnIndexOrThrow(_stmt, "surahId")
        val _columnIndexOfSurahName: Int = getColumnIndexOrThrow(_stmt, "surahName")
        val _columnIndexOfVerseNumber: Int = getColumnIndexOrThrow(_stmt, "verseNumber")
        val _columnIndexOfArabicText: Int = getColumnIndexOrThrow(_stmt, "arabicText")
        val _columnIndexOfTranslationText: Int = getColumnIndexOrThrow(_stmt, "translationText")
        val _columnIndexOfDateAdded: Int = getColumnIndexOrThrow(_stmt, "dateAdded")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _result: MutableList<BookmarkEntity> = mutableListOf()
        // Each step moves to the next row. An empty table yields an empty list, never null.
        while (_stmt.step()) {
          val _item: BookmarkEntity
          val _tmpId: Int
          // Integer columns come back as Long and are narrowed to the entity's Int fields.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSurahId: Int
          _tmpSurahId = _stmt.getLong(_columnIndexOfSurahId).toInt()
          val _tmpSurahName: String
          _tmpSurahName = _stmt.getText(_columnIndexOfSurahName)
          val _tmpVerseNumber: Int
          _tmpVerseNumber = _stmt.getLong(_columnIndexOfVerseNumber).toInt()
          val _tmpArabicText: String
          _tmpArabicText = _stmt.getText(_columnIndexOfArabicText)
          val _tmpTranslationText: String
          _tmpTranslationText = _stmt.getText(_columnIndexOfTranslationText)
          val _tmpDateAdded: Long
          _tmpDateAdded = _stmt.getLong(_columnIndexOfDateAdded)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          _item = BookmarkEntity(_tmpId,_tmpSurahId,_tmpSurahName,_tmpVerseNumber,_tmpArabicText,_tmpTranslationText,_tmpDateAdded,_tmpNote)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun isBookmarked(surahId: Int, verseNumber: Int): Flow<Boolean> {
    // EXISTS produces one row holding 1 or 0. For example, a saved bookmark for surah 2 verse 255
    // yields 1, which becomes true.
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM bookmarks WHERE surahId = ? AND verseNumber = ?)"
    return createFlow(__db, false, arrayOf("bookmarks")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, surahId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, verseNumber.toLong())
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          // Reached only if no row comes back at all, and the answer is then false.
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row with this surah and verse pair, and does nothing if none match. Both flows
   * above then re-emit.
   */
  public override suspend fun deleteBookmark(surahId: Int, verseNumber: Int) {
    val _sql: String = "DELETE FROM bookmarks WHERE surahId = ? AND verseNumber = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, surahId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, verseNumber.toLong())
        // A single step executes the DELETE; there are no result rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every entity field is an Int, Long or String that SQLite stores directly, so
     * no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
