/*
 * Sends weather widget click events to OplusTrack. init must run first with a non-null context, or
 * onEvent logs a warning and drops the event. Only the first non-null init is kept, and it holds
 * the application context weakly. Each track method sends an empty map with isLogin true.
 */
package app.util

import android.content.Context
import app.log.ClockLogger
import com.oplus.statistics.OplusTrack
import java.lang.ref.WeakReference

object WeatherStatistics {

    /**
     * Holds the application context rather than the caller's, and only weakly, so a cleared
     * reference also makes onEvent drop events.
     */
    private var contextRef: WeakReference<Context?>? = null

    @JvmStatic
    fun onEvent(
        eventID: String,
        map: MutableMap<String, String>,
        isLowPower: Boolean,
        isLogin: Boolean
    ) {
        val context = contextRef?.get()
        if (context == null) {
            ClockLogger.warnTagged("SmallWeatherWidgetStatistics", "onEvent. The mContext is null!")
            return
        }
        // isLogin selects one of two tracking ids; every track method here passes true.
        val logTag = if (isLogin) "200752" else "200751"
        OplusTrack.onCommon(context, logTag, eventID, map)
    }

    @JvmStatic
    fun init(context: Context?) {
        if (contextRef == null && context != null) {
            contextRef = WeakReference(context.applicationContext)
        }
    }

    @JvmStatic
    fun trackClickDateInfo() {
        onEvent(
            "event_click_date_info", HashMap<String, String>(), false, true
        )
    }

    @JvmStatic
    fun trackClickRefreshButton() {
        onEvent(
            "event_click_refresh_img_btn", HashMap<String, String>(), false, true
        )
    }

    @JvmStatic
    fun trackClickTimeInfo() {
        onEvent(
            "event_click_time_info", HashMap<String, String>(), false, true
        )
    }

    @JvmStatic
    fun trackClickWeatherInfo() {
        onEvent(
            "event_click_weather_info", HashMap<String, String>(), false, true
        )
    }
}
