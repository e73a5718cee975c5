/*
 * Shows recommended surahs and prayers grouped by RecommendationPeriod. The selected tab index
 * picks a period, and the static DailyRecommendationsData.allRecommendations list is filtered to
 * it. Everything sits in one LazyColumn: the header, the tab row and a fixed info card come first,
 * followed by one RecommendationCard per filtered item. Each card builds one text that both its
 * copy and share buttons use. Its read button reports back through onReadClick, which becomes
 * onStartReadingSurah with the item's surah number. Colours and language come from
 * AppSettings.state, so a settings change recomposes the whole list.
 */
package com.example.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.audio.QuranAudioService
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.DailyRecommendationsData
import com.example.data.Localization
import com.example.data.RecommendationItem
import com.example.data.RecommendationPeriod
import com.example.ui.components.sharePlainText

/**
 * The recommended surahs and prayers, one tab per RecommendationPeriod in ordinal order; Home
 * passes its period's ordinal as defaultTabIndex. A card with a surah number opens that surah.
 */
@Composable
fun DailyWeeklyRecommendationsScreen(audioService: QuranAudioService, onNavigateToHome: () -> Unit, onStartReadingSurah: (Int) -> Unit, defaultTabIndex: Int = 0) {
    // Collected as state so changes to colours or language redraw the screen.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor

    // Seeded once from defaultTabIndex; it must name one of the periods.
    var selectedTabIndex by remember { mutableIntStateOf(defaultTabIndex) }
    // Tab labels and the filter both index this same entries list. Tab i therefore always shows
    // the items of the i-th declared period.
    val periods = RecommendationPeriod.entries
    // Recomputed on every recomposition, and items keep their order from allRecommendations. A
    // period with no items shows only the header, the tabs and the info card.
    val recommendations = DailyRecommendationsData.allRecommendations.filter { it.period == periods[selectedTabIndex] }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .testTag("recommendations_screen"),
        contentPadding = PaddingValues(bottom = 100.dp)
    ) {
        // Header with back button
        item {
            // The title is looked up in the current language. The back arrow calls
            // onNavigateToHome.
            ScreenHeader(
                title = Localization.getString("item_gunluk_tavsiyeler", currentLang),
                onBack = onNavigateToHome,
                backTag = "back_button",
                backIcon = {
                    // The back arrow carries the content description "Geri" and is always drawn white.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Geri", tint = Color.White)
                }
            )
        }

        // Period tabs: Friday, morning, evening, daily
        item {
            // The when has no else branch, so a new RecommendationPeriod needs a label here before
            // this compiles. These labels are literal strings and do not change with currentLang.
            ScreenTabRow(
                tabs = periods.map { period ->
                    when (period) {
                        RecommendationPeriod.FRIDAY -> "Cuma"
                        RecommendationPeriod.MORNING -> "Sabah"
                        RecommendationPeriod.EVENING -> "Akşam"
                        RecommendationPeriod.DAILY_IMPORTANT -> "Günlük"
                    }
                },
                selectedTab = selectedTabIndex,
                onSelectTab = { selectedTabIndex = it }
            )
        }

        // Info card
        item {
            // The positional arguments are the Card's modifier, shape and colors. The pale yellow
            // container colour is fixed and does not follow the theme or settings.
            Card(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp), RoundedCornerShape(12.dp),
                CardDefaults.cardColors(Color(0xFFFFF9C4))) {
                // The explicit Row padding of 12.dp sits inside the Card's own 14.dp horizontal and 10.dp
                // vertical margins.
                Row(Modifier.padding(12.dp), Arrangement.Start, Alignment.CenterVertically) {
                    // A null content description makes the lightbulb decorative, so only the Text beside it
                    // is announced.
                    Icon(Icons.Default.Lightbulb,null,Modifier.size(28.dp), Color(0xFFF57F17))
                    Spacer(Modifier.width(10.dp))
                    // A line height of 16.sp on 12.sp text gives a little extra spacing between the wrapped
                    // lines.
                    Text("Peygamber Efendimiz'in (s.a.v.) ve ecdadımızın günün muayyen vakitlerinde okunmasını tavsiye buyurduğu şifa, bereket ve koruma menbaı sûre ve dualar.", color = Color(0xFF5D4037), fontSize = 12.sp, lineHeight = 16.sp)
                }
            }
        }

        // Keying by id ties each card's composition to its item when tabs switch, and ids must be
        // unique within the filtered list. onReadClick does nothing when surahNumberToScroll is
        // null.
        items(recommendations, key = { it.id }) { item ->
            RecommendationCard(
                item = item,
                primaryColor = primaryColor,
                accentColor = accentColor,
                currentLang = currentLang,
                onReadClick = { item.surahNumberToScroll?.let(onStartReadingSurah) }
            )
            // The spacer belongs to the same list item as its card, so it scrolls with it and also
            // follows the last card.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Draws one RecommendationItem as a card with two rows of content. The first row holds the title
 * and its copy and share actions. Below it come the description, a tinted hadith box, the Arabic
 * text, the transliteration and the Turkish meaning. A read button is added only for items that
 * carry a surah number.
 */
@Composable
private fun RecommendationCard(
    item: RecommendationItem,
    primaryColor: Color,
    accentColor: Color,
    currentLang: AppLanguage,
    onReadClick: () -> Unit
) {
    // The context is needed for the clipboard service, the Toast and sharePlainText.
    val context = LocalContext.current
    // Copy and share build the same text, as NamazItemCard does.
    val shareText = "📖 ${item.title}\n\n${item.arabic}\n\n📖 Latince Okunuşu:\n${item.transliteration}\n\n🇹🇷 Türkçe Meâli & Anlamı:\n${item.turkishMeaning}\n\n📱 Offline - Kuran 26 - https://downloads.example/Offline-Kuran-26.apk"

    // The list has no side padding, so the card keeps 14dp from the screen's edges itself.
    TabbedContentCard(modifier = Modifier.padding(horizontal = 14.dp)) {
        // Title and the copy and share actions
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) keeps the two 34dp icon buttons at the right edge however long the title
            // is.
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                color = primaryColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // Copy puts shareText on the clipboard with the item title as the clip label. It then
            // shows a short Toast naming the title.
            IconButton(
                onClick = {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(item.title, shareText))
                    Toast.makeText(context, "${item.title} kopyalandı", Toast.LENGTH_SHORT).show()
                },
                modifier = Modifier.size(34.dp).testTag("copy_button_${item.id}")
            ) {
                // The positional arguments are the image, the content description, the modifier
                // and the tint.
                Icon(Icons.Default.ContentCopy,"Kopyala", Modifier.size(18.dp), Color.Gray)
            }
            // Share hands sharePlainText the same text as copy, with the title as its last
            // argument.
            IconButton(
                onClick = { sharePlainText(context, shareText, item.title) },
                modifier = Modifier.size(34.dp).testTag("share_button_${item.id}")
            ) {
                Icon(Icons.Default.Share,"Paylaş", Modifier.size(18.dp), Color.Gray)
            }
        }
        // The description sits directly under the title row, at a smaller size and in grey.
        Text(text = item.description, color = Color(0xFF666666), fontSize = 12.sp, lineHeight = 16.sp)

        // In the hadith box that follows, clip comes before background so the 12% accent tint
        // follows the rounded corners. Padding comes after it, so the text sits inside the tinted
        // area.
        Spacer(modifier = Modifier.height(8.dp))
        // Hadith / benefit
        Text(
            text = item.hadithBenefit,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(accentColor.copy(alpha = 0.12f))
                .padding(10.dp),
            color = Color(0xFF5D4037),
            fontSize = 12.sp,
            lineHeight = 17.sp
        )

        // TabbedContentArabic keeps 8dp above and below itself.
        TabbedContentArabic(item.arabic)
        // No spacer comes before the transliteration because the Arabic block already supplies the
        // gap.
        Text(text = item.transliteration, color = Color(0xFF2C3E35), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp)
        Spacer(modifier = Modifier.height(4.dp))
        // A 4dp spacer and a slightly smaller, darker font separate the meaning from the
        // transliteration.
        Text(text = item.turkishMeaning, color = Color(0xFF333333), fontSize = 13.sp, lineHeight = 19.sp)

        // Only an item with a surah number opens a surah.
        if (item.surahNumberToScroll != null) {
            // The spacer sits inside the condition, so a card without a button ends at its meaning
            // with no trailing gap.
            Spacer(modifier = Modifier.height(10.dp))
            // The button only forwards its click to onReadClick and takes primaryColor as its
            // container colour.
            Button(
                onClick = onReadClick,
                modifier = Modifier.testTag("read_button_${item.id}"),
                colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
            ) {
                // read_now is looked up in currentLang, unlike the tab labels and the Toast text,
                // which are literal strings.
                Text(text = Localization.getString("read_now", currentLang))
            }
        }
    }
}
