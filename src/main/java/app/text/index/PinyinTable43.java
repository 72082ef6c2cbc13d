package app.text.index;

/** Pinyin rows for the codes 37909 through 38325, range 43 of PinyinConverter.RANGES. */
public class PinyinTable43 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(37909, 38325);
}
