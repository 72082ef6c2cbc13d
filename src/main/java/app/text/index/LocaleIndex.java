/*
 * Maps text to a section of an ICU AlphabeticIndex for a given language tag, and maps section
 * numbers back to display labels. A static block builds one immutable index per supported locale,
 * each with labels from all ten locales, and caches its bucket count and last bucket position.
 * getLocaleIndex selects the index. getSectionIndex reserves the section numbered like the last
 * bucket for "#" and shifts that bucket and any later ones up by one. getSectionLabel undoes that
 * shift, so the two methods must stay in step.
 */
package app.text.index;

import android.icu.text.AlphabeticIndex;
import android.text.TextUtils;

import app.util3.AlarmSettings;

import java.util.Locale;

public class LocaleIndex {

    public final static Locale ENGLISH_LOCALE = new Locale("en");
    public final static Locale JAPANESE_LOCALE = new Locale("ja");
    public final static Locale KOREAN_LOCALE = new Locale("ko");
    public final static Locale ARABIC_LOCALE = new Locale("ar");
    public final static Locale GREEK_LOCALE = new Locale("el");
    public final static Locale HEBREW_LOCALE = new Locale("he");
    public final static Locale SERBIAN_LOCALE = new Locale("sr");
    public final static Locale UKRAINIAN_LOCALE = new Locale("uk");
    public final static Locale THAI_LOCALE = new Locale("th");
    public final static Locale HINDI_LOCALE = new Locale("hi");

    /**
     * Order matters: getLocaleIndex returns hard-coded positions in this array, for example 3 for
     * Arabic and 9 for Hindi.
     */
    public static final Locale[] INDEX_LOCALES = {
            ENGLISH_LOCALE,
            JAPANESE_LOCALE,
            KOREAN_LOCALE,
            ARABIC_LOCALE,
            GREEK_LOCALE,
            HEBREW_LOCALE,
            SERBIAN_LOCALE,
            UKRAINIAN_LOCALE,
            THAI_LOCALE,
            HINDI_LOCALE
    };
    public static final int LOCALE_COUNT = INDEX_LOCALES.length;

    public static final AlphabeticIndex.ImmutableIndex[] ALPHABETIC_INDEXES =
            new AlphabeticIndex.ImmutableIndex[LOCALE_COUNT];
    /**
     * Both tables are filled once in the static block, per locale position, and are read but never
     * recomputed afterwards.
     */
    public static final int[] BUCKET_COUNTS = new int[LOCALE_COUNT];
    public static final int[] LAST_BUCKET_INDEXES = new int[LOCALE_COUNT];

    static {
        for (int i = 0; i < LOCALE_COUNT; i++) {
            // Labels from every listed script are added to each locale's index, so names in other
            // scripts still get their own buckets rather than falling together.
            AlphabeticIndex.ImmutableIndex immutableIndex = new AlphabeticIndex<Object>(INDEX_LOCALES[i])
                    .setMaxLabelCount(300)
                    .addLabels(Locale.ENGLISH)
                    .addLabels(Locale.JAPANESE)
                    .addLabels(Locale.KOREAN)
                    .addLabels(THAI_LOCALE)
                    .addLabels(ARABIC_LOCALE)
                    .addLabels(HEBREW_LOCALE)
                    .addLabels(GREEK_LOCALE)
                    .addLabels(UKRAINIAN_LOCALE)
                    .addLabels(SERBIAN_LOCALE)
                    .addLabels(HINDI_LOCALE)
                    .buildImmutableIndex();
            ALPHABETIC_INDEXES[i] = immutableIndex;
            BUCKET_COUNTS[i] = immutableIndex.getBucketCount();
            // This position is the section reserved for "#" in getSectionIndex and
            // getSectionLabel.
            LAST_BUCKET_INDEXES[i] = BUCKET_COUNTS[i] - 1;
        }
    }

    public static int getSectionCount(String language) {
            // One extra section holds "#". With 30 buckets this gives 31 sections, numbered 0 to
            // 30.
            return BUCKET_COUNTS[getLocaleIndex(language)] + 1;
    }

    public static int getSectionIndex(String text, String language) {
        int localeIndex = getLocaleIndex(language);
        // A null text goes straight to the "#" section.
        if (text == null) {
            return LAST_BUCKET_INDEXES[localeIndex];
        }

        // Skip leading blanks and phone punctuation; a leading digit or '#' goes to the "#" section
        for (int i = 0, len = text.length(); i < len; ) {
            final int c = text.codePointAt(i);


            // The loop only inspects leading characters. Skipped blanks and punctuation stay in
            // text and are passed on to conversion and bucketing.
            if (Character.isDigit(c) || c == '#') {
             return LAST_BUCKET_INDEXES[localeIndex];
            } else if (Character.isSpaceChar(c)
                    || c == '+' || c == '(' || c == ')' || c == '.' || c == '-'
                    ) {
                i += Character.charCount(c);
            } else {
                break;
            }
        }

        // Conversion is skipped only when the region is HK and the default locale is zh_HK
        // together. Any other combination converts.
        if (!AlarmSettings.getRegion().equalsIgnoreCase("HK") || !Locale.getDefault().toString().equals("zh_HK")) {
            try {
                // 尝试转拼音
                text = PinyinConverter.toPinyin(text);
            } catch (Exception e) {
                // On failure the unconverted text is used for bucketing.
                e.printStackTrace();
            }
        }

        int index = -1;
        // Empty text, for example after a failed or empty conversion, leaves index at -1.
        if (!TextUtils.isEmpty(text)) {
            int bucketIndex = ALPHABETIC_INDEXES[localeIndex].getBucketIndex(text);
            if (bucketIndex < 0) {
                return -1;
            } else if (bucketIndex == 0) {
             // Bucket 0 is ICU's underflow bucket, so such text is filed under "#".
             return LAST_BUCKET_INDEXES[localeIndex];
            } else if (bucketIndex >= LAST_BUCKET_INDEXES[localeIndex]) {
                // This shifts buckets past the "#" slot. With 30 buckets, last = 29, so bucket 29
                // becomes section 30 and section 29 stays "#".
                index = bucketIndex + 1;
            } else {
                index = bucketIndex;
            }
        }
        return index;
    }

    public static String getSectionLabel(int sectionIndex, String language) {
        int localeIndex = getLocaleIndex(language);
        // Out-of-range input, including the -1 from getSectionIndex, yields an empty label.
        if (sectionIndex < 0 || sectionIndex >= getSectionCount(language)) {
            return "";
        }
        int lastIndex = LAST_BUCKET_INDEXES[localeIndex];
        if (sectionIndex == lastIndex) {
            return "#";
        }
        // This reverses the +1 shift. Section 30 reads bucket 29 when last = 29.
        if (sectionIndex > lastIndex) {
            sectionIndex = sectionIndex - 1;
        }
        AlphabeticIndex.Bucket bucket = ALPHABETIC_INDEXES[localeIndex].getBucket(sectionIndex);
        return bucket == null ? "" : bucket.getLabel();
    }

    public static String getSectionLabelForText(String text, String language) {
        return getSectionLabel(getSectionIndex(text, language), language);
    }

    /**
     * A null language throws, because switch on a String dereferences it.
     */
    public static int getLocaleIndex(String language) {
        switch (language) {
            case "ar_EG":
            case "ur_PK":
                return 3;
            case "el_GR":
                return 4;
            case "iw_IL":
                return 5;
            case "th_TH":
                return 8;
            case "hi_IN":
                return 9;
            case "uk_UA":
                return 7;
            case "ja_JP":
                return 1;
            case "ko_KR":
                return 2;
        }
        // Any unlisted tag, such as "en_US" or "sr_RS", uses the English index at position 0.
        return 0;
    }
}
