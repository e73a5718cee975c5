/*
 * Holds a fixed, in-code catalogue of twelve recommended readings, three each for Friday, morning,
 * evening and anytime, and exposes them through one public list. The raw entries sit in a private
 * list, and the public list is built from it the first time it is read: each item's
 * transliteration goes through TurkishTransliterationHelper.toTurkishOkunus while the other fields
 * are carried over through copy. Nothing is mutated afterwards, so callers need no setup or call
 * order beyond reading allRecommendations.
 */
package com.example.data

/**
 * Static, curated list of daily and weekly recommended surahs and blessed prayers (Salavat).
 * Transliterations are converted to Turkish reading form on first access.
 */
object DailyRecommendationsData {

    /**
     * The lazy delegate is needed here, not just convenient. This property is declared above
     * rawRecommendations, and object properties initialize in declaration order. A plain val would
     * read rawRecommendations while it is still null and fail when the object is first loaded.
     * With lazy, the block runs on first access, after the whole object has initialized. It runs
     * once, and later reads return the same cached list. Kotlin's default lazy mode is
     * synchronized, so concurrent first reads do not run the conversion twice.
     */
    val allRecommendations: List<RecommendationItem> by lazy {
        // map keeps both size and order, so the result has the same twelve entries in the same
        // sequence as the raw list: Friday items, then morning, evening and daily-important. Each
        // entry is rebuilt with copy, and only transliteration is passed, so id, title, period,
        // texts and surahNumberToScroll stay as written. For example, "friday_cuma_surah" stays at
        // index 0 with surah 62 and its Arabic and Turkish texts unchanged; only its
        // transliteration string is replaced by the helper's result. The helper is called exactly
        // twelve times, once per item, during the first access.
        rawRecommendations.map { item ->
            item.copy(
                transliteration = TurkishTransliterationHelper.toTurkishOkunus(item.transliteration)
            )
        }
    }

    private val rawRecommendations = listOf(
        // --- WEEKLY CLASSICS (Cuma / Friday) ---
        RecommendationItem(
            id = "friday_cuma_surah",
            title = "Cuma Sûresi (62. Sûre)",
            period = RecommendationPeriod.FRIDAY,
            description = "Cuma günü cemaatle toplanmayı, Allah'ı çokça zikretmeyi ve alışverişi bırakıp namaza koşmayı hatırlatan mübarek sûredir.",
            hadithBenefit = "Peygamber Efendimiz (s.a.v.) cuma namazlarında Cuma ve Münafikûn sûrelerini sıkça tilavet buyururdu.",
            surahNumberToScroll = 62,
            arabic = "يَا أَيُّهَا الَّذِينَ آمَنُوا إِذَا نُودِيَ لِلصَّلَاةِ مِن يَوْمِ الْجُمُعَةِ فَاسْعَوْا إِلَىٰ ذِكْرِ اللَّهِ وَذَرُوا الْبَيْعَ ۚ ذَٰلِكُمْ خَيْرٌ لَّكُمْ إِن كُنتُمْ تَعْلَمُونَ",
            transliteration = "Yâ eyyühellezîne âmenû izâ nûdiye lis-salâti miy-yevmil-cumu'ati fes'av ilâ zikrillâhi ve zerul-bey', zâliküm hayrul-leküm in küntüm ta'lemûn.",
            turkishMeaning = "Ey iman edenler! Cuma günü namaza çağrıldığı (ezan okunduğu) zaman hemen Allah'ı anmaya koşun ve alışverişi bırakın! Eğer bilirseniz bu sizin için çok daha hayırlıdır. (Cuma 9)"
        ),
        RecommendationItem(
            id = "friday_kehf_surah",
            title = "Kehf Sûresi (18. Sûre)",
            period = RecommendationPeriod.FRIDAY,
            description = "Deccal fitnesinden ve dünya imtihanlarından korunmak, ahir zaman tehlikelerine karşı nurla aydınlanmak için okunur.",
            hadithBenefit = "'Kim Cuma günü Kehf sûresini okursa, altından semaya kadar bir nur yükselir ve iki Cuma arasını aydınlatır.' (Beyhaki)",
            surahNumberToScroll = 18,
            arabic = "الْحَمْدُ لِلَّهِ الَّذِي أَنزَلَ عَلَىٰ عَبْدِهِ الْكِتَابَ وَلَمْ يَجْعَل لَّهُ عِوَجًا",
            transliteration = "El-Hamdü lillâhillezî enzele 'alâ 'abdihil-kitâbe ve lem yec'al leh\u00fb '\u0131vec\u00e2.",
            turkishMeaning = "Hamd, kuluna Kitab'ı indiren ve onda hiçbir eğrilik kılmayan Allah'a mahsustur. (Kehf 1)"
        ),
        RecommendationItem(
            id = "friday_salavat",
            title = "Cuma Günü Çokça Salavat-ı Şerife",
            period = RecommendationPeriod.FRIDAY,
            description = "Cuma gününün en büyük faziletlerinden biri Peygamberimize (s.a.v.) bolca salat ve selam getirmektir.",
            hadithBenefit = "'Günlerinizin en faziletlisi Cuma günüdür. O gün bana çokça salavat getirin; zira salavatınız bana arz olunur.' (Ebû Dâvûd)",
            surahNumberToScroll = null, // Not a surah to scroll to
            arabic = "اللَّهُمَّ صَلِّ عَلَىٰ سَيِّدِنَا مُحَمَّدٍ وَعَلَىٰ آلِ سَيِّدِنَا مُحَمَّدٍ",
            transliteration = "Allâhümme salli 'alâ seyyidinâ Muhammediv-ve 'alâ âli seyyidinâ Muhammed.",
            turkishMeaning = "Allah'ım! Efendimiz Muhammed'e ve O'nun âline salât ve selâm eyle."
        ),

        // --- DAILY MORNING ---
        RecommendationItem(
            id = "morning_ayetel_kursi",
            title = "Sabah: Âyetü'l-Kürsî (Bakara 255)",
            period = RecommendationPeriod.MORNING,
            description = "Güne Allah'ın koruması, bereketi ve himayesi altında başlamak için sabah namazının ardından okunur.",
            hadithBenefit = "'Kim sabahleyin Âyetü'l-Kürsî'yi okursa akşama kadar, akşam okursa sabaha kadar şeytan ve şerlerden korunur.' (Hâkim)",
            surahNumberToScroll = 2, // Surah Al-Baqara verse 255
            arabic = "اللَّهُ لَا إِلَٰهَ إِلَّا هُوَ الْحَيُّ الْقَيُّومُ ۚ لَا تَأْخُذُهُ سِنَةٌ وَلَا نَوْمٌ",
            transliteration = "Allâhu lâ ilâhe illâ hüvel-hayyul-kayyûm, lâ te'huzühû sinetüv-velâ nevm...",
            turkishMeaning = "Allah; O'ndan başka hiçbir ilah yoktur. O daima diridir, bütün mevcudatın idaresini yürütendir..."
        ),
        RecommendationItem(
            id = "morning_ihlas_felak_nas",
            title = "Sabah: 3 İhlâs, 3 Felak, 3 Nâs Sûresi",
            period = RecommendationPeriod.MORNING,
            description = "Göz değmesi, haset, vesvese ve bütün mahlukatın şerrinden korunmak için her sabah 3'er defa okunur.",
            hadithBenefit = "'Sabah ve akşam İhlâs ve Muavvizeteyn (Felak-Nâs) sûrelerini üçer defa oku, her şeye karşı sana yeter.' (Tirmizî)",
            surahNumberToScroll = 112, // Ikhlas
            arabic = "قُلْ هُوَ اللَّهُ أَحَدٌ \ufd3f١\ufd3e قُلْ أَعُوذُ بِرَبِّ الْفَلَقِ \ufd3f١\ufd3e قُلْ أَعُوذُ بِرَبِّ النَّاسِ \ufd3f١\ufd3e",
            transliteration = "Kul hüvallâhu ehad... Kul e'\u00fbz\u00fc bi-rabbil-felak... Kul e'\u00fbz\u00fc bi-rabbin-n\u00e2s...",
            turkishMeaning = "De ki: O Allah tektir... De ki: Sabahın Rabbine sığınırım... De ki: İnsanların Rabbine sığınırım..."
        ),
        RecommendationItem(
            id = "morning_hashr_last3",
            title = "Sabah: Haşr Sûresi Son Üç Âyeti (Hüvallâhüllezî)",
            period = RecommendationPeriod.MORNING,
            description = "Sabah namazından sonra okuyana 70 bin melek akşama kadar rahmet ve mağfiret duası eder.",
            hadithBenefit = "'Kim sabah kalktığında 3 defa Eûzü billâhis-semî'ıl-'alîm... dedikten sonra Haşr sûresinin son 3 âyetini okursa 70.000 melek ona dua eder.' (Tirmizî)",
            surahNumberToScroll = 59, // Hashr
            arabic = "هُوَ اللَّهُ الَّذِي لَا إِلَٰهَ إِلَّا هُوَ ۖ عَالِمُ الْغَيْبِ وَالشَّهَادَةِ ۖ هُوَ الرَّحْمَٰنُ الرَّحِيمُ",
            transliteration = "Hüvallâhüllezî lâ ilâhe illâ hû, 'âlimül-\u0121aybi veş-şehâdeh, hüver-rahmânür-rahîm.",
            turkishMeaning = "O, kendisinden başka ilah olmayan Allah'tır. Gaybı ve görüneni bilendir; O Rahmân ve Rahîm'dir."
        ),

        // --- DAILY EVENING / NIGHT ---
        RecommendationItem(
            id = "evening_mulk_surah",
            title = "Akşam/Gece: Mülk (Tebâreke) Sûresi (67. Sûre)",
            period = RecommendationPeriod.EVENING,
            description = "Kabir azabından koruyucu ve okuyan kimseye şefaat edip bağışlanmasına vesile olan mübarek sûre.",
            hadithBenefit = "'Kur'an'da otuz âyetli bir sûre vardır ki, bir kimseye şefaat etti ve neticede o kimse bağışlandı. O, Tebârekellezî biyedihil-mülk (Mülk) sûresidir.' (Ebû Dâvûd, Tirmizî)",
            surahNumberToScroll = 67, // Mulk
            arabic = "تَبَارَكَ الَّذِي بِيَدِهِ الْمُلْكُ وَهُوَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ",
            transliteration = "Tebârakellezî bi-yedihil-mülkü ve hüve 'alâ külli şey'in kadîr.",
            turkishMeaning = "Mülk (mutlak egemenlik) elinde olan Allah çok yücedir. O, her şeye hakkıyla gücü yetendir. (Mülk 1)"
        ),
        RecommendationItem(
            id = "evening_amenerrasulu",
            title = "Yatsıdan Sonra: Âmenerrasûlü (Bakara 285-286)",
            period = RecommendationPeriod.EVENING,
            description = "Gece uyumadan önce veya yatsı namazının ardından okunarak gecenin bütün şerlerinden korunmak için tilavet edilir.",
            hadithBenefit = "'Kim Bakara sûresinin son iki âyetini gece okursa, bu iki âyet ona (her türlü kötülükten korunmaya) kâfi gelir.' (Buhârî, Müslim)",
            surahNumberToScroll = 2, // Bakara
            arabic = "آمَنَ الرَّسُولُ بِمَا أُنزِلَ إِلَيْهِ مِن رَّبِّهِ وَالْمُؤْمِنُونَ",
            transliteration = "Âmener-rasûlü bimâ ünzile ileyhi mir-rabbihî vel-mü'minûn...",
            turkishMeaning = "Peygamber, Rabbinden kendisine indirilene iman etti, müminler de..."
        ),
        RecommendationItem(
            id = "evening_vakia_surah",
            title = "Akşam: Vâkıa Sûresi (56. Sûre)",
            period = RecommendationPeriod.EVENING,
            description = "Fakirlik ve darlıktan kurtulmak, rızık genişliği ve berekete kavuşmak niyetiyle her akşam okunması tavsiye edilmiştir.",
            hadithBenefit = "'Kim her gece Vâkıa sûresini okursa, ona asla fakirlik ve darlık isabet etmez.' (İbn Mes'ud - Beyhaki)",
            surahNumberToScroll = 56, // Vaqi'a
            arabic = "إِذَا وَقَعَتِ الْوَاقِعَةُ \ufd3f١\ufd3e لَيْسَ لِوَقْعَتِهَا كَاذِبَةٌ \ufd3f٢\ufd3e خَافِضَةٌ رَّافِعَةٌ \ufd3f٣\ufd3e",
            transliteration = "İzâ veka'atil-vâkı'ah. Leyse li-vak'atihâ kâzibeh. Hâfidatür-râfi'ah.",
            turkishMeaning = "Kıyamet koptuğu zaman; onun kopuşunu yalanlayacak hiçbir kimse yoktur. O, alçaltıcı ve yükselticidir. (Vâkıa 1-3)"
        ),

        // --- DAILY IMPORTANT (Anytime) ---
        RecommendationItem(
            id = "daily_yasin_surah",
            title = "Yâsîn-i Şerîf (36. Sûre - Kur'an'ın Kalbi)",
            period = RecommendationPeriod.DAILY_IMPORTANT,
            description = "Hacetlerin kabulü, geçmişlerin ruhuna hediye ve kalbe sekine bulmak için günlük en çok okunan baş sûredir.",
            hadithBenefit = "'Her şeyin bir kalbi vardır; Kur'an'ın kalbi de Yâsîn'dir. Kim onu okursa, Allah ona Kur'an'ı on defa okumuş gibi sevap yazar.' (Tirmizî)",
            surahNumberToScroll = 36, // Yasin
            arabic = "يس \ufd3f١\ufd3e وَالْقُرْآنِ الْحَكِيمِ \ufd3f٢\ufd3e إِنَّكَ لَمِنَ الْمُرْسَلِينَ \ufd3f٣\ufd3e عَلَىٰ صِرَاطٍ مُّسْتَقِيمٍ \ufd3f٤\ufd3e",
            transliteration = "Yâ-Sîn. Vel-kur'ânil-hakîm. İnneke leminel-mürselîn. 'Alâ sırâtim-müstekîm.",
            turkishMeaning = "Yâ-Sîn. Hikmet dolu Kur'an'a andolsun ki, Sen hiç şüphesiz dosdoğru bir yol üzere gönderilmiş peygamberlerdensin."
        ),
        RecommendationItem(
            id = "daily_fetih_surah",
            title = "Fetih Sûresi (48. Sûre)",
            period = RecommendationPeriod.DAILY_IMPORTANT,
            description = "Zafer, manevi fetihler, kapalı kapıların açılması ve kalbin huzura kavuşması için tilavet edilir.",
            hadithBenefit = "'Bana bu gece öyle bir sûre indirildi ki, o bana dünyadan ve dünyadaki her şeyden daha sevimlidir (İnnâ fetahnâ leke fetham-mübînâ).' (Buhârî)",
            surahNumberToScroll = 48, // Fath
            arabic = "إِنَّا فَتَحْنَا لَكَ فَتْحًا مُّبِينًا \ufd3f١\ufd3e لِّيَغْفِرَ لَكَ اللَّهُ مَا تَقَدَّمَ مِن ذَنبِكَ وَمَا تَأَخَّرَ",
            transliteration = "İnnâ fetahnâ leke fetham-mübînâ. Li-ya\u0121fira lekallâhu mâ tekaddeme min zenbike ve mâ te'ahhar...",
            turkishMeaning = "Şüphesiz biz sana apaçık bir fetih ve zafer ihsan ettik. Ta ki Allah senin geçmiş ve gelecek günahlarını bağışlasın..."
        ),
        RecommendationItem(
            id = "daily_nebe_surah",
            title = "Nebe / Amme Sûresi (78. Sûre)",
            period = RecommendationPeriod.DAILY_IMPORTANT,
            description = "İkindi namazından sonra okunması tavsiye edilen, kıyamet ve ahiret hakikatlerini gözler önüne seren sûre.",
            hadithBenefit = "'Nebe sûresini okuyan kimseye Allah Teâlâ kıyamet gününde soğuk şerbetlerden içirir.'",
            surahNumberToScroll = 78, // Nabe
            arabic = "عَمَّ يَتَسَاءَلُونَ \ufd3f١\ufd3e عَنِ النَّبَإِ الْعَظِيمِ \ufd3f٢\ufd3e الَّذِي هُمْ فِيهِ مُخْتَلِفُونَ \ufd3f٣\ufd3e",
            transliteration = "'Amme yetesâel\u00fbn. 'Anin-nebe'il-'az\u00eem. Ellez\u00ee h\u00fcm f\u00eehi muhtelif\u00fbn.",
            turkishMeaning = "Neyi soruşturup duruyorlar? O büyük haberi mi? Ki onlar onda anlaşmazlığa düşmektedirler. (Nebe 1-3)"
        )
    )
}
