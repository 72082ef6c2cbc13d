/*
 * Tracks a global folding-mode setting. register stores the listener and attaches a
 * ContentObserver to the setting's URI through the application context. Each change re-reads the
 * value with isFolded and passes it to the listener. unregister detaches the observer and drops
 * both references. Only the latest observer is held, so register should be paired with unregister
 * before registering again.
 */
package app.util

import android.content.Context
import android.database.ContentObserver
import android.provider.Settings

@Suppress("TooGenericExceptionThrown")
class FoldingModeObserver {

    private var listener: FoldingListener? = null
    private var observer: ContentObserver? = null

    /**
     * An absent setting yields the default 1, which differs from the folded value 0, so a missing
     * value reads as unfolded.
     */
    fun isFolded(context: Context): Boolean {
        /*
        get folding mode by value from settings
         */
        return Settings.Global.getInt(
            context.applicationContext.contentResolver,
            FOLDING_MODE_SETTINGS,
            FOLDING_SCREEN_DEFAULT_VALUE
        ) == FOLDING_SCREEN_FOLDED
    }

    fun register(context: Context, listener: FoldingListener?) {
        /*
       register content observer for observe folding mode settings changed
       */
        this.listener = listener
        val resolver = context.applicationContext.contentResolver
        val uri = Settings.Global.getUriFor(FOLDING_MODE_SETTINGS)
        observer =
            object : ContentObserver(/*handler*/null) {
                override fun onChange(selfChange: Boolean) {
                    // The listener field is read at callback time, so after unregister clears it a
                    // late callback does nothing.
                    this@FoldingModeObserver.listener?.onFoldingChanged(isFolded(context))
                }
            }
        observer?.let {
            // With notifyForDescendants false, only changes to this exact URI are reported.
            resolver.registerContentObserver(uri, false, it)
        }
    }

    fun unregister(context: Context) {
        /*
        unregister folding settings observer
         */
        observer?.let {
            context.applicationContext.contentResolver.unregisterContentObserver(it)
        }
        listener = null
        observer = null
    }

    @Suppress("UNUSED")
    interface FoldingListener {
        /*
        callback it when the value of settings key(oplus_system_folding_mode) changed
         */
        fun onFoldingChanged(isFolded: Boolean)
    }

    private companion object {
        private const val FOLDING_MODE_SETTINGS = "oplus_system_folding_mode"
        private const val FOLDING_SCREEN_DEFAULT_VALUE = 1
        private const val FOLDING_SCREEN_FOLDED = 0
    }
}
