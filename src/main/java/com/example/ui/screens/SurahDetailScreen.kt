/*
 * Loads the verses of a surah or a juz into a flat list of rows and shows them as VerseCards in a
 * LazyColumn. The last read position goes to LastReadDao, in row 1 for surahs and row 2 for juzs.
 * A LaunchedEffect builds the rows and finds the stored position, and a second effect scrolls
 * there once the rows exist. A DisposableEffect puts a listener on the audio service that scrolls
 * to and saves each verse played. In surah mode, SurahDownloadRow drives QuranAudioDownloadManager
 * for the selected reciter, and VerseCard toggles bookmarks through BookmarkDao.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import com.example.audio.QuranAudioDownloadManager
import com.example.audio.QuranAudioService
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.BookmarkDao
import com.example.data.BookmarkEntity
import com.example.data.LastReadDao
import com.example.data.LastReadEntity
import com.example.data.Localization
import com.example.data.QuranApiService
import com.example.data.QuranRepository
import com.example.model.Surah
import com.example.model.Verse
import com.example.model.VerseRange

/**
 * The reader: one surah, or in juz mode the verses of one juz over its surahs under a heading per
 * surah. Verses come from the memory cache, else the verse hosts, else the verses stored in the
 * app. The verse read (tapped) or played is saved as the last read position, and opening the same
 * surah or juz again scrolls to it.
 */
@Composable
fun SurahDetailScreen(
    surahId: Int,
    isJuzMode: Boolean,
    juzNumber: Int,
    audioService: QuranAudioService,
    bookmarkDao: BookmarkDao,
    lastReadDao: LastReadDao,
    onGoBack: () -> Unit
) {
    // Re-read on every settings change, so colours, font, translation and layout flags update in
    // open cards.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // An unknown surah id falls back to the first surah instead of failing.
    val surah = QuranRepository.getSurahById(surahId) ?: QuranRepository.getSurahs().first()
    // juzNumber counts from 1. A number outside the list gives a null juz, and the title and
    // ranges then fall back to the surah.
    val juz = if (isJuzMode) QuranRepository.getJuzList().getOrNull(juzNumber - 1) else null
    // Surah id to the verses shown from it: the whole surah, or each surah's part of the juz.
    val ranges = juz?.surahMap ?: mapOf(surah.id to VerseRange(1, surah.totalVerses))

    // One row per verse, in juz mode also one heading row (verse null) before each surah's verses.
    // Null while the verses load.
    var rows by remember(surahId, isJuzMode, juzNumber) { mutableStateOf<List<Pair<Surah, Verse?>>?>(null) }
    // The row of the stored last read verse, scrolled to once the list is shown; -1 for none.
    var startIndex by remember(surahId, isJuzMode, juzNumber) { mutableIntStateOf(-1) }

    // Last read row 2 counts a juz's verses from 1 over all its surahs, as SurahListScreen reads it.
    fun juzIndexOf(verse: Verse): Int {
        // Sums the counts of the surahs before the verse's surah, then adds the verse's offset
        // within its own range. For example, if surah 2's part has a count of 111 and surah 3
        // starts at verse 1, verse 3:5 gives 111 + 5 − 1 + 1 = 116. The loop follows the map's
        // iteration order, so that order must be the reading order.
        var accumulated = 0
        for ((id, range) in ranges) {
            if (id == verse.surahId) return accumulated + verse.verseNumber - range.start + 1
            accumulated += range.count
        }
        // A verse from a surah outside the juz counts as position 1.
        return 1
    }

    // Each mode keeps its own row, 1 or 2. In juz mode the stored verse number is the juz-wide
    // index and juzNumber is the open juz; otherwise both come from the verse.
    fun saveLastRead(verseSurah: Surah, verse: Verse) {
        // NonCancellable: the row is still written when the reader is left right after the tap.
        scope.launch(NonCancellable) {
            lastReadDao.saveLastRead(
                LastReadEntity(
                    id = if (isJuzMode) 2 else 1,
                    surahId = verse.surahId,
                    surahNameTurkish = verseSurah.nameTurkish,
                    verseNumber = if (isJuzMode) juzIndexOf(verse) else verse.verseNumber,
                    pageNumber = verse.pageNumber,
                    juzNumber = if (isJuzMode) juzNumber else verse.juzNumber,
                    isJuzMode = isJuzMode
                )
            )
        }
    }

    // Heading rows have no verse and never match; -1 means the verse is not in this list.
    fun rowIndexOf(loaded: List<Pair<Surah, Verse?>>, verseSurahId: Int, verseNumber: Int): Int =
        loaded.indexOfFirst { it.second?.surahId == verseSurahId && it.second?.verseNumber == verseNumber }

    // Runs again for each new surah, mode or juz. The keyed remembers above reset rows to null on
    // the same change, so the spinner shows while loading.
    LaunchedEffect(surahId, isJuzMode, juzNumber) {
        // For each surah the sources are tried in order: cached copy, network fetch, verses stored
        // in the app. A null from the first two falls through to the next. Only verses inside the
        // surah's range are kept.
        val loaded = ranges.flatMap { (id, range) ->
            val verseSurah = QuranRepository.getSurahById(id) ?: surah
            val verses = QuranApiService.getCachedSurah(id)
                ?: QuranApiService.fetchSurahVerses(id)
                ?: QuranRepository.getVersesForSurah(id)
            // In juz mode a heading row comes before each surah's verses. For example, a juz over
            // two surahs gives heading, verses, heading, verses.
            val heading = if (isJuzMode) listOf(verseSurah to null) else emptyList()
            heading + verses.filter { it.verseNumber in range.start..range.end }.map { verseSurah to it }
        }
        // Reopening the surah or juz of the stored position lands on its verse.
        var index = -1
        if (isJuzMode) {
            // first() takes the stored row once instead of following its later changes.
            val last = lastReadDao.getLastReadJuz().first()
            if (last != null && last.juzNumber == juzNumber) {
                // The stored juz-wide number is turned into a surah id and verse number, which
                // then locate the row.
                juz?.surahVerseAt(last.verseNumber)?.let { (id, verse) -> index = rowIndexOf(loaded, id, verse) }
            }
        } else {
            val last = lastReadDao.getLastReadSurah().first()
            if (last != null && last.surahId == surahId) index = rowIndexOf(loaded, surahId, last.verseNumber)
        }
        // Stays -1 when no stored position matches, and the list then opens at the top.
        startIndex = index
        rows = loaded
    }

    // The reader follows the verse playing, also when continuous playback moves on, and keeps it
    // as the last read position.
    DisposableEffect(rows) {
        // rows is read when the listener runs, so it sees the current list. A verse outside this
        // list is ignored, so playback elsewhere neither scrolls nor saves.
        val listener: (Int, Int) -> Unit = { verseSurahId, verseNumber ->
            val loaded = rows
            val index = if (loaded == null) -1 else rowIndexOf(loaded, verseSurahId, verseNumber)
            if (loaded != null && index >= 0) {
                // The !! holds because rowIndexOf matches only rows that carry a verse.
                saveLastRead(loaded[index].first, loaded[index].second!!)
                scope.launch { listState.animateScrollToItem(index) }
            }
        }
        // The service holds a single listener, so the newest reader replaces any earlier one.
        audioService.onVerseChangedListener = listener
        onDispose {
            // Cleared only if it is still this listener, so a newer reader that has already set
            // its own keeps it.
            if (audioService.onVerseChangedListener === listener) audioService.onVerseChangedListener = null
        }
    }

    val title = if (juz != null) {
        when (currentLang) {
            AppLanguage.TR -> "${juz.juzNumber}. Cüz"
            AppLanguage.DE -> "Teil / Juz ${juz.juzNumber}"
            // English and French share the same label.
            AppLanguage.EN, AppLanguage.FR -> "Juz ${juz.juzNumber}"
        }
    } else {
        "${surah.id}. ${surah.getLocalizedName(currentLang)}"
    }
    // Juz mode shows the juz's Arabic name; surah mode shows the verse count and the surah's
    // Arabic name.
    val subTitle = if (juz != null) juz.nameArabic else "${surah.totalVerses} ${Localization.getString("verses_count", currentLang)} • ${surah.nameArabic}"

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .testTag("surah_detail_screen")
    ) {
        // Header with back button
        ScreenHeader(title = title, onBack = onGoBack, backTag = "surah_detail_back", subtitle = subTitle)

        // Offline audio of this surah, for the selected reciter
        if (!isJuzMode) {
            // Omitted in juz mode, where the list spans several surahs.
            SurahDownloadRow(surah, audioService, primaryColor, currentLang)
        }

        val loaded = rows
        if (loaded == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = primaryColor, modifier = Modifier.testTag("surah_detail_loading"))
            }
        } else {
            // Keyed on the loaded list, so the jump to the stored verse happens once per load, not
            // on each recomposition.
            LaunchedEffect(loaded) {
                if (startIndex >= 0) listState.scrollToItem(startIndex)
            }
            // The 90dp bottom padding keeps the last verse clear of the player bar.
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize().testTag("surah_detail_list"),
                contentPadding = PaddingValues(bottom = 90.dp)
            ) {
                // Rows carry no keys, so the list identifies them by position.
                items(loaded) { (verseSurah, verse) ->
                    if (verse == null) {
                        Text(
                            text = "${verseSurah.id}. ${verseSurah.getLocalizedName(currentLang)} • ${verseSurah.nameArabic}",
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFFF5F5F5))
                                .padding(horizontal = 16.dp, vertical = 10.dp)
                                .testTag("juz_surah_heading_${verseSurah.id}"),
                            color = primaryColor,
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                    } else {
                        // onRead saves this verse as the last read position. onPlay hands the
                        // service only the shown verses of this surah, so in juz mode playback
                        // stays within the juz's part of that surah.
                        VerseCard(
                            verse = verse,
                            verseSurah = verseSurah,
                            bookmarkDao = bookmarkDao,
                            currentLang = currentLang,
                            onRead = { saveLastRead(verseSurah, verse) },
                            onPlay = {
                                // Playing goes on through the verses of this surah shown here.
                                val surahVerses = loaded.mapNotNull { it.second }.filter { it.surahId == verseSurah.id }
                                audioService.playVerse(verse, verseSurah.getLocalizedName(currentLang), verseSurah.totalVerses, surahVerses)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows one of three states for this surah's audio under the current reciter. They are:
 * downloaded, downloading with a verse counter and a bar, or a download button. Under them comes
 * the last error when the surah is neither downloaded nor downloading.
 */
@Composable
private fun SurahDownloadRow(surah: Surah, audioService: QuranAudioService, primaryColor: Color, currentLang: AppLanguage) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val playingInfo by audioService.playingInfo.collectAsState()
    val currentReciter = playingInfo.reciter
    val downloadStates by QuranAudioDownloadManager.downloadStates.collectAsState()
    // Null until this surah has a download state.
    val downloadState = downloadStates[surah.id]
    // Checked on the files again whenever the download state or the reciter changes.
    val isDownloaded = remember(surah.id, currentReciter, downloadState) {
        QuranAudioDownloadManager.isSurahDownloaded(context, currentReciter.id, surah.id, surah.totalVerses)
    }

    val downloadLabel = when (currentLang) {
        AppLanguage.TR -> "Sesi çevrimdışı için indir"
        AppLanguage.DE -> "Audio für offline herunterladen"
        AppLanguage.EN -> "Download audio for offline use"
        AppLanguage.FR -> "Télécharger l'audio hors-ligne"
    }
    val downloadedLabel = when (currentLang) {
        AppLanguage.TR -> "Ses indirildi"
        AppLanguage.DE -> "Audio heruntergeladen"
        AppLanguage.EN -> "Audio downloaded"
        AppLanguage.FR -> "Audio téléchargé"
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF5F5F5))
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        // The branches are checked in order, so a downloaded surah shows as done even while a
        // state says it is downloading.
        when {
            isDownloaded -> Row(
                modifier = Modifier.padding(vertical = 8.dp).testTag("surah_audio_downloaded"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Default.DownloadDone, contentDescription = null, tint = primaryColor)
                Spacer(modifier = Modifier.width(8.dp))
                Text(downloadedLabel, color = primaryColor, fontWeight = FontWeight.Bold, fontSize = 13.sp)
            }
            // Progress is downloadedVerses over totalVerses, with the divisor floored at 1 so it
            // is never zero. For example, 3 of 7 gives about 0.43.
            downloadState?.isDownloading == true -> Column(modifier = Modifier.padding(vertical = 8.dp).testTag("surah_audio_progress")) {
                Text(
                    "${downloadState.downloadedVerses} / ${downloadState.totalVerses}",
                    color = primaryColor,
                    fontSize = 13.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
                LinearProgressIndicator(
                    progress = { downloadState.downloadedVerses / downloadState.totalVerses.coerceAtLeast(1).toFloat() },
                    modifier = Modifier.fillMaxWidth(),
                    color = primaryColor
                )
            }
            else -> TextButton(
                onClick = {
                    scope.launch {
                        // Launched in the row's remembered scope, which is cancelled when the row
                        // leaves composition.
                        QuranAudioDownloadManager.downloadSurah(context, currentReciter, surah.id, surah.totalVerses)
                    }
                },
                modifier = Modifier.testTag("surah_audio_download")
            ) {
                Icon(Icons.Default.Download, contentDescription = null, tint = primaryColor)
                Spacer(modifier = Modifier.width(8.dp))
                Text(downloadLabel, color = primaryColor, fontWeight = FontWeight.Bold, fontSize = 13.sp)
            }
        }
        // The error the last download ended with, until a new one starts
        val error = downloadState?.error
        if (!isDownloaded && downloadState?.isDownloading != true && error != null) {
            Text(error, color = Color(0xFFD32F2F), fontSize = 12.sp, modifier = Modifier.testTag("surah_audio_error"))
        }
    }
}

/**
 * One verse card with a number badge, a label, and play and bookmark buttons. It shows the Arabic
 * in the reader's colours and font, and places the translation and transliteration as the display
 * flags choose. Tapping the card reports the verse as read.
 */
@Composable
private fun VerseCard(
    verse: Verse,
    verseSurah: Surah,
    bookmarkDao: BookmarkDao,
    currentLang: AppLanguage,
    onRead: () -> Unit,
    onPlay: () -> Unit
) {
    val appState by AppSettings.state.collectAsState()
    val primaryColor = appState.primaryColor
    val scope = rememberCoroutineScope()
    // The bookmark flow is remembered per surah and verse, so it is not rebuilt on each
    // recomposition. It reads false until its first value arrives.
    val isBookmarked by remember(verse.surahId, verse.verseNumber) {
        bookmarkDao.isBookmarked(verse.surahId, verse.verseNumber)
    }.collectAsState(initial = false)

    // Computed once for both display and bookmark, so the saved text is the one on screen.
    val translation = verse.getActiveTranslation(appState.selectedMealIndex, currentLang)
    // Sajdah verses carry the sign U+06E9 in their Arabic text.
    val isSajdah = verse.arabicText.contains('\u06E9')
    // Index 0, and any value outside 1 to 3, uses the default family.
    val arabicFont = when (appState.selectedFontIndex) {
        1 -> FontFamily.Serif
        2 -> FontFamily.SansSerif
        3 -> FontFamily.Monospace
        else -> FontFamily.Default
    }
    val verseLabel = verseWord(currentLang)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clickable { onRead() }
            .testTag("verse_${verse.surahId}_${verse.verseNumber}"),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(primaryColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text("${verse.verseNumber}", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "${verseSurah.getLocalizedName(currentLang)} • $verseLabel ${verse.verseNumber}",
                    modifier = Modifier.weight(1f),
                    color = primaryColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
                IconButton(onClick = onPlay, modifier = Modifier.testTag("verse_play_${verse.surahId}_${verse.verseNumber}")) {
                    Icon(Icons.Default.PlayArrow, contentDescription = Localization.getString("audio_player", currentLang), tint = primaryColor)
                }
                // Acts on isBookmarked as it was at tap time. NonCancellable lets the write finish
                // even if the card scrolls away and its scope is cancelled.
                IconButton(
                    onClick = {
                        scope.launch(NonCancellable) {
                            if (isBookmarked) {
                                bookmarkDao.deleteBookmark(verse.surahId, verse.verseNumber)
                            } else {
                                // The bookmark stores the Turkish surah name, the Arabic and the
                                // translation shown, so it can be listed without loading the
                                // verse.
                                bookmarkDao.insertBookmark(
                                    BookmarkEntity(
                                        surahId = verse.surahId,
                                        surahName = verseSurah.nameTurkish,
                                        verseNumber = verse.verseNumber,
                                        arabicText = verse.arabicText,
                                        translationText = translation
                                    )
                                )
                            }
                        }
                    },
                    modifier = Modifier.testTag("verse_bookmark_${verse.surahId}_${verse.verseNumber}")
                ) {
                    Icon(
                        if (isBookmarked) Icons.Default.Bookmark else Icons.Default.BookmarkBorder,
                        contentDescription = Localization.getString("bookmarks", currentLang),
                        tint = primaryColor
                    )
                }
            }

            // Verses the app holds no text for have no Arabic, only the note in their translation.
            if (verse.arabicText.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                // Drawn in the chosen font on the reader background colour. Sajdah verses use the
                // sajdah colour instead of the text colour.
                Text(
                    text = verse.arabicText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(appState.quranBgColor, RoundedCornerShape(8.dp))
                        .padding(12.dp),
                    color = if (isSajdah) appState.secdeColor else appState.quranTextColor,
                    fontFamily = arabicFont,
                    fontSize = 24.sp,
                    lineHeight = 40.sp,
                    textAlign = TextAlign.Right
                )
            }

            // Translation under the Arabic, or under the transliteration when that is chosen.
            if (appState.cbMealUnderArabic && !appState.cbMealUnderOkunus) {
                VerseTranslationText(translation)
            }
            // Skipped when the verse has no transliteration, even if the option is on.
            if (appState.cbOkunusUnderArabic && verse.transliteration.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = verse.transliteration,
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontStyle = FontStyle.Italic
                )
            }
            if (appState.cbMealUnderOkunus) {
                VerseTranslationText(translation)
            }
        }
    }
}

/**
 * A spacer plus the translation, used for both translation positions so they look the same.
 */
@Composable
private fun VerseTranslationText(translation: String) {
    Spacer(modifier = Modifier.height(8.dp))
    Text(text = translation, color = Color(0xFF222222), fontSize = 15.sp, lineHeight = 22.sp)
}

/** The word "verse" in the app's language, as the verse and bookmark cards label a verse number. */
internal fun verseWord(lang: AppLanguage): String = when (lang) {
    // Exhaustive over AppLanguage, so a new language needs its own word here.
    AppLanguage.TR -> "Âyet"
    AppLanguage.DE -> "Vers"
    AppLanguage.EN -> "Verse"
    AppLanguage.FR -> "Verset"
}
