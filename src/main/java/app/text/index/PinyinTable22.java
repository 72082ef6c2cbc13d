package app.text.index;

/** Pinyin rows for the codes 29150 through 29566, range 22 of PinyinConverter.RANGES. */
public class PinyinTable22 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(29150, 29566);
}
