/*
 * Shows a QR code for the app's fixed share link and offers to share that link as text. The module
 * matrix is made once per time the dialog is shown and then painted cell by cell on a square
 * Canvas inside a white margin. Sharing goes through sharePlainText with the localized app name in
 * front of the link. Share and close are separate buttons, so sharing does not close the dialog.
 */
package com.example.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.AppSettings
import com.example.data.Localization
import com.example.util.QrCodeGenerator
import com.example.ui.theme.highlightColor

/**
 * The app's share link (the one NamazItemCard shares) as a QR code, with a share action.
 */
@Composable
fun QrCodeModal(onDismiss: () -> Unit) {
    // The composition's context is kept for sharePlainText, which starts the chooser activity with
    // it.
    val context = LocalContext.current
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    // The accent on the dark theme, the primary colour on the light one.
    val buttonColor = appState.highlightColor

    // Same link as shareUrl in NamazItemCard; change both together.
    val shareUrl = "https://downloads.example/Offline-Kuran-26.apk"
    // remember without keys builds the matrix once while the dialog stays composed, not on every
    // recomposition. The link is constant, so no key is needed.
    val matrix = remember { QrCodeGenerator.generateQrMatrix(shareUrl) }

    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.testTag("qr_dialog"),
        title = { Text(Localization.getString("qr_code_title", currentLang), fontWeight = FontWeight.Bold) },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(Localization.getString("qr_code_desc", currentLang), fontSize = 13.sp)
                Spacer(modifier = Modifier.height(12.dp))
                // The semantics description exposes the link itself, so tests and screen readers
                // can read the code's content.
                Canvas(
                    modifier = Modifier
                        .size(220.dp)
                        .testTag("qr_canvas")
                        .semantics { contentDescription = shareUrl }
                ) {
                    // A light border of 4 modules (the quiet zone) around the code keeps it
                    // readable on a dark dialog.
                    val quiet = 4
                    // Cell size is derived in pixels from the shorter side and the row count plus
                    // both margins. A 21-row matrix spans 29 cells, so on a canvas of 580 px each
                    // cell is 20 px and the code starts 80 px from each edge.
                    val cell = size.minDimension / (matrix.size + 2 * quiet)
                    // The white fill first paints the whole canvas, which becomes the quiet zone
                    // around the modules.
                    drawRect(Color.White)
                    // A true entry is drawn black and a false one white. Each row is walked over
                    // its own column indices.
                    for (row in matrix.indices) {
                        for (col in matrix[row].indices) {
                            drawRect(
                                color = if (matrix[row][col]) Color.Black else Color.White,
                                topLeft = Offset((col + quiet) * cell, (row + quiet) * cell),
                                size = Size(cell, cell)
                            )
                        }
                    }
                }
                // The link is also printed in plain text under the code, so it can be read without
                // scanning.
                Spacer(modifier = Modifier.height(8.dp))
                Text(shareUrl, fontSize = 11.sp)
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    sharePlainText(
                        context,
                        "📱 ${Localization.getString("appName", currentLang)} - $shareUrl",
                        Localization.getString("qr_code_title", currentLang)
                    )
                },
                modifier = Modifier.testTag("qr_share")
            ) {
                // Share opens the system picker but leaves the dialog open. Only the close button
                // or an outside dismissal ends it.
                Text(Localization.getString("share", currentLang), color = buttonColor)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.testTag("qr_close")) {
                Text(Localization.getString("close", currentLang), color = buttonColor)
            }
        }
    )
}
