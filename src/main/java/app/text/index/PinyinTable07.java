package app.text.index;

/** Pinyin rows for the codes 22898 through 23313, range 7 of PinyinConverter.RANGES. */
public class PinyinTable07 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(22898, 23313);
}
