/*
 * Defines four languages, each pairing a code with its display label and flag.
 */
package com.example.data

enum class AppLanguage(val code: String, val label: String, val flag: String) {
    TR("tr", "Türkçe", "🇹🇷"),
    DE("de", "Deutsch", "🇩🇪"),
    EN("en", "English", "🇬🇧"),
    FR("fr", "Français", "🇫🇷")
}
