package app.text.index;

/** Pinyin rows for the codes 36659 through 37075, range 40 of PinyinConverter.RANGES. */
public class PinyinTable40 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(36659, 37075);
}
