package app.text.index;

/** Pinyin rows for the codes 22481 through 22897, range 6 of PinyinConverter.RANGES. */
public class PinyinTable06 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(22481, 22897);
}
