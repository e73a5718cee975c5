package com.example.content

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.MainActivity
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.ui.screens.TafsirScreen
import com.example.ui.theme.QuranAppTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Home's menu is not written yet, so each test puts the screen, with the arguments QuranApp passes,
// in place of MainActivity's content (the rule's setContent refuses an activity that has content).
@RunWith(RobolectricTestRunner::class)
class TafsirScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun show(content: @Composable () -> Unit) =
        rule.runOnUiThread { rule.activity.setContent { QuranAppTheme(content) } }

    @Test
    fun tefhimTabShowsItsItemsAndASummaryOpensToFullText() {
        AppSettings.updateLanguage(AppLanguage.TR)
        show { TafsirScreen(1, onNavigateToHome = {}) }
        rule.onNodeWithText("Kur'an'ı okuyanın duası").assertIsDisplayed()
        rule.onNodeWithText("İlk vahiy: \"Oku!\"").assertDoesNotExist()
        rule.onNodeWithTag("tafsir_more_101").performClick()
        rule.onNodeWithText("Fâtiha bir hamd ve dua sûresidir.", substring = true).assertIsDisplayed()
    }

    @Test
    fun hadithTabShowsTheFortyHadith() {
        AppSettings.updateLanguage(AppLanguage.TR)
        show { TafsirScreen(2, onNavigateToHome = {}) }
        rule.onNodeWithText("1. Hadis • Ameller niyetlere göredir").assertIsDisplayed()
    }
}
