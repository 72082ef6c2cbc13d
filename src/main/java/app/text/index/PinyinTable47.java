package app.text.index;

/** Pinyin rows for the codes 39577 through 39992, range 47 of PinyinConverter.RANGES. */
public class PinyinTable47 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(39577, 39992);
}
