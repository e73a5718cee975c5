/*
 * Plays Quran verse audio through one MediaPlayer and exposes the playback status and the current
 * verse as StateFlows. playVerse records the verse, picks a downloaded file or a streamed URL, and
 * prepares it asynchronously. The prepared listener then applies the stored speed and starts
 * playback, and the completion listener can chain into playNextVerse. Navigation, toggling and
 * reciter changes each find the current verse in the remembered verse list by surah id and verse
 * number, then call playVerse again. The reciter choice is saved in shared preferences and
 * restored when the service is constructed.
 */
package com.example.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import com.example.data.QuranRepository
import com.example.model.Reciter
import com.example.model.Verse
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class QuranAudioService(private val context: Context) {

    /**
     * These preferences hold the selected reciter id under "selected_reciter_id", which init reads
     * and setReciter writes.
     */
    private val prefs = context.getSharedPreferences("app_settings_prefs", Context.MODE_PRIVATE)
    /**
     * This becomes null only after stopCurrentAudio, and every call on it is null-safe, so later
     * player calls are skipped rather than throwing.
     */
    private var mediaPlayer: MediaPlayer? = null

    private val _playbackState = MutableStateFlow(PlaybackState.IDLE)
    val playbackState: StateFlow<PlaybackState> = _playbackState.asStateFlow()

    private val _playingInfo = MutableStateFlow(AudioPlayingInfo())
    val playingInfo: StateFlow<AudioPlayingInfo> = _playingInfo.asStateFlow()

    // Notified with surah id and verse number whenever a verse is selected for playback
    var onVerseChangedListener: ((surahId: Int, verseNumber: Int) -> Unit)? = null

    // To keep track of current verse list for automatic playback transitions
    private val _currentVerseList = MutableStateFlow<List<Verse>>(emptyList())
    /**
     * The list is replaced only when playVerse receives a non-empty list, so calls that use the
     * default empty list keep the previous list for navigation.
     */
    val currentVerseList: StateFlow<List<Verse>> = _currentVerseList.asStateFlow()

    /**
     * Restores the saved reciter, falling back to the repository's first reciter and then to a
     * built-in one when the saved id is not found.
     */
    init {
        val savedReciterId = prefs.getString("selected_reciter_id", "alafasy") ?: "alafasy"
        val reciter = QuranRepository.getReciters().find { it.id == savedReciterId } ?: QuranRepository.getReciters().firstOrNull() ?: Reciter("alafasy", "Mishary Rashid Alafasy", "مشاري العفاسي", "Alafasy_128kbps")
        _playingInfo.value = _playingInfo.value.copy(reciter = reciter)
        initMediaPlayer()
    }

    /**
     * Any existing player is released before a new one is created, so the listeners are attached
     * to a single instance.
     */
    private fun initMediaPlayer() {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            setOnPreparedListener { player ->
                // Apply the selected playback speed before starting
                try {
                    val params = player.playbackParams
                    // Speed is read from playingInfo at prepare time, so a speed set while not
                    // playing takes effect on the next prepared verse.
                    params.speed = _playingInfo.value.playbackSpeed
                    player.playbackParams = params
                } catch (e: Exception) {
                    Log.e("QuranAudioService", "Speed change error", e)
                }
                player.start()
                _playbackState.value = PlaybackState.PLAYING
            }
            // The state is set to IDLE before playNextVerse runs, so reaching the list's end or an
            // unmatched verse leaves playback IDLE.
            setOnCompletionListener {
                _playbackState.value = PlaybackState.IDLE
                // Automatically advance to the next verse if isContinuous is enabled
                if (_playingInfo.value.isContinuous) {
                    playNextVerse()
                }
            }
            setOnErrorListener { _, _, _ ->
                _playbackState.value = PlaybackState.ERROR
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener afterwards.
                true
            }
        }
    }

    /**
     * Updates playingInfo and notifies the listener before loading any audio, so observers see the
     * new verse even if loading fails.
     */
    fun playVerse(verse: Verse, surahName: String, totalVerses: Int, versesList: List<Verse> = emptyList()) {
        if (versesList.isNotEmpty()) {
            _currentVerseList.value = versesList
        }

        val reciter = _playingInfo.value.reciter
        // Construct everyayah.com URL format:
        // https://everyayah.com/data/{AudioSubfolder}/{SurahId:3digits}{VerseNumber:3digits}.mp3
        val paddedSurah = String.format(Locale.US, "%03d", verse.surahId)
        val paddedVerse = String.format(Locale.US, "%03d", verse.verseNumber)
        // The base URL comes from the system property quran.audio.base when it is set, otherwise
        // everyayah.com; for surah 2, verse 255 the file name becomes 002255.mp3.
        val url = "${System.getProperty("quran.audio.base") ?: "https://everyayah.com"}/data/${reciter.identifier}/$paddedSurah$paddedVerse.mp3"

        _playingInfo.value = _playingInfo.value.copy(
            surahId = verse.surahId,
            surahName = surahName,
            verseNumber = verse.verseNumber,
            totalVersesInSurah = totalVerses
        )
        onVerseChangedListener?.invoke(verse.surahId, verse.verseNumber)

        try {
            _playbackState.value = PlaybackState.BUFFERING
            // reset returns the player to its idle state, which setDataSource requires after a
            // previous verse has been loaded.
            mediaPlayer?.reset()

            // Let's retrieve the downloaded file if available offline
            val localFile = QuranAudioDownloadManager.getLocalVerseAudioFile(
                context,
                reciter.id,
                verse.surahId,
                verse.verseNumber
            )
            // A downloaded file is used only when it exists and is larger than 512 bytes;
            // otherwise the verse is streamed from the URL.
            if (localFile != null && localFile.exists() && localFile.length() > 512) {
                mediaPlayer?.setDataSource(localFile.absolutePath)
            } else {
                mediaPlayer?.setDataSource(url)
            }

            // Preparation is asynchronous, so the state stays BUFFERING until the prepared
            // listener starts playback.
            mediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            Log.e("QuranAudioService", "Error playing audio: $url", e)
            _playbackState.value = PlaybackState.ERROR
        }
    }

    fun togglePlayPause() {
        when (_playbackState.value) {
            PlaybackState.PLAYING -> {
                mediaPlayer?.pause()
                _playbackState.value = PlaybackState.PAUSED
            }
            PlaybackState.PAUSED -> {
                mediaPlayer?.start()
                _playbackState.value = PlaybackState.PLAYING
            }
            // From IDLE or ERROR, the current verse is replayed, or the list's first verse if the
            // current one is not in the list; with an empty list nothing happens.
            PlaybackState.IDLE, PlaybackState.ERROR -> {
                // If we have a playing info active, restart playing from where we are or current state
                val list = _currentVerseList.value
                if (list.isNotEmpty()) {
                    val idx = list.indexOfFirst { it.surahId == _playingInfo.value.surahId && it.verseNumber == _playingInfo.value.verseNumber }
                    val targetVerse = if (idx >= 0) list[idx] else list.first()
                    playVerse(
                        targetVerse,
                        _playingInfo.value.surahName,
                        _playingInfo.value.totalVersesInSurah,
                        list
                    )
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    fun playNextVerse() {
        val list = _currentVerseList.value
        if (list.isEmpty()) return

        val idx = list.indexOfFirst { it.surahId == _playingInfo.value.surahId && it.verseNumber == _playingInfo.value.verseNumber }
        // Advances only when the current verse is found and is not the last one; otherwise the
        // state becomes IDLE.
        if (idx >= 0 && idx < list.size - 1) {
            val nextVerse = list[idx + 1]
            // The surah name and verse total are carried over from the current info, not taken
            // from the next verse.
            playVerse(nextVerse, _playingInfo.value.surahName, _playingInfo.value.totalVersesInSurah, list)
        } else {
            _playbackState.value = PlaybackState.IDLE
        }
    }

    fun playPreviousVerse() {
        val list = _currentVerseList.value
        if (list.isEmpty()) return

        val idx = list.indexOfFirst { it.surahId == _playingInfo.value.surahId && it.verseNumber == _playingInfo.value.verseNumber }
        // Nothing happens at the first verse or when the current verse is not in the list.
        if (idx > 0) {
            val prevVerse = list[idx - 1]
            playVerse(prevVerse, _playingInfo.value.surahName, _playingInfo.value.totalVersesInSurah, list)
        }
    }

    /**
     * Saves the choice first, then restarts the current verse so that the new reciter's identifier
     * builds the URL; nothing replays if the verse is not in the list.
     */
    fun setReciter(reciter: Reciter) {
        prefs.edit().putString("selected_reciter_id", reciter.id).apply()
        _playingInfo.value = _playingInfo.value.copy(reciter = reciter)
        // Re-play the current verse under the newly selected reciter
        val list = _currentVerseList.value
        if (list.isNotEmpty()) {
            val idx = list.indexOfFirst { it.surahId == _playingInfo.value.surahId && it.verseNumber == _playingInfo.value.verseNumber }
            if (idx >= 0) {
                playVerse(list[idx], _playingInfo.value.surahName, _playingInfo.value.totalVersesInSurah, list)
            }
        }
    }

    fun setPlaybackSpeed(speed: Float) {
        _playingInfo.value = _playingInfo.value.copy(playbackSpeed = speed)
        // The speed is applied at once only while playing; otherwise the stored value is picked up
        // by the prepared listener on the next verse.
        mediaPlayer?.let { player ->
            if (player.isPlaying) {
                try {
                    val params = player.playbackParams
                    params.speed = speed
                    player.playbackParams = params
                } catch (e: Exception) {
                    Log.e("QuranAudioService", "Error setting speed", e)
                }
            }
        }
    }

    /**
     * Releases the player without creating a new one, so later playback calls have no player to
     * act on.
     */
    fun stopCurrentAudio() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
