package app.text.index;

/** Pinyin rows for the codes 38745 through 39160, range 45 of PinyinConverter.RANGES. */
public class PinyinTable45 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(38745, 39160);
}
