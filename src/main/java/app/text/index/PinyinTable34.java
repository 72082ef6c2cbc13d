package app.text.index;

/** Pinyin rows for the codes 34159 through 34576, range 34 of PinyinConverter.RANGES. */
public class PinyinTable34 {
    /**
     * Both bounds are inclusive, so at most 418 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(34159, 34576);
}
