/*
 * Shows a searchable list of either all surahs or all juzs, chosen by a two-tab selector, and
 * highlights the entry matching the user's last reading position. The language and colors come
 * from AppSettings.state, and the last-read rows come from two LastReadDao flows that are
 * collected as Compose state. The same search text filters whichever list is visible through
 * SearchUtils. A tap reports through onSurahSelected as (surahId, false, 1) for a surah or (first
 * surah of the juz, true, juzNumber) for a juz. SurahItemRow and JuzItemRow draw one entry each,
 * including the red "last read" badge.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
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

import com.example.audio.QuranAudioService
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.LastReadDao
import com.example.data.Localization
import com.example.data.QuranRepository
import com.example.model.JuzInfo
import com.example.model.Surah
import com.example.util.SearchUtils

/**
 * Without a lastReadDao, both last-read values fall back to a remembered state holding null, so no
 * row is highlighted. onSurahSelected and onBackClick default to no-ops, so the screen also
 * renders with no navigation wired up.
 */
@Composable
fun SurahListScreen(
    audioService: QuranAudioService,
    lastReadDao: LastReadDao? = null,
    onSurahSelected: (Int, Boolean, Int) -> Unit = { _, _, _ -> },
    onBackClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Only 0 and 1 are ever assigned. This value picks the list branch below and indexes
    // tabPositions for the indicator.
    var selectedTab by remember { mutableIntStateOf(0) } // 0 for Sure, 1 for Cüz
    // Kept across tab switches, so a query typed on the surah tab also filters the juz tab until
    // it is cleared.
    var searchQuery by remember { mutableStateOf("") }

    // Collecting the settings flow recomposes the whole screen when the language or theme colors
    // change, which relocalizes every label and row.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor

    // collectAsState starts from null, so the highlight appears only after the DAO flow emits its
    // first row. Rows read from it expose surahId and verseNumber.
    val lastReadSurah by lastReadDao?.getLastReadSurah()?.collectAsState(null) ?: remember { mutableStateOf(null) }
    // Juz rows are matched later by juzNumber, and their verseNumber is a juz-relative index
    // rather than a verse within a surah.
    val lastReadJuz by lastReadDao?.getLastReadJuz()?.collectAsState(null) ?: remember { mutableStateOf(null) }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
            .testTag("surah_list_screen")
    ) {
        // Below 360dp of available width, the header uses 6dp vertical padding and an 18sp title
        // instead of 8dp and 20sp.
        val isUltraCompact = maxWidth < 360.dp

        Column(
            modifier = Modifier
                .fillMaxSize()
                .widthIn(max = 768.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Dynamic Compact Top Header
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(primaryColor)
                    .padding(horizontal = 12.dp, vertical = if (isUltraCompact) 6.dp else 8.dp)
            ) {
                // The back arrow's content description is localized so accessibility services read
                // it in the current language.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack, 
                            contentDescription = Localization.getString("back", currentLang), 
                            tint = Color.White
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = Localization.getString("quran", currentLang),
                        color = Color.White,
                        fontSize = if (isUltraCompact) 18.sp else 20.sp,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }

            // Surah vs Cüz Selector Tabs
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
                // The counts 114 and 30 are fixed text in the label. They do not shrink when the
                // search filters the list.
                Tab(
                    selected = selectedTab == 0,
                    onClick = { selectedTab = 0 },
                    text = {
                        Text(
                            text = "${Localization.getString("surahs", currentLang)} (114)",
                            color = if (selectedTab == 0) accentColor else Color.White.copy(alpha = 0.8f),
                            fontWeight = FontWeight.Bold
                        )
                    }
                )
                Tab(
                    selected = selectedTab == 1,
                    onClick = { selectedTab = 1 },
                    text = {
                        Text(
                            text = "${Localization.getString("juzs", currentLang)} (30)",
                            color = if (selectedTab == 1) accentColor else Color.White.copy(alpha = 0.8f),
                            fontWeight = FontWeight.Bold
                        )
                    }
                )
            }

            // Dynamic Surah search box
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF5F5F5))
                    .padding(10.dp)
            ) {
                // Each keystroke replaces searchQuery, which recomposes the screen and refilters
                // the active list on the next pass.
                OutlinedTextField(
                    value = searchQuery,
                    onValueChange = { searchQuery = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .testTag("surah_search_input"),
                    placeholder = {
                        Text(
                            text = Localization.getString("search_placeholder", currentLang),
                            fontSize = 14.sp
                        )
                    },
                    leadingIcon = {
                        Icon(Icons.Default.Search, contentDescription = null, tint = primaryColor)
                    },
                    trailingIcon = {
                        if (searchQuery.isNotEmpty()) {
                            // Only shown while the query is non-empty. Tapping it resets the
                            // query, so the full unfiltered list returns.
                            IconButton(onClick = { searchQuery = "" }) {
                                Text("✕", fontSize = 16.sp)
                            }
                        }
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(6.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        focusedBorderColor = primaryColor,
                        unfocusedBorderColor = Color.LightGray
                    )
                )
            }

            // List content
            if (selectedTab == 0) {
                // Surah List
                val surahs = QuranRepository.getSurahs().filter { SearchUtils.matchesSurah(it, searchQuery) }
                // The filtered list is rebuilt on every recomposition of this branch. The 90dp
                // bottom padding keeps the last rows scrollable clear of the screen's lower edge.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 90.dp)
                ) {
                    // Items are keyed by their position in the filtered list, since no key is
                    // passed. The index is used only to look the surah up again.
                    items(surahs.indices.toList()) { index ->
                        val surah = surahs[index]
                        // When no last-read row exists, lastReadSurah?.surahId is null and never
                        // equals a surah id, so every row stays unhighlighted.
                        val isSurahLastRead = lastReadSurah?.surahId == surah.id
                        // The verse is passed only for the matching row. SurahItemRow therefore
                        // draws the badge on at most that one row.
                        SurahItemRow(
                            surah = surah,
                            isLastRead = isSurahLastRead,
                            lastReadVerse = if (isSurahLastRead) lastReadSurah?.verseNumber else null,
                            currentLang = currentLang,
                            primaryColor = primaryColor,
                            onSurahClick = {
                                // Opens the surah in surah mode; the reader itself resumes at
                                // the verse stored in last_read row 1.
                                onSurahSelected(surah.id, false, 1)
                            }
                        )
                        // Each row is followed by a thin light divider, including the final row.
                        HorizontalDivider(color = Color(0xFFF0F0F0), thickness = 0.5.dp)
                    }
                }
            } else {
                // Cüz List
                val juzList = QuranRepository.getJuzList().filter { SearchUtils.matchesJuz(it, searchQuery) }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 90.dp)
                ) {
                    // As in the surah list, items are addressed by index within the filtered juz
                    // list.
                    items(juzList.indices.toList()) { index ->
                        val juz = juzList[index]
                        // Row 2 of last_read is matched by its juz number.
                        val isJuzLastRead = lastReadJuz?.juzNumber == juz.juzNumber
                        
                        // These defaults reach JuzItemRow for rows that are not last read, but it
                        // shows the badge only when lastReadVerse is non-null, so they go unused
                        // there.
                        var lastReadSurahName = juz.startSurahName
                        var lastReadVerseNum: Int? = null
                        // This converts the stored juz-relative index into a surah name and verse
                        // number for the badge. For example, if surahVerseAt returns the pair (2,
                        // 146), the badge shows verse 146 under surah 2's localized name.
                        if (isJuzLastRead) {
                            // A missing verse number counts as index 1, which resolves to the
                            // first surah in surahMap; the badge shows that surah's verse number.
                            val juzVerseIndex = lastReadJuz?.verseNumber ?: 1
                            // The surah that holds this juz-relative verse index, and its verse.
                            val surahVerse = juz.surahVerseAt(juzVerseIndex)
                            // When surahVerseAt yields null, the badge shows the raw juz-relative
                            // index itself as the verse number.
                            lastReadVerseNum = surahVerse?.second ?: juzVerseIndex
                            // Falls back to the juz's start surah name when the index runs past
                            // the juz's end or getSurahById returns null, so the badge is never
                            // left without a name.
                            lastReadSurahName = surahVerse?.let { QuranRepository.getSurahById(it.first)?.getLocalizedName(currentLang) } ?: juz.startSurahName
                        }

                        // lastReadVerse is non-null only on the matching juz, which is what makes
                        // the badge appear on that single row.
                        JuzItemRow(
                            juz = juz,
                            isLastRead = isJuzLastRead,
                            lastReadSurahName = lastReadSurahName,
                            lastReadVerse = lastReadVerseNum,
                            currentLang = currentLang,
                            primaryColor = primaryColor,
                            onJuzClick = {
                                // Opens this juz in juz mode at its first surah; the reader
                                // itself resumes at the verse stored in last_read row 2.
                                val firstEntrySurahId = juz.surahMap.keys.first()
                                onSurahSelected(firstEntrySurahId, true, juz.juzNumber)
                            }
                        )
                        // Uses the same divider style as the surah list, so both tabs look alike.
                        HorizontalDivider(color = Color(0xFFF0F0F0), thickness = 0.5.dp)
                    }
                }
            }
        }
    }
}

/**
 * Draws one surah entry. It builds a language-specific title and page label and, when isLastRead
 * is set and a verse is given, a red badge naming that verse. A tap anywhere on the row calls
 * onSurahClick.
 */
@Composable
fun SurahItemRow(
    surah: Surah,
    isLastRead: Boolean = false,
    lastReadVerse: Int? = null,
    currentLang: AppLanguage = AppLanguage.TR,
    primaryColor: Color = Color(0xFF00695C),
    onSurahClick: () -> Unit
) {
    // DE shows the English name with its English meaning, EN shows the English name alone, and
    // every other language shows the Turkish and Arabic names.
    val displayTitle = when (currentLang) {
        AppLanguage.DE -> "${surah.id} - ${surah.nameEnglish} (${surah.meaningEnglish})"
        AppLanguage.EN -> "${surah.id} - ${surah.nameEnglish}"
        else -> "${surah.id} - ${surah.nameTurkish} - ${surah.nameArabic}"
    }

    // The page label is localized by hand here rather than through Localization.
    val pageText = when (currentLang) {
        AppLanguage.DE -> "Seite ${surah.pageNumber}"
        AppLanguage.EN -> "Page ${surah.pageNumber}"
        else -> "Sayfa ${surah.pageNumber}"
    }

    // clickable comes before padding, so the tappable area includes the 16dp and 12dp padding
    // around the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSurahClick() }
            .background(if (isLastRead) Color(0xFFFFEBEE) else Color.Transparent)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag("surah_item_${surah.id}"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column all remaining width, which pins the chevron to the row's
        // end even for long titles.
        Column(modifier = Modifier.weight(1f)) {
            // For example, with EN, id 2 and page 2, this reads "2 - <nameEnglish> - Page 2". A
            // last-read row switches to dark red and bold.
            Text(
                text = "$displayTitle - $pageText",
                color = if (isLastRead) Color(0xFFB71C1C) else Color(0xFF222222),
                fontSize = 15.sp,
                fontWeight = if (isLastRead) FontWeight.Bold else FontWeight.Medium
            )

            // Both conditions are needed. A last-read row whose stored verse is null keeps its red
            // title but shows no badge.
            if (isLastRead && lastReadVerse != null) {
                Spacer(modifier = Modifier.height(4.dp))
                // Kaldiginiz yer badge
                Surface(
                    shape = RoundedCornerShape(4.dp),
                    color = Color(0xFFD32F2F)
                ) {
                    // Only the language prefix changes between labels, and the verse number is
                    // appended unchanged.
                    val badgeLabel = when (currentLang) {
                        AppLanguage.DE -> "📌 HIER GEBLIEBEN: Vers $lastReadVerse"
                        AppLanguage.EN -> "📌 LAST READ: Verse $lastReadVerse"
                        else -> "📌 KALDIĞINIZ YER: Âyet $lastReadVerse"
                    }
                    Text(
                        text = badgeLabel,
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        // The chevron is decorative, with no content description. It turns red on the last-read
        // row to match the badge.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (isLastRead) Color(0xFFD32F2F) else primaryColor
        )
    }
}

/**
 * Draws one juz entry. It builds a localized title from the juz number and its start and end surah
 * names and, for the last-read juz, a badge naming the surah and verse computed by
 * SurahListScreen. A tap anywhere on the row calls onJuzClick.
 */
@Composable
fun JuzItemRow(
    juz: JuzInfo,
    isLastRead: Boolean = false,
    lastReadSurahName: String? = null,
    lastReadVerse: Int? = null,
    currentLang: AppLanguage = AppLanguage.TR,
    primaryColor: Color = Color(0xFF00695C),
    onJuzClick: () -> Unit
) {
    // EN and DE describe the span from start surah to end surah. Other languages show only the
    // start surah with "Sûresi" and the juz's Arabic name.
    val defaultSurahNames = when (currentLang) {
        AppLanguage.EN -> "${juz.startSurahName} to ${juz.endSurahName}"
        AppLanguage.DE -> "${juz.startSurahName} bis ${juz.endSurahName}"
        else -> "${juz.startSurahName} Sûresi - ${juz.nameArabic}"
    }

    // For example, juz 3 in EN produces "Juz 3 - <start> to <end>".
    val displayTitle = when (currentLang) {
        AppLanguage.EN -> "Juz ${juz.juzNumber} - $defaultSurahNames"
        AppLanguage.DE -> "Teil / Juz ${juz.juzNumber} - $defaultSurahNames"
        else -> "${juz.juzNumber}. Cüz - $defaultSurahNames"
    }

    // Padding is applied after clickable and testTag, so both the tap target and the tagged node
    // cover the padded area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onJuzClick() }
            .background(if (isLastRead) Color(0xFFFFEBEE) else Color.Transparent)
            .testTag("juz_item_${juz.juzNumber}")
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // As in SurahItemRow, the weighted column keeps the chevron at the trailing edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = displayTitle,
                color = if (isLastRead) Color(0xFFB71C1C) else Color(0xFF222222),
                fontSize = 15.sp,
                fontWeight = if (isLastRead) FontWeight.Bold else FontWeight.Medium
            )

            // The surah name is not part of this check, so a badge can still appear when
            // lastReadSurahName is null.
            if (isLastRead && lastReadVerse != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Surface(
                    shape = RoundedCornerShape(4.dp),
                    color = Color(0xFFD32F2F)
                ) {
                    // A null name becomes an empty string. The EN badge then reads "📌 LAST READ:
                    // Verse 5", with a doubled space.
                    val surahLabel = lastReadSurahName ?: ""
                    // The surah name sits between the localized prefix and the verse word in all
                    // three variants.
                    val badgeLabel = when (currentLang) {
                        AppLanguage.EN -> "📌 LAST READ: $surahLabel Verse $lastReadVerse"
                        AppLanguage.DE -> "📌 HIER GEBLIEBEN: $surahLabel Vers $lastReadVerse"
                        else -> "📌 KALDIĞINIZ YER: $surahLabel Âyet $lastReadVerse"
                    }
                    Text(
                        text = badgeLabel,
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        // Same chevron treatment as SurahItemRow: red on the last-read juz, otherwise the theme's
        // primary color.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (isLastRead) Color(0xFFD32F2F) else primaryColor
        )
    }
}
