/*
 * Immutable record of one tafsir entry, with its summary, full text and reference.
 */
package com.example.data

data class TafsirItem(
    val id: Int,
    val surahName: String,
    val title: String,
    val summary: String,
    val fullText: String,
    val reference: String
)
