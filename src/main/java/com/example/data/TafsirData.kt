/*
 * Keeps three fixed, read-only lists of Turkish text, built once when the object is first used and
 * never changed afterwards. Every item is made with positional arguments. For TafsirItem, the
 * integer is followed by a surah name, a heading, a one-sentence summary, a longer account and the
 * citations. For FortyHadithItem, the number is followed by a title, the Arabic text, a Turkish
 * translation, an explanation, and the narrator with sources. Most of these are Strings, so a
 * swapped pair still compiles and shows up only as text in the wrong place. fortyHadith numbers
 * are 1, 7, 12, 13, 15 and 16, so they are not list positions: number 12 sits at index 2.
 */
package com.example.data

/**
 * The lists TafsirScreen shows: occasions of revelation, short tefhim-style explanations and
 * hadith from Nawawi's forty. The texts are summaries of the cited sources.
 */
object TafsirData {
    /**
     * Ids run from 1 to 5 here and from 101 to 104 in tefhim, so the ranges never overlap and an
     * id alone tells which list an item belongs to. Each citation starts with the surah name and
     * number, then the verse range after the slash, then hadith or tafsir works separated by
     * semicolons. In the first item, 96/1-5 means surah 96, verses 1 to 5. Items are ordered by
     * id, not by surah number: Alak (96) comes first and Abese (80) last.
     */
    val esbabNuzul = listOf(
        TafsirItem(
            1, "Alak", "İlk vahiy: \"Oku!\"",
            "Alak sûresinin ilk beş âyeti, Hira mağarasında inen ilk vahiydir.",
            "Hz. Âişe'nin anlattığına göre Resûlullah (s.a.v.) vahiyden önce Hira mağarasında inzivaya çekilip ibadet ederdi. Bir gün melek gelip ona \"Oku!\" dedi; o \"Ben okuma bilmem\" diye cevap verdi. Melek onu üç kez sıkıca kucaklayıp bıraktı ve \"Yaratan Rabbinin adıyla oku...\" diye başlayan beş âyeti okudu. Resûlullah titreyerek Hz. Hatice'ye döndü; Hatice onu teselli edip amcasının oğlu Varaka b. Nevfel'e götürdü.",
            "Alak 96/1-5; Buhârî, Bed'ü'l-vahy, 3; Müslim, Îmân, 160"
        ),
        TafsirItem(
            2, "Duhâ", "Vahyin ara vermesi",
            "Vahiy bir süre gelmeyince \"Rabbi onu bıraktı\" denmiş, Duhâ sûresi bunun üzerine inmiştir.",
            "Cündeb b. Süfyân'ın anlattığına göre Resûlullah (s.a.v.) rahatsızlanmış, bir iki gece (gece namazına) kalkamamıştı. Bir kadın gelip \"Ey Muhammed, şeytanının seni bıraktığını görüyorum\" dedi. Bunun üzerine \"Kuşluk vaktine ve sükûna erdiğinde geceye andolsun ki Rabbin seni bırakmadı, sana darılmadı da\" âyetleri indi.",
            "Duhâ 93/1-3; Buhârî, Tefsîr, 4950; Müslim, Cihâd, 1797"
        ),
        TafsirItem(
            3, "Kevser", "\"Ebter\" diyenlere cevap",
            "Resûlullah'ın oğlu vefat edince onu \"soyu kesik\" diye kınayanlara cevap olarak Kevser sûresi indi.",
            "Resûlullah'ın (s.a.v.) oğlu vefat edince Âs b. Vâil gibi Kureyş ileri gelenleri onun için \"ebter\", yani ardında adını yaşatacak erkek evladı kalmamış biri demeye başladılar. Bunun üzerine Kevser sûresi indi: Allah Resûlüne kevseri verdiğini bildirdi, namaz kılıp kurban kesmesini emretti ve \"Asıl soyu kesik olan, sana kin besleyendir\" buyurdu.",
            "Kevser 108/1-3; Vâhidî, Esbâbü'n-nüzûl, Kevser; Taberî, Câmiu'l-beyân, Kevser 3"
        ),
        TafsirItem(
            4, "Tebbet (Mesed)", "Ebû Leheb'in sözü",
            "Resûlullah Safâ tepesinde Kureyş'i uyarınca Ebû Leheb ona beddua etti; Tebbet sûresi bunun üzerine indi.",
            "İbn Abbâs'ın anlattığına göre \"En yakın akrabanı uyar\" (Şuarâ 214) âyeti inince Resûlullah (s.a.v.) Safâ tepesine çıkıp Kureyş boylarını çağırdı. \"Şu vadinin ardında size baskın yapacak bir süvari birliği var desem bana inanır mısınız?\" diye sordu; \"Senin yalan söylediğini hiç görmedik\" dediler. \"O halde ben sizi çetin bir azaptan önce uyarıyorum\" buyurdu. Ebû Leheb \"Yazıklar olsun sana, bizi bunun için mi topladın?\" dedi. Bunun üzerine \"Ebû Leheb'in iki eli kurusun, kurudu da\" diye başlayan sûre indi.",
            "Mesed 111/1-5; Buhârî, Tefsîr, 4971; Müslim, Îmân, 208"
        ),
        TafsirItem(
            5, "Abese", "Âmâ sahâbînin gelişi",
            "Abese sûresinin başı, âmâ sahâbî Abdullah b. Ümmü Mektûm'un Resûlullah'a gelişi üzerine indi.",
            "Hz. Âişe'nin anlattığına göre Resûlullah (s.a.v.) müşriklerin ileri gelenlerinden biriyle konuşurken âmâ sahâbî Abdullah b. Ümmü Mektûm gelip \"Ey Allah'ın Resûlü, bana yol göster\" dedi. Resûlullah konuştuğu kişiye yönelip ondan yüz çevirince \"Kaşlarını çattı ve yüz çevirdi, kendisine âmâ geldi diye\" âyetleri indi.",
            "Abese 80/1-10; Tirmizî, Tefsîr, 3331; Muvatta, Kur'ân, 8"
        )
    )

    /**
     * Each item pairs a one-sentence summary with a longer explanation. Each citation ends by
     * pointing to the same surah in the work being summarized. The surahs appear in mushaf order,
     * Fâtiha (1), Bakara (2), Asr (103) and İhlâs (112), while the ids simply count up from 101.
     * The Bakara item covers only verse 255, so its citation names that single verse instead of a
     * range.
     */
    val tefhim = listOf(
        TafsirItem(
            101, "Fâtiha", "Kur'an'ı okuyanın duası",
            "Fâtiha, Allah'ın kitabını okumak isteyene öğrettiği bir duadır; Kur'an'ın geri kalanı bu duaya cevaptır.",
            "Fâtiha bir hamd ve dua sûresidir. Kul önce Allah'ı âlemlerin Rabbi, Rahmân, Rahîm ve hesap gününün sahibi olarak tanır; yalnız O'na kulluk edip yalnız O'ndan yardım dileyeceğini söyler; sonra doğru yola, nimet verilenlerin yoluna iletilmeyi ister. Kur'an'ın bundan sonrası bu \"bizi doğru yola ilet\" isteğine verilmiş cevaptır: doğru yolun ne olduğunu anlatır.",
            "Fâtiha 1/1-7; bkz. Mevdûdî, Tefhîmu'l-Kur'ân, Fâtiha"
        ),
        TafsirItem(
            102, "Bakara", "Âyetü'l-Kürsî: Allah'ın egemenliği",
            "Âyetü'l-Kürsî, Allah'ın diri, her şeyi ayakta tutan, her şeyi bilen ve göklerle yerin tek sahibi olduğunu anlatır.",
            "Âyet, O'ndan başka ilah olmadığını, O'nu ne uyuklamanın ne uykunun tutabileceğini, göklerde ve yerde ne varsa O'nun olduğunu bildirir. O'nun izni olmadan kimse O'nun katında şefaat edemez; O, insanların önlerindekini ve arkalarındakini bilir, onlar ise O'nun ilminden ancak dilediği kadarını kavrayabilir. Kürsîsi gökleri ve yeri kuşatmıştır, onları korumak O'na ağır gelmez. Böylece âyet, evrende gerçek egemenliğin yalnız Allah'a ait olduğunu öğretir.",
            "Bakara 2/255; bkz. Mevdûdî, Tefhîmu'l-Kur'ân, Bakara"
        ),
        TafsirItem(
            103, "Asr", "Kurtuluşun dört şartı",
            "Zamana yemin edilerek insanın ziyanda olduğu, ancak dört vasfı taşıyanların kurtulacağı bildirilir.",
            "Sûre, zamanın tanıklığıyla insanın kayıpta olduğunu söyler. Bu kayıptan kurtulmanın dört şartı vardır: iman etmek, salih ameller işlemek, birbirine hakkı tavsiye etmek ve birbirine sabrı tavsiye etmek. Yalnız kendi iyiliğiyle yetinmek yetmez; insan toplumda hakkın ve sabrın yaşamasına da katkıda bulunmalıdır.",
            "Asr 103/1-3; bkz. Mevdûdî, Tefhîmu'l-Kur'ân, Asr"
        ),
        TafsirItem(
            104, "İhlâs", "Saf tevhid",
            "İhlâs sûresi Allah'ın bir olduğunu, her şeyin O'na muhtaç olduğunu, doğmadığını, doğurmadığını ve dengi bulunmadığını bildirir.",
            "Allah birdir (ehad); hiçbir şeye muhtaç değildir, her şey O'na muhtaçtır (samed). O'nun ne çocuğu ne babası vardır; hiçbir şey O'na denk değildir. Sûre böylece Allah'a ortak, çocuk ya da eş isnat eden her inancı reddeder.",
            "İhlâs 112/1-4; bkz. Mevdûdî, Tefhîmu'l-Kur'ân, İhlâs"
        )
    )

    // number is the hadith's number in Nawawi's forty; narrator holds the narrator and the sources.
    val fortyHadith = listOf(
        FortyHadithItem(
            1, "Ameller niyetlere göredir",
            "إِنَّمَا الْأَعْمَالُ بِالنِّيَّاتِ، وَإِنَّمَا لِكُلِّ امْرِئٍ مَا نَوَى",
            "Ameller ancak niyetlere göredir. Herkese ancak niyet ettiği şey vardır.",
            "Bir işin Allah katındaki değeri, onu yapanın niyetiyle belirlenir. Aynı iş, Allah rızası için yapıldığında ibadet olur; başka bir amaçla yapıldığında sahibine ancak o amacı kazandırır.",
            "Hz. Ömer (r.a.) — Buhârî, Bed'ü'l-vahy, 1; Müslim, İmâre, 1907"
        ),
        FortyHadithItem(
            7, "Din nasihattir",
            "الدِّينُ النَّصِيحَةُ. قُلْنَا: لِمَنْ؟ قَالَ: لِلَّهِ وَلِكِتَابِهِ وَلِرَسُولِهِ وَلِأَئِمَّةِ الْمُسْلِمِينَ وَعَامَّتِهِمْ",
            "Din nasihattir (samimiyettir). \"Kime?\" dedik. \"Allah'a, kitabına, Resûlüne, Müslümanların yöneticilerine ve bütün Müslümanlara\" buyurdu.",
            "Nasihat, karşısındakinin iyiliğini samimiyetle istemektir. Allah'a, kitabına ve Resûlüne samimiyet onlara içtenlikle bağlanmak; yöneticilere ve halka samimiyet ise onların iyiliğini isteyip doğruyu söylemektir.",
            "Temîm ed-Dârî (r.a.) — Müslim, Îmân, 55"
        ),
        FortyHadithItem(
            12, "Gereksiz şeyleri bırakmak",
            "مِنْ حُسْنِ إِسْلَامِ الْمَرْءِ تَرْكُهُ مَا لَا يَعْنِيهِ",
            "Kişinin kendisini ilgilendirmeyen şeyleri bırakması, Müslümanlığının güzelliğindendir.",
            "Dünyası ve âhireti için yararı olmayan söz ve işlerle vakit harcamamak, imanın olgunluğunun bir işaretidir.",
            "Ebû Hüreyre (r.a.) — Tirmizî, Zühd, 2317; İbn Mâce, Fiten, 3976"
        ),
        FortyHadithItem(
            13, "Kardeşin için de iste",
            "لَا يُؤْمِنُ أَحَدُكُمْ حَتَّى يُحِبَّ لِأَخِيهِ مَا يُحِبُّ لِنَفْسِهِ",
            "Sizden biriniz, kendisi için istediğini kardeşi için de istemedikçe (gerçek anlamda) iman etmiş olmaz.",
            "Olgun iman, kişinin kendisine dilediği iyiliği başkalarına da dilemesini gerektirir; kıskançlık ve bencillik bununla bağdaşmaz.",
            "Enes b. Mâlik (r.a.) — Buhârî, Îmân, 13; Müslim, Îmân, 45"
        ),
        FortyHadithItem(
            15, "Ya hayır söyle ya sus",
            "مَنْ كَانَ يُؤْمِنُ بِاللَّهِ وَالْيَوْمِ الْآخِرِ فَلْيَقُلْ خَيْرًا أَوْ لِيَصْمُتْ، وَمَنْ كَانَ يُؤْمِنُ بِاللَّهِ وَالْيَوْمِ الْآخِرِ فَلْيُكْرِمْ جَارَهُ، وَمَنْ كَانَ يُؤْمِنُ بِاللَّهِ وَالْيَوْمِ الْآخِرِ فَلْيُكْرِمْ ضَيْفَهُ",
            "Allah'a ve âhiret gününe iman eden ya hayır söylesin ya da sussun. Allah'a ve âhiret gününe iman eden komşusuna ikram etsin. Allah'a ve âhiret gününe iman eden misafirine ikram etsin.",
            "Dili korumak, komşuya ve misafire iyi davranmak imanın gereklerindendir. Söylenecek söz hayırlı değilse susmak daha iyidir.",
            "Ebû Hüreyre (r.a.) — Buhârî, Edeb, 6018; Müslim, Îmân, 47"
        ),
        FortyHadithItem(
            16, "Öfkelenme",
            "أَنَّ رَجُلًا قَالَ لِلنَّبِيِّ صَلَّى اللَّهُ عَلَيْهِ وَسَلَّمَ: أَوْصِنِي، قَالَ: لَا تَغْضَبْ، فَرَدَّدَ مِرَارًا، قَالَ: لَا تَغْضَبْ",
            "Bir adam Peygamber'e (s.a.v.) \"Bana öğüt ver\" dedi. \"Öfkelenme\" buyurdu. Adam isteğini birkaç kez tekrarladı; o her seferinde \"Öfkelenme\" buyurdu.",
            "Öfke birçok kötülüğün kapısını açar. Öfkeye kapılmamak ve öfkelenince ona göre davranmamak, kişiyi hem kendine hem başkalarına zarar vermekten korur.",
            "Ebû Hüreyre (r.a.) — Buhârî, Edeb, 6116"
        )
    )
}
