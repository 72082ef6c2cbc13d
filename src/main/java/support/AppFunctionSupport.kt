package support

import util.UserUtils

/**
 * Checks of the cloud-config SDK about where the app runs.
 */
object AppFunctionSupport {

    /** The config kit serves the apps of the device's primary user only; apps of other users fetch alone. */
    @JvmStatic
    fun isAppExcluded(): Boolean = UserUtils.isSubUser
}
