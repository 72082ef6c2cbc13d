package app.log

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Deferred

/**
 * Pairs a [Deferred] result with the [Lifecycle] of the owner that started it.
 */
class LifecycleDeferred<T>(
    /**
     * Lifecycle of the context that [deferred] should cancel with.
     */
    val lifecycle: Lifecycle,
    /**
     * The pending result.
     */
    val deferred: Deferred<T>
) {

    /**
     * Equal only when both the lifecycle and the deferred are equal; hashCode combines the same
     * two fields so equal wrappers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LifecycleDeferred<*>) {
            return false
        }
        if (this.lifecycle != other.lifecycle) {
            return false
        }
        if (this.deferred != other.deferred) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.lifecycle.hashCode() * 31 + this.deferred.hashCode()
    }

    override fun toString(): String {
        return "DeferredWrapper(lifecycle=${this.lifecycle}, deferred=${this.deferred})"
    }
}
