/*
 * Builds the Material 3 theme from the AppSettings state flow and recomposes whenever that flow
 * emits. The theme mode picks a fixed dark or light base scheme. Colors derived from the user's
 * primary and accent choices then replace several slots in that scheme. The user's font scale is
 * multiplied into the inherited density, and MaterialTheme with the shared Typography wraps the
 * content inside that density.
 */
package com.example.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

import com.example.data.AppSettings
import com.example.data.ThemeMode

/**
 * QuranAppTheme always overwrites primary, secondary, tertiary, surfaceVariant and outline, so
 * only the on-colors, background and surface set here take effect.
 */
private val DarkColorScheme = darkColorScheme(
    primary = EmeraldPrimary,
    onPrimary = Color.White,
    
    secondary = GoldAccent,
    onSecondary = Color.Black,
    tertiary = GoldLight,
    
    background = Color(0xFF101211),
    onBackground = Color(0xFFEBEBEB),
    
    surface = Color(0xFF181C1A),
    onSurface = Color(0xFFEBEBEB),
    surfaceVariant = Color(0xFF222824),
    onSurfaceVariant = Color(0xFFA5B2AC),
    
    outline = Color(0xFF2A3630)
)

/**
 * As with the dark scheme, only the on-colors, background and surface survive the copy below.
 */
private val LightColorScheme = lightColorScheme(
    primary = EmeraldPrimary,
    onPrimary = Color.White,
    
    secondary = GoldAccent,
    onSecondary = Color.Black,
    tertiary = GoldDark,
    
    background = Color(0xFFF6F8F7),
    onBackground = Color(0xFF1A1C1B),
    
    surface = Color(0xFFFFFFFF),
    onSurface = Color(0xFF1A1C1B),
    surfaceVariant = Color(0xFFEFF2F0),
    onSurfaceVariant = Color(0xFF555F5A),
    
    outline = Color(0xFFD5DDD8)
)

@Composable
fun QuranAppTheme(
    content: @Composable () -> Unit
) {
    val settings by AppSettings.state.collectAsState()
    
    // Every themeMode other than DARK falls through to the light scheme.
    val isDark = settings.themeMode == ThemeMode.DARK
    
    // Custom user colors
    val customPrimary = settings.primaryColor
    val customAccent = settings.accentColor
    
    val colorScheme = if (isDark) {
        // In this branch, surfaceVariant and outline are the primary color at 22% and 35% opacity,
        // so they let the dark background show through.
        DarkColorScheme.copy(
            primary = customPrimary,
            secondary = customAccent,
            tertiary = customAccent,
            surfaceVariant = customPrimary.copy(alpha = 0.22f),
            outline = customPrimary.copy(alpha = 0.35f)
        )
    } else {
        LightColorScheme.copy(
            primary = customPrimary,
            secondary = customAccent,
            tertiary = customPrimary.copy(alpha = 0.8f),
            surfaceVariant = customPrimary.copy(alpha = 0.08f),
            outline = customPrimary.copy(alpha = 0.2f)
        )
    }
    
    // Scale Font style dynamically
    val currentDensity = LocalDensity.current
    // Only fontScale changes, so sp text grows while dp sizes stay fixed; for example, a system
    // scale of 1.15 times a setting of 1.2 gives 1.38.
    val customDensity = Density(currentDensity.density, currentDensity.fontScale * settings.fontScale)
    
    CompositionLocalProvider(
        LocalDensity provides customDensity
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography,
            content = content
        )
    }
}
