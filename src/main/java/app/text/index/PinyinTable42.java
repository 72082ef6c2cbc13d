package app.text.index;

/** Pinyin rows for the codes 37492 through 37908, range 42 of PinyinConverter.RANGES. */
public class PinyinTable42 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(37492, 37908);
}
