package app.text.index;

/** Pinyin rows for the codes 24980 through 25395, range 12 of PinyinConverter.RANGES. */
public class PinyinTable12 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(24980, 25395);
}
