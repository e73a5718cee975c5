/*
 * Lists Quranic dua verses and healing verses in two tabs, reusing the shared dua frame and the
 * prayer-surah card. The selected tab filters the static DuaAyetleriData.verses list by
 * isHealingVerse. Each verse is turned into a NamazItem so that NamazItemCard can display it.
 * DuaScreenFrame supplies the header, the tab row and the lazy list, and the caller fills that
 * list through the LazyListScope content lambda.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.example.data.AppSettings
import com.example.data.DuaAyetleriData
import com.example.data.Localization
import com.example.data.NamazCategory
import com.example.data.NamazItem

/**
 * Quranic dua verses (tab 0) and healing verses (tab 1, isHealingVerse), each card with its
 * virtue under the title.
 */
@Composable
fun DuaAyetleriScreen(defaultTabIndex: Int = 0, onNavigateToHome: () -> Unit) {
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language

    // Seeded once from defaultTabIndex, as Home passes it; it must name one of the two tabs.
    var selectedTab by remember { mutableIntStateOf(defaultTabIndex) }
    // Tab 1 maps to healing verses and any other index to dua verses.
    val verses = DuaAyetleriData.verses.filter { it.isHealingVerse == (selectedTab == 1) }

    DuaScreenFrame(
        screenTag = "dua_ayetleri_screen",
        tabs = listOf(
            Localization.getString("item_dua_ayetleri", currentLang),
            Localization.getString("item_sifa_ayetleri", currentLang)
        ),
        selectedTab = selectedTab,
        onTabSelected = { selectedTab = it },
        onBackClick = onNavigateToHome
    ) {
        // Keyed by verse id, which must be unique within the filtered list. Surah name and verse
        // number form the title, the pronunciation becomes the transliteration and the virtue
        // becomes the description. titleArabic is left empty and the category is always DUA.
        items(verses, key = { it.id }) { verse ->
            // Shown in the prayer-surah card, which also copies and shares it.
            NamazItemCard(
                item = NamazItem(
                    id = verse.id,
                    titleTurkish = "${verse.surahName} ${verse.verseNumber}",
                    titleArabic = "",
                    category = NamazCategory.DUA,
                    arabicText = verse.arabicText,
                    transliteration = verse.pronunciation,
                    turkishMeaning = verse.turkishMeaning,
                    description = verse.virtue
                ),
                primaryColor = appState.primaryColor,
                accentColor = appState.accentColor,
                currentLang = currentLang,
                onPlayClick = {}
            )
        }
    }
}

/**
 * The frame of the dua screens: a column tagged screenTag with the coloured header titled
 * menu_duas (its back arrow tagged "back_button" calls onBackClick), one tab per label, tagged
 * "tab_<index>", and the selected tab's cards in a list.
 */
@Composable
internal fun DuaScreenFrame(
    screenTag: String,
    tabs: List<String>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    onBackClick: () -> Unit,
    content: LazyListScope.() -> Unit
) {
    // The frame reads the settings itself only for the title's language and the header. The tab
    // labels arrive from the caller as given.
    val appState by AppSettings.state.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .testTag(screenTag)
    ) {
        ScreenHeader(
            title = Localization.getString("menu_duas", appState.language),
            onBack = onBackClick,
            backTag = "back_button"
        )
        // The frame holds no tab state of its own. It shows selectedTab and reports taps through
        // onTabSelected, so the caller owns the selection.
        ScreenTabRow(tabs = tabs, selectedTab = selectedTab, onSelectTab = onTabSelected)
        // spacedBy puts 10dp between the caller's items. The 100dp bottom padding leaves empty
        // space after the last card.
        LazyColumn(
            contentPadding = PaddingValues(top = 10.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = content
        )
    }
}
