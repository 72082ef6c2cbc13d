package status

/**
 * The window's UI configuration as the UI monitors see it.
 */
object UiConfig {
    /** Whether the app shows on the small (folded) or the large (unfolded) screen width. */
    enum class UiStatus { FOLD, UNFOLD }

    /** Large screens start at 600 dp of smallest width, as in the resource qualifiers (sw600dp). */
    private const val UNFOLD_MIN_WIDTH_DP = 600

    /**
     * Example: 599 dp gives FOLD, 600 dp gives UNFOLD.
     */
    fun statusOf(config: android.content.res.Configuration): UiStatus =
        if (config.smallestScreenWidthDp >= UNFOLD_MIN_WIDTH_DP) UiStatus.UNFOLD else UiStatus.FOLD
}
