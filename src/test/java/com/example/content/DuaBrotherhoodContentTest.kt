/*
 * Checks that a brotherhood prayer's amin button adds one to its count once and then stays
 * disabled, even after the screen is reopened. PropheticPrayersData.brotherhood holds mutable
 * items shared by the whole process, so the test resets item b1 before opening the screen.
 */
package com.example.content

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.example.MainActivity
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.PropheticPrayersData
import com.example.openFromHome
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DuaBrotherhoodContentTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun showBrotherhood() = rule.openFromHome("item_dua_kardesligi", "prophetic_prayers_screen", "tab_1")

    @Test
    fun aminCountsOncePerItem() {
        AppSettings.updateLanguage(AppLanguage.TR)
        // A count of 42 with no amin said gives a known start whatever earlier tests did, so one
        // amin must show 42 + 1 = 43.
        PropheticPrayersData.brotherhood.first { it.id == "b1" }.apply { aminCount = 42; hasSaidAmin = false }
        showBrotherhood()

        rule.onNodeWithTag("amin_button_b1").performClick()
        // The second click must change nothing, so the count stays at 43.
        rule.onNodeWithTag("amin_button_b1").performClick()
        rule.onNodeWithTag("amin_count_b1").assertTextEquals("🤲 43")

        // Opened again, the item still counts the one amin and takes no other.
        rule.onNodeWithTag("nav_item_home").performClick()
        showBrotherhood()
        rule.onNodeWithTag("amin_count_b1").assertTextEquals("🤲 43")
        rule.onNodeWithTag("amin_button_b1").assertIsNotEnabled()
    }
}
