/*
 * Checks that toTurkishOkunus rewrites scholarly letters in Turkish spelling: ġ becomes ğ, š
 * becomes ş, macrons become circumflexes and under-dots drop, with case kept.
 */
package com.example.data

import org.junit.Assert.assertEquals
import org.junit.Test

class TurkishTransliterationHelperTest {
    @Test
    fun scholarlyLettersBecomeTurkishReadingLetters() {
        assertEquals("Li-yağfira", TurkishTransliterationHelper.toTurkishOkunus("Li-yaġfira"))
        assertEquals("Ğafûr şems hamd sabr dâll tâ zâ", TurkishTransliterationHelper.toTurkishOkunus("Ġafūr šems ḥamd ṣabr ḍāll ṭā ẓā"))
    }
}
