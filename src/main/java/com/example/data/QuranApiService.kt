/*
 * Downloads a surah's verses with their translations over HTTP and merges the separate per-edition
 * arrays into Verse objects, keeping successful results in a process-wide map. fetchSurahVerses
 * runs on the IO dispatcher. It returns a cached list when one exists. Otherwise it asks the
 * primary endpoint for all editions in one call, and only if that yields no verses does it request
 * one JSON file per edition from a mirror. Both paths line up editions by array index against the
 * Arabic array, take juz and page defaults from QuranRepository's surah list, and fill in
 * transliteration through ArabicTransliterationEngine. getCachedSurah reads the same map without
 * any network call.
 */
package com.example.data

import android.util.Log
import com.example.model.Verse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

object QuranApiService {
    private const val TAG = "QuranApiService"
    
    /**
     * One client is shared by every fetch, so OkHttp can reuse its connection pool. The 12-second
     * connect and 15-second read limits apply to each call. A call that exceeds them throws inside
     * the surrounding try, so it counts as a failed source.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(12, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    // In-memory cache of fetched surahs
    private val surahCache = ConcurrentHashMap<Int, List<Verse>>()

    /**
     * Fetches the verses of a surah, first from Al-Quran Cloud and then from the static CDN mirror.
     * Non-empty results are cached in memory; returns null when both sources fail.
     */
    suspend fun fetchSurahVerses(surahId: Int): List<Verse>? = withContext(Dispatchers.IO) {
        // Only non-empty lists are ever stored, so a hit is never an empty list. Two concurrent
        // first requests for the same id can both miss here and both fetch; the later put
        // overwrites the earlier one.
        if (surahCache.containsKey(surahId)) {
            return@withContext surahCache[surahId]
        }

        // This stays null unless a source builds a non-empty list, and that null is the signal
        // that makes the mirror step run.
        var finalVerses: List<Verse>? = null

        // Try Al-Quran Cloud Primary API
        try {
            // The system property replaces only the base. The path names nine editions separated
            // by commas, and the reply's data array holds one object per returned edition, in no
            // order the code relies on.
            val url = "${System.getProperty("quran.api.base") ?: "https://api.alquran.cloud"}/v1/surah/$surahId/editions/quran-uthmani,tr.diyanet,tr.yazir,tr.vakfi,tr.bulac,en.sahih,de.bubenheim,fr.hamidullah,en.transliteration"
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                val bodyStr = response.body?.string() ?: ""
                val json = JSONObject(bodyStr)
                // A 2xx HTTP status is not enough: the JSON carries its own code field. optInt
                // gives 0 when that field is absent, which skips the primary result and leads to
                // the mirror.
                if (json.optInt("code") == 200) {
                    val dataArray = json.getJSONArray("data")
                    if (dataArray.length() >= 2) {
                        var arabicAyahs: JSONArray? = null
                        var diyanetAyahs: JSONArray? = null
                        var yazirAyahs: JSONArray? = null
                        var vakfiAyahs: JSONArray? = null
                        var bulacAyahs: JSONArray? = null
                        var englishAyahs: JSONArray? = null
                        var germanAyahs: JSONArray? = null
                        var frenchAyahs: JSONArray? = null
                        var transliterationAyahs: JSONArray? = null

                        // Scan through all editions returned
                        for (idx in 0 until dataArray.length()) {
                            val edObj = dataArray.getJSONObject(idx)
                            val ed = edObj.optJSONObject("edition")
                            // Identifier, language and type are read from a nested edition object
                            // when there is one, otherwise from the edition entry itself.
                            // optString yields "" for absent keys, so a missing field never throws
                            // here.
                            val id = ed?.optString("identifier") ?: edObj.optString("identifier", "")
                            val lang = ed?.optString("language") ?: edObj.optString("language", "")
                            val type = ed?.optString("type") ?: edObj.optString("type", "")
                            val ayahsArray = edObj.optJSONArray("ayahs")

                            val lowerId = id.lowercase()
                            val lowerLang = lang.lowercase()
                            val lowerType = type.lowercase()

                            // The first matching branch wins, so the order matters.
                            // Transliteration is tested first so that an id like
                            // en.transliteration is not taken as English. The named Turkish
                            // translators are tested before the generic diyanet and tr-language
                            // checks, so tr.yazir fills yazir rather than Diyanet. An unnamed tr
                            // edition, or an ar edition for Arabic, fills its slot only while that
                            // slot is still empty.
                            if (lowerType == "transliteration" || lowerId.contains("transliteration")) {
                                transliterationAyahs = ayahsArray
                            } else if (lowerType == "quran" || lowerId.contains("uthmani") || (lowerLang == "ar" && arabicAyahs == null)) {
                                arabicAyahs = ayahsArray
                            } else if (lowerId.contains("yazir")) {
                                yazirAyahs = ayahsArray
                            } else if (lowerId.contains("vakfi")) {
                                vakfiAyahs = ayahsArray
                            } else if (lowerId.contains("bulac")) {
                                bulacAyahs = ayahsArray
                            } else if (lowerId.contains("diyanet")) {
                                diyanetAyahs = ayahsArray
                            } else if (lowerLang == "tr" && diyanetAyahs == null) {
                                diyanetAyahs = ayahsArray
                            } else if (lowerLang == "de" || lowerId.contains("bubenheim") || lowerId.contains("german")) {
                                germanAyahs = ayahsArray
                            } else if (lowerLang == "fr" || lowerId.contains("hamidullah") || lowerId.contains("french")) {
                                frenchAyahs = ayahsArray
                            } else if (lowerLang == "en" || lowerId.contains("sahih") || lowerId.contains("english")) {
                                englishAyahs = ayahsArray
                            }
                        }

                        // Fall back to the first two editions for Arabic and Diyanet when nothing matched
                        if (arabicAyahs == null && dataArray.length() > 0) {
                            arabicAyahs = dataArray.getJSONObject(0).optJSONArray("ayahs")
                        }
                        if (diyanetAyahs == null && dataArray.length() > 1) {
                            diyanetAyahs = dataArray.getJSONObject(1).optJSONArray("ayahs")
                        }

                        // Without an Arabic array no verses are built, because the Arabic array's
                        // length sets how many verses there are.
                        if (arabicAyahs != null) {
                            // An unknown id falls back to the first surah's values. If the list is
                            // empty, first() throws, the catch below logs it, and the mirror is
                            // tried.
                            val targetSurah = QuranRepository.getSurahs().find { it.id == surahId } 
                                ?: QuranRepository.getSurahs().first()

                            val versesList = mutableListOf<Verse>()
                            val count = arabicAyahs.length()
                            // Index i pairs the same position in every edition. An edition shorter
                            // than the Arabic one gives null from optJSONObject past its end, so
                            // that column's text becomes "".
                            for (i in 0 until count) {
                                val arObj = arabicAyahs.optJSONObject(i)
                                val diyObj = diyanetAyahs?.optJSONObject(i)
                                val yazObj = yazirAyahs?.optJSONObject(i)
                                val vakObj = vakfiAyahs?.optJSONObject(i)
                                val bulObj = bulacAyahs?.optJSONObject(i)
                                val enObj = englishAyahs?.optJSONObject(i)
                                val deObj = germanAyahs?.optJSONObject(i)
                                val frObj = frenchAyahs?.optJSONObject(i)
                                val trObj = transliterationAyahs?.optJSONObject(i)

                                // The number comes from numberInSurah when present, else from the
                                // position. For example, index 0 with no key gives verse 1. Juz
                                // and page likewise fall back to the surah-level values.
                                val vNum = arObj?.optInt("numberInSurah", i + 1) ?: (i + 1)
                                val juz = arObj?.optInt("juz", targetSurah.juzNumber) ?: targetSurah.juzNumber
                                val page = arObj?.optInt("page", targetSurah.pageNumber) ?: targetSurah.pageNumber

                                val arText = arObj?.optString("text", "") ?: ""
                                var transliterationText = trObj?.optString("text", "") ?: ""
                                // Generate a transliteration locally when the API edition has none
                                if (transliterationText.isBlank() && arText.isNotBlank()) {
                                    transliterationText = ArabicTransliterationEngine.transliterate(arText)
                                }

                                val diyanetTxt = diyObj?.optString("text", "") ?: ""
                                val yazirTxt = yazObj?.optString("text", "") ?: ""
                                val vakfiTxt = vakObj?.optString("text", "") ?: ""
                                // turkishTranslation takes the first non-empty text among Diyanet,
                                // Yazir and Vakfi, and Bulac is not in this chain. For example,
                                // Diyanet "" and Yazir "X" give "X". If all three are empty, the
                                // result is Vakfi's "".
                                val diyanetFallbackTxt = if (diyanetTxt.isNotEmpty()) diyanetTxt else if (yazirTxt.isNotEmpty()) yazirTxt else vakfiTxt

                                versesList.add(
                                    Verse(
                                        surahId = surahId,
                                        verseNumber = vNum,
                                        arabicText = arText,
                                        turkishTranslation = diyanetFallbackTxt,
                                        englishTranslation = enObj?.optString("text", "") ?: "",
                                        transliteration = transliterationText,
                                        germanTranslation = deObj?.optString("text", "") ?: "",
                                        frenchTranslation = frObj?.optString("text", "") ?: "",
                                        diyanetTranslation = diyanetTxt,
                                        yazirTranslation = yazirTxt,
                                        vakifTranslation = vakfiTxt,
                                        bulacTranslation = bulObj?.optString("text", "") ?: "",
                                        juzNumber = juz,
                                        pageNumber = page
                                    )
                                )
                            }
                            // An empty list leaves finalVerses null, so a reply with zero ayahs
                            // still sends the call on to the mirror.
                            if (versesList.isNotEmpty()) {
                                finalVerses = versesList
                            }
                        }
                    }
                }
            }
            // A read body is closed already; an unsuccessful one is released here.
            response.close()
        } catch (e: Exception) {
            // Any exception ends up here: network error, timeout, a non-JSON body (an empty body
            // makes JSONObject throw), or a missing data array. It is logged as a warning, and
            // control goes on to the mirror with finalVerses still null.
            Log.w(TAG, "Primary API attempt for surah $surahId", e)
        }

        // If the primary API failed or returned nothing, try the secondary Static CDN API
        if (finalVerses == null) {
            // Every opened response, closed in the finally below whether read, refused or abandoned.
            var responses = emptyList<Response>()
            try {
                // quran.mirror.base points the mirror elsewhere (tests: the stand-in in stubs/)
                val mirror = System.getProperty("quran.mirror.base") ?: "https://cdn.jsdelivr.net"
                // Each edition is a separate file under the mirror base. No transliteration file
                // is requested, so on this path transliteration is always generated locally.
                val arUrl = "$mirror/gh/fawazahmed0/quran-api@1/editions/ara-quranuthmani/$surahId.json"
                val diyanetUrl = "$mirror/gh/fawazahmed0/quran-api@1/editions/tur-diyanet/$surahId.json"
                val yazirUrl = "$mirror/gh/fawazahmed0/quran-api@1/editions/tur-elmalilihamdiya/$surahId.json"
                val vakfiUrl = "$mirror/gh/fawazahmed0/quran-api@1/editions/tur-diyanetvakfi/$surahId.json"
                val bulacUrl = "$mirror/gh/fawazahmed0/quran-api@1/editions/tur-alibulac/$surahId.json"
                val englishUrl = "$mirror/gh/fawazahmed0/quran-api@1/editions/eng-saheeh/$surahId.json"
                val germanUrl = "$mirror/gh/fawazahmed0/quran-api@1/editions/deu-frankbubenheima/$surahId.json"
                val frenchUrl = "$mirror/gh/fawazahmed0/quran-api@1/editions/fra-muhammadhamidul/$surahId.json"

                // The Arabic call has no try of its own, so its failure jumps to the catch and
                // abandons the mirror. The other seven return null on failure, which only empties
                // that column. The calls run one after another, so their timeouts add up.
                val arResponse = client.newCall(Request.Builder().url(arUrl).build()).execute()
                val diyanetResponse = try { client.newCall(Request.Builder().url(diyanetUrl).build()).execute() } catch (e: Exception) { null }
                val yazirResponse = try { client.newCall(Request.Builder().url(yazirUrl).build()).execute() } catch (e: Exception) { null }
                val vakfiResponse = try { client.newCall(Request.Builder().url(vakfiUrl).build()).execute() } catch (e: Exception) { null }
                val bulacResponse = try { client.newCall(Request.Builder().url(bulacUrl).build()).execute() } catch (e: Exception) { null }
                val englishResponse = try { client.newCall(Request.Builder().url(englishUrl).build()).execute() } catch (e: Exception) { null }
                val germanResponse = try { client.newCall(Request.Builder().url(germanUrl).build()).execute() } catch (e: Exception) { null }
                val frenchResponse = try { client.newCall(Request.Builder().url(frenchUrl).build()).execute() } catch (e: Exception) { null }
                // Every response that opened is recorded before any body is read. That lets the
                // finally block close each one, including those never read because the Arabic
                // response was unsuccessful.
                responses = listOfNotNull(arResponse, diyanetResponse, yazirResponse, vakfiResponse, bulacResponse, englishResponse, germanResponse, frenchResponse)

                if (arResponse.isSuccessful) {
                    // An unsuccessful Arabic response skips the whole block and leaves finalVerses
                    // null. An empty or malformed Arabic body throws a JSONException into the
                    // catch.
                    val arJson = JSONObject(arResponse.body?.string() ?: "")
                    
                    // A failed or unsuccessful translation call gives null here, and its texts
                    // then become "". A successful call whose body is not valid JSON throws
                    // instead, which abandons the whole mirror result.
                    val diyanetJson = if (diyanetResponse != null && diyanetResponse.isSuccessful) JSONObject(diyanetResponse.body?.string() ?: "") else null
                    val yazirJson = if (yazirResponse != null && yazirResponse.isSuccessful) JSONObject(yazirResponse.body?.string() ?: "") else null
                    val vakfiJson = if (vakfiResponse != null && vakfiResponse.isSuccessful) JSONObject(vakfiResponse.body?.string() ?: "") else null
                    val bulacJson = if (bulacResponse != null && bulacResponse.isSuccessful) JSONObject(bulacResponse.body?.string() ?: "") else null
                    val englishJson = if (englishResponse != null && englishResponse.isSuccessful) JSONObject(englishResponse.body?.string() ?: "") else null
                    val germanJson = if (germanResponse != null && germanResponse.isSuccessful) JSONObject(germanResponse.body?.string() ?: "") else null
                    val frenchJson = if (frenchResponse != null && frenchResponse.isSuccessful) JSONObject(frenchResponse.body?.string() ?: "") else null

                    // The verse array is accepted under either a chapter key or a verses key, and
                    // the Arabic array again decides the count.
                    val arVersesArray = arJson.optJSONArray("chapter") ?: arJson.optJSONArray("verses")
                    val diyanetVersesArray = diyanetJson?.optJSONArray("chapter") ?: diyanetJson?.optJSONArray("verses")
                    val yazirVersesArray = yazirJson?.optJSONArray("chapter") ?: yazirJson?.optJSONArray("verses")
                    val vakfiVersesArray = vakfiJson?.optJSONArray("chapter") ?: vakfiJson?.optJSONArray("verses")
                    val bulacVersesArray = bulacJson?.optJSONArray("chapter") ?: bulacJson?.optJSONArray("verses")
                    val englishVersesArray = englishJson?.optJSONArray("chapter") ?: englishJson?.optJSONArray("verses")
                    val germanVersesArray = germanJson?.optJSONArray("chapter") ?: germanJson?.optJSONArray("verses")
                    val frenchVersesArray = frenchJson?.optJSONArray("chapter") ?: frenchJson?.optJSONArray("verses")

                    if (arVersesArray != null) {
                        // Juz and page are never read per verse on this path, so every verse gets
                        // the surah-level juzNumber and pageNumber. The same first-surah fallback
                        // as above applies.
                        val targetSurah = QuranRepository.getSurahs().find { it.id == surahId } 
                            ?: QuranRepository.getSurahs().first()

                        val versesList = mutableListOf<Verse>()
                        val count = arVersesArray.length()
                        for (i in 0 until count) {
                            val arObj = arVersesArray.optJSONObject(i)
                            val diyObj = diyanetVersesArray?.optJSONObject(i)
                            val yazObj = yazirVersesArray?.optJSONObject(i)
                            val vakObj = vakfiVersesArray?.optJSONObject(i)
                            val bulObj = bulacVersesArray?.optJSONObject(i)
                            val enObj = englishVersesArray?.optJSONObject(i)
                            val deObj = germanVersesArray?.optJSONObject(i)
                            val frObj = frenchVersesArray?.optJSONObject(i)

                            // Mirror entries carry the number under the verse key. If it is
                            // absent, the position plus one is used, as in the primary path.
                            val vNum = arObj?.optInt("verse", i + 1) ?: (i + 1)
                            val arText = arObj?.optString("text", "") ?: ""
                            val diyanetTxt = diyObj?.optString("text", "") ?: ""
                            val yazirTxt = yazObj?.optString("text", "") ?: ""
                            val vakfiTxt = vakObj?.optString("text", "") ?: ""
                            // The same Turkish chain as the primary path: Diyanet, then Yazir,
                            // then Vakfi, each taken only when non-empty.
                            val diyanetFallbackTxt = if (diyanetTxt.isNotEmpty()) diyanetTxt else if (yazirTxt.isNotEmpty()) yazirTxt else vakfiTxt

                            val transliterationText = ArabicTransliterationEngine.transliterate(arText)

                            versesList.add(
                                Verse(
                                    surahId = surahId,
                                    verseNumber = vNum,
                                    arabicText = arText,
                                    turkishTranslation = diyanetFallbackTxt,
                                    englishTranslation = enObj?.optString("text", "") ?: "",
                                    transliteration = transliterationText,
                                    germanTranslation = deObj?.optString("text", "") ?: "",
                                    frenchTranslation = frObj?.optString("text", "") ?: "",
                                    diyanetTranslation = diyanetTxt,
                                    yazirTranslation = yazirTxt,
                                    vakifTranslation = vakfiTxt,
                                    bulacTranslation = bulObj?.optString("text", "") ?: "",
                                    juzNumber = targetSurah.juzNumber,
                                    pageNumber = targetSurah.pageNumber
                                )
                            )
                        }
                        // As with the primary source, an empty list leaves the result null.
                        if (versesList.isNotEmpty()) {
                            finalVerses = versesList
                        }
                    }
                }
            } catch (e: Exception) {
                // Both sources have now failed, so the method ends up returning null and nothing
                // is cached.
                Log.e(TAG, "Secondary API error for surah $surahId", e)
            } finally {
                // Closes each recorded response once, after either success or failure. It runs
                // after any bodies have been read, since reading needs the response still open.
                responses.forEach { it.close() }
            }
        }

        // Only a non-empty result is stored, so a failed or empty fetch is tried again over the
        // network on the next call.
        if (finalVerses != null && finalVerses.isNotEmpty()) {
            surahCache[surahId] = finalVerses
        }
        return@withContext finalVerses
    }

    /**
     * Returns the cached verses of a surah, or null if it has not been fetched yet.
     */
    fun getCachedSurah(surahId: Int): List<Verse>? {
        // Reads the same map that fetchSurahVerses fills, without suspending or touching the
        // network, so it can be called outside a coroutine. It returns null until a fetch for that
        // id has succeeded in this process.
        return surahCache[surahId]
    }
}
