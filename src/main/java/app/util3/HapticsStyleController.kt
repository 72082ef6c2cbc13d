/*
 * Reads two haptic settings from Settings.System: a stepless intensity scaled to a Float and a
 * style value kept as an Int. It notifies listeners when either setting changes. registerObservers
 * pairs each listener with a ContentObserver, stores the observer in the matching map and
 * registers it for the setting's URI. unregisterObservers looks up the same observers, unregisters
 * them and drops them from the maps. Both calls do nothing unless every argument is non-null and
 * AlarmSettings.isVibrationAlarmSupported returns true.
 */
package app.util3

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings
import app.log.ClockLogger
import java.lang.ref.WeakReference
import java.util.HashMap

object HapticsStyleController {

    private const val TAG = "HapticsStyleController"

    /**
     * Keyed by listener so unregisterObservers can find the observer that was registered for it;
     * the maps hold listeners strongly until they are removed there.
     */
    val styleObservers = HashMap<OnTactileStyleChangeListener, TactileStyleObserver>()
    val steplessObservers = HashMap<OnTactileSteplessChangeListener, TactileSteplessObserver>()

    interface OnTactileSteplessChangeListener {
        fun onSteplessChanged(value: Float)
    }

    interface OnTactileStyleChangeListener {
        fun onStyleChanged(value: Int)
    }

    class TactileSteplessObserver(
        handler: Handler,
        context: Context,
        listener: OnTactileSteplessChangeListener
    ) : ContentObserver(handler) {
        /**
         * Weak references keep the observer from holding the context or listener alive; a cleared
         * listener makes onChange do nothing.
         */
        private var contextRef: WeakReference<Context>? = null // 包装上下文的弱引用
        private var listenerRef: WeakReference<OnTactileSteplessChangeListener>? = null

        init {
            contextRef = WeakReference(context)
            listenerRef = WeakReference(listener)
        }

        /**
         * Rereads the setting instead of using the change URI. If the context was collected,
         * ref.get() is null and getSteplessIntensity returns 0.8333333f, so a listener that is
         * still alive receives that fallback.
         */
        override fun onChange(selfChange: Boolean) {
            val intensity = contextRef?.let { ref ->
                getSteplessIntensity(ref.get())
            }
            ClockLogger.debugTagged(TAG, "---onChange---: $intensity")
            intensity?.let { value ->
                listenerRef?.get()?.onSteplessChanged(value)
            }
        }

    }

    class TactileStyleObserver(
        handler: Handler,
        context: Context,
        listener: OnTactileStyleChangeListener
    ) : ContentObserver(handler) {
        private var contextRef: WeakReference<Context>? = null // 包装上下文的弱引用
        private var listenerRef: WeakReference<OnTactileStyleChangeListener>? = null

        init {
            contextRef = WeakReference(context)
            listenerRef = WeakReference(listener)
        }

        /**
         * Same flow as the stepless observer; a collected context yields style 0.
         */
        override fun onChange(selfChange: Boolean) {
            val intensity = contextRef?.let { ref ->
                getStyleIntensity(ref.get())
            }
            ClockLogger.debugTagged(TAG, "---onChange---: $intensity")
            intensity?.let { value ->
                listenerRef?.get()?.onStyleChanged(value)
            }
        }

    }

    /**
     * Divides the stored value by 2400. The 2000 default gives 0.8333333f, the same value returned
     * for a null context or any thrown error, and a stored 1200 gives 0.5. Nothing bounds the
     * result, so a value above 2400 gives more than 1.
     */
    @JvmStatic
    fun getSteplessIntensity(context: Context?): Float {
        return try {
            context?.let {
                val settingValue = Settings.System.getInt(
                    it.contentResolver,
                    "touch_stepless_vibration_intensity",
                    2000
                )
                settingValue.toFloat() / 2400f
            } ?: 0.8333333f
        } catch (e: Throwable) {
            ClockLogger.debugTagged(TAG, "getTactileStepless error" + e.message)
            0.8333333f
        }
    }

    /**
     * Returns the raw stored style value; a missing setting, a null context and any Throwable all
     * give 0.
     */
    @JvmStatic
    fun getStyleIntensity(context: Context?): Int {
        return try {
            context?.let {
                Settings.System.getInt(
                    it.contentResolver,
                    "touch_style_vibration_intensity",
                    0
                )
            } ?: 0
        } catch (e: Throwable) {
            ClockLogger.debugTagged(TAG, "getTactileStyle error" + e.message)
            0
        }
    }

    /**
     * Handler() binds each new observer to the calling thread's Looper, so onChange runs on that
     * thread and the calling thread must have a Looper.
     */
    @JvmStatic
    fun registerObservers(
        context: Context?,
        steplessChangeListener: OnTactileSteplessChangeListener?,
        styleChangeListener: OnTactileStyleChangeListener?
    ) {
        if (context == null || steplessChangeListener == null || styleChangeListener == null
            || !AlarmSettings.isVibrationAlarmSupported(context)
        ) {
            ClockLogger.debugTagged(TAG, "registerContentObserver error")
            return
        }
        // An observer already stored for this listener is reused, not replaced.
        if (!steplessObservers.contains(steplessChangeListener)) {
            steplessObservers[steplessChangeListener] =
                TactileSteplessObserver(Handler(), context, steplessChangeListener)
        }
        if (!styleObservers.contains(styleChangeListener)) {
            styleObservers[styleChangeListener] =
                TactileStyleObserver(Handler(), context, styleChangeListener)
        }
        // notifyForDescendants is true, so changes under the setting URI also fire.
        steplessObservers[steplessChangeListener]?.let {
            context.contentResolver.registerContentObserver(
                Settings.System.getUriFor("touch_stepless_vibration_intensity"),
                true, it
            )
        }
        styleObservers[styleChangeListener]?.let {
            context.contentResolver.registerContentObserver(
                Settings.System.getUriFor("touch_style_vibration_intensity"),
                true, it
            )
        }
    }

    @JvmStatic
    fun unregisterObservers(
        context: Context?,
        steplessChangeListener: OnTactileSteplessChangeListener?,
        styleChangeListener: OnTactileStyleChangeListener?
    ) {
        if (context == null || steplessChangeListener == null || styleChangeListener == null
            || !AlarmSettings.isVibrationAlarmSupported(context)
        ) {
            ClockLogger.debugTagged(TAG, "unregisterContentObserver error")
            return
        }
        // The remove calls run even when the lookup finds nothing, so these listeners leave the
        // maps either way.
        steplessObservers[steplessChangeListener]?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        steplessObservers.remove(steplessChangeListener)
        styleObservers[styleChangeListener]?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        styleObservers.remove(styleChangeListener)
    }
}
