/*
 * Builds and refreshes the RemoteViews of a clock and weather app widget. It picks a layout
 * resource from the device type, the clock theme and night mode, then fills in time, date,
 * weather, colours, text sizes and click broadcasts. Subclasses supply the layout ids, the clock
 * type and optional text-size maps, and may override the visibility and text hooks. relayoutWidget
 * drives the whole pass and must run first, because it assigns mRemoteViews, which most update
 * methods dereference with !!. Digits, cities, colours and time zone are read from the
 * ClockWidgetManager singleton. isDarkTheme is set while the views are created and steers later
 * weather and text-size choices.
 */
package com.coloros.widget.smallweather

import android.app.PendingIntent
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import com.coloros.alarmclock.R
import com.oplus.alarmclock.utils.DeviceUtils
import clockwidget.ClockWidgetManager
import clockwidget.WeatherIconUtils
import common.FlagUtils
import common.NetworkUtils
import image.ImageUtils
import logging.LogUtils
import widgetutil.WidgetUtils
import clocktype.ClockTypeHelper
import clocktype.DigitImageRes

abstract class BaseClockWidget : BaseAppWidget() {
    /**
     * Holds only constants. TAG prefixes every log line written by this class.
     */
    companion object {
        private const val TAG = "ClockWidget.BaseClockWidget"

        /**
         * These are the keys into the size maps returned by getHourMinuteTextSizes or
         * getThemeTextSizes. The local and resident groups reuse the same numbers, so key 1 sizes
         * both the local and the resident hour and minute, and key 2 sizes both date lines. One
         * map cannot give these pairs different dimensions.
         */
        private const val HOUR_MINUTE_TEXT_SIZE_TYPE = 1
        private const val LOCAL_DATE_TEXT_SIZE_TYPE = 2
        private const val RESIDENT_TEXT_SIZE_TYPE = 1
        private const val RESIDENT_DATE_INFO_TEXT_SIZE_TYPE = 2
        private const val WEATHER_INFO_TEXT_SIZE_TYPE = 3
        private const val RESIDENT_INFO_TEXT_SIZE_TYPE = 4
        private const val COLON_TEXT_SIZE_TYPE = 5

    }

    /**
     * Records the night-mode state in isDarkTheme before choosing, so code that reads isDarkTheme
     * later in the same pass sees the current value. On phones, one of eight layouts is chosen
     * from three flags: light clock theme, all-over theme and night mode. For example, a light
     * theme that is not all-over, in night mode, yields getLayoutLightResidentHour(). Pads leave
     * the choice to createThemeRemoteViews.
     */
    override fun createRemoteViews(): RemoteViews {
        isDarkTheme = WidgetUtils.isNightMode()
        if (DeviceUtils.isPad()) {
            return createThemeRemoteViews()
        }
        val layout = if (ClockTypeHelper.isLightTheme()) {
            if (mIsClockAllOverTheme) {
                if (isDarkTheme) {
                    getLayoutLightSingleHour()
                } else {
                    getLayoutLightSingle()
                }
            } else {
                if (isDarkTheme) {
                    getLayoutLightResidentHour()
                } else {
                    getLayoutLightResident()
                }
            }
        } else {
            if (mIsClockAllOverTheme) {
                if (isDarkTheme) {
                    getLayoutDarkSingleHour()
                } else {
                    getLayoutDarkSingle()
                }
            } else {
                if (isDarkTheme) {
                    getLayoutDarkResidentHour()
                } else {
                    getLayoutDarkResident()
                }
            }
        }
        // A new RemoteViews carries no actions from earlier passes, so every text, colour and
        // click has to be set again after this call.
        return RemoteViews(mContext.packageName, layout)
    }

    /**
     * These are the phone layout ids chosen by createRemoteViews. The *Hour variants are returned
     * when isDarkTheme is true.
     */
    abstract fun getLayoutLightSingle(): Int

    abstract fun getLayoutLightSingleHour(): Int

    abstract fun getLayoutDarkSingle(): Int

    abstract fun getLayoutDarkSingleHour(): Int

    abstract fun getLayoutLightResident(): Int

    abstract fun getLayoutLightResidentHour(): Int

    abstract fun getLayoutDarkResident(): Int

    abstract fun getLayoutDarkResidentHour(): Int

    /**
     * Makes the same three-flag choice as on phones, but over the pad layouts. The *Resident
     * variants are returned when isDarkTheme is true, split by light theme and all-over theme. It
     * reads isDarkTheme as left by the last createRemoteViews call, so a direct call uses whatever
     * value that call stored.
     */
    fun createThemeRemoteViews(): RemoteViews {
        //适配tablet主题时钟
        val layout = if (ClockTypeHelper.isLightTheme()) {
            if (mIsClockAllOverTheme) {
                if (isDarkTheme) {
                    getLayoutAllOverLightResident()
                } else {
                    getLayoutAllOverLight()
                }
            } else {
                if (isDarkTheme) {
                    getLayoutThemeLightResident()
                } else {
                    getLayoutThemeLight()
                }

            }
        } else {
            if (mIsClockAllOverTheme) {
                if (isDarkTheme) {
                    getLayoutAllOverDarkResident()
                } else {
                    getLayoutAllOverDark()
                }
            } else {
                if (isDarkTheme) {
                    getLayoutThemeDarkResident()
                } else {
                    getLayoutThemeDark()
                }

            }
        }
        return RemoteViews(mContext.packageName, layout)
    }

    /**
     * These are the pad layout ids returned by createThemeRemoteViews.
     */
    abstract fun getLayoutThemeLight(): Int

    abstract fun getLayoutThemeLightResident(): Int

    abstract fun getLayoutThemeDark(): Int

    abstract fun getLayoutThemeDarkResident(): Int

    abstract fun getLayoutAllOverDark(): Int

    abstract fun getLayoutAllOverDarkResident(): Int

    abstract fun getLayoutAllOverLight(): Int

    abstract fun getLayoutAllOverLightResident(): Int

    /**
     * syncClockType hands this value to ClockWidgetManager on every relayout.
     */
    abstract fun getClockType(): Int

    /**
     * Runs a full rebuild in a fixed order. The new views come first, because every later step
     * writes into mRemoteViews. Clicks come next, then time, date, weather, colours and the
     * refresh icon, with text sizes last. Each update receives mIsClockAllOverTheme and the value
     * of ClockTypeHelper.isLightTheme() as its two flags. isWeatherUpdate only reaches
     * updateTextSizes, where it shrinks the text.
     */
    override fun relayoutWidget(isWeatherUpdate: Boolean): RemoteViews {
        // Stored before the rebuild, so the log below and later steps see the latest type.
        mLastClockType = ClockTypeHelper.getLastClockType()
        LogUtils.d(
            TAG, "relayoutWidget mLastClockType = $mLastClockType " +
                    "mIsClockAllOverTheme =$mIsClockAllOverTheme"
        )
        mRemoteViews = createRemoteViews()
        bindAllClicks()
        syncClockType()
        updateTimeDisplay(mIsClockAllOverTheme, ClockTypeHelper.isLightTheme())
        updateDateInfo(mIsClockAllOverTheme, ClockTypeHelper.isLightTheme())
        updateWeatherInfo(mIsClockAllOverTheme, ClockTypeHelper.isLightTheme())
        updateRefreshIcon(mIsClockAllOverTheme, ClockTypeHelper.isLightTheme())
        updateTextSizes(mRemoteViews, ClockTypeHelper.isLightTheme(), isDarkTheme, isWeatherUpdate)
        return mRemoteViews
    }

    /**
     * By default the local colon is always updated and the resident colon only for resident
     * layouts. The method always returns true, and updateTimeText ignores the result.
     */
    open fun updateColon(isResident: Boolean): Boolean {
        updateColonView(R.id.local_colon_txt)
        if (isResident) {
            updateColonView(R.id.resident_colon_txt)
        }
        return true
    }

    /**
     * Returns a map whose keys are the *_TEXT_SIZE_TYPE constants and whose values are dimension
     * resource ids. updateTextSizes uses this map on pads and getThemeTextSizes on other devices.
     * A null return, the default, leaves every text size as the layout defines it.
     */
    open fun getHourMinuteTextSizes(isAllOverTheme: Boolean, isPureTheme: Boolean): MutableMap<Int, Int>? {
        return null
    }

    open fun getThemeTextSizes(isAllOverTheme: Boolean, isPureTheme: Boolean): MutableMap<Int, Int>? {
        return null
    }

    /**
     * By default the weather icon is shown only in non-resident layouts. updateWeatherInfo asks
     * the same question inside its resident branch, so the resident icon is only set by subclasses
     * that override this.
     */
    open fun isWeatherIconVisible(isResident: Boolean): Boolean {
        return !isResident
    }

    /**
     * The default ignores the all-over flag. The description text and its click are used only when
     * the layout is not resident.
     */
    open fun isDescriptionVisible(isAllOverTheme: Boolean, isResident: Boolean): Boolean {
        return !isResident
    }

    /**
     * Fills the weather area. Network state first decides whether the icon and description are
     * visible, then the text and icon are written, and finally the second city for resident
     * layouts. Text setters skip empty values, so such a view keeps whatever the layout or an
     * earlier call in this pass gave it.
     */
    open fun updateWeatherInfo(isAllOverTheme: Boolean, isResident: Boolean) {
        // With no network the icon and description are hidden, but their text and image are still
        // written below.
        if (NetworkUtils.isNoNetwork(mContext)) {
            mRemoteViews!!.setViewVisibility(R.id.iv_weather_type, View.GONE)
            mRemoteViews!!.setViewVisibility(R.id.local_weather_description, View.GONE)
        } else {
            mRemoteViews!!.setViewVisibility(R.id.iv_weather_type, View.VISIBLE)
            mRemoteViews!!.setViewVisibility(R.id.local_weather_description, View.VISIBLE)
        }
        //更新天气info
        val clockWidgetManager: ClockWidgetManager = ClockWidgetManager.getInstance()
        // When the description is not visible, its text is set to an empty string rather than left
        // with the layout text.
        if (isDescriptionVisible(isAllOverTheme, isResident)) {
            mRemoteViews!!.setTextViewText(
                R.id.local_description_info_txt,
                WidgetUtils.localize(mContext, clockWidgetManager.getLocalDescription()),
            )
        } else {
            mRemoteViews!!.setTextViewText(R.id.local_description_info_txt, "")
        }
        // In night mode a non-resident layout shows ClockWidgetManager's default weather info
        // instead of the live text; see getWeatherInfo.
        val localWeatherInfo = getWeatherInfo(isResident)
        LogUtils.d(TAG, "localWeatherInfo = $localWeatherInfo")
        if (!TextUtils.isEmpty(localWeatherInfo)) {
            mRemoteViews!!.setTextViewText(
                R.id.local_weather_info_txt,
                localWeatherInfo?.let { WidgetUtils.localize(mContext, it) },
            )
        }

        if (isWeatherIconVisible(isResident)) {
            mRemoteViews!!.setContentDescription(R.id.iv_weather_type, clockWidgetManager.getLocalDescription())
            // An icon resource of 0 means nothing is drawn, so the image is left unchanged.
            // Otherwise the bitmap is built using the manager's fallback colour.
            ClockWidgetManager.getInstance().getWeatherIconRes().takeIf { it != 0 }?.let {
                mRemoteViews!!.setImageViewBitmap(
                    R.id.iv_weather_type,
                    WeatherIconUtils.getWeatherIcon(mContext, it, clockWidgetManager.getColorFallback()),
                )
            }
        }
        // Resident layouts show a second city: the local and resident city labels plus the
        // resident weather line. All three are hidden together when there is no network.
        if (isResident) {
            if (NetworkUtils.isNoNetwork(mContext)) {
                mRemoteViews!!.setViewVisibility(R.id.local_city_txt, View.GONE)
                mRemoteViews!!.setViewVisibility(R.id.resident_city_txt, View.GONE)
                mRemoteViews!!.setViewVisibility(R.id.resident_weather_info_txt, View.GONE)
            } else {
                mRemoteViews!!.setViewVisibility(R.id.local_city_txt, View.VISIBLE)
                mRemoteViews!!.setViewVisibility(R.id.resident_city_txt, View.VISIBLE)
                mRemoteViews!!.setViewVisibility(R.id.resident_weather_info_txt, View.VISIBLE)
            }
            // Each city label is written only when the manager returns non-empty text.
            val localCity = clockWidgetManager.getLocalCity()
            if (!TextUtils.isEmpty(localCity)) {
                mRemoteViews!!.setTextViewText(R.id.local_city_txt, localCity)
            }
            // isResident is always true here, so the default getResidentWeatherInfo returns the
            // resident description.
            val residentWeatherInfo = getResidentWeatherInfo(isResident)
            if (!TextUtils.isEmpty(residentWeatherInfo)) {
                mRemoteViews!!.setTextViewText(
                    R.id.resident_weather_info_txt,
                    residentWeatherInfo?.let { WidgetUtils.localize(mContext, it) },
                )
            }
            val residentCity = clockWidgetManager.getResidentCity()
            if (!TextUtils.isEmpty(residentCity)) {
                mRemoteViews!!.setTextViewText(R.id.resident_city_txt, residentCity)
            }
            // With the default isWeatherIconVisible this condition is false, because isResident is
            // true.
            if (isWeatherIconVisible(isResident)) {
                ClockWidgetManager.getInstance().getResidentWeatherIconRes().takeIf { it != 0 }?.let {
                    mRemoteViews!!.setImageViewBitmap(
                        R.id.resident_iv_weather_type,
                        WeatherIconUtils.getWeatherIcon(mContext, it, clockWidgetManager.getColorFallback()),
                    )
                }
            }
        }
    }

    /**
     * Applies text colours from the manager's local text colour and fallback colour, then loads
     * the refresh icon and sets it on local_weather_info_refresh_img. Both steps write into
     * mRemoteViews, so it must already exist.
     */
    fun updateRefreshIcon(isAllOverTheme: Boolean, isResident: Boolean) {
        updateTextColors(
            isAllOverTheme,
            isResident,
            ClockWidgetManager.getInstance().getLocalTextColor(),
            ClockWidgetManager.getInstance().getColorFallback(),
        )
        // 加载刷新图标
        refreshBitmap = ClockWidgetManager.getInstance().getRefreshIcon(
            mContext,
            bitmapSource,
            ClockWidgetManager.getInstance().getRefreshIconName(),
            getRefreshIconType(),
        )
        refreshBitmap = ImageUtils.buildRefreshBitmap(
            mContext,
            mRemoteViews,
            bitmapSource,
            R.id.local_weather_info_refresh_img,
            R.id.local_weather_info_refresh_container,
        )
        mRemoteViews!!.setImageViewBitmap(R.id.local_weather_info_refresh_img, refreshBitmap)
    }

    /**
     * Draws the resident clock with one image per digit, using the manager's resident hour and
     * digit values. If the resident hour string is null, it returns early and leaves the digit
     * images untouched.
     */
    fun updateResidentTimeDigits() {
        val residentTimeHour: String? = ClockWidgetManager.getInstance().getResidentHour()
        if (residentTimeHour == null) {
            LogUtils.d(TAG, "residentTimeHour = null")
            return
        }
        // A one-character hour, such as 9 in 12-hour time, hides the slot for the hour's tens
        // digit, so 9:05 shows three digit images. Under RTL that slot is
        // resident_minutes_img_single_digits, because the images are mirrored below.
        if (residentTimeHour.length == 1) {
            mRemoteViews!!.setViewVisibility(
                if (WidgetUtils.isRtl(mContext)) R.id.resident_minutes_img_single_digits else R.id.resident_hour_img_ten_digits,
                View.GONE,
            )
        } else {
            mRemoteViews!!.setViewVisibility(
                if (WidgetUtils.isRtl(mContext)) R.id.resident_minutes_img_single_digits else R.id.resident_hour_img_ten_digits,
                View.VISIBLE,
            )
        }
        // Each digit value indexes DIGIT_IMAGE_RES_ARRAY directly, so it must be a valid index of
        // that array or the lookup throws.
        val residentHourTenDigits: Int = ClockWidgetManager.getInstance().getResidentHourTenDigits()
        val residentHourSingleDigits: Int = ClockWidgetManager.getInstance().getResidentHourSingleDigits()
        val residentMinuteTenDigits: Int = ClockWidgetManager.getInstance().getResidentMinuteTenDigits()
        val residentMinuteSingleDigits: Int = ClockWidgetManager.getInstance().getResidentMinuteSingleDigits()
        LogUtils.d(
            TAG, "set resident time pic：" +
                    "residentHourTenDigits =$residentHourTenDigits" +
                    "," +
                    "residentHourSingleDigits = $residentHourSingleDigits" +
                    "," +
                    "residentMinuteTenDigits=" +
                    residentMinuteTenDigits +
                    "," +
                    "residentMinuteSingleDigits=" +
                    residentMinuteSingleDigits,
        )
        // In left-to-right layouts the digits go into their named slots. For 12:34, the hour tens
        // slot gets 1, hour units 2, minute tens 3 and minute units 4.
        if (!WidgetUtils.isRtl(mContext)) {
            mRemoteViews!!.setImageViewResource(
                R.id.resident_hour_img_ten_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[residentHourTenDigits],
            )
            mRemoteViews!!.setImageViewResource(
                R.id.resident_hour_img_single_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[residentHourSingleDigits],
            )
            mRemoteViews!!.setImageViewResource(R.id.resident_time_img_num_colon, R.drawable.ic_clock_widget_num_colon)
            mRemoteViews!!.setImageViewResource(
                R.id.resident_minutes_img_ten_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[residentMinuteTenDigits],
            )
            mRemoteViews!!.setImageViewResource(
                R.id.resident_minutes_img_single_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[residentMinuteSingleDigits],
            )
        } else {
            // RTL 下数字图片按镜像顺序排列
            mRemoteViews!!.setImageViewResource(
                R.id.resident_minutes_img_single_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[residentHourTenDigits],
            )
            // The hour digits go into the minute slots and the minute digits into the hour slots,
            // with each pair reversed. For 12:34, minutes-single gets 1, minutes-ten 2,
            // hour-single 3 and hour-ten 4.
            mRemoteViews!!.setImageViewResource(
                R.id.resident_minutes_img_ten_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[residentHourSingleDigits],
            )
            mRemoteViews!!.setImageViewResource(R.id.resident_time_img_num_colon, R.drawable.ic_clock_widget_num_colon)
            mRemoteViews!!.setImageViewResource(
                R.id.resident_hour_img_single_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[residentMinuteTenDigits],
            )
            mRemoteViews!!.setImageViewResource(
                R.id.resident_hour_img_ten_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[residentMinuteSingleDigits],
            )
        }
    }

    /**
     * Colours text views in one of two groups. With isResident true it applies color to the date,
     * weather and description lines, and with isAllOverTheme also to the cities, resident date and
     * resident weather. Otherwise it applies textColor to the same lines plus the week, hour,
     * colon and minute texts, and with isAllOverTheme also to the resident clock texts. If the
     * colour for the chosen branch is null, nothing changes, not even the value passed to
     * setTextColorValue.
     */
    fun updateTextColors(isResident: Boolean, isAllOverTheme: Boolean, color: Int?, textColor: Int?) {
        if (isResident) {
            LogUtils.d(TAG, "updateAllChildTextViewColor curDateWeatherCityTextColor = $color")
            color?.let {
                ClockWidgetManager.getInstance().setTextColorValue(it)
                mRemoteViews!!.setTextColor(R.id.local_date_info_txt, it)
                mRemoteViews!!.setTextColor(R.id.local_weather_info_txt, it)
                mRemoteViews!!.setTextColor(R.id.local_description_info_txt, it)
                if (isAllOverTheme) {
                    mRemoteViews!!.setTextColor(R.id.local_city_txt, it)
                    mRemoteViews!!.setTextColor(R.id.resident_city_txt, it)
                    mRemoteViews!!.setTextColor(R.id.resident_date_info_txt, it)
                    mRemoteViews!!.setTextColor(R.id.resident_weather_info_txt, it)
                }
            }
        } else {
            LogUtils.d(TAG, "updateAllChildTextViewColor color = $textColor")
            textColor?.let {
                ClockWidgetManager.getInstance().setTextColorValue(it)
                mRemoteViews!!.setTextColor(R.id.local_week_info, it)
                mRemoteViews!!.setTextColor(R.id.local_hour_txt, it)
                mRemoteViews!!.setTextColor(R.id.local_colon_txt, it)
                mRemoteViews!!.setTextColor(R.id.local_minutes_txt, it)
                mRemoteViews!!.setTextColor(R.id.local_date_info_txt, it)
                mRemoteViews!!.setTextColor(R.id.local_weather_info_txt, it)
                mRemoteViews!!.setTextColor(R.id.local_description_info_txt, it)
                if (isAllOverTheme) {
                    mRemoteViews!!.setTextColor(R.id.local_city_txt, it)
                    mRemoteViews!!.setTextColor(R.id.resident_hour_txt, it)
                    mRemoteViews!!.setTextColor(R.id.resident_minutes_txt, it)
                    mRemoteViews!!.setTextColor(R.id.resident_date_info_txt, it)
                    mRemoteViews!!.setTextColor(R.id.resident_weather_info_txt, it)
                    mRemoteViews!!.setTextColor(R.id.resident_city_txt, it)
                    mRemoteViews!!.setTextColor(R.id.resident_colon_txt, it)
                }
            }
        }
    }

    /**
     * Scales dimension-based text sizes by the system text-size ratio. If the size map is null,
     * the elvis return exits the whole method, so no view's size changes. A view whose key is
     * missing from the map keeps its layout size.
     */
    open fun updateTextSizes(remoteViews: RemoteViews, isAllOverTheme: Boolean, isPureTheme: Boolean, isWeatherUpdate: Boolean) {
        var textSizeRatio: Float = WidgetUtils.getTextSizeRatio(mContext)
        LogUtils.d(TAG, "TextSize ratio:$textSizeRatio;$isWeatherUpdate")
        // Weather refreshes use 80% of the normal ratio: a ratio of 1.25 becomes 1.0, and 1.0
        // becomes 0.8.
        if (isWeatherUpdate) {
            textSizeRatio *= 0.8f
        }
        try {
            val textSize = if (DeviceUtils.isPad()) {
                getHourMinuteTextSizes(isAllOverTheme, isPureTheme) ?: return
            } else {
                getThemeTextSizes(isAllOverTheme, isPureTheme) ?: return
            }
            // The hour and minute texts share key 1 and the colon uses key 5. A map without key 5
            // therefore leaves the colon at its layout size while the digits change.
            applyTextSize(remoteViews, R.id.local_hour_txt, textSize, HOUR_MINUTE_TEXT_SIZE_TYPE, textSizeRatio)
            applyTextSize(remoteViews, R.id.local_colon_txt, textSize, COLON_TEXT_SIZE_TYPE, textSizeRatio)
            applyTextSize(remoteViews, R.id.local_minutes_txt, textSize, HOUR_MINUTE_TEXT_SIZE_TYPE, textSizeRatio)
            applyTextSize(remoteViews, R.id.local_date_info_txt, textSize, LOCAL_DATE_TEXT_SIZE_TYPE, textSizeRatio)
            applyTextSize(remoteViews, R.id.local_weather_info_txt, textSize, WEATHER_INFO_TEXT_SIZE_TYPE, textSizeRatio)
            if (isDescriptionVisible(mIsClockAllOverTheme, isAllOverTheme)) {
                applyTextSize(remoteViews, R.id.local_description_info_txt, textSize, WEATHER_INFO_TEXT_SIZE_TYPE, textSizeRatio)
            }
            // The resident clock, date, cities and weather line are sized only when this flag is
            // true.
            if (isAllOverTheme) {
                applyTextSize(remoteViews, R.id.resident_hour_txt, textSize, RESIDENT_TEXT_SIZE_TYPE, textSizeRatio)
                applyTextSize(remoteViews, R.id.resident_colon_txt, textSize, COLON_TEXT_SIZE_TYPE, textSizeRatio)
                applyTextSize(remoteViews, R.id.resident_minutes_txt, textSize, RESIDENT_TEXT_SIZE_TYPE, textSizeRatio)
                applyTextSize(remoteViews, R.id.resident_date_info_txt, textSize, RESIDENT_DATE_INFO_TEXT_SIZE_TYPE, textSizeRatio)
                applyTextSize(remoteViews, R.id.local_city_txt, textSize, RESIDENT_INFO_TEXT_SIZE_TYPE, textSizeRatio)
                applyTextSize(remoteViews, R.id.resident_city_txt, textSize, RESIDENT_INFO_TEXT_SIZE_TYPE, textSizeRatio)
                applyTextSize(remoteViews, R.id.resident_weather_info_txt, textSize, WEATHER_INFO_TEXT_SIZE_TYPE, textSizeRatio)
            }
        } catch (e: Resources.NotFoundException) {
            LogUtils.w(TAG, "updateTextSize:${e.message}")
        }
    }

    /**
     * Looks up sizeType in the map and, if it is present, sets the view to that dimension in
     * pixels multiplied by scale. For a 40px dimension and a scale of 0.8, the text becomes 32px.
     * getDimension throws Resources.NotFoundException for an unknown id, and updateTextSizes
     * catches it.
     */
    fun applyTextSize(
        remoteViews: RemoteViews,
        textViewId: Int,
        textSizes: MutableMap<Int, Int>,
        sizeType: Int,
        scale: Float,
    ) {
        textSizes[sizeType]?.let { dimensionId ->
            remoteViews.setTextViewTextSize(
                textViewId,
                TypedValue.COMPLEX_UNIT_PX,
                mContext.resources.getDimension(dimensionId) * scale,
            )
        }
    }

    /**
     * Only all-over themes write date strings, and only non-empty ones. Other themes clear the
     * date views and, for resident layouts, give the resident date the manager's time zone.
     * Returns without doing anything if the views do not exist yet.
     */
    open fun updateDateInfo(isAllOverTheme: Boolean, isResident: Boolean) {
        if (mRemoteViews == null) {
            return
        }
        if (isAllOverTheme) {
            // 获取本地时间
            val clockWidgetManager: ClockWidgetManager = ClockWidgetManager.getInstance()
            val localDateInfo = clockWidgetManager.getLocalDateInfo()
            if (!TextUtils.isEmpty(localDateInfo)) {
                mRemoteViews!!.setTextViewText(R.id.local_date_info_txt, localDateInfo)
            }
            if (isResident) {
                val residentDateInfo = clockWidgetManager.getResidentDateInfo()
                if (!TextUtils.isEmpty(residentDateInfo)) {
                    mRemoteViews!!.setTextViewText(R.id.resident_date_info_txt, residentDateInfo)
                }
            }
        } else {
            // Non-all-over themes clear the local date text instead of writing the manager's date
            // string.
            clearText(R.id.local_date_info_txt)

            if (isResident) {
                clearText(R.id.resident_date_info_txt)
                //日期时区
                updateTimeZone(R.id.resident_date_info_txt)
            }
        }
    }

    /**
     * All-over themes draw the time as digit images. Other themes configure text views with a time
     * format, plus a time zone for the resident clock.
     */
    fun updateTimeDisplay(isAllOverTheme: Boolean, isResident: Boolean) {
        if (isAllOverTheme) {
            updateTimeViews(isResident)
        } else {
            updateTimeText(isResident)
        }
    }

    /**
     * The resident hour and minute views get the manager's time zone before their format is set.
     * The colon text comes from ClockWidgetManager for both clocks, and updateColon then runs on
     * top of it.
     */
    open fun updateTimeText(isResident: Boolean) {
        if (isResident) {
            //设置时区
            updateTimeZone(R.id.resident_hour_txt)
            updateTimeZone(R.id.resident_minutes_txt)
            mRemoteViews!!.setTextViewText(
                R.id.resident_colon_txt,
                ClockWidgetManager.getInstance().getColon(),
            )

            // In 24-hour mode "HH" pads the hour to two digits, while the 12-hour "h" leaves hours
            // such as 9 unpadded. Only the hour format depends on the system setting.
            if (WidgetUtils.is24HourFormat(mContext)) {
                setTimeFormat(R.id.resident_hour_txt, "HH")
            } else {
                setTimeFormat(R.id.resident_hour_txt, "h")
            }
        }
        // The local hour follows the same format rule, but no time zone is set on it here.
        if (WidgetUtils.is24HourFormat(mContext)) {
            setTimeFormat(R.id.local_hour_txt, "HH")
        } else {
            setTimeFormat(R.id.local_hour_txt, "h")
        }
        mRemoteViews!!.setTextViewText(R.id.local_colon_txt, ClockWidgetManager.getInstance().getColon())
        updateColon(isResident)
    }

    /**
     * Sets the content descriptions and shows the image containers, then draws the digits. The
     * resident digits are drawn only when updateLocalTimeDigits returns false, which it does after
     * drawing the local digits. A null local hour returns true, so the resident clock is skipped
     * as well.
     */
    open fun updateTimeViews(isResident: Boolean) {
        mRemoteViews!!.setContentDescription(
            R.id.local_time_img_container,
            ClockWidgetManager.getInstance().getLocalTimeDescription(),
        )
        mRemoteViews!!.setViewVisibility(R.id.local_time_img_container, View.VISIBLE)
        if (isResident) {
            mRemoteViews!!.setContentDescription(
                R.id.resident_time_img_container,
                ClockWidgetManager.getInstance().getResidentTimeDescription(),
            )

            mRemoteViews!!.setViewVisibility(R.id.resident_time_img_container, View.VISIBLE)
        }
        if (!updateLocalTimeDigits()) {
            if (isResident) {
                updateResidentTimeDigits()
            }
        }
    }

    /**
     * Returns true only when the local hour string is null and nothing was drawn. Otherwise it
     * draws the four local digits and the colon image, then returns false.
     */
    fun updateLocalTimeDigits(): Boolean {
        val localTimeHour: String? = ClockWidgetManager.getInstance().getLocalHour()
        if (localTimeHour == null) {
            LogUtils.d(TAG, "localTimeHour = null")
            return true
        }
        // Uses the same one-digit rule as the resident clock: 9:05 hides the hour tens slot, which
        // is local_minutes_img_single_digits under RTL.
        if (localTimeHour.length == 1) {
            mRemoteViews!!.setViewVisibility(
                if (WidgetUtils.isRtl(mContext)) R.id.local_minutes_img_single_digits else R.id.local_hour_img_ten_digits,
                View.GONE,
            )
        } else {
            mRemoteViews!!.setViewVisibility(
                if (WidgetUtils.isRtl(mContext)) R.id.local_minutes_img_single_digits else R.id.local_hour_img_ten_digits,
                View.VISIBLE,
            )
        }
        val hourTenDigits: Int = ClockWidgetManager.getInstance().getHourTenDigits()
        val hourSingleDigits: Int = ClockWidgetManager.getInstance().getHourSingleDigits()
        val minuteTenDigits: Int = ClockWidgetManager.getInstance().getMinuteTenDigits()
        val minuteSingleDigits: Int = ClockWidgetManager.getInstance().getMinuteSingleDigits()
        LogUtils.d(
            TAG, "set local time pic：" +
                    "hourTenDigits =$hourTenDigits" +
                    "," +
                    "hourSingleDigits = $hourSingleDigits" +
                    "," +
                    "minuteTenDigits=" +
                    minuteTenDigits +
                    "," +
                    "minuteSingleDigits=" +
                    minuteSingleDigits,
        )
        if (!WidgetUtils.isRtl(mContext)) {
            mRemoteViews!!.setImageViewResource(
                R.id.local_hour_img_ten_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[hourTenDigits],
            )
            mRemoteViews!!.setImageViewResource(
                R.id.local_hour_img_single_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[hourSingleDigits],
            )
            mRemoteViews!!.setImageViewResource(R.id.local_time_img_num_colon, R.drawable.ic_clock_widget_num_colon)
            mRemoteViews!!.setImageViewResource(
                R.id.local_minutes_img_ten_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[minuteTenDigits],
            )
            mRemoteViews!!.setImageViewResource(
                R.id.local_minutes_img_single_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[minuteSingleDigits],
            )
        } else {
            // RTL 下数字图片按镜像顺序排列
            mRemoteViews!!.setImageViewResource(
                R.id.local_minutes_img_single_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[hourTenDigits],
            )
            mRemoteViews!!.setImageViewResource(
                R.id.local_minutes_img_ten_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[hourSingleDigits],
            )
            mRemoteViews!!.setImageViewResource(R.id.local_time_img_num_colon, R.drawable.ic_clock_widget_num_colon)
            mRemoteViews!!.setImageViewResource(
                R.id.local_hour_img_single_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[minuteTenDigits],
            )
            mRemoteViews!!.setImageViewResource(
                R.id.local_hour_img_ten_digits,
                DigitImageRes.DIGIT_IMAGE_RES_ARRAY[minuteSingleDigits],
            )
        }
        return false
    }

    /**
     * Pushes this widget's getClockType() into the shared manager. relayoutWidget calls it after
     * binding clicks and before the display updates.
     */
    fun syncClockType() {
        ClockWidgetManager.getInstance().setClockType(getClockType())
    }

    /**
     * Binds the time, calendar, weather and refresh taps. Each binder returns early with a warning
     * when mContext or mRemoteViews is null.
     */
    fun bindAllClicks() {
        bindTimeClick(mIsClockAllOverTheme, ClockTypeHelper.isLightTheme())
        bindCalendarClick(ClockTypeHelper.isLightTheme())
        bindWeatherClick(mIsClockAllOverTheme, ClockTypeHelper.isLightTheme())
        bindRefreshClick()
    }

    /**
     * All time taps share one TIME_CLICK broadcast sent to clickReceiverClass. All-over themes
     * bind the image containers. Other themes bind the whole time rows for resident layouts, and
     * the separate hour, colon and minute texts otherwise.
     */
    open fun bindTimeClick(isAllOverTheme: Boolean, isResident: Boolean) {
        if (mContext == null || mRemoteViews == null) {
            LogUtils.w(TAG, "context or view is null!")
            return
        }
        // This intent and the calendar intent both use request code 0. PendingIntent matching
        // compares actions, so the two stay distinct.
        val clickIntent = Intent(mContext, clickReceiverClass)
        clickIntent.action = "com.oplus.widget.smallweather.TIME_CLICK"
        val timeClickPendingIntent = PendingIntent
            .getBroadcast(
                mContext,
                0,
                clickIntent,
                FlagUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT),
            )
        if (isAllOverTheme) {
            mRemoteViews!!.setOnClickPendingIntent(
                R.id.local_time_img_container,
                timeClickPendingIntent,
            )
            if (isResident) {
                mRemoteViews!!.setOnClickPendingIntent(
                    R.id.resident_time_img_container,
                    timeClickPendingIntent,
                )
            }
        } else {
            if (isResident) {
                mRemoteViews!!.setOnClickPendingIntent(
                    R.id.ll_local_time_container,
                    timeClickPendingIntent,
                )
                mRemoteViews!!.setOnClickPendingIntent(
                    R.id.ll_resident_time_container,
                    timeClickPendingIntent,
                )
            } else {
                mRemoteViews!!.setOnClickPendingIntent(R.id.local_hour_txt, timeClickPendingIntent)
                mRemoteViews!!.setOnClickPendingIntent(
                    R.id.local_minutes_txt,
                    timeClickPendingIntent,
                )
                mRemoteViews!!.setOnClickPendingIntent(R.id.local_colon_txt, timeClickPendingIntent)
            }
        }
    }

    /**
     * Binds the local date and week texts to the CALENDAR_CLICK broadcast, and also the resident
     * date when isResident is true.
     */
    fun bindCalendarClick(isResident: Boolean) {
        if (mContext == null || mRemoteViews == null) {
            LogUtils.w(TAG, "context or view is null!")
            return
        }
        val clickIntent = Intent(mContext, clickReceiverClass)
        clickIntent.action = "com.oplus.widget.smallweather.CALENDAR_CLICK"
        val calendarClickPendingIntent = PendingIntent
            .getBroadcast(
                mContext,
                0,
                clickIntent,
                FlagUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT),
            )
        mRemoteViews!!.setOnClickPendingIntent(R.id.local_date_info_txt, calendarClickPendingIntent)
        mRemoteViews!!.setOnClickPendingIntent(R.id.local_week_info, calendarClickPendingIntent)
        if (isResident) {
            mRemoteViews!!.setOnClickPendingIntent(
                R.id.resident_date_info_txt,
                calendarClickPendingIntent,
            )
        }
    }

    /**
     * Local weather taps use request code 1, and resident ones use request code 0 with the same
     * action. PendingIntent matching ignores extras, so without distinct request codes the two
     * would resolve to one PendingIntent.
     */
    open fun bindWeatherClick(isAllOverTheme: Boolean, isResident: Boolean) {
        if (mContext == null || mRemoteViews == null) {
            LogUtils.w(TAG, "context or view is null!")
            return
        }
        val clickIntent = Intent(mContext, clickReceiverClass)
        clickIntent.action = "com.oplus.widget.smallweather.WEATHER_CLICK"
        val weatherClickPendingIntent =
            getBroadcastIntent(
                clickIntent,
                1,
            )
        mRemoteViews!!.setOnClickPendingIntent(
            R.id.local_weather_info_txt,
            weatherClickPendingIntent,
        )
        if (isWeatherIconVisible(isResident)) {
            mRemoteViews!!.setOnClickPendingIntent(
                R.id.iv_weather_type,
                weatherClickPendingIntent,
            )
        }
        if (isDescriptionVisible(isAllOverTheme, isResident)) {
            mRemoteViews!!.setOnClickPendingIntent(
                R.id.local_description_info_txt,
                weatherClickPendingIntent,
            )
        }
        if (isResident) {
            // The local PendingIntent was already created from clickIntent above, so this extra
            // only reaches the resident PendingIntent.
            clickIntent.putExtra("is_resident", true)
            val residentClickPendingIntent =
                getBroadcastIntent(
                    clickIntent,
                    0,
                )
            mRemoteViews!!.setOnClickPendingIntent(
                R.id.resident_weather_info_txt,
                residentClickPendingIntent,
            )
            // The resident city uses its own action, so request code 0 here does not collide with
            // the resident weather intent.
            val residentCityClickIntent = Intent(mContext, clickReceiverClass)
            residentCityClickIntent.action = "com.oplus.widget.smallweather.RESIDENT_CITY_CLICK"
            val residentCityClickPendingIntent =
                getBroadcastIntent(
                    residentCityClickIntent,
                    0,
                )
            mRemoteViews!!.setOnClickPendingIntent(
                R.id.resident_city_txt,
                residentCityClickPendingIntent,
            )
        }
    }

    /**
     * The refresh container and its image both send REFRESH_CLICK, so a tap on either one triggers
     * the refresh broadcast.
     */
    fun bindRefreshClick() {
        if (mContext == null || mRemoteViews == null) {
            LogUtils.w(TAG, "context or view is null!")
            return
        }
        val clickIntent = Intent(mContext, clickReceiverClass)
        clickIntent.action = "com.oplus.widget.smallweather.REFRESH_CLICK"
        val refreshClickPendingIntent = getBroadcastIntent(
            clickIntent,
            0,
        )
        mRemoteViews!!.setOnClickPendingIntent(
            R.id.local_weather_info_refresh_container,
            refreshClickPendingIntent,
        )
        mRemoteViews!!.setOnClickPendingIntent(
            R.id.local_weather_info_refresh_img,
            refreshClickPendingIntent,
        )
    }

    /**
     * Shared by weather and refresh binding. Callers change the request code when two intents
     * share an action and differ only in extras.
     */
    fun getBroadcastIntent(intent: Intent, requestCode: Int): PendingIntent {
        return PendingIntent.getBroadcast(
            mContext,
            requestCode,
            intent,
            FlagUtils.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT),
        )
    }

    /**
     * A null time zone from the manager leaves the view unchanged.
     */
    fun updateTimeZone(resId: Int) {
        ClockWidgetManager.getInstance().getTimeZone()?.let { setTimeZone(resId, it) }
    }

    /**
     * Calls the view's setTimeZone(String) method by name through RemoteViews.setString. An empty
     * zone or null views make it do nothing apart from the log line.
     */
    fun setTimeZone(resId: Int, timeZone: String) {
        LogUtils.d(TAG, "setTimeZone resId:$resId, timezone:$timeZone")
        mRemoteViews?.takeIf { !TextUtils.isEmpty(timeZone) }?.setString(resId, "setTimeZone", timeZone)
    }

    /**
     * In night mode, a non-resident layout gets the manager's default weather info instead of the
     * live text. Every other case returns getWeatherInfoText(), which updateWeatherInfo skips when
     * it is null or empty.
     */
    open fun getWeatherInfo(isResident: Boolean): String? {
        val weatherInfo = ClockWidgetManager.getInstance().getWeatherInfoText()
        return if (isDarkTheme && !isResident) ClockWidgetManager.getInstance().getDefaultWeatherInfo() else weatherInfo
    }

    /**
     * Non-resident layouts get an empty string, which updateWeatherInfo treats as nothing to show.
     */
    open fun getResidentWeatherInfo(isResident: Boolean): String? {
        return if (isResident) {
            ClockWidgetManager.getInstance().getResidentDescription()
        } else {
            ""
        }
    }

}
