/*
 * Builds the settings page as one LazyColumn of sections. Each section reads its value from
 * AppSettings.state and writes back through an AppSettings update call. The reciter is read from
 * the audio service's playingInfo and set through setReciter. Choices with many options share one
 * dialog slot: a RadioOptionDialog held in state and shown by RadioOptionAlertDialog. That dialog
 * empties the slot before running onSelect, which lets a country choice chain into the city
 * dialog. The offline-audio section reads disk through QuranAudioDownloadManager. It reads again
 * when download states change or when a local counter is bumped.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.BuildConfig
import com.example.audio.QuranAudioDownloadManager
import com.example.audio.QuranAudioService
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.Localization
import com.example.data.PrayerTimesCalculator
import com.example.data.QuranRepository
import com.example.ui.components.HexColorRow
import com.example.ui.components.ThemeModeChips
import com.example.ui.theme.highlightColor

/**
 * Settings screen: language, theme, reading colours, translation and font, display options,
 * reciter, location, offline audio and app info. Every change goes straight to AppSettings (or to
 * the audio service for the reciter), so the whole app follows at once.
 */
@Composable
fun SettingsScreen(audioService: QuranAudioService, onNavigateToHome: () -> Unit) {
    // The download manager needs the context to reach the audio files on disk.
    val context = LocalContext.current
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    // Titles, values and buttons on the screen's background: the accent on the dark theme, the
    // primary colour on the light one, so they stay readable.
    val highlightColor = appState.highlightColor
    // The current reciter comes from the player's state, so the reciter radio list and the offline
    // list both follow what the service holds.
    val playingInfo by audioService.playingInfo.collectAsState()
    val currentReciter = playingInfo.reciter

    // The dialog currently shown, or null. Meal, font, country and city all open through this.
    var openDialog by remember { mutableStateOf<RadioOptionDialog?>(null) }
    // Bumped after each delete so the offline audio list and size are read again from disk.
    var audioRefresh by remember { mutableIntStateOf(0) }
    // Used as a remember key below, so any download progress or completion re-reads the file list
    // and the size.
    val downloadStates by QuranAudioDownloadManager.downloadStates.collectAsState()
    // Also keyed on the reciter id, because only the current reciter's surahs are listed.
    val downloadedSurahIds = remember(audioRefresh, downloadStates, currentReciter.id) {
        QuranAudioDownloadManager.getDownloadedSurahIds(context, currentReciter.id)
    }
    // The call takes no reciter id, so a reciter change alone does not re-read the size.
    val totalAudioSize = remember(audioRefresh, downloadStates) {
        QuranAudioDownloadManager.getTotalDownloadedSizeFormatted(context)
    }

    // Positions follow Verse.getActiveTranslation: 0 follows the app language (Diyanet in
    // Turkish), 4 to 6 are the ones updateLanguage picks for EN, DE and FR.
    val mealNames = listOf(
        when (currentLang) {
            // Only this first entry changes with the language; the other names are fixed. The when
            // over AppLanguage is exhaustive, so adding a language means adding a branch here and
            // in each label below.
            AppLanguage.TR -> "Diyanet İşleri (Uygulama Dili)"
            AppLanguage.DE -> "Nach App-Sprache (Diyanet)"
            AppLanguage.EN -> "By App Language (Diyanet)"
            AppLanguage.FR -> "Selon la langue de l'App (Diyanet)"
        },
        "Elmalılı Hamdi Yazır",
        "Diyanet Vakfı",
        "Ali Bulaç",
        AppLanguage.EN.label,
        AppLanguage.DE.label,
        AppLanguage.FR.label
    )
    // Positions match the reader's FontFamily order: Default, Serif, SansSerif, Monospace.
    val fontNames = listOf("Default", "Serif", "Sans Serif", "Monospace")

    val offlineAudioTitle = when (currentLang) {
        AppLanguage.TR -> "Çevrimdışı Sesler"
        AppLanguage.DE -> "Offline-Audio"
        AppLanguage.EN -> "Offline Audio"
        AppLanguage.FR -> "Audio Hors-ligne"
    }
    val clearAllLabel = when (currentLang) {
        AppLanguage.TR -> "Tümünü Sil"
        AppLanguage.DE -> "Alle löschen"
        AppLanguage.EN -> "Clear All"
        AppLanguage.FR -> "Tout supprimer"
    }

    // Picking a country opens that country's cities; the location is saved only once a city is
    // picked, so country and city always belong together.
    fun cityDialog(country: String): RadioOptionDialog {
        // Cities are listed by name. If the stored city is not in this country, indexOf returns -1
        // and no option is marked.
        val cities = PrayerTimesCalculator.getCitiesForCountry(country).map { it.name }
        // onSelect saves country and city together through updateLocation. Cancelling keeps the
        // previous location untouched.
        return RadioOptionDialog(
            title = Localization.getString("city", currentLang),
            options = cities,
            selectedIndex = cities.indexOf(appState.city),
            onSelect = { AppSettings.updateLocation(country, cities[it]) }
        )
    }

    // Every section is an item of this one list, so the reciter and downloaded-surah rows can be
    // lazy items between the fixed sections.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .testTag("settings_screen"),
        contentPadding = PaddingValues(bottom = 100.dp)
    ) {
        // Header with back button
        item {
            ScreenHeader(
                title = Localization.getString("settings", currentLang),
                onBack = onNavigateToHome,
                backTag = "settings_back",
                icon = Icons.Default.Settings
            )
        }

        // App language
        item {
            SettingsSectionTitle(Localization.getString("app_language", currentLang), highlightColor)
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // One chip per AppLanguage value, with the current language selected. A tap
                // switches the language at once, and every label here is rebuilt on the next
                // state.
                AppLanguage.values().forEach { lang ->
                    FilterChip(
                        selected = lang == currentLang,
                        onClick = { AppSettings.updateLanguage(lang) },
                        label = { Text("${lang.flag} ${lang.code.uppercase()}", fontSize = 12.sp) },
                        modifier = Modifier.testTag("language_${lang.code}")
                    )
                }
            }
        }

        // Theme mode
        item {
            SettingsSectionTitle(Localization.getString("theme_mode", currentLang), highlightColor)
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Chips get the current mode and the language; their test tags start with "theme".
                ThemeModeChips(appState.themeMode, currentLang, tagPrefix = "theme")
            }
        }

        // Reading colours, translation and font
        item {
            SettingsSectionTitle(Localization.getString("appearance_settings", currentLang), highlightColor)
            // Shared side padding for the three colour rows.
            val hexRowPadding = Modifier.padding(horizontal = 16.dp)
            // The trailing lambda gets the chosen colour and stores it. Each row is tagged by the
            // "settings" prefix and its own key.
            HexColorRow("settings", "quran_bg", appState.quranBgColor, currentLang, highlightColor, hexRowPadding, Localization.getString("quran_bg", currentLang)) {
                AppSettings.updateQuranBgColor(it)
            }
            HexColorRow("settings", "quran_text", appState.quranTextColor, currentLang, highlightColor, hexRowPadding, Localization.getString("quran_text_color", currentLang)) {
                AppSettings.updateQuranTextColor(it)
            }
            // The reader draws the Arabic text of verses carrying the sajdah sign in this colour.
            HexColorRow("settings", "secde", appState.secdeColor, currentLang, highlightColor, hexRowPadding, Localization.getString("secde_color", currentLang)) {
                AppSettings.updateSecdeColor(it)
            }
            // getOrElse falls back to the first name when the stored index is out of range. For
            // example, index 9 shows the app-language entry.
            SettingsValueRow(
                tag = "meal_author_row",
                label = Localization.getString("meal_author", currentLang),
                value = mealNames.getOrElse(appState.selectedMealIndex) { mealNames[0] },
                accentColor = highlightColor
            ) {
                // The dialog marks the stored index. An index out of range matches no option, so
                // none is marked.
                openDialog = RadioOptionDialog(
                    title = Localization.getString("meal_author", currentLang),
                    options = mealNames,
                    selectedIndex = appState.selectedMealIndex,
                    onSelect = { AppSettings.updateSelectedMealIndex(it) }
                )
            }
            // Same fallback for fonts: an index outside 0 to 3 shows "Default", which matches the
            // reader's choice of the default family.
            SettingsValueRow(
                tag = "arabic_font_row",
                label = Localization.getString("arabic_font", currentLang),
                value = fontNames.getOrElse(appState.selectedFontIndex) { fontNames[0] },
                accentColor = highlightColor
            ) {
                openDialog = RadioOptionDialog(
                    title = Localization.getString("arabic_font", currentLang),
                    options = fontNames,
                    selectedIndex = appState.selectedFontIndex,
                    onSelect = { AppSettings.updateSelectedFontIndex(it) }
                )
            }
        }

        // Display options
        item {
            // Each checkbox stores its flag at once. In the reader, meal-under-transliteration
            // wins over meal-under-Arabic, so the translation appears only once.
            SettingsSectionTitle(Localization.getString("display_options", currentLang), highlightColor)
            SettingsCheckboxRow("cb_meal_under_arabic", Localization.getString("meal_under_arabic", currentLang), appState.cbMealUnderArabic, highlightColor) {
                AppSettings.updateCbMealUnderArabic(it)
            }
            SettingsCheckboxRow("cb_okunus_under_arabic", Localization.getString("okunus_under_arabic", currentLang), appState.cbOkunusUnderArabic, highlightColor) {
                AppSettings.updateCbOkunusUnderArabic(it)
            }
            SettingsCheckboxRow("cb_meal_under_sozluk", Localization.getString("meal_under_sozluk", currentLang), appState.cbMealUnderSozluk, highlightColor) {
                AppSettings.updateCbMealUnderSozluk(it)
            }
            SettingsCheckboxRow("cb_meal_under_okunus", Localization.getString("meal_under_okunus", currentLang), appState.cbMealUnderOkunus, highlightColor) {
                AppSettings.updateCbMealUnderOkunus(it)
            }
        }

        // Reciter; the service saves the choice as selected_reciter_id
        item {
            SettingsSectionTitle(Localization.getString("reciter_selection", currentLang), highlightColor)
        }
        // Selection compares ids with the service's current reciter, and a tap hands the reciter
        // to setReciter.
        items(QuranRepository.getReciters()) { reciter ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = reciter.id == currentReciter.id,
                        onClick = { audioService.setReciter(reciter) },
                        role = Role.RadioButton
                    )
                    .padding(horizontal = 14.dp, vertical = 2.dp)
                    .testTag("reciter_${reciter.id}"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null, so the row's selectable takes the tap and the whole row acts as
                // one radio target.
                RadioButton(
                    selected = reciter.id == currentReciter.id,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(selectedColor = highlightColor)
                )
                Spacer(Modifier.width(10.dp))
                // Weight 1 gives the names all the width left after the radio button.
                Column(modifier = Modifier.weight(1f)) {
                    Text(reciter.nameTurkish, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Text(reciter.nameArabic, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }

        // Location: country, then city
        item {
            SettingsSectionTitle(Localization.getString("select_location", currentLang), highlightColor)
            SettingsValueRow(
                tag = "location_country",
                label = Localization.getString("country", currentLang),
                value = appState.country,
                accentColor = highlightColor
            ) {
                // The country list is read when the row is tapped. onSelect does not save
                // anything: it replaces the slot with that country's city dialog. The slot was
                // already emptied by the dismiss that runs first, so this assignment is the one
                // that stays.
                val countries = PrayerTimesCalculator.getCountries()
                openDialog = RadioOptionDialog(
                    title = Localization.getString("country", currentLang),
                    options = countries,
                    selectedIndex = countries.indexOf(appState.country),
                    onSelect = { openDialog = cityDialog(countries[it]) }
                )
            }
            SettingsValueRow(
                tag = "location_city",
                label = Localization.getString("city", currentLang),
                value = appState.city,
                accentColor = highlightColor
            ) {
                // Lists the cities of the stored country. The country stays as it is unless
                // changed through the country row.
                openDialog = cityDialog(appState.country)
            }
        }

        // Offline audio: total size, the current reciter's downloaded surahs, clear all
        item {
            SettingsSectionTitle(offlineAudioTitle, highlightColor)
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 pushes the Clear All button to the end of the row.
                Text(
                    text = totalAudioSize,
                    modifier = Modifier.weight(1f).testTag("offline_audio_size"),
                    fontWeight = FontWeight.Bold
                )
                OutlinedButton(
                    onClick = {
                        QuranAudioDownloadManager.clearAllDownloadedAudio(context)
                        audioRefresh++
                    },
                    modifier = Modifier.testTag("offline_audio_clear_all")
                ) {
                    Text(clearAllLabel, color = highlightColor)
                }
            }
        }
        // One row per downloaded surah of the current reciter. No key is given, so rows are
        // identified by position.
        items(downloadedSurahIds) { surahId ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTag("downloaded_surah_$surahId"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A surah id the repository does not know shows only its number, for example "115.
                // ".
                val surahName = QuranRepository.getSurahById(surahId)?.getLocalizedName(currentLang) ?: ""
                Text("$surahId. $surahName", modifier = Modifier.weight(1f), fontSize = 14.sp)
                // The deletion passes the current reciter id, so only that reciter's copy of the
                // surah is removed.
                IconButton(
                    onClick = {
                        QuranAudioDownloadManager.deleteDownloadedSurah(context, currentReciter.id, surahId)
                        audioRefresh++
                    },
                    modifier = Modifier.testTag("delete_surah_$surahId")
                ) {
                    Icon(Icons.Default.Delete, contentDescription = null, tint = Color(0xFFC62828))
                }
            }
        }

        // App info
        item {
            SettingsSectionTitle(Localization.getString("app_info", currentLang), highlightColor)
            // Shown as the app name followed by "v" and BuildConfig.VERSION_NAME.
            Text(
                text = "${Localization.getString("appName", currentLang)} v${BuildConfig.VERSION_NAME}",
                modifier = Modifier.padding(horizontal = 16.dp).testTag("app_version"),
                fontWeight = FontWeight.Medium
            )
            Text(
                text = Localization.getString("copyright", currentLang),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }

    // Composed whenever the slot holds a dialog; onDismiss empties the slot, which removes the
    // dialog.
    openDialog?.let { dialog ->
        RadioOptionAlertDialog(dialog, highlightColor, currentLang) { openDialog = null }
    }
}

/**
 * A section heading in the colour passed as primaryColor; the 18dp top gap separates the sections.
 */
@Composable
private fun SettingsSectionTitle(title: String, primaryColor: Color) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 18.dp, bottom = 6.dp),
        color = primaryColor,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * A label with its current value; tapping it opens the value's dialog.
 */
@Composable
private fun SettingsValueRow(tag: String, label: String, value: String, accentColor: Color, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .testTag(tag),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, modifier = Modifier.weight(1f), fontSize = 14.sp)
        Text(value, color = accentColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Only the Checkbox reacts to taps; the label beside it does not.
 */
@Composable
private fun SettingsCheckboxRow(tag: String, label: String, checked: Boolean, primaryColor: Color, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.testTag(tag),
            colors = CheckboxDefaults.colors(checkedColor = primaryColor)
        )
        Text(label, fontSize = 14.sp)
    }
}

/**
 * Shows a RadioOptionDialog as an AlertDialog of radio buttons. Choosing an option closes the
 * dialog first, so onSelect may open another one.
 */
@Composable
private fun RadioOptionAlertDialog(dialog: RadioOptionDialog, primaryColor: Color, currentLang: AppLanguage, onDismiss: () -> Unit) {
    // The option column scrolls, so long country and city lists fit inside the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(dialog.title) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // Each option calls onDismiss before onSelect. In the reverse order, the dismiss
                // would clear a dialog that onSelect had just put in the slot.
                dialog.options.forEachIndexed { index, option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = index == dialog.selectedIndex,
                                onClick = {
                                    onDismiss()
                                    dialog.onSelect(index)
                                },
                                role = Role.RadioButton
                            )
                            .padding(vertical = 6.dp)
                            .testTag("radio_option_$index"),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Marked only when index equals selectedIndex, so a selectedIndex of -1
                        // marks nothing.
                        RadioButton(
                            selected = index == dialog.selectedIndex,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(selectedColor = primaryColor)
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(option, fontSize = 14.sp)
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.testTag("radio_dialog_cancel")) {
                // There is no confirm button. Choosing an option is the confirmation, and Cancel
                // only dismisses.
                Text(Localization.getString("cancel", currentLang), color = primaryColor)
            }
        }
    )
}
