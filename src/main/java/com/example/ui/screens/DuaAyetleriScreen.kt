package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
    val verses = DuaAyetleriData.verses.filter { it.isHealingVerse == (selectedTab == 1) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .testTag("dua_ayetleri_screen")
    ) {
        DuaScreenHeader(
            title = Localization.getString("menu_duas", currentLang),
            tabs = listOf(
                Localization.getString("item_dua_ayetleri", currentLang),
                Localization.getString("item_sifa_ayetleri", currentLang)
            ),
            selectedTab = selectedTab,
            onTabSelected = { selectedTab = it },
            onBackClick = onNavigateToHome
        )
        LazyColumn(
            contentPadding = PaddingValues(top = 10.dp, bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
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
}

/**
 * The coloured header of the dua screens: back arrow and title, then one tab per label, tagged
 * "tab_<index>".
 */
@Composable
internal fun DuaScreenHeader(
    title: String,
    tabs: List<String>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    onBackClick: () -> Unit
) {
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(primaryColor)
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackClick, modifier = Modifier.testTag("back_button")) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = Localization.getString("back", currentLang),
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = title,
                color = Color.White,
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
    TabRow(
        selectedTabIndex = selectedTab,
        containerColor = primaryColor,
        contentColor = Color.White,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                height = 3.dp,
                color = accentColor
            )
        }
    ) {
        tabs.forEachIndexed { index, label ->
            Tab(
                selected = selectedTab == index,
                onClick = { onTabSelected(index) },
                modifier = Modifier.testTag("tab_$index"),
                text = {
                    Text(
                        text = label,
                        color = if (selectedTab == index) accentColor else Color.White.copy(alpha = 0.8f),
                        fontWeight = FontWeight.Bold
                    )
                }
            )
        }
    }
}
