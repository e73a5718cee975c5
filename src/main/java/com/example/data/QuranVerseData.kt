/*
 * Serves verse text for a few surahs out of an in-memory map, and makes a Verse with no verse text
 * for any verse it does not hold. getVersesForSurah is a plain map lookup, so a null result is the
 * sign to fall back to generatePlaceholderVerse. The placeholder leaves arabicText empty and puts
 * a message naming the surah and verse into the Turkish and English fields. It takes the whole
 * surah's juz and start page from QuranRepository.getSurahById. When that returns null for the id,
 * both become 1. The map and all its Verse objects are built once, when the object is first used.
 */
package com.example.data

import com.example.model.Verse

/**
 * Verses stored in the app for reading without a connection: Arabic, Turkish (Diyanet), English
 * (Sahih International) and a transliteration of surahs 1, 112, 113 and 114.
 */
object QuranVerseData {

    /**
     * Turns one positional row into a Verse. The single turkish argument fills both
     * turkishTranslation and diyanetTranslation, so the two are always equal for stored verses.
     * Four of the arguments are Strings, so swapping english and transliteration still compiles
     * and quietly puts text in the wrong field. The last two Ints are juz, then page: verse(112,
     * 1, ..., 30, 604) gives juz 30, page 604.
     */
    private fun verse(surahId: Int, number: Int, arabic: String, turkish: String, english: String, transliteration: String, juz: Int, page: Int) =
        Verse(
            surahId = surahId,
            verseNumber = number,
            arabicText = arabic,
            turkishTranslation = turkish,
            englishTranslation = english,
            transliteration = transliteration,
            diyanetTranslation = turkish,
            juzNumber = juz,
            pageNumber = page
        )

    /**
     * Keys are surah numbers, and each list runs from verse 1 upward with no gaps, so verse n sits
     * at index n - 1 (in surah 114, verse 6 is at index 5). getVersesForSurah returns exactly what
     * is listed, so a surah entered here with verses left out would come back short. All of surah
     * 1 is on juz 1, page 1, and every verse of surahs 112 to 114 is on juz 30, page 604.
     */
    private val verses: Map<Int, List<Verse>> = mapOf(
        1 to listOf(
            verse(1, 1, "بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ", "Rahmân ve Rahîm olan Allah'ın adıyla.", "In the name of Allah, the Entirely Merciful, the Especially Merciful.", "Bismillahir-rahmanir-rahim", 1, 1),
            verse(1, 2, "الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ", "Hamd, âlemlerin Rabbi Allah'a mahsustur.", "[All] praise is [due] to Allah, Lord of the worlds -", "Alhamdu lillahi rabbil-'alamin", 1, 1),
            verse(1, 3, "الرَّحْمَٰنِ الرَّحِيمِ", "O, Rahmân'dır, Rahîm'dir.", "The Entirely Merciful, the Especially Merciful,", "Ar-rahmanir-rahim", 1, 1),
            verse(1, 4, "مَالِكِ يَوْمِ الدِّينِ", "Din gününün sahibidir.", "Sovereign of the Day of Recompense.", "Maliki yawmid-din", 1, 1),
            verse(1, 5, "إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ", "(Allah'ım!) Yalnız sana ibadet eder ve yalnız senden yardım dileriz.", "It is You we worship and You we ask for help.", "Iyyaka na'budu wa iyyaka nasta'in", 1, 1),
            verse(1, 6, "اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ", "Bize doğru yolu göster.", "Guide us to the straight path -", "Ihdinas-siratal-mustaqim", 1, 1),
            verse(1, 7, "صِرَاطَ الَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ الْمَغْضُوبِ عَلَيْهِمْ وَلَا الضَّالِّينَ", "Kendilerine nimet verdiğin kimselerin yoluna; gazaba uğramışların ve sapmışların yoluna değil.", "The path of those upon whom You have bestowed favor, not of those who have evoked [Your] anger or of those who are astray.", "Siratal-ladhina an'amta 'alayhim ghayril-maghdubi 'alayhim wa lad-dallin", 1, 1)
        ),
        112 to listOf(
            verse(112, 1, "قُلْ هُوَ اللَّهُ أَحَدٌ", "De ki: O, Allah'tır, bir tektir.", "Say, \"He is Allah, [who is] One,", "Qul huwallahu ahad", 30, 604),
            verse(112, 2, "اللَّهُ الصَّمَدُ", "Allah Samed'dir. (Her şey O'na muhtaçtır, O hiçbir şeye muhtaç değildir.)", "Allah, the Eternal Refuge.", "Allahus-samad", 30, 604),
            verse(112, 3, "لَمْ يَلِدْ وَلَمْ يُولَدْ", "O, doğurmamış ve doğmamıştır.", "He neither begets nor is born,", "Lam yalid wa lam yulad", 30, 604),
            verse(112, 4, "وَلَمْ يَكُنْ لَهُ كُفُوًا أَحَدٌ", "Hiçbir şey O'na denk değildir.", "Nor is there to Him any equivalent.\"", "Wa lam yakun lahu kufuwan ahad", 30, 604)
        ),
        113 to listOf(
            verse(113, 1, "قُلْ أَعُوذُ بِرَبِّ الْفَلَقِ", "De ki: Sabahın Rabbine sığınırım,", "Say, \"I seek refuge in the Lord of daybreak", "Qul a'udhu birabbil-falaq", 30, 604),
            verse(113, 2, "مِنْ شَرِّ مَا خَلَقَ", "Yarattığı şeylerin kötülüğünden,", "From the evil of that which He created", "Min sharri ma khalaq", 30, 604),
            verse(113, 3, "وَمِنْ شَرِّ غَاسِقٍ إِذَا وَقَبَ", "Karanlığı çöktüğü zaman gecenin kötülüğünden,", "And from the evil of darkness when it settles", "Wa min sharri ghasiqin idha waqab", 30, 604),
            verse(113, 4, "وَمِنْ شَرِّ النَّفَّاثَاتِ فِي الْعُقَدِ", "Düğümlere üfleyenlerin kötülüğünden,", "And from the evil of the blowers in knots", "Wa min sharrin-naffathati fil-'uqad", 30, 604),
            verse(113, 5, "وَمِنْ شَرِّ حَاسِدٍ إِذَا حَسَدَ", "Ve haset ettiği zaman hasetçinin kötülüğünden.", "And from the evil of an envier when he envies.\"", "Wa min sharri hasidin idha hasad", 30, 604)
        ),
        114 to listOf(
            verse(114, 1, "قُلْ أَعُوذُ بِرَبِّ النَّاسِ", "De ki: İnsanların Rabbine sığınırım,", "Say, \"I seek refuge in the Lord of mankind,", "Qul a'udhu birabbin-nas", 30, 604),
            verse(114, 2, "مَلِكِ النَّاسِ", "İnsanların melikine (mutlak sahibine),", "The Sovereign of mankind,", "Malikin-nas", 30, 604),
            verse(114, 3, "إِلَٰهِ النَّاسِ", "İnsanların ilâhına,", "The God of mankind,", "Ilahin-nas", 30, 604),
            verse(114, 4, "مِنْ شَرِّ الْوَسْوَاسِ الْخَنَّاسِ", "O sinsi vesvesecinin kötülüğünden.", "From the evil of the retreating whisperer -", "Min sharril-waswasil-khannas", 30, 604),
            verse(114, 5, "الَّذِي يُوَسْوِسُ فِي صُدُورِ النَّاسِ", "O ki insanların göğüslerine vesvese verir.", "Who whispers [evil] into the breasts of mankind -", "Alladhi yuwaswisu fi sudurin-nas", 30, 604),
            verse(114, 6, "مِنَ الْجِنَّةِ وَالنَّاسِ", "Gerek cinlerden, gerekse insanlardan (olan vesvesecilerin kötülüğünden).", "From among the jinn and mankind.\"", "Minal-jinnati wan-nas", 30, 604)
        )
    )

    /**
     * The stored verses of a surah, or null when the app holds none for it.
     */
    fun getVersesForSurah(surahId: Int): List<Verse>? = verses[surahId]

    /**
     * A stand-in for a verse the app does not hold: it names the surah and verse and says the text
     * loads when online. It carries no verse text.
     */
    fun generatePlaceholderVerse(surahId: Int, verseNumber: Int, surahNameTurkish: String): Verse =
        Verse(
            surahId = surahId,
            verseNumber = verseNumber,
            arabicText = "",
            turkishTranslation = "$surahNameTurkish Sûresi, $verseNumber. âyet: metni internet bağlantısı olduğunda yüklenir.",
            englishTranslation = "Surah $surahNameTurkish, verse $verseNumber: its text loads when online.",
            // The surah's own juz and start page stand in for the verse's.
            juzNumber = QuranRepository.getSurahById(surahId)?.juzNumber ?: 1,
            pageNumber = QuranRepository.getSurahById(surahId)?.pageNumber ?: 1
        )
}
