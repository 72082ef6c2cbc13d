package app.text.index;

/** Pinyin rows for the codes 38326 through 38744, range 44 of PinyinConverter.RANGES. */
public class PinyinTable44 {
    /**
     * Both bounds are inclusive, so at most 419 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(38326, 38744);
}
