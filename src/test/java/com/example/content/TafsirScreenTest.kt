/*
 * Checks two tabs of the tafsir screen reached from Home. The tefhim tab shows its own summaries
 * and not another tab's, and its more button expands item 101 to its full text. The hadith tab
 * begins with the first of the forty hadith. The Before step sets Turkish because every text is
 * matched literally.
 */
package com.example.content

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.MainActivity
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.openFromHome
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TafsirScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun turkish() {
        AppSettings.updateLanguage(AppLanguage.TR)
    }

    @Test
    fun tefhimTabShowsItsItemsAndASummaryOpensToFullText() {
        rule.openFromHome("item_tefhim", "tafsir_screen", "tafsir_tab_1")
        rule.onNodeWithText("Kur'an'ı okuyanın duası").assertIsDisplayed()
        // An item from another tab must be absent from this tab's tree.
        rule.onNodeWithText("İlk vahiy: \"Oku!\"").assertDoesNotExist()
        rule.onNodeWithTag("tafsir_more_101").performClick()
        // substring = true matches one sentence inside the longer full text that the expansion
        // shows.
        rule.onNodeWithText("Fâtiha bir hamd ve dua sûresidir.", substring = true).assertIsDisplayed()
    }

    @Test
    fun hadithTabShowsTheFortyHadith() {
        rule.openFromHome("item_kirk_hadis", "tafsir_screen", "tafsir_tab_2")
        rule.onNodeWithText("1. Hadis • Ameller niyetlere göredir").assertIsDisplayed()
    }
}
