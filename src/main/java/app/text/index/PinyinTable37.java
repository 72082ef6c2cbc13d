package app.text.index;

/** Pinyin rows for the codes 35411 through 35826, range 37 of PinyinConverter.RANGES. */
public class PinyinTable37 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(35411, 35826);
}
