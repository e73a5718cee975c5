/*
 * Test hooks that point the app's verse, mirror and audio hosts at VerseHostStub through system
 * properties, and inspect the app's verse client through reflection. The server starts on the
 * first use() and then serves every test in the JVM. forgetFetched and heldConnections read
 * QuranApiService's private static fields by their names, surahCache and client, so renaming
 * either field breaks them only at run time.
 */
package com.example

import com.example.data.QuranApiService
import okhttp3.OkHttpClient
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.VerseHostStub

/** Points the app's verse and audio hosts at the stand-in in stubs/, started once per JVM. */
object StubHosts {
    /**
     * The lazy delegate starts the server only on first read and keeps its port for the rest of
     * the JVM.
     */
    private val port: Int by lazy { VerseHostStub.start(0).address.port }

    /** Starts the stand-in if needed and sets quran.api.base, quran.mirror.base and quran.audio.base. */
    fun use() {
        // All three properties get the same base, so one server answers verse, mirror and audio
        // requests.
        val base = "http://localhost:$port"
        System.setProperty("quran.api.base", base)
        System.setProperty("quran.mirror.base", base)
        System.setProperty("quran.audio.base", base)
    }

    /** The app keeps a fetched surah in memory for the process; a test that needs it unfetched drops it. */
    fun forgetFetched(surahId: Int) {
        // get(null) reads a static field; isAccessible lifts the private access check.
        val cache = QuranApiService::class.java.getDeclaredField("surahCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).remove(surahId)
    }

    /** Connections of the app's verse client still held by a response that nothing closed. */
    fun heldConnections(): Int {
        val client = QuranApiService::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as OkHttpClient
        // Total minus idle leaves the connections still in use, so 0 means every response was
        // closed.
        return client.connectionPool.connectionCount() - client.connectionPool.idleConnectionCount()
    }

    /**
     * Lets Robolectric's MediaPlayer play any source: it prepares at once and ends after
     * [durationMs]. Robolectric resets this after each test, so call it in each test's setup.
     */
    fun playableMedia(durationMs: Int = 1000) {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(durationMs, 0) }
    }
}
