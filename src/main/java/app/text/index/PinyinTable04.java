package app.text.index;

/** Pinyin rows for the codes 21643 through 22063, range 4 of PinyinConverter.RANGES. */
public class PinyinTable04 {
    /**
     * Both bounds are inclusive, so at most 421 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(21643, 22063);
}
