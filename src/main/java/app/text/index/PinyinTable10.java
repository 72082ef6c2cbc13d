package app.text.index;

/** Pinyin rows for the codes 24147 through 24562, range 10 of PinyinConverter.RANGES. */
public class PinyinTable10 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(24147, 24562);
}
