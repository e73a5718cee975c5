/*
 * Compose tests of the prayer surahs and duas screen. On the dua tab, a word search filters the
 * cards and a copy button puts a card's Arabic on the clipboard. On the surah tab, a share button
 * hands a card's text to a chooser and the first play button opens Al-Fatiha in the reader. The
 * language is set to Turkish first, since every label is matched as literal Turkish text.
 */
package com.example.content

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.example.MainActivity
import com.example.StubHosts
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.openFromHome
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Tall screen, so every card of the filtered list is composed and an extra one would be seen.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class NamazSureleriContentTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun duaTabSearchAndCopy() {
        AppSettings.updateLanguage(AppLanguage.TR)
        rule.openFromHome("item_namaz_dualari", "namaz_sureleri_screen", "namaz_tab_1")
        rule.onNodeWithText("Sübhâneke").assertExists()
        // "yardım" is in the meanings of Kunut I and of Fâtiha: the DUA tab keeps only the dua.
        rule.onNode(hasSetTextAction()).performTextInput("yardım")
        // The search field is found by its text-input action rather than a tag. The counts of 1
        // and 0 rely on the tall screen composing every matching card, so a stray card would be
        // counted.
        rule.onAllNodesWithText("Kunut Duası I").assertCountEquals(1)
        rule.onAllNodesWithText("Sübhâneke").assertCountEquals(0)
        rule.onAllNodesWithText("Fâtiha Sûresi").assertCountEquals(0)

        rule.onNodeWithTag("copy_button_6").performClick()
        val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)!!
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("نَسْتَعِينُكَ"))
    }

    @Test
    fun surahTabSharesACardAndPlayOpensItsSurah() {
        AppSettings.updateLanguage(AppLanguage.TR)
        StubHosts.use()
        rule.openFromHome("item_namaz_sureleri", "namaz_sureleri_screen", "namaz_tab_0")
        // The entry opens on tab 0, and the share and play checks run on tab 2.
        rule.onNodeWithTag("namaz_tab_2").performClick()
        rule.onNodeWithTag("share_button_101").performClick()
        // The share starts a chooser whose EXTRA_INTENT holds the send intent; getParcelableExtra
        // without a class argument is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        val send = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("مَالِكِ يَوْمِ الدِّينِ"))
        // The first card's play button (Fâtiha) opens the surah.
        rule.onAllNodesWithContentDescription("Dinle")[0].performClick()
        // Play on the first card opens the reader rather than playing in place.
        rule.onNodeWithTag("surah_detail_screen").assertExists()
        rule.onNodeWithText("1. Fâtiha").assertExists()
    }
}
