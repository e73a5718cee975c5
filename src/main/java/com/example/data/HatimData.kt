/*
 * Supplies fixed data for a shared Quran reading. There is one entry per juz with its starting
 * surah and verse and its page range, and a list of surah goals. It also holds the dua read on
 * completing the reading, with its Arabic text, transliteration, meaning and source. Everything is
 * built when the object initializes and never changes.
 */
package com.example.data

/**
 * The shared hatim's 30 juz, the hatim dua and the surah reading goals shown by HatimScreen.
 * Juz starts follow the usual (Hafs) division, page ranges the 604-page Medina mushaf.
 */
object HatimData {
    /**
     * Each entry gives the juz number, its start as a surah name plus a verse, and an inclusive
     * page range written as "first-last". Most juz span 20 pages; for example, 22-41 is 41 - 22 +
     * 1 = 20. Juz 1 spans 21 pages and juz 30 spans 23. The ranges meet end to end, so each page
     * from 1 to 604 is covered exactly once.
     */
    val juzList = listOf(
        HatimJuzItem(1, "Fâtiha 1", "1-21"),
        HatimJuzItem(2, "Bakara 142", "22-41"),
        HatimJuzItem(3, "Bakara 253", "42-61"),
        HatimJuzItem(4, "Âl-i İmrân 93", "62-81"),
        HatimJuzItem(5, "Nisâ 24", "82-101"),
        HatimJuzItem(6, "Nisâ 148", "102-121"),
        HatimJuzItem(7, "Mâide 82", "122-141"),
        HatimJuzItem(8, "En'âm 111", "142-161"),
        HatimJuzItem(9, "A'râf 88", "162-181"),
        HatimJuzItem(10, "Enfâl 41", "182-201"),
        HatimJuzItem(11, "Tevbe 93", "202-221"),
        HatimJuzItem(12, "Hûd 6", "222-241"),
        HatimJuzItem(13, "Yûsuf 53", "242-261"),
        HatimJuzItem(14, "Hicr 1", "262-281"),
        HatimJuzItem(15, "İsrâ 1", "282-301"),
        HatimJuzItem(16, "Kehf 75", "302-321"),
        HatimJuzItem(17, "Enbiyâ 1", "322-341"),
        HatimJuzItem(18, "Mü'minûn 1", "342-361"),
        HatimJuzItem(19, "Furkân 21", "362-381"),
        HatimJuzItem(20, "Neml 56", "382-401"),
        HatimJuzItem(21, "Ankebût 46", "402-421"),
        HatimJuzItem(22, "Ahzâb 31", "422-441"),
        HatimJuzItem(23, "Yâsîn 28", "442-461"),
        HatimJuzItem(24, "Zümer 32", "462-481"),
        HatimJuzItem(25, "Fussilet 47", "482-501"),
        HatimJuzItem(26, "Ahkâf 1", "502-521"),
        HatimJuzItem(27, "Zâriyât 31", "522-541"),
        HatimJuzItem(28, "Mücâdele 1", "542-561"),
        HatimJuzItem(29, "Mülk 1", "562-581"),
        HatimJuzItem(30, "Nebe 1", "582-604")
    )

    // The dua read at the end of a hatim, printed at the end of Turkish mushafs.
    const val duaArabic = "اللَّهُمَّ ارْحَمْنِي بِالْقُرْآنِ، وَاجْعَلْهُ لِي إِمَامًا وَنُورًا وَهُدًى وَرَحْمَةً، اللَّهُمَّ ذَكِّرْنِي مِنْهُ مَا نَسِيتُ، وَعَلِّمْنِي مِنْهُ مَا جَهِلْتُ، وَارْزُقْنِي تِلَاوَتَهُ آنَاءَ اللَّيْلِ وَأَطْرَافَ النَّهَارِ، وَاجْعَلْهُ لِي حُجَّةً يَا رَبَّ الْعَالَمِينَ"
    /**
     * The same dua as duaArabic in Turkish Latin transliteration. As const vals, these strings are
     * inlined wherever they are used.
     */
    const val duaPronunciation = "Allâhümme'rhamnî bi'l-Kur'ân, vec'alhü lî imâmen ve nûran ve hüden ve rahmeh. Allâhümme zekkirnî minhü mâ nesîtü, ve allimnî minhü mâ cehiltü, verzuknî tilâvetehû ânâe'l-leyli ve etrâfe'n-nehâr, vec'alhü lî hucceten yâ Rabbe'l-âlemîn."
    /**
     * The Turkish rendering of duaArabic, sentence for sentence.
     */
    const val duaMeaning = "Allah'ım! Kur'an ile bana merhamet et; onu benim için önder, nur, hidayet ve rahmet kıl. Allah'ım! Ondan unuttuğumu bana hatırlat, bilmediğimi bana öğret; gece saatlerinde ve gündüzün uçlarında onu okumayı bana nasip et ve onu lehime bir delil kıl, ey âlemlerin Rabbi!"
    /**
     * Where the dua is narrated, shown beside the text as its citation.
     */
    const val duaSource = "Hatimde okunduğu rivayet edilen dua: Gazâlî, İhyâu Ulûmi'd-Dîn, Tilâvet âdâbı; Irâkî'nin tahrîcine göre Dâvûd b. Kays'tan mürsel rivayet (Ebû Mansûr el-Erracânî, Fezâilü'l-Kur'ân)."

    // surahName holds the Localization key of the surah's name; id is the surah number.
    val surahGoals = listOf(
        HatimSurahGoal(36, "surah_yasin", 41, 0),
        HatimSurahGoal(48, "surah_fetih", 41, 0),
        HatimSurahGoal(67, "surah_mulk", 41, 0),
        HatimSurahGoal(78, "surah_nebe", 41, 0),
        HatimSurahGoal(56, "surah_vakia", 41, 0),
        HatimSurahGoal(18, "surah_kehf", 41, 0),
        HatimSurahGoal(55, "surah_rahman", 41, 0)
    )
}
