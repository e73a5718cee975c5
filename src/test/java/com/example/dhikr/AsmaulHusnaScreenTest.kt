package com.example.dhikr

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.ui.screens.AsmaulHusnaScreen
import com.example.ui.theme.QuranAppTheme
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Composed directly until Home's menu, the screen's way in from MainActivity, is written.
@RunWith(RobolectricTestRunner::class)
class AsmaulHusnaScreenTest {
    private val rule = createComposeRule()

    // The app's manifest declares only MainActivity, so the empty activity that createComposeRule
    // starts is registered with Robolectric's package manager first.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(rule)

    private fun show(isAutoPlay: Boolean) {
        AppSettings.updateLanguage(AppLanguage.TR)
        rule.setContent { QuranAppTheme { AsmaulHusnaScreen(isAutoPlay = isAutoPlay, onExit = {}) } }
    }

    @Test
    fun manualTapsCountUpToTheNamesTarget() {
        show(isAutoPlay = false)
        rule.onNodeWithTag("asma_name").assertTextEquals("Allah (Celle Celâlühü)")
        repeat(67) { rule.onNodeWithTag("asma_count_button").performScrollTo().performClick() }
        rule.onNodeWithTag("asma_count_button").assertTextEquals("66 / 66")
        rule.onNodeWithText("✨ Hedef Tamamlandı!").assertExists()
        rule.onNodeWithTag("asma_next").performClick()
        rule.onNodeWithTag("asma_position").assertTextEquals("2 / 100")
        rule.onNodeWithTag("asma_count_button").assertTextEquals("0 / 298")
    }

    @Test
    fun autoModeMovesOnEveryThreeSecondsUntilStopped() {
        show(isAutoPlay = true)
        rule.mainClock.autoAdvance = false
        rule.onNodeWithTag("asma_position").assertTextEquals("1 / 100")
        rule.mainClock.advanceTimeBy(2500)
        rule.onNodeWithTag("asma_position").assertTextEquals("1 / 100")
        // The name changes at 3 s; one more frame draws it.
        rule.mainClock.advanceTimeBy(500)
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithTag("asma_position").assertTextEquals("2 / 100")
        rule.onNodeWithTag("asma_name").assertTextEquals("Er-Rahmân")
        rule.onNodeWithText("3sn Durdur").performClick()
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("3sn Otomatik").assertExists()
        rule.mainClock.advanceTimeBy(6000)
        rule.onNodeWithTag("asma_position").assertTextEquals("2 / 100")
    }
}
