package app.text.index;

/** Pinyin rows for the codes 29567 through 29989, range 23 of PinyinConverter.RANGES. */
public class PinyinTable23 {
    /**
     * Both bounds are inclusive, so at most 423 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(29567, 29989);
}
