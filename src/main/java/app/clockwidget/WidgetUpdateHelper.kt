/*
 * Decides which widget provider classes are active, maps each to a RemoteViewsFactory and pushes
 * their views through AppWidgetManager. updateAllWidgets walks the class list and skips classes
 * cached as absent in ClockWidgetManager.widgetExistMap; updateWidget looks up placed ids and a
 * proxy, records whether the class is present, then either splits the ids by a height threshold or
 * relays them out as one batch. relayoutWidgets sends one RemoteViews per batch, except for
 * OxygenWeatherSingleWidget, which gets views sized per id. One shared instance holds the density
 * mode and the lazily built class list. relayoutPartialWidgets only replaces the refresh icon
 * through a partial update.
 */
package app.clockwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.coloros.widget.smallweather.OnePlusWidget
import com.coloros.widget.smallweather.OppoWeather
import com.coloros.widget.smallweather.OppoWeatherInterimLunar
import com.coloros.widget.smallweather.OppoWeatherMultiVertical
import com.coloros.widget.smallweather.OppoWeatherSingle
import com.coloros.widget.smallweather.OppoWeatherVertical
import com.coloros.widget.smallweather.OxygenWeatherSingle
import com.coloros.widget.smallweather.RealmeWeather
import com.oplus.alarmclock.AlarmClockApplication
import app.resources.BooleanIds
import app.resources.ViewIds
import app.widget2.ClockWidgetManager
import app.log.ClockLogger
import app.log.DisplayUtils
import java.util.Arrays

/**
 * 小组件刷新辅助类
 *
 */
class WidgetUpdateHelper {
    /**
     * -1 means not yet known: createWidgetProxy fills it from DisplayUtils.getDensity on first
     * use, and it then stays fixed unless setDisplayMode changes it.
     */
    private var displayMode: Int = -1
    /**
     * Kotlin lazy stores the first result, including null, so a null application is never fetched
     * again.
     */
    private val application: AlarmClockApplication? by lazy {
        AlarmClockApplication.getInstance()
    }
    /**
     * The getter is renamed for the JVM because its default name, getWidgetClasses, would clash
     * with the function of that name below.
     */
    @get:JvmName("widgetClassList")
    private val widgetClasses by lazy {
        getWidgetClasses()
    }

    /**
     * Gets the list of widget classes.
     *
     * @return The list of widget classes.
     */
    fun getWidgetClassList(): ArrayList<Class<*>> {
        // The same cached list object is returned each time, so a change made by a caller is seen
        // by every later caller.
        return widgetClasses
    }

    /**
     * Gets the alarm application.
     *
     * @return The alarm application.
     */
    fun getAlarmApplication(): AlarmClockApplication? {
        return application
    }

    /**
     * Create widget view proxy for the given widget class.
     * @param context,clazz: clazz is current widget class.
     * @return WidgetViewProxy
     */
    @VisibleForTesting
    fun createWidgetProxy(context: Context?, clazz: Class<*>?): RemoteViewsFactory? {
        // Stays null when context is null or the class matches no branch.
        var widgetViewProxy: RemoteViewsFactory? = null
        if (context != null) {
            if (displayMode == -1) {
                displayMode = DisplayUtils.getDensity()
            }
            ClockLogger.debugTagged(TAG, "getWidgetViewProxy:$displayMode")
            // The first five proxies get this density-adjusted context; the Realme, Oxygen and
            // interim-lunar proxies receive the original context.
            val contextImpl = DisplayUtils.withDensity(context, displayMode, 1.0f)
            widgetViewProxy = when (clazz) {
                OppoWeather::class.java -> {
                    OppoWeatherClockWidget(contextImpl!!)
                }
                OppoWeatherSingle::class.java -> {
                    OneLineWeatherSingleWidget(contextImpl!!)
                }
                OppoWeatherMultiVertical::class.java -> {
                    VerticalMultiWidget(contextImpl!!)
                }
                OppoWeatherVertical::class.java -> {
                    VerticalWeatherWidget(contextImpl!!)
                }
                OnePlusWidget::class.java -> {
                    OnePlusClockWidget(contextImpl!!)
                }
                RealmeWeather::class.java -> {
                    RealmeWeatherViewProxy(context)
                }
                OxygenWeatherSingle::class.java ->{
                    OxygenWeatherSingleWidget(context)
                }
                OppoWeatherInterimLunar::class.java ->{
                    InterimLunarWidget(context)
                }
                else -> {
                    null
                }
            }

        }
        return widgetViewProxy
    }

    /**
     * Gets widget class list
     * @return Widget class list
     */
    fun getWidgetClasses(): ArrayList<Class<*>> {
        // The four base classes are always listed; four more are added only when their boolean
        // resource is true.
        val classList = ArrayList<Class<*>>()
        classList.add(OppoWeather::class.java)
        classList.add(OppoWeatherSingle::class.java)
        classList.add(OppoWeatherMultiVertical::class.java)
        classList.add(OppoWeatherVertical::class.java)
        // If the application is null, only the base classes are returned; if one getBoolean
        // throws, the classes added before it stay and the flags after it are not checked.
        getAlarmApplication()?.runCatching {
            if (resources.getBoolean(BooleanIds.configure_date_weather_widget_enabled)) {
                classList.add(RealmeWeather::class.java)
            }
            if (resources.getBoolean(BooleanIds.configure_one_plus_widget_enabled)) {
                classList.add(OnePlusWidget::class.java)
            }
            if (resources.getBoolean(BooleanIds.configure_oos_clock_weather_widget_enabled)) {
                classList.add(OxygenWeatherSingle::class.java)
            }
            if (resources.getBoolean(BooleanIds.configure_lunar_interim_widget_enabled)) {
                classList.add(OppoWeatherInterimLunar::class.java)
            }
        }?.onFailure {
            ClockLogger.errorTagged(TAG, "getAllWidgetClass failed:${it.message}")
        }
        return classList
    }

    /**
     * set display mode
     * @param density mode
     */
    fun setDisplayMode(density: Int) {
        // Only proxies created after this call use the new density.
        displayMode = density
    }

    /**
     * Gets widget id list and proxy. Note: Widget has been created by desktop.
     * @param context,widgetManager,clazz: clazz is widget class you want to update
     * @return Pair of widget ids and widget view proxy
     */
    fun getWidgetIdsAndProxy(
        context: Context,
        appWidgetManager: AppWidgetManager,
        clazz: Class<*>?
    ): Pair<IntArray?, RemoteViewsFactory?> {
        // Any throwable, from the id lookup or from proxy creation, returns (null, null), the same
        // result as a class with no placed widgets.
        return try {
            ClockLogger.debugTagged(TAG, "getWidgetIds: $clazz")
            if (clazz != null) {
                val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, clazz))
                // A proxy is built only when the launcher has placed at least one instance.
                if (widgetIds.isNotEmpty()) {
                    val widgetProxy = createWidgetProxy(context, clazz)
                    Pair(widgetIds, widgetProxy)
                } else {
                    Pair(null, null)
                }
            } else {
                Pair(null, null)
            }
        } catch (e: Throwable) {
            Pair(null, null)
        }
    }

    /**
     * Splits widget ids by height threshold into two arrays.
     *
     * @param appWidgetManager AppWidgetManager instance.
     * @param widget widget ids to be split.
     * @param height height threshold.
     * @return A pair consisting of two int arrays. The second array contains the widget ids
     *  whose max height is at least 1 and less than height, the first array contains the
     *  other widget ids. Widgets without options are left out.
     *
     */
    fun splitWidgetIdsByHeight(
        appWidgetManager: AppWidgetManager,
        widget: IntArray?,
        height: Int
    ): Pair<IntArray, IntArray>? {
        if (widget == null) {
            ClockLogger.errorTagged(TAG, "checkResizeWidgetIds widget is null!")
            return null
        }
        ClockLogger.debugTagged(TAG, "checkResizeWidgetIds widget size: ${widget.size}")
        val bigSizeWidgetIdsList = ArrayList<Int>()
        val smallSizeWidgetIdsList = ArrayList<Int>()
        // Example with height 100: max heights 80, 100 and 0 put 80 in the second array and 100
        // and 0 in the first; a missing max-height option reads as 0 and also lands in the first
        // array, while ids with null options are dropped.
        widget.forEach { widgetId ->
            val options = appWidgetManager.getAppWidgetOptions(widgetId)
            if (options != null) {
                val widgetHeight =
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
                ClockLogger.debugTagged(TAG, "checkResizeWidgetIds widget height:$widgetHeight")
                if ((1 <= widgetHeight) && (widgetHeight < height)) {
                    smallSizeWidgetIdsList.add(widgetId)
                } else {
                    bigSizeWidgetIdsList.add(widgetId)
                }
            }
        }
        // Each array keeps the order of the input ids.
        return Pair(bigSizeWidgetIdsList.toIntArray(), smallSizeWidgetIdsList.toIntArray())
    }

    companion object {
        private const val TAG = "WidgetUpdateHelper"

        /**
         * The singleton instance of the WidgetUpdateHelper class.
         */
        @JvmStatic
        val instance: WidgetUpdateHelper = SingletonHolder.instance
    }

    /**
     * 持有单例
     */
    object SingletonHolder {
        val instance = WidgetUpdateHelper()
    }

    /**
     * Update all widgets
     */
    fun updateAllWidgets() {
        // Without the application there is no context for AppWidgetManager, so nothing is updated.
        if (getAlarmApplication() == null) {
            ClockLogger.errorTagged(TAG, "updateWidget context is null!")
            return
        }
        ClockLogger.debugTagged(TAG, "start update all widgets")
        val appWidgetManager = AppWidgetManager.getInstance(getAlarmApplication())
        if (appWidgetManager != null) {
            //更新操作
            for (clazz in getWidgetClassList()) {
                // Only a cached false skips a class; a class missing from the map reads as null
                // and is updated, so the first pass checks every class.
                if (ClockWidgetManager.getInstance().widgetExistMap[clazz.name] == false) {
                    ClockLogger.debugTagged(TAG, "skip update widget (cached absent): $clazz")
                    continue
                }
                // updateWidget rewrites this class's map entry, so a class can move between
                // present and absent on each pass.
                updateWidget(getAlarmApplication(), clazz, appWidgetManager)
            }
        }
        ClockLogger.debugTagged(TAG, "end update all widgets")
    }

    /**
     * Update single widgets with widget class
     * @param context,clazz,appWidgetManager: clazz is widget class you want
     * to update
     */
    @VisibleForTesting
    fun updateWidget(context: Context?, clazz: Class<*>, appWidgetManager: AppWidgetManager? = null) {
        if (context == null) {
            ClockLogger.errorTagged(TAG, "updateWidget context is null!")
            return
        }
        //获取ID和代理类
        val awm = appWidgetManager ?: AppWidgetManager.getInstance(context)
        val (widgetId, widgetProxy) = getWidgetIdsAndProxy(context, awm!!, clazz)
        ClockLogger.debugTagged(TAG, "updateWidget: $widgetId $clazz")
        // 记录该 Widget 是否存在，供更新时快速判断
        ClockWidgetManager.getInstance().widgetExistMap!![clazz.name] = (widgetId != null && widgetId.isNotEmpty())
        //执行更新操作
        if (widgetId != null && widgetId.isNotEmpty() && widgetProxy != null) {
            if (widgetProxy.getViewType() > 0) { // A positive view type is the height threshold used to split the widgets.
                val (normalWidgetIds, smallWidgetIds) = splitWidgetIdsByHeight(
                    awm,
                    widgetId,
                    widgetProxy.getViewType()
                ) ?: return
                // Normal-height ids are relaid out with resize false and short ones with resize
                // true; an empty array only logs an error inside relayoutWidgets.
                if (normalWidgetIds != null) {
                    ClockLogger.debugTagged(TAG, "relayoutAllWidgets normalWidgetIds:${Arrays.toString(normalWidgetIds)}")
                    relayoutWidgets(awm, normalWidgetIds, widgetProxy) //更新普通高度的widget
                }
                if (smallWidgetIds != null) {
                    ClockLogger.debugTagged(TAG, "relayoutAllWidgets smallWidgetIds:${Arrays.toString(smallWidgetIds)}")
                    relayoutWidgets(awm, smallWidgetIds, widgetProxy, true) //更新高度小于阈值的widget
                }
            } else {
                // Reached for a view type of 0, as RealmeWeatherViewProxy returns, so every id
                // gets the same views.
                ClockLogger.debugTagged(TAG, "relayoutAllWidget :${Arrays.toString(widgetId)}")
                relayoutWidgets(awm, widgetId, widgetProxy)
            }
        }
    }

    /**
     * Update a batch of widgets
     * @param appWidgetManager,widgets,viewProxy,resize: viewProxy is widget view proxy
     */
    fun relayoutWidgets(
        appWidgetManager: AppWidgetManager,
        widgets: IntArray?,
        viewProxy: RemoteViewsFactory?,
        resize: Boolean = false
    ) {
        if (widgets == null || widgets.isEmpty()) {
            ClockLogger.errorTagged(TAG, "relayoutAllWidgets widget is null or empty!")
            return
        }
        // A throw from any id stops the remaining ids in this batch; the error is only logged.
        widgets.runCatching {
            // The Oxygen proxy builds views for each id from its own minimum width and maximum
            // height, so instances of different sizes get different layouts.
            if (viewProxy is OxygenWeatherSingleWidget) {
                //平铺代理类是直接更新
                for (widgetId in widgets) {
                    val options = appWidgetManager.getAppWidgetOptions(widgetId)
                    val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                    val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
                    appWidgetManager.updateAppWidget(widgetId, viewProxy.relayoutWithColors(minWidth, maxHeight))
                }
            } else {
                // Other proxies build one RemoteViews and apply it to every id in the batch at
                // once.
                val views = viewProxy?.getRemoteViews(resize)
                ClockLogger.debugTagged(
                    TAG, "relayoutAllWidgets widgetIds: ${Arrays.toString(widgets)}" +
                            " remoteView:${views?.toString()}"
                )
                appWidgetManager.updateAppWidget(widgets, views)
                ClockLogger.debugTagged(TAG, "relayoutAllWidgets finished")
            }
        }.onFailure {
            ClockLogger.errorTagged(TAG, "relayoutAllWidgets updateAppWidget error:${it.message}")
        }
    }

    /**
     * Relayout partial widget views
     * @param context,clazz,angle
     */
    fun relayoutPartialWidgets(context: Context?, clazz: Class<*>?, angle: Int) {
        // A null context makes this call do nothing.
        if (context != null) {
            runCatching {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                if (appWidgetManager == null) {
                    ClockLogger.debugTagged(TAG, "relayoutPartialWidgets wm is null")
                    // runCatching is inline, so this return leaves relayoutPartialWidgets itself.
                    return
                }

                val (widgetIds, viewProxy) = getWidgetIdsAndProxy(context, appWidgetManager, clazz)
                if (widgetIds == null || widgetIds.isEmpty() || viewProxy == null) {
                    return
                }

                // The fresh small layout only carries the new bitmap; partiallyUpdateAppWidget
                // adds its actions to the widget's current views instead of replacing them, so the
                // rest of the widget keeps its content.
                val views = viewProxy.getSmallRemoteViews()
                if (views != null) {
                    // The angle is passed as a float with the current theme type, so each call
                    // with a new angle redraws the refresh icon.
                    val bitmap = ClockWidgetManager.getInstance().createRotatedBitmap(
                        context,
                        angle.toFloat(),
                        ClockWidgetManager.getInstance().getThemeType(),
                        false
                    )
                    // A null bitmap still sends the partial update, which then carries no image
                    // change.
                    if (bitmap != null) {
                        views.setImageViewBitmap(ViewIds.local_weather_info_refresh_img, bitmap)
                    }
                    appWidgetManager.partiallyUpdateAppWidget(widgetIds, views)
                    ClockLogger.debugTagged(TAG, "relayoutPartialWidgets finished")
                }
            }.onFailure {
                ClockLogger.errorTagged(TAG, "relayoutPartialWidgets failure ${it.message}")
            }
        }
    }
}
