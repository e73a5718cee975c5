/*
 * Holds the app's appearance and reading preferences in memory as one StateFlow of AppThemeState
 * and mirrors each change to SharedPreferences. initialize must run first: it opens the
 * preferences once and loads every stored key, with fallback defaults, into the flow. Before that,
 * the update calls change only the in-memory state because prefs is still null. Each update method
 * copies the current state with the changed fields and then writes the matching keys with apply.
 * Colors are stored as hex strings through colorToHex and read back through parseHexColor. Theme
 * and preset changes recompute the Quran background and text colors together.
 */
package com.example.data

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AppSettings {
    /**
     * Null until initialize runs; every write goes through ?. so changes made before that are kept
     * only in memory and never persisted.
     */
    private var prefs: SharedPreferences? = null

    /**
     * Private mutable source; outside code sees only the read-only state below, so all changes
     * must go through these methods.
     */
    private val _state = MutableStateFlow(AppThemeState())
    val state: StateFlow<AppThemeState> = _state.asStateFlow()

    fun initialize(context: Context) {
        // A second call returns at once, so it neither reopens the file nor reloads stored values
        // over changes made since the first call.
        if (prefs != null) return
        prefs = context.getSharedPreferences("app_settings_prefs", Context.MODE_PRIVATE)
        val p = prefs!!

        val langCode = p.getString("language", AppLanguage.TR.code)
        // A stored code that matches no AppLanguage falls back to TR instead of failing.
        val lang = AppLanguage.values().find { it.code == langCode } ?: AppLanguage.TR

        val isDark = p.getBoolean("is_dark", true)
        val primaryHex = p.getString("primary_color", "#014720") ?: "#014720"
        val accentHex = p.getString("accent_color", "#C5A059") ?: "#C5A059"
        // The default depends on the stored theme: dark starts with the green background and white
        // text, light with a near-white background and dark text.
        val quranBgHex = p.getString("quran_bg_color", if (isDark) "#014720" else "#FBFBFB") ?: (if (isDark) "#014720" else "#FBFBFB")
        val quranTextHex = p.getString("quran_text_color", if (isDark) "#FFFFFF" else "#1C1C1C") ?: (if (isDark) "#FFFFFF" else "#1C1C1C")
        val secdeHex = p.getString("secde_color", "#FFD700") ?: "#FFD700"
        
        val mealIdx = p.getInt("meal_index", 0)
        val fontIdx = p.getInt("font_index", 0)

        val cbMealArabic = p.getBoolean("cb_meal_arabic", true)
        val cbOkunusArabic = p.getBoolean("cb_okunus_arabic", false)
        val cbMealSozluk = p.getBoolean("cb_meal_sozluk", true)
        val cbMealOkunus = p.getBoolean("cb_meal_okunus", false)
        // An empty string means no hide date has been stored yet.
        val hideRecDate = p.getString("hide_rec_date", "") ?: ""
        // The default of 1.0 is also the value resetFontScale restores.
        val savedFontScale = p.getFloat("global_font_scale", 1.0f)
        val country = p.getString("country", "Türkiye") ?: "Türkiye"
        val city = p.getString("city", "İstanbul") ?: "İstanbul"

        // Fields not loaded here, such as showPwaBanner, keep AppThemeState's defaults. Each color
        // string that fails to parse falls back to the same default used above.
        _state.value = _state.value.copy(
            language = lang,
            themeMode = if (isDark) ThemeMode.DARK else ThemeMode.LIGHT,
            primaryColor = parseHexColor(primaryHex, Color(0xFF014720)),
            accentColor = parseHexColor(accentHex, Color(0xFFC5A059)),
            quranBgColor = parseHexColor(quranBgHex, if (isDark) Color(0xFF014720) else Color(0xFFFBFBFB)),
            quranTextColor = parseHexColor(quranTextHex, if (isDark) Color.White else Color(0xFF1C1C1C)),
            secdeColor = parseHexColor(secdeHex, Color(0xFFFFD700)),
            selectedMealIndex = mealIdx,
            selectedFontIndex = fontIdx,
            cbMealUnderArabic = cbMealArabic,
            cbOkunusUnderArabic = cbOkunusArabic,
            cbMealUnderSozluk = cbMealSozluk,
            cbMealUnderOkunus = cbMealOkunus,
            country = country,
            city = city,
            hideDailyRecommendationDate = hideRecDate,
            fontScale = savedFontScale
        )
    }

    fun updateLanguage(lang: AppLanguage) {
        // Switching language also resets the meal selection to a fixed index per language,
        // overriding any index the user picked. The when is an expression, so it must cover every
        // AppLanguage value, and adding a language needs a branch here.
        val targetMealIdx = when (lang) {
            AppLanguage.TR -> 0
            AppLanguage.EN -> 4
            AppLanguage.DE -> 5
            AppLanguage.FR -> 6
        }
        _state.value = _state.value.copy(language = lang, selectedMealIndex = targetMealIdx)
        // The flow is updated before the write, and apply() commits asynchronously, so collectors
        // see the change before it reaches disk; both keys go in one edit.
        prefs?.edit()?.putString("language", lang.code)?.putInt("meal_index", targetMealIdx)?.apply()
    }

    fun updateThemeMode(mode: ThemeMode) {
        val isDark = mode == ThemeMode.DARK
        val currentPrimary = _state.value.primaryColor
        
        // Uses exact Color equality. A primary set through updatePrimaryColor that matches no
        // preset gives null, and the dark background then reuses the primary itself.
        val matchingPreset = colorPresets.find { it.primary == currentPrimary }
        val newQuranBg = if (isDark) {
            matchingPreset?.quranBg ?: currentPrimary
        } else {
            // Light mode always uses the fixed near-white background and ignores any preset.
            Color(0xFFFBFBFB)
        }
        val newQuranText = if (isDark) Color.White else Color(0xFF1C1C1C)
        
        _state.value = _state.value.copy(
            themeMode = mode,
            quranBgColor = newQuranBg,
            quranTextColor = newQuranText
        )
        // Primary and accent are untouched, so only the theme flag and the two Quran colors are
        // written.
        prefs?.edit()
            ?.putBoolean("is_dark", isDark)
            ?.putString("quran_bg_color", colorToHex(newQuranBg))
            ?.putString("quran_text_color", colorToHex(newQuranText))
            ?.apply()
    }

    fun applyPreset(preset: ColorPreset) {
        // Uses the current theme, so applying a preset in light mode stores the near-white
        // background. The preset's own Quran background takes effect only after switching to dark,
        // through the lookup in updateThemeMode.
        val isDark = _state.value.themeMode == ThemeMode.DARK
        
        val newQuranBg = if (isDark) {
            preset.quranBg
        } else {
            Color(0xFFFBFBFB)
        }
        val newQuranText = if (isDark) Color.White else Color(0xFF1C1C1C)
        
        _state.value = _state.value.copy(
            primaryColor = preset.primary,
            accentColor = preset.accent,
            quranBgColor = newQuranBg,
            quranTextColor = newQuranText
        )
        prefs?.edit()
            ?.putString("primary_color", colorToHex(preset.primary))
            ?.putString("accent_color", colorToHex(preset.accent))
            ?.putString("quran_bg_color", colorToHex(newQuranBg))
            ?.putString("quran_text_color", colorToHex(newQuranText))
            ?.apply()
    }

    /**
     * The single-field setters below follow one pattern: copy the state, then persist one key.
     * Colors set here are not checked against the presets.
     */
    fun updatePrimaryColor(color: Color) {
        _state.value = _state.value.copy(primaryColor = color)
        prefs?.edit()?.putString("primary_color", colorToHex(color))?.apply()
    }

    fun updateAccentColor(color: Color) {
        _state.value = _state.value.copy(accentColor = color)
        prefs?.edit()?.putString("accent_color", colorToHex(color))?.apply()
    }

    fun updateQuranBgColor(color: Color) {
        _state.value = _state.value.copy(quranBgColor = color)
        prefs?.edit()?.putString("quran_bg_color", colorToHex(color))?.apply()
    }

    fun updateQuranTextColor(color: Color) {
        _state.value = _state.value.copy(quranTextColor = color)
        prefs?.edit()?.putString("quran_text_color", colorToHex(color))?.apply()
    }

    fun updateSecdeColor(color: Color) {
        _state.value = _state.value.copy(secdeColor = color)
        prefs?.edit()?.putString("secde_color", colorToHex(color))?.apply()
    }

    /**
     * The index is stored as given, with no range check.
     */
    fun updateSelectedMealIndex(index: Int) {
        _state.value = _state.value.copy(selectedMealIndex = index)
        prefs?.edit()?.putInt("meal_index", index)?.apply()
    }

    fun updateSelectedFontIndex(index: Int) {
        _state.value = _state.value.copy(selectedFontIndex = index)
        prefs?.edit()?.putInt("font_index", index)?.apply()
    }

    fun updateCbMealUnderArabic(v: Boolean) {
        _state.value = _state.value.copy(cbMealUnderArabic = v)
        prefs?.edit()?.putBoolean("cb_meal_arabic", v)?.apply()
    }

    fun updateCbOkunusUnderArabic(v: Boolean) {
        _state.value = _state.value.copy(cbOkunusUnderArabic = v)
        prefs?.edit()?.putBoolean("cb_okunus_arabic", v)?.apply()
    }

    fun updateCbMealUnderSozluk(v: Boolean) {
        _state.value = _state.value.copy(cbMealUnderSozluk = v)
        prefs?.edit()?.putBoolean("cb_meal_sozluk", v)?.apply()
    }

    fun updateCbMealUnderOkunus(v: Boolean) {
        _state.value = _state.value.copy(cbMealUnderOkunus = v)
        prefs?.edit()?.putBoolean("cb_meal_okunus", v)?.apply()
    }

    fun updateLocation(country: String, city: String) {
        _state.value = _state.value.copy(country = country, city = city)
        prefs?.edit()?.putString("country", country)?.putString("city", city)?.apply()
    }

    /**
     * Only in-memory: no key is written, so the banner comes back with the default state whenever
     * this object is created again.
     */
    fun dismissPwaBanner() {
        _state.value = _state.value.copy(showPwaBanner = false)
    }

    /**
     * Stored as given; the string's format is up to the callers.
     */
    fun updateHideDailyRecommendationDate(dateStr: String) {
        _state.value = _state.value.copy(hideDailyRecommendationDate = dateStr)
        prefs?.edit()?.putString("hide_rec_date", dateStr)?.apply()
    }

    fun updateFontScale(scale: Float) {
        // Rounds to one decimal before clamping, e.g. 1.23 becomes round(12.3) = 12, then 1.2.
        // This also removes the float drift that repeated 0.1 steps would add.
        val roundedScale = Math.round(scale * 10) / 10f
        // Clamps to 0.7..1.8, e.g. 2.04 rounds to 2.0 and is then clamped to 1.8.
        val finalScale = roundedScale.coerceIn(0.7f, 1.8f)
        _state.value = _state.value.copy(fontScale = finalScale)
        prefs?.edit()?.putFloat("global_font_scale", finalScale)?.apply()
    }

    fun increaseFontScale() {
        // At 1.8 this passes 1.9, which the clamp keeps at 1.8, so repeated calls stop at the
        // bounds; decrease works the same way at 0.7.
        updateFontScale(_state.value.fontScale + 0.1f)
    }

    fun decreaseFontScale() {
        updateFontScale(_state.value.fontScale - 0.1f)
    }

    fun resetFontScale() {
        updateFontScale(1.0f)
    }

    // Accepts RGB, RRGGBB or AARRGGBB, with or without a leading '#'
    fun parseHexColor(hex: String, defaultColor: Color): Color {
        // Surrounding whitespace and one leading '#' are dropped before the length check, e.g. "
        // #abc " becomes "abc".
        val cleanHex = hex.trim().removePrefix("#")
        return try {
            when (cleanHex.length) {
                3 -> {
                    // The short form doubles each digit: "abc" gives "aa", "bb" and "cc", which
                    // are 170, 187 and 204.
                    val r = cleanHex.substring(0, 1).repeat(2).toInt(16)
                    val g = cleanHex.substring(1, 2).repeat(2).toInt(16)
                    val b = cleanHex.substring(2, 3).repeat(2).toInt(16)
                    Color(r, g, b)
                }
                6 -> {
                    val r = cleanHex.substring(0, 2).toInt(16)
                    val g = cleanHex.substring(2, 4).toInt(16)
                    val b = cleanHex.substring(4, 6).toInt(16)
                    Color(r, g, b)
                }
                8 -> {
                    // Alpha comes first in the eight-digit form, e.g. "80FF0000" is red with alpha
                    // 128.
                    val a = cleanHex.substring(0, 2).toInt(16)
                    val r = cleanHex.substring(2, 4).toInt(16)
                    val g = cleanHex.substring(4, 6).toInt(16)
                    val b = cleanHex.substring(6, 8).toInt(16)
                    Color(r, g, b, a)
                }
                else -> defaultColor
            }
        } catch (e: Exception) {
            // A non-hex digit makes toInt(16) throw NumberFormatException, which lands here.
            // Lengths other than 3, 6 or 8 return the default without throwing.
            defaultColor
        }
    }

    /**
     * Writes only RGB as "#RRGGBB", so alpha is dropped and a translucent color reads back opaque.
     * Channels are floats from 0 to 1, scaled by 255 and truncated, e.g. 0.5 gives 127.
     */
    fun colorToHex(color: Color): String {
        val r = (color.red * 255).toInt().coerceIn(0, 255)
        val g = (color.green * 255).toInt().coerceIn(0, 255)
        val b = (color.blue * 255).toInt().coerceIn(0, 255)
        return String.format("#%02X%02X%02X", r, g, b)
    }
    /**
     * updateThemeMode picks the first of these eight presets whose primary equals the current
     * primary, so the primaries should stay distinct. The first preset's colors include the
     * #014720 and #C5A059 values that initialize uses as defaults.
     */
    val colorPresets = listOf(
        ColorPreset(
            "Zümrüt Yeşili (Smaragdgrün)",
            Color(0xFF014720),
            Color(0xFF025E2B),
            Color(0xFFC5A059),
            Color(0xFF014720)
        ),
        ColorPreset(
            "Kavuniçi & Kehribar (Kantalup)",
            Color(0xFFD35400),
            Color(0xFFE67E22),
            Color(0xFFFFD54F),
            Color(0xFF2C1304)
        ),
        ColorPreset(
            "Açık Gökyüzü Mavisi (Himmelblau)",
            Color(0xFF0288D1),
            Color(0xFF03A9F4),
            Color(0xFFFFD700),
            Color(0xFF07273C)
        ),
        ColorPreset(
            "Klasik Derin Lacivert (Marineblau)",
            Color(0xFF0B192C),
            Color(0xFF1E3E62),
            Color(0xFF64FFDA),
            Color(0xFF060E18)
        ),
        ColorPreset(
            "Yakut & Derin Bordo (Burgunderrot)",
            Color(0xFF7B1113),
            Color(0xFF9E1B1D),
            Color(0xFFE5A93B),
            Color(0xFF330405)
        ),
        ColorPreset(
            "Gece Siyahı (Mitternachtsschwarz)",
            Color(0xFF141414),
            Color(0xFF222222),
            Color(0xFFD4AF37),
            Color(0xFF080808)
        ),
        ColorPreset(
            "Kraliyet Moru (Königs-Violett)",
            Color(0xFF4A148C),
            Color(0xFF6A1B9A),
            Color(0xFFEA80FC),
            Color(0xFF220840)
        ),
        ColorPreset(
            "Sahra Altın Kumu (Wüstengold)",
            Color(0xFF634D21),
            Color(0xFF85682C),
            Color(0xFFF3D079),
            Color(0xFF382A0D)
        )
    )
}
