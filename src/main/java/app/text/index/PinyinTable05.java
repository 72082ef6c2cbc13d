package app.text.index;

/** Pinyin rows for the codes 22064 through 22480, range 5 of PinyinConverter.RANGES. */
public class PinyinTable05 {
    /**
     * Both bounds are inclusive, so at most 417 rows; codes without pinyin add none.
     */
    public static final Object[][] entries = PinyinTables.build(22064, 22480);
}
