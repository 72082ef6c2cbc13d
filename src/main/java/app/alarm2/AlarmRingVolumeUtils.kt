/*
 * Turns releases of the volume-up, volume-down and camera keys into a stop-ringing action for an
 * alarm or a timer. register picks one of three hookups. If keyEventVersion is -1, a single
 * InputCallback goes to the service fetched through ServiceManagerNative. Otherwise a new observer
 * goes to OplusKeyEventManager on Android 11 or later, or to ColorKeyEventManager before that.
 * Every route applies the same key filter, and the shared alarmAlertMode flag decides what a key
 * release stops. unregister works out the route again from the same checks, so it undoes the
 * hookup that register made on the same device.
 */
package app.alarm2

import android.content.Context
import android.content.Intent
import android.os.ColorKeyEventManager
import android.os.OplusKeyEventManager
import android.view.InputEvent
import android.view.KeyEvent
import app.compat.IntentCompat
import app.log.ClockLogger
import com.heytap.addon.os.IOplusExInputCallBack
import com.heytap.addon.os.IOplusExService
import com.heytap.addon.os.OplusExManager
import com.oplus.alarmclock.timer.TimerAlertReceiver
import com.oplus.alarmclock.timer.TimerKlaxon
import com.oplus.compat.os.ServiceManagerNative
import java.lang.ref.WeakReference
import utils.DeviceUtils

object AlarmRingVolumeUtils {
    /**
     * Each register call overwrites this flag, and it is read when a key arrives, so the latest
     * registration decides between alarm and timer for every callback and observer still
     * registered.
     */
    private var alarmAlertMode = false
    private var inputCallback: InputCallback? = null
    /**
     * Fetched again on every register call and reused by unregister; both uses go through a safe
     * call.
     */
    private var service: IOplusExService? = null
    /**
     * Each register call on the new path adds one observer here. Two register calls without an
     * unregister between them leave two observers registered until unregisterNewObservers walks
     * and empties the list.
     */
    private val oplusObservers: MutableList<OplusKeyObserver> = ArrayList<OplusKeyObserver>()
    private val colorObservers: MutableList<ColorKeyObserver> = ArrayList<ColorKeyObserver>()

    /**
     * Only ACTION_UP counts, so one press acts once rather than on both down and up. The event is
     * dropped if the context has been collected. In timer mode the broadcast is pointed by class
     * name at TimerAlertReceiver in the app's own package and carries the background-receiver
     * flag. TimerKlaxon is then stopped directly.
     */
    @JvmStatic
    private fun handleKeyEvent(context: WeakReference<Context>?, keyEvent: KeyEvent) {
        ClockLogger.debugTagged(
            "AlarmRingVolumeUtils",
            "ClockKeyEventCallBack onKeyEvent, keyCode: " + keyEvent.keyCode + ", action: " + keyEvent.action
        )
        val target = context?.get()

        if (target != null) {
            if ((keyEvent.keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyEvent.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyEvent.keyCode == KeyEvent.KEYCODE_CAMERA) && keyEvent.action == KeyEvent.ACTION_UP
            ) {
                if (alarmAlertMode) {
                    target.sendBroadcast(Intent("oplus.intent.action.AlarmAlert.STOPRING"))
                } else {
                    val intent = Intent("oplus.intent.action.STOP_TIMER_RING_BY_VOLUME_KEY")
                    intent.setClassName(target.packageName, TimerAlertReceiver::class.java.name)
                    intent.addFlags(IntentCompat.getReceiverIncludeBackgroundFlag())
                    target.sendBroadcast(intent)
                    target.stopService(Intent(target, TimerKlaxon::class.java))
                }
            }
        }
    }

    /**
     * Read from OplusKeyEventManager on Android 11 or later and from ColorKeyEventManager
     * otherwise. Any Throwable from those calls gives 0, which register and unregister treat like
     * every other value except -1, sending them down the observer path.
     */
    @JvmStatic
    private val keyEventVersion: Int
        get() {
            return try {
                if (DeviceUtils.isAndroid11OrLater()) {
                    OplusKeyEventManager.getInstance().version
                } else {
                    ColorKeyEventManager.getInstance().version
                }
            } catch (throwable: Throwable) {
                0
            }
        }

    /**
     * The mode is stored first, so it holds even if getting the service or registering then
     * throws. Every error is caught and only logged.
     */
    @JvmStatic
    fun register(context: Context, isAlarmAlert: Boolean) {
        try {
            alarmAlertMode = isAlarmAlert
            service = IOplusExService.Stub.asInterface(
                ServiceManagerNative.getService(
                    OplusExManager.SERVICE_NAME
                )
            )
            // Version -1: fall back to the legacy input callback
            if (keyEventVersion == -1) {
                ClockLogger.infoTagged(
                    "AlarmRingVolumeUtils",
                    "registerKeyEvent ColorKeyEventManager.VERSION is -1 , key event use old logic"
                )
                // The callback is created once and reused, so unregister removes the same instance
                // that was registered. It keeps the context from the first call after unregister.
                if (inputCallback == null) {
                    inputCallback = InputCallback(context)
                }
                val iOplusExService = service
                iOplusExService?.registerInputEvent(inputCallback)
            } else {
                registerNewObservers(context)
            }
        } catch (throwable: Throwable) {
            ClockLogger.errorTagged("AlarmRingVolumeUtils", "registerKeyEvent error : ")
        }
    }

    /**
     * Builds a fresh observer on each call and adds it to the list before registering, so
     * unregister still reaches it whatever result the manager returns. That result is only logged,
     * and the same 134 argument is passed on both API levels.
     */
    @JvmStatic
    private fun registerNewObservers(context: Context) {
        ClockLogger.infoTagged(
            "AlarmRingVolumeUtils",
            "registerKeyEvent ColorKeyEventManager.VERSION is not -1 , key event use new logic"
        )
        if (DeviceUtils.isAndroid11OrLater()) {
            val oplusKeyObserver = OplusKeyObserver(context)
            oplusObservers.add(oplusKeyObserver)
            val result = OplusKeyEventManager.getInstance()
                .registerKeyEventObserver(
                    context,
                    oplusKeyObserver,
                    134
                )
            ClockLogger.debugTagged(
                "AlarmRingVolumeUtils",
                "registerKeyEvent register file b2b $result"
            )
        } else {
            val colorKeyObserver = ColorKeyObserver(context)
            colorObservers.add(colorKeyObserver)
            val result = ColorKeyEventManager.getInstance()
                .registerKeyEventObserver(
                    context,
                    colorKeyObserver,
                    134
                )
            ClockLogger.debugTagged(
                "AlarmRingVolumeUtils",
                "registerKeyEvent register file b2b $result"
            )
        }
    }

    /**
     * Recomputes keyEventVersion rather than remembering which path register took. Any Throwable
     * is caught without logging.
     */
    @JvmStatic
    fun unregister(context: Context) {
        try {
            if (keyEventVersion == -1) {
                ClockLogger.infoTagged(
                    "AlarmRingVolumeUtils",
                    "unregisterKeyEvent ColorKeyEventManager.VERSION is -1 , key event use old logic"
                )
                // Guarded so that an unregister with no earlier legacy register, or a second
                // unregister, makes no service call. Clearing the field makes the next register
                // build a callback from its own context.
                if (inputCallback != null) {
                    val iOplusExService = service
                    iOplusExService?.unregisterInputEvent(inputCallback)
                    inputCallback = null
                }
            } else {
                unregisterNewObservers(context)
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Walks only the list for the current API level. Each observer is unregistered with the
     * context passed here, not the one it was registered with, and the list is emptied whatever
     * the results.
     */
    @JvmStatic
    private fun unregisterNewObservers(context: Context) {
        ClockLogger.infoTagged(
            "AlarmRingVolumeUtils",
            "unregisterKeyEvent ColorKeyEventManager.VERSION is not -1 , key event use new logic"
        )
        if (DeviceUtils.isAndroid11OrLater()) {
            for (oplusKeyObserver in oplusObservers) {
                val result = OplusKeyEventManager.getInstance()
                    .unregisterKeyEventObserver(context, oplusKeyObserver)
                ClockLogger.debugTagged(
                    "AlarmRingVolumeUtils",
                    "unregisterKeyEvent unregister clear b2b $result"
                )
            }
            oplusObservers.clear()
        } else {
            for (colorKeyObserver in colorObservers) {
                val result = ColorKeyEventManager.getInstance()
                    .unregisterKeyEventObserver(context, colorKeyObserver)
                ClockLogger.debugTagged(
                    "AlarmRingVolumeUtils",
                    "unregisterKeyEvent unregister clear b2b $result"
                )
            }
            colorObservers.clear()
        }
    }

    /**
     * Holds the context weakly so a registered observer does not keep it from being collected; all
     * key handling goes through handleKeyEvent.
     */
    class OplusKeyObserver(view: Context) : OplusKeyEventManager.OnKeyEventObserver {
        private val contextRef: WeakReference<Context> = WeakReference<Context>(view)

        override fun onKeyEvent(event: KeyEvent) {
            handleKeyEvent(contextRef, event)
        }
    }

    /**
     * Same role as OplusKeyObserver, for the manager used before Android 11.
     */
    class ColorKeyObserver(contxt: Context) : ColorKeyEventManager.OnKeyEventObserver {
        private val contextRef: WeakReference<Context> = WeakReference<Context>(contxt)

        override fun onKeyEvent(event: KeyEvent) {
            handleKeyEvent(contextRef, event)
        }
    }

    /**
     * Binder callback for the legacy service path. It applies handleKeyEvent's filter inline and
     * also ignores input events that are not KeyEvents, such as motion events.
     */
    class InputCallback(context: Context) : IOplusExInputCallBack.Stub() {
        private val contextRef: WeakReference<Context> = WeakReference<Context>(context)

        override fun onInputEvent(event: InputEvent) {
            val context: Context? = contextRef.get()

            if (context != null && event is KeyEvent) {
                if ((event.keyCode == KeyEvent.KEYCODE_VOLUME_UP || event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || event.keyCode == KeyEvent.KEYCODE_CAMERA) && event.action == KeyEvent.ACTION_UP
                ) {
                    if (alarmAlertMode) {
                        context.sendBroadcast(Intent("oplus.intent.action.AlarmAlert.STOPRING"))
                    } else {
                        val intent = Intent("oplus.intent.action.STOP_TIMER_RING_BY_VOLUME_KEY")
                        intent.setClassName(context.packageName, TimerAlertReceiver::class.java.name)
                        intent.addFlags(IntentCompat.getReceiverIncludeBackgroundFlag())
                        context.sendBroadcast(intent)
                        context.stopService(Intent(context, TimerKlaxon::class.java))
                    }
                }
            }
        }
    }
}
