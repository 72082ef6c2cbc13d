/*
 * Keeps a per-alarm change history and a log of rings in two device-protected SharedPreferences
 * files, so that later checks can tell which alarms should have rung. Adding, updating or removing
 * an alarm stores Alarm2 snapshots, wrapped in ChangedAlarmInfo, as a JSON array under the alarm
 * id. Each record carries the time it became active and the time it stopped being active. Rings
 * are stored as one JSON object per key, and each key is a millisecond value built by
 * ChangedAlarmInfo.toMillis. The alarm file also holds three bookkeeping keys (last check time,
 * boot-clock/wall-clock pair, time zone); readers must skip them, and resetPreferences and
 * saveTimeSyncInfo rewrite them.
 */
package alarm.stats

import alarm.ui.Alarm2
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.Uri
import android.os.SystemClock
import app.log.ClockLogger.debugTagged
import app.log.ClockLogger.errorTagged
import utils.DeviceUtils
import com.oplus.alarmclock.AlarmClockApplication
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

/**
 * The constructor is private, so the only instance is the one built in SingletonHolder and
 * returned by getInstance.
 */
class AlarmPreferenceUtils private constructor() {
    companion object {
        /**
         * Separates the elapsedRealtime value from the wall-clock value in the
         * elapsed_time_for_time_sync entry. getSyncedTime splits on the same symbol, so both sides
         * must agree.
         */
        private const val SPLIT_SYMBOL = ";"
        private const val TAG = "AlarmPreferenceUtils"
        private val instance = SingletonHolder.holder

        fun getInstance() = instance
    }

    object SingletonHolder {
        val holder = AlarmPreferenceUtils()
    }

    /**
     * Null when no device-protected context is available. Every method uses safe calls, so writes
     * are then skipped and reads fall back to empty lists, 0 or the system time zone. Keys are
     * alarm ids as strings, plus the three bookkeeping keys.
     */
    private var alarmPrefs =
        DeviceUtils.getDeviceProtectedContext(AlarmClockApplication.getInstance())?.getSharedPreferences("alarm_info", Context.MODE_PRIVATE)//获取所有闹钟

    /**
     * Keys are ring timestamps as decimal strings, and each value is one JSON object, not an
     * array.
     */
    private var ringPrefs =
        DeviceUtils.getDeviceProtectedContext(AlarmClockApplication.getInstance())?.getSharedPreferences("ring_info", Context.MODE_PRIVATE)//获取响铃闹钟记录

    /**
     * 添加闹钟
     */
    fun addAlarm(timeStamp: Long, addAlarm: Alarm2) {
        // Starts a fresh history: whatever was stored under this id is replaced by a single record
        // whose starting time is timeStamp.
        val newChangedAlarmInfos: MutableList<ChangedAlarmInfo> = ArrayList()
        newChangedAlarmInfos.add(ChangedAlarmInfo(addAlarm, timeStamp))
        // commit writes synchronously and returns whether it succeeded. The result, or null when
        // the preferences are missing, is only logged.
        val newAlarmJson = alarmPrefs?.edit()?.putString(
            addAlarm.alarmId.toString(), toJsonString(newChangedAlarmInfos)
        )?.commit()

        debugTagged(
            TAG,
            "${addAlarm.alarmId}闹钟添加：${addAlarm.hour}:${addAlarm.minutes};enable = ${addAlarm.isEnabled}；结果：$newAlarmJson"
        )
    }

    /**
     * 重置
     */
    fun resetPreferences() {
        //清空响铃闹钟
        ringPrefs?.edit()?.clear()?.apply()
        // An editor's clear() takes effect before its puts when the edit is committed, whatever
        // the call order, so the three bookkeeping keys written below survive the clear.
        alarmPrefs?.edit()?.apply {
            clear()
            //update reset time
            val elapsedTimeMillis: String = "${SystemClock.elapsedRealtime()}$SPLIT_SYMBOL${System.currentTimeMillis()}"
            // Resetting also moves the detection start to now, so getLastCheckTime reports the
            // moment of the reset.
            putLong("pre_check_alarm_time", System.currentTimeMillis())//重置时，更新闹钟检测时间
                .putString("elapsed_time_for_time_sync", elapsedTimeMillis)
                .putString("timezone_for_time_sync", TimeZone.getDefault().id)
                .commit()
        }
    }

    /**
     * 保存响铃闹钟记录
     */
    fun saveRingInfo(alarm: Alarm2) {
        val context = AlarmClockApplication.getInstance()
        if (context == null) {
            debugTagged(TAG, " startCheck context is null")
            return
        }
        // The current STREAM_ALARM volume is written into the caller's own Alarm2 object, so both
        // the stored record and the caller see it.
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // 记录闹钟的当前系统音量
        alarm.volume = am.getStreamVolume(AudioManager.STREAM_ALARM)
        val currentCalendar = Calendar.getInstance()
        // The key is computed from the current calendar and the alarm, and getRingInfoMap later
        // rebuilds a timestamp from this key. Two rings that produce the same key overwrite each
        // other.
        val timeStamp = ChangedAlarmInfo.toMillis(currentCalendar, alarm)
        debugTagged(TAG, "addRingInfo curTime: ${System.currentTimeMillis()}, key: $timeStamp")
        // apply is asynchronous, so the record may not be on disk yet when this method returns.
        ringPrefs?.edit()?.putString(timeStamp.toString(), toJsonObject(ChangedAlarmInfo(alarm)).toString())?.apply()
        debugTagged(
            TAG, "${alarm.alarmId}响铃：${alarm.hour}:${alarm.minutes}——${alarm.volume}"
        )
    }

    /**
     * 闹钟信息转换为json字符串，方便保存
     */
    private fun toJsonObject(changedAlarmInfo: ChangedAlarmInfo): JSONObject {
        val jsonObject = JSONObject()
        try {
            // ringName, alert and label are written only when non-null. When these keys are
            // absent, parseAlarmInfo leaves the fields at Alarm2's defaults.
            changedAlarmInfo.alarm.ringName?.let {
                jsonObject.put("alarm_ring_name", it)
            }
            changedAlarmInfo.alarm.alert?.let {
                jsonObject.put("alarm_alert", it.toString())
            }
            changedAlarmInfo.alarm.label?.let {
                jsonObject.put("alarm_label", it)
            }

            // Every key here must match the one parseAlarmInfo reads, including the spellings
            // alarm_snoonze_item, close_once_pritime and close_once_nexttime. Changing only one
            // side drops that field on reload without any error.
            jsonObject.apply {
                put("alarm_enabled", changedAlarmInfo.alarm.isEnabled)
                put("alarm_minutes", changedAlarmInfo.alarm.minutes)
                put("alarm_hour", changedAlarmInfo.alarm.hour)
                // The key alarm_id stores alarmId, and parseAlarmInfo
                // reads it back into alarmId, so the two methods must stay symmetric.
                put("alarm_id", changedAlarmInfo.alarmId)
                put("alarm_vibrate", changedAlarmInfo.alarm.vibrate)
                put("alarm_holiday_switch", changedAlarmInfo.alarm.holidaySwitch)
                put("alarm_workday_switch", changedAlarmInfo.alarm.workdaySwitch)
                put("alarm_repeat_set", changedAlarmInfo.alarm.repeatSet)
                put("alarm_snoonze_item", changedAlarmInfo.alarm.snoozeItem)
                put("alarm_volume", changedAlarmInfo.alarm.volume)
                put("alarm_delete_after_use", changedAlarmInfo.alarm.deleteAfterUse)
                put("alarm_silent", changedAlarmInfo.alarm.isSilent)
                put("alarm_time", changedAlarmInfo.alarm.time)
                put("close_once_pritime", changedAlarmInfo.alarm.closeOncePriTime)
                put("close_once_nexttime", changedAlarmInfo.alarm.closeOnceTime)
                put("alarm_starting_time", changedAlarmInfo.startingTime)
                put("alarm_ending_time", changedAlarmInfo.endingTime)
            }
        } catch (e: JSONException) {
            // On failure the object is returned with whatever keys were put before the exception,
            // so a record can be stored partially.
            val exceptionMsg = e.message
            errorTagged(
                TAG, "changedAlarmInfo 转换为jsonObject失败：$exceptionMsg"
            )
        }
        return jsonObject
    }

    private fun toJsonString(changedAlarmInfos: List<ChangedAlarmInfo>): String {
        // An empty list becomes an empty string, which parseAlarmInfos turns back into an empty
        // list.
        if (changedAlarmInfos.isEmpty()) {
            return ""
        }
        var jsonString = ""
        try {
            val jsonArray = JSONArray()
            for (changedAlarmInfo in changedAlarmInfos) {
                jsonArray.put(toJsonObject(changedAlarmInfo))
            }
            // The array keeps the order of the input list, which is the chronological order in
            // which the edit methods append records.
            jsonString = jsonArray.toString()
        } catch (e: JSONException) {
            val exceptionMsg = e.message
            errorTagged(
                TAG, "alarmInfos 转换为Json失败：$exceptionMsg"
            )
        }
        return jsonString
    }

    /**
     * 以json String的格式parse闹钟list
     */
    private fun parseAlarmInfos(jsonString: String): MutableList<ChangedAlarmInfo> {
        val changedAlarmInfos: MutableList<ChangedAlarmInfo> = ArrayList()
        // Empty input, including the "" default passed to getString, gives an empty list without
        // calling the JSON parser.
        if (jsonString.isEmpty()) {
            return changedAlarmInfos
        }
        try {
            val jsonArray = JSONArray(jsonString)
            for (index in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(index)
                // If any element fails, the loop stops and the list keeps only the entries parsed
                // before it, so later records of that history are left out of the result.
                changedAlarmInfos.add(parseAlarmInfo(jsonObject))
            }
        } catch (e: JSONException) {
            errorTagged(
                TAG, "$jsonString  转换为ChangedAlarmInfos 失败：${e.message}"
            )
        }
        return changedAlarmInfos
    }

    /**
     * 以json String的格式parse闹钟
     */
    private fun parseAlarmInfo(jsonObject: JSONObject): ChangedAlarmInfo {
        // Fields missing from the JSON keep the values a new Alarm2 starts with, so records
        // lacking a key still parse.
        val alarm = Alarm2()
        try {
            if (jsonObject.has("alarm_ring_name")) {
                alarm.ringName = jsonObject.getString("alarm_ring_name")
            }
            if (jsonObject.has("alarm_time")) {
                alarm.time = jsonObject.getLong("alarm_time")
            }
            if (jsonObject.has("alarm_silent")) {
                alarm.isSilent = jsonObject.getBoolean("alarm_silent")
            }
            if (jsonObject.has("alarm_delete_after_use")) {
                alarm.deleteAfterUse = jsonObject.getInt("alarm_delete_after_use")
            }
            if (jsonObject.has("alarm_volume")) {
                alarm.volume = jsonObject.getInt("alarm_volume")
            }
            if (jsonObject.has("alarm_snoonze_item")) {
                alarm.snoozeItem = jsonObject.getInt("alarm_snoonze_item")
            }
            if (jsonObject.has("alarm_repeat_set")) {
                alarm.repeatSet = jsonObject.getInt("alarm_repeat_set")
            }
            if (jsonObject.has("alarm_workday_switch")) {
                alarm.workdaySwitch = jsonObject.getInt("alarm_workday_switch")
            }
            if (jsonObject.has("alarm_holiday_switch")) {
                alarm.holidaySwitch = jsonObject.getInt("alarm_holiday_switch")
            }
            if (jsonObject.has("alarm_vibrate")) {
                alarm.vibrate = jsonObject.getInt("alarm_vibrate")
            }
            if (jsonObject.has("alarm_id")) {
                alarm.alarmId = jsonObject.getLong("alarm_id")
            }
            if (jsonObject.has("alarm_hour")) {
                alarm.hour = jsonObject.getInt("alarm_hour")
            }
            if (jsonObject.has("alarm_minutes")) {
                alarm.minutes = jsonObject.getInt("alarm_minutes")
            }
            if (jsonObject.has("alarm_label")) {
                alarm.label = jsonObject.getString("alarm_label")
            }
            if (jsonObject.has("alarm_ring_name")) {
                alarm.ringName = jsonObject.getString("alarm_ring_name")
            }
            if (jsonObject.has("alarm_enabled")) {
                alarm.isEnabled = jsonObject.getBoolean("alarm_enabled")
            }
            if (jsonObject.has("alarm_alert")) {
                alarm.alert = Uri.parse(jsonObject.getString("alarm_alert"))
            }
            if (jsonObject.has("close_once_nexttime")) {
                alarm.closeOnceTime = jsonObject.getLong("close_once_nexttime")
            }
            if (jsonObject.has("close_once_pritime")) {
                alarm.closeOncePriTime = jsonObject.getLong("close_once_pritime")
            }

            // Missing starting or ending times become 0. An ending time of 0 or less is what
            // updateAlarm treats as a record that is still active.
            return ChangedAlarmInfo(
                alarm,
                if (jsonObject.has("alarm_starting_time")) jsonObject.getLong(
                    "alarm_starting_time"
                ) else 0L,
                if (jsonObject.has("alarm_ending_time")) jsonObject.getLong(
                    "alarm_ending_time"
                ) else 0L
            )
        } catch (e: JSONException) {
            val exceptionMsg = e.message
            errorTagged(
                TAG, "$jsonObject 转换为ChangedAlarmInfo 失败：$exceptionMsg"
            )
            // When a key holds a value of the wrong type, the alarm keeps the fields set before
            // the failure, and the times come from the ChangedAlarmInfo constructor defaults.
            return ChangedAlarmInfo(alarm)
        }
    }

    /**
     * Two snapshots count as the same alarm when id, hour, minutes, holiday switch and workday
     * switch all match. Label, volume, repeat set and enabled state are not compared, so an edit
     * to only those still matches the old record. The first mismatch is logged and ends the check.
     */
    fun isSameAlarm(recordedAlarm: Alarm2, alarm: Alarm2): Boolean {
        if (recordedAlarm.alarmId != alarm.alarmId) {
            errorTagged(TAG, "checkIsSameAlarm id false")
            return false
        }
        if (recordedAlarm.holidaySwitch != alarm.holidaySwitch) {
            errorTagged(TAG, "checkIsSameAlarm holidaySwitch false")
            return false
        }
        if (recordedAlarm.minutes != alarm.minutes) {
            errorTagged(TAG, "checkIsSameAlarm minutes false")
            return false
        }
        if (recordedAlarm.hour != alarm.hour) {
            errorTagged(TAG, "checkIsSameAlarm hour false")
            return false
        }
        if (recordedAlarm.workdaySwitch != alarm.workdaySwitch) {
            errorTagged(TAG, "checkIsSameAlarm workdaySwitch false")
            return false
        }
        return true
    }

    /**
     * 修改闹钟记录
     */
    fun updateAlarm(timeStamp: Long, preAlarm: Alarm2, curAlarm: Alarm2, isEnabled: Boolean? = null) {
        // Works on a clone, so overriding isEnabled does not change the caller's curAlarm.
        val alarm = curAlarm.clone()
        isEnabled?.let { alarm.isEnabled = it }

        var result: Boolean? = null
        val alarmInfoJson = alarmPrefs
        // The history is read and written back under preAlarm's id, so the new snapshot is filed
        // there even if curAlarm carries another id.
        if (alarmInfoJson != null && alarmInfoJson.contains(preAlarm.alarmId.toString())) {
            val changedAlarmInfosStr = alarmInfoJson.getString(preAlarm.alarmId.toString(), "")
            if (changedAlarmInfosStr != null) {
                val editAlarmInfo = parseAlarmInfos(changedAlarmInfosStr)
                debugTagged(
                    TAG, "editAlarmInfo:${editAlarmInfo.size}"
                )
                // Finds the still-open record of the old state: the same alarm by isSameAlarm,
                // with no ending time yet.
                val recordedActiveAlarm = editAlarmInfo.firstOrNull { isSameAlarm(it.alarm, preAlarm) && it.endingTime <= 0 }

                debugTagged(TAG, "recordedActiveAlarm:$recordedActiveAlarm")
                // Example: the history [A start 100, end 0], updated at 200 to B, becomes [A 100
                // to 200, B starting 200]. If no open A exists, a closed A ending at 200 is
                // appended instead.
                if (recordedActiveAlarm != null) {
                    recordedActiveAlarm.endingTime = timeStamp
                } else {
                    editAlarmInfo.add(ChangedAlarmInfo(preAlarm, endingTime = timeStamp))
                }
                // The new state is always appended as an open record starting at timeStamp, after
                // the old state has been closed.
                editAlarmInfo.add(ChangedAlarmInfo(alarm, timeStamp))

                result = alarmPrefs?.edit()?.putString(
                    preAlarm.alarmId.toString(), toJsonString(editAlarmInfo)
                )?.commit()

                debugTagged(
                    TAG,
                    "${preAlarm.alarmId}闹钟更新：前${preAlarm.hour}:${preAlarm.minutes}；后${alarm.hour}:${alarm.minutes};enable = ${alarm.isEnabled}；结果：$result"
                )
            }

        } else {
            // With no stored history, the old state is recorded as ending at timeStamp and the new
            // one as starting at it.
            val infos = ArrayList<ChangedAlarmInfo>().apply {
                add(ChangedAlarmInfo(preAlarm, endingTime = timeStamp))
                add(ChangedAlarmInfo(alarm, timeStamp))
            }
            result = alarmPrefs?.edit()
                ?.putString(
                    preAlarm.alarmId.toString(),
                    toJsonString(infos)
                )?.commit()

            debugTagged(
                TAG,
                "no preAlarm ${preAlarm.alarmId}闹钟更新：前${preAlarm.hour}:${preAlarm.minutes}；后${alarm.hour}:${alarm.minutes};enable = ${alarm.isEnabled}；结果：$result"
            )
        }
    }

    /**
     * 删除闹钟记录
     */
    fun removeAlarm(timeStamp: Long, alarm: Alarm2) {
        val alarmInfoJson = alarmPrefs
        // The key is kept, not deleted, so the removed alarm's history still shows up in
        // getAllAlarms with its end time.
        if (alarmInfoJson != null && alarmInfoJson.contains(alarm.alarmId.toString())) {
            val changedAlarmInfosStr = alarmInfoJson.getString(alarm.alarmId.toString(), "")
            if (changedAlarmInfosStr != null) {
                val recordedAlarms = parseAlarmInfos(changedAlarmInfosStr)

                // 取最后一条匹配的记录
                var recordedAlarmInfo: ChangedAlarmInfo? = null
                // Takes the last matching record whether or not it already has an ending time, so
                // its ending time is set to timeStamp either way.
                for (recorded in recordedAlarms) {
                    if (isSameAlarm(recorded.alarm, alarm)) {
                        recordedAlarmInfo = recorded
                    }
                }
                if (recordedAlarmInfo != null) {
                    recordedAlarmInfo.endingTime = timeStamp
                } else {
                    recordedAlarms.add(ChangedAlarmInfo(alarm, endingTime = timeStamp))
                }

                // Unlike addAlarm and updateAlarm, this uses apply, so the write is asynchronous
                // and its result is not reported.
                alarmPrefs?.edit()?.putString(
                    alarm.alarmId.toString(), toJsonString(recordedAlarms)
                )?.apply()
                debugTagged(
                    TAG, "${alarm.alarmId}闹钟删除：${alarm.hour}:${alarm.minutes};enable = ${alarm.isEnabled}"
                )
            }

        } else {
            // Without a history, the removal is stored as a single record that carries only an
            // ending time.
            val changedAlarmInfos = ArrayList<ChangedAlarmInfo>().also {
                it.add(ChangedAlarmInfo(alarm, endingTime = timeStamp))
            }
            alarmPrefs?.edit()?.putString(
                alarm.alarmId.toString(), toJsonString(changedAlarmInfos)
            )?.apply()
            debugTagged(TAG, "${alarm.alarmId}闹钟删除：${alarm.hour}:${alarm.minutes};enable = ${alarm.isEnabled}")
        }
    }

    /**
     * 获取所有闹钟信息
     */
    fun getAllAlarms(): List<ChangedAlarmInfo> {
        val allChangedAlarmInfos: MutableList<ChangedAlarmInfo> = ArrayList()
        // fetch all alarm
        alarmPrefs?.let { prefs ->
            val allMap = prefs.all
            val alarmKeys = allMap.keys
            for (alarmKey in alarmKeys) {
                // These bookkeeping keys share the file with the alarm histories.
                // pre_check_alarm_time holds a Long, and getString on it would throw
                // ClassCastException, so all three must be skipped. Any new bookkeeping key must
                // be added here too.
                if (alarmKey == "pre_check_alarm_time" || alarmKey == "elapsed_time_for_time_sync" || alarmKey == "timezone_for_time_sync") {
                    continue
                }
                val changedAlarmInfoString = prefs.getString(alarmKey, "")
                if (changedAlarmInfoString != null) {
                    // Records of all alarms are flattened into one list. Each alarm's records stay
                    // in stored order, while the order between alarms follows the map's iteration.
                    val changedAlarmInfos = parseAlarmInfos(changedAlarmInfoString)
                    allChangedAlarmInfos.addAll(changedAlarmInfos)
                }
            }
        }
        return allChangedAlarmInfos
    }

    /**
     * 获取闹钟检测记录时间
     */
    fun getLastCheckTime(): Long {
        // Returns 0 when the preferences are unavailable or no reset has written this key yet.
        return alarmPrefs?.getLong("pre_check_alarm_time", 0L) ?: 0L
    }

    /**
     * 获取响铃闹钟记录map，方便判断是否在记录中
     */
    fun getRingInfoMap(curTimeZoneId: String): Map<Long, Alarm2> {
        val alarmPairMap: MutableMap<Long, Alarm2> = LinkedHashMap()

        // One calendar is reused for every entry, and each iteration overwrites its time before
        // using it.
        val calendar = AlarmNotRingChecker.getCalendar(curTimeZoneId)

        ringPrefs?.let { prefs ->
            val allMap = prefs.all
            val recordAlarmKes = allMap.keys
            for (recordAlarmKey in recordAlarmKes) {
                val ringInfo = prefs.getString(recordAlarmKey, "")
                if (ringInfo != null && "" != ringInfo) {
                    val jsonObject = JSONObject(ringInfo)
                    val changedAlarmInfo = parseAlarmInfo(jsonObject)
                    val alarm = changedAlarmInfo.alarm
                    // The stored key is turned back into milliseconds and the timestamp is
                    // recomputed through toMillis with the calendar obtained for curTimeZoneId.
                    // The returned map is therefore keyed by that recomputed value, not by the
                    // stored key as is.
                    calendar.timeInMillis = recordAlarmKey.toLong()
                    val timeStamp = ChangedAlarmInfo.toMillis(calendar, alarm)
                    // Entries whose recomputed timestamps coincide collapse into one, and the
                    // later key in iteration order wins.
                    alarmPairMap[timeStamp] = alarm
                }
            }
        }

        return alarmPairMap
    }

    fun getSyncedTime(): Long {
        //获取上次检测时的开机时间,偏移量=当前开机时间-上一次的开机时间
        var timeCheck = 0L
        val prefs = alarmPrefs
        // Returns 0 when no sync pair has been saved.
        if (prefs != null && prefs.contains("elapsed_time_for_time_sync")) {
            val recordTimes: List<String>? = alarmPrefs?.getString(
                "elapsed_time_for_time_sync",
                ""
            )?.split(SPLIT_SYMBOL)
            if (recordTimes != null) {
                //记录的开机时间
                val pastElapsedTimeMillis = recordTimes[0].toLong()
                //记录时的currentTime，用来计算时间被修改前的时间
                val relevantTimeMillis = recordTimes[1].toLong()

                // Estimates the wall-clock time as it would be had the clock not been changed: the
                // saved wall time plus the boot-clock time passed since. For example, a saved
                // "5000;1000000" with elapsedRealtime now at 8000 gives 1000000 + 3000 = 1003000.
                // elapsedRealtime counts from boot, so the difference is measured within one boot.
                timeCheck = relevantTimeMillis + (SystemClock.elapsedRealtime() - pastElapsedTimeMillis)
            }
        } else {
            errorTagged(
                TAG, "未及时保存elapsedTime,无法计算时间修改前的时间数据"
            )
        }
        return timeCheck
    }

    fun getSavedTimezoneId(): String {
        //先用系统的,后面产生匹配关系会替换
        var timezoneId = TimeZone.getDefault().id
        // Falls back to the current system zone when nothing was saved or the preferences are
        // missing.
        val prefs = alarmPrefs
        if (prefs != null && prefs.contains("timezone_for_time_sync")) {
            timezoneId = alarmPrefs?.getString("timezone_for_time_sync", timezoneId) ?: timezoneId
        }
        return timezoneId
    }

    /**
     * 更新 时间同步、时区同步数据（闹钟）
     */
    fun saveTimeSyncInfo() {
        //记录开机时间
        val elapsedTimeMillis: String = "${SystemClock.elapsedRealtime()}$SPLIT_SYMBOL${System.currentTimeMillis()}"
        // Writes the same two keys that resetPreferences writes, but leaves pre_check_alarm_time
        // and the histories untouched. apply makes the write asynchronous.
        alarmPrefs?.edit()?.putString("elapsed_time_for_time_sync", elapsedTimeMillis)
            ?.putString("timezone_for_time_sync", TimeZone.getDefault().id)
            ?.apply()
    }

}
