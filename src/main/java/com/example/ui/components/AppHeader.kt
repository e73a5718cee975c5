package com.example.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.audio.QuranAudioService
import com.example.data.*
import com.example.model.*
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.Color

// PLACEHOLDER: to be written
@Composable
fun AppHeader(onQrClick: () -> Unit, onPaletteClick: () -> Unit) {
}
