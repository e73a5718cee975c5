/*
 * Lists item categories with display labels in four languages.
 */
package com.example.data

enum class NamazCategory(
    val labelTr: String,
    val labelDe: String,
    val labelEn: String,
    val labelFr: String
) {
    /**
     * The label order in each entry follows the constructor: Turkish, German, English, French.
     */
    ALL("Tümü", "Alle", "All", "Tous"),
    DUA("Namaz Duaları", "Gebets-Bittgebete", "Prayer Supplications", "Invocations de Prière"),
    SURAH("Namaz Sûreleri & Âyetleri", "Gebets-Suren", "Prayer Surahs", "Sourates & Versets de Prière")
}
