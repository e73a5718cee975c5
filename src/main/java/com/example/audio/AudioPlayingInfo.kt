/*
 * Holds the details of what is playing: surah, verse position, reciter, playback speed and
 * continuous mode.
 */
package com.example.audio

import com.example.model.Reciter

/**
 * Defaults give surah 1, verse 1 of 7, speed 1.0 and continuous play on.
 */
data class AudioPlayingInfo(
    val surahId: Int = 1,
    val surahName: String = "Fâtiha",
    val verseNumber: Int = 1,
    val totalVersesInSurah: Int = 7,
    val reciter: Reciter = Reciter(
        id = "alafasy",
        nameTurkish = "Mishary Rashid Alafasy",
        nameArabic = "مشاري العفاسي",
        identifier = "Alafasy_128kbps"
    ),
    val playbackSpeed: Float = 1.0f,
    val isContinuous: Boolean = true
)
