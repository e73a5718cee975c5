/*
 * Drives the bookmark and last-read DAOs directly and reads each Flow's first emission inside
 * runBlocking. The tests check three things: bookmarks come newest first, deletion works by surah
 * and verse, and last-read rows with different ids are kept apart.
 */
package com.example.reading

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.data.BookmarkEntity
import com.example.data.LastReadEntity
import com.example.data.QuranAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bookmarks and last-read rows in the app's database, built as QuranApp builds it. */
@RunWith(RobolectricTestRunner::class)
class ReadingDatabaseTest {
    /**
     * A new database object is built for each test instance and closed in close, so no open handle
     * outlives a test.
     */
    private val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), QuranAppDatabase::class.java, "quran_app.db")
        .fallbackToDestructiveMigration()
        .build()

    @After
    fun close() = db.close()

    /**
     * Only surah, verse and date vary between rows; the other fields are fixed values.
     */
    private fun bookmark(surahId: Int, verse: Int, dateAdded: Long) =
        BookmarkEntity(surahId = surahId, surahName = "İhlâs", verseNumber = verse, arabicText = "ar", translationText = "tr", dateAdded = dateAdded)

    @Test
    fun bookmarksNewestFirstAndDeletedByVerse() = runBlocking {
        val dao = db.bookmarkDao()
        dao.insertBookmark(bookmark(112, 1, 1_000))
        dao.insertBookmark(bookmark(112, 2, 3_000))
        // This second row for surah 112 verse 1 is added rather than replacing the first, since
        // three dates come back, ordered 3 000, 2 000, 1 000.
        dao.insertBookmark(bookmark(112, 1, 2_000))
        assertEquals(listOf(3_000L, 2_000L, 1_000L), dao.getAllBookmarks().first().map { it.dateAdded })
        assertTrue(dao.isBookmarked(112, 1).first())

        // Deleting by surah and verse removes both rows for verse 1 and leaves only verse 2.
        dao.deleteBookmark(112, 1)
        assertFalse(dao.isBookmarked(112, 1).first())
        assertEquals(listOf(2), dao.getAllBookmarks().first().map { it.verseNumber })
    }

    @Test
    fun surahAndJuzLastReadRowsStayApart() = runBlocking {
        val dao = db.lastReadDao()
        dao.saveLastRead(LastReadEntity(id = 1, surahId = 2, surahNameTurkish = "Bakara", verseNumber = 200, pageNumber = 33))
        dao.saveLastRead(LastReadEntity(id = 2, surahId = 3, surahNameTurkish = "Âl-i İmrân", verseNumber = 44, pageNumber = 50, juzNumber = 3, isJuzMode = true))
        // Saving id 1 again replaces that row, so the surah reading moves from verse 200 to 201
        // while row 2, the juz reading, is untouched.
        dao.saveLastRead(LastReadEntity(id = 1, surahId = 2, surahNameTurkish = "Bakara", verseNumber = 201, pageNumber = 33))

        assertEquals(201, dao.getLastReadSurah().first()!!.verseNumber)
        val juz = dao.getLastReadJuz().first()!!
        assertEquals(listOf(3, 44, 3), listOf(juz.surahId, juz.verseNumber, juz.juzNumber))
        assertTrue(juz.isJuzMode)
    }
}
