/*
 * Decides whether a free-text search query matches a surah, a juz or any text label, so that lists
 * can be filtered. normalizeText maps accented Turkish and Latin letters to plain ASCII, strips
 * Arabic harakat and drops every character outside a-z, 0-9 and the Arabic block, so comparisons
 * ignore case, spacing and punctuation. matchesQuery layers raw, normalized and per-word
 * containment checks on top of that. matchesSurah and matchesJuz first try numeric matches, then
 * run matchesQuery on each name field, then fall back to fixed keywords. The object holds no
 * mutable state, so its functions can be called in any order.
 */
package com.example.util

import com.example.model.JuzInfo
import com.example.model.Surah

object SearchUtils {

    /**
     * Arapça ve Türkçe harflerdeki aksanları, harekeleri (tashkeel) ve noktalı/noktasız
     * harf varyasyonlarını normalize eden kısım.
     */
    fun normalizeText(input: String): String {
        // Blank input yields an empty string, and matchesQuery treats an empty normalized query as
        // matching everything.
        if (input.isBlank()) return ""
        // Lowercasing runs first so that the replacement chain below only needs lowercase forms
        // and step 3 only has to keep a-z.
        val lowerStr = input.lowercase()
        
        // 1. Noktalı/noktasız harf dönüşümleri (Arapça harfler burada da korunur)
        var text = lowerStr
            .replace('â', 'a')
            .replace('ä', 'a')
            .replace('á', 'a')
            .replace('à', 'a')
            .replace('ã', 'a')
            .replace('å', 'a')
            .replace('î', 'i')
            .replace('í', 'i')
            .replace('ì', 'i')
            .replace('ï', 'i')
            .replace('ı', 'i')
            .replace('İ', 'i')
            .replace('û', 'u')
            .replace('ü', 'u')
            .replace('ú', 'u')
            .replace('ù', 'u')
            .replace('ô', 'o')
            .replace('ö', 'o')
            .replace('ó', 'o')
            .replace('ò', 'o')
            .replace('é', 'e')
            .replace('è', 'e')
            .replace('ê', 'e')
            .replace('ë', 'e')
            .replace('ğ', 'g')
            .replace('ş', 's')
            .replace('ç', 'c')

        // 2. Arapça harekeleri (fetha, kesra, damme, sukun, şedde vb.) kaldır
        // U+064B - U+065F: Temel Arapça harekeler
        // U+0670: Üstün elif harekesi
        // U+06D6 - U+06ED: Kuranı Kerimde kullanılan alt ek harekeler (med harfleri vs.)
        text = text.replace(Regex("[\\u064B-\\u065F\\u0670\\u06D6-\\u06ED]"), "")

        // 3. Sadece harf, rakam ve Arapça harflerin kalmasını sağla (boşluk, köşeli parantez vb. temizle)
        text = text.replace(Regex("[^a-z0-9\\u0600-\\u06FF]"), "")

        // Worked example: "Yâsîn-i Şerif" lowercases to "yâsîn-i şerif", folds to "yasin-i serif"
        // and loses the hyphen and space, giving "yasiniserif". Letters outside the folding list
        // and outside the kept ranges, such as 'ñ', are dropped entirely, not mapped.
        return text
    }

    /**
     * Sure, Cüz veya Sayfa listelerinde aranan bir terimin geçip geçmediğini döner.
     */
    fun matchesQuery(target: String, query: String): Boolean {
        // An empty or whitespace-only query matches every target, so an unfilled search box leaves
        // a list unfiltered.
        if (query.isBlank()) return true
        
        // 1. Normal büyük/küçük harfe duyarsız içerme eşleşmesi
        if (target.contains(query, ignoreCase = true)) {
            return true
        }
        
        // Normalization runs only after the cheap raw check fails. Both sides go through the same
        // function, so "fatiha" matches "Fâtiha" even though 'â' differs from 'a' in the raw
        // comparison.
        val normalizedTarget = normalizeText(target)
        val normalizedQuery = normalizeText(query)
        // A query made only of punctuation or symbols normalizes to empty and is treated like a
        // blank query.
        if (normalizedQuery.isEmpty()) return true
        
        // 2. Normalize edilmiş metinlerde boşluksuz eşleşme
        if (normalizedTarget.contains(normalizedQuery)) {
            return true
        }
        
        // 3. Boşluk ayıracına göre çok-kelimeli, tüm kelimelerin geçtiği anahtar kelime eşleşmesi
        val terms = query.trim().split(Regex("[\\s\\-_]+")).filter { it.isNotBlank() }
        // Runs only when splitting on whitespace, hyphens and underscores gives two or more terms,
        // and lets words match in any order. For target "Al-i Imran", normalized to "aliimran",
        // the query "imran ali" normalizes to "imranali", which is not contained, but "imran" and
        // "ali" each are, so the target matches.
        if (terms.size > 1) {
            val allMatches = terms.all { q ->
                val normalizedQ = normalizeText(q)
                // Each term may hit either the normalized target or the raw target, ignoring case.
                // A term that normalizes to empty, such as a lone "?", is contained in every
                // string and never blocks a match.
                normalizedTarget.contains(normalizedQ) || target.contains(q, ignoreCase = true)
            }
            if (allMatches) return true
        }
        
        return false
    }

    /**
     * Sure listesindeki öğelerle arama eşleşmesi yapar. Doğrudan ID, Arapça okunuşu,
     * sesli okunuşu ve spesiifik semantik isimleriyle uyumlu aramayı destekler.
     */
    fun matchesSurah(surah: Surah, query: String): Boolean {
        val cleanQuery = query.trim()
        // A trimmed empty query matches every surah. The exact check below compares the whole
        // query against both the id and the page number.
        if (cleanQuery.isEmpty()) return true
        
        // 1. Direkt ID veya sayfa eşleşmesi
        if (cleanQuery == surah.id.toString() || cleanQuery == surah.pageNumber.toString()) return true
        
        // 2. İçinde rakam barındıran aramalarda ID eşleşmesi
        val extractedNum = Regex("\\d+").find(cleanQuery)?.value?.toIntOrNull()
        // Only the first digit run is used, and it is compared against the id alone, not the page.
        // So "sure 36" matches surah 36 and "2 3" is read as 2. A digit run too long for Int gives
        // null through toIntOrNull, and this step is skipped.
        if (extractedNum != null) {
            if (extractedNum == surah.id) return true
        }
        
        // 3. Sure farklı Türkçe okunuşları ve diller ile normalize edilmiş eşleşme
        if (matchesQuery(surah.nameTurkish, cleanQuery)) return true
        if (matchesQuery(surah.nameEnglish, cleanQuery)) return true
        if (matchesQuery(surah.meaningTurkish, cleanQuery)) return true
        if (matchesQuery(surah.meaningEnglish, cleanQuery)) return true
        // The Arabic name goes through the same normalization, which strips harakat, so an
        // unvowelled query can match a vowelled name. Each field returns on its first hit.
        if (matchesQuery(surah.nameArabic, cleanQuery)) return true

        // 4. Sesli olarak telafuz edilen diğer takma adlar ve alternatifler
        val aliases = surahAliases[surah.id]
        // Surah ids with no entry in surahAliases get null and skip the alias step. Entries
        // written with accents, such as "yâsîn" or "mülk", normalize to the same text as their
        // plain forms.
        if (aliases != null) {
            // The query is normalized once before the loop. Each alias is normalized on every
            // call.
            val normalizedQ = normalizeText(cleanQuery)
            val aliasMatches = aliases.any { alias ->
                val normalizedAlias = normalizeText(alias)
                // Containment is checked both ways. A query that is part of an alias matches, e.g.
                // "kurs" inside "ayetelkursi" for surah 2. A query that contains a whole alias
                // matches too: "yasin-i serif suresi" becomes "yasiniserifsuresi", which contains
                // "yasiniserif" for surah 36. Because of the second direction, short aliases such
                // as "ay", "ari" or "nun" match any query whose normalized form contains those
                // letters.
                normalizedAlias.contains(normalizedQ) || normalizedQ.contains(normalizedAlias)
            }
            if (aliasMatches) return true
        }
        
        return false
    }

    /**
     * Cüz listesinde dinamik bir arama eşleşmesi yapar. Numaralı tam değer, kondisyonel harf eşleşmesi
     * veya ifade takma adlarını kontrol eder.
     */
    fun matchesJuz(juz: JuzInfo, query: String): Boolean {
        val cleanQuery = query.trim()
        // As with surahs, a trimmed empty query matches every juz.
        if (cleanQuery.isEmpty()) return true
        
        // 1. Sayısal arama
        if (juz.juzNumber.toString() == cleanQuery) return true
        // Only the first digit run counts, so "30. cüz" yields 30 and matches juz 30. toIntOrNull
        // returns null for runs too long for Int.
        val extractedNum = Regex("\\d+").find(cleanQuery)?.value?.toIntOrNull()
        if (extractedNum != null && extractedNum == juz.juzNumber) return true
        
        // 2. İsim eşleşmesi
        if (matchesQuery(juz.nameTurkish, cleanQuery)) return true
        
        // 3. Kritik sure ismi anahtar kelimeleri
        if (matchesQuery(juz.startSurahName, cleanQuery)) return true
        // Juz 30 also matches when the normalized query contains "amme" or "nebe" anywhere. For
        // example, "Amme cüzü" becomes "ammecuzu" and matches here regardless of the juz name
        // fields.
        if (juz.juzNumber == 30) {
            val q = normalizeText(cleanQuery)
            if (q.contains("amme") || q.contains("nebe")) return true
        }
        
        return false
    }

    // Surelerin makale dışı, arapça telafuzlar ve popüler alternatif takma adları
    private val surahAliases: Map<Int, List<String>> = mapOf(
        1 to listOf("fatiha", "fatihe", "elham", "elhamdulillah", "acilis"),
        2 to listOf("bakara", "ayetel kursi", "ayetelkursi", "kursi", "amenerrasulu", "elif lam mim", "sigir", "inek"),
        3 to listOf("ali imran", "al i imran", "imran", "elif lam mim"),
        4 to listOf("nisa", "kadinlar", "kadınlar"),
        5 to listOf("maide", "sofra"),
        6 to listOf("enam", "hayvanlar"),
        7 to listOf("araf", "yuksek yerler"),
        8 to listOf("enfal", "ganimetler"),
        9 to listOf("tevbe", "berae", "tovbe"),
        10 to listOf("yunus", "yunus peygamber"),
        11 to listOf("hud", "hud peygamber"),
        12 to listOf("yusuf", "yusuf peygamber"),
        13 to listOf("rad", "gokgurultusu"),
        14 to listOf("ibrahim", "ibrahim peygamber"),
        15 to listOf("hicr"),
        16 to listOf("nahl", "bal arisi", "ari"),
        17 to listOf("isra", "beni israil", "gece yuruyusu"),
        18 to listOf("kehf", "ashabi kehf", "kehif", "magara"),
        19 to listOf("meryem", "hz meryem"),
        20 to listOf("taha", "ta ha"),
        21 to listOf("enbiya", "peygamberler"),
        22 to listOf("hac", "hacc"),
        23 to listOf("muminun", "muminler"),
        24 to listOf("nur", "isik"),
        25 to listOf("furkan"),
        26 to listOf("suara", "sairler"),
        27 to listOf("neml", "karinca"),
        28 to listOf("kasas", "kissalar"),
        29 to listOf("ankebut", "orumcek"),
        30 to listOf("rum", "romalilar"),
        31 to listOf("lokman", "lokman hekim"),
        32 to listOf("secde"),
        33 to listOf("ahzab"),
        34 to listOf("sebe"),
        35 to listOf("fatir"),
        36 to listOf("yasin", "yâsîn", "yasiniserif", "yasin i serif", "ya sin", "yasin suresi", "yasin-i serif"),
        37 to listOf("saffat"),
        38 to listOf("sad"),
        39 to listOf("zumer"),
        40 to listOf("mumin", "gafir"),
        41 to listOf("fussilet"),
        42 to listOf("sura"),
        43 to listOf("zuhruf"),
        44 to listOf("duhan"),
        45 to listOf("casiye"),
        46 to listOf("ahkaf"),
        47 to listOf("muhammed"),
        48 to listOf("fetih", "inna fetahna"),
        49 to listOf("hucurat"),
        50 to listOf("kaf"),
        51 to listOf("zariyat"),
        52 to listOf("tur"),
        53 to listOf("necm", "yildiz"),
        54 to listOf("kamer", "ay"),
        55 to listOf("rahman", "er rahman"),
        56 to listOf("vakia", "vaki'a", "el vakia"),
        57 to listOf("hadid", "demir"),
        58 to listOf("mucadele"),
        59 to listOf("hasr"),
        60 to listOf("mumtehine"),
        61 to listOf("saff"),
        62 to listOf("cuma", "el cuma"),
        63 to listOf("munafikun"),
        64 to listOf("tegabun"),
        65 to listOf("talak"),
        66 to listOf("tahrim"),
        67 to listOf("mulk", "mülk", "tebareke", "tebareke suresi", "mulk suresi", "el mulk"),
        68 to listOf("kalem", "nun"),
        69 to listOf("hakka"),
        70 to listOf("mearic"),
        71 to listOf("nuh"),
        72 to listOf("cin"),
        73 to listOf("muzzemmil"),
        74 to listOf("muddessir"),
        75 to listOf("kiyame", "kiyamet"),
        76 to listOf("insan", "dehr"),
        77 to listOf("murselat"),
        78 to listOf("nebe", "amme", "amme suresi", "amme cuzu"),
        79 to listOf("naziat"),
        80 to listOf("abese"),
        81 to listOf("tekvir"),
        82 to listOf("infitar"),
        83 to listOf("mutaffifin"),
        84 to listOf("insikak"),
        85 to listOf("buruc"),
        86 to listOf("tarik"),
        87 to listOf("ala"),
        88 to listOf("gasiye"),
        89 to listOf("fecr"),
        90 to listOf("beled"),
        91 to listOf("sems", "gunes"),
        92 to listOf("leyl", "gece"),
        93 to listOf("duha", "kusluk"),
        94 to listOf("insirah", "elem nesrah", "elemnesrah", "elemneşrah"),
        95 to listOf("tin", "incir"),
        96 to listOf("alak", "ikra", "oku"),
        97 to listOf("kadir", "kadr", "inna enzelnahu"),
        98 to listOf("beyyine"),
        99 to listOf("zilzal", "zelzele", "iza zulzilet"),
        100 to listOf("adiyat", "vel adiyat"),
        101 to listOf("karia", "el karia"),
        102 to listOf("tekasur", "elhakumut tekasur"),
        103 to listOf("asr", "vel asr"),
        104 to listOf("humeze", "veylun likulli"),
        105 to listOf("fil", "elem tera", "elemtera"),
        106 to listOf("kureys", "li ilafi"),
        107 to listOf("maun", "eraeytellezi"),
        108 to listOf("kevser", "inna aytayna", "inna ataynakel kevser"),
        109 to listOf("kafirun", "kul ya eyyuhel kafirun"),
        110 to listOf("nasr", "iza cae"),
        111 to listOf("tebbet", "tebbet yeda", "mesed"),
        112 to listOf("ihlas", "ihlâs", "kulhuvallahu", "kul huvallahu ehad"),
        113 to listOf("felak", "kul euzu birabbil felak"),
        114 to listOf("nas", "kul euzu birabbin nas")
    )
}
