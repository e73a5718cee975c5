package com.example.ui.theme

import androidx.compose.ui.graphics.Color
import com.example.data.AppThemeState
import com.example.data.ThemeMode

/**
 * The colour for highlighted text and icons on the screen's background: the accent on the dark
 * theme, where the primary green would not be readable, the primary colour on the light one.
 */
val AppThemeState.highlightColor: Color
    get() = if (themeMode == ThemeMode.DARK) accentColor else primaryColor
