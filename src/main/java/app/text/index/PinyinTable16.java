package app.text.index;

/** Pinyin rows for the codes 26650 through 27067, range 16 of PinyinConverter.RANGES. */
public class PinyinTable16 {
    /**
     * Both bounds are inclusive, so at most 418 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(26650, 27067);
}
