package app.text.index;

/** Pinyin rows for the codes 28317 through 28732, range 20 of PinyinConverter.RANGES. */
public class PinyinTable20 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(28317, 28732);
}
