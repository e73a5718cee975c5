/*
 * Composable callable that shows an item's target count as small bold text, for example 33x when
 * targetCount is 33.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.model.AsmaulHusnaItem

/**
 * Captures the item and color up front so that the composable can later be invoked with no
 * arguments.
 */
internal class TargetCountText(private val asma: AsmaulHusnaItem, private val textColor: Color) {
    @Composable
    operator fun invoke() {
        Text(
            text = "${asma.targetCount}x",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
