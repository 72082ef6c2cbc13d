package app.plugin

/**
 * The state codes of a config's trace (ConfigTrace.updateState): where its data came from and
 * whether loading it failed.
 */
object ConfigStates {
    /** Loaded from the local cache at start. */
    const val LOCAL_LOADED = 1

    /** Its version is being checked. */
    const val CHECKING = 10

    /** A new version was found. */
    const val NEW_VERSION = 20

    /** It is being downloaded or unpacked. */
    const val LOADING = 40

    /** Downloaded from the server. */
    const val NETWORK_LOADED = 101

    /** The server answered with no usable version (0 or less). */
    const val NO_VERSION = -8

    /** Loading failed. */
    const val FAILED = 200

    fun isLocalLoaded(state: Int) = state == LOCAL_LOADED

    fun isNetworkLoaded(state: Int) = state == NETWORK_LOADED

    fun isFailed(state: Int) = state == FAILED

    /**
     * Only CHECKING, NEW_VERSION and LOADING count as loading. Codes are not ordered by progress
     * (FAILED is 200), so compare them for equality, never by range.
     */
    fun isLoading(state: Int) = state == CHECKING || state == NEW_VERSION || state == LOADING
}
