package com.example.content

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.example.MainActivity
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.ui.screens.DuaAyetleriScreen
import com.example.ui.theme.QuranAppTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuaAyetleriContentTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun healingTabShowsHealingVerses() {
        AppSettings.updateLanguage(AppLanguage.TR)
        // Home has no menu yet, so the screen is put in place of the app's content, on the tab
        // Home's "Şifa Ayetleri" item names.
        rule.runOnUiThread {
            rule.activity.setContent { QuranAppTheme { DuaAyetleriScreen(defaultTabIndex = 1, onNavigateToHome = {}) } }
        }
        rule.onNodeWithText("Tevbe 14").assertExists()
        rule.onAllNodesWithText("Bakara 201").assertCountEquals(0)
    }
}
