/*
 * Plain constants with no data: one value stands for each screen the app can show.
 */
package com.example.ui

/**
 * The screens QuranApp routes between.
 */
enum class ScreenRoute {
    HOME,
    SURAHS,
    SURAH_DETAIL,
    DHIKR,
    ASMAUL_HUSNA,
    BOOKMARKS,
    SETTINGS,
    DUA_AYETLERI,
    PROPHETIC_PRAYERS,
    HATIM,
    TAFSIR,
    OTHER_ISLAMIC,
    NAMAZ_SURELERI,
    RECOMMENDATIONS
}
