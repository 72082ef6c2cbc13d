package app.text.index;

/** Pinyin rows for the codes 32074 through 32490, range 29 of PinyinConverter.RANGES. */
public class PinyinTable29 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(32074, 32490);
}
