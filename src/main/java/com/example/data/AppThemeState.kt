package com.example.data

import androidx.compose.ui.graphics.Color

/**
 * All fields are vals, so changes need copy(). Colors are ARGB values with alpha 0xFF, so they are
 * fully opaque. primaryColor and quranBgColor start equal but are stored separately.
 */
data class AppThemeState(
    val language: AppLanguage = AppLanguage.TR,
    val themeMode: ThemeMode = ThemeMode.DARK,
    val primaryColor: Color = Color(0xFF014720),
    val accentColor: Color = Color(0xFFC5A059),
    val quranBgColor: Color = Color(0xFF014720),    // Okuma paneli arka planı
    val quranTextColor: Color = Color(0xFFFFFFFF),  // Okuma paneli metni
    val secdeColor: Color = Color(0xFFFFD700),
    val selectedMealIndex: Int = 0,
    val selectedFontIndex: Int = 0,
    // Çeviri (Meal) Görünürlük ve Konumlandırma Ayarları (Arapça veya Okunuşun altına taşıma)
    val cbMealUnderArabic: Boolean = true,
    val cbOkunusUnderArabic: Boolean = false,
    val cbMealUnderSozluk: Boolean = true,
    val cbMealUnderOkunus: Boolean = false,
    // Seçilen Konum
    val country: String = "Türkiye",
    val city: String = "İstanbul",
    // Günlük Öneri ve Pwa Durumu
    val showPwaBanner: Boolean = true,
    val hideDailyRecommendationDate: String = "",
    val fontScale: Float = 1.0f
)
