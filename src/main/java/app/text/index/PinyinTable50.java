package app.text.index;

/** Pinyin rows for the codes 40825 through 63865, range 50 of PinyinConverter.RANGES. */
public class PinyinTable50 {
    /**
     * Both bounds are inclusive, so 23041 codes are tried; only those with a-z pinyin become rows.
     */
    public static final Object[][] entries = PinyinTables.build(40825, 63865);
}
