/*
 * Named bundle of four Compose colors, including a dedicated Quran background color.
 */
package com.example.data

import androidx.compose.ui.graphics.Color

data class ColorPreset(
    val name: String,
    val primary: Color,
    val secondary: Color,
    val accent: Color,
    val quranBg: Color
)
