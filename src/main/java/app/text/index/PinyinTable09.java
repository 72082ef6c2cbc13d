package app.text.index;

/** Pinyin rows for the codes 23730 through 24146, range 9 of PinyinConverter.RANGES. */
public class PinyinTable09 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(23730, 24146);
}
