/*
 * Lists the five states a player can be in, including buffering and error.
 */
package com.example.audio

enum class PlaybackState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    ERROR
}
