package app.fragment

import status.UiConfig.UiStatus

/**
 * Wraps a UiStatus as a ConfigChange. Equality, hashCode and toString all derive from that status
 * alone, so two instances with equal statuses are interchangeable, including as keys.
 */
class ValmeBexConfig(val mUiStatus: UiStatus) : ConfigChange {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValmeBexConfig) return false
        return mUiStatus == other.mUiStatus
    }

    override fun hashCode(): Int {
        return mUiStatus.hashCode()
    }

    override fun toString(): String {
        return "ValmeBexConfig(mUiStatus=$mUiStatus)"
    }
}
