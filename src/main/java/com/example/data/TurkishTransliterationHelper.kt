/*
 * Maps text one character at a time through a fixed table and keeps any character the table lacks.
 * No output letter is itself a key, so a second pass over converted text changes nothing.
 */
package com.example.data

/**
 * Second pass over a transliteration: letters of the scholarly Latin transcription become the
 * Turkish reading letters, e.g. "Li-yaġfira" → "Li-yağfira". Turkish text passes through unchanged.
 */
object TurkishTransliterationHelper {

    private val letters = mapOf(
        'ġ' to 'ğ', 'Ġ' to 'Ğ',
        'š' to 'ş', 'Š' to 'Ş',
        'ḥ' to 'h', 'Ḥ' to 'H',
        'ḫ' to 'h', 'Ḫ' to 'H',
        'ṣ' to 's', 'Ṣ' to 'S',
        'ḍ' to 'd', 'Ḍ' to 'D',
        'ṭ' to 't', 'Ṭ' to 'T',
        'ẓ' to 'z', 'Ẓ' to 'Z',
        'ā' to 'â', 'Ā' to 'Â',
        'ī' to 'î', 'Ī' to 'Î',
        'ū' to 'û', 'Ū' to 'Û'
    )

    /**
     * Each UTF-16 char is looked up alone, so only precomposed letters match. A base letter
     * followed by a combining mark stays as it is.
     */
    fun toTurkishOkunus(text: String): String =
        text.map { letters[it] ?: it }.joinToString("")
}
