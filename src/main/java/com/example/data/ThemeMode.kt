/*
 * Two-value choice between dark and light display themes, with no other state.
 */
package com.example.data

enum class ThemeMode {
    DARK, LIGHT
}
