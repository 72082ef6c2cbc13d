package app.text.index;

/** Pinyin rows for the codes 34577 through 34993, range 35 of PinyinConverter.RANGES. */
public class PinyinTable35 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(34577, 34993);
}
