/*
 * Robolectric Compose tests that launch MainActivity. One walks every bottom-bar item and checks
 * that its screen's tag appears. The other presses the text-size widget and checks both the
 * percentage shown and the shared AppSettings state. AppSettings is a process-wide singleton, so
 * each test sets the value it depends on before acting.
 */
package com.example

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.data.AppLanguage
import com.example.data.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun opensOnHomeAndEachBottomBarItemOpensItsScreen() {
        // Turkish is set first because the title asserted next is matched as literal Turkish text.
        AppSettings.updateLanguage(AppLanguage.TR)
        rule.onNodeWithText("Offline - Kuran 26").assertIsDisplayed()
        rule.onNodeWithTag("home_screen").assertIsDisplayed()
        // Home comes last, so the walk also checks that returning from another tab reopens Home.
        for ((item, screen) in listOf(
            "nav_item_surahs" to "surah_list_screen",
            "nav_item_dhikr" to "dhikr_screen",
            "nav_item_bookmarks" to "bookmark_screen",
            "nav_item_settings" to "settings_screen",
            "nav_item_home" to "home_screen"
        )) {
            rule.onNodeWithTag(item).performClick()
            rule.onNodeWithTag(screen).assertIsDisplayed()
        }
    }

    @Test
    fun fontScaleWidgetChangesTheTextSize() {
        // Starting from the reset scale gives a known base: 100% becomes 110% and then 120% after
        // two presses, so each press adds 10 points.
        AppSettings.resetFontScale()
        rule.onNodeWithTag("btn_font_increase").performClick()
        rule.onNodeWithTag("btn_font_increase").performClick()
        rule.onNodeWithText("120%").assertIsDisplayed()
        rule.onNodeWithTag("btn_font_reset").performClick()
        // The reset is checked on the shared state rather than on screen, so it proves the
        // settings value itself went back to 1.0.
        assertEquals(1.0f, AppSettings.state.value.fontScale)
    }
}
