/*
 * Shows two tabs inside DuaScreenFrame. The first tab lists the Prophet's duas grouped by
 * category, each one repackaged as a NamazItem and drawn by NamazItemCard. The second tab lists
 * the dua brotherhood requests, each drawn by DuaBrotherhoodCard. Language and colours come from
 * AppSettings.state, so the tab titles and cards follow the settings. Each brotherhood card writes
 * its amin onto the shared DuaBrotherhoodItem and mirrors it in local state for redrawing.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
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
import com.example.data.DuaBrotherhoodItem
import com.example.data.Localization
import com.example.data.NamazCategory
import com.example.data.NamazItem
import com.example.data.PropheticPrayersData

/**
 * The Prophet's duas under their category labels (tab 0) and the dua brotherhood (tab 1), where
 * each request takes one amin from this user.
 */
@Composable
fun PropheticPrayersScreen(defaultTabIndex: Int = 0, onNavigateToHome: () -> Unit) {
    // Collected as state, so a language or colour change made in Settings recomposes the tab
    // titles and every card here.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor

    // Seeded once from defaultTabIndex, as Home passes it; it must name one of the two tabs.
    var selectedTab by remember { mutableIntStateOf(defaultTabIndex) }

    // The trailing lambda is lazy list content, since it calls item and items. Whatever it adds is
    // laid out by the frame's list.
    DuaScreenFrame(
        screenTag = "prophetic_prayers_screen",
        tabs = listOf(
            Localization.getString("item_peygamber_dualari", currentLang),
            Localization.getString("item_dua_kardesligi", currentLang)
        ),
        selectedTab = selectedTab,
        onTabSelected = { selectedTab = it },
        onBackClick = onNavigateToHome
    ) {
        // Any value other than 0 takes the brotherhood branch, so the two tabs are told apart by
        // this one comparison.
        if (selectedTab == 0) {
            // groupBy keeps the first-seen order of categories and of the duas within each
            // category. For example, categories A, B, A in the data give heading A with both A
            // duas, then heading B. Lazy keys must be unique across the whole list: headings are
            // keyed by category text and cards by dua id.
            PropheticPrayersData.duas.groupBy { it.category }.forEach { (category, duas) ->
                item(key = category) {
                    Text(
                        text = category,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = appState.accentColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // Keyed by dua id, so ids must be unique over all categories, not only within one.
                // The Arabic title is left empty, and onPlayClick does nothing for these cards.
                items(duas, key = { it.id }) { dua ->
                    // Shown in the prayer-surah card, which also copies and shares it; the
                    // source stands under the title.
                    NamazItemCard(
                        item = NamazItem(
                            id = dua.id,
                            titleTurkish = dua.title,
                            titleArabic = "",
                            category = NamazCategory.DUA,
                            arabicText = dua.arabicText,
                            transliteration = dua.pronunciation,
                            turkishMeaning = dua.turkishMeaning,
                            description = dua.source
                        ),
                        primaryColor = primaryColor,
                        accentColor = appState.accentColor,
                        currentLang = currentLang,
                        onPlayClick = {}
                    )
                }
            }
        } else {
            // Keying by id ties each card's remembered state to its item rather than to its
            // position in the list.
            items(PropheticPrayersData.brotherhood, key = { it.id }) { item ->
                DuaBrotherhoodCard(item = item, primaryColor = primaryColor)
            }
        }
    }
}

/**
 * One request: its title, requester and age, the request text, then a row with the amin count and
 * the button that adds this user's amin.
 */
@Composable
private fun DuaBrotherhoodCard(item: DuaBrotherhoodItem, primaryColor: Color) {
    // The item keeps the count and the flag, so an amin stays said when the tab or screen is
    // opened again; these two states only redraw the card.
    var aminCount by remember { mutableIntStateOf(item.aminCount) }
    var hasSaidAmin by remember { mutableStateOf(item.hasSaidAmin) }

    // The list has no side padding, so the card keeps 14dp from the screen's edges itself.
    TabbedContentCard(modifier = Modifier.padding(horizontal = 14.dp)) {
        Text(text = item.title, color = primaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // Requester and timeAgo are shown as the item gives them, joined by a bullet.
        Text(text = "${item.requester} • ${item.timeAgo}", color = Color(0xFF666666), fontSize = 11.sp)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = item.text, color = Color(0xFF333333), fontSize = 14.sp, lineHeight = 20.sp)
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tag carries the item id, so each card's count can be found on its own.
            Text(
                text = "🤲 $aminCount",
                modifier = Modifier.testTag("amin_count_${item.id}"),
                color = primaryColor,
                fontWeight = FontWeight.Bold
            )
            // The click updates the item first and then copies the item's count into state, so the
            // card shows exactly what the item holds (for example, 12 becomes 13 in both). Once
            // hasSaidAmin is true the button is disabled, which limits each item to one amin. An
            // item that already arrives with the flag set starts disabled.
            Button(
                onClick = {
                    item.aminCount += 1
                    item.hasSaidAmin = true
                    aminCount = item.aminCount
                    hasSaidAmin = true
                },
                enabled = !hasSaidAmin,
                modifier = Modifier.testTag("amin_button_${item.id}"),
                colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
            ) {
                // A fixed label, not taken from Localization, unlike the tab titles.
                Text(text = "Âmin", color = Color.White)
            }
        }
    }
}
