package com.example.content

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.example.MainActivity
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.ui.screens.HatimScreen
import com.example.ui.theme.QuranAppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Home's menu is not written yet, so each test puts the screen, with the arguments QuranApp passes,
// in place of MainActivity's content (the rule's setContent refuses an activity that has content).
@RunWith(RobolectricTestRunner::class)
class HatimScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun show(content: @Composable () -> Unit) =
        rule.runOnUiThread { rule.activity.setContent { QuranAppTheme(content) } }

    @Test
    fun takingJuzUnderNameShowsItTakenAndInTakenTab() {
        AppSettings.updateLanguage(AppLanguage.TR)
        show { HatimScreen(0, onNavigateToHome = {}, onStartReadingSurah = {}) }
        rule.onNodeWithTag("hatim_name_input").performTextInput("Ayşe")
        rule.onNodeWithTag("take_juz_2").performClick()
        rule.onNodeWithTag("take_juz_2").assertDoesNotExist()
        rule.onNodeWithTag("complete_juz_2").performClick()
        rule.onNodeWithText("Ayşe • Tamamlandı").assertIsDisplayed()
        rule.onNodeWithTag("hatim_tab_1").performClick()
        rule.onNodeWithTag("taken_juz_2").assertIsDisplayed()
    }

    @Test
    fun goalCountsToTargetAndReadOpensItsSurah() {
        AppSettings.updateLanguage(AppLanguage.TR)
        var opened = -1
        show { HatimScreen(2, onNavigateToHome = {}, onStartReadingSurah = { opened = it }) }
        repeat(42) { rule.onNodeWithTag("goal_count_36").performClick() }
        rule.onNodeWithTag("goal_progress_36").assertTextEquals("41 / 41 • Tamamlandı")
        rule.onNodeWithTag("goal_read_48").performClick()
        assertEquals(48, opened)
    }
}
