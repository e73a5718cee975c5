/*
 * Holds one surah's verse download progress, completion flag and optional error message.
 */
package com.example.audio

data class SurahDownloadState(
    val surahId: Int,
    val downloadedVerses: Int = 0,
    val totalVerses: Int = 0,
    val isDownloading: Boolean = false,
    val isCompleted: Boolean = false,
    val error: String? = null
)
