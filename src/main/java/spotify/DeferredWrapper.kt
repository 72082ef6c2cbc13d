/*
 * Ties a Deferred to the Lifecycle whose scope started it. Equality and hash are computed from
 * both, so two wrappers are equal only when both the lifecycle and the deferred match.
 */
package spotify

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Deferred

class DeferredWrapper<T>(
    val lifecycle: Lifecycle,
    val deferred: Deferred<T>
) {
    override fun toString(): String {
        return "DeferredWrapper(lifecycle=$lifecycle, deferred=$deferred)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeferredWrapper<*>) return false

        if (lifecycle != other.lifecycle) return false
        if (deferred != other.deferred) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lifecycle.hashCode()
        result = 31 * result + deferred.hashCode()
        return result
    }
}
