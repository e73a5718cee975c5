package com.example.rules

import androidx.compose.ui.graphics.Color
import com.example.data.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsRulesTest {
    private val fallback = Color(0xFF123456)

    @Test
    fun shortAndEightDigitHexParseAndOtherLengthsGiveTheDefault() {
        // Six digits and a bad digit are tried through Settings (SettingsScreenTest).
        assertEquals(Color(0xFFC5A059), AppSettings.parseHexColor(" C5A059 ", fallback))
        // Eight digits are AARRGGBB.
        assertEquals(Color(0x80FF0000), AppSettings.parseHexColor("#80FF0000", fallback))
        assertEquals(Color(0xFFFF00AA), AppSettings.parseHexColor("#F0A", fallback))
        listOf("#12345", "", "#1234567890").forEach {
            assertEquals(it, fallback, AppSettings.parseHexColor(it, fallback))
        }
    }

    @Test
    fun colorsRoundTripThroughHexWithoutAlpha() {
        AppSettings.colorPresets.flatMap { listOf(it.primary, it.secondary, it.accent, it.quranBg) }.forEach {
            assertEquals(it, AppSettings.parseHexColor(AppSettings.colorToHex(it), fallback))
        }
        assertEquals("#C5A059", AppSettings.colorToHex(Color(0x80C5A059)))
    }
}
