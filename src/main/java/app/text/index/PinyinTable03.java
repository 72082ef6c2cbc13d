package app.text.index;

/** Pinyin rows for the codes 21225 through 21642, range 3 of PinyinConverter.RANGES. */
public class PinyinTable03 {
    /**
     * Both bounds are inclusive, so at most 418 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(21225, 21642);
}
