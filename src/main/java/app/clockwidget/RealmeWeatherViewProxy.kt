/*
 * Builds the RemoteViews for the date-and-weather widget whose clicks go to the RealmeWeather
 * receiver. getRemoteViews inflates the small layout, then sets the date format, attaches the
 * click broadcasts, fills the temperature text from the shared ClockWidgetManager and colors the
 * text, icon and divider. The color type is set on that manager before its text color is read and
 * applied. getViewType returns 0, so WidgetUpdateHelper gives every instance the same views and
 * never splits them by height.
 */
package app.clockwidget

import utils.DeviceUtils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.VisibleForTesting
import app.util.CommonUtil
import com.coloros.widget.smallweather.RealmeWeather
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.widget2.ClockWidgetManager
import app.widget2.ClockWidgetUtils
import app.widget2.HdrManager
import app.log.ClockLogger
import java.util.Locale

/**
 * 日期天气小组件视图代理实现类
 *
 */
class RealmeWeatherViewProxy(private val context: Context) : RemoteViewsFactory {
    /**
     * Every click intent built in bindClickIntents is addressed to this receiver class.
     */
    companion object {
        private val widgetClass: Class<RealmeWeather> = RealmeWeather::class.java
    }

    /**
     * 0 means no height threshold: updateWidget only splits widget ids when the view type is
     * positive, so all instances are relaid out together with resize false.
     */
    override fun getViewType(): Int {
        return 0
    }

    /**
     * Each call builds a new RemoteViews on the small layout, so callers always start from a fresh
     * action list.
     */
    override fun getSmallRemoteViews(): RemoteViews {
        return RemoteViews(context.packageName, LayoutIds.date_weather_widget_view_small)
    }

    /** {@inheritDoc}  */
    override fun getRemoteViews(resize: Boolean): RemoteViews {
        // The resize flag is not read; the small layout is used for every widget size.
        ClockLogger.debugTagged("ClockWidget.RPlusWeather", "relayoutWidget")
        val clockWidgetManager = ClockWidgetManager.getInstance()
        val views = getSmallRemoteViews()
        views?.let{
            //更新日期
            updateDate(views, ViewIds.calendar)
            //更新点击事件
            bindClickIntents(views)
            //更新本地信息
            val localWeatherInfo = clockWidgetManager.getTemperature()
            ClockLogger.debugTagged("ClockWidget.RPlusWeather", "relayoutWidget localWeatherInfo = $localWeatherInfo")
            // A null or empty temperature leaves the text unset, yet the view is still made
            // visible below.
            if (!TextUtils.isEmpty(localWeatherInfo)) {
                views.setTextViewText(ViewIds.local_weather_info_txt, localWeatherInfo)
            }
            //更新view隐藏/展示
            views.setViewVisibility(ViewIds.iv_weather_type, View.VISIBLE)
            views.setViewVisibility(ViewIds.local_weather_info_txt, View.VISIBLE)
            views.setViewVisibility(ViewIds.divider_line, View.VISIBLE)
            // 7 为该小组件对应的颜色类型
            clockWidgetManager.updateColorsForType(7)

            applyTextColor(views, clockWidgetManager.getTextColor())
        }
        return views
    }

    /**
     * 更新所有text的颜色
     *
     * @param remoteViews view
     * @param textColor   颜色
     */
    @VisibleForTesting
    fun applyTextColor(remoteViews: RemoteViews, textColor: Int) {
        // Plain colors are set first, so if the HDR step is skipped, gets a null packed color or
        // throws, the widget still shows the normal text color.
        ClockLogger.debugTagged("ClockWidget.RPlusWeather", "updateAllChildTextViewColor color = $textColor")
        val clockWidgetManager = ClockWidgetManager.getInstance()
        remoteViews.setTextColor(ViewIds.calendar, textColor)
        remoteViews.setTextColor(ViewIds.local_weather_info_txt, textColor)

        if (clockWidgetManager.shouldRefresh(false)) {
            runCatching {
                // The color is scaled by 1.2 and then sent through the vendor RemoteViews wrapper
                // as a long, overwriting the plain color on the same two views.
                val highlightColor = HdrManager.packScaledColor(textColor, 1.2f)
                if (highlightColor != null) {
                    val color = highlightColor.toLong()
                    com.oplus.wrapper.widget.RemoteViews.setTextColor(remoteViews, ViewIds.calendar, color)
                    com.oplus.wrapper.widget.RemoteViews.setTextColor(remoteViews, ViewIds.local_weather_info_txt, color)
                }
            }.onFailure { e ->
                ClockLogger.errorWithThrowable("ClockWidget.RPlusWeather", "updateTextViewHDRColor failed, using normal color", e)
            }
        }

        // A resource id of 0 means there is no weather icon, so the image view keeps whatever it
        // showed before.
        val weatherIconResId = clockWidgetManager.getWeatherIcon()
        if (weatherIconResId != 0) {
            remoteViews.setImageViewBitmap(ViewIds.iv_weather_type,
                    ClockWidgetUtils.createVectorBitmap(context, weatherIconResId, textColor, clockWidgetManager.shouldRefresh(false)))
        }

        // A null divider bitmap leaves the divider image unchanged.
        if (clockWidgetManager.isRealmeWidgetShown()) {
            val bitmap = clockWidgetManager.createDividerBitmap()
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(ViewIds.divider_line, bitmap)
            }
        }
    }

    /**
     * 更新日期
     *
     * @param remoteViews RemoteViews
     * @param viewId      日期的id
     */
    @VisibleForTesting
    fun updateDate(remoteViews: RemoteViews, viewId: Int) {
        // The pattern comes from the best locale pattern for the resource skeleton; Chinese
        // locales replace it with two resource strings joined by two spaces.
        var newFormat = DateFormat.getBestDateTimePattern(
            Locale.getDefault(),
            context.getString(StringIds.abbrev_wday_month_day_no_year)
        )
        // 中文环境下使用中文日期格式
        if(CommonUtil.isChineseLocale(context)) {
            newFormat = "${context.getString(StringIds.abbrev_chinese_date)}  ${context.getString(StringIds.abbrev_wday_week_short)}"
        }
        updateDateFormat(remoteViews, viewId, newFormat)
    }
    /**
     * 更新日期格式
     *
     * @param remoteViews RemoteViews
     * @param viewId      日期的id
     * @param format      新的格式
     */
    @VisibleForTesting
    fun updateDateFormat(remoteViews: RemoteViews, viewId: Int, format: CharSequence) {
        ClockLogger.debugTagged("ClockWidget.RPlusWeather", "updateDataFormat:$format")
        // Both setters are called on the view by method name, so the view must expose
        // setFormat24Hour and setFormat12Hour; giving both the same pattern makes the date look
        // the same under 12- and 24-hour settings.
        remoteViews.setCharSequence(viewId, "setFormat24Hour", format)
        remoteViews.setCharSequence(viewId, "setFormat12Hour", format)
    }

    /**
     * 绑定点击事件
     *
     * @param remoteViews RemoteViews
     */
    @VisibleForTesting
    fun bindClickIntents(remoteViews: RemoteViews) {
        //日历点击事件
        val intent = Intent(context, widgetClass)
        // Both PendingIntents use request code 0 and the same component; their actions differ, so
        // the system keeps them as two separate PendingIntents instead of one overwriting the
        // other.
        intent.action = "com.oplus.widget.smallweather.CALENDAR_CLICK"
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent, DeviceUtils.withTranslucentStatusFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        remoteViews.setOnClickPendingIntent(ViewIds.calendar, pendingIntent)

        //天气点击事件
        val intent1 = Intent(context, widgetClass)
        intent1.action = "com.oplus.widget.smallweather.WEATHER_CLICK"
        val weatherPendingIntent = PendingIntent.getBroadcast(
            context, 0, intent1, DeviceUtils.withTranslucentStatusFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        remoteViews.setOnClickPendingIntent(ViewIds.iv_weather_type, weatherPendingIntent)
        // The weather icon and the temperature text share one PendingIntent, so tapping either
        // sends the weather-click broadcast.
        remoteViews.setOnClickPendingIntent(ViewIds.local_weather_info_txt, weatherPendingIntent)
    }

}
