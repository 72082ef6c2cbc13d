package util

import android.os.Process

/**
 * The Android user that this process runs for.
 */
object UserUtils {

    /** Uids of one user lie in one range of this size. */
    private const val PER_USER_RANGE = 100_000

    @JvmStatic
    fun getCurrentUserId(): Int = Process.myUid() / PER_USER_RANGE

    @JvmStatic
    fun getUserId(): Int = getCurrentUserId()

    /** Whether this runs for a user other than the owner (user 0). */
    @JvmStatic
    val isSubUser: Boolean
        get() = getCurrentUserId() != 0
}
