package app.text.index;

/** Pinyin rows for the codes 20802 through 21224, range 2 of PinyinConverter.RANGES. */
public class PinyinTable02 {
    /**
     * Both bounds are inclusive, so at most 423 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(20802, 21224);
}
