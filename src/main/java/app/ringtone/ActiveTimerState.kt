/*
 * Holds one process-wide claim made of an id, a time and an index. tryClaim succeeds only while
 * nothing is claimed, and clear releases the claim so a later tryClaim can succeed again.
 */
package app.ringtone

object ActiveTimerState {
    @Volatile
    @JvmStatic
    var claimedId: String? = null
        private set

    @JvmStatic
    var claimedTime: Long? = null
        private set

    @JvmStatic
    var claimedIndex: Int? = null
        private set

    // 使用锁保证原子操作
    private val lock = Any()

    @JvmStatic
    fun tryClaim(id: String, time: Long, index: Int): Boolean {
        // The check and all three writes run under one lock, so two racing callers cannot both see
        // no claim and both win.
        synchronized(lock) {
            if (claimedId != null) {
                return false
            }

            // 同时设置三个字段
            claimedId = id
            claimedTime = time
            claimedIndex = index
            return true
        }
    }

    @JvmStatic
    fun clear() {
        synchronized(lock) {
            claimedId = null
            claimedIndex = null
            claimedTime = null
        }
    }
}
