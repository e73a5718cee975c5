/*
 * Shows a scrollable, searchable list of prayer surahs and supplications from NamazSureleriData.
 * Each entry is drawn as a card with the Arabic text, a transliteration and a translation in the
 * app language. NamazSureleriScreen reads the language and colours from AppSettings.state and
 * keeps the selected tab and search text as local state. It recomputes the filtered list whenever
 * either of those or the language changes, then hands each item to NamazItemCard. The card picks
 * the translation with a Turkish fallback and offers copy and share buttons. For items that carry
 * a surah id it also shows a play button that calls back into the screen's
 * onNavigateToSurahDetail.
 */
package com.example.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import com.example.audio.QuranAudioService
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.Localization
import com.example.data.NamazCategory
import com.example.data.NamazItem
import com.example.data.NamazSureleriData
import com.example.ui.theme.highlightColor

/**
 * Lays out the header, search field and category tabs as the first three LazyColumn items, so they
 * scroll away with the cards. The filtered items follow, one NamazItemCard each.
 */
@Composable
fun NamazSureleriScreen(
    audioService: QuranAudioService,
    initialTabIndex: Int = 0,
    onBackClick: () -> Unit,
    onNavigateToSurahDetail: (Int) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Collecting the settings flow as state makes any change to language or colours recompose the
    // whole screen, which refreshes every localized string and tint below.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor

    // The remember has no key, so initialTabIndex is read only on first composition. Passing a
    // different value later does not move the selection; after that only tab clicks change it.
    var selectedTabIndex by remember { mutableIntStateOf(initialTabIndex) }
    var searchQuery by remember { mutableStateOf("") }

    // The order of this list is the tab order: tab index 0, 1 and 2 map to ALL, DUA and SURAH in
    // both the filter and the tab row.
    val categories = listOf(NamazCategory.ALL, NamazCategory.DUA, NamazCategory.SURAH)
    // An index outside 0..2, for example an initialTabIndex of 5, filters as ALL rather than
    // failing the list lookup.
    val currentCategory = if (selectedTabIndex in categories.indices) categories[selectedTabIndex] else NamazCategory.ALL

    // The filter result is cached until the tab index, the query or the language changes.
    // currentCategory is derived from the tab index, so the cache never goes stale on category.
    val filteredList = remember(selectedTabIndex, searchQuery, currentLang) {
        NamazSureleriData.items.filter { item ->
            val matchesCategory = currentCategory == NamazCategory.ALL || item.category == currentCategory
            // A blank query, including one of only spaces, matches every item. Otherwise the raw
            // query, untrimmed, is a case-insensitive substring test over seven fields in all
            // languages, whichever language is active. For example, "ab" matches an item whose
            // transliteration contains "AB" even while the UI is in French.
            val matchesQuery = searchQuery.isBlank() || 
                               item.titleTurkish.contains(searchQuery, ignoreCase = true) ||
                               item.titleArabic.contains(searchQuery, ignoreCase = true) ||
                               item.transliteration.contains(searchQuery, ignoreCase = true) ||
                               item.turkishMeaning.contains(searchQuery, ignoreCase = true) ||
                               item.germanMeaning.contains(searchQuery, ignoreCase = true) ||
                               item.englishMeaning.contains(searchQuery, ignoreCase = true) ||
                               item.frenchMeaning.contains(searchQuery, ignoreCase = true)
            
            // An item is kept only if it passes both the category test and the query test. Under
            // ALL, only the query decides.
            matchesCategory && matchesQuery
        }
    }

    // Localized headers
    val screenTitle = when (currentLang) {
        AppLanguage.TR -> "Namaz Sûreleri & Duaları"
        AppLanguage.DE -> "Gebets-Suren & Bittgebete"
        AppLanguage.EN -> "Prayer Surahs & Supplications"
        AppLanguage.FR -> "Sourates & Invocations de Prière"
    }

    val searchPlaceholder = when (currentLang) {
        AppLanguage.TR -> "Sure veya dua ara..."
        AppLanguage.DE -> "Sure oder Bittgebet suchen..."
        AppLanguage.EN -> "Search surah or supplication..."
        AppLanguage.FR -> "Rechercher sourate ou invocation..."
    }

    val subTitle = when (currentLang) {
        AppLanguage.TR -> "Tam Metin • Arapça • Latince Okunuş • Meâl"
        AppLanguage.DE -> "Volltext • Arabisch • Umschrift • Übersetzung"
        AppLanguage.EN -> "Full Text • Arabic • Transliteration • Translation"
        AppLanguage.FR -> "Texte Intégral • Arabe • Phonétique • Traduction"
    }

    // The 100dp bottom content padding leaves empty space after the last card. The test tag is
    // what UI tests use to locate the screen.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .testTag("namaz_sureleri_screen"),
        contentPadding = PaddingValues(bottom = 100.dp)
    ) {
        // Top Header with Back Button
        item {
            // The header band is filled with the user-selected primary colour. White text and
            // icons on it do not change with the theme.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(primaryColor)
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Back handling is left entirely to the caller; the screen keeps no navigation
                    // state of its own.
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = Localization.getString("back", currentLang),
                            tint = Color.White
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The explicit fontSize of 19sp overrides the size that comes from the
                        // titleLarge style.
                        Text(
                            text = screenTitle,
                            color = Color.White,
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.Bold,
                            fontSize = 19.sp
                        )
                        // The subtitle uses the accent colour so it stands apart from the white
                        // title on the primary-coloured band.
                        Text(
                            text = subTitle,
                            color = accentColor,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }

        // Search field (Text box of namaz sureleri screen)
        item {
            // Every keystroke writes searchQuery, which is one of the filter's remember keys, so
            // the list re-filters on each character typed.
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                placeholder = { Text(text = searchPlaceholder, fontSize = 14.sp) },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null,
                        tint = primaryColor
                    )
                },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = primaryColor,
                    unfocusedBorderColor = Color.Gray.copy(alpha = 0.4f)
                )
            )
        }

        // Tabs for Categories
        item {
            // The indicator is positioned from tabPositions at selectedTabIndex, so the selected
            // index and the tab count must stay in step with the categories list.
            ScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                containerColor = Color.Transparent,
                contentColor = primaryColor,
                edgePadding = 14.dp,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                        height = 3.dp,
                        color = accentColor
                    )
                }
            ) {
                // The tab label comes from the category's own per-language label field, not from
                // Localization.
                categories.forEachIndexed { index, cat ->
                    val catName = when (currentLang) {
                        AppLanguage.TR -> cat.labelTr
                        AppLanguage.DE -> cat.labelDe
                        AppLanguage.EN -> cat.labelEn
                        AppLanguage.FR -> cat.labelFr
                    }
                    // Clicking a tab changes selectedTabIndex, which re-keys the filter and
                    // restyles the tabs. The testTag index matches the position in categories.
                    Tab(
                        selected = selectedTabIndex == index,
                        onClick = { selectedTabIndex = index },
                        modifier = Modifier.testTag("namaz_tab_$index"),
                        text = {
                            Text(
                                text = catName,
                                fontSize = 13.sp,
                                fontWeight = if (selectedTabIndex == index) FontWeight.Bold else FontWeight.Normal,
                                color = if (selectedTabIndex == index) appState.highlightColor else Color.Gray
                            )
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }

        // List of Namaz Sureleri & Dualar (Liste)
        items(filteredList, key = { it.id }) { item ->
            NamazItemCard(
                item = item,
                primaryColor = primaryColor,
                accentColor = accentColor,
                currentLang = currentLang,
                onPlayClick = {
                    item.surahIdForAudio?.let { onNavigateToSurahDetail(it) }
                }
            )
        }
    }
}

/**
 * Renders one item as a card: a title row with action buttons, then the Arabic, pronunciation and
 * meaning sections. The copied and shared text is built from the same localized headers shown on
 * the card.
 */
@Composable
fun NamazItemCard(
    item: NamazItem,
    primaryColor: Color,
    accentColor: Color,
    currentLang: AppLanguage,
    onPlayClick: () -> Unit
) {
    // The context is captured during composition because the click handlers need it for the
    // clipboard service, the toast and starting the share chooser.
    val context = LocalContext.current
    // Only Turkish has no fallback. The other languages use turkishMeaning when their field is
    // exactly empty; a field of only spaces is shown as it is. For example, with EN selected and
    // englishMeaning "", the card shows the Turkish meaning under the English header.
    val translationText = when (currentLang) {
        AppLanguage.TR -> item.turkishMeaning
        AppLanguage.DE -> item.germanMeaning.ifEmpty { item.turkishMeaning }
        AppLanguage.EN -> item.englishMeaning.ifEmpty { item.turkishMeaning }
        AppLanguage.FR -> item.frenchMeaning.ifEmpty { item.turkishMeaning }
    }

    val meaningHeader = when (currentLang) {
        AppLanguage.TR -> "🇹🇷 Türkçe Meâli & Anlamı:"
        AppLanguage.DE -> "🇩🇪 Deutsche Übersetzung:"
        AppLanguage.EN -> "🇬🇧 English Meaning:"
        AppLanguage.FR -> "🇫🇷 Traduction Française:"
    }

    val pronunciationHeader = when (currentLang) {
        AppLanguage.TR -> "📖 Latince Okunuşu:"
        AppLanguage.DE -> "📖 Aussprache / Umschrift:"
        AppLanguage.EN -> "📖 Transliteration:"
        AppLanguage.FR -> "📖 Transcription Phonétique:"
    }

    // The footer is appended to both the copied and the shared text, never to what is displayed on
    // the card.
    val shareUrl = "https://downloads.example/Offline-Kuran-26.apk"
    val shareFooter = "📱 Offline - Kuran 26 - $shareUrl"

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .border(1.dp, Color(0xFFEEEEEE), RoundedCornerShape(14.dp)),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            // Header: Title + Actions (Play, Copy, Share)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title column all the width the action icons leave, so long
                // titles wrap instead of pushing the buttons off the card.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = item.titleTurkish,
                        color = primaryColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The description line is skipped for an empty string, so items without one
                    // take no extra height.
                    if (item.description.isNotEmpty()) {
                        Text(
                            text = item.description,
                            color = Color(0xFF666666),
                            fontSize = 11.sp,
                            lineHeight = 15.sp
                        )
                    }
                }

                // Action Icons
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The play button appears only when surahIdForAudio is set. This mirrors the
                    // null check in the screen's onPlayClick, which otherwise would do nothing.
                    if (item.surahIdForAudio != null) {
                        IconButton(
                            onClick = onPlayClick,
                            modifier = Modifier.size(34.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Default.PlayArrow,
                                contentDescription = "Dinle",
                                tint = primaryColor
                            )
                        }
                    }
                    
                    // Copy to clipboard action (Copy)
                    IconButton(
                        onClick = {
                            val clipboardText = "📖 ${item.titleTurkish}\n\n${item.arabicText}\n\n$pronunciationHeader\n${item.transliteration}\n\n$meaningHeader\n$translationText\n\n$shareFooter"
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText(item.titleTurkish, clipboardText)
                            clipboard.setPrimaryClip(clip)
                            Toast.makeText(context, "${item.titleTurkish} kopyalandı", Toast.LENGTH_SHORT).show()
                        },
                        modifier = Modifier.size(34.dp).testTag("copy_button_${item.id}")
                    ) {
                        // The copy handler above builds the text in this order: title, Arabic
                        // text, pronunciation header with transliteration, meaning header with
                        // translation, then the footer. It stores that as a plain-text clip
                        // labelled with the Turkish title and shows a Turkish toast whatever the
                        // current language is. The share handler below builds the identical
                        // string.
                        Icon(
                            imageVector = Icons.Default.ContentCopy,
                            contentDescription = "Kopyala",
                            tint = primaryColor
                        )
                    }

                    // Share Full content action (Share)
                    IconButton(
                        onClick = {
                            val shareText = "📖 ${item.titleTurkish}\n\n${item.arabicText}\n\n$pronunciationHeader\n${item.transliteration}\n\n$meaningHeader\n$translationText\n\n$shareFooter"
                            val sendIntent = Intent().apply {
                                // ACTION_SEND with a text/plain type and EXTRA_TEXT is the
                                // standard plain-text share. Wrapping it in createChooser shows
                                // the app picker on every share, with the Turkish title as the
                                // chooser heading.
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, shareText)
                                type = "text/plain"
                            }
                            val shareIntent = Intent.createChooser(sendIntent, item.titleTurkish)
                            context.startActivity(shareIntent)
                        },
                        modifier = Modifier.size(34.dp).testTag("share_button_${item.id}")
                    ) {
                        Icon(
                            imageVector = Icons.Default.Share,
                            contentDescription = "Paylaş",
                            tint = primaryColor
                        )
                    }
                }
            }

            // Divider line
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 10.dp),
                color = Color(0xFFF0F0F0)
            )

            // Arabic Text Section
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF7FAF8))
                    .padding(12.dp)
            ) {
                // Filling the width and aligning to End pushes the Arabic text against the
                // trailing edge. A 36sp line height on 21sp text gives about 1.7 times the font
                // size between lines.
                Text(
                    text = item.arabicText,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF1B3828),
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                    lineHeight = 36.sp
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Pronunciation / Transliteration Section
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFFFFDF5))
                    .border(1.dp, accentColor.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
                    .padding(10.dp)
            ) {
                // This is the same pronunciationHeader string that goes into the copied and shared
                // text, so the card and the exported text stay in one wording.
                Text(
                    text = pronunciationHeader,
                    color = primaryColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = item.transliteration,
                    color = Color(0xFF2C3E35),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 20.sp
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Meaning/Translation Section
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFFAFAFA))
                    .padding(10.dp)
            ) {
                // The meaning header and the text below it both follow currentLang. The header
                // therefore names the selected language even when translationText has fallen back
                // to Turkish.
                Text(
                    text = meaningHeader,
                    color = primaryColor,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(2.dp))
                // This shows the same translationText used in the copy and share strings,
                // including its Turkish fallback.
                Text(
                    text = translationText,
                    color = Color(0xFF333333),
                    fontSize = 13.sp,
                    lineHeight = 19.sp
                )
            }
        }
    }
}
