/*
 * Holds two fixed lists the app reads directly: prophetic duas, each with Arabic text, a reading
 * in Latin letters, a Turkish meaning and a hadith citation, and sample dua requests, each with a
 * starting amin count. Both lists are read-only and are built once, the first time the object is
 * touched, so every reader sees the same item objects. Nothing here loads, sorts or filters, so
 * callers get the items in the order written.
 */
package com.example.data

/**
 * Duas from the Prophet's (s.a.v.) own words, with their hadith sources, and the dua brotherhood
 * requests. The requests are shared items: an amin said on one is written into it, so it stays
 * said while the app runs.
 */
object PropheticPrayersData {
    /**
     * Ids run from 1 to 5 in list order, so each id is its index plus one (id 3 sits at index 2).
     * The last two entries leave out category. Kotlin allows that only because PropheticDua gives
     * that parameter a default, so they carry whatever that default is. A source string names a
     * collection and a hadith number, and a semicolon separates two collections, as in the second
     * entry.
     */
    val duas: List<PropheticDua> = listOf(
        PropheticDua(
            id = 1,
            title = "Seyyidü'l-İstiğfâr",
            arabicText = "اللَّهُمَّ أَنْتَ رَبِّي لَا إِلَهَ إِلَّا أَنْتَ خَلَقْتَنِي وَأَنَا عَبْدُكَ وَأَنَا عَلَى عَهْدِكَ وَوَعْدِكَ مَا اسْتَطَعْتُ أَعُوذُ بِكَ مِنْ شَرِّ مَا صَنَعْتُ أَبُوءُ لَكَ بِنِعْمَتِكَ عَلَيَّ وَأَبُوءُ بِذَنْبِي فَاغْفِرْ لِي فَإِنَّهُ لَا يَغْفِرُ الذُّنُوبَ إِلَّا أَنْتَ",
            pronunciation = "Allâhümme ente rabbî lâ ilâhe illâ ente halaktenî ve ene abdüke ve ene alâ ahdike ve va'dike mesteta'tü. Eûzü bike min şerri mâ sana'tü. Ebûü leke bi-ni'metike aleyye ve ebûü bi-zenbî, fağfir lî fe-innehû lâ yağfiruz-zünûbe illâ ente.",
            turkishMeaning = "Allah'ım! Sen benim Rabbimsin. Senden başka ilah yoktur. Beni sen yarattın, ben senin kulunum. Gücüm yettiğince sana verdiğim söz ve ahid üzereyim. Yaptıklarımın şerrinden sana sığınırım. Bana verdiğin nimetleri ikrar ederim, günahımı da itiraf ederim. Beni bağışla; çünkü günahları senden başka bağışlayan yoktur.",
            source = "Buhârî, 6306",
            category = "İstiğfar"
        ),
        PropheticDua(
            id = 2,
            title = "Sabah ve Akşam Korunma Duası",
            arabicText = "بِسْمِ اللَّهِ الَّذِي لَا يَضُرُّ مَعَ اسْمِهِ شَيْءٌ فِي الْأَرْضِ وَلَا فِي السَّمَاءِ وَهُوَ السَّمِيعُ الْعَلِيمُ",
            pronunciation = "Bismillâhillezî lâ yedurru mea'smihî şey'ün fil-ardı ve lâ fis-semâi ve hüves-semîul-alîm.",
            turkishMeaning = "İsmiyle beraber yerde ve gökte hiçbir şeyin zarar veremeyeceği Allah'ın adıyla. O, her şeyi işitendir, bilendir. (Sabah ve akşam üçer defa)",
            source = "Ebû Dâvûd, 5088; Tirmizî, 3388",
            category = "Sabah-Akşam"
        ),
        PropheticDua(
            id = 3,
            title = "Keder ve Sıkıntıdan Sığınma",
            arabicText = "اللَّهُمَّ إِنِّي أَعُوذُ بِكَ مِنَ الْهَمِّ وَالْحَزَنِ وَالْعَجْزِ وَالْكَسَلِ وَالْبُخْلِ وَالْجُبْنِ وَضَلَعِ الدَّيْنِ وَغَلَبَةِ الرِّجَالِ",
            pronunciation = "Allâhümme innî eûzü bike minel-hemmi vel-hazen, vel-aczi vel-kesel, vel-buhli vel-cübn, ve dala'id-deyni ve ğalebetir-ricâl.",
            turkishMeaning = "Allah'ım! Kederden ve üzüntüden, acizlikten ve tembellikten, cimrilikten ve korkaklıktan, borcun ağırlığından ve insanların baskısından sana sığınırım.",
            source = "Buhârî, 6369",
            category = "Sıkıntı"
        ),
        PropheticDua(
            id = 4,
            title = "Kalbin Dinde Sebatı İçin",
            arabicText = "يَا مُقَلِّبَ الْقُلُوبِ ثَبِّتْ قَلْبِي عَلَى دِينِكَ",
            pronunciation = "Yâ mukallibel-kulûb, sebbit kalbî alâ dînik.",
            turkishMeaning = "Ey kalpleri evirip çeviren Allah! Kalbimi dinin üzere sabit kıl.",
            source = "Tirmizî, 2140"
        ),
        PropheticDua(
            id = 5,
            title = "Hidayet, Takva, İffet ve Gönül Zenginliği",
            arabicText = "اللَّهُمَّ إِنِّي أَسْأَلُكَ الْهُدَى وَالتُّقَى وَالْعَفَافَ وَالْغِنَى",
            pronunciation = "Allâhümme innî es'elükel-hüdâ vet-tükâ vel-afâfe vel-ğınâ.",
            turkishMeaning = "Allah'ım! Senden hidayet, takva, iffet ve gönül zenginliği isterim.",
            source = "Müslim, 2721"
        )
    )

    /**
     * Request ids are strings with a b prefix, so they can never clash with the integer dua ids.
     * aminCount is each request's count before any amin is said in this run: 42, 17 and 8 in list
     * order. timeAgo is fixed text and is not worked out from a clock, so a request shows the same
     * age however long the app has been open.
     */
    val brotherhood: List<DuaBrotherhoodItem> = listOf(
        DuaBrotherhoodItem(
            id = "b1",
            title = "Annemin şifası için",
            requester = "Ayşe K.",
            text = "Annem yarın ameliyat olacak. Şifa bulması için dualarınızı bekliyorum.",
            aminCount = 42,
            timeAgo = "2 saat önce"
        ),
        DuaBrotherhoodItem(
            id = "b2",
            title = "Sınavım için",
            requester = "Mehmet Y.",
            text = "Bu hafta üniversite sınavına giriyorum. Hayırlısıyla kazanmam için dua eder misiniz?",
            aminCount = 17,
            timeAgo = "5 saat önce"
        ),
        DuaBrotherhoodItem(
            id = "b3",
            title = "Hayırlı bir iş için",
            requester = "Fatma D.",
            text = "Eşim aylardır iş arıyor. Hayırlı ve helal bir rızık kapısı açılması için dualarınızı rica ederim.",
            aminCount = 8,
            timeAgo = "1 gün önce"
        )
    )
}
