/*
 * Shows a three-tab screen over HatimData: a shared reading of the 30 juz, where a typed name
 * claims a free juz and later marks it read; a list of the claimed juz followed by the hatim dua;
 * and per-surah reading goals with counters. The screen keeps Compose state lists copied from
 * HatimData's juz and goal lists in the same order, so one index addresses the same item in both.
 * Each button changes the HatimData item at that index and then puts a fresh copy into the state
 * list. Language and colours come from AppSettings' state and recompose the screen when they
 * change.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.AppSettings
import com.example.data.HatimData
import com.example.data.Localization

/**
 * Tab 0 is the shared hatim of 30 juz, tab 1 the taken juz and the hatim dua, tab 2 the surah
 * reading goals; Home's hatim items open these tabs by index.
 */
@Composable
fun HatimScreen(defaultTabIndex: Int = 0, onNavigateToHome: () -> Unit, onStartReadingSurah: (Int) -> Unit) {
    // Collected as Compose state, so a language or colour change in AppSettings recomposes every
    // text and button below.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor
    // Looked up once per composition and reused by the juz, taken-juz and goal cards for their
    // finished marker.
    val completedText = Localization.getString("completed", currentLang)

    // Seeded once from defaultTabIndex.
    var selectedTab by remember { mutableIntStateOf(defaultTabIndex) }
    // The screen shows copies; a change is written into HatimData's shared item, so it lasts while
    // the app runs (Home's taken item shows the juz taken earlier), and a new copy of it redraws.
    val juzList = remember { HatimData.juzList.map { it.copy() }.toMutableStateList() }
    // Copied from HatimData.surahGoals in the same way as juzList; the count button writes the
    // shared goal at the same index and stores a copy of it here.
    val goals = remember { HatimData.surahGoals.map { it.copy() }.toMutableStateList() }
    // The name typed for taking a juz. While it is blank the take buttons stay disabled, and it is
    // stored trimmed, so surrounding spaces are dropped.
    var takerName by remember { mutableStateOf("") }

    // The body adds item, items and itemsIndexed entries, so the scaffold gives it a lazy list
    // scope; the tab titles are localization keys resolved in the current language.
    TabbedContentScaffold(
        title = Localization.getString("hatim_surah_readings", currentLang),
        subtitle = Localization.getString("menu_hatim", currentLang),
        tabs = listOf("item_ortak_hatim", "item_hatim_duasi", "custom_reading_targets").map { Localization.getString(it, currentLang) },
        selectedTab = selectedTab,
        onSelectTab = { selectedTab = it },
        onBack = onNavigateToHome,
        tagPrefix = "hatim"
    ) {
        // Any selected index other than 0 or 1 renders the goals branch here.
        when (selectedTab) {
            0 -> {
                item {
                    // Typing here updates takerName, which enables or disables every take button
                    // in the list on the same recomposition.
                    OutlinedTextField(
                        value = takerName,
                        onValueChange = { takerName = it },
                        label = { Text("Adınız") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth().testTag("hatim_name_input")
                    )
                }
                // A free juz is taken under the typed name; a taken one can then be marked read.
                itemsIndexed(juzList, key = { _, juz -> juz.juzNumber }) { index, juz ->
                    TabbedContentCard {
                        // The juz details take the spare width on the left, and the single action
                        // for the juz's current state sits on the right.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text("${juz.juzNumber}. Cüz", color = primaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                                Text(
                                    "${juz.startSurah} • ${Localization.getString("page_count", currentLang)} ${juz.pageRange}",
                                    color = Color(0xFF666666),
                                    fontSize = 12.sp
                                )
                                // The owner line appears only once the juz is taken. A finished
                                // juz adds the completed text and switches from the accent colour
                                // to the primary colour.
                                if (juz.isTaken) {
                                    Text(
                                        if (juz.isCompleted) "${juz.takenBy} • $completedText" else juz.takenBy,
                                        color = if (juz.isCompleted) primaryColor else accentColor,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                }
                            }
                            // A juz moves one way through free, taken, then read: a free juz
                            // offers the take button, a taken unread juz offers the read button,
                            // and a read juz has no button.
                            if (!juz.isTaken) {
                                // The click writes taken and the trimmed name into HatimData's juz
                                // at this copy's index. That index matches because juzList was
                                // built from HatimData.juzList by map, in order.
                                Button(
                                    onClick = { juzList[index] = HatimData.juzList[index].apply { isTaken = true; takenBy = takerName.trim() }.copy() },
                                    enabled = takerName.isNotBlank(),
                                    colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                                    modifier = Modifier.testTag("take_juz_${juz.juzNumber}")
                                ) { Text("Al") }
                            } else if (!juz.isCompleted) {
                                // Marking a juz read sets isCompleted on the shared juz and leaves
                                // takenBy unchanged, so both tabs then show the name followed by
                                // the completed text.
                                OutlinedButton(
                                    onClick = { juzList[index] = HatimData.juzList[index].apply { isCompleted = true }.copy() },
                                    modifier = Modifier.testTag("complete_juz_${juz.juzNumber}")
                                ) { Text("Okudum", color = primaryColor) }
                            }
                        }
                    }
                }
            }
            1 -> {
                // Rebuilt from the screen's copies on every composition, in juz order, so a juz
                // taken on tab 0 is listed here as soon as the tab is switched.
                val taken = juzList.filter { it.isTaken }
                // With nothing taken, the placeholder stands in for the list, but the dua card
                // below is added either way.
                if (taken.isEmpty()) {
                    item { Text("Henüz alınan cüz yok.", color = Color.Gray, fontSize = 14.sp) }
                }
                // Keyed by juz number, as on tab 0, so each number must appear only once in
                // HatimData.juzList.
                items(taken, key = { it.juzNumber }) { juz ->
                    TabbedContentCard(modifier = Modifier.testTag("taken_juz_${juz.juzNumber}")) {
                        Text("${juz.juzNumber}. Cüz • ${juz.startSurah}", color = primaryColor, fontWeight = FontWeight.Bold)
                        Text(
                            if (juz.isCompleted) "${juz.takenBy} • $completedText" else juz.takenBy,
                            color = Color(0xFF333333),
                            fontSize = 13.sp
                        )
                    }
                }
                // The dua card reads HatimData's dua fields directly, since this screen never
                // writes them.
                item {
                    TabbedContentCard {
                        Text("Hatim Duası", color = primaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        TabbedContentArabic(HatimData.duaArabic)
                        Text(HatimData.duaPronunciation, color = Color(0xFF2C3E35), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(HatimData.duaMeaning, color = Color(0xFF333333), fontSize = 13.sp)
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(HatimData.duaSource, color = Color(0xFF666666), fontSize = 11.sp)
                    }
                }
            }
            else -> {
                // Each goal counts readings up to its target; read opens the surah by its number.
                itemsIndexed(goals, key = { _, goal -> goal.id }) { index, goal ->
                    val reached = goal.currentCount >= goal.targetCount
                    // reached compares the live count with the target. For a goal at 2 of 3 the
                    // count button is enabled; one tap makes it 3 of 3, which adds the completed
                    // text and disables the button.
                    TabbedContentCard {
                        // surahName is passed to Localization as a key, so the goal's name appears
                        // in the current language.
                        Text(Localization.getString(goal.surahName, currentLang), color = primaryColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        Text(
                            "${goal.currentCount} / ${goal.targetCount}" + if (reached) " • $completedText" else "",
                            color = Color(0xFF333333),
                            fontSize = 13.sp,
                            modifier = Modifier.testTag("goal_progress_${goal.id}")
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
                        ) {
                            // Like the juz buttons, this changes HatimData's goal at the same
                            // index and stores a copy. Because the button is disabled at the
                            // target, counting up from below stops exactly there.
                            OutlinedButton(
                                onClick = { goals[index] = HatimData.surahGoals[index].apply { currentCount += 1 }.copy() },
                                enabled = !reached,
                                modifier = Modifier.testTag("goal_count_${goal.id}")
                            ) { Text(Localization.getString("increase_count", currentLang), color = primaryColor) }
                            // Reading stays available after the target is reached, and it leaves
                            // the count as it is; only the button beside it raises the count.
                            Button(
                                onClick = { onStartReadingSurah(goal.id) },
                                colors = ButtonDefaults.buttonColors(containerColor = primaryColor),
                                modifier = Modifier.testTag("goal_read_${goal.id}")
                            ) { Text(Localization.getString("read_now", currentLang)) }
                        }
                    }
                }
            }
        }
    }
}
