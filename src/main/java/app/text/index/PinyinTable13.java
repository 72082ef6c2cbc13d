package app.text.index;

/** Pinyin rows for the codes 25396 through 25811, range 13 of PinyinConverter.RANGES. */
public class PinyinTable13 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(25396, 25811);
}
