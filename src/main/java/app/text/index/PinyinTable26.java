package app.text.index;

/** Pinyin rows for the codes 30824 through 31240, range 26 of PinyinConverter.RANGES. */
public class PinyinTable26 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(30824, 31240);
}
