package app.text.index;

/** Pinyin rows for the codes 40409 through 40824, range 49 of PinyinConverter.RANGES. */
public class PinyinTable49 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(40409, 40824);
}
