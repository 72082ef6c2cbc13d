/*
 * Starts a loader in a LifecycleOwner's lifecycleScope, on Dispatchers.IO by default, and returns
 * its Deferred paired with that owner's lifecycle. The work is cancelled when the lifecycle is
 * destroyed.
 */
package spotify

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** 异步执行动作，并在scope内获取结果 **/
fun <T> LifecycleOwner.asyncLoad(
    context: CoroutineContext = Dispatchers.IO,
    loader: () -> T
): DeferredWrapper<T> {
    // async starts right away; a result or exception from loader is kept in the Deferred until
    // someone awaits it.
    val deferred = lifecycleScope.async(context) {
        loader()
    }
    return DeferredWrapper(this.lifecycle, deferred)
}

fun <T> LifecycleOwner.asyncLoadSuspend(
    context: CoroutineContext = Dispatchers.IO,
    loader: suspend () -> T
): DeferredWrapper<T> {
    // Same as asyncLoad, but the loader may suspend.
    val deferred = lifecycleScope.async(context) {
        loader()
    }
    return DeferredWrapper(this.lifecycle, deferred)
}
