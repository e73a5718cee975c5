/*
 * Wraps the app's router composable in its theme, so every screen draws with the same styling.
 */
package com.example

import androidx.compose.runtime.Composable
import com.example.ui.QuranApp
import com.example.ui.theme.QuranAppTheme

/**
 * The app's content as MainActivity shows it: the theme around the router.
 */
@Composable
fun App() {
    QuranAppTheme {
        QuranApp()
    }
}
