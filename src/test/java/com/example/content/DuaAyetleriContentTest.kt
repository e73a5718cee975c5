/*
 * Checks that Home's healing-verses entry opens the dua verses screen on its second tab, which
 * lists a healing verse and leaves out a verse from elsewhere.
 */
package com.example.content

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.example.MainActivity
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.openFromHome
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
        rule.openFromHome("item_sifa_ayetleri", "dua_ayetleri_screen", "tab_1")
        rule.onNodeWithText("Tevbe 14").assertExists()
        // A count of zero shows that Bakara 201 is not in this tab's node tree.
        rule.onAllNodesWithText("Bakara 201").assertCountEquals(0)
    }
}
