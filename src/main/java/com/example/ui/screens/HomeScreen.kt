/*
 * Builds the start screen from AppSettings' state: a search entry that swaps the whole screen for
 * SearchScreen, an optional install banner, a prayer-time card refreshed every second, a
 * recommendation card for the current period, and the menu groups. While search is open the
 * function returns early, so nothing after that point is composed and the prayer loop does not
 * run. The menu is built from MainCategory lists of CategoryItem entries whose clicks call the
 * navigation callbacks, many of them with the tab index the target screen opens on. A test-tag map
 * is filled while those entries are built and read when their rows are drawn, so the menu must be
 * built before the list.
 */
package com.example.ui.screens

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.InstallMobile
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.VolunteerActivism
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.audio.QuranAudioService
import com.example.data.AppLanguage
import com.example.data.AppSettings
import com.example.data.DailyRecommendationsData
import com.example.data.Localization
import com.example.data.PrayerTimesCalculator
import com.example.data.RecommendationPeriod
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.example.ui.theme.highlightColor

/**
 * The start screen: search, the install banner, today's prayer times and recommendation, and the
 * menu groups that open every other screen (the Int callbacks take the tab the screen opens on).
 */
@Composable
fun HomeScreen(
    audioService: QuranAudioService,
    onNavigateToQuran: () -> Unit,
    onStartReadingSurah: (Int) -> Unit,
    onNavigateToSurahs: () -> Unit,
    onNavigateToDhikr: () -> Unit,
    onNavigateToAsmaulHusna: (Boolean) -> Unit,
    onNavigateToBookmarks: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToDua: (Int) -> Unit,
    onNavigateToProphetic: (Int) -> Unit,
    onNavigateToHatim: (Int) -> Unit,
    onNavigateToTafsir: (Int) -> Unit,
    onNavigateToIslamicKnowledge: (Int) -> Unit,
    onNavigateToNamazSureleri: (Int) -> Unit,
    onNavigateToRecommendations: (Int) -> Unit,
    onNavigateToTranslationCenter: () -> Unit,
    onNavigateToQrCode: () -> Unit
) {
    // Collected as state, so a change of language, colours, city, banner flag or
    // hidden-recommendation date recomposes the screen.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor
    // Highlights on the cards: the accent on the dark theme, the primary colour on the light one.
    val cardAccent = appState.highlightColor

    // Search replaces the home content until it is closed; a result opens its surah.
    var showSearch by remember { mutableStateOf(false) }
    if (showSearch) {
        // While search is shown, the system back gesture closes it instead of leaving Home.
        BackHandler { showSearch = false }
        Box(modifier = Modifier.fillMaxSize()) {
            // SearchScreen gets onStartReadingSurah directly as its selection callback.
            SearchScreen(onSurahSelected = onStartReadingSurah)
            // Placed in the same Box, so the close button is drawn over SearchScreen's top-right
            // corner.
            IconButton(
                onClick = { showSearch = false },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp)
                    .testTag("home_search_close")
            ) {
                Icon(Icons.Default.Close, contentDescription = Localization.getString("close", currentLang), tint = Color.White)
            }
        }
        // Returning here skips the remember and LaunchedEffect calls below, so Compose drops their
        // state and cancels the prayer loop. Closing search starts them again with a fresh
        // calculation.
        return
    }

    // Prayer times of the settings city, worked out again every second for the countdown.
    val city = PrayerTimesCalculator.findCityByName(appState.city)
    // Keyed on city, so choosing another city replaces the value at once instead of showing the
    // old city until the loop's next tick.
    var prayerInfo by remember(city) { mutableStateOf(PrayerTimesCalculator.calculatePrayerTimes(city)) }
    // The effect restarts when city changes and is cancelled when Home leaves composition, so only
    // one loop runs at a time.
    LaunchedEffect(city) {
        while (true) {
            // Recomputing the whole result each second is what advances timeToNextPrayer and moves
            // nextPrayer on once a prayer time passes.
            prayerInfo = PrayerTimesCalculator.calculatePrayerTimes(city)
            delay(1000)
        }
    }

    // Today's recommendation: Friday's on Fridays, else morning (05-11) or evening (17-23) by the
    // hour, else a daily one; the day of the year picks among the period's entries.
    val now = Calendar.getInstance()
    // For example, a Tuesday at 14:00 matches neither hour range and falls to DAILY_IMPORTANT;
    // hours 0 to 4 do the same.
    val hour = now.get(Calendar.HOUR_OF_DAY)
    val period = when {
        // Friday is tested first, so it outranks the hour for the whole day.
        now.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY -> RecommendationPeriod.FRIDAY
        hour in 5..11 -> RecommendationPeriod.MORNING
        hour in 17..23 -> RecommendationPeriod.EVENING
        else -> RecommendationPeriod.DAILY_IMPORTANT
    }
    val periodItems = DailyRecommendationsData.allRecommendations.filter { it.period == period }
    // The day of the year rotates the period's entries: with 7 entries, day 45 gives 45 % 7 = 3,
    // the fourth entry. coerceAtLeast(1) keeps an empty period from dividing by zero; the index is
    // then 0, getOrNull returns null, and the card is hidden.
    val recommendation = periodItems.getOrNull(now.get(Calendar.DAY_OF_YEAR) % periodItems.size.coerceAtLeast(1))
    // Formatted with Locale.US so the stored and compared date keeps one pattern in ASCII digits.
    val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    // Hiding stores today's string. The next day the strings differ, so the card returns without
    // anything being reset.
    val showRecommendation = recommendation != null && appState.hideDailyRecommendationDate != today

    // A local helper, so all the lookups below use the language of this composition.
    fun label(key: String) = Localization.getString(key, currentLang)
    // Item test tags are "home_item_<key>", kept here by title as the items are built.
    val itemKeys = mutableMapOf<String, String>()
    // entry builds a CategoryItem and records its key under its title. Each row gets its own tag
    // only if titles are distinct, because a repeated title keeps only the last key.
    fun entry(key: String, onClick: () -> Unit, title: String = label(key)) =
        CategoryItem(title, onClick).also { itemKeys[title] = key }

    // Localization has no key for the translation centre.
    val translationCenterTitle = when (currentLang) {
        // This when has no else branch, so a new AppLanguage value will not compile until it gets
        // a branch here and in hideTodayText.
        AppLanguage.TR -> "Meal Merkezi"
        AppLanguage.EN -> "Translation Centre"
        AppLanguage.DE -> "Übersetzungszentrum"
        AppLanguage.FR -> "Centre de Traduction"
    }
    val hideTodayText = when (currentLang) {
        AppLanguage.TR -> "Bugün gizle"
        AppLanguage.EN -> "Hide for today"
        AppLanguage.DE -> "Heute ausblenden"
        AppLanguage.FR -> "Masquer aujourd'hui"
    }

    // Groups and items appear in this order. Each index passed to a callback must match the tab
    // order of the screen it opens; in the title_diger group the tab is the key's position in its
    // list, which matches OtherIslamicContentScreen's tab list.
    val categories = listOf(
        MainCategory(
            title = label("menu_quran"),
            subtitle = label("subtitle_quran"),
            icon = Icons.AutoMirrored.Filled.MenuBook,
            items = listOf(
                entry("surah_list", onNavigateToSurahs),
                entry("juz_list", onNavigateToQuran),
                entry("translation_center", onNavigateToTranslationCenter, translationCenterTitle)
            )
        ),
        MainCategory(
            title = label("menu_duas"),
            subtitle = label("subtitle_dualar"),
            icon = Icons.Default.VolunteerActivism,
            items = listOf(
                entry("item_namaz_sureleri", { onNavigateToNamazSureleri(0) }),
                entry("item_namaz_dualari", { onNavigateToNamazSureleri(1) }),
                entry("item_dua_ayetleri", { onNavigateToDua(0) }),
                entry("item_sifa_ayetleri", { onNavigateToDua(1) }),
                entry("item_peygamber_dualari", { onNavigateToProphetic(0) }),
                entry("item_dua_kardesligi", { onNavigateToProphetic(1) })
            )
        ),
        MainCategory(
            title = label("menu_hatim"),
            subtitle = label("subtitle_hatim"),
            icon = Icons.Default.AutoStories,
            items = listOf(
                // The recommendations open on the current period's tab.
                entry("item_gunluk_tavsiyeler", { onNavigateToRecommendations(period.ordinal) }),
                entry("item_ortak_hatim", { onNavigateToHatim(0) }),
                entry("item_hatim_duasi", { onNavigateToHatim(1) }),
                entry("item_en_cok_okunan", { onNavigateToHatim(2) })
            )
        ),
        MainCategory(
            title = label("title_tefsirler"),
            subtitle = label("subtitle_tefsirler"),
            icon = Icons.Default.Lightbulb,
            items = listOf(
                entry("item_esbab_nuzul", { onNavigateToTafsir(0) }),
                entry("item_tefhim", { onNavigateToTafsir(1) }),
                entry("item_kirk_hadis", { onNavigateToTafsir(2) })
            )
        ),
        MainCategory(
            title = label("title_diger"),
            subtitle = label("subtitle_diger"),
            icon = Icons.Default.Star,
            items = listOf(
                "item_peygamber_tesbihat", "item_adem_tovbe", "item_ismiazam",
                "item_cevsen", "item_salavatlar", "item_namaz_tesbihat"
            ).mapIndexed { tab, key -> entry(key, { onNavigateToIslamicKnowledge(tab) }) }
        ),
        MainCategory(
            title = label("asmaul_husna"),
            subtitle = label("subtitle_asmaul_husna"),
            icon = Icons.Default.Favorite,
            items = listOf(
                entry("menu_asma", { onNavigateToAsmaulHusna(false) }),
                entry("menu_auto_dhikr", { onNavigateToAsmaulHusna(true) }),
                entry("dhikr", onNavigateToDhikr),
                entry("bookmarks", onNavigateToBookmarks),
                entry("menu_settings", onNavigateToSettings)
            )
        )
    )

    // Items are spaced 12 dp apart. The banner and recommendation are added only when their
    // conditions hold, so the list's length varies.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .testTag("home_screen"),
        contentPadding = PaddingValues(start = 14.dp, end = 14.dp, top = 12.dp, bottom = 100.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Search: a field-like button that opens SearchScreen
        item {
            // The row only looks like a field: its click sets showSearch, and the next composition
            // takes the early-return branch above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .clickable { showSearch = true }
                    .padding(horizontal = 14.dp, vertical = 12.dp)
                    .testTag("home_search"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Default.Search, contentDescription = label("search"), tint = cardAccent)
                Spacer(modifier = Modifier.width(10.dp))
                Text(label("search_placeholder"), fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }

        // Install banner: its action shows the app's QR code
        if (appState.showPwaBanner) {
            item {
                Card(
                    modifier = Modifier.fillMaxWidth().testTag("home_pwa_banner"),
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = primaryColor)
                ) {
                    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Default.InstallMobile, contentDescription = null, tint = accentColor, modifier = Modifier.size(32.dp))
                        Spacer(modifier = Modifier.width(10.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(label("install_app"), color = Color.White, fontWeight = FontWeight.Bold, fontSize = 15.sp)
                            Text(label("install_pwa_desc"), color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp)
                            // The banner's single action opens the QR code screen through
                            // onNavigateToQrCode.
                            TextButton(onClick = onNavigateToQrCode, modifier = Modifier.testTag("home_pwa_banner_action")) {
                                Text(label("qr_code_title"), color = accentColor, fontWeight = FontWeight.Bold)
                            }
                        }
                        // The banner is drawn only while showPwaBanner is true in the collected
                        // state; this button asks AppSettings to dismiss it.
                        IconButton(onClick = { AppSettings.dismissPwaBanner() }, modifier = Modifier.testTag("home_pwa_banner_close")) {
                            Icon(Icons.Default.Close, contentDescription = label("close"), tint = Color.White)
                        }
                    }
                }
            }
        }

        // Prayer times of the settings city
        item {
            // Copied into a local once, so the whole card reads a single calculator result.
            val info = prayerInfo
            // The calculator names the next prayer in Turkish; these are the same names as keys.
            val nextKey = mapOf(
                "İmsak" to "fajr", "Güneş" to "sunrise", "Öğle" to "dhuhr",
                "İkindi" to "asr", "Akşam" to "maghrib", "Yatsı" to "isha"
            )[info.nextPrayer]
            // When nextPrayer matches none of the six names, nextKey is null, no column is
            // highlighted, and the footer shows the raw name.
            Card(
                modifier = Modifier.fillMaxWidth().testTag("home_prayer_card"),
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
            ) {
                Column(modifier = Modifier.padding(14.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Default.Schedule, contentDescription = null, tint = cardAccent)
                        Spacer(modifier = Modifier.width(8.dp))
                        Column {
                            Text(label("today_prayer_times"), fontWeight = FontWeight.Bold, fontSize = 15.sp)
                            Text("${info.city} • ${info.gregorianDate}", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        // These pairs use the same keys as nextKey, so only the matching column
                        // gets the primary background, the accent label and the white time.
                        listOf(
                            "fajr" to info.imsak, "sunrise" to info.gunes, "dhuhr" to info.ogle,
                            "asr" to info.ikindi, "maghrib" to info.aksam, "isha" to info.yatsi
                        ).forEach { (key, time) ->
                            val isNext = key == nextKey
                            // Each column carries its key in its test tag, for example
                            // home_prayer_asr.
                            Column(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(if (isNext) primaryColor else Color.Transparent)
                                    .padding(horizontal = 6.dp, vertical = 4.dp)
                                    .testTag("home_prayer_$key"),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(label(key), fontSize = 11.sp, color = if (isNext) accentColor else MaterialTheme.colorScheme.onSurfaceVariant)
                                Text(time, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = if (isNext) Color.White else MaterialTheme.colorScheme.onSurface)
                            }
                        }
                    }
                    HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp))
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        // Shows the localized name when the key is known, and otherwise the
                        // calculator's own text.
                        Text(
                            "${label("next_prayer")}: ${nextKey?.let { label(it) } ?: info.nextPrayer}",
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // timeToNextPrayer is shown exactly as the calculator formats it and
                        // changes each second with the loop.
                        Text(
                            "${info.timeToNextPrayer} ${label("remaining")}",
                            fontSize = 13.sp,
                            color = cardAccent,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.testTag("home_prayer_countdown")
                        )
                    }
                }
            }
        }

        // Today's recommendation, hidden for the rest of the day on request
        if (showRecommendation) {
            item {
                // A tap opens the recommendations on the tab of the shown entry's period. That is
                // the period chosen above, since the entries were filtered by it.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onNavigateToRecommendations(recommendation.period.ordinal) }
                        .testTag("home_recommendation"),
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                ) {
                    Column(modifier = Modifier.padding(14.dp)) {
                        Text(label("item_gunluk_tavsiyeler"), fontSize = 12.sp, color = cardAccent, fontWeight = FontWeight.Bold)
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(recommendation.title, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        Text(recommendation.description, fontSize = 12.sp, lineHeight = 17.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        // Storing today's date hides the card for the rest of the day through
                        // showRecommendation.
                        TextButton(
                            onClick = { AppSettings.updateHideDailyRecommendationDate(today) },
                            modifier = Modifier.align(Alignment.End).testTag("home_recommendation_hide")
                        ) {
                            Text(hideTodayText, fontSize = 12.sp, color = cardAccent)
                        }
                    }
                }
            }
        }

        // Menu groups
        items(categories) { category ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
            ) {
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(primaryColor)
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(category.icon, contentDescription = null, tint = accentColor)
                        Spacer(modifier = Modifier.width(10.dp))
                        Column {
                            Text(category.title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 15.sp)
                            // An empty subtitle skips its line, so the header shows only the
                            // title.
                            if (category.subtitle.isNotEmpty()) {
                                Text(category.subtitle, color = accentColor, fontSize = 11.sp)
                            }
                        }
                    }
                    // Rows are built with forEach inside the card rather than as lazy items, so a
                    // group's rows are composed together with its card. Each row's tag comes from
                    // itemKeys by title, for example home_item_surah_list.
                    category.items.forEach { item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = item.onClick)
                                .padding(horizontal = 14.dp, vertical = 12.dp)
                                .testTag("home_item_${itemKeys[item.title]}"),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The title takes the spare width, which pushes the arrow to the right
                            // edge.
                            Text(item.title, modifier = Modifier.weight(1f), fontSize = 14.sp)
                            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = primaryColor)
                        }
                    }
                }
            }
        }
    }
}
