/*
 * Compose tests of the shared hatim screen. One takes and completes a juz under a name, sees it in
 * the taken tab, and sees it again from Home's hatim dua entry. The other counts a reading goal up
 * to its target and opens a surah from a goal. HatimData.juzList is process-wide mutable state, so
 * the first test resets the juz it uses before opening the screen.
 */
package com.example.content

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.example.MainActivity
import com.example.StubHosts
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.HatimData
import com.example.openFromHome
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A phone-sized screen, so the controls lie clear of the bottom bar and the floating text-size widget.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HatimScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun turkish() {
        AppSettings.updateLanguage(AppLanguage.TR)
    }

    @Test
    fun takingJuzUnderNameShowsItTakenAndInTakenTab() {
        // Index 1 is the juz tagged 2 below; clearing it makes its take button present whatever
        // ran before.
        HatimData.juzList[1].apply { isTaken = false; takenBy = ""; isCompleted = false }
        rule.openFromHome("item_ortak_hatim", "hatim_screen", "hatim_tab_0")
        // The name is entered before taking, because it appears as the taker next to the completed
        // state.
        rule.onNodeWithTag("hatim_name_input").performTextInput("Ayşe")
        rule.onNodeWithTag("take_juz_2").performClick()
        rule.onNodeWithTag("take_juz_2").assertDoesNotExist()
        rule.onNodeWithTag("complete_juz_2").performClick()
        rule.onNodeWithText("Ayşe • Tamamlandı").assertIsDisplayed()
        rule.onNodeWithTag("hatim_tab_1").performClick()
        rule.onNodeWithTag("taken_juz_2").assertIsDisplayed()
        // Home's taken item opens a new screen, which still shows the juz, with the hatim dua.
        rule.onNodeWithTag("nav_item_home").performClick()
        rule.openFromHome("item_hatim_duasi", "hatim_screen", "hatim_tab_1")
        rule.onNodeWithTag("taken_juz_2").assertIsDisplayed()
        rule.onNodeWithText("Hatim Duası").assertExists()
    }

    @Test
    fun goalCountsToTargetAndReadOpensItsSurah() {
        StubHosts.use()
        // A juz read before does not stay in the reader that Read opens.
        rule.onNodeWithTag("nav_item_surahs").performClick()
        rule.onNodeWithText("Cüzler (30)").performClick()
        rule.onNodeWithTag("juz_item_2").performClick()
        rule.onNodeWithTag("surah_detail_back").performClick()
        rule.onNodeWithTag("nav_item_home").performClick()
        rule.openFromHome("item_en_cok_okunan", "hatim_screen", "hatim_tab_2")
        // 42 clicks on a goal of 41 show that the count stops at its target instead of reaching
        // 42.
        repeat(42) { rule.onNodeWithTag("goal_count_36").performClick() }
        rule.onNodeWithTag("goal_progress_36").assertTextEquals("41 / 41 • Tamamlandı")
        // Read on goal 48 opens surah 48, whose title the reader then shows.
        rule.onNodeWithTag("goal_read_48").performClick()
        rule.onNodeWithTag("surah_detail_screen").assertExists()
        rule.onNodeWithText("48. Fetih").assertExists()
    }
}
