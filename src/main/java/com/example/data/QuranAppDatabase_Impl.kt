/*
 * Tells Room how to build, check and open the app's database, and hands out its two DAOs.
 * createOpenDelegate returns a delegate that Room drives as a connection opens. The delegate
 * creates both tables and the hash row on a fresh file, compares existing tables against the
 * expected columns, and starts the invalidation tracker. createInvalidationTracker names the
 * tables whose writes notify observers, and clearAllTables empties those same two. The DAO getters
 * build each implementation once per database object, on first request.
 */
package com.example.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room's implementation of QuranAppDatabase, written by hand in the form its compiler gives
 * (Room.databaseBuilder loads it by name). Tables: bookmarks and last_read, from the two entities.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class QuranAppDatabase_Impl : QuranAppDatabase() {
  /**
   * lazy uses Kotlin's default synchronized mode, so two threads asking at once still get a single
   * BookmarkDao_Impl. It is given this database, so its queries run against this instance.
   */
  private val _bookmarkDao: Lazy<BookmarkDao> = lazy {
    BookmarkDao_Impl(this)
  }

  /**
   * Same pattern as the bookmark DAO: one LastReadDao_Impl per database object, built on first
   * use.
   */
  private val _lastReadDao: Lazy<LastReadDao> = lazy {
    LastReadDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Room compares version 1 and the identity hash with the version stored in the file and the
    // row in room_master_table. The same constant fills both the current and the legacy hash
    // argument, so either comparison sees one value.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL, so a bookmark with no note must store a string, not null.
        // AUTOINCREMENT makes SQLite hand out ids above any ever used, so a new bookmark never
        // gets a deleted bookmark's id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surahId` INTEGER NOT NULL, `surahName` TEXT NOT NULL, `verseNumber` INTEGER NOT NULL, `arabicText` TEXT NOT NULL, `translationText` TEXT NOT NULL, `dateAdded` INTEGER NOT NULL, `note` TEXT NOT NULL)")
        // Unlike bookmarks, last_read's id is not generated: the caller supplies it, and two rows
        // cannot share an id. isJuzMode is an INTEGER because SQLite has no boolean type, so it
        // holds 0 or 1.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `last_read` (`id` INTEGER NOT NULL, `surahId` INTEGER NOT NULL, `surahNameTurkish` TEXT NOT NULL, `verseNumber` INTEGER NOT NULL, `pageNumber` INTEGER NOT NULL, `juzNumber` INTEGER NOT NULL, `isJuzMode` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table lies outside the entities, and its one row at a fixed id records the
        // identity hash that later opens check against.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id overwrites instead of adding, so running this again
        // still leaves a single hash row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')")
      }

      // Only the two entity tables are dropped. room_master_table stays, and createAllTables
      // rewrites its row when the tables are built again.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `bookmarks`")
        connection.execSQL("DROP TABLE IF EXISTS `last_read`")
      }

      // Nothing runs after the tables are first created, so a new database starts with no rows.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on each open. Without it the tracker is not set up on this connection, and writes
        // to bookmarks or last_read would not reach observers.
        internalInitInvalidationTracker(connection)
      }

      // Both migration hooks are empty, so any migration runs with no extra steps before or after
      // it.
      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected shape of each table from literals and reads the found shape from the
      // live database. It returns false with a message at the first table that differs, so a
      // broken bookmarks table hides any problem in last_read.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsBookmarks: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, SQL type, not-null flag, position in the primary key (1 means
        // first key column, 0 means not a key column), default value (none here) and origin. id is
        // the only key column.
        _columnsBookmarks.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("surahId", TableInfo.Column("surahId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("surahName", TableInfo.Column("surahName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("verseNumber", TableInfo.Column("verseNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("arabicText", TableInfo.Column("arabicText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("translationText", TableInfo.Column("translationText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("dateAdded", TableInfo.Column("dateAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookmarks.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The two empty sets mean the table is expected to have no foreign keys and no indices.
        val _infoBookmarks: TableInfo = TableInfo("bookmarks", _columnsBookmarks, mutableSetOf(), mutableSetOf())
        val _existingBookmarks: TableInfo = read(connection, "bookmarks")
        // TableInfo equality compares the column maps as well. A live column that is nullable
        // where NOT NULL is expected, or that has another type, fails this check.
        if (!_infoBookmarks.equals(_existingBookmarks)) {
          // trimMargin strips everything up to each bar. The message reads: table and entity
          // class, then the expected table info, then the one found.
          return RoomOpenDelegate.ValidationResult(false, """
              |bookmarks(com.example.data.BookmarkEntity).
              | Expected:
              |""".trimMargin() + _infoBookmarks + """
              |
              | Found:
              |""".trimMargin() + _existingBookmarks)
        }
        // last_read is checked the same way, and only after bookmarks has passed.
        val _columnsLastRead: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLastRead.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastRead.put("surahId", TableInfo.Column("surahId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastRead.put("surahNameTurkish", TableInfo.Column("surahNameTurkish", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastRead.put("verseNumber", TableInfo.Column("verseNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastRead.put("pageNumber", TableInfo.Column("pageNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastRead.put("juzNumber", TableInfo.Column("juzNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastRead.put("isJuzMode", TableInfo.Column("isJuzMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLastRead.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoLastRead: TableInfo = TableInfo("last_read", _columnsLastRead, mutableSetOf(), mutableSetOf())
        val _existingLastRead: TableInfo = read(connection, "last_read")
        if (!_infoLastRead.equals(_existingLastRead)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |last_read(com.example.data.LastReadEntity).
              | Expected:
              |""".trimMargin() + _infoLastRead + """
              |
              | Found:
              |""".trimMargin() + _existingLastRead)
        }
        // Reached only when both tables match exactly.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // With no FTS shadow tables and no views, both maps stay empty.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only these two table names are watched, so writes anywhere else notify no one.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "bookmarks", "last_read")
  }

  public override fun clearAllTables() {
    // The false flag tells Room that no table has foreign keys, so rows can be deleted without
    // first turning foreign-key checks off. The tables themselves remain.
    super.performClear(false, "bookmarks", "last_read")
  }

  /**
   * Each DAO reports the converter classes its queries need, and Room checks that every one of
   * them was given to the database builder.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(BookmarkDao::class, BookmarkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LastReadDao::class, LastReadDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migration specs, and createAutoMigrations below likewise returns an empty
   * list.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same DAO object, built on the first call.
   */
  public override fun bookmarkDao(): BookmarkDao = _bookmarkDao.value

  public override fun lastReadDao(): LastReadDao = _lastReadDao.value

  private companion object {
    // Stands for the schema of version 1; a schema change needs a new hash and version.
    const val IDENTITY_HASH: String = "5b1f3c2e8d4a4f6b9c0e7a1d2f3b4c5d"
  }
}
