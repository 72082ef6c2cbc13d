/*
 * Builds and saves the Alarm2 that the mini add-alarm screen edits. getAlarmInstance first copies
 * a saved alarm from a restore bundle into the intent. It then returns the intent's alarm when
 * alarm_id is non-negative, and otherwise a new default from createDefaultAlarm.
 * createDefaultAlarm fills hour, minutes, label and silent flag from the standard alarm intent
 * extras, sets the system default ringtone, and caches that URI in shared preferences when none is
 * stored yet. saveAlarm inserts new alarms, or updates and re-enables existing ones while
 * rebuilding garb sub-alarms, and reports the event in both cases.
 */
package com.oplus.alarmclock.alarmclock.mini

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import alarm.stats.AlarmEventReporter
import alarm.ui.Alarm2
import alarmmodel.AlarmUtils
import app.log.ClockLogger
import app.resources.StringIds
import app.util3.AlarmRingUtils
import app.util3.GarbAlarmUtils
import app.util3.LoopAlarmUtils
import app.util3.PrefUtils
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.clock.common.mvvm.vm.BaseVM

/**
 * 添加新闹钟页面的ViewModel.
 * 用于管理数据
 */
class AddAlarmMiniVM : BaseVM() {
    companion object {
        private const val TAG = "AddAlarmMiniVM"
    }

    /**
     * 创建闹钟对象，编辑闹钟时会将传入的闹钟对象存储起来，此时无论是当前activity重建还是fragment恢复，
     * 我们都直接获取当前intent设置进新闹钟中在布局中显示。
     * @param intent intent
     * @param bundle 保存的实例
     * @param context 上下文
     */
    fun getAlarmInstance(intent: Intent, bundle: Bundle?, context: Context): Alarm2 {
        // Writing the saved alarm back into the intent makes the alarm_id branch below pick it up,
        // so a recreated screen shows the alarm being edited, not a fresh default.
        bundle?.let {
            ClockLogger.debugTagged(TAG,"getAlarmInstance bundle not null")
            val savedAlarm: Alarm2? = it.getParcelable("saved_alarm")
            savedAlarm?.let { alarm ->
                intent.putExtra("alarm_modify", alarm)
                intent.putExtra("alarm_id", alarm.getAlarmId())
                intent.putExtra(
                    "is_new_when_restore",
                    it.getBoolean(
                        "is_new_when_restore"
                    )
                )
                intent.putExtra(
                    "is_saved_custom_tab",
                    it.getBoolean(
                        "is_saved_custom_tab"
                    )
                )
            }
        }

        // The extra defaults to -1, so only a stored id of 0 or more selects the edit path; for
        // example, alarm_id 5 returns alarm_modify, while a missing id builds a default alarm.
        val alarmId = intent.getLongExtra("alarm_id", -1)
        ClockLogger.infoTagged(TAG,"getAlarmInstance: alarmId: $alarmId")
        return if (alarmId >= 0) {
            (intent.getParcelableExtra<Parcelable>("alarm_modify") as Alarm2).also {
                // When getDefaultAlarm returns 1, the label is replaced by the localized
                // wake_up_alarm string.
                if (it.getDefaultAlarm() == 1) {
                    it.setLabel(context.resources.getString(StringIds.wake_up_alarm))
                }
            }
        } else {
            createDefaultAlarm(intent)
        }
    }

    /**
     * 返回一个默认的闹钟，并设置默认铃声的URI
     * @param intent 使用传递来的extra填充闹钟
     * @return 返回Alarm对象
     */
    fun createDefaultAlarm(intent: Intent): Alarm2 {
        val alarm = Alarm2()
        fillAlarmFromIntent(alarm, intent)

        // 获取系统默认的铃声Uri
        val dfltRingUri = AlarmRingUtils.getDefaultRingtoneUri(
            AlarmClockApplication.getInstance(),
            true
        )
        // The preference is written only if it is empty and the system URI is non-null and
        // non-blank, so an existing stored value is never overwritten here.
        val ringString = getDefaultRingtone()

        // 如果 SharedPreferences 没有则存系统默认铃声到 SharedPreferences 中
        if (TextUtils.isEmpty(ringString)) {

            // 只有在没有设置，且URI不为空才保存URI到 SharedPreferences
            if (dfltRingUri != null && !TextUtils.isEmpty(dfltRingUri.toString())) {
                val uri = dfltRingUri.toString()
                saveDefaultRingtone(uri)
            }
        }
        // A missing default ringtone is reported as an event; the alarm still receives that null
        // through setAlert.
        if (dfltRingUri == null) {
            AlarmEventReporter.reportAlarmEvent(
                AlarmClockApplication.getInstance(),
                "event_no_default_alarm_ringtone", null, null
            )
        }
        alarm.setAlert(dfltRingUri)
        ClockLogger.debugTagged(TAG,"getAlarmInstance: Default alarm alert uri: $dfltRingUri, dfltRingUri uri: $ringString")
        return alarm
    }


    /**
     * 从 SharedPreferences 获取默认铃声
     * @return 保存的默认铃声，没有则为null
     */
    fun getDefaultRingtone(): String? {
        return PrefUtils.getString(
            AlarmClockApplication.getInstance(),
            "shared_prefs_alarm_app",
            "set_alram_ringtone",
            null
        )
    }

    /**
    * 将新闹钟存入数据库
    * @param alarm 要保存或修改的闹钟对象
    * @param isNewAddAlarm 是否是新增的新闹钟
    * @param context 上下文
    * @param mGarbAlarmRingTimeArr 代运行抢单闹钟响铃时间数组
    * @return 是否保存成功
    **/
    fun saveAlarm(
        alarm: Alarm2,
        isNewAddAlarm: Boolean,
        context: Context,
        mGarbAlarmRingTimeArr: ArrayList<Int>
    ): Boolean {
        var success = true
        // A new alarm counts as saved only when addNewAlarm returns a positive value; 0 or a
        // negative value gives false.
        if (isNewAddAlarm) {
            success = when {
                AlarmUtils.addNewAlarm(
                    AlarmClockApplication.getInstance(),
                    alarm,
                    alarm.isEnabled()
                ) <= 0 -> false
                else -> true
            }
        } else {
            // 抢单闹钟：先删除原有的子闹钟，再按响铃时间重新添加
            if (alarm.getGarbSwitch() == 1) {
                LoopAlarmUtils.deleteLoopAlarmSeries(context, alarm)
                // i starts at 0 and becomes the sub-alarm index, so three ring times create
                // indexes 0, 1 and 2, each built from one entry plus the alarm's hour and minutes.
                var i = 0
                for (item in mGarbAlarmRingTimeArr) {
                    val time = GarbAlarmUtils.buildSubAlarmTime(
                        item, alarm.getMinutes(), alarm.getHour()
                    )
                    LoopAlarmUtils.saveLoopAlarm(
                        context,
                        GarbAlarmUtils.createGarbAlarm(
                            alarm.getAlarmId(), i++, time
                        )
                    )
                }
            }
            // The update's own result is not checked; success for edits comes only from
            // enableAlarm.
            AlarmUtils.updateAlarmInfo(AlarmClockApplication.getInstance(), alarm, false)
            //更新闹钟后是需要再重新启用的
            success =
                AlarmUtils.enableAlarm(AlarmClockApplication.getInstance(), alarm, false)
        }
        // Reported as "add" or "edit" whether the save succeeded or not.
        AlarmEventReporter.reportAlarmInfo(
            AlarmClockApplication.getInstance(),
            alarm,
            if (isNewAddAlarm) "add" else "edit"
        )
        ClockLogger.debugTagged(TAG,"Save Alarm[New: $isNewAddAlarm]: $alarm success:$success")
        return success
    }

    /**
     * With no extras, the method returns before setRepeatSet and setSnoozeItem, so the alarm keeps
     * the values Alarm2 starts with.
     */
    private fun fillAlarmFromIntent(alarm: Alarm2, intent: Intent) {
        val bundle: Bundle? = intent.extras
        ClockLogger.infoTagged(TAG,"bundle: $bundle")
        if (bundle == null) {
            return
        }

        // Fill the alarm instance with details from the intent
        val hour = bundle.getInt("android.intent.extra.alarm.HOUR", -1)
        val minutes = bundle.getInt("android.intent.extra.alarm.MINUTES", -1)
        val message = bundle.getString("android.intent.extra.alarm.MESSAGE")
        ClockLogger.debugTagged(TAG,"hour: $hour minutes: $minutes message: $message")

        // -1 marks a missing extra, so only values of 0 or more override; for example, HOUR 7 with
        // no MINUTES sets the hour to 7 and leaves the minutes unchanged.
        if (hour >= 0) {
            alarm.setHour(hour)
        }

        if (minutes >= 0) {
            alarm.setMinutes(minutes)
        }

        if (!TextUtils.isEmpty(message)) {
            alarm.setLabel(message)
        }

        // Only the exact string "silent" marks the alarm silent; any other ringtone value is
        // ignored here.
        val ringtoneUri = intent.getStringExtra("android.intent.extra.alarm.RINGTONE")
        alarm.setRepeatSet(0)
        if (ringtoneUri != null && ringtoneUri == "silent") {
            alarm.setSilent(true)
        }
        alarm.setSnoozeItem(1)
    }

    /**
     * Writes the same preference file and key that getDefaultRingtone reads.
     */
    private fun saveDefaultRingtone(ringtoneStr: String) {
        PrefUtils.putString(
            AlarmClockApplication.getInstance(),
            "shared_prefs_alarm_app",
            "set_alram_ringtone",
            ringtoneStr
        )
    }
}
