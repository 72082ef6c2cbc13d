/*
 * Builds the RemoteViews for a home-screen clock widget that shows either one clock or a local
 * plus resident pair, along with date, weather, a refresh control and tap targets. getRemoteViews
 * runs a fixed pipeline on one RemoteViews object. getSmallRemoteViews first inflates a layout
 * chosen from the dual-clock flag, the all-over-theme flag and overTheme. Click handlers, colors
 * and the refresh icon, time views, date, weather and text sizes follow in that order. Texts,
 * colors, icons, digit indices and the resident time zone come from the ClockWidgetManager
 * singleton at each step. Subclasses supply the eight layout ids, the widget code and optional
 * hooks such as text-size maps and weather-description rules.
 */
package app.clockwidget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import app.resources.DrawableIds
import app.resources.StringIds
import app.resources.ViewIds
import app.log.ClockLogger
import app.util.CommonUtil
import app.util.CommonUtil.isRtlLayout
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.PendingIntentCache
import app.widget.WidgetUtils
import app.widget2.BaseWidgetViewHelper
import app.widget2.ClockWidgetManager
import app.widget2.ClockWidgetUtils
import app.widget2.HdrManager
import alarm.pkgstate.PackageDisabledManager
import com.oplus.alarmclock.dialog.ColorOsWeatherInfo
import com.oplus.alarmclock.dialog.OnePlusWeatherInfo
import com.oplus.font.OplusFontManager
import app.clocktype.ClockTypeHelper
import app.clocktype.DigitImages
import java.util.Locale
import com.oplus.wrapper.widget.RemoteViews as WrapperRemoteViews

/**
 * context supplies resources, locale checks and intent building. widgetClass is the component that
 * every broadcast click intent built in this class is addressed to, so the smallweather actions
 * set below arrive there.
 */
abstract class BaseClockWidget(
    protected val context: Context,
    protected val widgetClass: Class<*>
) : RemoteViewsFactory {
    /**
     * Scale applied to the text-size ratio in updateTextSizes when its fourth argument is true.
     * With the default 0.8, a 40px dimension becomes 32px before the other factors are applied.
     */
    protected open val textScaleFactor: Float
        get() = 0.8f

    /**
     * Holds the bitmap last produced by WidgetUtils.renderIcon for the refresh image. It is
     * replaced on each updateColorsAndBitmap call.
     */
    private var refreshBitmap: Bitmap? = null
    /**
     * Assigned as a side effect inside the debug log expression in getRemoteViews, so it holds the
     * clock type read on the latest rebuild. Moving or deleting that log call would stop it from
     * updating.
     */
    protected var lastClockType = 0
        private set

    /**
     * Fallback layout ids, read only by createFallbackRemoteViews, which getSmallRemoteViews
     * reaches only when isFastLayoutSupported is true on a tablet. The base getters return -1 and
     * are picked with the same dual-clock, all-over-theme and overTheme branching as the main
     * layouts.
     */
    open val fallback12hPlain: Int
        get() = -1
    open val fallback12hStyled: Int
        get() = -1
    open val fallback24hPlain: Int
        get() = -1
    open val fallback24hStyled: Int
        get() = -1
    open val fallback12hAllTheme: Int
        get() = -1
    open val fallback12hAllThemeStyled: Int
        get() = -1
    open val fallback24hAllTheme: Int
        get() = -1
    open val fallback24hAllThemeStyled: Int
        get() = -1
    /**
     * Evaluated on first access and then cached for the life of this instance. A later change to
     * the manager's overall-theme setting is therefore not seen by this object.
     */
    private val overThemeLazy: Boolean by lazy { isAllOverThemeEnabled() }

    /**
     * Every rebuild step receives this as its all-over-theme argument. True selects the
     * image-digit time path and colors the non-time text with the city color.
     */
    protected val isClockAllOverTheme: Boolean
        get() = overThemeLazy

    /**
     * Size passed to WidgetUtils.renderIcon when drawing the refresh icon; it starts at 0.
     */
    private var refreshSize: Int = 0
    /**
     * When true and AlarmSettings reports a tablet, getSmallRemoteViews returns a layout built
     * from the fallback ids instead of the abstract layout getters.
     */
    protected open val isFastLayoutSupported: Boolean
        get() = false

    /**
     * Layout resources for getSmallRemoteViews. The 12h-named getters are chosen when
     * ClockTypeHelper.isDualClock() is true and the 24h-named ones otherwise. Within each group,
     * AllTheme variants apply when isClockAllOverTheme is true, and Styled variants when overTheme
     * is true.
     */
    protected abstract fun getLayout12hPlain(): Int
    protected abstract fun getLayout12hStyled(): Int
    protected abstract fun getLayout24hPlain(): Int
    protected abstract fun getLayout24hStyled(): Int
    protected abstract fun getLayout12hAllTheme(): Int
    protected abstract fun getLayout24hAllTheme(): Int
    protected abstract fun getLayout12hAllThemeStyled(): Int
    protected abstract fun getLayout24hAllThemeStyled(): Int
    /**
     * Passed to ClockWidgetManager.updateColorsForType immediately before updateColorsAndBitmap
     * reads the city and text colors.
     */
    protected abstract fun getWidgetCode(): Int

    /**
     * Read once through overThemeLazy. Overriding it changes the layout family, the time rendering
     * path and the color source for the whole instance.
     */
    protected open fun isAllOverThemeEnabled(): Boolean {
        return ClockWidgetManager.getInstance().isOverallThemeEnabled
    }

    /**
     * Reassigned from CommonUtil.isPortraitLayout() at the start of every getSmallRemoteViews
     * call. Later steps in the same rebuild read it: layout choice, local weather text and text
     * sizing. It is only current once getSmallRemoteViews has run.
     */
    protected var overTheme = false
        private set
    /**
     * Set by relayoutWithColors for subclasses. The base rebuild takes its colors from
     * ClockWidgetManager instead.
     */
    protected var primaryColor = 0
        private set
    protected var secondaryColor = 0
        private set

    /**
     * Maps the size keys used in updateTextSizes to dimension resource ids. Returning null, as the
     * base does, makes updateTextSizes skip all sizing and both extra hooks. As called, the first
     * argument is the dual-clock flag and the second is overTheme.
     */
    protected open fun getTextSizeMap(
        isResident: Boolean,
        isAllOverTheme: Boolean
    ): Map<Int, Int>? {
        return null
    }

    /**
     * Hook run after the common sizes are applied, with the same non-null map and the final ratio,
     * so subclass views can be sized consistently. It does not run when the map is null or an
     * earlier sizing step throws.
     */
    protected open fun updateTextSizeExtras(
        remoteViews: RemoteViews,
        showInterface: Boolean,
        isAllOverTheme: Boolean,
        showOrSysFont: Boolean,
        textSizeMap: Map<Int, Int>,
        ratio: Float
    ) {
    }

    /**
     * Runs right after updateTextSizeExtras under the same conditions, with the final ratio but no
     * map.
     */
    protected open fun updateWidgetExtras(
        remoteViews: RemoteViews,
        showInterface: Boolean,
        isAllOverTheme: Boolean,
        ratio: Float
    ) {
    }

    /**
     * Last factor multiplied into the text-size ratio; the default 1.0 leaves the ratio unchanged.
     */
    protected open fun getTextSizeMultiplier(): Float {
        return 1.0f
    }

    /**
     * Saves the two colors, then performs a full rebuild with showInterface false. In
     * getRemoteViews that flag only decides whether updateTextSizes applies textScaleFactor.
     */
    open fun relayoutWithColors(primary: Int, secondary: Int): RemoteViews? {
        this.primaryColor = primary
        this.secondaryColor = secondary
        return getRemoteViews(false)
    }

    /**
     * Only chooses and inflates a layout; no data is bound here. overTheme is refreshed first
     * because both layout selections below depend on it.
     */
    override fun getSmallRemoteViews(): RemoteViews? {
        overTheme = CommonUtil.isPortraitLayout()

        // The tablet fast-layout path returns early, so the abstract layout getters are not
        // consulted there.
        if (isFastLayoutSupported && AlarmSettings.isTablet(context)) {
            return createFallbackRemoteViews()
        }

        // Example: dual clock on, all-over-theme off and overTheme true selects
        // getLayout12hStyled().
        val resId = when (ClockTypeHelper.isDualClock()) {
            true -> if (this.isClockAllOverTheme) {
                if (overTheme) getLayout12hAllThemeStyled() else getLayout12hAllTheme()
            } else {
                if (overTheme) getLayout12hStyled() else getLayout12hPlain()
            }
            false -> if (this.isClockAllOverTheme) {
                if (overTheme) getLayout24hAllThemeStyled() else getLayout24hAllTheme()
            } else {
                if (overTheme) getLayout24hStyled() else getLayout24hPlain()
            }
        }
        // A new RemoteViews is created on each call, and the later steps in getRemoteViews mutate
        // this object.
        return RemoteViews(context.packageName, resId)
    }

    /**
     * The showInterface parameter only reaches updateTextSizes as its fourth argument; whether the
     * resident clock is filled depends on ClockTypeHelper.isDualClock(). The result is null only
     * if getSmallRemoteViews returns null, which the base implementation does not do.
     */
    override fun getRemoteViews(showInterface: Boolean): RemoteViews? {
        ClockLogger.debugTagged(
            "ClockWidget.BaseClockWidget",
            "relayoutWidget mLastClockType = "
                    + ClockTypeHelper.getClockType().also { this.lastClockType = it }
                    + " isClockAllOverTheme ="
                    + this.isClockAllOverTheme
        )
        val remoteViews = getSmallRemoteViews()
        if (remoteViews != null) {
            // Read once here and passed as the dual-clock flag to the click, color, time, date and
            // weather steps.
            val isDualClock = ClockTypeHelper.isDualClock()
            applyClickHandlers(
                remoteViews,
                this.isClockAllOverTheme,
                isDualClock
            )
            // Colors are prepared for this widget's code by runWithSettingsSync immediately before
            // they are read and applied.
            runWithSettingsSync {
                updateColorsAndBitmap(
                    remoteViews,
                    this.isClockAllOverTheme,
                    isDualClock
                )
            }
            updateTimeLayoutBranch(
                remoteViews,
                this.isClockAllOverTheme,
                isDualClock
            )
            updateDateText(
                remoteViews,
                this.isClockAllOverTheme,
                isDualClock
            )
            updateWeatherViews(
                remoteViews,
                this.isClockAllOverTheme,
                isDualClock
            )
            // Sizing runs last. As called, its parameters receive the dual-clock flag, overTheme
            // and this method's showInterface, in that order.
            updateTextSizes(
                remoteViews,
                ClockTypeHelper.isDualClock(),
                this.overTheme,
                showInterface
            )
        }
        return remoteViews
    }

    /**
     * Builds the weather tap target. When AlarmSettings.isHealthAppExcluded is false, it
     * broadcasts WEATHER_CLICK to widgetClass with a Boolean is_resident extra. When it is true, a
     * local tap with either weather package disabled also broadcasts WEATHER_CLICK, without
     * extras. Every other case launches an activity for the oppoWeather action, with a String
     * is_resident of "yes" or "no", so a reader must use the extra type that matches the branch.
     */
    fun createWeatherClickIntent(showInterface: Boolean, requestCode: Int): PendingIntent {
        if (AlarmSettings.isHealthAppExcluded(context)) {
            val colorOsWeatherInfo = ColorOsWeatherInfo()
            val onePlusWeatherInfo = OnePlusWeatherInfo()
            if (!showInterface
                && (PackageDisabledManager.isPackageDisabled(context, colorOsWeatherInfo)
                        || PackageDisabledManager.isPackageDisabled(context, onePlusWeatherInfo))
            ) {
                val intent = Intent(context, widgetClass)
                intent.setAction("com.oplus.widget.smallweather.WEATHER_CLICK")
                return getBroadcastIntent(intent, requestCode)
            } else {
                // Implicit intent with no component. NEW_TASK is set because the launch starts
                // from a widget rather than from an activity.
                val intent = Intent()
                intent.setAction("com.oppo.action.oppoWeather")
                // A resident tap reads the resident weather entity and a local tap the local one.
                // A null entity leaves the intent without any extras.
                val weatherEntity = when (showInterface) {
                    true -> {
                        BaseWidgetViewHelper.getInstance().getResidentWeatherInfo(context)
                    }

                    false -> {
                        BaseWidgetViewHelper.getInstance().getLocalWeatherInfo(context)
                    }
                }
                weatherEntity?.let {
                    // city_code is filled from the entity's humidity field, and city_name from
                    // windSpeed, falling back to iconCode when windSpeed is empty. For example,
                    // windSpeed "" and iconCode "X" give city_name "X".
                    intent.putExtra("city_code", it.humidity)
                    intent.putExtra(
                        "city_name",
                        if (TextUtils.isEmpty(weatherEntity.windSpeed)) weatherEntity.iconCode else weatherEntity.windSpeed
                    )
                    intent.putExtra("is_resident", if (showInterface) "yes" else "no")
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                return getActivityIntent(intent, requestCode)
            }
        } else {
            val intent = Intent(context, widgetClass)
            intent.setAction("com.oplus.widget.smallweather.WEATHER_CLICK")
            intent.putExtra("is_resident", showInterface)
            return getBroadcastIntent(intent, requestCode)
        }
    }

    /**
     * Text-clock path, used when all-over-theme is off; as called, showInterface is the dual-clock
     * flag. Resident hour and minute views get the resident time zone. Hour views get a 24-hour
     * pattern: "HH" pads, so 9:05 shows an hour of 09, while "H" shows 9. The manager's separator
     * replaces the colon text in each shown clock.
     */
    protected open fun updateTimeTextFormats(
        remoteViews: RemoteViews,
        showInterface: Boolean
    ) {
        val manager = ClockWidgetManager.getInstance()
        if (showInterface) {
            setTimeZoneFromSettings(remoteViews, ViewIds.resident_hour_txt)
            setTimeZoneFromSettings(remoteViews, ViewIds.resident_minutes_txt)
            remoteViews.setTextViewText(ViewIds.resident_colon_txt, manager.getTimeSeparator())
            if (CommonUtil.shouldAddZero(context)) {
                setTimeFormat24(remoteViews, ViewIds.resident_hour_txt, "HH")
            } else {
                setTimeFormat24(remoteViews, ViewIds.resident_hour_txt, "H")
            }
        }

        if (CommonUtil.shouldAddZero(context)) {
            setTimeFormat24(remoteViews, ViewIds.local_hour_txt, "HH")
        } else {
            setTimeFormat24(remoteViews, ViewIds.local_hour_txt, "H")
        }
        remoteViews.setTextViewText(ViewIds.local_colon_txt, manager.getTimeSeparator())

        applyColonStyle(remoteViews, showInterface)
    }

    /**
     * Applies stylistic set ss01 to the local colon and, in dual mode, to the resident colon. It
     * returns true unconditionally, and updateTimeTextFormats ignores the value.
     */
    @VisibleForTesting
    protected open fun applyColonStyle(remoteViews: RemoteViews, showInterface: Boolean): Boolean {
        applyStylisticSet(remoteViews, ViewIds.local_colon_txt)
        if (showInterface) {
            applyStylisticSet(remoteViews, ViewIds.resident_colon_txt)
        }
        return true
    }

    /**
     * The base returns false, so the description text and its color are left alone. Callers pass
     * the all-over-theme flag first and the dual-clock flag second.
     */
    protected open fun shouldShowWeatherDescription(
        isAllOverTheme: Boolean,
        showInterface: Boolean
    ): Boolean {
        return false
    }
    /**
     * Sets one pattern as both the 12- and 24-hour format of the view. The pattern is the
     * locale-best one for the abbrev_wday_month_day skeleton, or the fixed abbrev_chinese_date
     * string in a Chinese locale, where the computed pattern is discarded.
     */
    protected fun updateMonthDayDataFormat(remoteViews: RemoteViews, res: Int) {
        val format = DateFormat.getBestDateTimePattern(
            Locale.getDefault(),
            context.getString(StringIds.abbrev_wday_month_day)
        )
        updateDataFormat(
            remoteViews,
            res,
            if (CommonUtil.isChineseLocale(context)) context.getString(StringIds.abbrev_chinese_date) else format
        )
    }

    /**
     * In a Chinese locale the result is abbrev_wday_week_space followed directly by
     * abbrev_chinese_date. Otherwise it is the locale-best pattern for the abbrev_wday_date_week
     * skeleton.
     */
    protected fun getWeekDateFormat(): CharSequence {
        val format = DateFormat.getBestDateTimePattern(
            Locale.getDefault(),
            context.getString(StringIds.abbrev_wday_date_week)
        )
        return if (CommonUtil.isChineseLocale(context)) {
            context.getString(StringIds.abbrev_wday_week_space) + context.getString(StringIds.abbrev_chinese_date)
        } else {
            format
        }
    }

    /**
     * Uses the same branching as getSmallRemoteViews but with the fallback getters. It relies on
     * overTheme having been set, which getSmallRemoteViews does before calling it.
     */
    private fun createFallbackRemoteViews(): RemoteViews {
        val resId = when (ClockTypeHelper.isDualClock()) {
            true -> if (this.isClockAllOverTheme) {
                if (overTheme) this.fallback12hAllThemeStyled else this.fallback12hAllTheme
            } else {
                if (overTheme) this.fallback12hStyled else this.fallback12hPlain
            }
            false -> if (this.isClockAllOverTheme) {
                if (overTheme) this.fallback24hAllThemeStyled else this.fallback24hAllTheme
            } else {
                if (overTheme) this.fallback24hStyled else this.fallback24hPlain
            }
        }
        return RemoteViews(context.packageName, resId)
    }

    /**
     * Runs updateColorsForType for this widget's code before the block, so every color the block
     * reads from the manager comes after that update.
     */
    private fun runWithSettingsSync(block: () -> Unit) {
        ClockWidgetManager.getInstance().updateColorsForType(getWidgetCode())
        block()
    }

    /**
     * As called from getRemoteViews, the second argument is the all-over-theme flag and the third
     * the dual-clock flag, whatever the parameter names say. They are forwarded in that sense to
     * the time, calendar and weather click setters. The refresh click depends on neither flag.
     */
    private fun applyClickHandlers(remoteViews: RemoteViews, stripsAlpha: Boolean, useShortDateFormat: Boolean) {
        setTimeClickHandlers(remoteViews, stripsAlpha, useShortDateFormat)
        setCalendarClick(remoteViews, useShortDateFormat)
        setWeatherClickHandlers(remoteViews, stripsAlpha, useShortDateFormat)
        setRefreshClick(remoteViews)
    }

    /**
     * With all-over-theme on, time is shown by image digits plus content descriptions; with it
     * off, by text clocks with patterns. The second argument is the dual-clock flag in both
     * branches.
     */
    private fun updateTimeLayoutBranch(remoteViews: RemoteViews, stripsAlpha: Boolean, orderReversed: Boolean) {
        if (stripsAlpha) {
            updateContentDescriptions(remoteViews, orderReversed)
        } else {
            updateTimeTextFormats(remoteViews, orderReversed)
        }
    }

    /**
     * The theme type follows the city color in all-over-theme mode and the text color otherwise.
     * Plain colors are set first. When shouldRefresh allows, HDR colors scaled by 1.2 are then set
     * on top, and a failure there is logged while the plain colors stay. The third parameter is
     * the dual-clock flag and is passed on as showInterface.
     */
    private fun updateColorsAndBitmap(remoteViews: RemoteViews, allOverThemeExpanded: Boolean, showColon: Boolean) {
        val manager = ClockWidgetManager.getInstance()
        val cityTextColor = manager.getCityColor()
        val textColor = manager.getTextColor()
        if (allOverThemeExpanded) {
            manager.setThemeType(cityTextColor)
        } else {
            manager.setThemeType(textColor)
        }
        updateTextViewColor(remoteViews, allOverThemeExpanded, showColon, cityTextColor, textColor)
        if (manager.shouldRefresh(allOverThemeExpanded)) {
            runCatching {
                updateTextViewHdrColor(remoteViews, allOverThemeExpanded, showColon, HdrManager.packScaledColor(cityTextColor, 1.2f), HdrManager.packScaledColor(textColor, 1.2f))
            }.onFailure {
                ClockLogger.errorWithThrowable("ClockWidget.BaseClockWidget", "updateTextViewHDRColor failed, using normal color", it)
            }
        }
        // Renders the refresh icon at refreshSize, stores it in refreshBitmap and sets it on the
        // refresh image view in one chain.
        refreshBitmap = WidgetUtils.renderIcon(
            context, remoteViews, refreshSize,
            ViewIds.local_weather_info_refresh_img,
            ViewIds.local_weather_info_refresh_container
        ).also { remoteViews.setImageViewBitmap(ViewIds.local_weather_info_refresh_img, it) }
    }

    /**
     * Parameters receive the all-over-theme flag (hourFormat) and the dual-clock flag
     * (isResidentClock). Texts are only overwritten when non-empty, so an empty value leaves
     * whatever the view showed before.
     */
    protected open fun updateWeatherViews(remoteViews: RemoteViews, hourFormat: Boolean, isResidentClock: Boolean) {
        val weatherDisabled = AlarmSettings.isWeatherTemperatureDisabled(context)
        // The local weather icon and description both hide when AlarmSettings reports weather
        // temperature as disabled; otherwise both are made visible.
        remoteViews.setViewVisibility(ViewIds.iv_weather_type, if (weatherDisabled) View.GONE else View.VISIBLE)
        remoteViews.setViewVisibility(ViewIds.local_weather_description, if (weatherDisabled) View.GONE else View.VISIBLE)
        val manager = ClockWidgetManager.getInstance()
        val localWeatherInfo = getLocalWeatherInfo(isResidentClock)
        ClockLogger.debugTagged("ClockWidget.BaseClockWidget", "localWeatherInfo = $localWeatherInfo")
        if (!TextUtils.isEmpty(localWeatherInfo)) {
            remoteViews.setTextViewText(ViewIds.local_weather_info_txt, localWeatherInfo)
        }
        if (shouldShowWeatherDescription(hourFormat, isResidentClock)) {
            remoteViews.setTextViewText(ViewIds.local_weather_des_txt, manager.getWeatherDescription())
        }
        // With the base shouldShowWeatherIcon, the local icon is only drawn in single-clock mode.
        // An icon resource of 0 skips drawing. The tint is the city color in all-over-theme mode
        // and the text color otherwise.
        if (shouldShowWeatherIcon(isResidentClock)) {
            remoteViews.setContentDescription(ViewIds.iv_weather_type, manager.getWeatherDescription())
            val weatherIconRes = manager.getWeatherIcon()
            if (weatherIconRes != 0) {
                val iconColor = if (hourFormat) manager.getCityColor() else manager.getTextColor()
                remoteViews.setImageViewBitmap(
                    ViewIds.iv_weather_type,
                    ClockWidgetUtils.createVectorBitmap(context, weatherIconRes, iconColor, manager.shouldRefresh(hourFormat))
                )
            }
        }
        // The resident block runs only in dual mode. It reads the disabled flag again to hide or
        // show both city texts and the resident weather text.
        if (isResidentClock) {
            val residentWeatherDisabled = AlarmSettings.isWeatherTemperatureDisabled(context)
            remoteViews.setViewVisibility(ViewIds.local_city_txt, if (residentWeatherDisabled) View.GONE else View.VISIBLE)
            remoteViews.setViewVisibility(ViewIds.resident_city_txt, if (residentWeatherDisabled) View.GONE else View.VISIBLE)
            remoteViews.setViewVisibility(ViewIds.resident_weather_info_txt, if (residentWeatherDisabled) View.GONE else View.VISIBLE)
            val cityName = manager.getCityName()
            if (!TextUtils.isEmpty(cityName)) {
                remoteViews.setTextViewText(ViewIds.local_city_txt, cityName)
            }
            // Inside this block isResidentClock is true, so the base getResidentWeatherInfo
            // returns the manager's resident weather text.
            val residentWeatherInfo = getResidentWeatherInfo(isResidentClock)
            if (!TextUtils.isEmpty(residentWeatherInfo)) {
                remoteViews.setTextViewText(ViewIds.resident_weather_info_txt, residentWeatherInfo)
            }
            val residentCityName = manager.getResidentCityName()
            if (!TextUtils.isEmpty(residentCityName)) {
                remoteViews.setTextViewText(ViewIds.resident_city_txt, residentCityName)
            }
            val residentColor = if (hourFormat) manager.getCityColor() else manager.getTextColor()
            // Under the base rule shouldShowWeatherIcon(true) is false, so resident icon bitmaps
            // are only drawn by subclasses that override it.
            if (shouldShowWeatherIcon(isResidentClock)) {
                val residentIconRes = manager.getResidentWeatherIcon()
                if (residentIconRes != 0) {
                    remoteViews.setImageViewBitmap(
                        ViewIds.resident_iv_weather_type,
                        ClockWidgetUtils.createVectorBitmap(context, residentIconRes, residentColor, manager.shouldRefresh(hourFormat))
                    )
                }
            }
            // Location icons appear only when the weather service check passes. The local one
            // shows the locate-success or locate-fail drawable depending on manager.isLocalCity,
            // and both are tinted with residentColor.
            if (ClockWidgetUtils.isWeatherServiceAtLeast15006004()) {
                ClockLogger.debugTagged("ClockWidget.BaseClockWidget", "update loc icon:" + manager.isLocalCity)
                val locationRes = if (manager.isLocalCity) DrawableIds.ic_location_locate_success else DrawableIds.ic_location_locate_fail
                remoteViews.setImageViewBitmap(
                    ViewIds.iv_location_local_city,
                    ClockWidgetUtils.createVectorBitmap(context, locationRes, residentColor, manager.shouldRefresh(hourFormat))
                )
                remoteViews.setImageViewBitmap(
                    ViewIds.iv_location_resident_city,
                    ClockWidgetUtils.createVectorBitmap(context, DrawableIds.ic_location_resident, residentColor, manager.shouldRefresh(hourFormat))
                )
                remoteViews.setViewVisibility(ViewIds.iv_location_local_city, View.VISIBLE)
                remoteViews.setViewVisibility(ViewIds.iv_location_resident_city, View.VISIBLE)
            } else {
                remoteViews.setViewVisibility(ViewIds.iv_location_local_city, View.GONE)
                remoteViews.setViewVisibility(ViewIds.iv_location_resident_city, View.GONE)
            }
        }
    }

    /**
     * Outside dual mode (showInterface false) with overTheme true, only the temperature is shown.
     * Every other case shows the full weather text, which is fetched even when it is not used.
     */
    protected open fun getLocalWeatherInfo(showInterface: Boolean): String? {
        val info = ClockWidgetManager.getInstance().getWeatherText()
        return when {
            overTheme && !showInterface -> {
                ClockWidgetManager.getInstance().getTemperature()
            }
            else -> info
        }
    }

    /**
     * The base returns true only for false input. Both resident-icon drawing and the resident-icon
     * click pass true, so they stay off unless overridden.
     */
    protected open fun shouldShowWeatherIcon(showInterface: Boolean): Boolean {
        return !showInterface
    }

    /**
     * Returns an empty string outside dual mode, which updateWeatherViews treats as nothing to
     * set.
     */
    protected open fun getResidentWeatherInfo(showInterface: Boolean): String? {
        return when {
            showInterface -> {
                ClockWidgetManager.getInstance().getResidentWeatherText()
            }
            else -> ""
        }
    }

    /**
     * showInterface1 is true only for a dual clock under the 12-hour system setting. Example: dual
     * with 24-hour off uses the local and resident solar term texts, while dual with 24-hour on
     * uses the solar date and resident date. In all-over-theme mode these texts come from the
     * manager. Otherwise date patterns are set, and the resident date also gets the resident time
     * zone.
     */
    protected open fun updateDateText(remoteViews: RemoteViews, isAllOverTheme: Boolean, showInterface: Boolean) {
        val showInterface1 = showInterface && !DateFormat.is24HourFormat(context)
        if (isAllOverTheme) {
            val clockWidgetManager = ClockWidgetManager.getInstance()
            val localDateStr: String?
            localDateStr = when {
                showInterface1 -> {
                    clockWidgetManager.getSolarTermText()
                }
                else -> clockWidgetManager.getSolarDate()
            }
            if (!TextUtils.isEmpty(localDateStr)) {
                remoteViews.setTextViewText(ViewIds.local_date_info_txt, localDateStr)
            }
            if (showInterface) {
                when {
                    showInterface1 -> {
                        val residentSolarTerm = clockWidgetManager.getResidentSolarTermText()
                        if (!TextUtils.isEmpty(residentSolarTerm)) {
                            remoteViews.setTextViewText(ViewIds.resident_date_info_txt, residentSolarTerm)
                        }
                    }
                    else -> {
                        val residentDateStr = clockWidgetManager.getResidentDate()
                        if (!TextUtils.isEmpty(residentDateStr)) {
                            remoteViews.setTextViewText(ViewIds.resident_date_info_txt, residentDateStr)
                        }
                    }
                }
            }
        } else {
            updateDateFormat(remoteViews, ViewIds.local_date_info_txt, showInterface1)
            if (showInterface) {
                updateDateFormat(remoteViews, ViewIds.resident_date_info_txt, showInterface1)
                setTimeZoneFromSettings(remoteViews, ViewIds.resident_date_info_txt)
            }
        }
    }

    /**
     * Calls setFormat24Hour and setFormat12Hour by name with the same pattern, so the date looks
     * the same whichever hour system is active. The target view must expose both methods for
     * RemoteViews to apply them.
     */
    protected fun updateDataFormat(
        remoteViews: RemoteViews,
        res: Int,
        format: CharSequence
    ) {
        ClockLogger.debugTagged("ClockWidget.BaseClockWidget", "updateDataFormat:$format")
        remoteViews.setCharSequence(res, "setFormat24Hour", format)
        remoteViews.setCharSequence(res, "setFormat12Hour", format)
    }

    /**
     * z selects the am/pm variant. False uses the no-year weekday/month/day skeleton and true the
     * skeleton with am/pm. Chinese locales skip skeleton resolution and join fixed resource
     * strings with two spaces: date + "  " + short weekday, plus "  " + am/pm when z is true.
     */
    protected fun updateDateFormat(
        remoteViews: RemoteViews,
        res: Int,
        z: Boolean
    ) {
        val dataFormat: String = when (z) {
            false -> {
                if (!CommonUtil.isChineseLocale(context)) {
                    DateFormat.getBestDateTimePattern(
                        Locale.getDefault(),
                        context.getString(StringIds.abbrev_wday_month_day_no_year)
                    )
                } else {
                    context.getString(StringIds.abbrev_chinese_date) + "  " + context.getString(StringIds.abbrev_wday_week_short)
                }
            }
            else -> {
                if (!CommonUtil.isChineseLocale(context)) {
                    DateFormat.getBestDateTimePattern(
                        Locale.getDefault(),
                        context.getString(StringIds.abbrev_wday_month_day_no_year_ampm)
                    )
                } else {
                    (context.getString(StringIds.abbrev_chinese_date) + "  "
                            + context.getString(StringIds.abbrev_wday_week_short) + "  " + context.getString(StringIds.abbrev_wday_aa))
                }
            }
        }
        ClockLogger.debugTagged("ClockWidget.BaseClockWidget", "updateDataFormat dataFormat=$dataFormat")
        updateDataFormat(remoteViews, res, dataFormat)
    }

    /**
     * Binds the alarm launch intent. In all-over-theme mode it goes on the image containers, with
     * the resident one only in dual mode. Otherwise, in dual mode it goes on both text time
     * containers, and in single mode on the hour, minute and colon texts separately.
     */
    protected open fun setTimeClickHandlers(
        remoteViews: RemoteViews,
        isAllOverTheme: Boolean,
        showInterface: Boolean
    ) {
        val pendingIntent = createAlarmClickIntent()
        if (isAllOverTheme) {
            remoteViews.setOnClickPendingIntent(ViewIds.local_time_img_container, pendingIntent)
            if (showInterface) {
                remoteViews.setOnClickPendingIntent(ViewIds.resident_time_img_container, pendingIntent)
            }
        } else if (showInterface) {
            remoteViews.setOnClickPendingIntent(ViewIds.ll_local_time_container, pendingIntent)
            remoteViews.setOnClickPendingIntent(ViewIds.ll_resident_time_container, pendingIntent)
        } else {
            remoteViews.setOnClickPendingIntent(ViewIds.local_hour_txt, pendingIntent)
            remoteViews.setOnClickPendingIntent(ViewIds.local_minutes_txt, pendingIntent)
            remoteViews.setOnClickPendingIntent(ViewIds.local_colon_txt, pendingIntent)
        }
    }

    /**
     * Local weather targets use request code 1 and resident ones code 0. Icon clicks follow
     * shouldShowWeatherIcon, so under the base rule the local icon is clickable only outside dual
     * mode and the resident icon never. In dual mode the resident city text and, with a new enough
     * weather service, the resident location icon broadcast RESIDENT_CITY_CLICK, while the local
     * location icon opens local weather. isAllOverTheme is not read here.
     */
    protected open fun setWeatherClickHandlers(
        remoteViews: RemoteViews,
        isAllOverTheme: Boolean,
        showInterface: Boolean
    ) {
        val pendingIntent = createWeatherClickIntent(false, 1)
        remoteViews.setOnClickPendingIntent(
            ViewIds.local_weather_info_txt,
            pendingIntent
        )
        remoteViews.setOnClickPendingIntent(
            ViewIds.local_weather_description,
            pendingIntent
        )
        if (shouldShowWeatherIcon(showInterface)) {
            remoteViews.setOnClickPendingIntent(
                ViewIds.iv_weather_type,
                pendingIntent
            )
        }
        if (showInterface) {
            val residentPendingIntent = createWeatherClickIntent(true, 0)
            remoteViews.setOnClickPendingIntent(
                ViewIds.resident_weather_info_txt,
                residentPendingIntent
            )
            if (shouldShowWeatherIcon(true)) {
                remoteViews.setOnClickPendingIntent(
                    ViewIds.resident_iv_weather_type,
                    residentPendingIntent
                )
            }
            val intent = Intent(context, widgetClass)
            intent.setAction("com.oplus.widget.smallweather.RESIDENT_CITY_CLICK")
            val serviceToApp = getBroadcastIntent(intent, 0)
            remoteViews.setOnClickPendingIntent(
                ViewIds.resident_city_txt,
                serviceToApp
            )

            if (ClockWidgetUtils.isWeatherServiceAtLeast15006004()) {
                remoteViews.setOnClickPendingIntent(
                    ViewIds.iv_location_local_city,
                    pendingIntent
                )
                remoteViews.setOnClickPendingIntent(
                    ViewIds.iv_location_resident_city,
                    serviceToApp
                )
            }
        }
    }

    /**
     * Each view's final size is its dimension in px times the ratio. The ratio starts at 1.0 and
     * is multiplied by textScaleFactor when showOrSysFont is true, by 1.1 on tablets, by 0.82 with
     * a flip font, then by getTextSizeMultiplier(). Example with the default factor, a tablet and
     * a flip font: 1.0 × 0.8 × 1.1 × 0.82 = 0.7216, so a 40px dimension becomes about 28.86px.
     */
    protected open fun updateTextSizes(
        remoteViews: RemoteViews,
        showInterface: Boolean,
        isAllOverTheme: Boolean,
        showOrSysFont: Boolean
    ) {
        var ratio = 1.0f

        if (showOrSysFont) {
            ratio *= textScaleFactor
        }

        if (AlarmSettings.isTablet(context)) {
            ratio *= 1.1f
        }

        // Anything thrown from the flip-font check onward, including resource lookups, is caught
        // and logged. Views not yet sized keep their current size, and the extra hooks are
        // skipped.
        runCatching {
            if (OplusFontManager.getInstance().isFlipFontUsed) {
                ratio *= 0.82f
            }
            ratio *= getTextSizeMultiplier()

            ClockLogger.debugTagged(
                "ClockWidget.BaseClockWidget",
                "TextSize ratio:$ratio;$showOrSysFont"
            )
            // A null map returns from the runCatching block, so no view is resized and neither
            // extra hook runs.
            val map = getTextSizeMap(showInterface, isAllOverTheme) ?: return@runCatching
            // The numbers are the keys of the size entries in the subclass's map
            setTextSizeFromMap(
                remoteViews,
                ViewIds.local_hour_txt,
                map,
                1,
                ratio
            )
            val colonId = ViewIds.local_colon_txt
            setTextSizeFromMap(remoteViews, colonId, map, 5, ratio)
            setTextSizeFromMap(
                remoteViews,
                ViewIds.local_minutes_txt,
                map,
                1,
                ratio
            )
            setTextSizeFromMap(
                remoteViews,
                ViewIds.local_date_info_txt,
                map,
                2,
                ratio
            )
            setTextSizeFromMap(
                remoteViews,
                ViewIds.local_city_txt,
                map,
                4,
                ratio
            )
            setTextSizeFromMap(
                remoteViews,
                ViewIds.local_weather_info_txt,
                map,
                3,
                ratio
            )
            setTextSizeFromMap(
                remoteViews,
                ViewIds.local_week_info,
                map,
                6,
                ratio
            )
            // Resident views reuse the local keys. The week view (key 6) has no resident
            // counterpart.
            if (showInterface) {
                setTextSizeFromMap(
                    remoteViews,
                    ViewIds.resident_hour_txt,
                    map,
                    1,
                    ratio
                )
                setTextSizeFromMap(
                    remoteViews,
                    ViewIds.resident_colon_txt,
                    map,
                    5,
                    ratio
                )
                setTextSizeFromMap(
                    remoteViews,
                    ViewIds.resident_minutes_txt,
                    map,
                    1,
                    ratio
                )
                setTextSizeFromMap(
                    remoteViews,
                    ViewIds.resident_date_info_txt,
                    map,
                    2,
                    ratio
                )
                setTextSizeFromMap(
                    remoteViews,
                    ViewIds.resident_city_txt,
                    map,
                    4,
                    ratio
                )
                setTextSizeFromMap(
                    remoteViews,
                    ViewIds.resident_weather_info_txt,
                    map,
                    3,
                    ratio
                )
            }
            updateTextSizeExtras(remoteViews, showInterface, isAllOverTheme, showOrSysFont, map, ratio)
            updateWidgetExtras(remoteViews, showInterface, isAllOverTheme, ratio)
        }.onFailure { it ->
            ClockLogger.errorTagged(
                "ClockWidget.BaseClockWidget",
                "updateTextSize:" + it.message
            )
        }
    }

    /**
     * Sets plain color ints. In all-over-theme mode the time is drawn by images, so only week,
     * date and weather texts, plus city and resident date/weather texts in dual mode, get
     * curDateWeatherCityTextColor. Otherwise curTimeColon colors those views and also the hour,
     * colon and minute texts. A null color leaves every view untouched.
     */
    protected open fun updateTextViewColor(
        remoteViews: RemoteViews,
        isAllOverTheme: Boolean,
        showInterface: Boolean,
        curDateWeatherCityTextColor: Int?,
        curTimeColon: Int?
    ) {
        if (isAllOverTheme) {
            ClockLogger.debugTagged(
                "ClockWidget.BaseClockWidget",
                "updateTextViewColor curDateWeatherCityTextColor = $curDateWeatherCityTextColor"
            )
            curDateWeatherCityTextColor?.let {
                remoteViews.setTextColor(ViewIds.local_week_info, it)
                remoteViews.setTextColor(ViewIds.local_date_info_txt, it)
                remoteViews.setTextColor(ViewIds.local_weather_info_txt, it)
                if (shouldShowWeatherDescription(true, showInterface)) {
                    remoteViews.setTextColor(ViewIds.local_weather_des_txt, it)
                }
                if (showInterface) {
                    remoteViews.setTextColor(ViewIds.local_city_txt, it)
                    remoteViews.setTextColor(ViewIds.resident_city_txt, it)
                    remoteViews.setTextColor(ViewIds.resident_date_info_txt, it)
                    remoteViews.setTextColor(ViewIds.resident_weather_info_txt, it)
                }
            }
        } else {
            ClockLogger.debugTagged(
                "ClockWidget.BaseClockWidget",
                "updateTextViewColor color = $curTimeColon"
            )
            curTimeColon?.let {
                remoteViews.setTextColor(ViewIds.local_week_info, it)
                remoteViews.setTextColor(ViewIds.local_hour_txt, it)
                remoteViews.setTextColor(ViewIds.local_colon_txt, it)
                remoteViews.setTextColor(ViewIds.local_minutes_txt, it)
                remoteViews.setTextColor(ViewIds.local_date_info_txt, it)
                remoteViews.setTextColor(ViewIds.local_weather_info_txt, it)
                if (shouldShowWeatherDescription(false, showInterface)) {
                    remoteViews.setTextColor(ViewIds.local_weather_des_txt, it)
                }
                if (showInterface) {
                    remoteViews.setTextColor(ViewIds.local_city_txt, it)
                    remoteViews.setTextColor(ViewIds.resident_hour_txt, it)
                    remoteViews.setTextColor(ViewIds.resident_minutes_txt, it)
                    remoteViews.setTextColor(ViewIds.resident_date_info_txt, it)
                    remoteViews.setTextColor(ViewIds.resident_weather_info_txt, it)
                    remoteViews.setTextColor(ViewIds.resident_city_txt, it)
                    remoteViews.setTextColor(ViewIds.resident_colon_txt, it)
                }
            }
        }
    }

    /**
     * Covers the same views as updateTextViewColor but with Long colors from
     * HdrManager.packScaledColor, applied through the wrapper RemoteViews; the two lists must stay
     * matched for HDR coloring to cover the same views. It is only called when shouldRefresh is
     * true, inside the runCatching in updateColorsAndBitmap.
     */
    protected open fun updateTextViewHdrColor(
        remoteViews: RemoteViews,
        isAllOverTheme: Boolean,
        showInterface: Boolean,
        curDateWeatherCityTextColor: Long?,
        curTimeColon: Long?
    ) {
        if (isAllOverTheme) {
            ClockLogger.debugTagged(
                "ClockWidget.BaseClockWidget",
                "updateTextViewHDRColor curDateWeatherCityTextColor = $curDateWeatherCityTextColor"
            )
            curDateWeatherCityTextColor?.let {
                WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_week_info, it)
                WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_date_info_txt, it)
                WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_weather_info_txt, it)
                if (shouldShowWeatherDescription(true, showInterface)) {
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_weather_des_txt, it)
                }
                if (showInterface) {
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_city_txt, it)
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.resident_city_txt, it)
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.resident_date_info_txt, it)
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.resident_weather_info_txt, it)
                }
            }
        } else {
            ClockLogger.debugTagged(
                "ClockWidget.BaseClockWidget",
                "updateTextViewHDRColor color = $curTimeColon"
            )
            curTimeColon?.let {
                WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_week_info, it)
                WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_hour_txt, it)
                WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_colon_txt, it)
                WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_minutes_txt, it)
                WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_date_info_txt, it)
                WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_weather_info_txt, it)
                if (shouldShowWeatherDescription(false, showInterface)) {
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_weather_des_txt, it)
                }
                if (showInterface) {
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.local_city_txt, it)
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.resident_hour_txt, it)
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.resident_minutes_txt, it)
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.resident_date_info_txt, it)
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.resident_weather_info_txt, it)
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.resident_city_txt, it)
                    WrapperRemoteViews.setTextColor(remoteViews, ViewIds.resident_colon_txt, it)
                }
            }
        }
    }

    /**
     * Image-digit path: it sets festival text as the accessibility description of the time image
     * containers and makes them visible. Resident digits are only updated in dual mode when the
     * local update returned false, which means local data was present. A null local hour text
     * skips both.
     */
    protected open fun updateContentDescriptions(
        remoteViews: RemoteViews,
        showInterface: Boolean
    ) {
        val manager = ClockWidgetManager.getInstance()
        remoteViews.setContentDescription(
            ViewIds.local_time_img_container,
            manager.getFestivalText()
        )
        remoteViews.setViewVisibility(ViewIds.local_time_img_container, View.VISIBLE)
        if (showInterface) {
            remoteViews.setContentDescription(
                ViewIds.resident_time_img_container,
                manager.getResidentFestivalText()
            )
            remoteViews.setViewVisibility(ViewIds.resident_time_img_container, View.VISIBLE)
        }
        if (!updateLocalTimeDigits(remoteViews) && showInterface) {
            updateResidentTimeDigits(remoteViews)
        }
    }

    /**
     * Only the 24-hour pattern is changed; the view's 12-hour pattern keeps whatever was set
     * elsewhere.
     */
    protected fun setTimeFormat24(
        remoteViews: RemoteViews,
        res: Int,
        timeFormat24: CharSequence
    ) {
        ClockLogger.debugTagged("ClockWidget.BaseClockWidget", "updateTimeFormat:$timeFormat24")
        remoteViews.setCharSequence(res, "setFormat24Hour", timeFormat24)
    }

    /**
     * A key missing from the map leaves the view's size unchanged. getDimension returns pixels, so
     * the product with ratio is set in px; for example, 20px × 0.88 gives 17.6px.
     */
    protected fun setTextSizeFromMap(
        remoteViews: RemoteViews,
        viewId: Int,
        textSizeMap: Map<Int, Int>,
        sizeKey: Int,
        ratio: Float
    ) {
        val dimenResId = textSizeMap[sizeKey]
        if (dimenResId != null) {
            remoteViews.setTextViewTextSize(
                viewId,
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(dimenResId) * ratio
            )
        }
    }

    /**
     * A null zone text is skipped here, and setTimeZone also skips an empty one, so the view keeps
     * its previous zone in both cases.
     */
    private fun setTimeZoneFromSettings(remoteViews: RemoteViews, res: Int) {
        val timeZone = ClockWidgetManager.getInstance().getResidentTimeText()
        if (timeZone != null) {
            setTimeZone(remoteViews, res, timeZone)
        }
    }

    /**
     * Invokes the view's setTimeZone method by name with the resident zone text.
     */
    private fun setTimeZone(
        remoteViews: RemoteViews,
        res: Int,
        timeZone: String
    ) {
        ClockLogger.debugTagged(
            "ClockWidget.BaseClockWidget",
            "setTimeZone resId:$res, timezone:$timeZone"
        )
        if (!TextUtils.isEmpty(timeZone)) {
            remoteViews.setString(res, "setTimeZone", timeZone)
        }
    }

    /**
     * Returns true when getMonthText() is null, with nothing changed, and false after all digits
     * are set. The text length decides whether the leading hour digit view shows: "9" (length 1)
     * hides it and "10" shows it. The four digit values index DigitImages.digits. In RTL, each
     * digit goes into the mirrored view (hour tens to minutes-single, hour single to minutes-tens,
     * minute tens to hour-single, minute single to hour-tens), and the hidden or shown view is
     * minutes-single.
     */
    protected fun updateLocalTimeDigits(remoteViews: RemoteViews): Boolean {
        val manager = ClockWidgetManager.getInstance()
        val localTimeHour = manager.getMonthText()
        if (localTimeHour == null) {
            ClockLogger.debugTagged("ClockWidget.BaseClockWidget", "localTimeHour = null")
            return true
        }
        if (localTimeHour.length == 1) {
            remoteViews.setViewVisibility(
                if (context.isRtlLayout()) ViewIds.local_minutes_img_single_digits
                else ViewIds.local_hour_img_ten_digits, View.GONE
            )
        } else {
            remoteViews.setViewVisibility(
                if (context.isRtlLayout()) ViewIds.local_minutes_img_single_digits
                else ViewIds.local_hour_img_ten_digits, View.VISIBLE
            )
        }
        val hourTenDigits = manager.getLunarMonth()
        val hourSingleDigits = manager.getLunarDay()
        val minuteTenDigits = manager.getTimeDigit1()
        val minuteSingleDigits = manager.getTimeDigit2()
        ClockLogger.debugTagged(
            "ClockWidget.BaseClockWidget",
            "set local time pic："
                    + "hourTenDigits =" + hourTenDigits
                    + ",hourSingleDigits = " + hourSingleDigits
                    + ",minuteTenDigits=" + minuteTenDigits
                    + ",minuteSingleDigits=" + minuteSingleDigits
        )
        if (!context.isRtlLayout()) {
            remoteViews.setImageViewResource(
                ViewIds.local_hour_img_ten_digits,
                DigitImages.digits[hourTenDigits]
            )
            remoteViews.setImageViewResource(
                ViewIds.local_hour_img_single_digits,
                DigitImages.digits[hourSingleDigits]
            )
            remoteViews.setImageViewResource(
                ViewIds.local_time_img_num_colon,
                DrawableIds.ic_clock_widget_num_colon
            )
            remoteViews.setImageViewResource(
                ViewIds.local_minutes_img_ten_digits,
                DigitImages.digits[minuteTenDigits]
            )
            remoteViews.setImageViewResource(
                ViewIds.local_minutes_img_single_digits,
                DigitImages.digits[minuteSingleDigits]
            )
        } else {
            remoteViews.setImageViewResource(
                ViewIds.local_minutes_img_single_digits,
                DigitImages.digits[hourTenDigits]
            )
            remoteViews.setImageViewResource(
                ViewIds.local_minutes_img_ten_digits,
                DigitImages.digits[hourSingleDigits]
            )
            remoteViews.setImageViewResource(
                ViewIds.local_time_img_num_colon,
                DrawableIds.ic_clock_widget_num_colon
            )
            remoteViews.setImageViewResource(
                ViewIds.local_hour_img_single_digits,
                DigitImages.digits[minuteTenDigits]
            )
            remoteViews.setImageViewResource(
                ViewIds.local_hour_img_ten_digits,
                DigitImages.digits[minuteSingleDigits]
            )
        }
        return false
    }

    /**
     * Resident counterpart of updateLocalTimeDigits, using the resident getters. It returns early
     * when getResidentMonthText() is null and reads the layout direction once for both the
     * visibility and digit steps. The non-RTL branch returns before the mirrored RTL assignments.
     */
    protected fun updateResidentTimeDigits(remoteViews: RemoteViews) {
        val manager = ClockWidgetManager.getInstance()
        val residentTimeHour = manager.getResidentMonthText()
        if (residentTimeHour == null) {
            ClockLogger.debugTagged("ClockWidget.BaseClockWidget", "residentTimeHour = null")
            return
        }
        val rtlLayout = context.isRtlLayout()
        if (residentTimeHour.length == 1) {
            remoteViews.setViewVisibility(
                if (rtlLayout) ViewIds.resident_minutes_img_single_digits
                else ViewIds.resident_hour_img_ten_digits, View.GONE
            )
        } else {
            remoteViews.setViewVisibility(
                if (rtlLayout) ViewIds.resident_minutes_img_single_digits
                else ViewIds.resident_hour_img_ten_digits, View.VISIBLE
            )
        }
        val residentHourTenDigits = manager.getResidentLunarMonth()
        val residentHourSingleDigits = manager.getResidentLunarDay()
        val residentMinuteTenDigits = manager.getResidentTimeDigit1()
        val residentMinuteSingleDigits = manager.getResidentTimeDigit2()
        ClockLogger.debugTagged(
            "ClockWidget.BaseClockWidget",
            "set resident time pic："
                    + "residentHourTenDigits =" + residentHourTenDigits
                    + ",residentHourSingleDigits = " + residentHourSingleDigits
                    + ",residentMinuteTenDigits=" + residentMinuteTenDigits
                    + ",residentMinuteSingleDigits=" + residentMinuteSingleDigits
        )
        if (!rtlLayout) {
            remoteViews.setImageViewResource(
                ViewIds.resident_hour_img_ten_digits,
                DigitImages.digits[residentHourTenDigits]
            )
            remoteViews.setImageViewResource(
                ViewIds.resident_hour_img_single_digits,
                DigitImages.digits[residentHourSingleDigits]
            )
            remoteViews.setImageViewResource(
                ViewIds.resident_time_img_num_colon,
                DrawableIds.ic_clock_widget_num_colon
            )
            remoteViews.setImageViewResource(
                ViewIds.resident_minutes_img_ten_digits,
                DigitImages.digits[residentMinuteTenDigits]
            )
            remoteViews.setImageViewResource(
                ViewIds.resident_minutes_img_single_digits,
                DigitImages.digits[residentMinuteSingleDigits]
            )
            return
        }
        remoteViews.setImageViewResource(
            ViewIds.resident_minutes_img_single_digits,
            DigitImages.digits[residentHourTenDigits]
        )
        remoteViews.setImageViewResource(
            ViewIds.resident_minutes_img_ten_digits,
            DigitImages.digits[residentHourSingleDigits]
        )
        remoteViews.setImageViewResource(
            ViewIds.resident_time_img_num_colon,
            DrawableIds.ic_clock_widget_num_colon
        )
        remoteViews.setImageViewResource(
            ViewIds.resident_hour_img_single_digits,
            DigitImages.digits[residentMinuteTenDigits]
        )
        remoteViews.setImageViewResource(
            ViewIds.resident_hour_img_ten_digits,
            DigitImages.digits[residentMinuteSingleDigits]
        )
    }

    /**
     * Invokes the view's setFontFeatureSettings by name with an OpenType feature string.
     */
    private fun setFontFeature(views: RemoteViews, id: Int, stylistic: String) {
        views.setString(id, "setFontFeatureSettings", stylistic)
    }

    /**
     * "ss01" requests OpenType stylistic set 1, which only changes glyphs if the font defines that
     * set.
     */
    protected fun applyStylisticSet(views: RemoteViews, id: Int) {
        setFontFeature(views, id, "ss01")
    }

    /**
     * Launch intent for the alarm clock activity, obtained from the manager and wrapped with
     * request code 0. A null from getIntentToStartApp throws NullPointerException at the !!.
     */
    protected fun createAlarmClickIntent(): PendingIntent {
        val wrapPendingIntent = ClockWidgetManager.getInstance().getIntentToStartApp(
            "com.oplus.alarmclock.AlarmClock",
            null,
            null
        )
        return getActivityIntent(wrapPendingIntent!!, 0)
    }

    /**
     * Calendar taps broadcast CALENDAR_CLICK to widgetClass from the local date and week views
     * and, in dual mode, from the resident date. The cache is called with the same request code
     * and flags as getBroadcastIntent, and a null result would throw at the !! before
     * onCalendarIntentBound.
     */
    protected fun setCalendarClick(
        remoteViews: RemoteViews,
        showInterface: Boolean
    ) {
        val intent = Intent(context, widgetClass)
        intent.setAction("com.oplus.widget.smallweather.CALENDAR_CLICK")
        val broadcastPendingIntent = PendingIntentCache.getInstance().getBroadcastIntent(
            context,
            0,
            intent,
            DeviceUtils.withTranslucentStatusFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        remoteViews.setOnClickPendingIntent(
            ViewIds.local_date_info_txt,
            broadcastPendingIntent
        )
        remoteViews.setOnClickPendingIntent(
            ViewIds.local_week_info,
            broadcastPendingIntent
        )
        if (showInterface) {
            remoteViews.setOnClickPendingIntent(
                ViewIds.resident_date_info_txt,
                broadcastPendingIntent
            )
        }
        onCalendarIntentBound(remoteViews, showInterface, broadcastPendingIntent!!)
    }

    /**
     * Hook that receives the calendar PendingIntent so subclasses can attach it to more views; the
     * base does nothing.
     */
    protected open fun onCalendarIntentBound(
        remoteViews: RemoteViews,
        showInterface: Boolean,
        intent: PendingIntent
    ) {
    }

    /**
     * The refresh container and the image inside it share one REFRESH_CLICK broadcast with request
     * code 0, so a tap on either triggers the same refresh.
     */
    private fun setRefreshClick(remoteViews: RemoteViews) {
        val intent = Intent(context, widgetClass)
        intent.setAction("com.oplus.widget.smallweather.REFRESH_CLICK")
        val broadcastPendingIntent = getBroadcastIntent(intent, 0)
        remoteViews.setOnClickPendingIntent(
            ViewIds.local_weather_info_refresh_container,
            broadcastPendingIntent
        )
        remoteViews.setOnClickPendingIntent(
            ViewIds.local_weather_info_refresh_img,
            broadcastPendingIntent
        )
    }

    /**
     * Activity PendingIntent from PendingIntentCache. FLAG_UPDATE_CURRENT, passed through
     * DeviceUtils.withTranslucentStatusFlag, asks that an existing matching PendingIntent take
     * this intent's extras.
     */
    protected fun getActivityIntent(intent: Intent, requestCode: Int): PendingIntent {
        return PendingIntentCache.getInstance().getActivityIntent(
            context,
            requestCode,
            intent,
            DeviceUtils.withTranslucentStatusFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * Broadcast counterpart with identical flags, used by the weather, resident city and refresh
     * clicks.
     */
    protected fun getBroadcastIntent(intent: Intent, requestCode: Int): PendingIntent {
        return PendingIntentCache.getInstance().getBroadcastIntent(
            context,
            requestCode,
            intent,
            DeviceUtils.withTranslucentStatusFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * setViewLayoutMargin exists from API 31, hence the annotation. The margin is the dimension in
     * px times ratio; for example, 12px × 0.8 gives 9.6px. A failure is logged and the margin
     * stays as laid out.
     */
    @RequiresApi(31)
    protected fun setLayoutMarginBottom(
        views: RemoteViews,
        viewId: Int,
        marginId: Int,
        ratio: Float
    ) {
        runCatching {
            views.setViewLayoutMargin(
                viewId,
                RemoteViews.MARGIN_BOTTOM,
                context.resources.getDimension(marginId) * ratio,
                TypedValue.COMPLEX_UNIT_PX
            )
        }.onFailure {
            ClockLogger.error("setLayoutMarginBottom failed")
        }
    }

    /**
     * Top-margin twin of setLayoutMarginBottom, with the same scaling and failure handling.
     */
    @RequiresApi(31)
    protected fun setLayoutMarginTop(
        views: RemoteViews,
        viewId: Int,
        marginId: Int,
        ratio: Float
    ) {
        runCatching {
            views.setViewLayoutMargin(
                viewId,
                RemoteViews.MARGIN_TOP,
                context.resources.getDimension(marginId) * ratio,
                TypedValue.COMPLEX_UNIT_PX
            )
        }.onFailure {
            ClockLogger.error("setLayoutMarginTop failed")
        }
    }
}
