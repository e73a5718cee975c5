package com.example.content

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import com.example.MainActivity
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.ui.screens.OtherIslamicContentScreen
import com.example.ui.theme.QuranAppTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Home's menu is not written yet, so the test puts the screen, with the arguments QuranApp passes,
// in place of MainActivity's content (the rule's setContent refuses an activity that has content).
@RunWith(RobolectricTestRunner::class)
class OtherIslamicContentScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun namazTesbihatTabShowsItsItemsAndACounterStopsAtItsTarget() {
        AppSettings.updateLanguage(AppLanguage.TR)
        rule.runOnUiThread { rule.activity.setContent { QuranAppTheme { OtherIslamicContentScreen(5, onNavigateToHome = {}) } } }
        rule.onNodeWithText("Sübhânallâh").assertIsDisplayed()
        rule.onNodeWithText("Hz. Yûnus'un Tesbihi").assertDoesNotExist()
        rule.onNodeWithTag("other_list").performScrollToKey(53)
        repeat(2) { rule.onNodeWithTag("counter_button_53").performClick() }
        rule.onNodeWithTag("counter_value_53").assertTextEquals("1 / 1  ✨ Hedef Tamamlandı!")
    }
}
