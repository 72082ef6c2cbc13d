/*
 * Converts text to a pinyin-style string by replacing each character with an entry from sorted
 * lookup tables. toPinyin walks the input one UTF-16 unit at a time and asks lookup for that unit.
 * lookup reads the unit's numeric value, finds which of 51 contiguous code ranges holds it, and
 * hands the matching table to search. search binary-searches that table on each entry's Integer at
 * index 0. Characters with no entry are copied unchanged. The class keeps no state beyond its
 * constant tables.
 */
package app.text.index;

import android.text.TextUtils;

public class PinyinConverter {

    // Returned when a character has no entry in any table
    public static final Object[] EMPTY_RESULT = {-1, null, null};

    // Inclusive character code ranges, one per table, in table order
    public static final int[][] RANGES = {
        {12295, 20385},
        {20386, 20801},
        {20802, 21224},
        {21225, 21642},
        {21643, 22063},
        {22064, 22480},
        {22481, 22897},
        {22898, 23313},
        {23314, 23729},
        {23730, 24146},
        {24147, 24562},
        {24563, 24979},
        {24980, 25395},
        {25396, 25811},
        {25812, 26228},
        {26229, 26649},
        {26650, 27067},
        {27068, 27483},
        {27484, 27900},
        {27901, 28316},
        {28317, 28732},
        {28733, 29149},
        {29150, 29566},
        {29567, 29989},
        {29990, 30406},
        {30407, 30823},
        {30824, 31240},
        {31241, 31657},
        {31658, 32073},
        {32074, 32490},
        {32491, 32907},
        {32908, 33324},
        {33325, 33741},
        {33742, 34158},
        {34159, 34576},
        {34577, 34993},
        {34994, 35410},
        {35411, 35826},
        {35827, 36242},
        {36243, 36658},
        {36659, 37075},
        {37076, 37491},
        {37492, 37908},
        {37909, 38325},
        {38326, 38744},
        {38745, 39160},
        {39161, 39576},
        {39577, 39992},
        {39993, 40408},
        {40409, 40824},
        {40825, 63865}
    };

    /**
     * Null or empty input gives "". For example, "a b" yields "ab": 'a' is below 12295, so lookup
     * returns EMPTY_RESULT, whose null at index 1 makes the loop append 'a' itself, and the space
     * is dropped.
     */
    public static String toPinyin(final String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Each UTF-16 unit is handled on its own, so a surrogate pair is looked up as two
            // separate halves.
            String str = s.substring(i, i + 1);
            // Spaces are removed from the output rather than copied.
            if (" ".equals(str)) {
                continue;
            }
            // Index 1 of an entry holds the replacement, and it is null when nothing matched.
            Object pinyin = lookup(str)[1];
            // The replacement is appended through its string form; a miss keeps the original
            // one-character string.
            builder.append(pinyin == null ? str : pinyin);
        }
        return builder.toString();
    }

    /**
     * Precondition: a is sorted ascending by the Integer at index 0 of each entry. The whole
     * matching entry is returned, or the shared EMPTY_RESULT on a miss or an empty array, where
     * high starts at -1 and the loop never runs. Example with keys 10, 20, 30 and key 30: mid is
     * 1, 20 < 30 so low becomes 2, then mid is 2 and matches.
     */
    public static Object[] search(int key, Object[][] a) {
        int low = 0;
        int high = a.length - 1;

        while (low <= high) {
            // The unsigned shift halves the sum correctly even if low + high overflows int.
            int mid = (low + high) >>> 1;
            Object[] midVal = a[mid];
            // An entry whose first element is not an Integer throws here.
            int midCalcKey = (Integer) midVal[0];

            if (key == midCalcKey) {
                return midVal;
            } else if (key < midCalcKey) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        return EMPTY_RESULT;
    }

    public static Object[] lookup(String str) {
        int cp = firstCodePoint(str);
        // These bounds are the start of the first range and the end of the last, so anything
        // outside them skips the range scan.
        if (cp < 12295 || cp > 63865) {
            return EMPTY_RESULT;
        }

        int zone = -1;
        // The ranges are contiguous and non-overlapping, each end plus one being the next start,
        // so the first hit is the only one. For example, 20500 falls in 20386..20801, giving zone
        // 1.
        for (int i = 0; i < RANGES.length; i++) {
            int[] range = RANGES[i];
            if (cp >= range[0] && cp <= range[1]) {
                zone = i;
                break;
            }
        }
        // Each case number must equal the index of its range in RANGES; adding or splitting a
        // range needs a matching case and table.
        switch (zone) {
            case 0:
                return search(cp, PinyinTable00.entries);
            case 1:
                return search(cp, PinyinTable01.entries);
            case 2:
                return search(cp, PinyinTable02.entries);
            case 3:
                return search(cp, PinyinTable03.entries);
            case 4:
                return search(cp, PinyinTable04.entries);
            case 5:
                return search(cp, PinyinTable05.entries);
            case 6:
                return search(cp, PinyinTable06.entries);
            case 7:
                return search(cp, PinyinTable07.entries);
            case 8:
                return search(cp, PinyinTable08.entries);
            case 9:
                return search(cp, PinyinTable09.entries);
            case 10:
                return search(cp, PinyinTable10.entries);
            case 11:
                return search(cp, PinyinTable11.entries);
            case 12:
                return search(cp, PinyinTable12.entries);
            case 13:
                return search(cp, PinyinTable13.entries);
            case 14:
                return search(cp, PinyinTable14.entries);
            case 15:
                return search(cp, PinyinTable15.entries);
            case 16:
                return search(cp, PinyinTable16.entries);
            case 17:
                return search(cp, PinyinTable17.entries);
            case 18:
                return search(cp, PinyinTable18.entries);
            case 19:
                return search(cp, PinyinTable19.entries);
            case 20:
                return search(cp, PinyinTable20.entries);
            case 21:
                return search(cp, PinyinTable21.entries);
            case 22:
                return search(cp, PinyinTable22.entries);
            case 23:
                return search(cp, PinyinTable23.entries);
            case 24:
                return search(cp, PinyinTable24.entries);
            case 25:
                return search(cp, PinyinTable25.entries);
            case 26:
                return search(cp, PinyinTable26.entries);
            case 27:
                return search(cp, PinyinTable27.entries);
            case 28:
                return search(cp, PinyinTable28.entries);
            case 29:
                return search(cp, PinyinTable29.entries);
            case 30:
                return search(cp, PinyinTable30.entries);
            case 31:
                return search(cp, PinyinTable31.entries);
            case 32:
                return search(cp, PinyinTable32.entries);
            case 33:
                return search(cp, PinyinTable.PINYIN_TABLE);
            case 34:
                return search(cp, PinyinTable34.entries);
            case 35:
                return search(cp, PinyinTable35.entries);
            case 36:
                return search(cp, PinyinTable36.entries);
            case 37:
                return search(cp, PinyinTable37.entries);
            case 38:
                return search(cp, PinyinTable38.entries);
            case 39:
                return search(cp, PinyinTable39.entries);
            case 40:
                return search(cp, PinyinTable40.entries);
            case 41:
                return search(cp, PinyinTable41.entries);
            case 42:
                return search(cp, PinyinTable42.entries);
            case 43:
                return search(cp, PinyinTable43.entries);
            case 44:
                return search(cp, PinyinTable44.entries);
            case 45:
                return search(cp, PinyinTable45.entries);
            case 46:
                return search(cp, PinyinTable46.entries);
            case 47:
                return search(cp, PinyinTable47.entries);
            case 48:
                return search(cp, PinyinTable48.entries);
            case 49:
                return search(cp, PinyinTable49.entries);
            case 50:
                return search(cp, PinyinTable50.entries);
            // With the current contiguous ranges and the bound check above, zone is never -1 here.
            default:
                return EMPTY_RESULT;
        }
    }

    /**
     * Returns the first char widened to int, so a supplementary character yields only its high
     * surrogate. An empty string throws, but toPinyin never passes one.
     */
    public static int firstCodePoint(String str) {
        return str.charAt(0);
    }
}
