/*
 * Renders the pieces of the saved-verses list. BookmarkItem draws one bookmark as a card, and
 * BookmarkEmptyState draws the message shown when there are none. BookmarkItem gets its language,
 * colour, coroutine scope and DAO from the caller. BookmarkEmptyState reads the language itself
 * from AppSettings.state. Both pick their text again on recomposition. The card keeps no state of
 * its own, so after a delete it only leaves the screen when the caller stops passing that
 * bookmark.
 */
package com.example.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.BookmarkDao
import com.example.data.BookmarkEntity
import com.example.data.QuranRepository

/**
 * One saved verse: tapping it opens its surah, the delete button removes it through bookmarkDao in
 * scope.
 */
@Composable
fun BookmarkItem(bookmark: BookmarkEntity, onSurahSelected: (Int) -> Unit, primaryColor: Color, scope: CoroutineScope, bookmarkDao: BookmarkDao, lang: AppLanguage) {
    // The localized name from QuranRepository is preferred. The name stored with the bookmark is
    // used only when getSurahById returns null for bookmark.surahId.
    val surahName = QuranRepository.getSurahById(bookmark.surahId)?.getLocalizedName(lang) ?: bookmark.surahName
    val verseLabel = verseWord(lang)
    // This when is used as an expression over every AppLanguage value with no else branch. Adding
    // a language to the enum therefore stops this from compiling until a label is added here.
    val deleteLabel = when (lang) {
        AppLanguage.TR -> "Sil"
        AppLanguage.DE -> "Löschen"
        AppLanguage.EN -> "Delete"
        AppLanguage.FR -> "Supprimer"
    }

    // Tapping anywhere on the card passes only the surah id, not the verse number. The test tag
    // joins surah id and verse number so that two bookmarks in one surah get distinct tags: surah
    // 2, verse 255 gives bookmark_item_2_255.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clickable { onSurahSelected(bookmark.surahId) }
            .testTag("bookmark_item_${bookmark.surahId}_${bookmark.verseNumber}"),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the width left after the delete button, so a long
                // surah name wraps instead of pushing the icon out.
                Text(
                    text = "$surahName • $verseLabel ${bookmark.verseNumber}",
                    modifier = Modifier.weight(1f),
                    color = primaryColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                // The delete runs as a coroutine in the caller's scope and is addressed by surah
                // id and verse number, not by the entity. The IconButton consumes its own tap, so
                // deleting does not also fire the card's click and open the surah.
                IconButton(
                    onClick = { scope.launch { bookmarkDao.deleteBookmark(bookmark.surahId, bookmark.verseNumber) } },
                    modifier = Modifier.testTag("bookmark_delete_${bookmark.surahId}_${bookmark.verseNumber}")
                ) {
                    // deleteLabel is the description read by accessibility services. The red tint
                    // is fixed and does not follow primaryColor.
                    Icon(Icons.Default.Delete, contentDescription = deleteLabel, tint = Color(0xFFD32F2F))
                }
            }
            // The Arabic block and its spacer are drawn only when arabicText is non-empty. Without
            // it, the title is followed directly by the translation with no extra gap.
            if (bookmark.arabicText.isNotEmpty()) {
                // Right-aligned, with a line height well above the font size (34sp on 20sp) to
                // give the Arabic script room between lines.
                Text(
                    text = bookmark.arabicText,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF222222),
                    fontSize = 20.sp,
                    lineHeight = 34.sp,
                    textAlign = TextAlign.Right
                )
                Spacer(modifier = Modifier.height(6.dp))
            }
            // The translation line is always drawn, even when translationText is empty.
            Text(
                text = bookmark.translationText,
                color = Color(0xFF666666),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Shown in place of the list while no verse is saved.
 */
@Composable
fun BookmarkEmptyState() {
    // Collected from the shared settings flow, so the message changes as soon as the language
    // setting does.
    val appState by AppSettings.state.collectAsState()
    // Like the delete label, this when must name every AppLanguage value to compile.
    val message = when (appState.language) {
        AppLanguage.TR -> "Henüz kaydedilen âyet yok. Okurken bir âyetin ayraç simgesine dokunun."
        AppLanguage.DE -> "Noch keine gespeicherten Verse. Tippen Sie beim Lesen auf das Lesezeichen eines Verses."
        AppLanguage.EN -> "No saved verses yet. Tap a verse's bookmark icon while reading."
        AppLanguage.FR -> "Aucun verset enregistré. Touchez le signet d'un verset pendant la lecture."
    }
    // The test tag lets UI tests find the empty state without matching its language-dependent
    // text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp)
            .testTag("bookmark_empty_state"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description makes the icon decorative, so only the message below is
        // announced.
        Icon(Icons.Default.BookmarkBorder, contentDescription = null, modifier = Modifier.size(56.dp), tint = Color.Gray)
        Spacer(modifier = Modifier.height(12.dp))
        Text(text = message, color = Color.Gray, fontSize = 14.sp, textAlign = TextAlign.Center)
    }
}
