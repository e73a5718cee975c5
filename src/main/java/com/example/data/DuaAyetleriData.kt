/*
 * Holds a fixed list of Quran verses used as duas. Each entry carries the Arabic text, a Turkish
 * pronunciation, a Turkish meaning and a virtue note that cites its source. The list is built once
 * when the object is first accessed and is read-only, so every screen shares the same instances.
 * Nothing here filters or sorts; entries keep the order written.
 */
package com.example.data

/**
 * Dua verses of the Quran, and the six healing (şifa) verses, which have isHealingVerse set.
 * A verse given only in part shows the part that speaks of healing.
 */
object DuaAyetleriData {
    /**
     * Ids fall in two ranges: 1 to 5 for the general dua verses and 101 to 106 for the healing
     * verses. Either group can grow without clashing with the other. Only the healing entries pass
     * isHealingVerse = true; the first five leave it at its default. verseNumber is a String,
     * holding the verse as it is displayed rather than a number to compute with.
     */
    val verses: List<DuaVerse> = listOf(
        DuaVerse(
            id = 1,
            surahName = "Bakara",
            verseNumber = "201",
            arabicText = "رَبَّنَا آتِنَا فِي الدُّنْيَا حَسَنَةً وَفِي الْآخِرَةِ حَسَنَةً وَقِنَا عَذَابَ النَّارِ",
            pronunciation = "Rabbenâ âtinâ fid-dünyâ haseneten ve fil-âhireti haseneten ve kınâ azâben-nâr.",
            turkishMeaning = "Rabbimiz! Bize dünyada iyilik ver, ahirette de iyilik ver ve bizi ateş azabından koru.",
            virtue = "Enes (r.a.): Peygamber Efendimiz'in en çok yaptığı dua buydu. (Buhârî, 6389; Müslim, 2690)"
        ),
        DuaVerse(
            id = 2,
            surahName = "Âl-i İmrân",
            verseNumber = "8",
            arabicText = "رَبَّنَا لَا تُزِغْ قُلُوبَنَا بَعْدَ إِذْ هَدَيْتَنَا وَهَبْ لَنَا مِنْ لَدُنْكَ رَحْمَةً ۚ إِنَّكَ أَنْتَ الْوَهَّابُ",
            pronunciation = "Rabbenâ lâ tüziğ kulûbenâ ba'de iz hedeytenâ ve heb lenâ min ledünke rahmeh, inneke entel-vehhâb.",
            turkishMeaning = "Rabbimiz! Bizi doğru yola ilettikten sonra kalplerimizi eğriltme. Bize katından bir rahmet bağışla. Şüphesiz sen çok bağışlayansın.",
            virtue = "İlimde derinleşmiş olanların duası. (Âl-i İmrân 3/7-8)"
        ),
        DuaVerse(
            id = 3,
            surahName = "Tâhâ",
            verseNumber = "114",
            arabicText = "رَبِّ زِدْنِي عِلْمًا",
            pronunciation = "Rabbi zidnî ilmâ.",
            turkishMeaning = "Rabbim! İlmimi artır.",
            virtue = "Allah'ın Peygamberine öğrettiği, ilmin artması için yapılan dua."
        ),
        DuaVerse(
            id = 4,
            surahName = "Enbiyâ",
            verseNumber = "87",
            arabicText = "لَا إِلَهَ إِلَّا أَنْتَ سُبْحَانَكَ إِنِّي كُنْتُ مِنَ الظَّالِمِينَ",
            pronunciation = "Lâ ilâhe illâ ente sübhâneke innî küntü minez-zâlimîn.",
            turkishMeaning = "Senden başka hiçbir ilah yoktur. Seni eksikliklerden uzak tutarım. Gerçekten ben kendine zulmedenlerden oldum.",
            virtue = "Yûnus (a.s.)'ın balığın karnındaki duası: \"Hiçbir Müslüman bununla bir şey için dua etmez ki Allah ona icabet etmesin.\" (Tirmizî, 3505)"
        ),
        DuaVerse(
            id = 5,
            surahName = "Furkân",
            verseNumber = "74",
            arabicText = "رَبَّنَا هَبْ لَنَا مِنْ أَزْوَاجِنَا وَذُرِّيَّاتِنَا قُرَّةَ أَعْيُنٍ وَاجْعَلْنَا لِلْمُتَّقِينَ إِمَامًا",
            pronunciation = "Rabbenâ heb lenâ min ezvâcinâ ve zürriyyâtinâ kurrate a'yünin vec'alnâ lil-müttekîne imâmâ.",
            turkishMeaning = "Rabbimiz! Bize gözümüzü aydınlatacak eşler ve nesiller bağışla ve bizi Allah'a karşı gelmekten sakınanlara önder kıl.",
            virtue = "Rahmân'ın kullarının duası. (Furkân 25/63-74)"
        ),
        DuaVerse(
            id = 101,
            surahName = "Tevbe",
            verseNumber = "14",
            arabicText = "وَيَشْفِ صُدُورَ قَوْمٍ مُؤْمِنِينَ",
            pronunciation = "Ve yeşfi sudûra kavmin mü'minîn.",
            turkishMeaning = "...ve mümin bir topluluğun gönüllerine şifa versin.",
            isHealingVerse = true,
            virtue = "Kur'an'da şifadan söz eden altı âyetten biri."
        ),
        DuaVerse(
            id = 102,
            surahName = "Yûnus",
            verseNumber = "57",
            arabicText = "يَا أَيُّهَا النَّاسُ قَدْ جَاءَتْكُمْ مَوْعِظَةٌ مِنْ رَبِّكُمْ وَشِفَاءٌ لِمَا فِي الصُّدُورِ وَهُدًى وَرَحْمَةٌ لِلْمُؤْمِنِينَ",
            pronunciation = "Yâ eyyühen-nâsü kad câetküm mev'izatün min rabbiküm ve şifâün limâ fis-sudûri ve hüden ve rahmetün lil-mü'minîn.",
            turkishMeaning = "Ey insanlar! Size Rabbinizden bir öğüt, gönüllerde olana bir şifa, müminler için bir hidayet ve rahmet gelmiştir.",
            isHealingVerse = true,
            virtue = "Kur'an'da şifadan söz eden altı âyetten biri."
        ),
        DuaVerse(
            id = 103,
            surahName = "Nahl",
            verseNumber = "69",
            arabicText = "يَخْرُجُ مِنْ بُطُونِهَا شَرَابٌ مُخْتَلِفٌ أَلْوَانُهُ فِيهِ شِفَاءٌ لِلنَّاسِ",
            pronunciation = "Yahrucü min butûnihâ şerâbün muhtelifün elvânühû fîhi şifâün lin-nâs.",
            turkishMeaning = "Onların (arıların) karınlarından renkleri çeşitli bir şerbet çıkar ki, onda insanlar için şifa vardır.",
            isHealingVerse = true,
            virtue = "\"Size iki şifa kaynağını tavsiye ederim: Bal ve Kur'an.\" (İbn Mâce, Tıb 7)"
        ),
        DuaVerse(
            id = 104,
            surahName = "İsrâ",
            verseNumber = "82",
            arabicText = "وَنُنَزِّلُ مِنَ الْقُرْآنِ مَا هُوَ شِفَاءٌ وَرَحْمَةٌ لِلْمُؤْمِنِينَ ۙ وَلَا يَزِيدُ الظَّالِمِينَ إِلَّا خَسَارًا",
            pronunciation = "Ve nünezzilü minel-kur'âni mâ hüve şifâün ve rahmetün lil-mü'minîne ve lâ yezîdüz-zâlimîne illâ hasârâ.",
            turkishMeaning = "Biz, Kur'an'dan müminler için şifa ve rahmet olan şeyler indiriyoruz. Fakat o, zalimlerin ancak zararını artırır.",
            isHealingVerse = true,
            virtue = "Kur'an'da şifadan söz eden altı âyetten biri."
        ),
        DuaVerse(
            id = 105,
            surahName = "Şuarâ",
            verseNumber = "80",
            arabicText = "وَإِذَا مَرِضْتُ فَهُوَ يَشْفِينِ",
            pronunciation = "Ve izâ meridtü fe hüve yeşfîn.",
            turkishMeaning = "Hastalandığımda bana şifa veren O'dur.",
            isHealingVerse = true,
            virtue = "İbrâhim (a.s.)'ın Rabbini anlatan sözü; şifa âyetlerinden biri."
        ),
        DuaVerse(
            id = 106,
            surahName = "Fussilet",
            verseNumber = "44",
            arabicText = "قُلْ هُوَ لِلَّذِينَ آمَنُوا هُدًى وَشِفَاءٌ",
            pronunciation = "Kul hüve lillezîne âmenû hüden ve şifâ.",
            turkishMeaning = "De ki: O, iman edenler için bir hidayet rehberi ve şifadır.",
            isHealingVerse = true,
            virtue = "Kur'an'da şifadan söz eden altı âyetten biri."
        )
    )
}
