/*
 * Declares fixed Compose colours as top-level constants in groups: base surfaces, emerald and gold
 * accents, per-theme backgrounds and surfaces, and text colours. Several variant constants repeat
 * base values as separate literals rather than referring to them, so changing a base colour leaves
 * its copies unchanged, and each must be edited on its own.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

// All values are ARGB with alpha 0xFF, so every color is fully opaque.

// Sophisticated Professional Palette (OLED Dark)
val SophisticatedBlack = Color(0xFF050505)
val SophisticatedSurface = Color(0xFF0A0A0A)
val SophisticatedCard = Color(0xFF0F1B15)
val SophisticatedCardVariant = Color(0xFF15241C)
val SophisticatedBorder = Color(0xFF233A2C)

// Accent Colors
val EmeraldPrimary = Color(0xFF014720)
val EmeraldSecondary = Color(0xFF025E2B)
val EmeraldLight = Color(0xFF0B803E)

val GoldAccent = Color(0xFFC5A059)
val GoldDark = Color(0xFFA37F38)
val GoldLight = Color(0xFFE2C481)

// Theme variants
val ParchmentBackground = Color(0xFF050505)
/**
 * ParchmentSurface and DarkSlateCard repeat SophisticatedCard; the Parchment and DarkSlate
 * backgrounds repeat SophisticatedBlack.
 */
val ParchmentSurface = Color(0xFF0F1B15)
/**
 * The Sepia pair is the only theme variant with values of its own; they repeat nothing in the base
 * palette.
 */
val SepiaBackground = Color(0xFF12100C)
val SepiaSurface = Color(0xFF1C1914)
val DarkSlateBackground = Color(0xFF050505)
/**
 * DarkSlateSurface likewise repeats SophisticatedSurface.
 */
val DarkSlateSurface = Color(0xFF0A0A0A)
val DarkSlateCard = Color(0xFF0F1B15)

// Text colors
val TextPrimaryDark = Color(0xFFE0E0E0)
val TextSecondaryDark = Color(0xFF9EAEA6)

/**
 * The light text colors hold the same values as the dark ones.
 */
val TextPrimaryLight = Color(0xFFE0E0E0)
val TextSecondaryLight = Color(0xFF9EAEA6)
