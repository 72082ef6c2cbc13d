package app.text.index;

/** Pinyin rows for the codes 28733 through 29149, range 21 of PinyinConverter.RANGES. */
public class PinyinTable21 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(28733, 29149);
}
