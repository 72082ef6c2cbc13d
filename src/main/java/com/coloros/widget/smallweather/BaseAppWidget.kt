/*
 * Base widget provider that turns system widget callbacks and the widget's own click broadcasts
 * into data refreshes, app launches and a spinning refresh animation. onReceive stores the latest
 * Context and then passes the intent action to handleAction, whose when-block returns false for
 * each action it handles and true otherwise. Data loads go through requestUpdate, which uses the
 * shared initialized flag on ClockWidgetManager as a gate: the first caller sets it, runs
 * updateWidgetData on a background thread and clears it 500 ms later, so calls in that window are
 * dropped. A main-looper handler steps angle and relayouts the widgets until one full turn is
 * done. Subclasses supply getWidgetClass and may override refreshData or onTimeChanged.
 */
package com.coloros.widget.smallweather

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.log.ClockLogger
import app.util.WeatherStatistics
import app.util3.AlarmSettings
import app.clockwidget.WidgetUpdateHelper
import app.retrieve.AppRetrieveUtils
import app.widget2.BaseWidgetViewHelper
import app.widget2.ClockWidgetManager
import alarm.pkgstate.PackageDisabledManager
import com.oplus.alarmclock.dialog.CalendarInfo
import com.oplus.alarmclock.dialog.ColorOsWeatherInfo
import com.oplus.alarmclock.dialog.OnePlusWeatherInfo
import com.oplus.alarmclock.dialog.WeatherServiceInfo
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseAppWidget : AppWidgetProvider() {
    /**
     * Rotation of the refresh indicator in degrees; the handler raises it by LOADING_ANGLE per
     * step and sets it back to 0 once it passes 360.
     */
    var angle: Int = 0
    /**
     * Set by onReceive; releaseResources and the handler read this field instead of a parameter,
     * so it is null until the first broadcast arrives.
     */
    var lastContext: Context? = null
        private set

    private val handler: Handler? =
        @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                ClockLogger.debugTagged(TAG, "handleMessage what=${msg.what}")
                if (MSG_LOADING_WHAT == msg.what) {
                    // From 0 the steps give 18, 36 … 360, and each of these schedules the next
                    // after 12 ms; the step after 360 gives 378, which ends the chain and resets
                    // angle to 0.
                    angle += LOADING_ANGLE
                    // Drops any queued step, so a second REFRESH_CLICK during a spin keeps a
                    // single chain running instead of two.
                    removeMessages(MSG_LOADING_WHAT)
                    if (angle <= 360) {
                        this.sendEmptyMessageDelayed(MSG_LOADING_WHAT, 12)
                    } else {
                        angle = 0
                    }
                    // Runs on every step, the last one included, so the widgets end up drawn at
                    // angle 0.
                    WidgetUpdateHelper.instance.relayoutPartialWidgets(lastContext, getWidgetClass(), angle)
                }
            }
        }
    /**
     * Concrete provider class; it picks which widget instances are checked, updated and relaid
     * out.
     */
    abstract fun getWidgetClass(): Class<*>

    /**
     * 释放资源
     */
    fun releaseResources() {
        // Cancels pending animation steps, then stops both services; clearing initialized at the
        // end lets a later requestUpdate start a new load.
        handler?.removeMessages(MSG_LOADING_WHAT)
        ClockWidgetManager.getInstance().refreshWidgetsAsync()
        ClockWidgetManager.getInstance().stopClockService(lastContext)
        ClockWidgetManager.getInstance().stopWeatherService(lastContext)
        ClockWidgetManager.getInstance().initialized = false
    }

    /**
     * 判断是否需要更新数据
     */
    fun requestUpdate(context: Context) {
        // Any call within 500 ms of the call that set the flag returns here, whether or not that
        // load has finished; onUpdate, releaseResources and OxygenWeatherSingle.refreshData clear
        // the flag sooner.
        if (ClockWidgetManager.getInstance().initialized) {
            ClockLogger.debugTagged(TAG, "updateData return update=true")
            return
        }
        ClockWidgetManager.getInstance().initialized = true
        // Each accepted call creates a new cached thread pool to run updateWidgetData off the
        // caller's thread.
        Executors.newCachedThreadPool().execute { updateWidgetData(this, context) }
        // The flag is cleared on a timer rather than when updateWidgetData finishes, so a slow
        // load can overlap the next accepted request.
        handler?.postDelayed({ resetUpdateFlag() }, 500)
    }

    /**
     * 更新数据
     */
    open fun refreshData(context: Context) {
        requestUpdate(context)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        ClockLogger.debugTagged(TAG, "onAppWidgetOptionsChanged:${newOptions.getInt("appWidgetMaxHeight")}")
        // goAsync keeps the broadcast alive after this method returns; finish in the finally block
        // releases it on success and on error.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                refreshData(context)
            } catch (e: Exception) {
                ClockLogger.errorTagged(TAG, "onAppWidgetOptionsChanged async error:${e.message}")
            } finally {
                pendingResult.finish()
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        ClockLogger.debugTagged(TAG, "onDeleted")
        ClockWidgetManager.getInstance().apply {
            checkWidget(getWidgetClass(), context)
            refreshWidgets(context)
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        ClockLogger.debugTagged(TAG, "onDisabled")
        releaseResources()
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        ClockLogger.debugTagged(TAG, "onEnabled")
        requestUpdate(context)
        ClockWidgetManager.getInstance().apply {
            refreshWidgetsAsync()
            context.let {
                notifyWidgetState(it, false)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Set before super.onReceive dispatches to onDisabled and the other callbacks, because
        // releaseResources reads lastContext.
        lastContext = context
        ClockLogger.debugTagged(TAG, "onReceive action=${intent.action}  class:${getWidgetClass()}")
        super.onReceive(context, intent)
        // Every non-null action reaches handleAction, including standard widget actions that super
        // has already dispatched; those match no branch and give true.
        intent.action?.let {
            handleAction(context, it, intent)
        }
    }

    /**
     * 处理广播
     */
    fun handleAction(context: Context, action: String, intent: Intent?): Boolean {
        // An empty action gives the same result as an unmatched one.
        if (TextUtils.isEmpty(action)) return true
        WeatherStatistics.init(lastContext)
        when (action) {
            Intent.ACTION_LOCALE_CHANGED -> {
                // The rebuild runs on the IO dispatcher without goAsync, so this method returns
                // before it finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    WidgetUpdateHelper.instance.updateWidget(context, getWidgetClass())
                }
                return false
            }

            Intent.ACTION_TIME_CHANGED -> {
                onTimeChanged(context)
                return false
            }

            Intent.ACTION_TIMEZONE_CHANGED,
            "com.oplus.widget.smallweather.ACTION_LUNAR_CHANGED" -> {
                // Time zone and lunar changes reload data first and then let the subclass redraw
                // the time; a plain time change only does the redraw.
                requestUpdate(context)
                onTimeChanged(context)
                return false
            }

            "com.oplus.widget.smallweather.TIME_CLICK" -> {
                ClockWidgetManager.getInstance().startAppByIntent(context, "com.oplus.alarmclock.AlarmClock", null, null)
                WeatherStatistics.trackClickTimeInfo()
                return false
            }

            "com.oplus.widget.smallweather.CALENDAR_CLICK" -> {
                val weatherServiceInfo = CalendarInfo()
                // When showIfDisabled returns true, the calendar is not launched and the click is
                // not tracked.
                if (!PackageDisabledManager.showIfDisabled(context, weatherServiceInfo)) {
                    val extras: HashMap<String, Any> = HashMap()
                    extras["calendar_enter_type"] = 1
                    ClockWidgetManager.getInstance().startAppByIntent(
                        context, Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR, extras,
                    )
                    WeatherStatistics.trackClickDateInfo()
                }
                return false
            }

            "com.oplus.widget.smallweather.WEATHER_CLICK" -> {
                // A null intent, a missing extra and an extra that cannot be read all count as not
                // resident.
                val isResident =
                    try {
                        intent?.getBooleanExtra("is_resident", false) ?: false
                    } catch (e: Throwable) {
                        false
                    }
                val weatherServiceInfo = ColorOsWeatherInfo()
                val onePlusWeatherInfo = OnePlusWeatherInfo()
                // Checks run in this order: disabled system weather package, then disabled OnePlus
                // weather package, each shown only for non-resident clicks; then a removable
                // weather app opens the retrieve screen; otherwise the weather app is launched and
                // the click tracked.
                if (!isResident && PackageDisabledManager.isPackageDisabled(context, weatherServiceInfo)) {
                    PackageDisabledManager.showTransparentDialog(context, weatherServiceInfo)
                } else if (!isResident && PackageDisabledManager.isPackageDisabled(context, onePlusWeatherInfo)) {
                    PackageDisabledManager.showTransparentDialog(context, onePlusWeatherInfo)
                } else if (AppRetrieveUtils.isWeatherAppRemovable(context)) {
                    AppRetrieveUtils.startRetrieveActivity(context, isResident)
                } else {
                    ClockWidgetManager.getInstance().startWeatherAppByIntent(
                        context,
                        "com.oplus.action.oplusWeather",
                        null,
                        isResident,
                    )
                    WeatherStatistics.trackClickWeatherInfo()
                }
                return false
            }

            "com.oplus.widget.smallweather.REFRESH_CLICK" -> {
                val weatherServiceInfo = WeatherServiceInfo()
                if (!PackageDisabledManager.showIfDisabled(context, weatherServiceInfo)) {
                    // Starts the spin, which runs its fixed sequence of steps no matter when the
                    // weather data arrives.
                    handler?.sendEmptyMessage(MSG_LOADING_WHAT)
                    if (AlarmSettings.isHealthAppExcluded(context)) {
                        ClockWidgetManager.getInstance().refreshWeather(false, true)
                    } else {
                        BaseWidgetViewHelper.getInstance().getWeatherServiceStatus(context)
                    }
                    WeatherStatistics.trackClickRefreshButton()
                }
                return false
            }

            "com.oplus.widget.smallweather.RESIDENT_CITY_CLICK" -> {
                ClockWidgetManager.getInstance().startSettingsAddCity(context)
                return false
            }
        }
        // Reached only by non-empty actions that match no branch.
        return true
    }

    /**
     * Does nothing by default; called on time, time zone and lunar changes.
     */
    open fun onTimeChanged(context: Context) {
        // 由具体widget实现
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        ClockLogger.debugTagged(TAG, "onUpdate")
        ClockWidgetManager.getInstance().apply {
            // Clears the gate before requesting, so a system onUpdate starts a load even inside
            // another call's 500 ms window.
            initialized = false
            requestUpdate(context)
        }
    }

    companion object {
        private const val TAG = "BaseAppWidget"
        private const val MSG_LOADING_WHAT = 2
        /**
         * 18 degrees per step, so 20 steps make a full turn.
         */
        private const val LOADING_ANGLE = 360 / 20
        /**
         * 更新数据
         */
        private fun updateWidgetData(
            widget: BaseAppWidget,
            context: Context,
        ) {
            // Runs on the pool thread: checks this class's instances, asks for a local data
            // update, starts the clock service when the overall theme is on or the weather service
            // otherwise, then asks for a weather update.
            ClockWidgetManager.getInstance().checkWidget(widget.getWidgetClass(), context)
            ClockWidgetManager.getInstance().updateLocalDataAsync(true)
            if (ClockWidgetManager.getInstance().isOverallThemeEnabled()) ClockWidgetManager.startClockService(
                context,
                true,
            ) else ClockWidgetManager.startWeatherService(
                context,
                true,
                false,
            )
            ClockWidgetManager.getInstance().updateWeatherAsync(false)
        }

        /**
         * Only clears the gate; a load that is already running keeps going.
         */
        fun resetUpdateFlag() {
            ClockWidgetManager.getInstance().initialized = false
            ClockLogger.debugTagged(TAG, "updateData return update=false")
        }
    }
}
