/*
 * Compose tests of verse audio started from the surah reader. Playing a verse opens the player
 * bar, whose controls pause, step between verses and change speed. A source the player refuses
 * shows the error state. A downloaded surah plays from its local files. Each test points the hosts
 * at StubHosts before navigating and sets up MediaPlayer itself, since Robolectric clears the
 * media info provider after every test.
 */
package com.example.audio

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.example.MainActivity
import com.example.StubHosts
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.QuranRepository
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AudioPlayerBarTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun playVerseFromReaderAndControlItFromTheBar() {
        AppSettings.updateLanguage(AppLanguage.TR)
        StubHosts.use()
        // A 60-second verse never finishes during the test, so completion never advances it, and
        // the next and previous checks see only the buttons' effect.
        StubHosts.playableMedia(60_000)
        rule.onNodeWithTag("nav_item_surahs").performClick()
        rule.onNodeWithTag("surah_item_1").performClick()
        // The reader fetches verses from the stub host, so the test waits up to 10 s for verse 2's
        // play button before using it.
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("verse_play_1_2").fetchSemanticsNodes().isNotEmpty() }
        // The bar is absent until a verse plays; this count of 0 shows that the later bar comes
        // from the click.
        rule.onAllNodesWithTag("audio_player_bar").assertCountEquals(0)

        rule.onNodeWithTag("verse_play_1_2").performClick()
        val verseInfo = rule.onNodeWithTag("audio_verse_info")
        // The info shows the surah name, the verse number and the verse count: verse 2 of
        // Al-Fatiha's 7.
        verseInfo.assertTextEquals("Fâtiha 2 / 7")
        rule.onNodeWithText("Mishary Rashid Alafasy").assertExists()
        rule.onNodeWithText("Çalıyor...").assertExists()

        // The same button toggles: the first click pauses and the second resumes.
        rule.onNodeWithTag("audio_play_pause").performClick()
        rule.onNodeWithText("Duraklatıldı").assertExists()
        rule.onNodeWithTag("audio_play_pause").performClick()
        rule.onNodeWithText("Çalıyor...").assertExists()

        // Next goes from verse 2 to 3 and previous goes back to 2; the surah and the count of 7
        // stay the same.
        rule.onNodeWithTag("audio_next").performClick()
        verseInfo.assertTextEquals("Fâtiha 3 / 7")
        rule.onNodeWithTag("audio_previous").performClick()
        verseInfo.assertTextEquals("Fâtiha 2 / 7")

        rule.onNodeWithTag("audio_speed").assertTextContains("Okuma Hızı: 1.0x")
        // One click steps the speed from 1.0x to 1.25x.
        rule.onNodeWithTag("audio_speed").performClick()
        rule.onNodeWithTag("audio_speed").assertTextContains("Okuma Hızı: 1.25x")
    }

    @Test
    fun verseThePlayerCannotOpenShowsTheErrorState() {
        StubHosts.use()
        // No media info given: the host's player refuses the verse's source.
        rule.onNodeWithTag("nav_item_surahs").performClick()
        rule.onNodeWithTag("surah_item_1").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("verse_play_1_2").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("verse_play_1_2").performClick()
        // The bar still exists after the player refuses the source, alongside a node described as
        // Error.
        rule.onNodeWithTag("audio_player_bar").assertExists()
        rule.onNodeWithContentDescription("Error").assertExists()
    }

    @Test
    fun downloadSurahAudioFromReader() {
        StubHosts.use()
        // The device's locale writes Arabic-Indic digits; verse files and their URLs keep ASCII ones.
        val deviceLocale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        // The finally block restores the default locale even when an assertion fails, so later
        // tests in the JVM do not inherit Arabic-Indic digits.
        try { downloadAndPlaySurah113() } finally { Locale.setDefault(deviceLocale) }
    }

    private fun downloadAndPlaySurah113() {
        rule.onNodeWithTag("nav_item_surahs").performClick()
        // Filtering the list by number brings surah 113's item up to be clicked.
        rule.onNodeWithTag("surah_search_input").performTextInput("113")
        rule.onNodeWithTag("surah_item_113").performClick()
        rule.onNodeWithTag("surah_audio_download").performClick()
        // The download runs against the stub host, so the test waits up to 10 s for the downloaded
        // marker.
        rule.waitUntil(10_000) { rule.onAllNodesWithTag("surah_audio_downloaded").fetchSemanticsNodes().isNotEmpty() }
        val reciter = QuranRepository.getReciters().first()
        // Surah 113 has 5 verses, and all 5 must be on disk for the first reciter.
        assertEquals(5, QuranAudioDownloadManager.getDownloadedVersesCount(rule.activity, reciter.id, 113, 5))
        // A downloaded verse plays from its file.
        val sources = mutableListOf<DataSource>()
        // The provider receives each source the player opens, so collecting its argument records
        // what was played.
        ShadowMediaPlayer.setMediaInfoProvider { sources += it; ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Clicked through its action: the floating text-size widget lies over it.
        rule.onNodeWithTag("verse_play_113_1").performSemanticsAction(SemanticsActions.OnClick)
        val file = QuranAudioDownloadManager.getLocalVerseAudioFile(rule.activity, reciter.id, 113, 1)!!
        // The single expected entry, the file's path, shows the player opened the local file and
        // no other source.
        assertEquals(listOf(DataSource.toDataSource(file.absolutePath)), sources)
    }
}
