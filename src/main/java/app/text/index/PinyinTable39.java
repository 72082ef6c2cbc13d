package app.text.index;

/** Pinyin rows for the codes 36243 through 36658, range 39 of PinyinConverter.RANGES. */
public class PinyinTable39 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(36243, 36658);
}
