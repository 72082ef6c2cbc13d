package app.log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs [loader] in the owner's lifecycle scope and pairs the pending result with the owner's lifecycle.
 */
fun <T> LifecycleOwner.loadAsync(context: CoroutineContext = Dispatchers.IO, loader: () -> T?): LifecycleDeferred<T?> {
    // The async runs in lifecycleScope, so it is cancelled when the owner is destroyed; IO is the
    // default dispatcher.
    return LifecycleDeferred(this.lifecycle, lifecycleScope.async(context, block = { loader() }))
}

/**
 * Awaits the result and passes it to [block] on the main thread.
 */
fun <T> LifecycleDeferred<T>.thenOnMain(block: (T) -> Unit): Job {
    // Launched in the stored lifecycle's scope, so block is skipped if that lifecycle ends before
    // the result arrives.
    return this.lifecycle.coroutineScope.launch(Dispatchers.Main) {
        val value = try {
            // Failures are logged and rethrown, so the launched Job still fails with the original
            // exception.
            deferred.await()
        } catch (e: Exception) {
            ClockLogger.error("Exception in then()!")
            throw e
        }
        try {
            block(value)
        } catch (e: Exception) {
            ClockLogger.error("Exception in then()!")
            throw e
        }
    }
}
