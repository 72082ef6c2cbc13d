/*
 * Adapts loosely typed arguments to the platform back-invocation dispatcher API, which needs API
 * 33 (TIRAMISU). fromRunnable wraps a Runnable as an OnBackInvokedCallback. registerCallback and
 * unregisterCallback take Any? values. They narrow the dispatcher by a type check, and narrow the
 * callback through BackInvokedCallbacks.toBackInvokedCallback only when
 * BackInvokedSupport.isBackCallback accepts it.
 */
package app.cydeno

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import alarm.ui.BackInvokedCallbacks
import kotlin.jvm.JvmStatic

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object BackInvokeCompat {

    @JvmStatic
    @DoNotInline
    fun fromRunnable(runnable: Runnable): OnBackInvokedCallback {
        return OnBackInvokedCallback {
            runnable.run()
        }
    }

    @JvmStatic
    @DoNotInline
    fun registerCallback(
        dispatcher: Any?, priority: Int,
        callback: Any?
    ) {
        val dispatcher =
            if (dispatcher is OnBackInvokedDispatcher) dispatcher else null
        val callback =
            if (BackInvokedSupport.isBackCallback(callback)) BackInvokedCallbacks.toBackInvokedCallback(
                callback
            ) else null
        // If either argument fails its check, the call returns without doing anything, so a null
        // or mistyped argument is silently ignored rather than throwing.
        if (callback == null || dispatcher == null) {
            return
        }
        dispatcher.registerOnBackInvokedCallback(priority, callback)
    }

    @JvmStatic
    @DoNotInline
    fun unregisterCallback(dispatcher: Any?, callback: Any?) {
        val dispatcher =
            if (dispatcher is OnBackInvokedDispatcher) dispatcher else null
        val callback =
            if (BackInvokedSupport.isBackCallback(callback)) BackInvokedCallbacks.toBackInvokedCallback(
                callback
            ) else null
        if (callback == null || dispatcher == null) {
            return
        }
        dispatcher.unregisterOnBackInvokedCallback(callback)
    }
}
