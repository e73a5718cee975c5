/*
 * Tests the home screen of MainActivity under Robolectric with Turkish text: the prayer card,
 * navigation from each home group to its screen and tab, the daily recommendation, global search,
 * the colour palette and the QR dialog. Navigation checks go through opens, which uses the shared
 * helper openFromHome, checks which bottom bar item is selected and returns home by the bar.
 * Several tests read or set AppSettings state directly, so the UI can be compared with the stored
 * settings.
 */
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
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.example.MainActivity
import com.example.StubHosts
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.AppThemeState
import com.example.data.DailyRecommendationsData
import com.example.data.Localization
import com.example.data.PrayerTimesCalculator
import com.example.data.ThemeMode
import com.example.openFromHome
import com.example.tapOnHome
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

// No width qualifier: with one, Robolectric freezes on a text field in a dialog
// (robolectric/robolectric#8460), as in the palette.
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The five bottom bar items; after each navigation, opens expects exactly one of them, or
     * none, to be selected.
     */
    private val navTags = listOf("nav_item_home", "nav_item_surahs", "nav_item_dhikr", "nav_item_bookmarks", "nav_item_settings")

    @Before
    fun turkish() {
        // Runs before every test, so tr keys and literal Turkish strings match what the screens
        // show.
        AppSettings.updateLanguage(AppLanguage.TR)
    }

    /**
     * Looks up the Turkish string for a key, so the assertions follow the app's own translations
     * rather than fixed text.
     */
    private fun tr(key: String) = Localization.getString(key, AppLanguage.TR)

    private fun assertTextIn(tag: String, text: String) {
        // Matches on a substring, so text combined with other words in one node still counts, and
        // limits the search to descendants of the tagged node.
        rule.onNode(hasText(text, substring = true) and hasAnyAncestor(hasTestTag(tag))).assertExists()
    }

    /**
     * Opens Home's item [key]: [screen] shows with [tab] selected and the bottom bar marks navTag
     * (or no item, for routes outside the bar); then back to Home by the bar.
     */
    private fun opens(key: String, screen: String, tab: String? = null, navTag: String? = null) {
        rule.openFromHome(key, screen, tab)
        // Every item other than navTag must be unselected, so a null navTag asserts that no bar
        // item is selected.
        navTags.forEach { tag ->
            if (tag == navTag) rule.onNodeWithTag(tag).assertIsSelected() else rule.onNodeWithTag(tag).assertIsNotSelected()
        }
        rule.onNodeWithTag("nav_item_home").performClick()
        // Checking home_screen confirms that the bar's home item brings the home screen back,
        // ready for the next opens call.
        rule.onNodeWithTag("home_screen").assertExists()
    }

    @Test
    fun prayerCardShowsTheSettingsCity() {
        AppSettings.updateLocation("Almanya (Germany)", "Berlin")
        // The expected times come from the same calculator and city that the card uses, so the
        // test checks what the card shows, not the astronomy.
        val info = PrayerTimesCalculator.calculatePrayerTimes(PrayerTimesCalculator.findCityByName("Berlin"))
        assertTextIn("home_prayer_card", "Berlin")
        listOf("fajr" to info.imsak, "sunrise" to info.gunes, "dhuhr" to info.ogle,
            "asr" to info.ikindi, "maghrib" to info.aksam, "isha" to info.yatsi
        ).forEach { (key, time) -> assertTextIn("home_prayer_$key", time) }
        assertTextIn("home_prayer_card", tr("next_prayer"))
        // The countdown node's text parts are joined into one string, which must be two-digit
        // hours, minutes and seconds followed by the Turkish string for the remaining key, e.g.
        // 01:05:09 and that word.
        val countdown = rule.onNodeWithTag("home_prayer_countdown").fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()
        assertTrue(countdown, countdown.matches(Regex("\\d\\d:\\d\\d:\\d\\d ${tr("remaining")}")))
    }

    // The items not opened here are opened, on their tabs, by the content screens' own tests
    // (content/*Test, AsmaulHusnaScreenTest).
    @Test
    fun quranGroupOpensTheSurahList() = listOf("surah_list", "juz_list", "translation_center")
        .forEach { opens(it, "surah_list_screen", navTag = "nav_item_surahs") }

    @Test
    fun duaGroupOpensItsScreensOnTheirTabs() {
        opens("item_namaz_sureleri", "namaz_sureleri_screen", "namaz_tab_0")
        opens("item_dua_ayetleri", "dua_ayetleri_screen", "tab_0")
        opens("item_peygamber_dualari", "prophetic_prayers_screen", "tab_0")
    }

    @Test
    fun otherContentGroupOpensItsTabs() =
        listOf("item_peygamber_tesbihat", "item_adem_tovbe", "item_ismiazam", "item_cevsen", "item_salavatlar")
            .forEachIndexed { tab, key -> opens(key, "other_screen", "other_tab_$tab") }

    @Test
    fun namesGroupOpensDhikrBookmarksAndSettings() {
        opens("dhikr", "dhikr_screen", navTag = "nav_item_dhikr")
        opens("bookmarks", "bookmark_screen", navTag = "nav_item_bookmarks")
        opens("menu_settings", "settings_screen", navTag = "nav_item_settings")
    }

    @Test
    fun recommendationOpensItsPeriodTabAndStaysHiddenForToday() {
        AppSettings.updateHideDailyRecommendationDate("")
        // Today's card and the hatim group's recommendations item both open the card's period tab.
        rule.onNodeWithTag("home_screen").performScrollToNode(hasTestTag("home_recommendation"))
        val texts = rule.onNodeWithTag("home_recommendation").fetchSemanticsNode().config[SemanticsProperties.Text].map { it.text }
        // The card's period is found by matching one of its texts against every recommendation
        // title; its tab tag is tab_ plus the period's ordinal, e.g. tab_1 for the second period.
        val periodTab = "tab_" + DailyRecommendationsData.allRecommendations.first { it.title in texts }.period.ordinal
        rule.tapOnHome("home_recommendation")
        rule.onNodeWithTag(periodTab).assertIsSelected()
        rule.onNodeWithTag("nav_item_home").performClick()
        // periodTab is reused here, so both ways in are checked against the same tab.
        opens("item_gunluk_tavsiyeler", "recommendations_screen", periodTab)

        rule.tapOnHome("home_recommendation_hide")
        rule.onNodeWithTag("home_recommendation").assertDoesNotExist()
        // Leaving for settings and coming back checks that the card stays hidden once home is
        // shown again.
        rule.onNodeWithTag("nav_item_settings").performClick()
        rule.onNodeWithTag("nav_item_home").performClick()
        // Scrolling through the whole list finds no recommendation.
        assertThrows(AssertionError::class.java) {
            rule.onNodeWithTag("home_screen").performScrollToNode(hasTestTag("home_recommendation"))
        }
    }

    @Test
    fun searchFindsFatihaAndOpensTheReader() {
        StubHosts.use()
        rule.onNodeWithTag("home_search").performClick()
        rule.onNodeWithTag("global_search_input").performTextInput("Fatiha")
        // Clicked through its action, as the floating widget may lie over it.
        rule.onNodeWithTag("search_result_1_1").performSemanticsAction(SemanticsActions.OnClick)
        // The result opens the surah reader, where Fatiha's title is shown in its numbered Turkish
        // form.
        rule.onNodeWithTag("surah_detail_screen").assertExists()
        rule.onNodeWithText("1. Fâtiha").assertExists()
    }

    @Test
    fun paletteAppliesPresetsThemeAndHex() {
        // Starting from dark makes the light button a real change, and the dark button after it a
        // change back.
        AppSettings.updateThemeMode(ThemeMode.DARK)
        rule.onNodeWithTag("header_palette").performClick()
        rule.onNodeWithTag("palette_preset_3").performClick()
        // Each palette action is checked against AppSettings.state rather than on screen, which
        // proves the setting itself changed.
        assertEquals(AppSettings.colorPresets[3].primary, AppSettings.state.value.primaryColor)

        // Hex input is accepted with or without a leading hash, and both forms become opaque
        // colours, e.g. #123456 becomes 0xFF123456 and C0FFEE becomes 0xFFC0FFEE.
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
        // Closing removes the dialog node entirely, not just its content.
        rule.onNodeWithTag("palette_dialog").assertDoesNotExist()
    }

    @Test
    fun qrCodeOpensFromHeaderAndBannerAndShares() {
        // The banner flag has no setter (dismissing it is not persisted), so it is set back here.
        @Suppress("UNCHECKED_CAST")
        val state = AppSettings::class.java.getDeclaredField("_state")
            .apply { isAccessible = true }.get(AppSettings) as MutableStateFlow<AppThemeState>
        // Copying the current state keeps every other setting as it is and changes only the banner
        // flag.
        state.value = state.value.copy(showPwaBanner = true)
        val link = "https://downloads.example/Offline-Kuran-26.apk"

        rule.onNodeWithTag("header_qr").performClick()
        assertTextIn("qr_dialog", tr("qr_code_title"))
        // The QR canvas exposes the link as its content description, which is what the test
        // compares against.
        rule.onNodeWithTag("qr_canvas").assertIsDisplayed().assertContentDescriptionEquals(link)
        rule.onNodeWithTag("qr_share").performClick()
        // The share button starts a chooser, which Robolectric's shadow of the application records
        // as the next started activity; the send intent wrapped in it must carry the link as plain
        // text.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(link))
        rule.onNodeWithTag("qr_close").performClick()
        rule.onNodeWithTag("qr_dialog").assertDoesNotExist()

        // The banner's action opens the same QR dialog as the header button.
        rule.tapOnHome("home_pwa_banner_action")
        rule.onNodeWithTag("qr_canvas").assertIsDisplayed()
        rule.onNodeWithTag("qr_close").performClick()
        rule.tapOnHome("home_pwa_banner_close")
        rule.onNodeWithTag("home_pwa_banner").assertDoesNotExist()
        // Closing the banner must clear the flag in the stored state, not only hide the node.
        assertFalse(AppSettings.state.value.showPwaBanner)
    }
}
