/*
 * Keeps a content-provider table of major-holiday month and day pairs in step with a versioned XML
 * source, first the bundled asset and then cloud config. The XML is parsed into a HolidayCloudInfo
 * holding a version and a JSON payload. parseMajorHolidays compares that version with one kept in
 * preferences and, only when it is newer, stores it and replaces the whole table with the JSON
 * entries. isMajorHolidays answers by querying the table and matching a Calendar's day and month.
 * A shared mutex serialises the asset-then-cloud refresh launched by initMajorHolidaysData.
 */
package com.oplus.alarmclock.backup.custom

import android.content.ContentValues
import android.content.Context
import com.google.gson.Gson
import com.oplus.alarmclock.AlarmClockApplication
import app.log.ClockLogger
import utils.DeviceUtils
import app.util3.AlarmSettings
import app.util3.PrefUtils
import alarmclock.data.AlarmContract
import alarmclock.cloud.CloudConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.BufferedReader
import java.io.InputStream
import java.io.Reader
import java.util.Calendar

/**
 * 重大节日日期工具类
 */
object MajorHolidaysDbUtils {

    const val TAG = "MajorHolidaysDbUtils"
    const val CALENDAR_MAJOR_HOLIDAY = "calendar_major_holiday"
    const val CALENDAR_MAJOR_HOLIDAY_VERSION = "calendar_major_holiday_version"
    const val JSON_FIELD = "json_field"
    /**
     * Held only around the refresh in initMajorHolidaysData, so overlapping launches cannot
     * interleave their delete-and-insert rewrites of the table.
     */
    private val mutex = Mutex()

    /**
     * 删除本地重大节日数据
     */
    @JvmStatic
    fun deleteMajorHolidays(context: Context?) {
        context?.contentResolver?.delete(AlarmContract.majorHolidaysUri, null, null)
    }

    /**
     * 从本地资源初始化重大节日数据
     */
    @JvmStatic
    fun initLocMajorHolidaysData(context: Context) {
        ClockLogger.infoTagged(TAG, "initLocMajorHolidaysData")
        // Any failure, such as a missing asset, is swallowed without a log line.
        runCatching {
            val protectedContext = DeviceUtils.getDeviceProtectedContext(context)
            val inputStream = protectedContext.assets.open("major_holidays.xml")
            val majorData = parseXMLMajorData(null, inputStream)
            parseMajorHolidays(context, majorData)
            inputStream.close()
        }
    }

    /**
     * 异步初始化重大节日数据
     */
    @JvmStatic
    fun initMajorHolidaysData() {
        var mContext = DeviceUtils.getDeviceProtectedContext(AlarmClockApplication.getInstance())
        // Nothing is loaded when there is no context or when AlarmSettings.isHealthAppExcluded
        // reports true for it.
        if (mContext == null || AlarmSettings.isHealthAppExcluded(mContext)) {
            ClockLogger.errorTagged(TAG, "mContext  == null or export device")
            return
        }
        ClockLogger.infoTagged(TAG, "initMajorHolidaysData")
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {
                // The asset goes first so the table has data even without a cloud reader. Both
                // sources pass the same version check, so cloud data replaces the asset's rows
                // only when its version is higher. A null reader is ignored.
                initLocMajorHolidaysData(mContext)
                CloudConfigUtils.loadConfig { reader: BufferedReader? ->
                    reader?.let { parseMajorHolidays(mContext, parseXMLMajorData(it, null)) }
                }
            }
        }
    }

    @JvmStatic
    private fun insertMajorData(context: Context, data: String) {
        ClockLogger.debugTagged(TAG, "insertMajorData string：$data")
        // An empty payload, which is the parser's default when no json_field string was found,
        // leaves the table untouched.
        if (data.isNotEmpty()) {
            // Expects JSON such as {"signArray":[{"majorDay":"1","majorMonth":"10"}]}, which
            // yields one row with days=1 and month=10. Old rows are deleted only after Gson
            // accepts the payload.
            val signData = Gson().fromJson(data, SignData::class.java)
            deleteMajorHolidays(context)
            val signDateList = signData.signArray
            // A non-numeric day or month makes toInt throw, so only the entries before it are
            // inserted.
            for (signDate in signDateList) {
                ClockLogger.infoTagged(TAG, "insertMajorData major_month：${signDate.majorMonth}，major_day：${signDate.majorDay}")
                insertMajorHolidays(context, signDate.majorDay.toInt(), signDate.majorMonth.toInt())
            }
        }
    }

    /**
     * 插入重大节日数据
     */
    @JvmStatic
    fun insertMajorHolidays(context: Context?, days: Int, month: Int) {
        context?.contentResolver?.insert(
            AlarmContract.majorHolidaysUri,
            ContentValues().apply {
                put("major_holidays_days", days)
                put("major_holidays_month", month)
            }
        )
    }

    /**
     * 判断当前时间是否是重大节日
     * @param calendar 日期
     * @return 是否是重大节日
     */
    @JvmStatic
    fun isMajorHolidays(calendar: Calendar): Boolean {
        // 从数据库中获取是否是重大节日
        val holidaysDateList = queryMajorHolidays(AlarmClockApplication.getInstance())
        for (days in holidaysDateList) {
            val holidaysDay = calendar.get(Calendar.DAY_OF_MONTH)
            // Calendar.MONTH is zero-based, so October comes back as 9 and becomes 10 to match the
            // stored months.
            val holidaysMonth = calendar.get(Calendar.MONTH) + 1
            ClockLogger.errorTagged(
                TAG,
                " IsMajorHolidays days = $holidaysDay month = $holidaysMonth  it.days = ${days.days} it.month = ${days.month}"
            )
            // The year is ignored, so a stored pair matches that date in every year. An empty
            // table gives false.
            if (holidaysDay == days.days && holidaysMonth == days.month) {
                return true
            }
        }
        return false
    }

    /**
     * 解析重大节日
     */
    @JvmStatic
    private fun parseMajorHolidays(context: Context, majorData: HolidayCloudInfo) {
        runCatching {
            val lastUpdateVersion = PrefUtils.getLong(context, CALENDAR_MAJOR_HOLIDAY, CALENDAR_MAJOR_HOLIDAY_VERSION, 0L)
            ClockLogger.infoTagged(TAG, "lastUpdateVersion: $lastUpdateVersion  newVersion:${majorData.version}")
            // The comparison is strict. A stored 5 and a parsed 5 skip the rewrite, and a parsed
            // version of 0 (no version tag) never applies. The new version is saved before the
            // rows are inserted.
            if (majorData.version > lastUpdateVersion) {
                PrefUtils.putLong(context, CALENDAR_MAJOR_HOLIDAY, CALENDAR_MAJOR_HOLIDAY_VERSION, majorData.version)
                insertMajorData(context, majorData.data)
            }
        }
    }

    /**
     * 解析重大节日的xml字符串
     */
    @JvmStatic
    fun parseXMLMajorData(stream: Reader?, resInput: InputStream?): HolidayCloudInfo {
        ClockLogger.infoTagged(TAG, "parseXMLMajorData")
        val majorData = HolidayCloudInfo(0, "")
        // On any parse failure the error is logged and whatever was filled in so far is returned,
        // possibly version 0 and empty data.
        kotlin.runCatching {
            // 创建一个 XmlPullParserFactory 对象
            var parserFactory = XmlPullParserFactory.newInstance()
            // 获取一个 XmlPullParser 的实例
            var parser = parserFactory.newPullParser()
            stream?.let { parser.setInput(stream) }
            // When both inputs are given, the InputStream wins because its setInput call comes
            // last.
            resInput?.let { parser.setInput(resInput, "UTF-8") }
            // Moves to the first tag, skipping leading whitespace. It throws if other content
            // comes first.
            var eventType: Int = parser.nextTag()
            while (eventType != XmlPullParser.END_DOCUMENT) { // traverse xml
                when (eventType) { // each tag
                    XmlPullParser.START_TAG -> {
                        val tag = parser.name
                        if (tag == "version") {
                            val version = parser.nextText()
                            majorData.version = version.toLong()
                        }

                        // Reads the first attribute whatever its name. A string tag with no
                        // attributes throws, which ends the parse.
                        if (tag == "string" && parser.getAttributeValue(0).equals(JSON_FIELD)) {
                            val data = parser.nextText()
                            majorData.data = data
                            // Leaves the loop at the first json_field string, so a version tag
                            // placed after it is never read.
                            break
                        }
                    }
                }
                eventType = parser.next() // 代表下一个事件。
            }
        }.onFailure {
            ClockLogger.errorTagged(TAG, "parseMajorData error")
        }
        return majorData
    }

    /**
     * 查询重大节日
     */
    @JvmStatic
    fun queryMajorHolidays(context: Context?): ArrayList<HolidayInfo> {
        val majorHolidaysInfoList = ArrayList<HolidayInfo>()
        val contentResolver = context?.contentResolver ?: return majorHolidaysInfoList
        runCatching {
            contentResolver.query(
                AlarmContract.majorHolidaysUri,
                AlarmContract.MajorHolidaysColumns.getColumns(),
                null,
                null,
                null
            ).use {
                // A null cursor makes this false and gives an empty list. Index 1 is read as the
                // day and index 2 as the month, which relies on the order of
                // AlarmContract.MajorHolidaysColumns.getColumns.
                while (it?.moveToNext() == true) {
                    val days = it.getInt(1)
                    val months = it.getInt(2)
                    majorHolidaysInfoList.add(HolidayInfo(days, months))
                }
            }
        }
        return majorHolidaysInfoList
    }

    /**
     * Mutable so parseXMLMajorData can fill it in place as tags are found.
     */
    data class HolidayCloudInfo(var version: Long, var data: String)

    data class HolidayInfo(val days: Int, val month: Int)

    data class SignData(val signArray: List<SignDate>)

    /**
     * Day and month arrive as strings in the JSON and are converted with toInt in insertMajorData.
     */
    data class SignDate(val majorDay: String, val majorMonth: String)
}
