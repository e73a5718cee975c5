/*
 * Tracks one surah goal's target count against its mutable current count.
 */
package com.example.data

data class HatimSurahGoal(
    val id: Int,
    val surahName: String,
    val targetCount: Int,
    var currentCount: Int
)
