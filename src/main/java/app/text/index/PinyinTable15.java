package app.text.index;

/** Pinyin rows for the codes 26229 through 26649, range 15 of PinyinConverter.RANGES. */
public class PinyinTable15 {
    /**
     * Both bounds are inclusive, so at most 421 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(26229, 26649);
}
