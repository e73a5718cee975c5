/*
 * Builds the colour dialog, where every control writes straight back to AppSettings and the dialog
 * redraws from the state it collects. A preset tap, a theme chip or an applied hex code takes
 * effect at once, and Close only dismisses because nothing is pending. ThemeModeChips and
 * HexColorRow are public and take a tag prefix, so other screens can reuse them with their own
 * test tags.
 */
package com.example.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.Localization
import com.example.data.ThemeMode
import com.example.ui.theme.highlightColor

/**
 * Colour presets, the theme mode and custom hex codes for the primary and accent colours.
 */
@Composable
fun ColorPaletteDialog(onDismiss: () -> Unit) {
    // The dialog owns no colour state: selection marks, swatches and chip states are all read from
    // this collected value on each recomposition.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    // The accent on the dark theme, the primary colour on the light one.
    val buttonColor = appState.highlightColor

    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.testTag("palette_dialog"),
        title = { Text(Localization.getString("color_palette", currentLang), fontWeight = FontWeight.Bold) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Text(Localization.getString("color_presets", currentLang), fontWeight = FontWeight.Bold, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(8.dp))
                // Four swatches a row: the preset's primary colour with its accent in the middle.
                AppSettings.colorPresets.withIndex().chunked(4).forEach { rowPresets ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // The index comes from withIndex before chunking, so tags count across
                        // rows. With 10 presets the rows hold 4, 4 and 2 swatches, and the first
                        // swatch of the third row is tagged "palette_preset_8". A short last row
                        // is spread by SpaceEvenly.
                        rowPresets.forEach { (index, preset) ->
                            val isSelected = appState.primaryColor == preset.primary
                            // Selection compares only the primary colour, so a preset shows as
                            // chosen when its primary matches, whatever the accent. The chosen one
                            // gets a 3 dp accent ring and the rest a 1 dp grey ring. A tap applies
                            // the preset and leaves the dialog open.
                            Box(
                                modifier = Modifier
                                    .size(44.dp)
                                    .clip(CircleShape)
                                    .background(preset.primary)
                                    .border(if (isSelected) 3.dp else 1.dp, if (isSelected) appState.accentColor else Color.Gray, CircleShape)
                                    .clickable { AppSettings.applyPreset(preset) }
                                    .semantics { contentDescription = preset.name }
                                    .testTag("palette_preset_$index"),
                                contentAlignment = Alignment.Center
                            ) {
                                // The small inner dot previews the preset's accent colour on top
                                // of its primary.
                                Box(modifier = Modifier.size(14.dp).clip(CircleShape).background(preset.accent))
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))
                Text(Localization.getString("theme_mode", currentLang), fontWeight = FontWeight.Bold, fontSize = 14.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The chips are emitted into this Row, so they lie side by side 8 dp apart.
                    // With the prefix "palette_theme" they are tagged "palette_theme_dark" and
                    // "palette_theme_light".
                    ThemeModeChips(appState.themeMode, currentLang, tagPrefix = "palette_theme")
                }

                Spacer(modifier = Modifier.height(12.dp))
                Text(Localization.getString("custom_hex", currentLang), fontWeight = FontWeight.Bold, fontSize = 14.sp)
                // Each row is marked by a swatch of the colour it sets.
                HexColorRow("palette", "primary", appState.primaryColor, currentLang, buttonColor, onApply = AppSettings::updatePrimaryColor)
                // Each HexColorRow call keeps its own remembered text and error flag. Here the
                // tags are "palette_hex_accent" and "palette_apply_accent", and a valid code goes
                // to AppSettings.updateAccentColor.
                HexColorRow("palette", "accent", appState.accentColor, currentLang, buttonColor, onApply = AppSettings::updateAccentColor)
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.testTag("palette_close")) {
                // Close only dismisses, because every change has already been written to
                // AppSettings.
                Text(Localization.getString("close", currentLang), color = buttonColor)
            }
        }
    )
}

/**
 * The dark and light theme chips, tagged "${tagPrefix}_dark" and "${tagPrefix}_light"; a tap sets
 * the theme mode.
 */
@Composable
fun ThemeModeChips(themeMode: ThemeMode, currentLang: AppLanguage, tagPrefix: String) {
    // Selection comes from the themeMode argument, not from local state. After a tap the chip
    // shows as selected only once the new mode comes back through the caller's state. A mode that
    // is neither DARK nor LIGHT leaves both chips unselected.
    FilterChip(
        selected = themeMode == ThemeMode.DARK,
        onClick = { AppSettings.updateThemeMode(ThemeMode.DARK) },
        label = { Text(Localization.getString("dark_mode", currentLang), fontSize = 12.sp) },
        modifier = Modifier.testTag("${tagPrefix}_dark")
    )
    FilterChip(
        selected = themeMode == ThemeMode.LIGHT,
        onClick = { AppSettings.updateThemeMode(ThemeMode.LIGHT) },
        label = { Text(Localization.getString("light_mode", currentLang), fontSize = 12.sp) },
        modifier = Modifier.testTag("${tagPrefix}_light")
    )
}

/**
 * A swatch of the colour a hex field sets, the field (with its label, if any) and an apply button:
 * a code that parses goes to onApply; one that doesn't changes nothing and marks the field. Tagged
 * "${tagPrefix}_hex_$name" and "${tagPrefix}_apply_$name".
 */
@Composable
fun HexColorRow(
    tagPrefix: String,
    name: String,
    current: Color,
    currentLang: AppLanguage,
    buttonColor: Color,
    modifier: Modifier = Modifier,
    label: String? = null,
    onApply: (Color) -> Unit
) {
    // The typed text lives only as long as this row is composed. It starts empty each time and
    // stays in the field after Apply.
    var hex by remember { mutableStateOf("") }
    // The error flag is set only by Apply and is cleared by the next keystroke.
    var isError by remember { mutableStateOf(false) }
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The swatch shows the current colour passed in, not the typed code, so it changes only
        // after Apply updates the caller's state.
        Box(modifier = Modifier.size(24.dp).clip(CircleShape).background(current).border(1.dp, Color.Gray, CircleShape))
        Spacer(modifier = Modifier.width(8.dp))
        // Any edit clears the error mark, so the red outline shows only for the code last applied.
        OutlinedTextField(
            value = hex,
            onValueChange = { hex = it; isError = false },
            modifier = Modifier.weight(1f).testTag("${tagPrefix}_hex_$name"),
            label = label?.let { { Text(it, fontSize = 12.sp) } },
            placeholder = { Text(Localization.getString("hex_placeholder", currentLang)) },
            singleLine = true,
            isError = isError
        )
        // A failed parse only raises the error mark. onApply is not called and the current colour
        // stays.
        TextButton(
            onClick = {
                // parseHexColor returns its default only for a code it can't read, and no code
                // parses to Color.Unspecified.
                val color = AppSettings.parseHexColor(hex, Color.Unspecified)
                isError = color == Color.Unspecified
                if (!isError) onApply(color)
            },
            modifier = Modifier.testTag("${tagPrefix}_apply_$name")
        ) {
            Text(Localization.getString("apply", currentLang), color = buttonColor, fontWeight = FontWeight.Bold)
        }
    }
}
