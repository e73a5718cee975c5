/*
 * Provides the fixed texts read during the daily prayers, split by NamazCategory into duas and
 * Quran surahs. Each entry carries a Turkish and an Arabic title, the full Arabic text, a Turkish
 * transliteration and a Turkish meaning. It also has a short description of when the text is read,
 * with its references. The list is built once on first access and never changes.
 */
package com.example.data

/**
 * The duas and surahs read in the daily prayers. Ids are unique: NamazSureleriScreen keys its
 * cards by them. A surah's surahIdForAudio opens that surah (Âyetü'l-Kürsî opens Bakara).
 */
object NamazSureleriData {
    /**
     * Entries follow the order in which they come up in a prayer. Sübhâneke opens the prayer and
     * Ettehiyyâtü is read at each sitting. Salli, Bârik and Rabbenâ follow in the last sitting,
     * and the two Kunut duas belong to vitr. Duas use ids 1 to 7 and surahs 101 to 107. Only SURAH
     * entries set surahIdForAudio. Surah texts carry verse-end markers after each verse, while
     * Âyetü'l-Kürsî and the duas have none. Entry 5 joins two duas in one card, with a separator
     * sign between them in the Arabic.
     */
    val items: List<NamazItem> = listOf(
        NamazItem(
            id = 1,
            titleTurkish = "Sübhâneke",
            titleArabic = "سُبْحَانَكَ",
            category = NamazCategory.DUA,
            arabicText = "سُبْحَانَكَ اللَّهُمَّ وَبِحَمْدِكَ وَتَبَارَكَ اسْمُكَ وَتَعَالَى جَدُّكَ وَلَا إِلَهَ غَيْرُكَ",
            transliteration = "Sübhânekellâhümme ve bi-hamdik ve tebârekesmük ve teâlâ ceddük ve lâ ilâhe ğayrük.",
            turkishMeaning = "Allah'ım! Sen eksik sıfatlardan pak ve uzaksın. Seni daima böyle tenzih eder ve överim. Senin adın mübarektir. Varlığın her şeyden üstündür. Senden başka ilah yoktur.",
            description = "Namazın başında iftitah tekbirinden sonra okunur. (Ebû Dâvûd, 776; Tirmizî, 243)"
        ),
        NamazItem(
            id = 2,
            titleTurkish = "Ettehiyyâtü",
            titleArabic = "التَّحِيَّاتُ",
            category = NamazCategory.DUA,
            arabicText = "التَّحِيَّاتُ لِلَّهِ وَالصَّلَوَاتُ وَالطَّيِّبَاتُ، السَّلَامُ عَلَيْكَ أَيُّهَا النَّبِيُّ وَرَحْمَةُ اللَّهِ وَبَرَكَاتُهُ، السَّلَامُ عَلَيْنَا وَعَلَى عِبَادِ اللَّهِ الصَّالِحِينَ، أَشْهَدُ أَنْ لَا إِلَهَ إِلَّا اللَّهُ وَأَشْهَدُ أَنَّ مُحَمَّدًا عَبْدُهُ وَرَسُولُهُ",
            transliteration = "Ettehiyyâtü lillâhi vessalevâtü vettayyibât. Esselâmü aleyke eyyühen-nebiyyü ve rahmetullâhi ve berakâtüh. Esselâmü aleynâ ve alâ ibâdillâhis-sâlihîn. Eşhedü en lâ ilâhe illallâh ve eşhedü enne Muhammeden abdühû ve rasûlüh.",
            turkishMeaning = "Dil ile, beden ile ve mal ile yapılan bütün ibadetler Allah'adır. Ey Peygamber! Allah'ın selamı, rahmet ve bereketleri senin üzerine olsun. Selam bizim üzerimize ve Allah'ın salih kulları üzerine olsun. Şahitlik ederim ki Allah'tan başka ilah yoktur. Yine şahitlik ederim ki Muhammed O'nun kulu ve elçisidir.",
            description = "Her oturuşta okunur. (Buhârî, 831; Müslim, 402)"
        ),
        NamazItem(
            id = 3,
            titleTurkish = "Allâhümme Salli",
            titleArabic = "اللَّهُمَّ صَلِّ",
            category = NamazCategory.DUA,
            arabicText = "اللَّهُمَّ صَلِّ عَلَى مُحَمَّدٍ وَعَلَى آلِ مُحَمَّدٍ كَمَا صَلَّيْتَ عَلَى إِبْرَاهِيمَ وَعَلَى آلِ إِبْرَاهِيمَ إِنَّكَ حَمِيدٌ مَجِيدٌ",
            transliteration = "Allâhümme salli alâ Muhammedin ve alâ âli Muhammed. Kemâ salleyte alâ İbrâhîme ve alâ âli İbrâhîm. İnneke hamîdün mecîd.",
            turkishMeaning = "Allah'ım! Muhammed'e ve Muhammed'in ümmetine rahmet eyle; İbrahim'e ve İbrahim'in ümmetine rahmet ettiğin gibi. Şüphesiz sen övülmeye layıksın, şanı yücesin.",
            description = "Son oturuşta Ettehiyyâtü'den sonra okunur. (Buhârî, 3370; Müslim, 406)"
        ),
        NamazItem(
            id = 4,
            titleTurkish = "Allâhümme Bârik",
            titleArabic = "اللَّهُمَّ بَارِكْ",
            category = NamazCategory.DUA,
            arabicText = "اللَّهُمَّ بَارِكْ عَلَى مُحَمَّدٍ وَعَلَى آلِ مُحَمَّدٍ كَمَا بَارَكْتَ عَلَى إِبْرَاهِيمَ وَعَلَى آلِ إِبْرَاهِيمَ إِنَّكَ حَمِيدٌ مَجِيدٌ",
            transliteration = "Allâhümme bârik alâ Muhammedin ve alâ âli Muhammed. Kemâ bârekte alâ İbrâhîme ve alâ âli İbrâhîm. İnneke hamîdün mecîd.",
            turkishMeaning = "Allah'ım! Muhammed'e ve Muhammed'in ümmetine hayır ve bereket ver; İbrahim'e ve İbrahim'in ümmetine hayır ve bereket verdiğin gibi. Şüphesiz sen övülmeye layıksın, şanı yücesin.",
            description = "Son oturuşta Allâhümme Salli'den sonra okunur. (Buhârî, 3370; Müslim, 406)"
        ),
        NamazItem(
            id = 5,
            titleTurkish = "Rabbenâ Âtinâ & Rabbenağfirlî",
            titleArabic = "رَبَّنَا آتِنَا",
            category = NamazCategory.DUA,
            arabicText = "رَبَّنَا آتِنَا فِي الدُّنْيَا حَسَنَةً وَفِي الْآخِرَةِ حَسَنَةً وَقِنَا عَذَابَ النَّارِ ۞ رَبَّنَا اغْفِرْ لِي وَلِوَالِدَيَّ وَلِلْمُؤْمِنِينَ يَوْمَ يَقُومُ الْحِسَابُ",
            transliteration = "Rabbenâ âtinâ fid-dünyâ haseneten ve fil-âhireti haseneten ve kınâ azâben-nâr. Rabbenağfirlî ve li-vâlideyye ve lil-mü'minîne yevme yekûmül-hisâb.",
            turkishMeaning = "Rabbimiz! Bize dünyada iyilik ver, ahirette de iyilik ver ve bizi ateş azabından koru. Rabbimiz! Hesap gününde beni, anamı, babamı ve bütün müminleri bağışla.",
            description = "Son oturuşta salli-bârik'ten sonra okunur. (Bakara 2/201; İbrâhîm 14/41)"
        ),
        NamazItem(
            id = 6,
            titleTurkish = "Kunut Duası I",
            titleArabic = "دُعَاءُ الْقُنُوتِ",
            category = NamazCategory.DUA,
            arabicText = "اللَّهُمَّ إِنَّا نَسْتَعِينُكَ وَنَسْتَغْفِرُكَ وَنَسْتَهْدِيكَ وَنُؤْمِنُ بِكَ وَنَتُوبُ إِلَيْكَ وَنَتَوَكَّلُ عَلَيْكَ وَنُثْنِي عَلَيْكَ الْخَيْرَ كُلَّهُ نَشْكُرُكَ وَلَا نَكْفُرُكَ وَنَخْلَعُ وَنَتْرُكُ مَنْ يَفْجُرُكَ",
            transliteration = "Allâhümme innâ nesteînüke ve nestağfirüke ve nestehdîk. Ve nü'minü bike ve netûbü ileyk. Ve netevekkelü aleyke ve nüsnî aleykel-hayra küllehû neşkürük. Ve lâ nekfürüke ve nahleu ve netrükü men yefcürük.",
            turkishMeaning = "Allah'ım! Ancak senden yardım isteriz, günahlarımızı bağışlamanı ve bizi doğru yola iletmeni isteriz. Sana inanırız, sana tövbe ederiz. Sana güveniriz. Bütün hayırlarla seni överiz. Sana şükrederiz, nimetlerini inkâr etmeyiz. Sana karşı geleni bırakır, ondan uzaklaşırız.",
            description = "Vitir namazının üçüncü rekâtında okunur. (Beyhakî, es-Sünenü'l-kübrâ 2/210)"
        ),
        NamazItem(
            id = 7,
            titleTurkish = "Kunut Duası II",
            titleArabic = "دُعَاءُ الْقُنُوتِ",
            category = NamazCategory.DUA,
            arabicText = "اللَّهُمَّ إِيَّاكَ نَعْبُدُ وَلَكَ نُصَلِّي وَنَسْجُدُ وَإِلَيْكَ نَسْعَى وَنَحْفِدُ نَرْجُو رَحْمَتَكَ وَنَخْشَى عَذَابَكَ إِنَّ عَذَابَكَ بِالْكُفَّارِ مُلْحِقٌ",
            transliteration = "Allâhümme iyyâke na'büdü ve leke nüsallî ve nescüdü ve ileyke nes'â ve nahfidü nercû rahmeteke ve nahşâ azâbek. İnne azâbeke bil-küffâri mülhık.",
            turkishMeaning = "Allah'ım! Biz yalnız sana kulluk ederiz. Namazı yalnız senin için kılar, yalnız sana secde ederiz. Sana koşar, sana yaklaştıracak ibadetlere çalışırız. Rahmetini umar, azabından korkarız. Şüphesiz senin azabın kâfirlere ulaşır.",
            description = "Kunut Duası I'den sonra okunur. (Beyhakî, es-Sünenü'l-kübrâ 2/210)"
        ),
        NamazItem(
            id = 101,
            titleTurkish = "Fâtiha Sûresi",
            titleArabic = "سورة الفاتحة",
            category = NamazCategory.SURAH,
            arabicText = "بِسْمِ اللَّهِ الرَّحْمَنِ الرَّحِيمِ ﴿١﴾ الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ ﴿٢﴾ الرَّحْمَنِ الرَّحِيمِ ﴿٣﴾ مَالِكِ يَوْمِ الدِّينِ ﴿٤﴾ إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ ﴿٥﴾ اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ ﴿٦﴾ صِرَاطَ الَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ الْمَغْضُوبِ عَلَيْهِمْ وَلَا الضَّالِّينَ ﴿٧﴾",
            transliteration = "Bismillâhirrahmânirrahîm. Elhamdü lillâhi rabbil-âlemîn. Errahmânirrahîm. Mâliki yevmiddîn. İyyâke na'büdü ve iyyâke neste'în. İhdinas-sırâtal-müstakîm. Sırâtallezîne en'amte aleyhim ğayril-mağdûbi aleyhim ve led-dâllîn.",
            turkishMeaning = "Rahmân ve Rahîm olan Allah'ın adıyla. Hamd, âlemlerin Rabbi, Rahmân ve Rahîm, din gününün sahibi Allah'a mahsustur. (Rabbimiz!) Ancak sana kulluk eder ve yalnız senden yardım dileriz. Bize doğru yolu göster; kendilerine nimet verdiklerinin yolunu, gazaba uğramışların ve sapmışların yolunu değil.",
            description = "Her rekâtta okunur. (Fâtiha 1/1-7)",
            surahIdForAudio = 1
        ),
        NamazItem(
            id = 102,
            titleTurkish = "Âyetü'l-Kürsî",
            titleArabic = "آية الكرسي",
            category = NamazCategory.SURAH,
            arabicText = "اللَّهُ لَا إِلَهَ إِلَّا هُوَ الْحَيُّ الْقَيُّومُ ۚ لَا تَأْخُذُهُ سِنَةٌ وَلَا نَوْمٌ ۚ لَهُ مَا فِي السَّمَاوَاتِ وَمَا فِي الْأَرْضِ ۗ مَنْ ذَا الَّذِي يَشْفَعُ عِنْدَهُ إِلَّا بِإِذْنِهِ ۚ يَعْلَمُ مَا بَيْنَ أَيْدِيهِمْ وَمَا خَلْفَهُمْ ۖ وَلَا يُحِيطُونَ بِشَيْءٍ مِنْ عِلْمِهِ إِلَّا بِمَا شَاءَ ۚ وَسِعَ كُرْسِيُّهُ السَّمَاوَاتِ وَالْأَرْضَ ۖ وَلَا يَئُودُهُ حِفْظُهُمَا ۚ وَهُوَ الْعَلِيُّ الْعَظِيمُ",
            transliteration = "Allâhü lâ ilâhe illâ hüvel-hayyül-kayyûm. Lâ te'huzühû sinetün ve lâ nevm. Lehû mâ fis-semâvâti ve mâ fil-ard. Men zellezî yeşfeu indehû illâ bi-iznih. Ya'lemü mâ beyne eydîhim ve mâ halfehüm. Ve lâ yühîtûne bi-şey'in min ilmihî illâ bimâ şâ'. Vesia kürsiyyühüs-semâvâti vel-ard. Ve lâ yeûdühû hifzuhümâ ve hüvel-aliyyül-azîm.",
            turkishMeaning = "Allah, kendisinden başka hiçbir ilah olmayandır. Diridir, kayyumdur. O'nu ne bir uyuklama tutabilir ne de bir uyku. Göklerdeki ve yerdeki her şey O'nundur. İzni olmaksızın O'nun katında şefaatte bulunacak kimdir? O, kullarının önlerindekini ve arkalarındakini bilir. Onlar O'nun ilminden, kendisinin dilediği kadarından başka bir şey kavrayamazlar. O'nun kürsüsü gökleri ve yeri kaplayıp kuşatmıştır. Onları koruyup gözetmek kendisine ağır gelmez. O, yücedir, büyüktür.",
            description = "Farz namazlardan sonra okunur. (Bakara 2/255; Nesâî, es-Sünenü'l-kübrâ, Amelü'l-yevm ve'l-leyle)",
            surahIdForAudio = 2
        ),
        NamazItem(
            id = 103,
            titleTurkish = "Asr Sûresi",
            titleArabic = "سورة العصر",
            category = NamazCategory.SURAH,
            arabicText = "وَالْعَصْرِ ﴿١﴾ إِنَّ الْإِنْسَانَ لَفِي خُسْرٍ ﴿٢﴾ إِلَّا الَّذِينَ آمَنُوا وَعَمِلُوا الصَّالِحَاتِ وَتَوَاصَوْا بِالْحَقِّ وَتَوَاصَوْا بِالصَّبْرِ ﴿٣﴾",
            transliteration = "Vel-asr. İnnel-insâne lefî husr. İllellezîne âmenû ve amilus-sâlihâti ve tevâsav bil-hakkı ve tevâsav bis-sabr.",
            turkishMeaning = "Asra yemin olsun ki, insan gerçekten ziyan içindedir. Ancak iman edenler, salih ameller işleyenler, birbirlerine hakkı tavsiye edenler ve sabrı tavsiye edenler başka.",
            description = "(Asr 103/1-3)",
            surahIdForAudio = 103
        ),
        NamazItem(
            id = 104,
            titleTurkish = "Kevser Sûresi",
            titleArabic = "سورة الكوثر",
            category = NamazCategory.SURAH,
            arabicText = "إِنَّا أَعْطَيْنَاكَ الْكَوْثَرَ ﴿١﴾ فَصَلِّ لِرَبِّكَ وَانْحَرْ ﴿٢﴾ إِنَّ شَانِئَكَ هُوَ الْأَبْتَرُ ﴿٣﴾",
            transliteration = "İnnâ a'taynâkel-kevser. Fesalli li-rabbike venhar. İnne şânieke hüvel-ebter.",
            turkishMeaning = "(Ey Muhammed!) Şüphesiz biz sana Kevser'i verdik. Şimdi sen Rabbin için namaz kıl, kurban kes. Doğrusu sana buğzeden, soyu kesik olanın ta kendisidir.",
            description = "(Kevser 108/1-3)",
            surahIdForAudio = 108
        ),
        NamazItem(
            id = 105,
            titleTurkish = "İhlâs Sûresi",
            titleArabic = "سورة الإخلاص",
            category = NamazCategory.SURAH,
            arabicText = "قُلْ هُوَ اللَّهُ أَحَدٌ ﴿١﴾ اللَّهُ الصَّمَدُ ﴿٢﴾ لَمْ يَلِدْ وَلَمْ يُولَدْ ﴿٣﴾ وَلَمْ يَكُنْ لَهُ كُفُوًا أَحَدٌ ﴿٤﴾",
            transliteration = "Kul hüvallâhü ehad. Allâhüs-samed. Lem yelid ve lem yûled. Ve lem yekün lehû küfüven ehad.",
            turkishMeaning = "De ki: O, Allah'tır, bir tektir. Allah Samed'dir (her şey O'na muhtaçtır, O hiçbir şeye muhtaç değildir). O doğurmamış ve doğmamıştır. Hiçbir şey O'nun dengi değildir.",
            description = "(İhlâs 112/1-4)",
            surahIdForAudio = 112
        ),
        NamazItem(
            id = 106,
            titleTurkish = "Felak Sûresi",
            titleArabic = "سورة الفلق",
            category = NamazCategory.SURAH,
            arabicText = "قُلْ أَعُوذُ بِرَبِّ الْفَلَقِ ﴿١﴾ مِنْ شَرِّ مَا خَلَقَ ﴿٢﴾ وَمِنْ شَرِّ غَاسِقٍ إِذَا وَقَبَ ﴿٣﴾ وَمِنْ شَرِّ النَّفَّاثَاتِ فِي الْعُقَدِ ﴿٤﴾ وَمِنْ شَرِّ حَاسِدٍ إِذَا حَسَدَ ﴿٥﴾",
            transliteration = "Kul eûzü bi-rabbil-felak. Min şerri mâ halak. Ve min şerri ğâsikın izâ vekab. Ve min şerrin-neffâsâti fil-ukad. Ve min şerri hâsidin izâ hased.",
            turkishMeaning = "De ki: Yarattığı şeylerin kötülüğünden, karanlığı çöktüğü zaman gecenin kötülüğünden, düğümlere üfleyenlerin kötülüğünden ve haset ettiği zaman hasetçinin kötülüğünden sabahın Rabbine sığınırım.",
            description = "(Felak 113/1-5)",
            surahIdForAudio = 113
        ),
        NamazItem(
            id = 107,
            titleTurkish = "Nâs Sûresi",
            titleArabic = "سورة الناس",
            category = NamazCategory.SURAH,
            arabicText = "قُلْ أَعُوذُ بِرَبِّ النَّاسِ ﴿١﴾ مَلِكِ النَّاسِ ﴿٢﴾ إِلَهِ النَّاسِ ﴿٣﴾ مِنْ شَرِّ الْوَسْوَاسِ الْخَنَّاسِ ﴿٤﴾ الَّذِي يُوَسْوِسُ فِي صُدُورِ النَّاسِ ﴿٥﴾ مِنَ الْجِنَّةِ وَالنَّاسِ ﴿٦﴾",
            transliteration = "Kul eûzü bi-rabbin-nâs. Melikin-nâs. İlâhin-nâs. Min şerril-vesvâsil-hannâs. Ellezî yüvesvisü fî sudûrin-nâs. Minel-cinneti ven-nâs.",
            turkishMeaning = "De ki: Cinlerden ve insanlardan; insanların kalplerine vesvese veren o sinsi vesvesecinin kötülüğünden, insanların Rabbine, insanların Melik'ine, insanların İlâh'ına sığınırım.",
            description = "(Nâs 114/1-6)",
            surahIdForAudio = 114
        )
    )
}
