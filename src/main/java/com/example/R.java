package com.example;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f020002;

    public static int purple_200 = 0x7f020012;

    public static int purple_500 = 0x7f020013;

    public static int purple_700 = 0x7f020014;

    public static int teal_200 = 0x7f020015;

    public static int teal_700 = 0x7f020016;

    public static int white = 0x7f020019;
  }

  public static final class drawable {
    private drawable() {}

    public static int feature_graphic_de_1788242363609 = 0x7f040013;

    public static int feature_graphic_en_1788242374720 = 0x7f040014;

    public static int feature_graphic_tr_1788242351024 = 0x7f040015;

    public static int ic_launcher_background = 0x7f04001e;

    public static int ic_launcher_foreground = 0x7f04001f;

    public static int img_quran_app_icon_1785192439451 = 0x7f040020;

    public static int img_quran_hero_1785192451817 = 0x7f040021;

    public static int img_quran_logo_1788040449295 = 0x7f040022;

    public static int img_quran_rehal_1788040432770 = 0x7f040023;

    public static int playstore_feature_graphic_1788086452222 = 0x7f040031;

    public static int playstore_icon_512_1788086432596 = 0x7f040032;

    public static int quran_app_icon_1788242338713 = 0x7f040033;

    public static int screenshot_1_home_ui_1788243071436 = 0x7f040034;

    public static int screenshot_2_quran_ui_1788243085401 = 0x7f040035;

    public static int screenshot_3_zikir_ui_1788243106033 = 0x7f040036;

    public static int screenshot_4_surahs_ui_1788243122908 = 0x7f040037;

    public static int screenshot_5_settings_ui_1788243142059 = 0x7f040038;

    public static int tablet_screenshot_1_ui_1788243159594 = 0x7f040039;

    public static int tablet_screenshot_2_ui_1788243176359 = 0x7f04003a;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f080000;

    public static int ic_launcher_round = 0x7f080001;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0a0001;
  }

  public static final class style {
    private style() {}

    public static int Theme_MyApplication = 0x7f0b000a;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f0d0000;

    public static int data_extraction_rules = 0x7f0d0001;
  }
}
