/*
 * Runs reading scenarios through MainActivity on a fixed phone-sized screen, with StubHosts.use()
 * before each test, Turkish text and translation index 0. Screens may fill in after a delay, so
 * waitForTag and waitForText poll the semantics tree for up to 15 seconds before asserting. Tests
 * move between the surah and juz lists, the reader and the bookmarks tab by tags and Turkish
 * labels. Several check state that outlives the reader, such as the last read verse and bookmarks.
 */
package com.example.reading

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.example.MainActivity
import com.example.StubHosts
import com.example.data.AppLanguage
import com.example.data.AppSettings
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reading through MainActivity: the surah and juz lists, the reader, bookmarks and the last read position. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReadingFlowTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() {
        StubHosts.use()
        AppSettings.updateLanguage(AppLanguage.TR)
        // Each test starts from translation index 0; the first test switches to 5 on its own.
        AppSettings.updateSelectedMealIndex(0)
    }

    /**
     * Polls until at least one node has the tag; fetchSemanticsNodes returns an empty list rather
     * than failing while the node is absent.
     */
    private fun waitForTag(tag: String) =
        rule.waitUntil(15_000) { rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Matches as a substring, so a verse or label inside longer text still counts.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Opens a surah from the Surahs tab through the search box. */
    private fun openSurah(query: String, surahId: Int) {
        rule.onNodeWithTag("nav_item_surahs").performClick()
        rule.onNodeWithTag("surah_search_input").performTextInput(query)
        // The item tag carries the surah number, so the search query must leave that surah in the
        // list.
        rule.onNodeWithTag("surah_item_$surahId").performClick()
    }

    @Test
    fun surahVersesComeFromTheVerseHostsElseFromTheApp() {
        // German is only in the stand-in's data, not in the verses stored in the app.
        AppSettings.updateSelectedMealIndex(5)
        // Forgetting surah 1 makes the reader fetch it again instead of answering from what it
        // already holds.
        StubHosts.forgetFetched(1)
        openSurah("fatiha", 1)
        waitForText("Im Namen Allahs, des Allerbarmers")

        // With both hosts down, surah 113 shows the app's own text.
        val closed = ServerSocket(0).use { "http://localhost:${it.localPort}" }
        System.setProperty("quran.api.base", closed)
        System.setProperty("quran.mirror.base", closed)
        try {
            StubHosts.forgetFetched(113)
            rule.onNodeWithTag("surah_detail_back").performClick()
            rule.onNodeWithTag("surah_search_input").performTextInput("felak")
            rule.onNodeWithTag("surah_item_113").performClick()
            // The stand-in serves the Uthmani script (ٱلْفَلَقِ); the app stores the plain one.
            waitForText("قُلْ أَعُوذُ بِرَبِّ الْفَلَقِ")
        } finally {
            // Restoring the hosts in finally keeps the closed addresses out of later tests even if
            // the wait fails.
            StubHosts.use()
        }
    }

    @Test
    fun juzShowsItsVersesOverTwoSurahsAndResumesAtTheVerseRead() {
        rule.onNodeWithTag("nav_item_surahs").performClick()
        // The juz list is reached through the tab labelled with its count of 30.
        rule.onNodeWithText("Cüzler (30)").performClick()
        rule.onNodeWithTag("juz_item_3").performClick()
        // Juz 3 opens with Bakara's heading and verse 253 in view, then continues into Âl-i İmrân
        // under its own heading.
        waitForTag("juz_surah_heading_2")
        rule.onNodeWithTag("verse_2_253").assertIsDisplayed()
        rule.onNodeWithTag("surah_detail_list").performScrollToNode(hasTestTag("juz_surah_heading_3"))
        rule.onNodeWithTag("surah_detail_list").performScrollToNode(hasTestTag("verse_3_10"))
        // Âl-i İmrân 10 is stored as the 44th verse of juz 3 (Bakara 253-286, then Âl-i İmrân 1-92).
        rule.onNodeWithTag("verse_3_10").performClick()

        rule.onNodeWithTag("surah_detail_back").performClick()
        rule.onNodeWithText("Cüzler (30)").performClick()
        // On the juz list, the resume banner names the surah and verse, worked back from the
        // stored juz index 44.
        waitForText("KALDIĞINIZ YER: Âl-i İmrân Âyet 10")
        rule.onNodeWithTag("juz_item_3").performClick()
        waitForTag("surah_detail_list")
        rule.waitUntil(15_000) { rule.onAllNodesWithTag("verse_3_10").fetchSemanticsNodes().isNotEmpty() }
        // Reopening juz 3 puts the reader back at Âl-i İmrân 10.
        rule.onNodeWithTag("verse_3_10").assertIsDisplayed()
        rule.onNodeWithTag("surah_detail_back").performClick()
        // The juz position also appears in the bookmarks tab as a surah and verse.
        rule.onNodeWithTag("nav_item_bookmarks").performClick()
        waitForText("Âl-i İmrân (10. Âyet)")
    }

    @Test
    fun bookmarkedVerseIsListedUntilDeleted() {
        openSurah("ihlas", 112)
        // The bookmark toggle's tag holds surah 112 and verse 2, and the same pair appears in the
        // bookmark item and delete tags.
        waitForTag("verse_bookmark_112_2")
        rule.onNodeWithTag("verse_bookmark_112_2").performClick()
        rule.onNodeWithTag("surah_detail_back").performClick()
        rule.onNodeWithTag("nav_item_bookmarks").performClick()
        waitForTag("bookmark_item_112_2")

        rule.onNodeWithTag("bookmark_delete_112_2").performClick()
        // Deleting the bookmark leaves the tab showing its empty state.
        waitForTag("bookmark_empty_state")
    }

    @Test
    fun verseReadIsMarkedInTheListAndBookmarksAndReopened() {
        openSurah("bakara", 2)
        waitForTag("surah_detail_list")
        // Neither host holds Bakara: each refusal is closed, so no connection stays held.
        assertEquals(0, StubHosts.heldConnections())
        // Verse 40 lies off screen, so the list is scrolled to it before the tap that records it
        // as read.
        rule.onNodeWithTag("surah_detail_list").performScrollToNode(hasTestTag("verse_2_40"))
        rule.onNodeWithTag("verse_2_40").performClick()
        rule.onNodeWithTag("surah_detail_back").performClick()
        // For a surah reading, the surah list's resume banner shows only the verse, while the juz
        // banner also names the surah.
        waitForText("KALDIĞINIZ YER: Âyet 40")
        // A juz read in between does not stay in the reader that the surah card opens.
        rule.onNodeWithText("Cüzler (30)").performClick()
        rule.onNodeWithTag("juz_item_2").performClick()
        rule.onNodeWithTag("surah_detail_back").performClick()

        rule.onNodeWithTag("nav_item_bookmarks").performClick()
        // The bookmarks tab shows the surah card with a continue button, which must reopen Bakara
        // at verse 40, not the juz opened just before.
        waitForText("Devam Et")
        rule.onNodeWithText("Bakara Sûresi").assertIsDisplayed()
        rule.onNodeWithText("Devam Et ➔").performClick()
        waitForTag("verse_2_40")
        rule.onNodeWithTag("verse_2_40").assertIsDisplayed()
    }
}
