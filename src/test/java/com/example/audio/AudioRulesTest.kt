package com.example.audio

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.StubHosts
import com.example.data.QuranRepository
import com.example.model.Verse
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AudioRulesTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val reciter = QuranRepository.getReciters().first()
    private val ikhlas = (1..4).map { Verse(112, it, "", "", "") }

    @Before
    fun setUp() {
        StubHosts.use()
        StubHosts.playableMedia(1000)
    }

    private fun runMain(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun previousOnFirstDoesNothingAndNextOnLastStops() {
        val service = QuranAudioService(context)
        service.playVerse(ikhlas[0], "İhlâs", 4, ikhlas)
        runMain()
        service.playPreviousVerse()
        runMain()
        assertEquals(1, service.playingInfo.value.verseNumber)
        assertEquals(PlaybackState.PLAYING, service.playbackState.value)

        service.playVerse(ikhlas[3], "İhlâs", 4, ikhlas)
        runMain()
        service.playNextVerse()
        assertEquals(4, service.playingInfo.value.verseNumber)
        assertEquals(PlaybackState.IDLE, service.playbackState.value)
    }

    @Test
    fun completionAdvancesOnlyWhenContinuous() {
        val service = QuranAudioService(context)
        val followed = mutableListOf<Int>()
        service.onVerseChangedListener = { _, verse -> followed += verse }
        service.playVerse(ikhlas[0], "İhlâs", 4, ikhlas)
        runMain()
        runMain(1000)
        assertEquals(listOf(1, 2), followed)
        assertEquals(PlaybackState.PLAYING, service.playbackState.value)

        // Nothing in the app turns continuous play off yet; the flag is set as the service holds it.
        @Suppress("UNCHECKED_CAST")
        val info = QuranAudioService::class.java.getDeclaredField("_playingInfo")
            .apply { isAccessible = true }.get(service) as MutableStateFlow<AudioPlayingInfo>
        info.value = info.value.copy(isContinuous = false)
        runMain(1000)
        assertEquals(2, service.playingInfo.value.verseNumber)
        assertEquals(PlaybackState.IDLE, service.playbackState.value)
    }

    @Test
    fun downloadsSurahWithProgressAndPlaysFromFile() = runBlocking {
        val seen = mutableListOf<SurahDownloadState>()
        val watcher = launch(Dispatchers.Unconfined) {
            QuranAudioDownloadManager.downloadStates.collect { states -> states[112]?.let { seen += it } }
        }
        assertTrue(QuranAudioDownloadManager.downloadSurah(context, reciter, 112, 4))
        watcher.cancel()
        assertTrue(seen.any { it.isDownloading && it.downloadedVerses in 1..3 })
        assertEquals(SurahDownloadState(112, 4, 4, false, true, null), seen.last())
        assertTrue(QuranAudioDownloadManager.isSurahDownloaded(context, reciter.id, 112, 4))

        val sources = mutableListOf<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { sources += it; ShadowMediaPlayer.MediaInfo(1000, 0) }
        QuranAudioService(context).playVerse(ikhlas[2], "İhlâs", 4, ikhlas)
        val file = QuranAudioDownloadManager.getLocalVerseAudioFile(context, reciter.id, 112, 3)!!
        assertEquals(listOf(DataSource.toDataSource(file.absolutePath)), sources)
    }

    @Test
    fun downloadOfVerseTheHostLacksEndsInError() = runBlocking {
        // Al-Fatiha has 7 verses, so the host has no verse 8.
        assertFalse(QuranAudioDownloadManager.downloadSurah(context, reciter, 1, 8))
        val state = QuranAudioDownloadManager.downloadStates.value[1]!!
        assertEquals(SurahDownloadState(1, 7, 8, false, false, "Bazı âyetler indirilemedi"), state)
    }
}
