package com.example.model

import com.example.data.QuranRepository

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
) {
    /**
     * Surah id to the verses of that surah inside this juz, in surah order. The end surah is found
     * by its name in the surahs list.
     */
    val surahMap: Map<Int, VerseRange>
        get() {
            val surahs = QuranRepository.getSurahs()
            val endSurahId = surahs.firstOrNull { it.nameTurkish == endSurahName }?.id ?: startSurahId
            return (startSurahId..endSurahId).associateWith { id ->
                val first = if (id == startSurahId) startVerse else 1
                val last = if (id == endSurahId) endVerse else surahs[id - 1].totalVerses
                VerseRange(first, last)
            }
        }

    /**
     * The surah id and verse number of the juz-relative verse [index], counted from 1 over all the
     * juz's surahs (as last-read row 2 stores it); null past the juz's end.
     */
    fun surahVerseAt(index: Int): Pair<Int, Int>? {
        var accumulated = 0
        for ((id, range) in surahMap) {
            if (index <= accumulated + range.count) return id to range.start + index - accumulated - 1
            accumulated += range.count
        }
        return null
    }
}

/**
 * Verses start to end of one surah, both included.
 */
data class VerseRange(val start: Int, val end: Int) {
    val count: Int get() = end - start + 1
}
