/*
 * Holds one supplication's texts, its source and a category, which defaults to "Genel".
 */
package com.example.data

data class PropheticDua(
    val id: Int,
    val title: String,
    val arabicText: String,
    val pronunciation: String,
    val turkishMeaning: String,
    val source: String,
    val category: String = "Genel"
)
