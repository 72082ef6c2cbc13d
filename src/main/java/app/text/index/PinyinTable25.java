package app.text.index;

/** Pinyin rows for the codes 30407 through 30823, range 25 of PinyinConverter.RANGES. */
public class PinyinTable25 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(30407, 30823);
}
