package app.text.index;

/** Pinyin rows for the codes 32908 through 33324, range 31 of PinyinConverter.RANGES. */
public class PinyinTable31 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(32908, 33324);
}
