/*
 * Runs a dhikr counter. A card shows the selected preset's count against its target, a large round
 * button adds one, and further buttons and dialogs change the target or reset counts. The presets
 * are held in a snapshot state list. Every change replaces an element with a modified copy, and
 * that replacement is what the list reports to Compose so the views redraw. selectedIndex decides
 * which element the counter card, the count button and the edit and reset actions work on; the
 * preset cards below change it. CounterCard and CountButton hold the shared card and button
 * styling and are internal to the module.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.example.data.AppSettings
import com.example.data.Localization
import com.example.data.QuranRepository
import com.example.ui.theme.highlightColor

/**
 * The dhikr counter screen, whose header back arrow calls onNavigateToHome. Nothing here writes
 * counts or targets back to the repository or the settings.
 */
@Composable
fun DhikrScreen(onNavigateToHome: () -> Unit) {
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor
    // Text and icons on the dark background take the accent colour, on the light one the primary colour.
    val textColor = appState.highlightColor

    // Counts and targets change in copies of the presets, so the repository's shared items keep
    // their starting values. Both last as long as the screen stays in composition.
    val dhikrs = remember { QuranRepository.getPresetDhikrs().map { it.copy() }.toMutableStateList() }
    // The index starts at 0, so getPresetDhikrs must return at least one item or the read of
    // dhikrs[0] below fails. It is kept as a State object rather than a delegated var because the
    // State itself is passed to SelectIndexAction below.
    val selectedIndex = remember { mutableStateOf(0) }
    // Each flag controls one dialog. The dialogs are composed after the column, so they draw over
    // it.
    var showEditTarget by remember { mutableStateOf(false) }
    // Cleared each time the edit dialog opens, so the field never shows the previous entry.
    var targetInput by remember { mutableStateOf("") }
    var showResetAllConfirm by remember { mutableStateOf(false) }
    // Read again on every recomposition, so after any element of dhikrs is replaced this is the
    // new copy.
    val selected = dhikrs[selectedIndex.value]

    // The whole column scrolls, preset cards included, and ends with a 100dp spacer.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .testTag("dhikr_screen")
    ) {
        // The header's only action opens the reset-all confirmation. Nothing is reset until the
        // user confirms.
        ScreenHeader(
            title = Localization.getString("dhikr", currentLang),
            onBack = onNavigateToHome,
            actions = {
                IconButton(onClick = { showResetAllConfirm = true }, modifier = Modifier.testTag("dhikr_reset_all")) {
                    // The tint is read from MaterialTheme.colorScheme at composition time, so it follows the
                    // active theme at 0.8 alpha.
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "Toplam Zikirleri Sıfırla",
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.error.copy(alpha = 0.8f)
                    )
                }
            }
        )

        // The selected dhikr with its count against its target
        CounterCard(primaryColor) {
            // The Arabic title is drawn large and centred above the localized title and meaning.
            Text(selected.titleArabic, color = textColor, fontSize = 28.sp, textAlign = TextAlign.Center)
            Text(selected.getTitle(currentLang), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Text(
                selected.getMeaning(currentLang),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(12.dp))
            // The count is shown over the target, for example 12 / 33 after twelve taps on a
            // preset whose target is 33.
            Text(
                "${selected.count} / ${selected.target}",
                modifier = Modifier.testTag("dhikr_count"),
                color = textColor,
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold
            )
            // The target is repeated below the count with its localized label, in accentColor.
            Text("${Localization.getString("target_goal", currentLang)}: ${selected.target}", color = accentColor, fontSize = 13.sp)
            // Counting goes on past the target; the text stays from the moment it is reached.
            if (selected.count >= selected.target) {
                Text(Localization.getString("goal_completed", currentLang), color = accentColor, fontWeight = FontWeight.Bold)
            }
        }

        // The label is start_dhikr while the count is 0 and count afterwards, so a reset brings
        // the start label back.
        CountButton(
            text = Localization.getString(if (selected.count == 0) "start_dhikr" else "count", currentLang),
            fontSize = 20.sp,
            tag = "dhikr_count_button",
            primaryColor = primaryColor
        ) {
            // The index is read when the tap happens, not captured at composition. The element is
            // replaced by a copy with count + 1, which makes the state list redraw both the
            // counter and the matching preset card.
            val i = selectedIndex.value
            dhikrs[i] = dhikrs[i].copy(count = dhikrs[i].count + 1)
        }

        // Two equal-width buttons share the row through weight(1f), with 12dp between them.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Only opens the dialog. The target changes when the dialog's save button is pressed.
            OutlinedButton(
                onClick = {
                    targetInput = ""
                    showEditTarget = true
                },
                modifier = Modifier.weight(1f).testTag("dhikr_edit_target")
            ) {
                Text(Localization.getString("edit_target", currentLang), color = textColor)
            }
            // Resets only the selected dhikr's count; its target and the other presets stay as
            // they are.
            OutlinedButton(
                onClick = {
                    val i = selectedIndex.value
                    dhikrs[i] = dhikrs[i].copy(count = 0)
                },
                modifier = Modifier.weight(1f).testTag("dhikr_reset_single")
            ) {
                Text(Localization.getString("reset_single", currentLang), color = textColor)
            }
        }

        // The presets; tapping one makes it the counted dhikr
        dhikrs.forEachIndexed { index, dhikr ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .clickable(onClick = SelectIndexAction(index, selectedIndex))
                    .testTag("dhikr_preset_$index"),
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (index == selectedIndex.value) accentColor.copy(alpha = 0.25f) else MaterialTheme.colorScheme.surfaceVariant
                )
            ) {
                // Title and meaning take the free width on the left. The Arabic title and the
                // count sit right-aligned beside them.
                Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(dhikr.getTitle(currentLang), fontWeight = FontWeight.Bold)
                        Text(dhikr.getMeaning(currentLang), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text(dhikr.titleArabic, color = textColor, fontSize = 18.sp)
                        // Each preset shows its own count and target, so counts on presets that
                        // are not selected stay visible.
                        Text("${dhikr.count} / ${dhikr.target}", fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
        Spacer(Modifier.height(100.dp))
    }

    // The edit dialog reads selectedIndex at save time, so it always edits the dhikr selected when
    // save is pressed.
    if (showEditTarget) {
        AlertDialog(
            onDismissRequest = { showEditTarget = false },
            title = { Text(Localization.getString("edit_target", currentLang)) },
            text = {
                OutlinedTextField(
                    value = targetInput,
                    onValueChange = { targetInput = it },
                    modifier = Modifier.testTag("dhikr_target_input"),
                    placeholder = { Text(Localization.getString("set_target_placeholder", currentLang)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        // Only a positive whole number replaces the target; anything else keeps it.
                        targetInput.trim().toIntOrNull()?.takeIf { it > 0 }?.let {
                            // trim lets " 100 " become 100, while "0", "-5", "1.5" or an empty
                            // field leave the target unchanged. The dialog closes in every case.
                            val i = selectedIndex.value
                            dhikrs[i] = dhikrs[i].copy(target = it)
                        }
                        showEditTarget = false
                    },
                    modifier = Modifier.testTag("dhikr_target_save")
                ) {
                    Text(Localization.getString("save", currentLang), color = textColor)
                }
            },
            dismissButton = {
                TextButton(onClick = { showEditTarget = false }) {
                    // Cancel and outside dismissal both close the dialog without touching the
                    // target.
                    Text(Localization.getString("cancel", currentLang), color = textColor)
                }
            }
        )
    }

    if (showResetAllConfirm) {
        // Confirming replaces every preset with a zero-count copy. Targets keep any edited values.
        AlertDialog(
            onDismissRequest = { showResetAllConfirm = false },
            title = { Text(Localization.getString("reset_all", currentLang)) },
            text = { Text(Localization.getString("reset_confirm", currentLang)) },
            confirmButton = {
                Button(
                    onClick = {
                        for (i in dhikrs.indices) dhikrs[i] = dhikrs[i].copy(count = 0)
                        showResetAllConfirm = false
                    },
                    modifier = Modifier.testTag("dhikr_reset_all_confirm"),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                ) {
                    // The label is always white and bold, with every other text parameter left at its default.
                    Text("Evet, Sıfırla", color = Color.White, fontWeight = FontWeight.Bold)
                }
            },
            dismissButton = {
                TextButton(onClick = { showResetAllConfirm = false }) {
                    // Cancel closes the dialog and leaves every count as it is.
                    Text(Localization.getString("cancel", currentLang), color = textColor)
                }
            }
        )
    }
}

/** The card of the counted dhikr or name, in a pale shade of primaryColor, its lines centred. */
@Composable
internal fun CounterCard(primaryColor: Color, content: @Composable ColumnScope.() -> Unit) {
    // The card has 16dp of outer margin and rounded 20dp corners.
    Card(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = primaryColor.copy(alpha = 0.1f))
    ) {
        // content is passed straight to the Column, so the caller's children stack vertically and
        // are centred horizontally with 20dp of inner padding.
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}

/** The large round button that counts one tap, centred under the counter card. */
@Composable
internal fun ColumnScope.CountButton(text: String, fontSize: TextUnit, tag: String, primaryColor: Color, onClick: () -> Unit) {
    // As a ColumnScope extension, the button can centre itself in the caller's column. A fixed
    // 160dp size with CircleShape keeps it a circle whatever the label, and the caller supplies
    // the test tag.
    Button(
        onClick = onClick,
        modifier = Modifier.align(Alignment.CenterHorizontally).size(160.dp).testTag(tag),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
    ) {
        // The label is always white and bold, and only its size comes from the caller.
        Text(text, color = Color.White, fontSize = fontSize, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }
}
