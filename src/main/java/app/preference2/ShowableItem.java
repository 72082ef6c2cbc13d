package app.preference2;

/**
 * A preference that may be shown on its own on a preference screen; only such items join the
 * rounded card groups there (PreferenceHelper.isRoundable).
 */
public interface ShowableItem {
    /**
     * False keeps the item out of the rounded card groups on its screen.
     */
    boolean isShowable();
}
