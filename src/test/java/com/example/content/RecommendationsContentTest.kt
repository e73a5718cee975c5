/*
 * Checks the daily recommendations screen. The evening and Friday tabs each list only their own
 * items. A Friday surah card copies and shares its Arabic text, and its Read button opens the
 * surah. A card that is not a surah has no Read button. The tall screen composes every card, so a
 * count of zero means the item is absent from the tab.
 */
package com.example.content

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.MainActivity
import com.example.StubHosts
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.RecommendationPeriod
import com.example.openFromHome
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RecommendationsContentTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun fridayTabListsFridayItemsCopiesSharesAndReadOpensSurah() {
        AppSettings.updateLanguage(AppLanguage.TR)
        StubHosts.use()
        // Home opens the current period's tab (HomeScreenTest checks which); the evening tab is chosen here.
        rule.openFromHome("item_gunluk_tavsiyeler", "recommendations_screen")
        // Tab tags are built from the period's ordinal, so reordering RecommendationPeriod changes
        // which tab this clicks.
        rule.onNodeWithTag("tab_${RecommendationPeriod.EVENING.ordinal}").performClick()
        rule.onNodeWithText("Akşam: Vâkıa Sûresi (56. Sûre)").assertExists()
        rule.onAllNodesWithText("Cuma Sûresi (62. Sûre)").assertCountEquals(0)

        // tab_0 is the Friday tab, as the contents checked next show.
        rule.onNodeWithTag("tab_0").performClick()
        rule.onNodeWithText("Cuma Sûresi (62. Sûre)").assertExists()
        rule.onNodeWithText("Cuma Günü Çokça Salavat-ı Şerife").assertExists()
        rule.onAllNodesWithText("Akşam: Vâkıa Sûresi (56. Sûre)").assertCountEquals(0)
        // The salavat is no surah, so it has no read button.
        rule.onAllNodesWithTag("read_button_friday_salavat").assertCountEquals(0)

        // Copy and share both hand over the card's text.
        rule.onNodeWithTag("copy_button_friday_kehf_surah").performClick()
        // The clipboard and the share intent must both hold the same Arabic passage from the Kehf
        // card.
        val clipboard = rule.activity.getSystemService(ClipboardManager::class.java)!!
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("أَنزَلَ عَلَىٰ عَبْدِهِ"))
        rule.onNodeWithTag("share_button_friday_kehf_surah").performClick()
        // As with copy, the shared text is read from the send intent that the chooser wraps in
        // EXTRA_INTENT.
        @Suppress("DEPRECATION")
        val send = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("أَنزَلَ عَلَىٰ عَبْدِهِ"))

        // Read on the Kehf card opens surah 18 in the reader.
        rule.onNodeWithTag("read_button_friday_kehf_surah").performClick()
        rule.onNodeWithTag("surah_detail_screen").assertExists()
        rule.onNodeWithText("18. Kehf").assertExists()
    }
}
