/*
 * Maps a Locale onto a fixed table of supported locale keys. isSupportedLocale tests for an exact
 * match of Locale.toString. getSpecialLocaleKey matches language_country, corrects Chinese by
 * script and region, and otherwise falls back to the first table entry with the same language.
 * Each method caches its last input locale and result in static fields, so a repeat call with an
 * equal locale, or with null, returns the cached result without searching.
 */
package app.worldclock;

import android.text.TextUtils;

import java.util.Locale;

import app.log.ClockLogger;

public class LocalizeUtil {
    public static String specialLocaleKey;
    public static Locale currentLocale;
    public static Locale specialLocale;
    public static boolean isSupported;

    public static String[] getSupportedLocales() {
        // A new array is built on each call. The sr_RS_#Latn entry uses the script form of
        // Locale.toString, so only isSupportedLocale can match it exactly.
        return new String[]{"ar_EG", "as_IN", "bn_BD", "bo_CN", "fa_IR", "fr_FR", "gu_IN", "hi_IN", "in_ID", "kk_KZ",
            "km_KH", "kn_IN", "lo_LA", "ml_IN", "mr_IN", "ms_MY", "my_MM", "my_ZG", "ne_NP", "or_IN", "pa_IN",
            "ru_RU", "si_LK", "sw_KE", "ta_IN", "te_IN", "th_TH", "fil_PH", "ur_PK", "vi_VN", "ko_KR", "ja_JP",
            "cs_CZ", "ro_RO", "es_ES", "es_MX", "de_DE", "it_IT", "nb_NO", "sv_SE", "nl_NL", "el_GR", "hu_HU",
            "pl_PL", "pt_PT", "pt_BR", "tr_TR", "ug_CN", "uk_UA", "uz_UZ", "zh_TW", "iw_IL" ,"sr_RS_#Latn", "de_CH",
            "zh_CN", "zh_HK", "en_US", "ca_ES", "gl_ES", "da_DK", "eu_ES", "sk_SK", "bg_BG","fi_FI", "hr_HR", "sl_SI"};
    }

    public static boolean isSimplifiedChinese(Locale locale) {
        String lan = locale.toLanguageTag();
        // Catches script tags such as zh-Hans-CN and script-less tags for mainland China,
        // Singapore and Malaysia.
        return lan.contains("zh-Hans") || lan.equalsIgnoreCase("zh-CN") || lan.equalsIgnoreCase("zh-SG") || lan.equalsIgnoreCase("zh-MY");
    }

    public static boolean isTraditionalChinese(Locale locale) {
        String lan = locale.toLanguageTag();
        return lan.contains("zh-Hant") || lan.equalsIgnoreCase("zh-HK") || lan.equalsIgnoreCase("zh-TW") || lan.equalsIgnoreCase("zh-MO");
    }

    public static boolean isSupportedLocale(Locale currentLocale) {
        // Until a non-null locale has been seen, this returns false.
        if (currentLocale != null && !currentLocale.equals(LocalizeUtil.currentLocale)) {
            LocalizeUtil.currentLocale = currentLocale;
            // Example: en_US matches, while en_GB returns false because no partial match is tried
            // here.
            String currentLocaleKey = currentLocale.toString();
            isSupported = false;
            for (String supportedLocale : getSupportedLocales()) {
                if (supportedLocale.equals(currentLocaleKey)) {
                    isSupported = true;
                    break;
                }
            }
        }
        return isSupported;
    }

    public static String getSpecialLocaleKey(Locale currentLocale) {
        if (currentLocale != null && !currentLocale.equals(LocalizeUtil.specialLocale)) {
            LocalizeUtil.specialLocale = currentLocale;
            // The key is built from language and country only, so any script or variant is dropped
            // before the exact match.
            String currentLocaleKey = currentLocale.getLanguage() + "_" + currentLocale.getCountry();
            String languageTag = currentLocale.toLanguageTag();
            specialLocaleKey = null;
            ClockLogger.debugTagged("LocalizeUtil", "deal special locale " + currentLocale + " after " + currentLocaleKey + " languageTag: " + languageTag);
            for (String supportedLocale : getSupportedLocales()) {
                if (supportedLocale.equals(currentLocaleKey)) {
                    specialLocaleKey = supportedLocale;
                    break;
                }
            }

            // An exact zh_CN match is rechecked by script, so a locale tagged zh-Hant-CN becomes
            // zh_TW.
            if (!TextUtils.isEmpty(specialLocaleKey) && "zh_CN".equals(specialLocaleKey)) {
                if (isSimplifiedChinese(currentLocale)) {
                    specialLocaleKey = "zh_CN";
                } else if (isTraditionalChinese(currentLocale)) {
                    if (languageTag.contains("HK")) {
                        specialLocaleKey = "zh_HK";
                    } else {
                        specialLocaleKey = "zh_TW";
                    }
                }
            }

            // Falls back by language. en_GB gives en_US, and zh-SG gives zh_CN. A bare zh locale,
            // neither Simplified nor Traditional, takes the first zh entry, zh_TW. If no language
            // matches, the result stays null.
            if (TextUtils.isEmpty(specialLocaleKey)) {
                for (String supportedLocale : getSupportedLocales()) {
                    String[] split = TextUtils.split(supportedLocale, "_");
                    if (split[0].equals(currentLocale.getLanguage())) {
                        if (isSimplifiedChinese(currentLocale)) {
                            specialLocaleKey = "zh_CN";
                            break;
                        }

                        if (isTraditionalChinese(currentLocale)) {
                            if (languageTag.contains("HK")) {
                                specialLocaleKey = "zh_HK";
                            } else {
                                specialLocaleKey = "zh_TW";
                            }
                        } else {
                            specialLocaleKey = supportedLocale;
                        }
                        break;
                    }
                }
            }
        }
        return specialLocaleKey;
    }
}
