package app.text.index;

/** Pinyin rows for the codes 39161 through 39576, range 46 of PinyinConverter.RANGES. */
public class PinyinTable46 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(39161, 39576);
}
