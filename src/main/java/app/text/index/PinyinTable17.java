package app.text.index;

/** Pinyin rows for the codes 27068 through 27483, range 17 of PinyinConverter.RANGES. */
public class PinyinTable17 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(27068, 27483);
}
