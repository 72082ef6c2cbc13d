package app.text.index;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows of the PinyinTableNN classes, {code, pinyin, ""}, from the platform's Han-Latin
 * transliterator: lowercase ASCII without tones, "lv" spelled with v. Codes the transliterator
 * leaves unchanged get no row, so lookup misses them as it does for gaps in the written tables.
 */
final class PinyinTables {
    private static Transliterator hanLatin;
    private static Transliterator toAscii;

    private PinyinTables() {
    }

    /**
     * This is synchronized because each table class calls it from its own static initializer,
     * possibly on different threads, and both transliterators are created only once.
     */
    static synchronized Object[][] build(int first, int last) {
        if (hanLatin == null) {
            hanLatin = Transliterator.getInstance("Han-Latin");
            toAscii = Transliterator.getInstance("Latin-ASCII; Lower");
        }
        List<Object[]> rows = new ArrayList<>();
        for (int code = first; code <= last; code++) {
            // The cast is exact for every table bound, since the highest code, 63865, is below
            // 65536.
            String ch = String.valueOf((char) code);
            String latin = hanLatin.transliterate(ch);
            // These letters are replaced before Latin-ASCII runs, because that step would
            // otherwise fold them into plain letters and lose the v spelling.
            String pinyin = toAscii.transliterate(latin.replaceAll("[\u00fc\u01d6\u01d8\u01da\u01dc]", "v")).trim();
            // A result that is empty, unchanged, or holds anything besides a to z (such as a
            // space) is dropped.
            if (!pinyin.isEmpty() && !pinyin.equals(ch) && pinyin.chars().allMatch(c -> c >= 'a' && c <= 'z')) {
                rows.add(new Object[] {code, pinyin, ""});
            }
        }
        return rows.toArray(new Object[0][]);
    }
}
