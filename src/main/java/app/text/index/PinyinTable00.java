package app.text.index;

/** Pinyin rows for the codes 12295 through 20385, range 0 of PinyinConverter.RANGES. */
public class PinyinTable00 {
    /**
     * Both bounds are inclusive, so at most 8091 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(12295, 20385);
}
