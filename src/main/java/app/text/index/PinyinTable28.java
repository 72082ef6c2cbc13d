package app.text.index;

/** Pinyin rows for the codes 31658 through 32073, range 28 of PinyinConverter.RANGES. */
public class PinyinTable28 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(31658, 32073);
}
