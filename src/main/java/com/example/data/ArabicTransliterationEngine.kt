package com.example.data

/**
 * Holds no state; every call works only on its argument and the builders it creates.
 */
object ArabicTransliterationEngine {

    /**
     * Transliterates Arabic text to Turkish pronunciation (Latin alphabet).
     * This rule-based engine maps Arabic characters, common diacritical combinations,
     * and frequent Quranic terms directly to Turkish reading transcription.
     */
    fun transliterate(arabicText: String): String {
        // Blank input returns "" directly and never reaches the Turkish pass.
        if (arabicText.isBlank()) return ""

        // 1. Strip Quranic annotation marks, then split text into words
        val words = arabicText
            .replace("\u06da", "") // Remove small high jeem
            .replace("\u06d7", "") // Remove small high qaf-lam-alef maksura ligature
            .replace("\u06d6", "") // Remove small high sad-lam-alef maksura ligature
            .replace("\u06db", "") // Remove small high three dots
            .replace("\u06d9", "") // Remove small high lam alef
            .replace("\u06dc", "") // Remove small high seen
            .replace("\u06de", "") // Remove start of rub el hizb
            .replace("\u06e9", "") // Remove place of sajdah
            .replace("\u0640", "") // Remove Tatweel (extension dash)
            .trim()
            .split("\\s+".toRegex())

        // A word whose characters are all unmapped yields "" and is dropped here, so no doubled
        // space is left in its place. If stripping left nothing, split returns one empty word,
        // which is dropped the same way.
        val resultWords = words.mapNotNull { w ->
            val transliteratedWord = transliterateWord(w)
            if (transliteratedWord.isNotEmpty()) transliteratedWord else null
        }

        // Each replace runs once over the joined text, so three spaces only shrink to two.
        val pureTranslit = resultWords.joinToString(" ")
            .replace("  ", " ")
            .replace(" ,", ",")
            .replace(" .", ".")
            .trim()

        // Second pass for Turkish specific characters and phonetics
        return TurkishTransliterationHelper.toTurkishOkunus(pureTranslit)
    }

    /**
     * Keys match only the exact sequence of letters and marks. The same word with marks in another
     * order, or with a mark missing, falls through to the letter loop, which is why several
     * spellings map to one result.
     */
    private fun transliterateWord(w: String): String {
        // Common Quranic word mapping dictionary
        when (w) {
            "\u0628\u0650\u0633\u0652\u0645\u0650" -> return "Bismi"
            "\u0627\u0644\u0644\u064e\u0651\u0647\u064e" -> return "Allâh"
            "\u0627\u0644\u0644\u064e\u0651\u0647\u064f" -> return "Allâh"
            "\u0627\u0644\u0644\u064e\u0651\u0647\u0650" -> return "Allâh"
            "\u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0670\u0646\u0650" -> return "Er-Rahmân"
            "\u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0646\u0650" -> return "Er-Rahmân"
            "\u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\u0650" -> return "Er-Rahîm"
            "\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f" -> return "El-Hamdü"
            "\u0644\u0650\u0644\u064e\u0651\u0647\u0650" -> return "lillâhi"
            "\u0631\u064e\u0628\u0650\u0651" -> return "Rabbi"
            "\u0627\u0644\u0652\u0639\u064e\u0627\u0644\u064e\u0645\u0650\u064a\u0646\u064e" -> return "el-âlemîn"
            "\u064a\u064e\u0648\u0652\u0645\u0650" -> return "yevmi"
            "\u0627\u0644\u062f\u0650\u0651\u064a\u0646\u0650" -> return "ed-dîn"
            "\u0625\u0650\u064a\u064e\u0651\u0627\u0643\u064e" -> return "İyyâke"
            "\u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f" -> return "na'büdü"
            "\u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646\u064f" -> return "neste'în"
            "\u0627\u0647\u0652\u062f\u0650\u0646\u064e\u0627" -> return "İhdinâ"
            "\u0627\u0644\u0635\u0650\u0651\u0631\u064e\u0627\u0637\u064e" -> return "es-sırâta"
            "\u0627\u0644\u0652\u0645\u064f\u0633\u0652\u062a\u064e\u0642\u0650\u064a\u0645\u064e" -> return "el-müstekîm"
            "\u0627\u0644\u064e\u0651\u0630\u0650\u064a\u0646\u064e" -> return "ellezîne"
            "\u0627\u0644\u064e\u0651\u0630\u064a\u0646\u064e" -> return "ellezîne"
            "\u0623\u064e\u0646\u0652\u0639\u064e\u0645\u0652\u062a\u064e" -> return "en'amte"
            "\u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652" -> return "aleyhim"
            "\u063a\u064e\u064a\u0652\u0631\u0650" -> return "gayri"
            "\u0627\u0644\u0652\u0645\u064e\u063a\u0652\u0636\u064f\u0648\u0628\u0650" -> return "el-mağdûbi"
            "\u0648\u064e\u0644\u064e\u0627" -> return "velâ"
            "\u0627\u0644\u0636\u064e\u0651\u0627\u0644\u0650\u0651\u064a\u0646\u064e" -> return "ed-dâllîn"
            "\u0645\u064e\u0627\u0644\u0650\u0643\u0650" -> return "Mâliki"
            "\u0647\u064f\u0645\u0652" -> return "hüm"
            "\u0631\u064e\u0628\u0650\u0651\u0647\u0650\u0645\u0652" -> return "rabbihim"
            "\u0625\u0650\u0646\u064e\u0651" -> return "İnne"
            "\u0623\u064e\u0646\u064e\u0651" -> return "Enne"
            "\u0644\u064e\u0647\u064f\u0645\u0652" -> return "lehüm"
            "\u0639\u0650\u0646\u0652\u062f\u064e" -> return "ınde"
            "\u0639\u0650\u0646\u062f\u064e" -> return "ınde"
            "\u0622\u0645\u064e\u0646\u064f\u0648\u0627" -> return "âmenû"
            "\u0627\u0644\u0635\u064e\u0651\u0644\u0648\u0629\u064e" -> return "es-salâte"
            "\u0627\u0644\u0635\u064e\u0651\u0644\u064e\u0627\u0629\u064e" -> return "es-salâte"
            "\u0627\u0644\u0632\u064e\u0651\u0643\u0648\u0629\u064e" -> return "ez-zekâte"
            "\u0627\u0644\u0632\u064e\u0651\u0643\u064e\u0627\u0629\u064e" -> return "ez-zekâte"
            "\u064a\u064e\u062d\u0652\u0632\u064e\u0646\u064f\u0648\u0646\u064e" -> return "yahzenûn"
            "\u0631\u064e\u062d\u0650\u064a\u0645\u064c" -> return "rahîm"
            "\u062d\u064e\u0643\u0650\u064a\u0645\u064c" -> return "hakîm"
            "\u0648\u064e\u0622\u062a\u064e\u0648\u064f\u0627" -> return "ve âtevü"
            "\u062e\u064e\u0648\u0652\u0641\u064c" -> return "havfün"
            "\u0634\u064e\u064a\u0652\u0621\u064d" -> return "şey'in"
            "\u0627\u0644\u0635\u064e\u0651\u0627\u0644\u0650\u062d\u064e\u0627\u062a\u0650" -> return "es-sâlihâti"
            "\u0642\u064e\u062f\u0650\u064a\u0631\u064c" -> return "kadîr"
            "\u0648\u064e\u0639\u064e\u0645\u0650\u0644\u064f\u0648\u0627" -> return "ve amilû"
            "\u0639\u064e\u0644\u0650\u064a\u0645\u064c" -> return "alîm"
            "\u0623\u064e\u062c\u0652\u0631\u064f\u0647\u064f\u0645\u0652" -> return "ecruhüm"
            "\u0648\u064e\u0623\u064e\u0642\u064e\u0627\u0645\u064f\u0648\u0627" -> return "ve ekâmû"
            "\u0643\u064f\u0644\u064e\u0651" -> return "Küllü"
            "\u0643\u064f\u0644\u064f\u0651" -> return "Küllü"
            "\u0643\u064f\u0644\u0650\u0651" -> return "Küllü"
            "\u063a\u064e\u0641\u064f\u0648\u0631\u064c" -> return "gafûr"
        }

        // Atomic transliteration loop
        val sb = StringBuilder()
        // An index loop rather than a for-each, so the definite article can consume two characters
        // in one step.
        var i = 0
        val len = w.length
        while (i < len) {
            val currChar = w[i]
            val nextChar = if (i + 1 < len) w[i + 1] else null
            val nextNextChar = if (i + 2 < len) w[i + 2] else null

            // Definite article (alif + lam) at the start of the word
            if (i == 0 && (currChar == 'ا' || currChar == 'ٱ') && nextChar == 'ل') {
                sb.append("el-")
                i += 2
                continue
            }

            when (currChar) {
                '\u0621', '\u0623', '\u0624', '\u0625', '\u0626' -> {
                    // Hamza and its carriers
                    sb.append("'")
                }
                '\u0622' -> sb.append("â") // Alif with madda
                'ا', 'ٱ' -> {
                    // This is reached at index 0 only when no lam follows, since the article check
                    // runs first.
                    if (i == 0) {
                        sb.append("e") // Initial alif chosen as "e"
                    } else {
                        // Alif after an "a" or "â" is left out to avoid doubling long vowels,
                        // otherwise it lengthens the vowel.
                        if (sb.isNotEmpty() && !sb.endsWith("â") && !sb.endsWith("a")) {
                            // Alif is also dropped when nothing has been written yet, for example
                            // after a leading 'ع', which writes nothing.
                            sb.append("â") // Long Alif
                        }
                    }
                }
                'ب' -> sb.append("b")
                'ت' -> sb.append("t")
                'ة' -> sb.append("t")
                'ث' -> sb.append("s")
                'ج' -> sb.append("c")
                'ح' -> sb.append("h")
                'خ' -> sb.append("h")
                'د' -> sb.append("d")
                'ذ' -> sb.append("z")
                'ر' -> sb.append("r")
                'ز' -> sb.append("z")
                'س' -> sb.append("s")
                'ش' -> sb.append("ş")
                'ص' -> sb.append("s")
                'ض' -> sb.append("d")
                'ط' -> sb.append("t")
                'ظ' -> sb.append("z")
                'ع' -> {
                    // A leading 'ع' writes nothing. Inside a word it becomes an apostrophe, as in
                    // "na'büdü".
                    if (i > 0) sb.append("'")
                }
                'غ' -> {
                    // This gives "g" at the start of a word or right after "el-", and "ğ"
                    // everywhere else, as in "el-mağdûbi".
                    if (i == 0 || (sb.isNotEmpty() && sb.last() == '-')) {
                        sb.append("g")
                    } else {
                        sb.append("ğ")
                    }
                }
                'ف' -> sb.append("f")
                'ق' -> sb.append("k")
                'ك' -> sb.append("k")
                'ل' -> sb.append("l")
                'م' -> sb.append("m")
                'ن' -> sb.append("n")
                'ه' -> sb.append("h")
                'و' -> {
                    // Waw after "u"/"ü" lengthens it to "û"; at word start it is the conjunction "ve", otherwise "v"
                    if (sb.isNotEmpty() && (sb.endsWith("u") || sb.endsWith("ü"))) {
                        // "ü" followed by waw becomes "û" by swapping the last character, so the
                        // output length stays the same.
                        sb.deleteCharAt(sb.length - 1)
                        sb.append("û")
                    } else if (i == 0) {
                        // The trailing space stays in the word's result. The final trim removes it
                        // only when it ends the word; otherwise the word splits into "ve" and the
                        // rest.
                        sb.append("ve ") // Initial Waw as conjunction
                    } else {
                        sb.append("v")
                    }
                }
                'ي', 'ى' -> {
                    // Ya after "i"/"ı" lengthens it to "î", otherwise it is the consonant "y"
                    if (sb.isNotEmpty() && (sb.endsWith("i") || sb.endsWith("ı"))) {
                        // For example, "r" + kasra + ya gives "rî" rather than "riy".
                        sb.deleteCharAt(sb.length - 1)
                        sb.append("î")
                    } else {
                        sb.append("y")
                    }
                }
                '\u0652' -> {
                    // Sükun - indicates that the previous letter has no vowel
                }
                '\u0651' -> {
                    // Shadda - doubles the preceding consonant
                    if (sb.isNotEmpty()) {
                        // Shadda only doubles when it comes straight after a consonant's output,
                        // so "r" + shadda gives "rr". If a vowel mark was written first
                        // (fatha-then-shadda order), the last character is a vowel and nothing is
                        // doubled.
                        val lastConsonant = sb.last()
                        if (!"aeıioöuüâîû'- ".contains(lastConsonant)) {
                            sb.append(lastConsonant) // Double the letter phonetically
                        }
                    }
                }
                '\u064e' -> {
                    // Fatḥah -> 'e' normally, 'a' after thick consonants
                    if (sb.isNotEmpty() && "hksstdz".contains(sb.last())) {
                        // The test looks at the Latin letter already written, so every source
                        // letter that maps to h, k, s, t, d or z counts as thick; 'ه' gives "ha"
                        // just like 'ح'. Unlike kasra and damma, 'g' is not in this set.
                        sb.append("a")
                    } else if (!sb.endsWith("ve ")) { // the conjunction "ve " already holds its fatha
                        sb.append("e")
                    }
                }
                '\u0650' -> {
                    // Kasra -> 'i' normally, 'ı' after thick consonants
                    if (sb.isNotEmpty() && "hkstdzg".contains(sb.last())) {
                        // This uses the same written-letter test as fatha, with 'g' added, so "g"
                        // + kasra gives "gı".
                        sb.append("ı")
                    } else {
                        sb.append("i")
                    }
                }
                '\u064f' -> {
                    // Ḍamma -> 'ü' normally, 'u' after thick consonants
                    if (sb.isNotEmpty() && "hkstdzg".contains(sb.last())) {
                        sb.append("u")
                    } else {
                        sb.append("ü")
                    }
                }
                '\u064b' -> {
                    // Tanwin fatḥ
                    sb.append("en")
                }
                '\u064d' -> {
                    // Tanwin kasr
                    sb.append("in")
                }
                '\u064c' -> {
                    // Tanwin ḍamm
                    sb.append("ün")
                }
                '\u0670' -> {
                    // Superscript (dagger) alif - long "â"
                    sb.append("â")
                }
            }
            // Characters with no branch, such as digits, punctuation or other marks, write nothing
            // and are skipped.
            i++
        }

        // Valid checks
        val res = sb.toString()
        return if (res.isNotEmpty()) {
            // Double spaces get only one pass here; trim drops the space left by a word-final "ve
            // ".
            res.replace("  ", " ").trim()
        } else {
            ""
        }
    }
}
