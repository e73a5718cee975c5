package com.example.data

// PLACEHOLDER: to be written
object NamazSureleriData {
    val items: List<NamazItem> = emptyList()
}
