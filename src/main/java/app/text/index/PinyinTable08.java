package app.text.index;

/** Pinyin rows for the codes 23314 through 23729, range 8 of PinyinConverter.RANGES. */
public class PinyinTable08 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(23314, 23729);
}
