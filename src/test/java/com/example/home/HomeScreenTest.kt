package com.example.home

import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertContentDescriptionEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.example.MainActivity
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.AppThemeState
import com.example.data.Localization
import com.example.data.PrayerTimesCalculator
import com.example.data.ThemeMode
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// No screen-size qualifier: with one, Robolectric freezes on a text field in a dialog
// (robolectric/robolectric#8460), as in the palette.
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val navTags = listOf("nav_item_home", "nav_item_surahs", "nav_item_dhikr", "nav_item_bookmarks", "nav_item_settings")

    @Before
    fun turkish() {
        AppSettings.updateLanguage(AppLanguage.TR)
    }

    private fun tr(key: String) = Localization.getString(key, AppLanguage.TR)

    private fun assertTextIn(tag: String, text: String) {
        rule.onNode(hasText(text, substring = true) and hasAnyAncestor(hasTestTag(tag))).assertExists()
    }

    /**
     * Scrolls Home to the node and clicks it through its click action: the floating text-size
     * widget lies over the lower part of the screen, where a scrolled-to node may end up.
     */
    private fun tapOnHome(tag: String) {
        rule.onNodeWithTag("home_screen").performScrollToNode(hasTestTag(tag))
        rule.onNodeWithTag(tag).performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * Opens each Home item in turn: Home's content goes and the bottom bar marks navTag (or no
     * item, for routes outside the bar); then back to Home by the bar.
     */
    private fun opensFromHome(vararg keys: String, navTag: String? = null) {
        for (key in keys) {
            tapOnHome("home_item_$key")
            rule.onNodeWithTag("home_screen").assertDoesNotExist()
            navTags.forEach { tag ->
                if (tag == navTag) rule.onNodeWithTag(tag).assertIsSelected() else rule.onNodeWithTag(tag).assertIsNotSelected()
            }
            rule.onNodeWithTag("nav_item_home").performClick()
            rule.onNodeWithTag("home_screen").assertExists()
        }
    }

    @Test
    fun prayerCardShowsTheSettingsCity() {
        AppSettings.updateLocation("Almanya (Germany)", "Berlin")
        val info = PrayerTimesCalculator.calculatePrayerTimes(PrayerTimesCalculator.findCityByName("Berlin"))
        assertTextIn("home_prayer_card", "Berlin")
        listOf("fajr" to info.imsak, "sunrise" to info.gunes, "dhuhr" to info.ogle,
            "asr" to info.ikindi, "maghrib" to info.aksam, "isha" to info.yatsi
        ).forEach { (key, time) -> assertTextIn("home_prayer_$key", time) }
        assertTextIn("home_prayer_card", tr("next_prayer"))
        val countdown = rule.onNodeWithTag("home_prayer_countdown").fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()
        assertTrue(countdown, countdown.matches(Regex("\\d\\d:\\d\\d:\\d\\d ${tr("remaining")}")))
    }

    @Test
    fun quranGroupOpensTheSurahList() =
        opensFromHome("surah_list", "juz_list", "translation_center", navTag = "nav_item_surahs")

    @Test
    fun duaGroupOpensItsScreens() = opensFromHome(
        "item_namaz_sureleri", "item_namaz_dualari", "item_dua_ayetleri",
        "item_sifa_ayetleri", "item_peygamber_dualari", "item_dua_kardesligi"
    )

    @Test
    fun hatimGroupOpensItsScreens() =
        opensFromHome("item_gunluk_tavsiyeler", "item_ortak_hatim", "item_hatim_duasi", "item_en_cok_okunan")

    @Test
    fun tafsirGroupOpensItsScreens() = opensFromHome("item_esbab_nuzul", "item_tefhim", "item_kirk_hadis")

    @Test
    fun otherContentGroupOpensItsScreens() = opensFromHome(
        "item_peygamber_tesbihat", "item_adem_tovbe", "item_ismiazam",
        "item_cevsen", "item_salavatlar", "item_namaz_tesbihat"
    )

    @Test
    fun namesGroupOpensItsScreens() {
        opensFromHome("menu_asma", "menu_auto_dhikr")
        opensFromHome("dhikr", navTag = "nav_item_dhikr")
        opensFromHome("bookmarks", navTag = "nav_item_bookmarks")
        opensFromHome("menu_settings", navTag = "nav_item_settings")
    }

    @Test
    fun recommendationOpensAndStaysHiddenForToday() {
        AppSettings.updateHideDailyRecommendationDate("")
        tapOnHome("home_recommendation")
        rule.onNodeWithTag("home_screen").assertDoesNotExist()
        rule.onNodeWithTag("nav_item_home").performClick()

        tapOnHome("home_recommendation_hide")
        rule.onNodeWithTag("home_recommendation").assertDoesNotExist()
        rule.onNodeWithTag("nav_item_settings").performClick()
        rule.onNodeWithTag("nav_item_home").performClick()
        // Scrolling through the whole list finds no recommendation.
        assertThrows(AssertionError::class.java) {
            rule.onNodeWithTag("home_screen").performScrollToNode(hasTestTag("home_recommendation"))
        }
    }

    @Test
    fun searchFindsFatihaAndOpensTheReader() {
        rule.onNodeWithTag("home_search").performClick()
        rule.onNodeWithTag("global_search_input").performTextInput("Fatiha")
        // Clicked through its action, as the floating widget may lie over it.
        rule.onNodeWithTag("search_result_1_1").performSemanticsAction(SemanticsActions.OnClick)
        // The reader is the one route without the bottom bar.
        rule.onNodeWithTag("nav_item_home").assertDoesNotExist()
    }

    @Test
    fun paletteAppliesPresetsThemeAndOnlyValidHex() {
        AppSettings.updateThemeMode(ThemeMode.DARK)
        rule.onNodeWithTag("header_palette").performClick()
        rule.onNodeWithTag("palette_preset_3").performClick()
        assertEquals(AppSettings.colorPresets[3].primary, AppSettings.state.value.primaryColor)

        rule.onNodeWithTag("palette_hex_primary").performTextInput("#12G456")
        rule.onNodeWithTag("palette_apply_primary").performClick()
        assertEquals(AppSettings.colorPresets[3].primary, AppSettings.state.value.primaryColor)
        rule.onNodeWithTag("palette_hex_primary").performTextClearance()
        rule.onNodeWithTag("palette_hex_primary").performTextInput("#123456")
        rule.onNodeWithTag("palette_apply_primary").performClick()
        assertEquals(Color(0xFF123456), AppSettings.state.value.primaryColor)
        rule.onNodeWithTag("palette_hex_accent").performTextInput("C0FFEE")
        rule.onNodeWithTag("palette_apply_accent").performClick()
        assertEquals(Color(0xFFC0FFEE), AppSettings.state.value.accentColor)

        rule.onNodeWithTag("palette_theme_light").performClick()
        assertEquals(ThemeMode.LIGHT, AppSettings.state.value.themeMode)
        rule.onNodeWithTag("palette_theme_dark").performClick()
        assertEquals(ThemeMode.DARK, AppSettings.state.value.themeMode)
        rule.onNodeWithTag("palette_close").performClick()
        rule.onNodeWithTag("palette_dialog").assertDoesNotExist()
    }

    @Test
    fun qrCodeOpensFromHeaderAndBannerAndShares() {
        // The banner flag has no setter (dismissing it is not persisted), so it is set back here.
        @Suppress("UNCHECKED_CAST")
        val state = AppSettings::class.java.getDeclaredField("_state")
            .apply { isAccessible = true }.get(AppSettings) as MutableStateFlow<AppThemeState>
        state.value = state.value.copy(showPwaBanner = true)
        val link = "https://downloads.example/Offline-Kuran-26.apk"

        rule.onNodeWithTag("header_qr").performClick()
        assertTextIn("qr_dialog", tr("qr_code_title"))
        rule.onNodeWithTag("qr_canvas").assertIsDisplayed().assertContentDescriptionEquals(link)
        rule.onNodeWithTag("qr_share").performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(link))
        rule.onNodeWithTag("qr_close").performClick()
        rule.onNodeWithTag("qr_dialog").assertDoesNotExist()

        tapOnHome("home_pwa_banner_action")
        rule.onNodeWithTag("qr_canvas").assertIsDisplayed()
        rule.onNodeWithTag("qr_close").performClick()
        tapOnHome("home_pwa_banner_close")
        rule.onNodeWithTag("home_pwa_banner").assertDoesNotExist()
        assertFalse(AppSettings.state.value.showPwaBanner)
    }
}
