/*
 * Defines the numbered application ids as static ints, together with the field app that holds the
 * selected id and starts at APPLICATION_SMOTRESHKA (1). The class is package-private, so only code
 * in com.belnevel.mediaapp can read them. The 94 constants take each value from 1 to 94 exactly
 * once, so every name maps to its own id and no constant is zero.
 */
package com.belnevel.mediaapp;

/**
 * Declarations are ordered by name in character-code order, not by value, which is why mixed-case
 * names such as APPLICATION_Vainakh follow APPLICATION_VTB and APPLICATION_ttc_home comes after
 * APPLICATION_ZELENAYATV.
 */
class ApplicationConfig {
  /**
   * Because these ints are not final they are not constant expressions, so they cannot be used as
   * case labels in a switch; checks against app need == comparisons or an if chain instead.
   */
  public static int APPLICATION_ACTIVTV = 19;
  
  public static int APPLICATION_AJOYIB = 81;
  
  public static int APPLICATION_AKADOTV = 47;
  
  public static int APPLICATION_AKNET = 89;
  
  public static int APPLICATION_ALMAGROUP = 40;
  
  public static int APPLICATION_ALMATV = 21;
  
  public static int APPLICATION_ALTELTV = 25;
  
  public static int APPLICATION_AVANTA = 80;
  
  public static int APPLICATION_AZCONNECT = 59;
  
  public static int APPLICATION_BEELINEAMTV = 37;
  
  public static int APPLICATION_BEELINEKG = 92;
  
  public static int APPLICATION_BEELINETV = 27;
  
  public static int APPLICATION_BEETV = 33;
  
  public static int APPLICATION_CELLCARDTV = 26;
  
  public static int APPLICATION_CHANNELONE = 52;
  
  public static int APPLICATION_DARPLAY = 43;
  
  public static int APPLICATION_DTEL = 91;
  
  public static int APPLICATION_FILMODOS = 79;
  
  public static int APPLICATION_GALAMTV = 41;
  
  public static int APPLICATION_GALAMTVDEMO = 42;
  
  public static int APPLICATION_GETT = 18;
  
  public static int APPLICATION_GPM = 51;
  
  public static int APPLICATION_HOPHOP = 86;
  
  public static int APPLICATION_INSYS = 75;
  
  public static int APPLICATION_INSYS_NEW = 84;
  
  public static int APPLICATION_INTER = 10;
  
  public static int APPLICATION_KAZTELEKOM = 57;
  
  public static int APPLICATION_KAZTELEKOMB2B = 66;
  
  public static int APPLICATION_KCELL = 65;
  
  /**
   * Related names do not get neighbouring ids: APPLICATION_KCELL_DEMO is 20 while
   * APPLICATION_KCELL is 65, yet APPLICATION_GALAMTVDEMO is 42, right after APPLICATION_GALAMTV at
   * 41, so no id can be worked out from another by arithmetic.
   */
  public static int APPLICATION_KCELL_DEMO = 20;
  
  public static int APPLICATION_KION = 83;
  
  public static int APPLICATION_KIVI = 67;
  
  public static int APPLICATION_KRISTALL = 11;
  
  public static int APPLICATION_LETAY = 14;
  
  public static int APPLICATION_LOVIT = 16;
  
  public static int APPLICATION_LOVIT_DEFAULT_SIGNATURE = 17;
  
  public static int APPLICATION_MEGACOM = 63;
  
  public static int APPLICATION_MEGAFON = 6;
  
  public static int APPLICATION_MEGAFON_MOBILE = 7;
  
  public static int APPLICATION_MEGAFON_Q5 = 9;
  
  public static int APPLICATION_MEGAFON_VIDEOSTRONG = 8;
  
  public static int APPLICATION_MEGAITV = 71;
  
  public static int APPLICATION_METROSET = 69;
  
  public static int APPLICATION_MGTS = 49;
  
  public static int APPLICATION_MOBICINEMA = 93;
  
  public static int APPLICATION_MOBIUZ = 82;
  
  public static int APPLICATION_MTSHOTELS = 31;
  
  public static int APPLICATION_MTSTV = 30;
  
  public static int APPLICATION_N3 = 12;
  
  public static int APPLICATION_ORIONTV = 76;
  
  public static int APPLICATION_OTV = 38;
  
  public static int APPLICATION_OTV_plus = 39;
  
  public static int APPLICATION_OZBEELINE = 64;
  
  public static int APPLICATION_PAZL = 72;
  
  public static int APPLICATION_POST = 73;
  
  public static int APPLICATION_PROGTEH = 50;
  
  public static int APPLICATION_QINO = 29;
  
  public static int APPLICATION_QWERTY = 54;
  
  public static int APPLICATION_RTRS = 13;
  
  public static int APPLICATION_RTVI = 70;
  
  public static int APPLICATION_RUMO = 87;
  
  public static int APPLICATION_RZD = 56;
  
  public static int APPLICATION_SAMSUNGTV = 22;
  
  public static int APPLICATION_SARKOR = 78;
  
  public static int APPLICATION_SETANTA = 55;
  
  public static int APPLICATION_SEVENSKYTV = 23;
  
  public static int APPLICATION_SIBSETI = 15;
  
  /**
   * Value 1 is the one app starts with; no constant uses 0, so an app value of 0 matches none of
   * them.
   */
  public static int APPLICATION_SMOTRESHKA = 1;
  
  public static int APPLICATION_SMOTRESHKA_SBER = 4;
  
  public static int APPLICATION_SMOTRESHKA_SBER_BOX = 5;
  
  /**
   * This holds the highest id, 94; since ids 1 to 94 are all taken, 95 is the lowest value a new
   * constant can use without colliding with an existing one.
   */
  public static int APPLICATION_SMOTRESHKA_YANDEX = 94;
  
  public static int APPLICATION_SM_DEV = 3;
  
  public static int APPLICATION_SM_STABLE = 2;
  
  public static int APPLICATION_TATTELEKOMTV = 32;
  
  public static int APPLICATION_TELE2TV = 28;
  
  public static int APPLICATION_TELEKARTA = 24;
  
  public static int APPLICATION_TNT = 53;
  
  public static int APPLICATION_TRICOLOR = 68;
  
  public static int APPLICATION_TTC = 34;
  
  public static int APPLICATION_TTKTV = 36;
  
  public static int APPLICATION_UCELL = 58;
  
  public static int APPLICATION_UFANET = 46;
  
  public static int APPLICATION_UZTELECOM = 60;
  
  public static int APPLICATION_UZTELECOMVIP = 62;
  
  public static int APPLICATION_VIRGIN = 44;
  
  public static int APPLICATION_VOLNA = 45;
  
  public static int APPLICATION_VTB = 88;
  
  public static int APPLICATION_Vainakh = 74;
  
  public static int APPLICATION_WILDRED = 90;
  
  public static int APPLICATION_ZALA = 77;
  
  public static int APPLICATION_ZELENAYATV = 48;
  
  public static int APPLICATION_ttc_home = 35;
  
  public static int APPLICATION_tvcom = 85;
  
  /**
   * Static fields initialize in textual order, so by the time app reads APPLICATION_SMOTRESHKA it
   * already holds 1; moving app above the constant it reads would be an illegal forward reference.
   */
  public static int APPLICATION_uztel_b2b = 61;
  
  /**
   * This is the selected id. None of these fields is final, so
   * they are not inlined as compile-time constants. Readers see whatever value is stored at run
   * time, and any code can reassign them. Compare app against the named constants rather than bare
   * numbers.
   */
  public static int app = APPLICATION_SMOTRESHKA;
}
