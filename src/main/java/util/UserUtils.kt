package util

import android.os.Process

/**
 * The Android user that this process runs for.
 */
object UserUtils {

    /** Uids of one user lie in one range of this size. */
    private const val PER_USER_RANGE = 100_000

    /**
     * Example: uid 1010123 / 100000 gives user 10. An app of the owner gives 0.
     */
    @JvmStatic
    fun getCurrentUserId(): Int = Process.myUid() / PER_USER_RANGE

    @JvmStatic
    fun getUserId(): Int = getCurrentUserId()

    /** Whether this runs for a user other than the owner (user 0). */
    @JvmStatic
    val isSubUser: Boolean
        get() = getCurrentUserId() != 0

    /** The text that the cloud-config SDK logs for a value: its toString, or "null". */
    @JvmStatic
    fun toLogString(value: Any?): String = value.toString()

    /** The same for a value that a log line shows on its own, such as a URL or a response. */
    @JvmStatic
    fun toDisplayString(value: Any?): String = value.toString()

    /** A text that may be missing, as the SDK's logs show it (empty when missing). */
    @JvmStatic
    fun toTextString(text: String?): String = text ?: ""
}
