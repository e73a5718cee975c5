/*
 * On creation, it prepares the settings with the application context, turns on edge-to-edge
 * drawing and hosts the App composable as its content.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.example.data.AppSettings

class MainActivity : ComponentActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs before setContent, so it precedes any composition of App.
    AppSettings.initialize(applicationContext)
    enableEdgeToEdge()
    setContent {
      App()
    }
  }
}
