package app.text.index;

/** Pinyin rows for the codes 35827 through 36242, range 38 of PinyinConverter.RANGES. */
public class PinyinTable38 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(35827, 36242);
}
