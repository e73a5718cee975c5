/*
 * Wraps an ACTION_SEND intent with the text as plain text in a chooser, so the user picks the
 * receiving app every time.
 */
package com.example.ui.components

import android.content.Context
import android.content.Intent

/**
 * Hands text to any app that takes plain text, through the system picker titled chooserTitle.
 */
fun sharePlainText(context: Context, text: String, chooserTitle: String) {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }
    context.startActivity(Intent.createChooser(sendIntent, chooserTitle))
}
