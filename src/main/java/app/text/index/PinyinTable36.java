package app.text.index;

/** Pinyin rows for the codes 34994 through 35410, range 36 of PinyinConverter.RANGES. */
public class PinyinTable36 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(34994, 35410);
}
