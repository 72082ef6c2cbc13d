package app.text.index;

/** Pinyin rows for the codes 24563 through 24979, range 11 of PinyinConverter.RANGES. */
public class PinyinTable11 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(24563, 24979);
}
