package com.example.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.audio.QuranAudioService
import com.example.data.*
import com.example.model.*
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.Color

// PLACEHOLDER: to be written
@Composable
fun HomeScreen(audioService: QuranAudioService, onNavigateToQuran: () -> Unit, onStartReadingSurah: (Int) -> Unit, onNavigateToSurahs: () -> Unit, onNavigateToDhikr: () -> Unit, onNavigateToAsmaulHusna: (Boolean) -> Unit, onNavigateToBookmarks: () -> Unit, onNavigateToSettings: () -> Unit, onNavigateToDua: (Int) -> Unit, onNavigateToProphetic: (Int) -> Unit, onNavigateToHatim: (Int) -> Unit, onNavigateToTafsir: (Int) -> Unit, onNavigateToIslamicKnowledge: (Int) -> Unit, onNavigateToNamazSureleri: (Int) -> Unit, onNavigateToRecommendations: (Int) -> Unit, onNavigateToTranslationCenter: () -> Unit, onNavigateToQrCode: () -> Unit) {
}
