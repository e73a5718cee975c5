/*
 * Shows the current verse, reciter, playback state and speed on a card in the primary colour, and
 * sends every tap back to QuranAudioService. It collects three flows from the service and the
 * settings flow, so any service change redraws the bar; the bar keeps no state of its own. Skip,
 * play, pause and speed all call the service, which decides their effect. The next speed is
 * derived from the speed the service reports.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.audio.PlaybackState
import com.example.audio.QuranAudioService
import com.example.data.AppSettings
import com.example.data.Localization

/** Speeds the speed button steps through, wrapping back to the first. */
private val playbackSpeeds = listOf(0.75f, 1.0f, 1.25f, 1.5f)

/**
 * Player controls over every screen. Hidden until a verse has been played: while idle it shows
 * only once the service holds a verse list, so play starts that list again.
 */
@Composable
fun AudioPlayerBar(audioService: QuranAudioService, modifier: Modifier = Modifier) {
    val appState by AppSettings.state.collectAsState()
    val currentLang = appState.language
    val primaryColor = appState.primaryColor
    val accentColor = appState.accentColor

    // State, verse info and verse list are separate flows, so each one changing on its own
    // recomposes the bar.
    val state by audioService.playbackState.collectAsState()
    val info by audioService.playingInfo.collectAsState()
    val verseList by audioService.currentVerseList.collectAsState()

    // Returning here emits nothing. Any other combination keeps the bar visible, including ERROR
    // with an empty list or IDLE with a list still held.
    if (state == PlaybackState.IDLE && verseList.isEmpty()) return

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(8.dp)
            .testTag("audio_player_bar"),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = primaryColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // Reads as surah name, verse number and total, e.g. "… 3 / 7" for the third of
                // seven verses.
                Text(
                    text = "${info.surahName} ${info.verseNumber} / ${info.totalVersesInSurah}",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.testTag("audio_verse_info")
                )
                // The reciter line uses the Turkish name in every language and is cut to one line
                // with an ellipsis.
                Text(
                    text = info.reciter.nameTurkish,
                    color = Color.White.copy(alpha = 0.8f),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Playing and paused have their own strings; buffering and errors show as icons.
                when (state) {
                    PlaybackState.PLAYING -> Text(Localization.getString("audio_playing", currentLang), color = accentColor, fontSize = 11.sp)
                    PlaybackState.PAUSED -> Text(Localization.getString("audio_paused", currentLang), color = accentColor, fontSize = 11.sp)
                    else -> {}
                }
            }
            // The bar does no bounds check. What happens at the first verse is up to
            // playPreviousVerse in the service.
            IconButton(onClick = { audioService.playPreviousVerse() }, modifier = Modifier.testTag("audio_previous")) {
                Icon(Icons.Default.SkipPrevious, contentDescription = "Previous", tint = Color.White)
            }
            when (state) {
                // While buffering, the spinner replaces the play/pause button, so it cannot be
                // tapped until another state arrives.
                PlaybackState.BUFFERING -> CircularProgressIndicator(
                    color = accentColor,
                    strokeWidth = 2.dp,
                    modifier = Modifier.size(28.dp).testTag("audio_buffering")
                )
                else -> IconButton(onClick = { audioService.togglePlayPause() }, modifier = Modifier.testTag("audio_play_pause")) {
                    // The icon follows the state, with pause while playing, an error mark on ERROR
                    // and play otherwise. Every case calls togglePlayPause, so tapping the error
                    // mark still goes to the service.
                    Icon(
                        when (state) {
                            PlaybackState.PLAYING -> Icons.Default.Pause
                            PlaybackState.ERROR -> Icons.Default.ErrorOutline
                            else -> Icons.Default.PlayArrow
                        },
                        contentDescription = if (state == PlaybackState.ERROR) "Error" else if (state == PlaybackState.PLAYING) "Pause" else "Play",
                        tint = if (state == PlaybackState.ERROR) Color(0xFFFF8A80) else accentColor,
                        modifier = Modifier.size(32.dp)
                    )
                }
            }
            // Like previous, the next step is left entirely to the service.
            IconButton(onClick = { audioService.playNextVerse() }, modifier = Modifier.testTag("audio_next")) {
                Icon(Icons.Default.SkipNext, contentDescription = "Next", tint = Color.White)
            }
            TextButton(
                onClick = {
                    val next = playbackSpeeds[(playbackSpeeds.indexOf(info.playbackSpeed) + 1) % playbackSpeeds.size]
                    audioService.setPlaybackSpeed(next)
                },
                modifier = Modifier.testTag("audio_speed")
            ) {
                // The speed is printed with the float's own formatting, e.g. "1.0x" or "0.75x".
                Text(
                    text = "${Localization.getString("speed_label", currentLang)} ${info.playbackSpeed}x",
                    color = Color.White,
                    fontSize = 11.sp
                )
            }
        }
    }
}
