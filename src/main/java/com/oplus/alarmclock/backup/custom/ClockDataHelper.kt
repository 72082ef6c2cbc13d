/*
 * Copies clock data between the live alarm, timer, repeat and settings tables, a backup store and
 * matching "_temp" tables. Backup and restore run on IO coroutines under one shared Mutex and
 * report back through SafeContextCallback on the main thread. The cursor parsers turn rows into
 * Alarm2, AlarmRepeat and TimerData objects, and the create/insert builders turn such objects back
 * into ContentProviderOperation inserts aimed at either the live or the temp URIs, chosen by
 * isReForecast. restoreTempData copies current data into the temp tables in one batch, then uses
 * each alarm's position in that batch to map its old id to its new id for sub-loop alarms and
 * schedules. renameTable swaps the temp tables into the live table names inside one transaction.
 */
package com.oplus.alarmclock.backup.custom

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import app.bell.BellSettings

import com.oplus.alarmclock.alarmclock.AlarmStateManager

import alarm.stats.AlarmDialogs

import app.log.ClockLogger

import app.resources.LayoutIds
import app.resources.StringIds

import app.timer2.TimerData
import app.timer2.TimerDataHelper

import utils.DeviceUtils
import app.util3.LoopAlarmUtils
import app.util3.PrefUtils
import app.util3.ToastUtils

import alarm.ui.Alarm2
import alarm.AlarmRepeat
import alarmmodel.AlarmSchedule
import alarmmodel.AlarmUtils
import alarm.ui.LegalHolidayUtil
import alarm.ui.ScheduleUtils

import alarmclock.data.AlarmContract

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ClockDataHelper {
    const val TAG = "ClockDataHelper"

    const val CLOCK_XML = "clock_backup_data.xml"
    /**
     * Shared by backupClockDataAsync and restoreClockDataAsync, so at most one backup or restore
     * runs at a time; a later call suspends in withLock until the earlier one releases it.
     */
    private val mutex = Mutex()

    @JvmStatic
    fun canBackClockData(context: Context) {
        ClockLogger.errorTagged(TAG, "canBackClockData")

        CoroutineScope(Dispatchers.IO).launch {
            if (LegalHolidayUtil.isMoreThanSevenDaysSinceLastCheck()) {
                backupClockDataAsync(context, object : DataCallback {
                    override fun onFailure(error: Exception) {
                        ClockLogger.debugTagged(TAG, "canBackClockData onFailure")
                    }

                    override fun onSuccess(result: String) {
                        ClockLogger.debugTagged(TAG, "canBackClockData onSuccess")
                    }
                })
            }
        }
    }

    /**
     * 是否可以显示闹钟备份恢复回退数据提示对话框
     * @param context 上下文
     * @param alarmCount 闹钟数量
     */
    @JvmStatic
    fun canShowClockDataTips(context: Context, alarmCount: Int): AlertDialog? {
        // Stored alarm count used as a one-shot marker; -1 (also the default when unset) means
        // there is nothing to check.
        val alarmList =
            PrefUtils.getInt(context, "shared_prefs_alarm_app", "pref_key_check_alarm_list", -1)
        ClockLogger.infoTagged(
            TAG,
            "canShowClockDataTips alarmSizeIsEmpty = $alarmList alarmCount = $alarmCount"
        )
        try {
            // The recovery prompt appears only when a real count was stored (neither -1 nor 0) and
            // the list is now empty. Example: stored 3 with alarmCount 0 shows the dialog; stored
            // 3 with alarmCount 2 shows nothing but still clears the marker below.
            if (alarmList != -1 && alarmCount == 0 && alarmList != 0) {
                val view = LayoutInflater.from(context)
                    .inflate(LayoutIds.dialog_alarm_data_recovery_view, null)
                // The positive button starts an asynchronous restore whose success or failure is
                // reported by a toast; the negative button does nothing beyond the dialog's
                // default dismiss.
                val builder = AlarmDialogs.createDialogBuilder(context).apply {
                    setTitle(StringIds.data_recovery_title)
                    setNegativeButton(StringIds.cancel) { _, _ -> }
                    setPositiveButton(
                        StringIds.data_recovery,
                    ) { _, _ ->
                        restoreClockDataAsync(context, object : DataCallback {
                            override fun onFailure(error: Exception) {
                                ClockLogger.debugTagged(
                                    TAG,
                                    "canShowClockDataTips  restoreClockDataAsync onFailure"
                                )
                                ToastUtils.showToast(context.getString(StringIds.data_recovery_failed))
                            }

                            override fun onSuccess(result: String) {
                                ClockLogger.debugTagged(
                                    TAG,
                                    "canShowClockDataTips restoreClockDataAsync onSuccess"
                                )
                                ToastUtils.showToast(context.getString(StringIds.data_recovery_successful))
                            }

                        })
                    }
                    setView(view)
                }

                val dialog = builder.show()
                // Reset straight after showing, so the same stored value never triggers the prompt
                // a second time.
                PrefUtils.putInt(
                    context,
                    "shared_prefs_alarm_app",
                    "pref_key_check_alarm_list",
                    -1
                )
                return dialog
            }

            // Any stored value other than -1 is consumed even when no dialog was shown, which
            // makes the check one-shot per stored value.
            if (alarmList != -1) {
                PrefUtils.putInt(
                    context,
                    "shared_prefs_alarm_app",
                    "pref_key_check_alarm_list",
                    -1
                )
            }
        } catch (e: Throwable) {
        }
        return null
    }

    /**
     * 备份用户数据（异步）
     * @param context 上下文对象
     */
    @JvmStatic
    fun backupClockDataAsync(
        context: Context,
        callback: DataCallback,
        canForceBackup: Boolean = false
    ) {
        // runCatching covers only the setup and the launch call; the coroutine body runs later on
        // another thread, so exceptions inside it are not caught here.
        runCatching {
            val safeContext = DeviceUtils.getDeviceProtectedContext(context)
            // The relay holds a single target pair, so each call replaces the previous one; if two
            // calls overlap, the later caller's callback receives both results.
            SafeContextCallback.setTargets(safeContext, callback)
            CoroutineScope(Dispatchers.IO).launch {
                mutex.withLock {
                    val safeContext = DeviceUtils.getDeviceProtectedContext(context)
                    val clockBackupManager = object : ClockBackupManager(safeContext) {
                    }
                    // canForceBackup is passed straight through; canBackClockData relies on its
                    // default of false.
                    val success = clockBackupManager.startBackupClock(canForceBackup)
                    // Results are delivered on the main thread, so callbacks may touch UI, such as
                    // the toasts in canShowClockDataTips.
                    withContext(Dispatchers.Main) {
                        ClockLogger.debugTagged(TAG, "backupClockDataAsync success: $success")
                        if (success) {
                            SafeContextCallback.onSuccess("")
                        } else {
                            SafeContextCallback.onFailure(Exception("Clock Backup Failed"))
                        }
                    }
                }
            }

        }
    }

    /**
     * 恢复用户数据（异步）
     * @param context 上下文对象
     */
    @JvmStatic
    fun restoreClockDataAsync(context: Context, callback: DataCallback) {
        // Mirrors backupClockDataAsync, but a failure during setup or launch is logged instead of
        // silently dropped.
        runCatching {
            val safeContext = DeviceUtils.getDeviceProtectedContext(context)
            SafeContextCallback.setTargets(safeContext, callback)
            CoroutineScope(Dispatchers.IO).launch {
                mutex.withLock {
                    val safeContext = DeviceUtils.getDeviceProtectedContext(context)
                    val clockRestoreManager = object : ClockRestoreManager(safeContext) {
                    }
                    // Runs while holding the shared mutex, so it cannot interleave with a running
                    // backup.
                    val success = clockRestoreManager.restoreClockData()
                    ClockLogger.debugTagged(TAG, "restoreClockDataAsync success：$success")
                    withContext(Dispatchers.Main) {
                        if (success) {
                            SafeContextCallback.onSuccess("")
                        } else {
                            SafeContextCallback.onFailure(Exception("Clock Restore Failed"))
                        }
                    }
                }
            }

        }.onFailure {
            ClockLogger.debugTagged(TAG, "restoreClockDataAsync onFailure")
        }
    }

    /**
     * 弱引用持有上下文和回调，仅在上下文仍存在时转发结果
     */
    object SafeContextCallback : DataCallback {
        /**
         * Weak references let a finished screen's context and its anonymous callback be garbage
         * collected while the IO work is still running.
         */
        private var weakContext: WeakReference<Context>? = null
        private var weakCallback: WeakReference<DataCallback>? = null

        override fun onFailure(error: Exception) {
            weakContext?.get()?.let {
                weakCallback?.get()?.onFailure(error)
            }
        }

        override fun onSuccess(result: String) {
            weakContext?.get()?.let {
                weakCallback?.get()?.onSuccess(result)
            }
        }

        /**
         * Must be called before the work is launched; each call overwrites the previous targets
         * for every later result.
         */
        fun setTargets(context: Context, callback: DataCallback) {
            weakContext = WeakReference(context)
            weakCallback = WeakReference(callback)
        }
    }

    /**
     * Completion contract shared by backup, restore and restoreTempData; only one of the two
     * methods is called per operation.
     */
    interface DataCallback {
        fun onFailure(error: Exception)
        fun onSuccess(result: String)
    }

    @JvmStatic
    fun renameTable(db: SQLiteDatabase): Boolean {
        try {
            db.beginTransaction()
            ClockLogger.infoTagged(TAG, "renameTable")
            db.execSQL("ALTER TABLE alarms_temp RENAME TO alarms")
            db.execSQL("ALTER TABLE alarm_schedule_temp RENAME TO alarm_schedule")
            db.execSQL("ALTER TABLE alarm_repeat_temp RENAME TO alarm_repeat")

            db.execSQL("ALTER TABLE settings_temp RENAME TO settings")

            db.execSQL("ALTER TABLE timers_temp RENAME TO timers")

            db.setTransactionSuccessful()
        } catch (e: Exception) {
            ClockLogger.errorWithThrowable(TAG, "Rename table failed", e)
            return false
        } finally {
            db.endTransaction()
        }
        return true
    }

    /**
     * Parses a Cursor object to create an Alarm instance.
     * @return An Alarm object parsed from the Cursor, or null if parsing fails.
     */
    @JvmStatic
    fun parseAlarmCursor(cursor: Cursor): Alarm2? {
        try {
            val id = cursor.getLong(0)
            val hour = cursor.getInt(1)
            val minutes = cursor.getInt(2)
            val daysOfWeek = cursor.getInt(3)
            // Only the value 1 counts as enabled; 0 and any other value give a disabled alarm.
            val enable = cursor.getInt(5) == 1
            val alert = cursor.getInt(6)
            val message = cursor.getString(7)
            val alertString = cursor.getString(9)
            // Uri.parse throws on a null string, so a row with a null alert column fails as a
            // whole and returns null.
            val alertUri = Uri.parse(alertString)
            val ringName = cursor.getString(10)
            val volume = cursor.getInt(11)
            val vibrate = cursor.getInt(13)
            val ownerUserId = cursor.getInt(14)
            // A null ringNum or priority becomes 0 before Alarm2.create; column 26 may overwrite
            // ringNum again below.
            val ringNum = if (cursor.isNull(15)) 0 else cursor.getInt(
                15
            )
            val priority = if (cursor.isNull(16)) {
                0
            } else {
                cursor.getInt(
                    16
                )
            }
            val alarm = Alarm2.create(
                enable,
                hour,
                minutes,
                daysOfWeek,
                alert,
                message,
                alertUri,
                ringName,
                volume,
                vibrate,
                ownerUserId,
                ringNum,
                priority,
            )
            // Keeps the row's original id; restoreTempData later depends on it to match sub-loop
            // alarms and schedules to this alarm.
            alarm.alarmId = id
            alarm.snoozeItem = cursor.getInt(8)
            // The optional columns below are applied only when non-null, so a null column keeps
            // whatever value Alarm2.create set.
            if (!cursor.isNull(21)) {
                alarm.uuid = cursor.getString(21)
            }
            if (!cursor.isNull(30)) {
                alarm.loopId = cursor.getInt(30)
            }
            if (!cursor.isNull(22)) {
                alarm.workDayType = cursor.getInt(22)
            }

            if (!cursor.isNull(24)) {
                alarm.workdayUpdateTime = cursor.getLong(24)
            }

            if (!cursor.isNull(25)) {
                alarm.specialAlarmDays = cursor.getString(25)
            }

            if (!cursor.isNull(26)) {
                alarm.ringNum = cursor.getInt(26)
            }

            if (!cursor.isNull(23)) {
                alarm.defaultAlarm = cursor.getInt(23)
            }
            if (!cursor.isNull(28)) {
                alarm.loopSwitch = cursor.getInt(28)
            }
            if (!cursor.isNull(29)) {
                alarm.loopCycleDays = cursor.getInt(29)
            }
            if (!cursor.isNull(31)) {
                alarm.loopWorkDays = cursor.getInt(31)
            }
            if (!cursor.isNull(33)) {
                alarm.loopDay = cursor.getInt(33)
            }
            if (!cursor.isNull(32)) {
                alarm.loopAlarmNumber = cursor.getInt(32)
            }
            if (!cursor.isNull(34)) {
                alarm.loopRestDays = cursor.getString(34)
            }
            if (!cursor.isNull(36)) {
                alarm.garbSwitch = cursor.getInt(36)
            }
            return alarm
        } catch (th: Throwable) {
            ClockLogger.errorTagged(TAG, "parseAlarmCursor error")
            return null
        }

    }

    @JvmStatic
    fun parseRepeatCursor(cursor: Cursor): AlarmRepeat? {
        try {
            val alarmRepeat = AlarmRepeat()
            alarmRepeat.id =
                cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
            alarmRepeat.duration =
                cursor.getInt(cursor.getColumnIndexOrThrow("alarm_duration"))
            alarmRepeat.interval =
                cursor.getInt(cursor.getColumnIndexOrThrow("alarm_interval"))
            alarmRepeat.num =
                cursor.getInt(cursor.getColumnIndexOrThrow("alarm_num"))
            alarmRepeat.prompt =
                cursor.getInt(cursor.getColumnIndexOrThrow("alarm_prompt"))
            return alarmRepeat
        } catch (exception: java.lang.Exception) {
            ClockLogger.errorTagged(TAG, "parseRepeatCursor error")
        }
        return null
    }

    @JvmStatic
    fun createAlarmScheduleOperation(
        schedule: AlarmSchedule,
        isReForecast: Boolean = false
    ):
            ContentProviderOperation {
        val values = ContentValues()
        values.put("hour", schedule.hour)
        values.put("year", schedule.year)
        values.put("month", schedule.month)
        values.put("minutes", schedule.minutes)
        values.put("day", schedule.day)
        values.put("alarmtime", schedule.alarmTime)
        values.put("snooze_time", schedule.snoozeTime)
        values.put("alarm_state", schedule.alarmState)
        values.put("alarm_id", schedule.alarmId)
        return if (isReForecast) {
            ContentProviderOperation.newInsert(AlarmContract.SchedulesColumns.alarmScheduleTempUri)
                .withValues(values).build()
        } else {
            ContentProviderOperation.newInsert(AlarmContract.SchedulesColumns.schedulesUri)
                .withValues(values).build()
        }

    }

    @JvmStatic
    fun insertAlarmRepeat(
        repeat: AlarmRepeat,
        isReForecast: Boolean = false
    ): ContentProviderOperation {
        val values = ContentValues()
        values.put("alarm_duration", repeat.duration)
        values.put("alarm_prompt", repeat.prompt)
        values.put("alarm_interval", repeat.interval)
        values.put("alarm_num", repeat.num)
        return if (isReForecast) {
            ContentProviderOperation.newInsert(AlarmContract.alarmRepeatTempUri)
                .withValues(values).build()
        } else {
            ContentProviderOperation.newInsert(AlarmContract.alarmsRepeatUri)
                .withValues(values).build()
        }

    }

    /**
     * Creates a ContentProviderOperation for inserting an alarm into the database.
     *
     * @param alarm The Alarm object to be inserted.
     * @param isReForecast When true, the alarm is inserted into the temporary alarms table.
     * @return A ContentProviderOperation instance for inserting the alarm.
     */
    @JvmStatic
    fun createAlarmOperation(alarm: Alarm2, isReForecast: Boolean = false):
            ContentProviderOperation {
        // No _id is written, so each insert creates a new alarm id; callers that need the new id
        // must read it from the batch result at this operation's index.
        val values = ContentValues()
        values.put("hour", alarm.hour)
        values.put("minutes", alarm.minutes)
        values.put("enabled", if (alarm.isEnabled) 1 else 0)
        values.put("message", alarm.label)
        values.put("vibrate", alarm.vibrate)
        values.put("volume", alarm.volume)
        values.put("ownerUserId", alarm.ownerUserId)
        values.put("ringName", alarm.ringName)
        // A null alert is stored as an empty string rather than null, which keeps
        // parseAlarmCursor's Uri.parse from failing on a later read.
        if (alarm.alert != null) {
            values.put("alert", alarm.alert.toString())
        } else {
            values.put("alert", "")
        }
        values.put("daysofweek", alarm.repeatSet)
        values.put("workdaySwitch", alarm.workdaySwitch)
        values.put("holidaySwitch", alarm.holidaySwitch)
        values.put("workdayUpdateTime", alarm.workdayUpdateTime)
        values.put("workdayType", alarm.workDayType)
        values.put("garbSwitch", alarm.garbSwitch)
        values.put("defaultAlarm", alarm.defaultAlarm)
        values.put("loopSwitch", alarm.loopSwitch)
        values.put("ringNum", alarm.ringNum)
        values.put("loopCycleDays", alarm.loopCycleDays)
        values.put("loopID", alarm.loopId)
        values.put("loopWorkDays", alarm.loopWorkDays)
        values.put("loopDay", alarm.loopDay)
        values.put("loopAlarmNumber", alarm.loopAlarmNumber)
        values.put("loopResetDays", alarm.loopRestDays)
        values.put("ringAbsolutePath", alarm.ringAbsolutePath)
        values.put("snooze", alarm.snoozeItem)
        values.put("snoozeTime", alarm.snoozeTime)
        // uuid is included only when non-empty; otherwise the column is left to the provider or
        // table default.
        if (!TextUtils.isEmpty(alarm.uuid)) {
            values.put("uuid", alarm.uuid)
        }
        return if (isReForecast) {
            ContentProviderOperation.newInsert(AlarmContract.alarmsTempUri)
                .withValues(values).build()
        } else {
            ContentProviderOperation.newInsert(AlarmContract.alarmUri).withValues(values).build()
        }

    }

    /**
     * Parses Timer content from the given cursor.
     * @return The parsed Timer object, or null if parsing fails
     */
    @JvmStatic
    fun parseTimerCursor(cursor: Cursor): TimerData? {
        try {
            val dt =
                TimerData()
            dt.id =
                cursor.getInt(cursor.getColumnIndexOrThrow("_id"))

            dt.duration =
                cursor.getLong(cursor.getColumnIndexOrThrow("duration"))
            dt.description =
                cursor.getString(cursor.getColumnIndexOrThrow("description"))
            dt.flag =
                cursor.getInt(cursor.getColumnIndexOrThrow("flag"))
            dt.ringName =
                cursor.getString(cursor.getColumnIndexOrThrow("ringName"))
            dt.selected =
                cursor.getInt(cursor.getColumnIndexOrThrow("selected"))
            val ringString =
                cursor.getString(cursor.getColumnIndexOrThrow("ring"))
            // A null or empty ring leaves dt.ring at its default; otherwise the string passes
            // through Uri.parse and back with toString.
            if (!TextUtils.isEmpty(ringString)) {
                dt.ring =
                    Uri.parse(ringString).toString()
            }
            return dt
        } catch (exception: java.lang.Exception) {
            ClockLogger.errorTagged(TAG, "parseTimerCursor error")
        }
        return null

    }

    @JvmStatic
    fun restoreTempData(context: Context, callback: DataCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // 获取数据
                val alarmList = AlarmUtils.getLoopAlarms(context)
                val alarmRepeat = AlarmUtils.getAlarmRepeatInfo(context)
                val timerList = TimerDataHelper.getTimersOrEmpty(context)
                val mOperationList: ArrayList<ContentProviderOperation> = arrayListOf()

                //插入schedules
                val schedules = ScheduleUtils.getAllSchedules(context) as? ArrayList<AlarmSchedule>
                //<mOperationList.size(),AlarmId>
                val ringAlarmId:MutableMap<Int,Int> = mutableMapOf()
                // Both maps are keyed by an alarm's index in mOperationList, which equals its
                // index in the applyBatch result array, because alarms are added first and in
                // order.
                val loopAlarmList:MutableMap<Int,MutableList<Alarm2>> = mutableMapOf()
                ClockLogger.debugTagged(
                    TAG,
                    "restoreTempData ${mOperationList.size} "
                )
                //插入闹钟，找到正在响闹钟的id，
                if (alarmList != null && alarmList.size != 0) {
                    // Example: with three alarms where the second is enabled and looping, both
                    // maps get key 1, and results[1].uri later gives that alarm's new id.
                    alarmList.forEach { alarm ->
                        if ((alarm.loopSwitch == 1)) {
                            // The sub-alarms are looked up with the old alarm id, before the copy
                            // gets a new one.
                            val list = LoopAlarmUtils.queryLoopAlarms(
                                context,
                                alarm.alarmId.toInt()
                            )
                            ClockLogger.debugTagged(
                                TAG,
                                "loop alarm loopAlarmList:${list.size}"
                            )
                            loopAlarmList[mOperationList.size] = list
                        }
                        // Only enabled alarms are recorded, so schedules belonging to disabled
                        // alarms are not copied into the temp schedule table.
                        if (alarm.isEnabled) {
                            ringAlarmId[mOperationList.size] = alarm.alarmId.toInt()
                        }
                        val reatOperation = createAlarmOperation(
                            alarm,
                            true
                        )
                        mOperationList.add(reatOperation)
                    }
                }
                ClockLogger.verboseTagged(
                    TAG,
                    "alarms:${alarmList?.size} " +
                            " timer:${timerList?.size} schedules:${schedules?.size}"
                )
                //插入定时器
                if (timerList != null && timerList.size != 0) {
                    // Timers, the repeat row and settings come after every alarm, so their indices
                    // never collide with the keys stored in the maps above.
                    timerList.forEach { timer ->
                        val reatOperation = createTimerOperation(
                            timer,
                            true
                        )
                        mOperationList.add(reatOperation)
                    }
                }

                //插入闹钟重复信息
                if(alarmRepeat != null){
                    mOperationList.add(insertAlarmRepeat(alarmRepeat, true))
                }

                //插入settings信息
                mOperationList.add(BellSettings.createSettingsOperation(context))


                if (mOperationList.isNotEmpty()) {
                    // One applyBatch call inserts every row; results[i] matches mOperationList[i],
                    // and the two restore calls below depend on that match.
                    val results = context.contentResolver.applyBatch(
                        "com.coloros.alarmclock.alarmclock",
                        mOperationList
                    )
                    if (alarmList == null || alarmList.size != 0) {
                        ClockLogger.verboseTagged(
                            TAG,
                            "  ringAlarm:${ringAlarmId.size} schedules:${schedules?.size.toString()}"
                        )
                        //恢复子闹钟列表
                        restoreLoopAlarm(results, context, loopAlarmList, true)

                        //恢复schedule数据并注册
                        restoreAlarmSchedule(
                            results,
                            context,
                            ringAlarmId,
                            schedules,
                            true
                        )
                    }
                }

                //成功回调
                callback.onSuccess("success")
            }.onFailure {
                //失败回调
                ClockLogger.errorTagged(TAG, "restoreTempData Failed")
                // Any exception while reading data, building operations or applying the first
                // batch ends up here.
                callback.onFailure(Exception("restoreTempData Failed"))
            }
        }

    }

    @JvmStatic
    fun restoreLoopAlarm(
        results: Array<ContentProviderResult>,
        context: Context,
        map: Map<Int, List<Alarm2>>,
        isReForecast: Boolean = false,
    ) {
        runCatching {
            map.forEach { (count, list) ->
                ClockLogger.infoTagged(
                    TAG,
                    "restoreLoopAlarm results.size:${results.size} next:$count"
                )
                if (results.size > count) {
                    val uri = results[count].uri
                    if (uri != null) {
                        val alarmId = ContentUris.parseId(uri)
                        ClockLogger.infoTagged(
                            TAG,
                            "restoreLoopAlarm alarmId:$alarmId"
                        )
                        LoopAlarmUtils.saveSubLoopAlarms(
                            context, list, alarmId.toInt(),
                            isReForecast
                        )
                    }
                }
            }
        }
    }

    @JvmStatic
    fun restoreAlarmSchedule(
        results: Array<ContentProviderResult>,
        context: Context,
        map: MutableMap<Int, Int>,
        schedules: ArrayList<AlarmSchedule>?,
        isReForecast: Boolean = false
    ) {
        runCatching {
            val mAlarmScheduleList = mutableListOf<AlarmSchedule>()
            //根据provider结果恢复AlarmSchedule列表
            map.forEach { (index, value) ->
                ClockLogger.verboseTagged(
                    TAG,
                    "restoreAlarmSchedule results.size:${results.size} next:$index  value:$value"
                )
                if (results.size > index) {
                    val uri = results[index].uri
                    if (uri != null) {
                        val alarmId = ContentUris.parseId(uri)
                        // Uses the iterator rather than forEach so matched schedules can be
                        // removed during the loop; this mutates the caller's list, and each
                        // schedule is matched at most once.
                        schedules?.iterator()?.let {
                            while (it.hasNext()) {
                                val alarmSchedule = it.next()
                                if (alarmSchedule.alarmId.toInt() == value) {
                                    alarmSchedule.alarmId = alarmId
                                    ClockLogger.infoTagged(
                                        TAG,
                                        "restoreAlarmSchedule  " +
                                                "schedule.alarmId:${alarmSchedule.alarmId}   alarmId:$alarmId"
                                    )
                                    mAlarmScheduleList.add(alarmSchedule)
                                    it.remove()
                                }
                            }
                        }
                    }
                }
            }

            val mOperationList: ArrayList<ContentProviderOperation> = ArrayList()
            //插入调表信息
            mAlarmScheduleList.forEach { alarmSchedule ->
                AlarmStateManager.cancelRtcAlarm(
                    context,
                    alarmSchedule.id,
                    alarmSchedule.alarmTime,
                    alarmSchedule.alarmState
                )
                val scheduleOperation =
                    createAlarmScheduleOperation(alarmSchedule, isReForecast)
                mOperationList.add(scheduleOperation)
            }

            // Applied even when the list is empty; any failure is swallowed by the surrounding
            // runCatching.
            context.contentResolver.applyBatch("com.coloros.alarmclock.alarmclock", mOperationList)
        }
    }


    /**
     * 创建一个ContentProviderOperation实例，用于向数据库中插入定时器。
     *
     * @param timer 定时器数据对象，包含定时器的详细信息。
     * @param isReForecast 为true时插入临时定时器表，默认为false。
     * @return 返回一个ContentProviderOperation对象，用于数据库操作。
     */
    @JvmStatic
    fun createTimerOperation(
        timer: TimerData,
        isReForecast: Boolean = false,
    ):
            ContentProviderOperation {
        val values = ContentValues()

        values.put("description", timer.description)

        values.put("duration", timer.duration)

        values.put("flag", timer.flag)

        values.put("selected", timer.selected)

        values.put("ring", timer.ring)

        values.put("ringName", timer.ringName)

        return if (isReForecast) {
            ContentProviderOperation.newInsert(AlarmContract.timersTempUri).withValues(values)
                .build()
        } else {
            ContentProviderOperation.newInsert(AlarmContract.timersUri).withValues(values).build()
        }

    }
}
