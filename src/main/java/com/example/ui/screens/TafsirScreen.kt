/*
 * Shows the tafsir screen by feeding three localized tab labels to TabbedContentScaffold and
 * choosing the list content from selectedTab. Tabs 0 and 1 render TafsirItems as cards whose body
 * switches between summary and full text. Any other tab renders the forty hadith with their Arabic
 * text, translation, explanation and narrator. The selection and the set of expanded items are
 * remembered state local to this composable, so they survive recomposition but start over when the
 * screen leaves composition.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.AppSettings
import com.example.data.Localization
import com.example.data.TafsirData

/**
 * Tab 0 is esbab-ı nüzul, tab 1 tefhim (both TafsirItems, a summary that opens to the full text),
 * tab 2 the forty hadith; Home's tafsir items open these tabs by index.
 */
@Composable
fun TafsirScreen(defaultTabIndex: Int = 0, onNavigateToHome: () -> Unit) {
    // Language and colours come from settings, so titles, labels and card colours follow the
    // current choice.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor

    // Seeded once from defaultTabIndex.
    var selectedTab by remember { mutableIntStateOf(defaultTabIndex) }
    // Ids of the TafsirItems showing their full text.
    val expandedIds = remember { mutableStateListOf<Int>() }

    // The order of the label keys fixes the tab indices: 0 is esbab nüzul, 1 is tefhim and 2 is
    // the forty hadith, matching the branches below. The "tafsir" prefix yields tags such as
    // "tafsir_tab_1".
    TabbedContentScaffold(
        title = Localization.getString("title_tefsirler", currentLang),
        subtitle = Localization.getString("subtitle_tefsirler", currentLang),
        tabs = listOf("item_esbab_nuzul", "item_tefhim", "item_kirk_hadis").map { Localization.getString(it, currentLang) },
        selectedTab = selectedTab,
        onSelectTab = { selectedTab = it },
        onBack = onNavigateToHome,
        tagPrefix = "tafsir"
    ) {
        // Tabs 0 and 1 share one card layout because both lists hold the same item type. Any other
        // index, 2 included, falls through to the hadith branch.
        if (selectedTab == 0 || selectedTab == 1) {
            // Items are keyed by id, and expandedIds is shared by both tabs, so an id present in
            // both lists shows the same expanded state in each.
            items(if (selectedTab == 0) TafsirData.esbabNuzul else TafsirData.tefhim, key = { it.id }) { item ->
                val expanded = item.id in expandedIds
                // Each card is tagged "tafsir_item_<id>", so an item with id 7 gets
                // "tafsir_item_7".
                TabbedContentCard(modifier = Modifier.testTag("tafsir_item_${item.id}")) {
                    Text(item.surahName, color = accentColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Text(item.title, color = primaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(6.dp))
                    // Expanding swaps summary for fullText in the same Text, so the card grows in
                    // place.
                    Text(if (expanded) item.fullText else item.summary, color = Color(0xFF333333), fontSize = 14.sp, lineHeight = 20.sp)
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(item.reference, color = Color(0xFF666666), fontSize = 11.sp, fontStyle = FontStyle.Italic)
                    // The button removes the id if it is present and adds it otherwise, so taps
                    // alternate and this button never adds an id twice.
                    TextButton(onClick = { if (expanded) expandedIds.remove(item.id) else expandedIds.add(item.id) }, modifier = Modifier.testTag("tafsir_more_${item.id}")) {
                        // The close label is localized, while "Devamını Oku" is a fixed string
                        // shown the same in every language.
                        Text(if (expanded) Localization.getString("close", currentLang) else "Devamını Oku", color = primaryColor)
                    }
                }
            }
        } else {
            // Hadith cards are keyed and tagged by their number, so the numbers must be distinct
            // for the lazy list keys.
            items(TafsirData.fortyHadith, key = { it.number }) { hadith ->
                TabbedContentCard(modifier = Modifier.testTag("hadith_${hadith.number}")) {
                    // A hadith numbered 5 gets the heading "5. Hadis • <title>".
                    Text("${hadith.number}. Hadis • ${hadith.title}", color = primaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    // The Arabic text sits in its own pale, end-aligned block above the
                    // translation.
                    TabbedContentArabic(hadith.arabicText)
                    Text(hadith.turkishTranslation, color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp)
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(hadith.explanation, color = Color(0xFF444444), fontSize = 13.sp, lineHeight = 19.sp)
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(hadith.narrator, color = Color(0xFF666666), fontSize = 11.sp, fontStyle = FontStyle.Italic)
                }
            }
        }
    }
}
