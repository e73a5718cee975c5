/*
 * Checks that Home's prayer-tesbihat entry opens the other-content screen on tab 5. The tab shows
 * its own items and not another tab's, and a counter with a target of 1 stops there. Turkish is
 * set first because the item texts and the counter label are matched literally.
 */
package com.example.content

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
import com.example.openFromHome
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A phone-sized screen, so the controls lie clear of the bottom bar and the floating text-size widget.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OtherIslamicContentScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun namazTesbihatTabShowsItsItemsAndACounterStopsAtItsTarget() {
        AppSettings.updateLanguage(AppLanguage.TR)
        rule.openFromHome("item_namaz_tesbihat", "other_screen", "other_tab_5")
        rule.onNodeWithText("Sübhânallâh").assertIsDisplayed()
        rule.onNodeWithText("Hz. Yûnus'un Tesbihi").assertDoesNotExist()
        // Scrolling the lazy list to key 53 brings that item into composition, so its counter
        // exists to click.
        rule.onNodeWithTag("other_list").performScrollToKey(53)
        // Two taps on a target of 1 still show 1 / 1, so the second tap is not counted.
        repeat(2) { rule.onNodeWithTag("counter_button_53").performClick() }
        rule.onNodeWithTag("counter_value_53").assertTextEquals("1 / 1  ✨ Hedef Tamamlandı!")
    }
}
