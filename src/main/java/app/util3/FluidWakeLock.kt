/*
 * Holds a partial wake lock while the keyguard reports AOD UI and drops it when AOD ends.
 * registerAod attaches a listener to KeyguardStyleManager. Each callback then either acquires or
 * releases through methods that synchronize on this instance, so only one lock object is stored at
 * a time. The Context is held weakly; release and unregisterAod clear it, and after that
 * acquireWakeLock creates no new lock.
 */
package app.util3

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager
import app.keyguard.AodUiCallback
import app.keyguard.KeyguardStyleManager
import app.log.ClockLogger
import java.lang.ref.WeakReference

/**
 * 随AOD界面状态持有或释放的PARTIAL WakeLock，[tag] 作为WakeLock标签。
 */
open class FluidWakeLock(private val tag: String, context: Context) {

    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Held weakly so this helper does not keep the Context alive; each path that needs it reads it
     * again and stops on null.
     */
    private val contextRef = WeakReference(context)

    /**
     * Saved by registerAod so that unregisterAod can remove the listener from the same manager.
     */
    private var styleManager: KeyguardStyleManager? = null

    /**
     * Kept as one instance so that the object removed in unregisterAod is the one that was added.
     */
    private val aodListener = AodUiCallback {
        onAodUiStateChanged(it)
    }

    private fun getContext(): Context? = contextRef.get()



    private fun onAodUiStateChanged(isAOD: Boolean) {
        ClockLogger.errorTagged("FluidWakeLockUtils", "onAODUiStateChanged:$isAOD")

        if (isAOD) {
            acquireWakeLock()
        } else {
            releaseWakeLockOnly()
        }

    }

    @SuppressLint("InvalidWakeLockTag")
    fun acquireWakeLock() {
        ClockLogger.debugTagged("FluidWakeLockUtils", "createPartialWakeLock  ")
        // Shares the monitor on this with releaseWakeLockInternal; the nested call below re-enters
        // the same monitor, which Kotlin synchronized permits.
        synchronized(this) {
            val safeContext = getContext()
            if (safeContext == null) {
                ClockLogger.debugTagged("FluidWakeLockUtils", "createPartialWakeLock skip: context cleared")
                return
            }
            wakeLock?.let {
                if (it.isHeld) {
                    ClockLogger.debugTagged("FluidWakeLockUtils", "createPartialWakeLock skip: already held")
                    return
                }
            }
            // Clears a stored lock that is no longer held before creating a new one, so at most
            // one lock is tracked.
            releaseWakeLockInternal()
            runCatching {
                val pm = safeContext.getSystemService(Context.POWER_SERVICE) as? PowerManager
                ClockLogger.debugTagged("FluidWakeLockUtils", "createPartialWakeLock safeContext ok pm:${pm == null} ")
                pm?.let {
                    val newWakeLock = it.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        tag,
                    )
                    // Acquired with no timeout, so it stays held until a release path runs. The
                    // field is set only after acquire returns.
                    newWakeLock.acquire()
                    wakeLock = newWakeLock
                    ClockLogger.debugTagged("FluidWakeLockUtils", "Hold the WakeLock")
                }
            }.onFailure {
                ClockLogger.errorTagged("FluidWakeLockUtils", "createPartialWakeLock onFailure $it")
            }

        }
    }

    fun registerAod(context: Context) {
        // Works from the weakly held context and does nothing once that context has been cleared.
        val c = getContext() ?: return
        runCatching {
            styleManager  = KeyguardStyleManager.getInstance(c)
            styleManager?.addAodListener(aodListener)
            ClockLogger.debugTagged("FluidWakeLockUtils", "registerPanoramicAOD ")
        }.onFailure {
            ClockLogger.errorTagged("FluidWakeLockUtils", "registerPanoramicAOD onFailure $it")
        }

    }

    fun release() {
        ClockLogger.debugTagged("FluidWakeLockUtils", "releasePartialWakeLock  ")
        releaseWakeLockInternal()
        // Clearing the context stops later AOD callbacks from acquiring, but the listener stays
        // registered; unregisterAod also removes it.
        contextRef.clear()
    }

    fun releaseWakeLockOnly() {
        ClockLogger.debugTagged("FluidWakeLockUtils", "releasePartialWakeLockOnly  ")
        releaseWakeLockInternal()
    }

    private fun releaseWakeLockInternal() {
        synchronized(this) {
            val lock = wakeLock ?: return
            // The field is nulled before release, so a failing release still leaves no stale lock
            // behind. The isHeld check skips releasing a lock that is no longer held.
            wakeLock = null
            runCatching {
                if (lock.isHeld) {
                    lock.release()
                    ClockLogger.errorTagged("FluidWakeLockUtils", "releaseWakeLockInternal")
                }
            }.onFailure {
                ClockLogger.errorTagged("FluidWakeLockUtils", "releaseWakeLockInternal onFailure $it")
            }
        }
    }

    fun unregisterAod() {
        runCatching {
            styleManager?.removeAodListener(aodListener)
            ClockLogger.debugTagged("FluidWakeLockUtils", "unRegisterPanoramicAOD oplusKeyguardStyleManager：${styleManager==null} ")
        }.onFailure {
            ClockLogger.errorTagged("FluidWakeLockUtils", "unRegisterPanoramicAOD onFailure $it")
        }
        releaseWakeLockInternal()
        contextRef.clear()
    }


}
