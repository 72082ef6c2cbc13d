package app.text.index;

/** Pinyin rows for the codes 20386 through 20801, range 1 of PinyinConverter.RANGES. */
public class PinyinTable01 {
    /**
     * Both bounds are inclusive, so at most 416 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(20386, 20801);
}
