package com.example.data

/**
 * One recommended surah or prayer; surahNumberToScroll is null when there is no surah to open.
 */
data class RecommendationItem(
    val id: String,
    val title: String,
    val period: RecommendationPeriod,
    val description: String,
    val hadithBenefit: String,
    val surahNumberToScroll: Int?,
    val arabic: String,
    val transliteration: String,
    val turkishMeaning: String
)
