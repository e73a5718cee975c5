package com.example.model

/**
 * startSurahId defaults to 1, which fits only juz 1; every other juz must pass its own.
 */
data class JuzInfo(
    val juzNumber: Int, // 1-30
    val nameArabic: String, // Örn: الْجُزْءُ الأَوَّلُ
    val nameTurkish: String, // Örn: 1. CÜZ / ALİF LAM MİM
    val startSurahName: String, // Örn: Fatiha
    val endSurahName: String, // Örn: Bakara
    val startVerse: Int,
    val endVerse: Int,
    val totalPages: Int = 20,
    val startSurahId: Int = 1 // Başlangıç Sure ID'si
)
