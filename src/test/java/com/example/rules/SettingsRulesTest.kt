package com.example.rules

import androidx.compose.ui.graphics.Color
import com.example.data.AppLanguage
import com.example.data.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Test

class SettingsRulesTest {
    private val fallback = Color(0xFF123456)

    @Test
    fun hexColorsParseInTheirThreeFormsAndBadInputGivesTheDefault() {
        assertEquals(Color(0xFF014720), AppSettings.parseHexColor("#014720", fallback))
        assertEquals(Color(0xFFC5A059), AppSettings.parseHexColor(" C5A059 ", fallback))
        // Eight digits are AARRGGBB.
        assertEquals(Color(0x80FF0000), AppSettings.parseHexColor("#80FF0000", fallback))
        assertEquals(Color(0xFFFF00AA), AppSettings.parseHexColor("#F0A", fallback))
        listOf("#GG0000", "#12345", "", "#1234567890").forEach {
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

    @Test
    fun languageChangeSetsThatLanguagesMeal() {
        AppSettings.updateSelectedMealIndex(2)
        listOf(AppLanguage.EN to 4, AppLanguage.DE to 5, AppLanguage.FR to 6, AppLanguage.TR to 0).forEach { (lang, meal) ->
            AppSettings.updateLanguage(lang)
            assertEquals(lang, AppSettings.state.value.language)
            assertEquals(meal, AppSettings.state.value.selectedMealIndex)
        }
    }
}
