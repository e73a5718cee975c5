/*
 * Draws a stateless title bar: it reads the app name, language and colours from AppSettings and
 * hands both taps to callbacks the caller owns. The header is subscribed to the settings flow, so
 * a change of language or colours redraws it at once with no extra wiring. The caller decides what
 * the QR and palette actions open.
 */
package com.example.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.AppSettings
import com.example.data.Localization

/**
 * The app's top bar on every route: its name on the primary colour, with the QR code and colour
 * palette actions.
 */
@Composable
fun AppHeader(onQrClick: () -> Unit, onPaletteClick: () -> Unit) {
    // Collecting the flow subscribes this composable to AppSettings, so a later language or colour
    // change recomposes the header.
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language

    // The activity draws edge to edge, so the header's colour runs under the status bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(appState.primaryColor)
            .statusBarsPadding()
            .padding(start = 16.dp, end = 4.dp, top = 4.dp, bottom = 4.dp)
            .testTag("app_header"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the title take all width the two buttons leave, which pushes the
        // buttons to the end of the row. No maxLines is set, so a long localized name wraps rather
        // than being cut.
        Text(
            text = Localization.getString("appName", currentLang),
            modifier = Modifier.weight(1f),
            color = Color.White,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            fontSize = 19.sp
        )
        // The icon's description comes from the same localized key as the QR dialog's title, so
        // screen readers name the action after the dialog it opens.
        IconButton(onClick = onQrClick, modifier = Modifier.testTag("header_qr")) {
            Icon(
                imageVector = Icons.Default.QrCode,
                contentDescription = Localization.getString("qr_code_title", currentLang),
                tint = appState.accentColor
            )
        }
        // The palette action is tinted with the accent like the QR action and is reached in tests
        // by "header_palette".
        IconButton(onClick = onPaletteClick, modifier = Modifier.testTag("header_palette")) {
            Icon(
                imageVector = Icons.Default.Palette,
                contentDescription = Localization.getString("color_palette", currentLang),
                tint = appState.accentColor
            )
        }
    }
}
