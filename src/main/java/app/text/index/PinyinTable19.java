package app.text.index;

/** Pinyin rows for the codes 27901 through 28316, range 19 of PinyinConverter.RANGES. */
public class PinyinTable19 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(27901, 28316);
}
