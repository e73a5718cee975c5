/*
 * Unit tests of QuranAudioService's verse stepping and completion, and of the downloader's failure
 * state. The tests drive the main looper by hand: runMain idles it, optionally moving its clock
 * forward, so work queued on the main thread runs before state is read. StubHosts supplies the
 * hosts, and 1000 ms media makes each verse end after one second.
 */
package com.example.audio

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.StubHosts
import com.example.data.QuranRepository
import com.example.model.Verse
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioRulesTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val reciter = QuranRepository.getReciters().first()
    /**
     * Four verses of surah 112 with empty text fields; the tests read only their numbers.
     */
    private val ikhlas = (1..4).map { Verse(112, it, "", "", "") }

    @Before
    fun setUp() {
        StubHosts.use()
        StubHosts.playableMedia(1000)
    }

    /**
     * idleFor advances the looper clock by ms and runs everything due by then; 0 runs only what is
     * already due.
     */
    private fun runMain(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun previousOnFirstDoesNothingAndNextOnLastStops() {
        val service = QuranAudioService(context)
        service.playVerse(ikhlas[0], "İhlâs", 4, ikhlas)
        runMain()
        service.playPreviousVerse()
        runMain()
        // Previous on verse 1 stays on verse 1 and keeps playing.
        assertEquals(1, service.playingInfo.value.verseNumber)
        assertEquals(PlaybackState.PLAYING, service.playbackState.value)

        service.playVerse(ikhlas[3], "İhlâs", 4, ikhlas)
        runMain()
        // No runMain follows next: the stop on the last verse is visible at once.
        service.playNextVerse()
        assertEquals(4, service.playingInfo.value.verseNumber)
        assertEquals(PlaybackState.IDLE, service.playbackState.value)
    }

    @Test
    fun completionAdvancesToTheNextVerse() {
        val service = QuranAudioService(context)
        val followed = mutableListOf<Int>()
        service.onVerseChangedListener = { _, verse -> followed += verse }
        service.playVerse(ikhlas[0], "İhlâs", 4, ikhlas)
        runMain()
        // With 1000 ms media, moving the clock 1000 ms reaches the end of verse 1, so completion
        // starts verse 2; the listener sees 1 and then 2.
        runMain(1000)
        assertEquals(listOf(1, 2), followed)
        assertEquals(PlaybackState.PLAYING, service.playbackState.value)
    }

    @Test
    fun downloadOfVerseTheHostLacksEndsInError() = runBlocking {
        // Al-Fatiha has 7 verses, so the host has no verse 8.
        assertFalse(QuranAudioDownloadManager.downloadSurah(context, reciter, 1, 8))
        val state = QuranAudioDownloadManager.downloadStates.value[1]!!
        // The expected state pairs the host's 7 verses with the 8 asked for, and the failure text.
        assertEquals(SurahDownloadState(1, 7, 8, false, false, "Bazı âyetler indirilemedi"), state)
    }
}
