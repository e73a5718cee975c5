/*
 * Enumerates four fixed reading themes, with ordinals following declaration order.
 */
package com.example.model

enum class ReadingTheme { EMERALD_LIGHT, PARCHMENT, SEPIA, DARK_SLATE }
