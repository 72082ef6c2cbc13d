package app.text.index;

/** Pinyin rows for the codes 27484 through 27900, range 18 of PinyinConverter.RANGES. */
public class PinyinTable18 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(27484, 27900);
}
