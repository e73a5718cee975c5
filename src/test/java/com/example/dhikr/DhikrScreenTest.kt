/*
 * Drives the dhikr screen of MainActivity under Robolectric, with Turkish text so that the
 * completion message can be matched as written. Each test first runs openDhikrAndSelectSecond,
 * which opens the dhikr tab from the bottom bar and selects the preset tagged dhikr_preset_1. The
 * test then taps, edits or resets through test tags and reads the result from the dhikr_count node
 * as "count / target". Every check assumes that each preset starts at 0 with a target of 33.
 */
package com.example.dhikr

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.example.MainActivity
import com.example.data.AppLanguage
import com.example.data.AppSettings
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DhikrScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openDhikrAndSelectSecond() {
        AppSettings.updateLanguage(AppLanguage.TR)
        rule.onNodeWithTag("nav_item_dhikr").performClick()
        rule.onNodeWithTag("dhikr_preset_1").performScrollTo().performClick()
        // Scrolling to the count button leaves it in view, so the taps that follow can reach it.
        rule.onNodeWithTag("dhikr_count_button").performScrollTo()
    }

    /**
     * Opens the target editor, types value and saves it; the assertions after each call show
     * whether the save took effect.
     */
    private fun editTarget(value: String) {
        rule.onNodeWithTag("dhikr_edit_target").performScrollTo().performClick()
        rule.onNodeWithTag("dhikr_target_input").performTextInput(value)
        rule.onNodeWithTag("dhikr_target_save").performClick()
    }

    @Test
    fun countsSelectedPresetToItsTargetAndResetsIt() {
        openDhikrAndSelectSecond()
        // 32 taps leave the count one short of 33, so the completion message must not show yet;
        // the 33rd tap reaches the target.
        repeat(32) { rule.onNodeWithTag("dhikr_count_button").performClick() }
        rule.onNodeWithText("✨ Hedef Tamamlandı!").assertDoesNotExist()
        rule.onNodeWithTag("dhikr_count_button").performClick()
        rule.onNodeWithTag("dhikr_count").assertTextEquals("33 / 33")
        rule.onNodeWithText("✨ Hedef Tamamlandı!").assertExists()
        // Only the selected preset's card carries the new count; preset 0 still reads 0 / 33.
        rule.onNodeWithTag("dhikr_preset_1").assert(hasText("33 / 33"))
        rule.onNodeWithTag("dhikr_preset_0").assert(hasText("0 / 33"))
        rule.onNodeWithTag("dhikr_reset_single").performScrollTo().performClick()
        rule.onNodeWithTag("dhikr_count").assertTextEquals("0 / 33")
    }

    @Test
    fun editTargetSavesOnlyPositiveNumbers() {
        openDhikrAndSelectSecond()
        editTarget("abc")
        // Non-numeric input and zero both leave the target at 33; only a positive number replaces
        // it.
        rule.onNodeWithTag("dhikr_count").assertTextEquals("0 / 33")
        editTarget("0")
        rule.onNodeWithTag("dhikr_count").assertTextEquals("0 / 33")
        editTarget("5")
        rule.onNodeWithTag("dhikr_count").assertTextEquals("0 / 5")
    }

    @Test
    fun resetAllAfterConfirmingZeroesEveryCount() {
        openDhikrAndSelectSecond()
        repeat(3) { rule.onNodeWithTag("dhikr_count_button").performClick() }
        // Counts are spread over two presets, 3 on preset 1 and 1 on preset 0, so the checks below
        // prove that reset all clears more than the selected one.
        rule.onNodeWithTag("dhikr_preset_0").performScrollTo().performClick()
        rule.onNodeWithTag("dhikr_count_button").performScrollTo().performClick()
        rule.onNodeWithTag("dhikr_reset_all").performScrollTo().performClick()
        // Reset all takes effect only after the confirm button in its dialog.
        rule.onNodeWithTag("dhikr_reset_all_confirm").performClick()
        rule.onNodeWithTag("dhikr_count").assertTextEquals("0 / 33")
        rule.onNodeWithText("3 / 33").assertDoesNotExist()
        rule.onNodeWithText("1 / 33").assertDoesNotExist()
    }
}
