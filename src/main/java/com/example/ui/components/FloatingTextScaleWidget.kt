/*
 * Shows a draggable floating panel for changing the app's font scale, drawn above the rest of the
 * screen. It reads font scale and colors from AppSettings.state and writes back only through
 * AppSettings' decrease, increase and reset calls, so each tap shows up only after the shared
 * state emits and the widget recomposes. A remembered offset pair positions the panel. The drag
 * handler and a size-keyed effect both clamp that offset into the same bounds, and a local flag
 * switches between a compact chip and the full control row.
 */
package com.example.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragIndicator
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.example.data.AppSettings
import kotlin.math.roundToInt

@Composable
fun FloatingTextScaleWidget(
    modifier: Modifier = Modifier
) {
    // collectAsState subscribes to the shared settings flow, so any change to fontScale or the
    // colors, from this widget or elsewhere, recomposes the whole panel.
    val appState by AppSettings.state.collectAsState()
    val fontScale = appState.fontScale
    // Gives the whole-number label shown in both layouts, for example 1.25 becomes 125 and 0.8999
    // rounds to 90.
    val fontPercent = (fontScale * 100).roundToInt()
    val haptic = LocalHapticFeedback.current

    val primary = appState.primaryColor
    val accent = appState.accentColor

    // Plain remember keeps the collapsed state only while this composable stays in the
    // composition, and it always starts expanded.
    var isCollapsed by remember { mutableStateOf(false) }

    // fillMaxSize makes maxWidth and maxHeight the parent's full constraints for clamping, and
    // zIndex(999f) draws the panel above siblings in the same parent.
    BoxWithConstraints(
        modifier = modifier.fillMaxSize().zIndex(999f)
    ) {
        val density = LocalDensity.current
        val screenWidthPx = with(density) { maxWidth.toPx() }
        val screenHeightPx = with(density) { maxHeight.toPx() }

        // These sizes are fixed estimates used only to place the first position; the panel's real
        // measured size is never read.
        val widgetWidthPx = with(density) { 210.dp.toPx() }
        val widgetHeightPx = with(density) { 170.dp.toPx() }

        // Default to bottom-right corner padding
        val initialX = (screenWidthPx - widgetWidthPx).coerceAtLeast(16f)
        // For example, an 800px-wide and 1600px-tall area gives 800 - 420 = 380 for X at density
        // 2, with X floored at 16 and Y floored at 60 on small screens.
        val initialY = (screenHeightPx - widgetHeightPx).coerceAtLeast(60f)

        // Plain remember with no keys, so the start position is computed once; later size changes
        // (such as rotation) keep the current offset instead of re-anchoring, clamped into the new
        // bounds as a drag would be.
        var offsetX by remember { mutableFloatStateOf(initialX) }
        var offsetY by remember { mutableFloatStateOf(initialY) }
        // Keyed on both dimensions, so it re-runs whenever the available area changes and pulls an
        // offset that is now out of range back inside.
        LaunchedEffect(screenWidthPx, screenHeightPx) {
            offsetX = offsetX.coerceIn(10f, screenWidthPx - 60f)
            offsetY = offsetY.coerceIn(40f, screenHeightPx - 100f)
        }

        Box(
            modifier = Modifier
                .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
                .pointerInput(screenWidthPx, screenHeightPx) {
                    // pointerInput is keyed on the dimensions so the gesture coroutine restarts
                    // with fresh bounds; without the keys it would keep clamping against the size
                    // captured at first composition.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // dragAmount is the pixel delta since the previous pointer event, so the
                        // offset builds up step by step rather than tracking the touch point.
                        val newX = offsetX + dragAmount.x
                        val newY = offsetY + dragAmount.y

                        // Clamp safely inside current visible bounds
                        offsetX = newX.coerceIn(10f, screenWidthPx - 60f)
                        // On an 800px-wide area X stays within 10 to 740, so at least about 60px
                        // of the panel stays reachable at the right edge, and the top margin of 40
                        // keeps it below the top edge.
                        offsetY = newY.coerceIn(40f, screenHeightPx - 100f)
                    }
                }
                .testTag("floating_font_scale_widget")
        ) {
            // The border uses the accent color at 70% alpha and the surface is slightly
            // translucent at 0.94, so content behind the panel shows faintly.
            Surface(
                shape = RoundedCornerShape(24.dp),
                shadowElevation = 8.dp,
                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.94f),
                border = BorderStroke(1.5.dp, accent.copy(alpha = 0.7f)),
                modifier = Modifier.shadow(
                    elevation = 8.dp,
                    shape = RoundedCornerShape(24.dp)
                )
            ) {
                // The collapsed chip keeps the outer Box's drag handler, so it can still be moved,
                // and a tap anywhere on the chip expands it again.
                if (isCollapsed) {
                    Row(
                        modifier = Modifier
                            .clickable { isCollapsed = false }
                            .padding(horizontal = 10.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.FormatSize,
                            contentDescription = "Metin Boyutu",
                            modifier = Modifier.size(18.dp),
                            tint = primary
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "$fontPercent%",
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .padding(start = 6.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        // Icon indicator for dragging
                        Icon(
                            imageVector = Icons.Default.DragIndicator,
                            contentDescription = "Taşı",
                            modifier = Modifier.size(18.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                        )

                        // Decrease Button
                        IconButton(
                            onClick = {
                                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                AppSettings.decreaseFontScale()
                            },
                            modifier = Modifier.size(36.dp).testTag("btn_font_decrease"),
                            enabled = fontScale > 0.71f
                        ) {
                            // The enabled flag and the gray tint share the threshold 0.71, so the
                            // label looks disabled exactly when the button stops accepting taps.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = "A-",
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.ExtraBold,
                                    color = if (fontScale > 0.71f) primary else Color.Gray
                                )
                            }
                        }

                        // Percent Label / Reset
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(primary.copy(alpha = 0.12f))
                                .clickable {
                                    // The haptic fires before the reset call, and the new
                                    // percentage appears only once AppSettings emits the updated
                                    // state.
                                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                    AppSettings.resetFontScale()
                                }
                                .padding(horizontal = 7.dp, vertical = 4.dp)
                                .testTag("btn_font_reset"),
                            contentAlignment = Alignment.Center
                        ) {
                            // The label uses the primary color only when the rounded value is
                            // exactly 100 and the accent color otherwise, so 99% and 101% both
                            // show in the accent color.
                            Text(
                                text = "$fontPercent%",
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                color = if (fontPercent == 100) primary else accent
                            )
                        }

                        // Increase Button
                        IconButton(
                            onClick = {
                                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                AppSettings.increaseFontScale()
                            },
                            modifier = Modifier.size(36.dp).testTag("btn_font_increase"),
                            enabled = fontScale < 1.79f
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // This mirrors the decrease button: both enabled and the tint
                                // depend on fontScale < 1.79, so the two can never disagree.
                                Text(
                                    text = "A+",
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.ExtraBold,
                                    color = if (fontScale < 1.79f) primary else Color.Gray
                                )
                            }
                        }

                        // Minimize Button
                        IconButton(
                            onClick = { isCollapsed = true },
                            modifier = Modifier.size(24.dp)
                        ) {
                            // Collapsing only flips the local flag and does not touch AppSettings,
                            // so the font scale and the panel's position stay as they are.
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowDown,
                                contentDescription = "Daralt",
                                modifier = Modifier.size(18.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }
            }
        }
    }
}
