/*
 * Renders one search hit as a tappable card. The card shows the surah name with a surah:verse
 * reference, the Arabic text when there is any, and the translation chosen by the stored meal
 * index and language. A tap anywhere calls onNavigate with the verse's surah id, so the caller
 * opens the surah, not the single verse.
 */
package com.example.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.AppThemeState
import com.example.model.Verse
import com.example.ui.theme.highlightColor

/**
 * One verse found by SearchScreen; a tap opens its surah.
 */
@Composable
fun SearchResultItem(surahName: String, verse: Verse, onNavigate: (Int) -> Unit, appState: AppThemeState) {
    // Padding comes before clickable, so the 16dp side margins lie outside the tap area. The tag
    // joins surah and verse, for example search_result_2_255.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clickable { onNavigate(verse.surahId) }
            .testTag("search_result_${verse.surahId}_${verse.verseNumber}"),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // Reads like "name 2:255", in the theme state's highlight colour.
            Text(
                text = "$surahName ${verse.surahId}:${verse.verseNumber}",
                color = appState.highlightColor,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
            // A verse with no Arabic text skips both the spacer and the text, so the translation
            // sits right under the header.
            if (verse.arabicText.isNotEmpty()) {
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = verse.arabicText,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.End,
                    fontSize = 20.sp,
                    lineHeight = 32.sp
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // getActiveTranslation picks the text from the meal index and language, so results
            // follow the translation chosen in Settings.
            Text(
                text = verse.getActiveTranslation(appState.selectedMealIndex, appState.language),
                fontSize = 13.sp,
                lineHeight = 18.sp
            )
        }
    }
}
