package app.text.index;

/** Pinyin rows for the codes 29990 through 30406, range 24 of PinyinConverter.RANGES. */
public class PinyinTable24 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(29990, 30406);
}
