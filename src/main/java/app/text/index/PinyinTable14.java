package app.text.index;

/** Pinyin rows for the codes 25812 through 26228, range 14 of PinyinConverter.RANGES. */
public class PinyinTable14 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(25812, 26228);
}
