/*
 * Serves the app's reference data from memory: reciters, surah metadata, the 30 juz, the names
 * list, preset dhikrs, verses and prayer times. All lists are built when the QuranRepository
 * object is first touched, and the getters hand those same instances back. Verse requests go to
 * QuranVerseData first. When it has no stored text, the repository builds placeholder verses,
 * sized from the surah table. Prayer times come from a fixed table keyed by a normalized city
 * name; only the Gregorian date string is computed on each call.
 */
package com.example.data

import com.example.model.AsmaulHusnaItem
import com.example.model.DhikrItem
import com.example.model.JuzInfo
import com.example.model.PrayerTimeInfo
import com.example.model.Reciter
import com.example.model.RevelationType
import com.example.model.Surah
import com.example.model.Verse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Singleton holding all data in memory. Every list below is built once, when the object is first
 * accessed, and each getter hands out that same shared instance on every call.
 * AsmaulHusnaData.all is likewise read only once, during that initialization.
 */
object QuranRepository {

    // Available reciters
    private val reciters = listOf(
        Reciter(
            id = "alafasy",
            nameTurkish = "Mishary Rashid Alafasy",
            nameArabic = "مشاري العفاسي",
            identifier = "Alafasy_128kbps"
        ),
        Reciter(
            id = "abdulbasit",
            nameTurkish = "Abdul Basit Abdul Samad",
            nameArabic = "عبد الباسط عبد الصمد",
            identifier = "Abdul_Basit_Murattal_192kbps"
        ),
        Reciter(
            id = "almuaiqly",
            nameTurkish = "Maher Al-Muaiqly",
            nameArabic = "ماهر المعيقلي",
            identifier = "MaherAlMuaiqly128kbps"
        ),
        Reciter(
            id = "alghamdi",
            nameTurkish = "Saad Al-Ghamdi",
            nameArabic = "سعد الغامدي",
            identifier = "Ghamadi_40kbps"
        ),
        Reciter(
            id = "shatri",
            nameTurkish = "Abu Bakr Al-Shatri",
            nameArabic = "أبو بكر الشاطري",
            identifier = "Abu_Bakr_Ash-Shaatree_128kbps"
        ),
        Reciter(
            id = "husary",
            nameTurkish = "Mahmoud Khalil Al-Husary",
            nameArabic = "محمود خليل الحصري",
            identifier = "Husary_128kbps"
        ),
        Reciter(
            id = "minshawy",
            nameTurkish = "Mohamed Siddiq El-Minshawi",
            nameArabic = "محمد صديق المنشاوي",
            identifier = "Minshawy_Murattal_128kbps"
        ),
        Reciter(
            id = "ismail_bicer",
            nameTurkish = "Hafız İsmail Biçer",
            nameArabic = "القارئ إسماعيل بيشر",
            identifier = "Ismail_Bicer_32kbps"
        )
    )

    // Surah metadata
    private val surahs = listOf(
        Surah(1, "الفاتحة", "Al-Fatihah", "Fâtiha", "Açılış, Başlangıç", "The Opening", 7, RevelationType.MECCAN, 1, 1),
        Surah(2, "البقرة", "Al-Baqarah", "Bakara", "Sığır, İnek", "The Cow", 286, RevelationType.MEDINAN, 2, 1),
        Surah(3, "آل عمران", "Ali 'Imran", "Âl-i İmrân", "İmran Ailesi", "Family of Imran", 200, RevelationType.MEDINAN, 50, 3),
        Surah(4, "النساء", "An-Nisa", "Nisâ", "Kadınlar", "The Women", 176, RevelationType.MEDINAN, 77, 4),
        Surah(5, "المائدة", "Al-Ma'idah", "Mâide", "Sofrada Bulunan Yemek", "The Table Spread", 120, RevelationType.MEDINAN, 106, 6),
        Surah(6, "الأنعام", "Al-An'am", "En'âm", "Evcil Hayvanlar", "The Cattle", 165, RevelationType.MECCAN, 128, 7),
        Surah(7, "الأعراف", "Al-A'raf", "A'râf", "Yüksek Yerler, Surlar", "The Heights", 206, RevelationType.MECCAN, 151, 8),
        Surah(8, "الأنفال", "Al-Anfal", "Enfâl", "Savaş Ganimetleri", "The Spoils of War", 75, RevelationType.MEDINAN, 177, 9),
        Surah(9, "التوبة", "At-Tawbah", "Tevbe", "Tövbe Etmek", "The Repentance", 129, RevelationType.MEDINAN, 187, 10),
        Surah(10, "يونس", "Yunus", "Yûnus", "Yunus Peygamber", "Jonah", 109, RevelationType.MECCAN, 208, 11),
        Surah(11, "هود", "Hud", "Hûd", "Hud Peygamber", "Hud", 123, RevelationType.MECCAN, 221, 11),
        Surah(12, "يوسف", "Yusuf", "Yûsuf", "Yusuf Peygamber", "Joseph", 111, RevelationType.MECCAN, 235, 12),
        Surah(13, "الرعد", "Ar-Ra'd", "Ra'd", "Gökgürültüsü", "The Thunder", 43, RevelationType.MEDINAN, 249, 13),
        Surah(14, "إبراهيم", "Ibrahim", "İbrâhîm", "İbrahim Peygamber", "Abraham", 52, RevelationType.MECCAN, 255, 13),
        Surah(15, "الحجر", "Al-Hijr", "Hicr", "Taşlık Bölge", "The Rocky Tract", 99, RevelationType.MECCAN, 262, 14),
        Surah(16, "النحل", "An-Nahl", "Nahl", "Bal Arısı", "The Bee", 128, RevelationType.MECCAN, 267, 14),
        Surah(17, "الإسراء", "Al-Isra", "İsrâ", "Gece Yürüyüşü", "The Night Journey", 111, RevelationType.MECCAN, 282, 15),
        Surah(18, "الكهف", "Al-Kahf", "Kehf", "Mağara Halkı", "The Cave", 110, RevelationType.MECCAN, 293, 15),
        Surah(19, "مريم", "Maryam", "Meryem", "Hz. Meryem", "Mary", 98, RevelationType.MECCAN, 305, 16),
        Surah(20, "طه", "Taha", "Tâhâ", "Tâ-Hâ Harfleri", "Ta-Ha", 135, RevelationType.MECCAN, 312, 16),
        Surah(21, "الأنبياء", "Al-Anbiya", "Enbiyâ", "Peygamberler", "The Prophets", 112, RevelationType.MECCAN, 322, 17),
        Surah(22, "الحج", "Al-Hajj", "Hacc", "Hac İbadeti", "The Pilgrimage", 78, RevelationType.MEDINAN, 332, 17),
        Surah(23, "المؤمنون", "Al-Mu'minun", "Mü'minûn", "Müminler", "The Believers", 118, RevelationType.MECCAN, 342, 18),
        Surah(24, "النور", "An-Nur", "Nûr", "Nur, Işık", "The Light", 64, RevelationType.MEDINAN, 350, 18),
        Surah(25, "الفرقان", "Al-Furqan", "Furkân", "Hak ile Batılı Ayıran", "The Criterian", 77, RevelationType.MECCAN, 359, 18),
        Surah(26, "الشعراء", "Ash-Shu'ara", "Şu'arâ", "Şairler", "The Poets", 227, RevelationType.MECCAN, 367, 19),
        Surah(27, "النمل", "An-Naml", "Neml", "Karınca", "The Ant", 93, RevelationType.MECCAN, 377, 19),
        Surah(28, "القصص", "Al-Qasas", "Kasas", "Kıssalar, Hikayeler", "The Stories", 88, RevelationType.MECCAN, 385, 20),
        Surah(29, "العنكبوت", "Al-'Ankabut", "Ankebût", "Örümcek", "The Spider", 69, RevelationType.MECCAN, 396, 20),
        Surah(30, "الروم", "Ar-Rum", "Rûm", "Romalılar", "The Romans", 60, RevelationType.MECCAN, 404, 21),
        Surah(31, "لقمان", "Luqman", "Lokmân", "Lokman Hekim", "Luqman", 34, RevelationType.MECCAN, 411, 21),
        Surah(32, "السجدة", "As-Sajdah", "Secde", "Secde Etmek", "The Prostration", 30, RevelationType.MECCAN, 415, 21),
        Surah(33, "الأحزاب", "Al-Ahzab", "Ahzâb", "Gruplar, Birlikler", "The Combined Forces", 73, RevelationType.MEDINAN, 418, 21),
        Surah(34, "سبإ", "Saba", "Sebe'", "Sebe Kavmi", "Saba", 54, RevelationType.MECCAN, 428, 22),
        Surah(35, "فاطر", "Fatir", "Fâtır", "Yaratan, Yaratıcı", "The Originator", 45, RevelationType.MECCAN, 434, 22),
        Surah(36, "يس", "Ya-Sin", "Yâsîn", "Yâ-Sîn Harfleri", "Ya-Sin", 83, RevelationType.MECCAN, 440, 22),
        Surah(37, "الصافات", "As-Saffat", "Sâffât", "Sıra Sıra Dizilenler", "Those Who Set The Ranks", 182, RevelationType.MECCAN, 446, 23),
        Surah(38, "ص", "Sad", "Sâd", "Sâd Harfi", "The Letter Sad", 88, RevelationType.MECCAN, 453, 23),
        Surah(39, "الزمر", "Az-Zumar", "Zümer", "Zümreler, Gruplar", "The Troops", 75, RevelationType.MECCAN, 458, 23),
        Surah(40, "غافر", "Ghafir", "Mü'min (Gâfir)", "Bağışlayan", "The Forgiver", 85, RevelationType.MECCAN, 467, 24),
        Surah(41, "فصلت", "Fussilat", "Fussilet", "Açıklanmış Verseler", "Explained In Detail", 54, RevelationType.MECCAN, 477, 24),
        Surah(42, "الشورى", "Ash-Shura", "Şûrâ", "Danışma, Şura", "The Consultation", 53, RevelationType.MECCAN, 483, 25),
        Surah(43, "الزخرف", "Az-Zukhruf", "Zuhruf", "Mücevher, Süs", "The Ornaments of Gold", 89, RevelationType.MECCAN, 489, 25),
        Surah(44, "الدخان", "Ad-Dukhan", "Duhân", "Duman", "The Smoke", 59, RevelationType.MECCAN, 496, 25),
        Surah(45, "الجاثية", "Al-Jathiyah", "Câsiye", "Diz Üstü Çökenler", "The Crouching", 37, RevelationType.MECCAN, 499, 25),
        Surah(46, "الأحقاف", "Al-Ahqaf", "Ahkâf", "Rüzgarlı Kum Tepeleri", "The Wind-curved Sandhills", 35, RevelationType.MECCAN, 502, 26),
        Surah(47, "محمد", "Muhammad", "Muhammed", "Hz. Muhammed (s.a.v.)", "Muhammad", 38, RevelationType.MEDINAN, 507, 26),
        Surah(48, "الفتح", "Al-Fath", "Fetih", "Zafer, Açılış", "The Victory", 29, RevelationType.MEDINAN, 511, 26),
        Surah(49, "الحجرات", "Al-Hujurat", "Hucurât", "Odalar", "The Dwellings", 18, RevelationType.MEDINAN, 515, 26),
        Surah(50, "ق", "Qaf", "Kâf", "Kâf Harfi", "The Letter Qaf", 45, RevelationType.MECCAN, 518, 26),
        Surah(51, "الذاريات", "Adh-Dhariyat", "Zâriyât", "Rüzgarlar", "The Winnowing Winds", 60, RevelationType.MECCAN, 520, 26),
        Surah(52, "الطور", "At-Tur", "Tûr", "Tur Dağı", "The Mount", 49, RevelationType.MECCAN, 523, 27),
        Surah(53, "النجم", "An-Najm", "Necm", "Yıldız", "The Star", 62, RevelationType.MECCAN, 526, 27),
        Surah(54, "القمر", "Al-Qamar", "Kamer", "Ay", "The Moon", 55, RevelationType.MECCAN, 528, 27),
        Surah(55, "الرحمن", "Ar-Rahman", "Rahmân", "Çok Merhametli", "The Beneficent", 78, RevelationType.MEDINAN, 531, 27),
        Surah(56, "الواقعة", "Al-Waqi'ah", "Vâkıa", "Kıyamet Olayı", "The Inevitable", 96, RevelationType.MECCAN, 534, 27),
        Surah(57, "الحديد", "Al-Hadid", "Hadîd", "Demir", "The Iron", 29, RevelationType.MEDINAN, 537, 27),
        Surah(58, "المجادلة", "Al-Mujadila", "Mücâdele", "Tartışan Kadın", "The Pleading Woman", 22, RevelationType.MEDINAN, 542, 28),
        Surah(59, "الحشر", "Al-Hashr", "Haşr", "Toplanma, Sürgün", "The Exile", 24, RevelationType.MEDINAN, 545, 28),
        Surah(60, "الممتحنة", "Al-Mumtahanah", "Mümtehine", "İmtihan Edilen Kadın", "She That Is To Be Examined", 13, RevelationType.MEDINAN, 549, 28),
        Surah(61, "الصف", "As-Saff", "Saff", "Sıra, Saf Tutmak", "The Ranks", 14, RevelationType.MEDINAN, 551, 28),
        Surah(62, "الجمعة", "Al-Jumu'ah", "Cuma", "Cuma Günü", "The Congregation", 11, RevelationType.MEDINAN, 553, 28),
        Surah(63, "المنافقون", "Al-Munafiqun", "Münâfikûn", "Münafıklar", "The Hypocrites", 11, RevelationType.MEDINAN, 554, 28),
        Surah(64, "التغابن", "At-Taghabun", "Teğâbün", "Kandırma, Aldanma", "The Mutual Disillusion", 18, RevelationType.MEDINAN, 556, 28),
        Surah(65, "الطلاق", "At-Talaq", "Talâq", "Boşanma", "The Divorce", 12, RevelationType.MEDINAN, 558, 28),
        Surah(66, "التحريم", "At-Tahrim", "Tahrîm", "Yasaklama", "The Prohibition", 12, RevelationType.MEDINAN, 560, 28),
        Surah(67, "الملك", "Al-Mulk", "Mülk", "Hükümranlık, Mülk", "The Sovereignty", 30, RevelationType.MECCAN, 562, 29),
        Surah(68, "القلم", "Al-Qalam", "Kalem", "Kalem", "The Pen", 52, RevelationType.MECCAN, 564, 29),
        Surah(69, "الحاقة", "Al-Haqqah", "Hâkka", "Gerçekleşecek Olan", "The Reality", 52, RevelationType.MECCAN, 566, 29),
        Surah(70, "المعارج", "Al-Ma'arij", "Meâric", "Yükselme Dereceleri", "The Ascending Stairways", 44, RevelationType.MECCAN, 568, 29),
        Surah(71, "نوح", "Nuh", "Nûh", "Nuh Peygamber", "Noah", 28, RevelationType.MECCAN, 570, 29),
        Surah(72, "الجن", "Al-Jinn", "Cin", "Cinler", "The Jinn", 28, RevelationType.MECCAN, 572, 29),
        Surah(73, "المزمل", "Al-Muzzammil", "Müzzemmil", "Örtünüp Bürünen", "The Enshrouded One", 20, RevelationType.MECCAN, 574, 29),
        Surah(74, "المدثر", "Al-Muddaththir", "Müddessir", "Elbisesine Bürünen", "The Cloaked One", 56, RevelationType.MECCAN, 575, 29),
        Surah(75, "القيامة", "Al-Qiyamah", "Kıyâme", "Kıyamet Günü", "The Resurrection", 40, RevelationType.MECCAN, 577, 29),
        Surah(76, "الإنسان", "Al-Insan", "İnsân", "İnsan", "The Man", 31, RevelationType.MEDINAN, 578, 29),
        Surah(77, "المرسلات", "Al-Mursalat", "Mürselât", "Gönderilenler", "Those Sent Forth", 50, RevelationType.MECCAN, 580, 29),
        Surah(78, "النبإ", "An-Naba'", "Nebe'", "Büyük Haber", "The Tidings", 40, RevelationType.MECCAN, 582, 30),
        Surah(79, "النازعات", "An-Nazi'at", "Nâzi'ât", "Söküp Çıkaranlar", "Those Who Drag Forth", 46, RevelationType.MECCAN, 583, 30),
        Surah(80, "عبس", "'Abasa", "Abese", "Yüzünü Ekşitti", "He Frowned", 42, RevelationType.MECCAN, 585, 30),
        Surah(81, "التكوير", "At-Takwir", "Tekvîr", "Dürülme", "The Overthrowing", 29, RevelationType.MECCAN, 586, 30),
        Surah(82, "الإنفطار", "Al-Infitar", "İnfıtâr", "Yarılma", "The Cleaving", 19, RevelationType.MECCAN, 587, 30),
        Surah(83, "المطففين", "Al-Mutaffifin", "Mutaffifîn", "Ölçüde Hile Yapanlar", "The Defrauding", 36, RevelationType.MECCAN, 587, 30),
        Surah(84, "الإنشقاق", "Al-Inshiqaq", "İnşikâk", "Yarılmak", "The Sundering", 25, RevelationType.MECCAN, 589, 30),
        Surah(85, "البروج", "Al-Buruj", "Burûc", "Burçlar", "The Mansions of the Stars", 22, RevelationType.MECCAN, 590, 30),
        Surah(86, "الطارق", "At-Tariq", "Târık", "Gece Gelen Yıldız", "The Nightcommer", 17, RevelationType.MECCAN, 591, 30),
        Surah(87, "الأعلى", "Al-A'la", "A'lâ", "En Yüce Olan", "The Most High", 19, RevelationType.MECCAN, 591, 30),
        Surah(88, "الغاشية", "Al-Ghashiyah", "Gâşiye", "Kaplayan, Kuşatan", "The Overwhelming", 26, RevelationType.MECCAN, 592, 30),
        Surah(89, "الفجر", "Al-Fajr", "Fecr", "Tan Yeri, Şafak", "The Dawn", 30, RevelationType.MECCAN, 593, 30),
        Surah(90, "البلد", "Al-Balad", "Beled", "Şehir, Belde", "The City", 20, RevelationType.MECCAN, 594, 30),
        Surah(91, "الشمس", "Ash-Shams", "Şems", "Güneş", "The Sun", 15, RevelationType.MECCAN, 595, 30),
        Surah(92, "الليل", "Al-Layl", "Leyl", "Gece", "The Night", 21, RevelationType.MECCAN, 595, 30),
        Surah(93, "الضحى", "Ad-Duha", "Duhâ", "Kuşluk Vakti", "The Morning Hours", 11, RevelationType.MECCAN, 596, 30),
        Surah(94, "الشرح", "Ash-Sharh", "İnşirâh", "Genişleme, Ferahlama", "The Relief", 8, RevelationType.MECCAN, 596, 30),
        Surah(95, "التين", "At-Tin", "Tîn", "İncir Ağacı", "The Fig", 8, RevelationType.MECCAN, 597, 30),
        Surah(96, "العلق", "Al-'Alaq", "Alak", "Pıhtılaşmış Kan", "The Clot", 19, RevelationType.MECCAN, 597, 30),
        Surah(97, "القدر", "Al-Qadr", "Kadir", "Kadir Gecesi", "The Power", 5, RevelationType.MECCAN, 598, 30),
        Surah(98, "البينة", "Al-Bayyinah", "Beyyine", "Açık Delil", "The Clear Proof", 8, RevelationType.MEDINAN, 598, 30),
        Surah(99, "الزلزلة", "Az-Zalzalah", "Zilzâl", "Sarsıntı, Deprem", "The Earthquake", 8, RevelationType.MEDINAN, 599, 30),
        Surah(100, "العاديات", "Al-'Adiyat", "Âdiyât", "Koşan Atlar", "The Courser", 11, RevelationType.MECCAN, 599, 30),
        Surah(101, "القارعة", "Al-Qari'ah", "Kâri'a", "Kapıyı Çalan, Kıyamet", "The Calamity", 11, RevelationType.MECCAN, 600, 30),
        Surah(102, "التكاثر", "At-Takathur", "Tekâsür", "Çokluk Yarışı", "Rivalry in Worldly Increase", 8, RevelationType.MECCAN, 600, 30),
        Surah(103, "العصر", "Al-'Asr", "Asr", "Zaman, Asır", "The Declining Day", 3, RevelationType.MECCAN, 601, 30),
        Surah(104, "الهمزة", "Al-Humazah", "Hümeze", "Gıybet Eden, Dedikoducu", "The Traducer", 9, RevelationType.MECCAN, 601, 30),
        Surah(105, "الفيل", "Al-Fil", "Fîl", "Fil Vakası", "The Elephant", 5, RevelationType.MECCAN, 601, 30),
        Surah(106, "قريش", "Quraysh", "Kureyş", "Kureyş Kabilesi", "Quraysh", 4, RevelationType.MECCAN, 602, 30),
        Surah(107, "الماعون", "Al-Ma'un", "Mâ'ûn", "Yardım, Az Eşya", "The Small Kindnesses", 7, RevelationType.MECCAN, 602, 30),
        Surah(108, "الكوثر", "Al-Kawthar", "Kevser", "Bolluk, Kevser Havuzu", "The Abundance", 3, RevelationType.MECCAN, 602, 30),
        Surah(109, "الكافرون", "Al-Kafirun", "Kâfirûn", "İnkârcılar", "The Disbelievers", 6, RevelationType.MECCAN, 603, 30),
        Surah(110, "النصر", "An-Nasr", "Nasr", "Zafer, Yardım", "The Divine Support", 3, RevelationType.MEDINAN, 603, 30),
        Surah(111, "المسد", "Al-Masad", "Tebbet (Mesed)", "Alevli Ateş, Hurma Lifi", "The Palm Fiber", 5, RevelationType.MECCAN, 603, 30),
        Surah(112, "الإخلاص", "Al-Ikhlas", "İhlâs", "Samimiyet, İhlas", "The Sincerity", 4, RevelationType.MECCAN, 604, 30),
        Surah(113, "الفلق", "Al-Falaq", "Felak", "Sabah Vakti, Şafak", "The Daybreak", 5, RevelationType.MECCAN, 604, 30),
        Surah(114, "الناس", "An-Nas", "Nâs", "İnsanlar", "Mankind", 6, RevelationType.MECCAN, 604, 30)
    )

    // 30 Juz definitions
    private val juzList = (1..30).map { i ->
        when (i) {
            // Each entry passes, in order: juz number, Arabic title, Turkish label, then the start
            // and end surah written exactly as that surah's nameTurkish in surahs, diacritics
            // included. Next come two numbers, a constant 20, and last the id in surahs of the
            // start surah. Here the start surah is Fâtiha, so the last value is 1.
            1 -> JuzInfo(1, "الجزء الأول", "1. Cüz", "Fâtiha", "Bakara", 1, 141, 20, 1)
            // Start and end surah are the same here (Bakara), and the two numbers rise from 142 to
            // 252. Each juz's first number is one more than the previous juz's second number when
            // they share a surah: 141 here, then 142.
            2 -> JuzInfo(2, "الجزء الثاني (سَيَقُولُ)", "2. Cüz (Seyedûl)", "Bakara", "Bakara", 142, 252, 20, 2)
            // This entry crosses from Bakara into Âl-i İmrân, so its first number (253) is larger
            // than its second (92). Code reading these two values must not treat them as an
            // ascending range inside a single surah.
            3 -> JuzInfo(3, "الجزء الثالث (تِلْكَ الرُّسُلُ)", "3. Cüz (Tilker-Rusül)", "Bakara", "Âl-i İmrân", 253, 92, 20, 2)
            // The last value 3 is Âl-i İmrân's id, the start surah, not Nisâ's (4), which is only
            // the end surah.
            4 -> JuzInfo(4, "الجزء الرابع (لَنْ تَنَالُوا)", "4. Cüz (Len Tenâlû)", "Âl-i İmrân", "Nisâ", 93, 23, 20, 3)
            5 -> JuzInfo(5, "الجزء الخامس (وَالْمُحْصَنَاتُ)", "5. Cüz (Vel-Muhsanât)", "Nisâ", "Nisâ", 24, 147, 20, 4)
            6 -> JuzInfo(6, "الجزء السادس (لَا يُحِبُّ اللَّهُ)", "6. Cüz (Lâ Yühibbullâh)", "Nisâ", "Mâide", 148, 81, 20, 4)
            7 -> JuzInfo(7, "الجزء السابع (وَإِذَا سَمِعُوا)", "7. Cüz (Ve İzâ Semi'û)", "Mâide", "En'âm", 82, 110, 20, 5)
            8 -> JuzInfo(8, "الجزء الثامن (وَلَوْ أَنَّنَا)", "8. Cüz (Ve Lev Ennenâ)", "En'âm", "A'râf", 111, 87, 20, 6)
            9 -> JuzInfo(9, "الجزء التاسع (قَالَ الْمَلَأُ)", "9. Cüz (Kâlel-Mele'ü)", "A'râf", "Enfâl", 88, 40, 20, 7)
            // The previous entry ended at Enfâl 40 and this one starts at Enfâl 41, the same
            // one-step handoff seen between entries 1 and 2.
            10 -> JuzInfo(10, "الجزء العاشر (وَاعْلَمُوا)", "10. Cüz (Va'lemû)", "Enfâl", "Tevbe", 41, 92, 20, 8)
            // The second number 5 falls inside Hûd, and entry 12 resumes at Hûd 6, so Hûd is split
            // between two consecutive entries.
            11 -> JuzInfo(11, "الجزء الحادي عشر (يَعْتَذِرُونَ)", "11. Cüz (Ya'tezirûn)", "Tevbe", "Hûd", 93, 5, 20, 9)
            // The last value jumps from 9 to 11, skipping Yûnus (10), because this juz starts at
            // Hûd. The last value therefore follows the start surah's id, not the juz number.
            12 -> JuzInfo(12, "الجزء الثاني عشر (وَمَا مِنْ دَابَّةٍ)", "12. Cüz (Ve Mâ Min Dâbbeh)", "Hûd", "Yûsuf", 6, 52, 20, 11)
            // The second number 52 equals İbrâhîm's full count of 52 in surahs, so this juz ends
            // exactly at a surah's end. The next entry starts a new surah at 1 instead of
            // continuing a count.
            13 -> JuzInfo(13, "الجزء الثالث عشر (وَمَا أُبَرِّئُ)", "13. Cüz (Ve Mâ Überri'ü)", "Yûsuf", "İbrâhîm", 53, 52, 20, 12)
            // The first number 1 here follows from entry 13 ending on İbrâhîm's last value. The
            // second number 128 matches Nahl's count of 128 in surahs, so the next entry again
            // starts at 1.
            14 -> JuzInfo(14, "الجزء الرابع عشر (رُبَمَا)", "14. Cüz (Rubemâ)", "Hicr", "Nahl", 1, 128, 20, 15)
            // Kehf is split: this entry ends at 74 and entry 16 picks up at 75. Kehf's count in
            // surahs is 110, so 74 lies inside it.
            15 -> JuzInfo(15, "الجزء الخامس عشر (سُبْحَانَ الَّذِي)", "15. Cüz (Sübhânellezî)", "İsrâ", "Kehf", 1, 74, 20, 17)
            16 -> JuzInfo(16, "الجزء السادس عشر (قَالَ أَلَمْ)", "16. Cüz (Kâle Elem)", "Kehf", "Tâhâ", 75, 135, 20, 18)
            // Ends at Hacc 78, which matches Hacc's count in surahs, so entry 18 opens Mü'minûn at
            // 1.
            17 -> JuzInfo(17, "الجزء السابع عشر (اقْتَرَبَ)", "17. Cüz (İkterabe)", "Enbiyâ", "Hacc", 1, 78, 20, 21)
            // Furkân is split here at 20, and entry 19 resumes it at 21. The last value 23 is
            // Mü'minûn's id.
            18 -> JuzInfo(18, "الجزء الثامن عشر (قَدْ أَفْلَحَ)", "18. Cüz (Kad Efleha)", "Mü'minûn", "Furkân", 1, 20, 20, 23)
            19 -> JuzInfo(19, "الجزء التاسع عشر (وَقَالَ الَّذِينَ)", "19. Cüz (Ve Kâlellezîne)", "Furkân", "Neml", 21, 55, 20, 25)
            20 -> JuzInfo(20, "الجزء العشرون (أَمَّنْ خَلَقَ)", "20. Cüz (Emmen Halaka)", "Neml", "Ankebût", 56, 45, 20, 27)
            21 -> JuzInfo(21, "الجزء الحادي والعشرون (اتْلُ مَا أُوحِيَ)", "21. Cüz (Ütlü Mâ Ûhiye)", "Ankebût", "Ahzâb", 46, 30, 20, 29)
            // Start surah Ahzâb gives the last value 33, and the 31 continues from entry 21's 30
            // in the same surah.
            22 -> JuzInfo(22, "الجزء الثاني والعشرون (وَمَنْ يَقْنُتْ)", "22. Cüz (Ve Men Yaknut)", "Ahzâb", "Yâsîn", 31, 27, 20, 33)
            23 -> JuzInfo(23, "الجزء الثالث والعشرون (وَمَا لِيَ)", "23. Cüz (Ve Mâ Liye)", "Yâsîn", "Zümer", 28, 31, 20, 36)
            24 -> JuzInfo(24, "الجزء الرابع والعشرون (فَمَنْ أَظْلَمُ)", "24. Cüz (Femen Azlemu)", "Zümer", "Fussilet", 32, 46, 20, 39)
            25 -> JuzInfo(25, "الجزء الخامس والعشرون (إِلَيْهِ يُرَدُّ)", "25. Cüz (İleyhi Yüreddü)", "Fussilet", "Câsiye", 47, 37, 20, 41)
            // Entry 25 ended at Câsiye 37, Câsiye's full count in surahs, so this entry starts
            // Ahkâf at 1. The last value 46 is Ahkâf's id.
            26 -> JuzInfo(26, "الجزء السادس والعشرون (حم)", "26. Cüz (Hâ-Mîm)", "Ahkâf", "Zâriyât", 1, 30, 20, 46)
            27 -> JuzInfo(27, "الجزء السابع والعشرون (قَالَ فَمَا خَطْبُكُمْ)", "27. Cüz (Kâle Femâ Hatbukum)", "Zâriyât", "Hadîd", 31, 29, 20, 51)
            // Ends at Tahrîm 12, matching Tahrîm's count in surahs. Entry 29 therefore opens Mülk
            // at 1 with last value 67.
            28 -> JuzInfo(28, "الجزء الثامن والعشرون (قَدْ سَمِعَ اللَّهُ)", "28. Cüz (Kad Semi'allâh)", "Mücâdele", "Tahrîm", 1, 12, 20, 58)
            // Because the source range is 1..30, the only value that reaches the else branch below
            // is 30, so the final entry is built there. That entry ends at Nâs 6, the last surah's
            // full count.
            29 -> JuzInfo(29, "الجزء التاسع والعشرون (تَبَارَكَ الَّذِي)", "29. Cüz (Tebârekellezî)", "Mülk", "Mürselât", 1, 50, 20, 67)
            else -> JuzInfo(30, "الجزء الثلاثون (عَمَّ يَتَسَاءَلُونَ)", "30. Cüz (Amme Yetesâelûn)", "Nebe'", "Nâs", 1, 6, 20, 78)
        }
    }

    // Names of Allah (Esma-ül Hüsna)
    private val asmaulHusnaList = AsmaulHusnaData.all

    // Preset dhikr items
    private val presetDhikrs = listOf(
        DhikrItem(
            "1",
            "Sübhânallâh",
            "سُبْحَانَ اللَّهِ",
            "Allah noksan sıfatlardan münezzektir.",
            0,
            33,
            "Subhanallah",
            "Subhanallah",
            "Soubhanallah",
            "Gepriesen sei Allah, frei von allen Unvollkommenheiten.",
            "Glory be to Allah, free of all imperfections.",
            "Gloire à Allah, exempt de toute imperfection."
        ),
        DhikrItem(
            "2",
            "Elhamdülillâh",
            "الْحَمْدُ لِلَّهِ",
            "Hamd ve övgü yalnız Allah'a mahsustur.",
            0,
            33,
            "Alhamdulillah",
            "Alhamdulillah",
            "Al-Hamdoulillah",
            "Alles Lob gebührt einzig Allah.",
            "All praise is due to Allah alone.",
            "Toutes les louanges appartiennent à Allah seul."
        ),
        DhikrItem(
            "3",
            "Allâhu Ekber",
            "اللَّهُ أَكْبَرُ",
            "Allah en büyüktür.",
            0,
            33,
            "Allahu Akbar",
            "Allahu Akbar",
            "Allahou Akbar",
            "Allah ist am größten.",
            "Allah is the Greatest.",
            "Allah est le Plus Grand."
        ),
        DhikrItem(
            "4",
            "Lâ ilâhe illallâh",
            "لَا إِلَٰهَ إِلَّا اللَّهُ",
            "Allah'tan başka ilah yoktur.",
            0,
            100,
            "La ilaha illallah",
            "La ilaha illallah",
            "La ilaha illallah",
            "Es gibt keinen Gott außer Allah.",
            "There is no deity worthy of worship except Allah.",
            "Il n'y a de divinité digne d'adoration qu'Allah."
        ),
        DhikrItem(
            "5",
            "Astaġfirullâh",
            "أَسْتَغْفِرُ اللَّهَ",
            "Allah'tan bağışlanma dilerim.",
            0,
            100,
            "Astaghfirullah",
            "Astaghfirullah",
            "Astaghfiroullah",
            "Ich bitte Allah um Vergebung.",
            "I ask forgiveness from Allah.",
            "Je demande pardon à Allah."
        ),
        DhikrItem(
            "6",
            "Salavat-ı Şerife",
            "اللَّهُمَّ صَلِّ عَلَىٰ سَيِّدِنَا مُحَمَّدٍ",
            "Allah'ım Efendimiz Muhammed'e salat eyle.",
            0,
            100,
            "Salawat auf den Propheten",
            "Salawat upon the Prophet",
            "Salawat sur le Prophète",
            "O Allah, segne unseren Meister Muhammad.",
            "O Allah, send blessings upon our Master Muhammad.",
            "Ô Allah, répands Tes bénédictions sur notre Maître Muhammad."
        )
    )

    /**
     * Returns the list built at initialization. Every caller receives the same read-only List
     * object.
     */
    fun getReciters(): List<Reciter> = reciters
    /**
     * Returns the 114 entries in id order. getSurahById depends on that ordering.
     */
    fun getSurahs(): List<Surah> = surahs

    /**
     * Indexes by position instead of searching, which is correct only because surahs lists ids 1
     * to 114 in order at indices 0 to 113. For example, id 114 gives index 113 and returns An-Nas.
     * Ids 0, negatives or 115 and above fall outside the list, so getOrNull returns null instead
     * of throwing.
     */
    fun getSurahById(id: Int): Surah? = surahs.getOrNull(id - 1)
    /**
     * Always 30 entries, numbered 1 to 30 in order, built once by the map above.
     */
    fun getJuzList(): List<JuzInfo> = juzList
    /**
     * Returns stored verses when QuranVerseData has them. Otherwise it builds one placeholder per
     * verse, using the verse count from surahs. Unlike the other getters, the fallback path builds
     * a new list on every call.
     */
    fun getVersesForSurah(surahId: Int): List<Verse> {
        // A null result means no stored text for this id and triggers the placeholder path. A
        // non-null list is passed through unchanged, even if it is empty.
        val storedVerses = QuranVerseData.getVersesForSurah(surahId)
        if (storedVerses != null) {
            return storedVerses
        }
        // Unknown ids fall back to the first surah's verse count
        val surah = surahs.firstOrNull { it.id == surahId } ?: surahs[0]
        // Placeholders are numbered from 1 to totalVerses, so surah 2 with a count of 286 yields
        // 286 items. For an unknown id such as 0, Fâtiha's count of 7 and its Turkish name are
        // used, but each placeholder still carries the requested id 0. The lookup here searches by
        // id, whereas getSurahById indexes by position; both give the same surah for ids 1 to 114.
        return (1..surah.totalVerses).map { vId ->
            QuranVerseData.generatePlaceholderVerse(surahId, vId, surah.nameTurkish)
        }
    }
    /**
     * Returns the reference taken from AsmaulHusnaData.all during initialization, the same object
     * on every call.
     */
    fun getAsmaulHusnaList(): List<AsmaulHusnaItem> = asmaulHusnaList
    /**
     * The six presets are ordered by their string ids "1" to "6". The first three pair with 33 and
     * the last three with 100, and each has 0 as its fifth argument.
     */
    fun getPresetDhikrs(): List<DhikrItem> = presetDhikrs

    // Fixed prayer times for known cities, with defaults for any other city
    fun getPrayerTimesForCity(cityName: String): PrayerTimeInfo {
        // The Turkish locale makes the month in the formatted date a Turkish month name. Case
        // mapping for the lookup key uses Locale.ROOT separately below, not this locale.
        val turkishLocale = Locale("tr", "TR")
        // The pattern gives a two-digit day, the full month name and a four-digit year, separated
        // by spaces.
        val sdf = SimpleDateFormat("dd MMMM yyyy", turkishLocale)
        // Formats the current instant in the device's default time zone. This date is the only
        // field that differs between calls for the same city; every time, the Hijri date and the
        // next-prayer fields are fixed text.
        val today = sdf.format(Date())
        
        // Keys are plain ASCII lowercase, so "ISTANBUL" and "Istanbul" both match. The Turkish
        // dotted capital İ is read as I first, since under Locale.ROOT it lowercases to i plus a
        // combining dot, so "İzmir" matches "izmir". The display city can differ from the key, as
        // with "mekke" → "Mekke-i Mükerreme". The default branch echoes cityName exactly as
        // passed, without normalization.
        return when (cityName.replace('İ', 'I').lowercase(Locale.ROOT)) {
            "istanbul" -> PrayerTimeInfo(
                city = "İstanbul",
                hijriDate = "18 Sefer 1448",
                gregorianDate = today,
                imsak = "04:32",
                gunes = "06:08",
                ogle = "13:14",
                ikindi = "17:05",
                aksam = "20:18",
                yatsi = "21:46",
                nextPrayer = "Akşam",
                timeToNextPrayer = "01:24:10"
            )
            "ankara" -> PrayerTimeInfo(
                city = "Ankara",
                hijriDate = "18 Sefer 1448",
                gregorianDate = today,
                imsak = "04:18",
                gunes = "05:54",
                ogle = "12:59",
                ikindi = "16:51",
                aksam = "20:03",
                yatsi = "21:30",
                nextPrayer = "İkindi",
                timeToNextPrayer = "02:10:05"
            )
            "izmir" -> PrayerTimeInfo(
                city = "İzmir",
                hijriDate = "18 Sefer 1448",
                gregorianDate = today,
                imsak = "04:42",
                gunes = "06:16",
                ogle = "13:21",
                ikindi = "17:10",
                aksam = "20:23",
                yatsi = "21:49",
                nextPrayer = "Yatsı",
                timeToNextPrayer = "03:45:20"
            )
            "mekke" -> PrayerTimeInfo(
                city = "Mekke-i Mükerreme",
                hijriDate = "18 Sefer 1448",
                gregorianDate = today,
                imsak = "04:22",
                gunes = "05:45",
                ogle = "12:25",
                ikindi = "15:48",
                aksam = "19:04",
                yatsi = "20:34",
                nextPrayer = "Öğle",
                timeToNextPrayer = "00:45:12"
            )
            "medine" -> PrayerTimeInfo(
                city = "Medine-i Münevvere",
                hijriDate = "18 Sefer 1448",
                gregorianDate = today,
                imsak = "04:18",
                gunes = "05:43",
                ogle = "12:24",
                ikindi = "15:52",
                aksam = "19:05",
                yatsi = "20:35",
                nextPrayer = "Öğle",
                timeToNextPrayer = "00:44:10"
            )
            else -> PrayerTimeInfo(
                city = cityName,
                hijriDate = "18 Sefer 1448",
                gregorianDate = today,
                imsak = "04:30",
                gunes = "06:05",
                ogle = "13:10",
                ikindi = "17:00",
                aksam = "20:15",
                yatsi = "21:42",
                nextPrayer = "Akşam",
                timeToNextPrayer = "01:15:00"
            )
        }
    }
}
