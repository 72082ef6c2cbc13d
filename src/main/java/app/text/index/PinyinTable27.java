package app.text.index;

/** Pinyin rows for the codes 31241 through 31657, range 27 of PinyinConverter.RANGES. */
public class PinyinTable27 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(31241, 31657);
}
