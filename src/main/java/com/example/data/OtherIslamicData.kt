/*
 * Groups fixed prayer texts into six read-only lists: prophets' duas, Âdem's repentance, duas with
 * the greatest name, Cevşen sections, salawat and the tesbihat said after prayer. Each entry is
 * built positionally from an id, a title, a source or usage line, the Arabic text, a Turkish
 * transliteration, a Turkish meaning and a note with references. Each list takes its own block of
 * ten ids (1-3, 10, 20-21, 30-31, 40-41, 50-53). A list can therefore grow within its block
 * without reaching the next list's ids.
 */
package com.example.data

/**
 * One list per tab of OtherIslamicContentScreen. Ids are unique across all lists, since the
 * screen keeps its counters by id.
 */
object OtherIslamicData {
    /**
     * Three Quran duas of prophets, where the third field gives the surah and verse each comes
     * from. Yûnus's tesbih repeats the Arabic text of DuaAyetleriData's id 4, but as a separate
     * object with its own id.
     */
    val peygamberTesbihat = listOf(
        OtherIslamicItem(
            1, "Hz. Yûnus'un Tesbihi", "Enbiyâ 21/87",
            "لَا إِلَٰهَ إِلَّا أَنْتَ سُبْحَانَكَ إِنِّي كُنْتُ مِنَ الظَّالِمِينَ",
            "Lâ ilâhe illâ ente sübhâneke innî küntü mine'z-zâlimîn.",
            "Senden başka ilah yoktur. Seni tesbih ederim. Gerçekten ben zalimlerden oldum.",
            "Balığın karnındayken yaptığı bu dua ile hiçbir Müslüman bir şey için dua etmez ki Allah ona icabet etmesin (Tirmizî, Daavât, 3505)."
        ),
        OtherIslamicItem(
            2, "Hz. Eyyûb'un Duası", "Enbiyâ 21/83",
            "أَنِّي مَسَّنِيَ الضُّرُّ وَأَنْتَ أَرْحَمُ الرَّاحِمِينَ",
            "Ennî messeniye'd-durru ve ente erhamü'r-râhimîn.",
            "Başıma bu dert geldi. Sen ise merhametlilerin en merhametlisisin.",
            "Allah duasını kabul edip sıkıntısını giderdiğini bildirir (Enbiyâ 21/84)."
        ),
        OtherIslamicItem(
            3, "Hz. Mûsâ'nın Duası", "Kasas 28/24",
            "رَبِّ إِنِّي لِمَا أَنْزَلْتَ إِلَيَّ مِنْ خَيْرٍ فَقِيرٌ",
            "Rabbi innî limâ enzelte ileyye min hayrin fakîr.",
            "Rabbim! Bana indireceğin her hayra muhtacım.",
            "Medyen'de iki kadının sürüsünü suladıktan sonra gölgeye çekilip yaptığı duadır (Kasas 28/23-24)."
        )
    )

    /**
     * A one-item list, since the screen takes one list per tab. It still starts its own block at
     * id 10.
     */
    val ademTovbe = listOf(
        OtherIslamicItem(
            10, "Hz. Âdem ve Havva'nın Tövbesi", "A'râf 7/23",
            "رَبَّنَا ظَلَمْنَا أَنْفُسَنَا وَإِنْ لَمْ تَغْفِرْ لَنَا وَتَرْحَمْنَا لَنَكُونَنَّ مِنَ الْخَاسِرِينَ",
            "Rabbenâ zalemnâ enfüsenâ ve in lem tağfir lenâ ve terhamnâ lenekûnenne mine'l-hâsirîn.",
            "Rabbimiz! Biz kendimize zulmettik. Eğer bizi bağışlamaz ve bize merhamet etmezsen mutlaka ziyana uğrayanlardan oluruz.",
            "Âdem Rabbinden birtakım kelimeler aldı ve Allah onun tövbesini kabul etti (Bakara 2/37)."
        )
    )

    /**
     * Two duas from hadith. Here the third field names the narrator instead of a verse, and the
     * note cites the hadith collections.
     */
    val ismiAzam = listOf(
        OtherIslamicItem(
            20, "İsm-i Azam ile Dua (1)", "Büreyde (r.a.) rivayeti",
            "اللَّهُمَّ إِنِّي أَسْأَلُكَ بِأَنِّي أَشْهَدُ أَنَّكَ أَنْتَ اللَّهُ لَا إِلَٰهَ إِلَّا أَنْتَ الْأَحَدُ الصَّمَدُ الَّذِي لَمْ يَلِدْ وَلَمْ يُولَدْ وَلَمْ يَكُنْ لَهُ كُفُوًا أَحَدٌ",
            "Allâhümme innî es'elüke bi-ennî eşhedü enneke ente'llâhu lâ ilâhe illâ ente'l-ehadü's-samedü'llezî lem yelid ve lem yûled ve lem yekün lehû küfüven ehad.",
            "Allah'ım! Senden, şahitlik ederim ki sen Allah'sın, senden başka ilah yoktur; birsin, her şey sana muhtaçtır; doğurmamış, doğmamışsın ve hiçbir şey sana denk değildir diyerek istiyorum.",
            "Resûlullah bu duayı yapanı duyunca \"Allah'tan, kendisiyle istenince verdiği, dua edilince kabul ettiği en büyük ismiyle istedi\" buyurdu (Ebû Dâvûd, Vitr, 1493; Tirmizî, Daavât, 3475)."
        ),
        OtherIslamicItem(
            21, "İsm-i Azam ile Dua (2)", "Enes b. Mâlik (r.a.) rivayeti",
            "اللَّهُمَّ إِنِّي أَسْأَلُكَ بِأَنَّ لَكَ الْحَمْدَ لَا إِلَٰهَ إِلَّا أَنْتَ الْمَنَّانُ بَدِيعُ السَّمَاوَاتِ وَالْأَرْضِ يَا ذَا الْجَلَالِ وَالْإِكْرَامِ يَا حَيُّ يَا قَيُّومُ",
            "Allâhümme innî es'elüke bi-enne leke'l-hamd, lâ ilâhe illâ ente'l-mennân, bedîu's-semâvâti ve'l-ard, yâ ze'l-celâli ve'l-ikrâm, yâ Hayyu yâ Kayyûm.",
            "Allah'ım! Hamd sana aittir diyerek senden istiyorum. Senden başka ilah yoktur; sen nimeti bol verensin, göklerin ve yerin yaratıcısısın. Ey celâl ve ikram sahibi, ey Hayy, ey Kayyûm!",
            "Resûlullah \"Allah'a, dua edilince kabul ettiği, istenince verdiği en büyük ismiyle dua etti\" buyurdu (Ebû Dâvûd, Vitr, 1495; İbn Mâce, Dua, 3858)."
        )
    )

    /**
     * Two Cevşen sections. The first section's Arabic ends with the closing plea, and its third
     * field says every section ends that way. The second section's text stops before that plea,
     * and its third field tells the reader to add it.
     */
    val cevsen = listOf(
        OtherIslamicItem(
            30, "Cevşen-ül Kebir, 1. Bölüm", "Her bölüm bu niyazla biter",
            "اللَّهُمَّ إِنِّي أَسْأَلُكَ بِاسْمِكَ يَا اللَّهُ يَا رَحْمَٰنُ يَا رَحِيمُ يَا كَرِيمُ يَا مُقِيمُ يَا عَظِيمُ يَا قَدِيمُ يَا عَلِيمُ يَا حَلِيمُ يَا حَكِيمُ. سُبْحَانَكَ يَا لَا إِلَٰهَ إِلَّا أَنْتَ الْأَمَانَ الْأَمَانَ خَلِّصْنَا مِنَ النَّارِ",
            "Allâhümme innî es'elüke bismike yâ Allâhu yâ Rahmânu yâ Rahîmu yâ Kerîmu yâ Mukîmu yâ Azîmu yâ Kadîmu yâ Alîmu yâ Halîmu yâ Hakîm. Sübhâneke yâ lâ ilâhe illâ ente'l-emân el-emân, hallisnâ mine'n-nâr.",
            "Allah'ım! Senden isminle istiyorum: Ey Allah, ey Rahmân, ey Rahîm, ey Kerîm, ey Mukîm, ey Azîm, ey Kadîm, ey Alîm, ey Halîm, ey Hakîm. Seni tesbih ederiz, ey kendisinden başka ilah olmayan! Aman, aman, bizi ateşten kurtar.",
            "Rivayete göre bir gazvede Cebrâil (a.s.) tarafından Resûlullah'a getirilmiş, Zeynelâbidîn yoluyla nakledilmiştir; yüz bölümden oluşur (Gümüşhânevî, Mecmûatü'l-ahzâb).",
            1
        ),
        OtherIslamicItem(
            31, "Cevşen-ül Kebir, 2. Bölüm", "Sonunda \"Sübhâneke...\" niyazı okunur",
            "يَا سَيِّدَ السَّادَاتِ يَا مُجِيبَ الدَّعَوَاتِ يَا رَافِعَ الدَّرَجَاتِ يَا وَلِيَّ الْحَسَنَاتِ يَا غَافِرَ الْخَطِيئَاتِ يَا مُعْطِيَ الْمَسْأَلَاتِ يَا قَابِلَ التَّوْبَاتِ يَا سَامِعَ الْأَصْوَاتِ يَا عَالِمَ الْخَفِيَّاتِ يَا دَافِعَ الْبَلِيَّاتِ",
            "Yâ Seyyide's-sâdât, yâ Mucîbe'd-daavât, yâ Râfia'd-derecât, yâ Veliyye'l-hasenât, yâ Ğâfira'l-hatîât, yâ Mu'tiye'l-mes'elât, yâ Kâbile't-tevbât, yâ Sâmia'l-asvât, yâ Âlime'l-hafiyyât, yâ Dâfia'l-beliyyât.",
            "Ey efendilerin efendisi, ey duaları kabul eden, ey dereceleri yükselten, ey iyiliklerin sahibi, ey hataları bağışlayan, ey istenenleri veren, ey tövbeleri kabul eden, ey sesleri işiten, ey gizlileri bilen, ey belaları defeden!",
            "Gümüşhânevî, Mecmûatü'l-ahzâb.",
            1
        )
    )

    /**
     * The full Salât-ı İbrâhîmiyye at id 40 and a short salawat at id 41. The third field gives
     * the narrator, or the verse that the salawat follows.
     */
    val salavatlar = listOf(
        OtherIslamicItem(
            40, "Salli - Bârik (Salât-ı İbrâhîmiyye)", "Ka'b b. Ucre (r.a.) rivayeti",
            "اللَّهُمَّ صَلِّ عَلَىٰ مُحَمَّدٍ وَعَلَىٰ آلِ مُحَمَّدٍ كَمَا صَلَّيْتَ عَلَىٰ إِبْرَاهِيمَ وَعَلَىٰ آلِ إِبْرَاهِيمَ إِنَّكَ حَمِيدٌ مَجِيدٌ. اللَّهُمَّ بَارِكْ عَلَىٰ مُحَمَّدٍ وَعَلَىٰ آلِ مُحَمَّدٍ كَمَا بَارَكْتَ عَلَىٰ إِبْرَاهِيمَ وَعَلَىٰ آلِ إِبْرَاهِيمَ إِنَّكَ حَمِيدٌ مَجِيدٌ",
            "Allâhümme salli alâ Muhammedin ve alâ âli Muhammed, kemâ salleyte alâ İbrâhîme ve alâ âli İbrâhîm, inneke hamîdün mecîd. Allâhümme bârik alâ Muhammedin ve alâ âli Muhammed, kemâ bârekte alâ İbrâhîme ve alâ âli İbrâhîm, inneke hamîdün mecîd.",
            "Allah'ım! İbrâhîm'e ve âline rahmet ettiğin gibi Muhammed'e ve âline de rahmet et; şüphesiz sen övülmeye lâyıksın, şanı yücesin. Allah'ım! İbrâhîm'e ve âline bereket verdiğin gibi Muhammed'e ve âline de bereket ver; şüphesiz sen övülmeye lâyıksın, şanı yücesin.",
            "Resûlullah'ın ashâbına öğrettiği salavattır (Buhârî, Enbiyâ, 3370; Müslim, Salât, 406). Bana bir salavat getirene Allah on rahmet eder (Müslim, Salât, 408)."
        ),
        OtherIslamicItem(
            41, "Kısa Salavat", "Ahzâb 33/56'daki emre uyarak",
            "اللَّهُمَّ صَلِّ عَلَىٰ سَيِّدِنَا مُحَمَّدٍ وَعَلَىٰ آلِ سَيِّدِنَا مُحَمَّدٍ",
            "Allâhümme salli alâ seyyidinâ Muhammedin ve alâ âli seyyidinâ Muhammed.",
            "Allah'ım! Efendimiz Muhammed'e ve âline rahmet eyle.",
            "Allah ve melekleri Peygamber'e salât eder; ey iman edenler, siz de ona salât ve selâm getirin (Ahzâb 33/56)."
        )
    )

    // The tesbihat after each prayer: 33 + 33 + 33, and the hundredth is the tevhid said once.
    val namazTesbihat = listOf(
        OtherIslamicItem(
            50, "Sübhânallâh", "Namazdan sonra 33 kez",
            "سُبْحَانَ اللَّهِ",
            "Sübhânallâh.",
            "Allah her türlü eksiklikten uzaktır.",
            "Her namazdan sonra 33 kez Sübhânallâh, 33 kez Elhamdülillâh, 33 kez Allâhu ekber deyip yüzü tevhid ile tamamlayanın günahları deniz köpüğü kadar olsa bile bağışlanır (Müslim, Mesâcid, 597)."
        ),
        OtherIslamicItem(
            51, "Elhamdülillâh", "Namazdan sonra 33 kez",
            "الْحَمْدُ لِلَّهِ",
            "Elhamdülillâh.",
            "Hamd Allah'a mahsustur.",
            "Müslim, Mesâcid, 597."
        ),
        OtherIslamicItem(
            52, "Allâhu Ekber", "Namazdan sonra 33 kez",
            "اللَّهُ أَكْبَرُ",
            "Allâhu ekber.",
            "Allah en büyüktür.",
            "Müslim, Mesâcid, 597."
        ),
        OtherIslamicItem(
            53, "Tevhid", "Yüzü tamamlamak için 1 kez",
            "لَا إِلَٰهَ إِلَّا اللَّهُ وَحْدَهُ لَا شَرِيكَ لَهُ، لَهُ الْمُلْكُ وَلَهُ الْحَمْدُ وَهُوَ عَلَىٰ كُلِّ شَيْءٍ قَدِيرٌ",
            "Lâ ilâhe illallâhu vahdehû lâ şerîke leh, lehü'l-mülkü ve lehü'l-hamdü ve hüve alâ külli şey'in kadîr.",
            "Allah'tan başka ilah yoktur; O birdir, ortağı yoktur. Mülk O'nundur, hamd O'na mahsustur ve O her şeye kadirdir.",
            "Müslim, Mesâcid, 597.",
            1
        )
    )
}
