package app.text.index;

/** Pinyin rows for the codes 39993 through 40408, range 48 of PinyinConverter.RANGES. */
public class PinyinTable48 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(39993, 40408);
}
