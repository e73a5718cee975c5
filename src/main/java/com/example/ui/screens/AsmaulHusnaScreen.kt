/*
 * Steps through the list of names, either counted by hand or advanced automatically. Position,
 * mode, playing flag and tap count are local remembered state, and the count is keyed to the
 * position so it resets per name. A LaunchedEffect keyed on the mode and playing flag runs the
 * timed advance, while the arrows and chips change the same index it reads. Colours and language
 * come from the collected AppSettings state.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.AppSettings
import com.example.data.Localization
import com.example.data.QuranRepository
import kotlinx.coroutines.delay
import com.example.ui.theme.highlightColor

@Composable
fun AsmaulHusnaScreen(isAutoPlay: Boolean, onExit: () -> Unit) {
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor
    // Text and icons on the dark background take the accent colour, on the light one the primary colour.
    val textColor = appState.highlightColor

    // Every index change goes through a modulo of this size, which keeps index within 0 until
    // names.size.
    val names = QuranRepository.getAsmaulHusnaList()
    var index by remember { mutableIntStateOf(0) }
    // Home's request picks the starting mode; the user can switch afterwards.
    var isAutoMode by remember { mutableStateOf(isAutoPlay) }
    // Playing is kept apart from the mode, so auto mode can be paused and keep its controls and
    // title.
    var isPlaying by remember { mutableStateOf(isAutoPlay) }
    // The tap count belongs to the name shown and starts again at 0 for every other name.
    var count by remember(index) { mutableIntStateOf(0) }
    val asma = names[index]

    // While auto mode plays, the next name follows every 3 seconds; after the last comes the first.
    LaunchedEffect(isAutoMode, isPlaying) {
        // A change of either key cancels this loop and starts a new one. After resuming, the first
        // step therefore waits a full 3 seconds. Arrow taps change index without restarting the
        // loop, and the loop goes on from the new position.
        while (isAutoMode && isPlaying) {
            delay(3000)
            index = (index + 1) % names.size
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
            .testTag("asmaul_husna_screen")
    ) {
        // The title key follows the mode, so switching chips also switches the heading.
        ScreenHeader(
            title = Localization.getString(if (isAutoMode) "asmaul_husna_auto_title" else "asmaul_husna_title", currentLang),
            onBack = onExit
        )

        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Clearing both flags ends the timer loop and shows the count button in place of the
            // play toggle.
            FilterChip(
                selected = !isAutoMode,
                onClick = {
                    isAutoMode = false
                    isPlaying = false
                },
                label = { Text(Localization.getString("manual_dhikr_mode", currentLang)) },
                modifier = Modifier.testTag("asma_mode_manual")
            )
            // Setting both flags starts the timer straight away instead of waiting for a press of
            // play.
            FilterChip(
                selected = isAutoMode,
                onClick = {
                    isAutoMode = true
                    isPlaying = true
                },
                label = { Text(Localization.getString("auto_dhikr_mode", currentLang)) },
                modifier = Modifier.testTag("asma_mode_auto")
            )
        }

        CounterCard(primaryColor) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Adding the size before the modulo keeps the result non-negative. With 10 names,
                // going back from index 0 gives 9, the last name.
                IconButton(onClick = { index = (index - 1 + names.size) % names.size }, modifier = Modifier.testTag("asma_previous")) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = textColor)
                }
                // Shown 1-based, so index 0 reads "1 / n".
                Text(
                    "${index + 1} / ${names.size}",
                    modifier = Modifier.testTag("asma_position"),
                    color = accentColor,
                    fontWeight = FontWeight.Bold
                )
                IconButton(onClick = { index = (index + 1) % names.size }, modifier = Modifier.testTag("asma_next")) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = textColor)
                }
            }
            Text(asma.nameArabic, color = textColor, fontSize = 40.sp, textAlign = TextAlign.Center)
            Text(
                asma.getName(currentLang),
                modifier = Modifier.testTag("asma_name"),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center
            )
            Text(asma.getMeaning(currentLang), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            // Benefits may be empty for every language, so the line is left out then.
            val benefit = asma.getBenefit(currentLang)
            if (benefit.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Text(benefit, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, textAlign = TextAlign.Center)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(Localization.getString("target_ebced_count", currentLang), fontSize = 12.sp)
                // TargetCountText returns a composable, which the trailing call invokes here
                // inside this Row.
                TargetCountText(asma, textColor)()
            }
        }

        if (isAutoMode) {
            // In auto mode this button only pauses or resumes. Pressing it changes a key of the
            // LaunchedEffect and relaunches the timer.
            Button(
                onClick = { isPlaying = !isPlaying },
                modifier = Modifier.align(Alignment.CenterHorizontally).testTag("asma_auto_toggle"),
                colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
            ) {
                Text(Localization.getString(if (isPlaying) "stop_auto_play" else "auto_play_3s", currentLang), color = Color.White)
            }
        } else {
            // Taps stop counting once the name's target is reached.
            CountButton(text = "$count / ${asma.targetCount}", fontSize = 24.sp, tag = "asma_count_button", primaryColor = primaryColor) {
                // The count never goes past the target. With a target of 33, the 34th tap leaves
                // the display at "33 / 33".
                if (count < asma.targetCount) count++
            }
            // The message shows once the count reaches the target. A target of 0 shows it before
            // any tap. Moving to another name resets the count to 0 and hides it again.
            if (count >= asma.targetCount) {
                Text(
                    Localization.getString("goal_completed", currentLang),
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp),
                    color = accentColor,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(Modifier.height(100.dp))
    }
}
