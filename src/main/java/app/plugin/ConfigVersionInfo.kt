package app.plugin

/**
 * The state that an update check reports for one config (its code, type, version, the config
 * version it reached and the product version), or for the whole product when a check failed.
 */
class ConfigVersionInfo(
    val configCode: String,
    val type: Int,
    val version: Int,
    val configVersion: Int,
    val productVersion: Int,
    val message: String = ""
) {
    /** Whether the check went through; false only for an empty state built as failed. */
    var isSuccess: Boolean = true
        /**
         * Only the (Boolean, String) constructor can make this false; the product-failure
         * constructor leaves it true.
         */
        private set

    /** A failed check of the product [productId] as a whole. */
    constructor(productId: String, message: String) : this(productId, -1, 0, 0, 0, message)

    /** An empty state with no config. */
    constructor(success: Boolean, message: String) : this("", -1, 0, 0, 0, message) {
        // Type -1 and zero versions mark these states as carrying no config.
        isSuccess = success
    }

    override fun toString(): String =
        "ConfigVersionInfo($configCode, type=$type, version=$version, configVersion=$configVersion, " +
            "productVersion=$productVersion, message=$message)"
}
