package com.example.settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.BuildConfig
import com.example.MainActivity
import com.example.StubHosts
import com.example.data.AppLanguage
import com.example.data.AppSettings
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openSettings() {
        rule.onNodeWithTag("nav_item_settings").performClick()
        rule.waitForIdle()
    }

    private fun scrollTo(tag: String) {
        rule.onNodeWithTag("settings_screen").performScrollToNode(hasTestTag(tag))
    }

    private fun click(tag: String) {
        scrollTo(tag)
        rule.onNodeWithTag(tag).performClick()
        rule.waitForIdle()
    }

    @Test
    fun englishRelabelsBottomBarAndMealFollows() {
        AppSettings.updateLanguage(AppLanguage.TR)
        openSettings()
        rule.onNodeWithTag("nav_item_surahs").assertTextContains("Sureler")
        click("language_en")
        rule.onNodeWithTag("nav_item_surahs").assertTextContains("Surahs")
        rule.onNodeWithTag("nav_item_settings").assertTextContains("Settings")
        assertEquals(4, AppSettings.state.value.selectedMealIndex)
        AppSettings.updateLanguage(AppLanguage.TR)
    }

    @Test
    fun mealAndFontAreChosenThroughDialogsAndTheReaderShowsTheMeal() {
        StubHosts.use()
        AppSettings.updateLanguage(AppLanguage.TR)
        AppSettings.updateSelectedMealIndex(0)
        AppSettings.updateSelectedFontIndex(0)
        openSettings()
        click("meal_author_row")
        rule.onNodeWithTag("radio_option_4").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(4, AppSettings.state.value.selectedMealIndex)
        rule.onNodeWithTag("meal_author_row").assertTextContains(AppLanguage.EN.label, substring = true)
        click("arabic_font_row")
        rule.onNodeWithText("Serif").performClick()
        rule.waitForIdle()
        assertEquals(1, AppSettings.state.value.selectedFontIndex)
        // Fâtiha in the reader, in Sahih International's English, not in Diyanet's Turkish.
        rule.onNodeWithTag("nav_item_surahs").performClick()
        rule.onNodeWithTag("surah_item_1").performClick()
        rule.waitUntil(15_000) {
            rule.onAllNodesWithText("In the name of Allah, the Entirely Merciful", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("Rahmân ve Rahîm olan Allah'ın adıyla.").assertDoesNotExist()
    }

    @Test
    fun displayCheckboxesPlaceTransliterationAndTranslationInTheReader() {
        StubHosts.use()
        StubHosts.forgetFetched(112)
        AppSettings.updateSelectedMealIndex(0)
        AppSettings.updateCbMealUnderArabic(true)
        AppSettings.updateCbOkunusUnderArabic(false)
        AppSettings.updateCbMealUnderOkunus(false)
        try {
            openSettings()
            click("cb_meal_under_arabic")
            click("cb_okunus_under_arabic")
            rule.onNodeWithTag("nav_item_surahs").performClick()
            rule.onNodeWithTag("surah_search_input").performTextInput("ihlas")
            rule.onNodeWithTag("surah_item_112").performClick()
            rule.waitUntil(15_000) { rule.onAllNodesWithText("Qul huwa Allahu ahadun").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("De ki: O Allah birdir.").assertDoesNotExist()
        } finally {
            AppSettings.updateCbMealUnderArabic(true)
            AppSettings.updateCbOkunusUnderArabic(false)
        }
    }

    @Test
    fun countryThenCitySetsLocationShownOnHome() {
        AppSettings.updateLocation("Türkiye", "İstanbul")
        openSettings()
        click("location_country")
        rule.onNodeWithText("Almanya (Germany)").performScrollTo().performClick()
        rule.waitForIdle()
        // Only the chosen country's cities are offered next.
        rule.onNodeWithText("Ankara").assertDoesNotExist()
        rule.onNodeWithText("Köln").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals("Almanya (Germany)", AppSettings.state.value.country)
        assertEquals("Köln", AppSettings.state.value.city)
        rule.onNodeWithTag("nav_item_home").performClick()
        rule.onNodeWithTag("home_screen").performScrollToNode(hasTestTag("home_prayer_card"))
        rule.onNode(hasText("Köln", substring = true) and hasAnyAncestor(hasTestTag("home_prayer_card"))).assertExists()
    }

    @Test
    fun chosenReciterIsKeptAfterRecreate() {
        openSettings()
        click("reciter_husary")
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
        openSettings()
        scrollTo("reciter_husary")
        rule.onNodeWithTag("reciter_husary").assertIsSelected()
    }

    @Test
    fun downloadedSurahIsListedDeletedAndClearAllEmptiesSize() {
        val context = rule.activity
        val reciterId = context.getSharedPreferences("app_settings_prefs", 0)
            .getString("selected_reciter_id", "alafasy")!!
        // Stand-ins for two downloaded surahs, laid out as the download manager writes them.
        for (surah in listOf(1, 2)) {
            val file = File(context.filesDir, "quran_audio/$reciterId/$surah/%03d001.mp3".format(surah))
            file.parentFile!!.mkdirs()
            file.writeBytes(ByteArray(200 * 1024))
        }
        openSettings()
        scrollTo("downloaded_surah_2")
        rule.onNodeWithTag("downloaded_surah_1").assertExists()
        click("delete_surah_1")
        rule.onNodeWithTag("downloaded_surah_1").assertDoesNotExist()
        rule.onNodeWithTag("downloaded_surah_2").assertExists()
        scrollTo("offline_audio_size")
        assertNotEquals("0.0 MB", rule.onNodeWithTag("offline_audio_size").fetchText())
        click("offline_audio_clear_all")
        rule.onNodeWithTag("offline_audio_size").assertTextEquals("0.0 MB")
        rule.onNodeWithTag("downloaded_surah_2").assertDoesNotExist()
    }

    @Test
    fun badHexChangesNothingGoodHexApplies() {
        AppSettings.updateQuranBgColor(Color(0xFF014720))
        openSettings()
        scrollTo("settings_hex_quran_bg")
        rule.onNodeWithTag("settings_hex_quran_bg").performTextReplacement("#12345G")
        click("settings_apply_quran_bg")
        assertEquals(Color(0xFF014720), AppSettings.state.value.quranBgColor)
        rule.onNodeWithTag("settings_hex_quran_bg").performTextReplacement("#123456")
        click("settings_apply_quran_bg")
        assertEquals(Color(0xFF123456), AppSettings.state.value.quranBgColor)
    }

    @Test
    fun appInfoShowsTheVersionAndBackGoesHome() {
        openSettings()
        scrollTo("app_version")
        rule.onNodeWithTag("app_version").assertTextContains("v${BuildConfig.VERSION_NAME}", substring = true)
        click("settings_back")
        rule.onNodeWithTag("nav_item_home").assertIsSelected()
    }

    private fun androidx.compose.ui.test.SemanticsNodeInteraction.fetchText(): String =
        fetchSemanticsNode().config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString { it.text }
}
