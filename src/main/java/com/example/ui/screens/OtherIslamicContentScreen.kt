/*
 * Shows six tabs of devotional items from OtherIslamicData, each card with its texts and a counter
 * button that stops at the item's target. The tab list pairs a localization key with a data list,
 * and its order must match Home's title_diger group, which passes the row's position as
 * defaultTabIndex. Counts live in a state map in this screen, keyed by item id, and are never
 * written to OtherIslamicData.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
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
import com.example.data.Localization
import com.example.data.OtherIslamicData

/**
 * One tab per item of Home's "title_diger" group, in the same order, so Home's tab index picks it.
 * Each item has a counter that stops at its targetCount.
 */
@Composable
fun OtherIslamicContentScreen(defaultTabIndex: Int = 0, onNavigateToHome: () -> Unit) {
    // Collected as state, so language and colour changes recompose the tabs and cards.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor

    // defaultTabIndex indexes this list directly, so it must lie in 0..5.
    val tabs = listOf(
        "item_peygamber_tesbihat" to OtherIslamicData.peygamberTesbihat,
        "item_adem_tovbe" to OtherIslamicData.ademTovbe,
        "item_ismiazam" to OtherIslamicData.ismiAzam,
        "item_cevsen" to OtherIslamicData.cevsen,
        "item_salavatlar" to OtherIslamicData.salavatlar,
        "item_namaz_tesbihat" to OtherIslamicData.namazTesbihat
    )
    // Seeded once from defaultTabIndex.
    var selectedTab by remember { mutableIntStateOf(defaultTabIndex) }
    // Counts by item id; they last as long as the screen.
    val counts = remember { mutableStateMapOf<Int, Int>() }

    // Tab titles are the first element of each pair, resolved in the current language.
    TabbedContentScaffold(
        title = Localization.getString("title_diger", currentLang),
        subtitle = Localization.getString("subtitle_diger", currentLang),
        tabs = tabs.map { Localization.getString(it.first, currentLang) },
        selectedTab = selectedTab,
        onSelectTab = { selectedTab = it },
        onBack = onNavigateToHome,
        tagPrefix = "other"
    ) {
        // Only the selected tab's list is composed. Keys are item ids and must be unique within a
        // tab; because counts are keyed by id alone, items in two tabs that share an id would
        // share a count.
        items(tabs[selectedTab].second, key = { it.id }) { item ->
            val count = counts[item.id] ?: 0
            // For example, with a target of 3 and a count of 2 the button is enabled; one tap
            // stores 3, which shows the completed text and disables the button.
            val reached = count >= item.targetCount
            TabbedContentCard {
                Text(item.title, color = primaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(item.subtitle, color = Color(0xFF666666), fontSize = 11.sp)
                TabbedContentArabic(item.arabicText)
                Text(item.pronunciation, color = Color(0xFF2C3E35), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp)
                Spacer(modifier = Modifier.height(6.dp))
                Text(item.turkishMeaning, color = Color(0xFF333333), fontSize = 13.sp, lineHeight = 19.sp)
                Spacer(modifier = Modifier.height(6.dp))
                Text(item.virtue, color = accentColor, fontSize = 12.sp, lineHeight = 17.sp)
                Spacer(modifier = Modifier.height(8.dp))
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "$count / ${item.targetCount}" + if (reached) "  ${Localization.getString("goal_completed", currentLang)}" else "",
                        color = primaryColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f).testTag("counter_value_${item.id}")
                    )
                    Button(
                        onClick = { counts[item.id] = count + 1 },
                        enabled = !reached,
                        colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                        modifier = Modifier.testTag("counter_button_${item.id}")
                    ) { Text(Localization.getString("count", currentLang)) }
                }
            }
        }
    }
}
