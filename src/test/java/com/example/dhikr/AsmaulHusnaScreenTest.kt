/*
 * Compose tests of the Asma'ul Husna screen in both modes. In manual mode, taps count up to the
 * current name's target and stop there, and next and previous move between the 100 entries. In
 * auto mode, the screen moves to the next name every 3 seconds until stopped, and the name it
 * reached stays when switching to manual. The Before step sets Turkish because labels are matched
 * literally.
 */
package com.example.dhikr

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.example.MainActivity
import com.example.data.AppLanguage
import com.example.data.AppSettings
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
class AsmaulHusnaScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun turkish() {
        AppSettings.updateLanguage(AppLanguage.TR)
    }

    @Test
    fun manualTapsCountUpToTheNamesTarget() {
        rule.openFromHome("menu_asma", "asmaul_husna_screen", "asma_mode_manual")
        rule.onNodeWithTag("asma_name").assertTextEquals("Allah (Celle Celâlühü)")
        // 67 taps on a target of 66 show that the count stops at its target; scrolling before each
        // tap keeps the button reachable.
        repeat(67) { rule.onNodeWithTag("asma_count_button").performScrollTo().performClick() }
        rule.onNodeWithTag("asma_count_button").assertTextEquals("66 / 66")
        rule.onNodeWithText("✨ Hedef Tamamlandı!").assertExists()
        rule.onNodeWithTag("asma_next").performClick()
        rule.onNodeWithTag("asma_position").assertTextEquals("2 / 100")
        // Entry 2 has its own target of 298, and its count starts again from 0.
        rule.onNodeWithTag("asma_count_button").assertTextEquals("0 / 298")
        rule.onNodeWithTag("asma_previous").performClick()
        rule.onNodeWithTag("asma_position").assertTextEquals("1 / 100")
    }

    @Test
    fun autoModeMovesOnEveryThreeSecondsUntilStopped() {
        rule.openFromHome("menu_auto_dhikr", "asmaul_husna_screen", "asma_mode_auto")
        // With autoAdvance off, the clock moves only when the test advances it, so the 3-second
        // timer can be stepped exactly.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithTag("asma_position").assertTextEquals("1 / 100")
        rule.mainClock.advanceTimeBy(2500)
        // At 2.5 s the name has not changed yet.
        rule.onNodeWithTag("asma_position").assertTextEquals("1 / 100")
        // The name changes at 3 s; one more frame draws it.
        rule.mainClock.advanceTimeBy(500)
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithTag("asma_position").assertTextEquals("2 / 100")
        rule.onNodeWithTag("asma_name").assertTextEquals("Er-Rahmân")
        rule.onNodeWithText("3sn Durdur").performClick()
        // One frame lets the stopped state redraw the button label.
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("3sn Otomatik").assertExists()
        // Six seconds would span two 3-second steps, so a position still at 2 shows that auto mode
        // stopped.
        rule.mainClock.advanceTimeBy(6000)
        rule.onNodeWithTag("asma_position").assertTextEquals("2 / 100")
        // Switched to manual mode, the name stays and taps count.
        rule.mainClock.autoAdvance = true
        rule.onNodeWithTag("asma_mode_manual").performClick()
        rule.onNodeWithTag("asma_count_button").performScrollTo().performClick()
        // Entry 2's count starts from 0, so one tap shows 1 / 298.
        rule.onNodeWithTag("asma_count_button").assertTextEquals("1 / 298")
    }
}
