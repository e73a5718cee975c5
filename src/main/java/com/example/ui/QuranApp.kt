/*
 * Runs the whole app from one composable that keeps its navigation in plain remembered state
 * rather than a navigation graph. A remembered route value picks which screen fills the scaffold
 * body. Each screen gets callbacks that write the next route together with the parameters the next
 * screen reads, such as the surah, juz or tab index. One Room database and one audio service are
 * created once and shared by the screens that need them, and the audio is stopped when the
 * composable leaves composition. The settings flow supplies the language and colours for the
 * bottom bar, which is hidden while a surah is open, and two flags show the palette and QR
 * dialogs.
 */
package com.example.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FormatListNumbered
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.Room
import com.example.audio.QuranAudioService
import com.example.data.AppSettings
import com.example.data.Localization
import com.example.data.QuranAppDatabase
import com.example.ui.components.AppHeader
import com.example.ui.components.ColorPaletteDialog
import com.example.ui.components.FloatingTextScaleWidget
import com.example.ui.components.QrCodeModal
import com.example.ui.screens.AsmaulHusnaScreen
import com.example.ui.screens.AudioPlayerBar
import com.example.ui.screens.BookmarkScreen
import com.example.ui.screens.DailyWeeklyRecommendationsScreen
import com.example.ui.screens.DhikrScreen
import com.example.ui.screens.DuaAyetleriScreen
import com.example.ui.screens.HatimScreen
import com.example.ui.screens.HomeScreen
import com.example.ui.screens.NamazSureleriScreen
import com.example.ui.screens.OtherIslamicContentScreen
import com.example.ui.screens.PropheticPrayersScreen
import com.example.ui.screens.SettingsScreen
import com.example.ui.screens.SurahDetailScreen
import com.example.ui.screens.SurahListScreen
import com.example.ui.screens.TafsirScreen

/**
 * Root composable of the app: header, bottom navigation bar and the screen for the current route.
 * Also hosts the audio player bar and the floating text-size widget.
 */
@Composable
fun QuranApp() {
    // Context of the current composition, used to build the database and the audio service below.
    val context = LocalContext.current

    // Local database, built once and remembered
    val db = remember {
        // The application context is passed so the database does not hold on to the activity.
        // Because remember has no keys, the builder runs only when QuranApp first enters
        // composition. With fallbackToDestructiveMigration, a schema version change without a
        // migration path drops and recreates the tables instead of failing, so stored bookmarks
        // and last-read rows can be lost.
        Room.databaseBuilder(context.applicationContext, QuranAppDatabase::class.java, "quran_app.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    // One audio service instance is shared by every screen given it and by the player bar.
    // Playback therefore continues across route changes, because switching screens does not
    // recreate or stop it.
    val audioService = remember { QuranAudioService(context) }

    // Stop audio when leaving
    DisposableEffect(Unit) {
        // Keyed on Unit, the effect is set up once. Its dispose block runs only when QuranApp
        // itself leaves composition, not when the route changes.
        onDispose {
            // The shared service is stopped here so no audio outlives the UI that controls it.
            audioService.stopCurrentAudio()
        }
    }

    // Navigation parameters
    var currentRoute by remember { mutableStateOf(ScreenRoute.HOME) }
    // Read only by SurahDetailScreen. It defaults to surah 1 and keeps its last value until a
    // surah is chosen again, even when a juz is opened from Bookmarks.
    var selectedSurahId by remember { mutableIntStateOf(1) }
    // Home, Namaz Sureleri, Recommendations, Hatim and Bookmarks reset this to false before
    // opening a surah; only the Surahs list and the juz card of Bookmarks open a juz.
    var isJuzModeSelected by remember { mutableStateOf(false) }
    // Updated only by the Surahs list and the Bookmarks juz card. After opening surah 36 and then
    // juz 5 from Bookmarks, selectedSurahId is still 36 while this becomes 5; SurahDetailScreen
    // receives both together with isJuzMode.
    var selectedJuzNumber by remember { mutableIntStateOf(1) }
    // One tab index is shared by the Dua, Prophetic, Hatim, Tafsir, Other Islamic, Namaz and
    // Recommendations screens. In this function only Home's callbacks set it, and each sets it
    // before changing the route. For example, onNavigateToHatim(2) stores 2, and HatimScreen then
    // receives defaultTabIndex 2.
    var selectedSubTabIndex by remember { mutableIntStateOf(0) }
    // Set only by Home's Asmaul Husna callback and passed to AsmaulHusnaScreen as isAutoPlay; the
    // value persists until Home sets it again.
    var asmaAutoPlay by remember { mutableStateOf(false) }
    
    // Dialog open controls
    var showPaletteModal by remember { mutableStateOf(false) }
    // Set both by the header's QR button and by Home's onNavigateToQrCode. The two dialog flags
    // are independent, so both dialogs can be composed at once.
    var showQrModal by remember { mutableStateOf(false) }

    // State variables observations
    val appState by AppSettings.state.collectAsState()
    // collectAsState without an initial value needs a StateFlow, so the current settings are read
    // at once. Any change, such as a new language or palette, recomposes QuranApp and relabels and
    // recolours the bar.
    val currentLang = appState.language
    // The primary colour fills the navigation bar and is reused as the selected icon colour, so
    // the icon shows against the accent indicator.
    val primaryColor = appState.primaryColor
    // The accent colour paints both the selection indicator and the selected label.
    val accentColor = appState.accentColor

    // innerPadding from the Scaffold covers the top bar and the bottom bar. While a surah is open,
    // the bottom bar is an empty Column, so the body gains that space.
    Scaffold(
        topBar = {
            AppHeader(
                onQrClick = { showQrModal = true },
                onPaletteClick = { showPaletteModal = true }
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The navigation bar is hidden while reading a surah
                if (currentRoute != ScreenRoute.SURAH_DETAIL) {
                    // The bar has five fixed items. Each item is selected when currentRoute equals
                    // its route, so on routes without an item, such as Tafsir or Hatim, none is
                    // highlighted.
                    NavigationBar(
                        containerColor = primaryColor,
                        contentColor = Color.White,
                        tonalElevation = 8.dp
                    ) {
                        // Each label comes from Localization.getString with a key and the current
                        // language, and the hard-coded contentDescription stays in English. The
                        // test tag lets UI tests find the item regardless of language.
                        NavigationBarItem(
                            selected = currentRoute == ScreenRoute.HOME,
                            onClick = { currentRoute = ScreenRoute.HOME },
                            icon = { Icon(Icons.Default.Home, contentDescription = "Home", modifier = Modifier.size(24.dp)) },
                            label = { Text(Localization.getString("quran", currentLang), fontSize = 11.sp, fontWeight = FontWeight.Bold) },
                            modifier = Modifier.testTag("nav_item_home"),
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = primaryColor,
                                selectedTextColor = accentColor,
                                indicatorColor = accentColor,
                                unselectedIconColor = Color.White.copy(alpha = 0.7f),
                                unselectedTextColor = Color.White.copy(alpha = 0.7f)
                            )
                        )
                        // Tapping only sets the route; the surah, juz and tab values stay as they
                        // were.
                        NavigationBarItem(
                            selected = currentRoute == ScreenRoute.SURAHS,
                            onClick = { currentRoute = ScreenRoute.SURAHS },
                            icon = { Icon(Icons.Default.FormatListNumbered, contentDescription = "Surahs", modifier = Modifier.size(24.dp)) },
                            label = { Text(Localization.getString("surahs", currentLang), fontSize = 11.sp, fontWeight = FontWeight.Bold) },
                            modifier = Modifier.testTag("nav_item_surahs"),
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = primaryColor,
                                selectedTextColor = accentColor,
                                indicatorColor = accentColor,
                                unselectedIconColor = Color.White.copy(alpha = 0.7f),
                                unselectedTextColor = Color.White.copy(alpha = 0.7f)
                            )
                        )
                        // Unselected items are drawn in white at 70% alpha on the primary-colour
                        // bar, the same for all five items.
                        NavigationBarItem(
                            selected = currentRoute == ScreenRoute.DHIKR,
                            onClick = { currentRoute = ScreenRoute.DHIKR },
                            icon = { Icon(Icons.Default.Psychology, contentDescription = "Dhikr", modifier = Modifier.size(24.dp)) },
                            label = { Text(Localization.getString("dhikr", currentLang), fontSize = 11.sp, fontWeight = FontWeight.Bold) },
                            modifier = Modifier.testTag("nav_item_dhikr"),
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = primaryColor,
                                selectedTextColor = accentColor,
                                indicatorColor = accentColor,
                                unselectedIconColor = Color.White.copy(alpha = 0.7f),
                                unselectedTextColor = Color.White.copy(alpha = 0.7f)
                            )
                        )
                        // Opens BookmarkScreen. From there, both surah and juz selections lead to
                        // the detail screen.
                        NavigationBarItem(
                            selected = currentRoute == ScreenRoute.BOOKMARKS,
                            onClick = { currentRoute = ScreenRoute.BOOKMARKS },
                            icon = { Icon(Icons.Default.MenuBook, contentDescription = "Bookmarks", modifier = Modifier.size(24.dp)) },
                            label = { Text(Localization.getString("bookmarks", currentLang), fontSize = 11.sp, fontWeight = FontWeight.Bold) },
                            modifier = Modifier.testTag("nav_item_bookmarks"),
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = primaryColor,
                                selectedTextColor = accentColor,
                                indicatorColor = accentColor,
                                unselectedIconColor = Color.White.copy(alpha = 0.7f),
                                unselectedTextColor = Color.White.copy(alpha = 0.7f)
                            )
                        )
                        // Last item, Settings, shares the same colour set as the other four.
                        NavigationBarItem(
                            selected = currentRoute == ScreenRoute.SETTINGS,
                            onClick = { currentRoute = ScreenRoute.SETTINGS },
                            icon = { Icon(Icons.Default.Settings, contentDescription = "Settings", modifier = Modifier.size(24.dp)) },
                            label = { Text(Localization.getString("settings", currentLang), fontSize = 11.sp, fontWeight = FontWeight.Bold) },
                            modifier = Modifier.testTag("nav_item_settings"),
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = primaryColor,
                                selectedTextColor = accentColor,
                                indicatorColor = accentColor,
                                unselectedIconColor = Color.White.copy(alpha = 0.7f),
                                unselectedTextColor = Color.White.copy(alpha = 0.7f)
                            )
                        )
                    }
                }
            }
        }
    ) { innerPadding ->
        // Main router screen wrapper layout
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // The chosen screen is the first child of the Box. The audio bar and the text-scale
            // widget composed after it draw on top of it, with the bar pinned to the bottom centre
            // above the navigation bar. Exactly one branch runs per route, and leaving a route
            // removes that screen and any state it kept in composition.
            when (currentRoute) {
                // The start route, which is also the target of most screens' home or back
                // callbacks.
                ScreenRoute.HOME -> {
                    // Home is the only screen here that sets selectedSubTabIndex and asmaAutoPlay.
                    // Every path to the tabbed screens, and to the Asmaul Husna screen, starts
                    // from these callbacks. Three of them, onNavigateToQuran, onNavigateToSurahs
                    // and onNavigateToTranslationCenter, all lead to the same Surahs route.
                    HomeScreen(
                        audioService = audioService,
                        onNavigateToQuran = { currentRoute = ScreenRoute.SURAHS },
                        onStartReadingSurah = { surahId ->
                            selectedSurahId = surahId
                            isJuzModeSelected = false
                            currentRoute = ScreenRoute.SURAH_DETAIL
                        },
                        onNavigateToSurahs = { currentRoute = ScreenRoute.SURAHS },
                        onNavigateToDhikr = { currentRoute = ScreenRoute.DHIKR },
                        onNavigateToAsmaulHusna = { autoPlay ->
                            asmaAutoPlay = autoPlay
                            currentRoute = ScreenRoute.ASMAUL_HUSNA
                        },
                        onNavigateToBookmarks = { currentRoute = ScreenRoute.BOOKMARKS },
                        onNavigateToSettings = { currentRoute = ScreenRoute.SETTINGS },
                        onNavigateToDua = { tab ->
                            selectedSubTabIndex = tab
                            currentRoute = ScreenRoute.DUA_AYETLERI
                        },
                        onNavigateToProphetic = { tab ->
                            selectedSubTabIndex = tab
                            currentRoute = ScreenRoute.PROPHETIC_PRAYERS
                        },
                        onNavigateToHatim = { tab ->
                            selectedSubTabIndex = tab
                            currentRoute = ScreenRoute.HATIM
                        },
                        onNavigateToTafsir = { tab ->
                            selectedSubTabIndex = tab
                            currentRoute = ScreenRoute.TAFSIR
                        },
                        onNavigateToIslamicKnowledge = { tab ->
                            selectedSubTabIndex = tab
                            currentRoute = ScreenRoute.OTHER_ISLAMIC
                        },
                        onNavigateToNamazSureleri = { tab ->
                            selectedSubTabIndex = tab
                            currentRoute = ScreenRoute.NAMAZ_SURELERI
                        },
                        onNavigateToRecommendations = { period ->
                            selectedSubTabIndex = period
                            currentRoute = ScreenRoute.RECOMMENDATIONS
                        },
                        onNavigateToTranslationCenter = { 
                            currentRoute = ScreenRoute.SURAHS
                        },
                        onNavigateToQrCode = { showQrModal = true }
                    )
                }
                // Entered from the nav bar, from Home and from the detail screen's back action.
                ScreenRoute.SURAHS -> {
                    // The DAO is fetched from the remembered database each time this branch
                    // composes.
                    val lastReadDao = db.lastReadDao()
                    // The lambda passes the surah, the juz flag and the juz number together.
                    SurahListScreen(
                        audioService = audioService,
                        lastReadDao = lastReadDao,
                        onSurahSelected = { surahId, isJuz, jNum ->
                            selectedSurahId = surahId
                            isJuzModeSelected = isJuz
                            selectedJuzNumber = jNum
                            currentRoute = ScreenRoute.SURAH_DETAIL
                        },
                        onBackClick = { currentRoute = ScreenRoute.HOME }
                    )
                }
                // Entered from the Surahs list, Home, Bookmarks, Hatim, Namaz Sureleri and
                // Recommendations. Because the navigation bar is hidden here, onGoBack is the only
                // way out shown, and it always goes to Surahs whatever screen opened the detail.
                ScreenRoute.SURAH_DETAIL -> {
                    // The detail screen gets both the bookmark and last-read DAOs. What it writes
                    // there decides what Bookmarks and the Surahs list later show.
                    val bookmarkDao = db.bookmarkDao()
                    val lastReadDao = db.lastReadDao()
                    // The surah id and the juz number are always passed together. isJuzMode tells
                    // the screen which one applies, since the other may be left over from an
                    // earlier selection.
                    SurahDetailScreen(
                        surahId = selectedSurahId,
                        isJuzMode = isJuzModeSelected,
                        juzNumber = selectedJuzNumber,
                        audioService = audioService,
                        bookmarkDao = bookmarkDao,
                        lastReadDao = lastReadDao,
                        onGoBack = { currentRoute = ScreenRoute.SURAHS }
                    )
                }
                // The Dhikr screen gets no shared state, only a way back to Home.
                ScreenRoute.DHIKR -> {
                    DhikrScreen(
                        onNavigateToHome = { currentRoute = ScreenRoute.HOME }
                    )
                }
                // Reached only through Home's callback, which stores asmaAutoPlay first.
                ScreenRoute.ASMAUL_HUSNA -> {
                    AsmaulHusnaScreen(
                        isAutoPlay = asmaAutoPlay,
                        onExit = { currentRoute = ScreenRoute.HOME }
                    )
                }
                // Reads the same two DAOs as the detail screen, so bookmarks saved there appear
                // here.
                ScreenRoute.BOOKMARKS -> {
                    // Surah picks clear the juz flag and keep the old juz number, and juz picks
                    // set the flag and keep the old surah id.
                    val bookmarkDao = db.bookmarkDao()
                    val lastReadDao = db.lastReadDao()
                    // A bookmark or the last-read surah card opens the surah, the last-read juz
                    // card opens its juz.
                    BookmarkScreen(
                        bookmarkDao = bookmarkDao,
                        lastReadDao = lastReadDao,
                        onSurahSelected = { surahId ->
                            selectedSurahId = surahId
                            isJuzModeSelected = false
                            currentRoute = ScreenRoute.SURAH_DETAIL
                        },
                        onJuzSelected = { jNum ->
                            isJuzModeSelected = true
                            selectedJuzNumber = jNum
                            currentRoute = ScreenRoute.SURAH_DETAIL
                        },
                        onBackClick = { currentRoute = ScreenRoute.HOME }
                    )
                }
                // The settings screen receives the shared audio service. Settings changes reach
                // this composable through AppSettings.state, not through a callback.
                ScreenRoute.SETTINGS -> {
                    SettingsScreen(
                        audioService = audioService,
                        onNavigateToHome = { currentRoute = ScreenRoute.HOME }
                    )
                }
                // This screen and the four tabbed screens below open on the tab index stored by
                // Home's callback.
                ScreenRoute.DUA_AYETLERI -> {
                    DuaAyetleriScreen(
                        defaultTabIndex = selectedSubTabIndex,
                        onNavigateToHome = { currentRoute = ScreenRoute.HOME }
                    )
                }
                // The Prophetic Prayers screen reads the same shared tab index as the Dua screen.
                ScreenRoute.PROPHETIC_PRAYERS -> {
                    PropheticPrayersScreen(
                        defaultTabIndex = selectedSubTabIndex,
                        onNavigateToHome = { currentRoute = ScreenRoute.HOME }
                    )
                }
                // Hatim can open a surah. That clears the juz flag, so the detail screen shows the
                // surah, not a stale juz.
                ScreenRoute.HATIM -> {
                    HatimScreen(
                        defaultTabIndex = selectedSubTabIndex,
                        onNavigateToHome = { currentRoute = ScreenRoute.HOME },
                        onStartReadingSurah = { surahId ->
                            selectedSurahId = surahId
                            isJuzModeSelected = false
                            currentRoute = ScreenRoute.SURAH_DETAIL
                        }
                    )
                }
                // The Tafsir screen only reads the tab index and returns to Home.
                ScreenRoute.TAFSIR -> {
                    TafsirScreen(
                        defaultTabIndex = selectedSubTabIndex,
                        onNavigateToHome = { currentRoute = ScreenRoute.HOME }
                    )
                }
                // The Other Islamic Content screen uses the same pattern: stored tab index in,
                // Home out.
                ScreenRoute.OTHER_ISLAMIC -> {
                    OtherIslamicContentScreen(
                        defaultTabIndex = selectedSubTabIndex,
                        onNavigateToHome = { currentRoute = ScreenRoute.HOME }
                    )
                }
                // This screen is named initialTabIndex rather than defaultTabIndex but receives
                // the same shared value. Its back action goes to Home, while a surah from it opens
                // the detail screen in surah mode.
                ScreenRoute.NAMAZ_SURELERI -> {
                    NamazSureleriScreen(
                        audioService = audioService,
                        initialTabIndex = selectedSubTabIndex,
                        onBackClick = { currentRoute = ScreenRoute.HOME },
                        onNavigateToSurahDetail = { surahId ->
                            selectedSurahId = surahId
                            isJuzModeSelected = false
                            currentRoute = ScreenRoute.SURAH_DETAIL
                        }
                    )
                }
                // The stored value is a period chosen on Home and is passed as the default tab.
                // Starting a surah from here switches to the detail screen in surah mode.
                ScreenRoute.RECOMMENDATIONS -> {
                    DailyWeeklyRecommendationsScreen(
                        audioService = audioService,
                        onNavigateToHome = { currentRoute = ScreenRoute.HOME },
                        onStartReadingSurah = { surahId ->
                            selectedSurahId = surahId
                            isJuzModeSelected = false
                            currentRoute = ScreenRoute.SURAH_DETAIL
                        },
                        defaultTabIndex = selectedSubTabIndex
                    )
                }
            }

            // Audio controller bar overlay
            AudioPlayerBar(
                audioService = audioService,
                modifier = Modifier.align(Alignment.BottomCenter)
            )

            // Floating text size scaler
            FloatingTextScaleWidget()
        }

        // Modals/Dialogs
        if (showPaletteModal) {
            // Composed after the body Box inside the Scaffold content, only while the flag is
            // true. Dismissing clears the flag, which removes the dialog on the next
            // recomposition.
            ColorPaletteDialog(onDismiss = { showPaletteModal = false })
        }

        // The QR dialog is shown the same way. Its flag can be raised by the header or by Home and
        // is cleared only by this dismiss callback.
        if (showQrModal) {
            QrCodeModal(onDismiss = { showQrModal = false })
        }
    }
}
