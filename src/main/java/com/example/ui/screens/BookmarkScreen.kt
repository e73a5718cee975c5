/*
 * Shows a bookmarks screen that combines live DAO data with app-wide theme and language settings.
 * BookmarkScreen collects the bookmark list and the last-read surah and juz records as Compose
 * state, so each new emission recomposes the list. The LazyColumn stacks a colored header, an
 * optional card for each last-read record, a count heading, and then either an empty placeholder
 * or one row per bookmark. Tapping a card passes its surah id or juz number to the caller's
 * callbacks, and the screen performs no navigation itself. Each row receives the DAO and a
 * coroutine scope tied to this composition.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.data.AppSettings
import com.example.data.BookmarkDao
import com.example.data.LastReadDao
import com.example.data.Localization
import com.example.data.QuranRepository

/**
 * Holds no state of its own beyond the collected flows. All navigation goes through the callbacks,
 * and onBackClick defaults to doing nothing.
 */
@Composable
fun BookmarkScreen(
    bookmarkDao: BookmarkDao,
    lastReadDao: LastReadDao,
    onSurahSelected: (Int) -> Unit,
    // Opens the juz of the last-read juz card in juz mode, by its juz number.
    onJuzSelected: (Int) -> Unit,
    onBackClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Collected as state, so a change to the language or either theme color in AppSettings
    // recomposes the whole screen with the new values.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor
    
    // Until each flow emits, the initial values apply. The empty list shows the placeholder with a
    // count of 0, and null hides both last-read cards.
    val bookmarks by bookmarkDao.getAllBookmarks().collectAsState(initial = emptyList())
    val lastReadSurah by lastReadDao.getLastReadSurah().collectAsState(initial = null)
    val lastReadJuz by lastReadDao.getLastReadJuz().collectAsState(initial = null)
    // The scope is remembered across recompositions and cancelled when this screen leaves
    // composition, so work launched through it by the rows ends with the screen.
    val coroutineScope = rememberCoroutineScope()

    BoxWithConstraints(modifier = modifier.fillMaxSize().testTag("bookmark_screen")) {
        // Below 360dp of available width the header uses 14dp padding instead of 20dp and an 18sp
        // title instead of 22sp. At exactly 360dp the regular sizes apply.
        val isUltraCompact = maxWidth < 360.dp

        // Caps the list at 768dp wide on large screens and leaves 90dp of empty space below the
        // last item.
        LazyColumn(
            modifier = Modifier.widthIn(max = 768.dp).fillMaxSize(),
            contentPadding = PaddingValues(bottom = 90.dp)
        ) {
            item {
                Box(Modifier.fillMaxWidth().background(primaryColor).padding(if (isUltraCompact) 14.dp else 20.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IconButton(onClick = onBackClick) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = Localization.getString("back", currentLang), tint = Color.White)
                        }
                        // The icon is decorative, so it has no content description; only the back
                        // button carries a localized one.
                        Icon(Icons.Default.Bookmark, contentDescription = null, modifier = Modifier.size(28.dp), tint = accentColor)
                        Spacer(Modifier.width(12.dp))
                        Column {
                            Text(
                                text = Localization.getString("bookmarks", currentLang),
                                color = Color.White,
                                fontSize = if (isUltraCompact) 18.sp else 22.sp,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleLarge
                            )
                            Text("Kaydedilen Âyetler ve Son Okunan Yer", color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp)
                        }
                    }
                }
            }

            // Last Read Surah Card
            if (lastReadSurah != null) {
                // The item is emitted only while the record is non-null. The !! calls are still
                // required because a delegated state property cannot be smart-cast, and the click
                // lambda reads the value current at click time.
                item {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 6.dp)
                            .clickable { onSurahSelected(lastReadSurah!!.surahId) },
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = accentColor.copy(alpha = 0.15f))
                    ) {
                        Row(
                            modifier = Modifier.padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(44.dp)
                                    .clip(CircleShape)
                                    .background(primaryColor),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(Icons.Default.History, contentDescription = null, tint = accentColor)
                            }
                            Spacer(Modifier.width(16.dp))
                            Column(modifier = Modifier.weight(1f)) {
                                Text("Sûre Kaldığınız Yer", color = primaryColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                                Text("${lastReadSurah!!.surahNameTurkish} Sûresi", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                                // Verse and page numbers come straight from the stored record,
                                // with no remapping, unlike the verse shown on the juz card.
                                Text("${lastReadSurah!!.verseNumber}. Âyet • Sayfa ${lastReadSurah!!.pageNumber}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                            }
                            Text("Devam Et ➔", color = primaryColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }

            // Last Read Juz Card
            if (lastReadJuz != null) {
                item {
                    // This card is tinted with the primary color at 10% alpha, while the surah
                    // card uses the accent color at 15%. The two cards stay distinguishable when
                    // both are present.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 6.dp)
                            .clickable { onJuzSelected(lastReadJuz!!.juzNumber) },
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = primaryColor.copy(alpha = 0.1f))
                    ) {
                        Row(
                            modifier = Modifier.padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(44.dp)
                                    .clip(CircleShape)
                                    .background(Color(0xFF0288D1)),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(Icons.Default.Bookmark, contentDescription = null, tint = Color.White)
                            }
                            Spacer(Modifier.width(16.dp))
                            Column(modifier = Modifier.weight(1f)) {
                                Text("${lastReadJuz!!.juzNumber}. Cüz Kaldığınız Yer", color = Color(0xFF0288D1), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                                // The juz list is indexed by juzNumber - 1, so juz numbers are
                                // expected to start at 1; for example, juz 3 reads element 2.
                                // surahVerseAt maps the stored verseNumber through that juz, and
                                // the second value of the returned pair is displayed. If it
                                // returns null, the raw stored verseNumber is shown instead.
                                Text("${lastReadJuz!!.surahNameTurkish} (${QuranRepository.getJuzList()[lastReadJuz!!.juzNumber - 1].surahVerseAt(lastReadJuz!!.verseNumber)?.second ?: lastReadJuz!!.verseNumber}. Âyet)", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                                // Page and juz numbers are displayed exactly as stored in the
                                // record.
                                Text("${lastReadJuz!!.juzNumber}. Cüz • Sayfa ${lastReadJuz!!.pageNumber}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                            }
                            Text("Cüze Devam ➔", color = Color(0xFF0288D1), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }

            // The count reflects the collected list. It reads 0 before the first emission as well
            // as when no bookmarks exist.
            item {
                Text(
                    text = "${Localization.getString("bookmarks", currentLang)} (${bookmarks.size})",
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = primaryColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            // Only one branch contributes items, so the placeholder never appears alongside
            // bookmark rows.
            if (bookmarks.isEmpty()) {
                item {
                    BookmarkEmptyState()
                }
            } else {
                // Adds one row per bookmark, in the order the DAO emitted them. Every row receives
                // the same callback, primary color, scope, DAO and language as the screen.
                items(bookmarks) { bookmark ->
                    BookmarkItem(bookmark, onSurahSelected, primaryColor, coroutineScope, bookmarkDao, currentLang)
                }
            }
        }
    }
}
