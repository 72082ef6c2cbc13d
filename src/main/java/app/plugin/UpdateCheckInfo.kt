package app.plugin

/**
 * The progress of one update check of a product: the product version it found, the config codes
 * it checked and those it updates, and the progress in percent.
 */
class UpdateCheckInfo(
    val productVersion: Int,
    val productId: String,
    val checkedCodes: List<String?>?,
    val updateCodes: List<String?>?,
    val progress: Int
) {
    /** A check of [checkedCodes] with nothing found to update. */
    constructor(checkedCodes: List<String?>?, progress: Int) : this(-1, "", checkedCodes, emptyList(), progress)

    /**
     * productVersion -1 and an empty productId mark a check built by the two-argument constructor;
     * either code list may be null.
     */
    override fun toString(): String =
        "UpdateCheckInfo($productId, productVersion=$productVersion, checked=$checkedCodes, " +
            "updates=$updateCodes, progress=$progress)"
}
