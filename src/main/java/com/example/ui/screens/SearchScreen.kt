/*
 * Builds a full-screen search view that scans every surah and verse in QuranRepository for the
 * typed text and lists each matching verse. The query lives in remembered state that the text
 * field writes on every keystroke. Each new query recomputes the result list, which pairs the
 * surah's nameTurkish with the verse. Results appear only once the trimmed query has at least two
 * characters, and each is drawn by SearchResultItem with the current AppSettings state and
 * onSurahSelected as its navigation callback.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.data.AppSettings
import com.example.data.QuranRepository
import com.example.model.Verse
import com.example.ui.theme.EmeraldPrimary
import com.example.ui.theme.GoldAccent
import com.example.util.SearchUtils

@Composable
fun SearchScreen(
    onSurahSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // collectAsState recomposes this screen whenever AppSettings.state emits, and the latest value
    // is handed unchanged to every result row.
    val appState by AppSettings.state.collectAsState()
    // The query is kept raw, spaces included; each check below trims it for itself.
    var searchQuery by remember { mutableStateOf("") }

    // Search results are recomputed only when the query changes
    val searchResults = remember(searchQuery) {
        // A query such as " a " trims to one character, so it gives an empty list and no
        // repository scan takes place.
        if (searchQuery.trim().length < 2) {
            emptyList<Pair<String, Verse>>()
        } else {
            val results = mutableListOf<Pair<String, Verse>>()
            // The scan runs during composition, so its cost grows with the total verse count on
            // every change to the query.
            for (surah in QuranRepository.getSurahs()) {
                // The name match is computed once per surah; when it holds, every verse of that
                // surah is added.
                val matchSurahName = SearchUtils.matchesSurah(surah, searchQuery)
                val surahVerses = QuranRepository.getVersesForSurah(surah.id)
                
                // Because the conditions are joined with ||, a verse is added at most once even
                // when several of its fields match, and later checks are skipped after the first
                // hit.
                for (verse in surahVerses) {
                    // Match on surah name, translations, transliteration or arabic text
                    if (matchSurahName ||
                        SearchUtils.matchesQuery(verse.turkishTranslation, searchQuery) ||
                        SearchUtils.matchesQuery(verse.germanTranslation, searchQuery) ||
                        SearchUtils.matchesQuery(verse.frenchTranslation, searchQuery) ||
                        SearchUtils.matchesQuery(verse.englishTranslation, searchQuery) ||
                        SearchUtils.matchesQuery(verse.transliteration, searchQuery) ||
                        verse.arabicText.contains(searchQuery.trim())) {
                        // Results follow the order of getSurahs and then the verse order within
                        // each surah. The Arabic check above is a plain case-sensitive contains on
                        // the trimmed query, not a SearchUtils call.
                        results.add(Pair(surah.nameTurkish, verse))
                    }
                }
            }
            // This list is the value cached for the current searchQuery until the query changes
            // again.
            results
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .testTag("search_screen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header block with themed colors
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(EmeraldPrimary)
                .padding(20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = GoldAccent
                )
                // Spacer that puts 12dp between the gold search icon and the title.
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = "Arama Yap",
                    style = MaterialTheme.typography.titleLarge,
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // Custom Search Bar
        Box(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // Writing searchQuery here changes the remember key above, so each keystroke can
            // trigger a full rescan.
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("global_search_input"),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = EmeraldPrimary,
                    unfocusedBorderColor = MaterialTheme.colorScheme.outline
                ),
                placeholder = {
                    Text(text = "Sure veya ayet ara...")
                },
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                },
                trailingIcon = {
                    if (searchQuery.isNotEmpty()) {
                        // Setting the query to an empty string hides the results section and
                        // resets the cached list to empty. The button shows whenever the query is
                        // non-empty, even if it holds only spaces.
                        IconButton(onClick = { searchQuery = "" }) {
                            Icon(imageVector = Icons.Default.Clear, contentDescription = "Temizle")
                        }
                    }
                }
            )
        }

        // Results
        if (searchQuery.trim().length >= 2) {
            // This uses the same two-character threshold as the search, so the count and list show
            // only when a scan has run. For example, "ab" shows a count, while "a" hides the
            // section.
            Text(
                text = "${searchResults.size} Âyet Bulundu",
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                fontWeight = FontWeight.Bold
            )

            // The 90dp bottom padding leaves space after the last result row.
            LazyColumn(
                contentPadding = PaddingValues(bottom = 90.dp)
            ) {
                // No key is given, so rows are tracked by position. In each Pair, first is the
                // surah name and second is the verse.
                items(searchResults) { result ->
                    SearchResultItem(
                        surahName = result.first,
                        verse = result.second,
                        onNavigate = onSurahSelected,
                        appState = appState
                    )
                }
            }
        }
    }
}
