package app.text.index;

/** Pinyin rows for the codes 32491 through 32907, range 30 of PinyinConverter.RANGES. */
public class PinyinTable30 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(32491, 32907);
}
