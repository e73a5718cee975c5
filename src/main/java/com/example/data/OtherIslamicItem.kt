/*
 * Describes one recitation item with its text, meaning, virtue and a target count that defaults to
 * 33.
 */
package com.example.data

data class OtherIslamicItem(
    val id: Int,
    val title: String,
    val subtitle: String,
    val arabicText: String,
    val pronunciation: String,
    val turkishMeaning: String,
    val virtue: String,
    val targetCount: Int = 33
)
