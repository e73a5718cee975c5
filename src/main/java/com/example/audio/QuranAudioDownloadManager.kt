/*
 * Stores verse recitation MP3s under the app's files directory at quran_audio/<reciter>/<surah>,
 * downloads the missing verses over HTTP, and reports progress through a StateFlow map keyed by
 * surah number. The lookup, check, count and download methods all use the same three-digit file
 * name. They also share one test: a verse counts as present only when its file exists and is
 * larger than 512 bytes. downloadSurah runs on the IO dispatcher, skips verses already on disk,
 * and republishes the surah's state after each verse and once more at the end. The delete and
 * clear methods remove files and drop the matching state entries.
 */
package com.example.audio

import android.content.Context
import android.util.Log
import com.example.model.Reciter
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object QuranAudioDownloadManager {

    /**
     * Each write replaces the whole map, through update or a direct assignment, so collectors of
     * downloadStates always receive a new value.
     */
    private val _downloadStates = MutableStateFlow<Map<Int, SurahDownloadState>>(emptyMap())
    val downloadStates: StateFlow<Map<Int, SurahDownloadState>> = _downloadStates.asStateFlow()

    /**
     * Creates the folder when it is absent, so even read-only queries such as isSurahDownloaded
     * leave an empty directory behind.
     */
    private fun getAudioDirectory(context: Context, reciterId: String, surahId: Int): File {
        val dir = File(context.filesDir, "quran_audio/$reciterId/$surahId")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    fun getLocalVerseAudioFile(context: Context, reciterId: String, surahId: Int, verseNumber: Int): File? {
        val dir = getAudioDirectory(context, reciterId, surahId)
        // Surah and verse are zero-padded to three ASCII digits, so surah 2 verse 7 is "002007.mp3".
        // The same name is used for the download URL.
        val surahStr = String.format(Locale.US, "%03d", surahId)
        val verseStr = String.format(Locale.US, "%03d", verseNumber)
        val file = File(dir, "$surahStr$verseStr.mp3")
        // Files of 512 bytes or fewer are treated as missing, which screens out empty or truncated
        // downloads; null means there is no usable local copy.
        return if (file.exists() && file.length() > 512L) file else null
    }

    fun isSurahDownloaded(context: Context, reciterId: String, surahId: Int, totalVerses: Int): Boolean {
        // A zero or negative verse count reports false; without this check the empty loop below
        // would return true.
        if (totalVerses <= 0) return false
        val dir = getAudioDirectory(context, reciterId, surahId)
        val surahStr = String.format(Locale.US, "%03d", surahId)
        // Stops at the first missing or too-small verse; with seven verses and 003 absent, it
        // returns false after checking three files.
        for (i in 1..totalVerses) {
            val verseStr = String.format(Locale.US, "%03d", i)
            val file = File(dir, "$surahStr$verseStr.mp3")
            if (!file.exists() || file.length() <= 512L) {
                return false
            }
        }
        return true
    }

    /**
     * With a totalVerses of zero or less, the range 1..totalVerses is empty and the result is 0.
     */
    fun getDownloadedVersesCount(context: Context, reciterId: String, surahId: Int, totalVerses: Int): Int {
        val dir = getAudioDirectory(context, reciterId, surahId)
        val surahStr = String.format(Locale.US, "%03d", surahId)
        var count = 0
        for (i in 1..totalVerses) {
            val verseStr = String.format(Locale.US, "%03d", i)
            val file = File(dir, "$surahStr$verseStr.mp3")
            if (file.exists() && file.length() > 512L) {
                count++
            }
        }
        return count
    }

    suspend fun downloadSurah(context: Context, reciter: Reciter, surahId: Int, totalVerses: Int): Boolean =
        withContext(Dispatchers.IO) {
            // Publishes an in-progress state with zero verses before any disk or network work,
            // replacing any earlier state for this surah.
            _downloadStates.update { it + (surahId to SurahDownloadState(surahId, 0, totalVerses, true)) }

            val dir = getAudioDirectory(context, reciter.id, surahId)
            val surahStr = String.format(Locale.US, "%03d", surahId)

            var downloadedCount = 0
            // Kept out here so that a failure while reading a verse still disconnects it below.
            var connection: HttpURLConnection? = null

            try {
                for (i in 1..totalVerses) {
                    val verseStr = String.format(Locale.US, "%03d", i)
                    val targetFile = File(dir, "$surahStr$verseStr.mp3")

                    // Verses already on disk are counted without a request, so running again after
                    // a partial failure fetches only what is missing.
                    if (targetFile.exists() && targetFile.length() > 512L) {
                        downloadedCount++
                    } else {
                        // Download from everyayah network
                        val urlStr = "${System.getProperty("quran.audio.base") ?: "https://everyayah.com"}/data/${reciter.identifier}/$surahStr$verseStr.mp3"
                        connection = URL(urlStr).openConnection() as HttpURLConnection
                        connection.connectTimeout = 10000
                        connection.readTimeout = 15000
                        connection.instanceFollowRedirects = true

                        // Any status other than 200 leaves the verse uncounted, and the loop moves
                        // on without throwing.
                        if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                            // The body goes to a .tmp file and is renamed only after the size
                            // check, so a partly written file never carries the .mp3 name the
                            // other methods test.
                            val tempFile = File(dir, "$surahStr$verseStr.tmp")
                            connection.inputStream.use { input ->
                                FileOutputStream(tempFile).use { output ->
                                    input.copyTo(output)
                                }
                            }
                            if (tempFile.length() > 512L) {
                                tempFile.renameTo(targetFile)
                                downloadedCount++
                            } else {
                                tempFile.delete()
                            }
                        }
                        // Runs for both OK and non-OK responses; if an exception is thrown
                        // earlier, the catch block disconnects instead.
                        connection.disconnect()
                    }

                    // Update state progress
                    // inProgress stays true until the last verse has been processed. completed
                    // becomes true as soon as every verse is present.
                    _downloadStates.update { it + (surahId to SurahDownloadState(
                        surahId,
                        downloadedCount,
                        totalVerses,
                        i < totalVerses,
                        downloadedCount == totalVerses
                    )) }
                }

                // With seven verses and one failed fetch, downloadedCount is 6, so success is
                // false and the error text is set; a full set stores null.
                val success = downloadedCount == totalVerses
                _downloadStates.update { it + (surahId to SurahDownloadState(
                    surahId,
                    downloadedCount,
                    totalVerses,
                    false,
                    success,
                    if (success) null else "Bazı âyetler indirilemedi"
                )) }
                return@withContext success
            } catch (e: Exception) {
                Log.e("AudioDownloadManager", "Error downloading surah $surahId", e)
                connection?.disconnect()
                _downloadStates.update { it + (surahId to SurahDownloadState(
                    surahId,
                    downloadedCount,
                    totalVerses,
                    false,
                    false,
                    e.localizedMessage ?: "İndirme hatası"
                )) }
                return@withContext false
            }
        }

    fun deleteDownloadedSurah(context: Context, reciterId: String, surahId: Int) {
        val dir = getAudioDirectory(context, reciterId, surahId)
        if (dir.exists()) {
            dir.deleteRecursively()
        }
        // Update state map
        // Entries are keyed only by surahId, so this clears the state shown for that surah
        // whichever reciter it came from.
        _downloadStates.update { it - surahId }
    }

    /**
     * A numeric surah folder is listed once it holds at least one .mp3 file of any size, so
     * partial downloads are included; the result is sorted ascending.
     */
    fun getDownloadedSurahIds(context: Context, reciterId: String): List<Int> {
        val baseDir = File(context.filesDir, "quran_audio/$reciterId")
        if (!baseDir.exists()) return emptyList()
        val downloadedIds = mutableListOf<Int>()
        baseDir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                val id = file.name.toIntOrNull()
                if (id != null) {
                    val filesCount = file.listFiles()?.filter { it.extension == "mp3" }?.size ?: 0
                    if (filesCount > 0) {
                        downloadedIds.add(id)
                    }
                }
            }
        }
        return downloadedIds.sorted()
    }

    fun getTotalStorageUsedMb(context: Context): Double {
        val baseDir = File(context.filesDir, "quran_audio")
        if (!baseDir.exists()) return 0.0
        val totalBytes = calculateDirSize(baseDir)
        // Uses 1024-based units, so 1,572,864 bytes gives 1.5.
        return totalBytes / (1024.0 * 1024.0)
    }

    fun getTotalDownloadedSizeFormatted(context: Context): String {
        val sizeMb = getTotalStorageUsedMb(context)
        // Totals under 0.1 MB print as "0.0 MB". Others get one decimal in the device's default
        // locale, so 12.34 gives "12.3 MB".
        if (sizeMb < 0.1) return "0.0 MB"
        return String.format("%.1f MB", sizeMb)
    }

    fun clearAllDownloadedAudio(context: Context) {
        val baseDir = File(context.filesDir, "quran_audio")
        if (baseDir.exists()) {
            baseDir.deleteRecursively()
        }
        // A download that is still running adds its entry back on its next state update.
        _downloadStates.value = emptyMap()
    }

    /**
     * Sums file lengths depth first; a directory whose listFiles returns null adds nothing.
     */
    private fun calculateDirSize(dir: File): Long {
        var size = 0L
        dir.listFiles()?.forEach { file ->
            size += if (file.isDirectory) calculateDirSize(file) else file.length()
        }
        return size
    }
}
