package app.text.index;

/** Pinyin rows for the codes 37076 through 37491, range 41 of PinyinConverter.RANGES. */
public class PinyinTable41 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(37076, 37491);
}
