/*
 * Keeps per-card city settings for dial clock widgets in one preference file and runs one shared
 * once-per-second tick for their observers. Each card's city id, name and timezone are stored
 * under keys made from a base name plus the card type, card id and host id. getCyroTiaData reads
 * the keys that saveCyroTiaData or restoreFromBackup wrote, and clearCardData removes them.
 * startTimerUpdate2 registers an observer and starts a handler thread that notifies all observers
 * at each second boundary; each start must be matched by stopTimerUpdate so the thread is quit
 * once the count or the observer set drops to zero. updateTime fills in the time fields for a
 * model's timezone, and isNightMode reads the hour it set.
 */
package app.cyrotia

import utils.DeviceUtils

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.ContextThemeWrapper
import app.log.ClockLogger
import app.resources.AttrIds
import app.resources.StyleIds
import app.util3.PrefUtils
import app.worldclock.CityUtils
import app.worldclock.DefaultCityConfig
import com.coloros.refusedesktop.model.CyroTiaModel
import com.oplus.cardwidget.util.getCardId
import com.oplus.cardwidget.util.getCardType
import com.oplus.cardwidget.util.getHostId
import color.ColorUtil
import registry.ActivityRegistry
import java.util.Calendar
import java.util.Locale
import java.util.Observable
import java.util.Observer
import java.util.Random
import java.util.TimeZone

object CyroTiaViewModel : Observable() {
    /**
     * Message what used for the tick; stopTimerUpdate removes pending messages by this value, so
     * posting and removing must use the same constant.
     */
    private const val DIAL_CLOCK_TIMER_WHAT = 8888
    /**
     * Base names of the per-card preference keys; buildPrefKey appends the card type, card id and
     * host id to each.
     */
    val WIDGET_CODE_PREF = "dial_clock_widget_code"
    val WIDGET_CITY_ID_PREF = "dial_clock_city_id"
    val WIDGET_CITY_NAME_PREF = "dial_clock_city_name"
    val WIDGET_CITY_TIMEZONE_PREF = "dial_clock_city_timezone"

    private const val PREF_FILE_NAME = "dial_clock_pref_file_name"
    /**
     * Single handler shared by all observers; null means no tick thread is running.
     */
    private var timer: TimerHandler? = null
    /**
     * Count of start calls not yet matched by stop calls; it is set to 1 when a new timer is
     * created and reset to 0 when the timer is released.
     */
    private var startTimerNumber = 0
    /**
     * Reused by updateTime, which overwrites its timezone on every call, so it is not tied to any
     * one card.
     */
    private var calendar: Calendar? = null

    // 用于计算到下一秒的延迟
    private val timerCalendar: Calendar by lazy { Calendar.getInstance() }

    /**
     * 创建方法
     */
    fun getCyroTiaData(context: Context, cardType: Int, cardID: Int, hostId: Int): CyroTiaModel {
        ClockLogger.debugTagged(
            "CyroTiaViewModel",
            "getCyroTiaData cardType=$cardType cardId=$cardID hostId=$hostId"
        )
        // All three reads default to an empty string, so a card that was never saved, or was
        // cleared by clearCardData, takes the default city branch below.
        val cityId = PrefUtils.getString(context, PREF_FILE_NAME, buildPrefKey(WIDGET_CITY_ID_PREF, cardType, cardID, hostId), "")
        val cityName = PrefUtils.getString(context, PREF_FILE_NAME, buildPrefKey(WIDGET_CITY_NAME_PREF, cardType, cardID, hostId), "")
        val cityTimeZone = PrefUtils.getString(context, PREF_FILE_NAME, buildPrefKey(WIDGET_CITY_TIMEZONE_PREF, cardType, cardID, hostId), "")

        val cyroTiaModel = CyroTiaModel()
        // The locale is set first because fillDefaultCity looks the city up in mLocale.
        cyroTiaModel.mLocale = Locale.getDefault()
        cyroTiaModel.mCardType = cardType
        cyroTiaModel.mCardID = cardID
        cyroTiaModel.mHostId = hostId

        // The stored city is used only when both the saved name and the saved timezone are
        // non-empty; the stored id is not checked. In the fallback, the offset text comes from the
        // timezone that fillDefaultCity just resolved. In the saved path it comes from the stored
        // timezone string, not from the city looked up again.
        if (TextUtils.isEmpty(cityTimeZone) || TextUtils.isEmpty(cityName)) {
            val defaultCityId = DefaultCityConfig.getDefaultCityId(context)
            fillDefaultCity(context, cyroTiaModel, defaultCityId)
            cyroTiaModel.mTimeZoneOffsetTime = CityUtils.getHourOffsetText(cyroTiaModel.mTimeZone, "")
        } else {
            fillDefaultCity(context, cyroTiaModel, cityId!!)
            cyroTiaModel.mTimeZoneOffsetTime = CityUtils.getHourOffsetText(cityTimeZone, "")
        }

        // Current time in milliseconds followed by a random number below 10000, so models built in
        // the same millisecond usually still get different values.
        cyroTiaModel.mChangeValue = System.currentTimeMillis().toString() + "" +
                Random().nextInt(10000)

        // The theme color is read from the application context wrapped in the no-title style after
        // ActivityRegistry.applyTheme has run on that wrapper, not from the caller's context.
        val contextThemeWrapper = ContextThemeWrapper(
                context.applicationContext,
                StyleIds.AppNoTitleTheme
        )

        ActivityRegistry.getInstance().applyTheme(contextThemeWrapper)
        cyroTiaModel.mThemeColor = ColorUtil.getAttrColor(contextThemeWrapper, AttrIds.couiColorPrimary)
        ClockLogger.debugTagged("CyroTiaViewModel", "getCyroTiaData cyroTiaModel=$cyroTiaModel")
        return cyroTiaModel
    }

    /**
     * Looks the city up in the model's locale. If the lookup returns null, the id is still stored,
     * but mCityName and mTimeZone keep whatever values the model already held.
     */
    private fun fillDefaultCity(context: Context, cyroTiaModel: CyroTiaModel, cityId: String) {
        val defaultCity = CityUtils.getCityByIdAndLocale(context, cityId, cyroTiaModel.mLocale)
        cyroTiaModel.mCityId = cityId
        if (null != defaultCity) {
            cyroTiaModel.mCityName = defaultCity.cityName
            cyroTiaModel.mTimeZone = defaultCity.timezone
        }
        ClockLogger.debugTagged("CyroTiaViewModel", "getDefaultCityData cyroTiaModel=$cyroTiaModel")
    }

    /**
     * 保存方法
     */
    fun saveCyroTiaData(context: Context, cyroTiaModel: CyroTiaModel) {
        ClockLogger.debugTagged("CyroTiaViewModel", "saveCyroTiaData cyroTiaModel=$cyroTiaModel")
        // Writes the three city keys for this card; the widget code key is left untouched.
        PrefUtils.putString(context, PREF_FILE_NAME,
                buildPrefKey(WIDGET_CITY_ID_PREF, cyroTiaModel.mCardType, cyroTiaModel.mCardID, cyroTiaModel.mHostId), cyroTiaModel.mCityId)
        PrefUtils.putString(context, PREF_FILE_NAME,
                buildPrefKey(WIDGET_CITY_NAME_PREF, cyroTiaModel.mCardType, cyroTiaModel.mCardID, cyroTiaModel.mHostId), cyroTiaModel.mCityName)
        PrefUtils.putString(context, PREF_FILE_NAME,
                buildPrefKey(WIDGET_CITY_TIMEZONE_PREF, cyroTiaModel.mCardType, cyroTiaModel.mCardID, cyroTiaModel.mHostId), cyroTiaModel.mTimeZone)
    }

    /**
     * 清除保存的卡片数据
     * @param cardType 卡片类型
     * @param cardId 卡片Id
     * @param hostId 卡片所在宿主Id
     */
    fun clearCardData(context: Context, cardType: Int, cardId: Int, hostId: Int) {
        ClockLogger.debugTagged("CyroTiaViewModel", "clearCardData cardType=$cardType cardId=$cardId hostId=$hostId")
        // This also removes the widget code key, which saveCyroTiaData never writes; only
        // saveWidgetCode and restoreFromBackup do.
        PrefUtils.removeKey(context, PREF_FILE_NAME,
                buildPrefKey(WIDGET_CODE_PREF, cardType, cardId, hostId))
        PrefUtils.removeKey(context, PREF_FILE_NAME,
                buildPrefKey(WIDGET_CITY_ID_PREF, cardType, cardId, hostId))
        PrefUtils.removeKey(context, PREF_FILE_NAME,
                buildPrefKey(WIDGET_CITY_NAME_PREF, cardType, cardId, hostId))
        PrefUtils.removeKey(context, PREF_FILE_NAME,
                buildPrefKey(WIDGET_CITY_TIMEZONE_PREF, cardType, cardId, hostId))
    }

    /**
     * The shared timer is released when either the start count or the observer set reaches zero.
     * Pending ticks are removed, the handler thread's looper is quit, and the count is reset to
     * zero so an extra stop cannot carry a negative count into the next start.
     */
    fun stopTimerUpdate(observer: Observer) {
        deleteObserver(observer)
        --startTimerNumber
        if (startTimerNumber <= 0 || countObservers() <= 0) {
            ClockLogger.debugTagged("CyroTiaViewModel", "releaseTimer() mStartTimerNumber=$startTimerNumber")
            timer?.removeMessages(DIAL_CLOCK_TIMER_WHAT)
            timer?.looper?.quit()
            timer = null
            startTimerNumber = 0
        }
    }

    /**
     * 刷新方法
     */
    fun updateTime(cyroTiaModel: CyroTiaModel) {
        // Created on first use and reused by every later call.
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }
        calendar?.let {
            // An empty timezone falls back to the device default. A non-empty id is passed to
            // TimeZone.getTimeZone as is, and Java returns GMT for an id it does not recognise.
            if (TextUtils.isEmpty(cyroTiaModel.mTimeZone)) {
                it.timeZone = TimeZone.getDefault()
            } else {
                it.timeZone = TimeZone.getTimeZone(cyroTiaModel.mTimeZone)
            }
            it.timeInMillis = System.currentTimeMillis()
            // Fields are read in 24-hour form: 7:05:30.250 pm in that zone gives mHour 19, mMinute
            // 5, mSecond 30 and mMilliSecond 250.
            cyroTiaModel.mHour = it[Calendar.HOUR_OF_DAY]
            cyroTiaModel.mMinute = it[Calendar.MINUTE]
            cyroTiaModel.mSecond = it[Calendar.SECOND]
            cyroTiaModel.mMilliSecond = it[Calendar.MILLISECOND]
        }
    }

    /**
     * 是否需要处于夜间模式，超过6~18点显示时，其他时间显示暗色模式
     */
    fun isNightMode(cyroTiaModel: CyroTiaModel): Boolean {
        // Hours 0 to 5 and 18 to 23 count as night, so mHour 5 gives true, 6 gives false and 18
        // gives true. It reads mHour as last set, so updateTime should run first.
        return if (cyroTiaModel.mHour < 6 || cyroTiaModel.mHour >= 18) {
            ClockLogger.debugTagged("CyroTiaViewModel", "judgeShowDarkColor is night")
            true
        } else {
            ClockLogger.debugTagged("CyroTiaViewModel", "judgeShowDarkColor is day")
            false
        }
    }

    /**
     * 保存卡片的widgetCode
     */
    fun saveWidgetCode(context: Context, widgetCode: String) {
        // Card type, card id and host id are parsed from the widget code itself, so the key
        // matches the ones that saveCyroTiaData and clearCardData build for the same card.
        PrefUtils.putString(context, PREF_FILE_NAME,
                buildPrefKey(WIDGET_CODE_PREF, getCardType(widgetCode), getCardId(widgetCode), getHostId(widgetCode)),
                widgetCode)
    }

    /**
     * For example, base dial_clock_city_id with type 3, card 12 and host 1 gives
     * dial_clock_city_id_3_12_1.
     */
    fun buildPrefKey(key: String, cardType: Int, cardId: Int, hostId: Int): String {
        return "${key}_${cardType}_${cardId}_$hostId"
    }

    /**
     * Returns all entries in the dial clock preference file, across every card and every kind of
     * key.
     */
    fun getAllPrefs(context: Context): MutableMap<String, *> {
        return PrefUtils.getAllEntries(context, PREF_FILE_NAME)
    }

    /**
     * 提取widgetCode的cardType、cardId、hostId方法
     */
    fun extractCardIds(key: String, wholeKey: String): String {
        // Strips the base name and its underscore, then splits the rest on underscores. Base
        // dial_clock_widget_code with whole key dial_clock_widget_code_3_12_1 gives the parts 3,
        // 12 and 1 and the result 3&12&1. If fewer than three parts remain, an index exception is
        // thrown.
        val splitKey = wholeKey.replace("${key}_", "").split("_")
        val cardType = splitKey[0]
        val cardId = splitKey[1]
        val hostId = splitKey[2]
        return "$cardType&$cardId&$hostId"
    }

    /**
     * 获取要显示的城市对象
     */
    fun getWorldClockList(context: Context): ArrayList<CyroTiaModel> {

        // 显示最初的几个
        val maxSize = if (DeviceUtils.getDialVersion() == 14) 3 else 4

        var cyroTiaModel: CyroTiaModel
        // maxSize is 3 when the dial version is 14 and 4 otherwise, and the city lookup is given
        // that limit.
        val cityList = CityUtils.getAllCitiesLimited(context, maxSize);
        val cyroTiaModels: ArrayList<CyroTiaModel> = ArrayList()
        cyroTiaModels.clear()
        ClockLogger.infoTagged("DialWorldClockView", "cityList:" + cityList.size)
        // Each city becomes a new model. Unlike getCyroTiaData, the offset text uses
        // getHourOffsetOrDefault and no card ids are set.
        for (city in cityList) {
            cyroTiaModel = CyroTiaModel()
            cyroTiaModel.mLocale = Locale.getDefault()
            cyroTiaModel.mCityId = city.cityId.toString()
            cyroTiaModel.mCityName = city.cityName
            cyroTiaModel.mTimeZone = city.timezone
            cyroTiaModel.mTimeZoneOffsetTime = CityUtils.getHourOffsetOrDefault(city.timezone)
            cyroTiaModel.mChangeValue = System.currentTimeMillis().toString() + "" + Random().nextInt(10000)
            val contextThemeWrapper = ContextThemeWrapper(context.applicationContext, StyleIds.AppNoTitleTheme)
            ActivityRegistry.getInstance().applyTheme(contextThemeWrapper)
            cyroTiaModel.mThemeColor = ColorUtil.getAttrColor(contextThemeWrapper, AttrIds.couiColorPrimary)
            cyroTiaModels.add(cyroTiaModel)
        }
        return cyroTiaModels
    }

    /**
     * Returns the lazily created calendar used to time the ticks; it is separate from the calendar
     * that updateTime uses.
     */
    fun getCalendar(): Calendar {
        return timerCalendar
    }

    /**
     * Milliseconds until the next whole second. At 12:00:00.300 it returns 700, and at exactly
     * .000 it returns 1000, so the result is always between 1 and 1000.
     */
    fun getMillisToNextSecond(): Long {
        val timeCalendar = getCalendar()
        timeCalendar.timeInMillis = System.currentTimeMillis()
        return 1000L - timeCalendar.get(Calendar.MILLISECOND)
    }

    /**
     * 还原备份
     * @param cityId 备份-城市唯一标识
     * @param widgetCode 备份-卡片widgetCode
     */
    fun restoreFromBackup(context: Context, cityId: String, widgetCode: String) {
        ClockLogger.debugTagged("CyroTiaViewModel", "saveDataFromBackUpRestore $cityId $widgetCode")
        // Looks up the backed-up city in the device locale; if it is not found, no key is written
        // for the card.
        val defaultCity = CityUtils.getCityByIdAndLocale(context, cityId, Locale.getDefault())
        // Inside apply, cityName and timezone are properties of the found city, while cityId is
        // the method's parameter, because a parameter takes precedence over a member of the
        // receiver.
        defaultCity?.apply {
            //cityId
            PrefUtils.putString(context, PREF_FILE_NAME,
                    buildPrefKey(WIDGET_CITY_ID_PREF, getCardType(widgetCode), getCardId(widgetCode), getHostId(widgetCode)),
                    cityId)
            //widgetCode
            PrefUtils.putString(context, PREF_FILE_NAME,
                    buildPrefKey(WIDGET_CODE_PREF, getCardType(widgetCode), getCardId(widgetCode), getHostId(widgetCode)),
                    widgetCode)

            //cityName
            PrefUtils.putString(context, PREF_FILE_NAME,
                    buildPrefKey(WIDGET_CITY_NAME_PREF, getCardType(widgetCode), getCardId(widgetCode), getHostId(widgetCode)),
                    cityName)

            //timezone
            PrefUtils.putString(context, PREF_FILE_NAME,
                    buildPrefKey(WIDGET_CITY_TIMEZONE_PREF, getCardType(widgetCode), getCardId(widgetCode), getHostId(widgetCode)),
                    timezone)
        }
    }

    //通过 Looper new handler
    class TimerHandler(looper: Looper, private val observer: Observer) : Handler(looper) {
        /**
         * Each tick notifies every registered observer and passes this handler's own observer as
         * the argument to each update call. It then schedules the next tick at the coming second
         * boundary, and this repeats until stopTimerUpdate removes the message and quits the
         * looper.
         */
        override fun handleMessage(msg: Message) {
            // Observable skips notifyObservers unless setChanged was called first.
            CyroTiaViewModel.setChanged()
            CyroTiaViewModel.notifyObservers(observer)
            sendEmptyMessageDelayed(DIAL_CLOCK_TIMER_WHAT, CyroTiaViewModel.getMillisToNextSecond())
        }
    }

    /**
     * Adds the observer and counts the start. Only when no timer exists does it create the handler
     * thread and post the first tick for the next second boundary; later starts just join the
     * running timer's observer set.
     */
    fun startTimerUpdate2(observer: Observer) {
        addObserver(observer)
        ++startTimerNumber
        ClockLogger.debugTagged("CyroTiaViewModel", "startTimerUpdate() mStartTimerNumber=$startTimerNumber mTimer=$timer")
        if (timer == null) {
            // A new timer restarts the count at one, whatever earlier calls left in it.
            startTimerNumber = 1
            // create timer, refresh on every next second
            val handlerThread = HandlerThread("dial_clock_timer_task")
            handlerThread.start()
            // The handler runs on the new thread's looper, so observers are notified on that
            // background thread rather than on the main thread.
            timer = TimerHandler(handlerThread.looper, observer)
            timer?.sendEmptyMessageDelayed(DIAL_CLOCK_TIMER_WHAT, getMillisToNextSecond())
        }
    }
}
