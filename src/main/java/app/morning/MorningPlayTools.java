package app.morning;

import android.content.Context;
import android.util.Pair;

import com.oplus.alarmclock.alarmclock.AlarmStateManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import app.bell.BellSettings;
import app.util3.ClockStatisticsUtils;
import app.util3.AlarmSettings;
import app.util3.AsyncWorker;
import app.util3.PrefUtils;
import alarm.AlarmRepeat;
import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;
import app.log.ClockLogger;

/**
 * 晨间闹钟播报
 * Morning alarm clock
 */
 

public class MorningPlayTools {
    /**
     * TAG
     */
    public static String TAG = "PlayMorningTools";

    public static String getTag() {
        return TAG;
    }


    public static void reportMorningEvent(Context context, String alarmTime, String resultCode) {
        if (context == null || alarmTime == null || resultCode == null) {
            return;
        }
        // Creates and initializes repeat info when none is stored before reporting; the new object
        // is not kept here.
        if (AlarmUtils.getAlarmRepeatInfo(context) == null) {
            AlarmRepeat alarm = new AlarmRepeat();
            alarm.initRepeatInfo();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("morning_range_time", alarmTime);
        map.put("morning_status", resultCode);
        ClockStatisticsUtils.trackCommon(context, "morning_burial_creation_event", map);
    }

    public static void reportBuryPointSwitch(Context context, String switchStatus) {
        if (context == null || switchStatus == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("morning_buried_point_switch", switchStatus);
        ClockStatisticsUtils.trackCommon(context, "morning_buried_point_switch_event", map);
    }


    public static String formatTimestamp(long timestamp){

        // 创建Calendar对象并设置时间戳
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        // 创建SimpleDateFormat对象，用于格式化日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 使用SimpleDateFormat格式化日期并返回结果
        return formatter.format(calendar.getTime());
    }

    /**
     * 获取播报状态
     * get broadcast status
     * @param context 上下文
     * @param context Context
     * @return 播报状态,今天是否尚未播报, 播报时间
     * @return broadcast Status,is not yet broadcast today, broadcast time
     */
    public static Pair<Boolean, Long> getPlayState(Context context) {
        // Stores the wall-clock time of the last broadcast attempt; 0 means never.
        long playTimestamp = PrefUtils.getLong(context, "morning_preference", "morning_play_status", 0L);
        boolean notPlayedToday = playTimestamp == 0 || !MorningBroadcastManager.isToday(playTimestamp);

        return new Pair<>(notPlayedToday, playTimestamp);
    }

    /**
     * 获取播报开关状态
     * Get the switch status of the alarm clock
     * @param context 上下文
     * @param context Context
     * @return 播报闹钟开关状态
     * @return Alarm clock switch status
     */
    public static boolean isMorningSwitchOn(Context context) {
        boolean state;
        // Once this feature's own key has been written it wins; before that the bell setting
        // stands in.
        if (PrefUtils.containsKey(context, "morning_preference", "morning_state")) {
            state = PrefUtils.getBoolean(context, "morning_preference", "morning_state", false);
        } else {
            state = BellSettings.isSwitchOn(context);
        }

        return state;
    }

    /**
     * 当前时间是否在播报时间范围内
     * Whether the current time is within the alarm clock time range
     * @param context 上下文
     * @param context Context
     * @return 是否在播报时间范围内
     * @return Whether it is within the alarm clock time range
     */
    public static boolean isInMorningTimeRange(Context context) {
        // Bounds are seconds of the day, inclusive at both ends; defaults cover 04:00 to 10:00.
        // Seconds are ignored, so 10:00:59 is still in range. A start later than end never
        // matches, so ranges across midnight are not supported.
        long startTimeInSeconds = PrefUtils.getLong(context, "morning_preference", "morning_start_time", 14400L);
        long endTimeInSeconds = PrefUtils.getLong(context, "morning_preference", "morning_end_time", 36000L);

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        long secondsInDay = hour * 3600L + minute * 60L;

        return secondsInDay >= startTimeInSeconds && secondsInDay <= endTimeInSeconds;
    }

    /**
     * 设置闹钟开关状态
     * Set the switch status of the alarm clock
     * @param context 上下文
     * @param context Context
     * @param switchOn 闹钟是否打开
     * @param switchOn Whether the alarm clock is turned on
     */
    public static void setMorningSwitch(Context context, boolean switchOn) {
        // Writes both stores so isMorningSwitchOn() agrees whether or not the feature key exists.
        PrefUtils.putBoolean(context, "morning_preference", "morning_state", switchOn, true);
        BellSettings.setSwitchOn(context, switchOn);
    }

    /**
     * 播放闹钟
     * Play a clock
     * @param context 上下文
     * @param context Context
     * @param currentAlarmSchedule 当前要播报的闹钟
     * @param currentAlarmSchedule Current alert to play
     */
    public static void playMorning(Context context, AlarmSchedule currentAlarmSchedule) {
        if (currentAlarmSchedule == null || context == null) {
            return;
        }
        // 闹钟重复类型为 1 时不执行晨间闹钟播放流程
        // The morning broadcast flow is skipped for a garb alarm
        if (currentAlarmSchedule.getAlarm() != null && currentAlarmSchedule.getAlarm().getGarbSwitch() == 1) {
            ClockLogger.infoTagged(TAG, "The garb alarm does not trigger the morning broadcast");
            return;
        }

        if (isMorningSwitchOn(context)) {
            ClockLogger.infoTagged(TAG,  "playMorning Morning broadcast switch statustrue");
            // 如果当前已经播报过
            // If it has already been broadcast
            Pair<Boolean, Long> state = getPlayState(context);
            boolean notPlayedToday = state.first;
            long playTimestamp = state.second;

            if (notPlayedToday) {
                ClockLogger.infoTagged(TAG, "playMorning playTimestamp" + playTimestamp + "no play");
                // 获取闹钟铃声时间
                // Get the alarm ringtone time
                long currentAlarmCeilTime = currentAlarmSchedule.getTime();

                if (isInMorningTimeRange(context)) {
                    // 记录播报时间
                    // Record broadcast time
                    savePlayTimestamp(context, System.currentTimeMillis());

                    ClockLogger.infoTagged(TAG, "playMorning In the time range");
                    if (AlarmSettings.isNetworkAvailable(context)) {
                        ClockLogger.infoTagged(TAG, "playMorning Network");
                        AlarmSchedule nextAlarmSchedule = AlarmStateManager.getNextScheduleForAlarm(context, currentAlarmSchedule.getAlarmId());
                        if (nextAlarmSchedule == null) {
                            // 下一条闹钟为空
                            // The next alarm clock is empty
                            ClockLogger.infoTagged(TAG, "playMorning No next bell alarm");
                            startPlay(context, currentAlarmCeilTime);
                        } else {
                            // 获取下一条闹钟铃声时间
                            // Get the next alarm ringtone time
                            long nextAlarmCeilTime = nextAlarmSchedule.getTime();
                            ClockLogger.infoTagged(TAG, "playMorning next bell alarm getTime " + nextAlarmSchedule.getTime());
                            // 和当前闹钟比较相差是否超过十分钟
                            // Compare and see if the difference between the current clock and the current clock exceeds 10 minutes
                            long diffTime = Math.abs(nextAlarmCeilTime - currentAlarmCeilTime);
                            // Broadcasts only when the next alarm of this repeat rings more than
                            // 600000 ms (10 minutes) away, so closely spaced alarms do not speak;
                            // no retry follows today.
                            if (diffTime > 600000L) {
                                // 和下一条闹钟相差大于十分钟，播报当前语音
                                // The difference between the next alarm clock and the next alarm is more than ten minutes, so play the current voice
                                startPlay(context, currentAlarmCeilTime);
                                ClockLogger.infoTagged(TAG, "playMorning Is more than 10 minutes");
                            } else {
                                // 和下一条闹钟相差小于等于十分钟，不播报
                                // The difference to the next alarm is less than or equal to ten minutes, no broadcast
                                ClockLogger.infoTagged(TAG, "playMorning No more than 10 pointscurrentAlarmSchedule.getTime():"
                                        + currentAlarmSchedule.getTime()+ "/nextAlarmTime.getTime()" + nextAlarmSchedule.getTime());
                            }
                        }
                    } else {
                        String timeStamp = formatTimestamp(currentAlarmCeilTime);
                        reportMorningEvent(context.getApplicationContext(), timeStamp,"Network connection failed");
                        ClockLogger.infoTagged(TAG, "playMorning No network");
                    }
                } else {
                    ClockLogger.infoTagged(TAG, "playMorning Not in the time range");
                }
            } else {
                ClockLogger.infoTagged(TAG, "playMorningI have already broadcast it today");
            }
        } else {
            ClockLogger.infoTagged(TAG, "playMorning Morning broadcast switch statusfalse");
        }
    }

    public static void setMorningSwitchAsync(Context context, boolean enable) {
        // All calls go to the one AsyncWorker thread, so writes apply in call order.
        AsyncWorker.post(() -> setMorningSwitch(context, enable));
    }

    /**
     * 开始播放
     * Start Play
     * @param context 上下文
     * @param context Context
     * @param timestamp 播放闹钟的时间戳
     * @param timestamp Timestamp for playing alarm clock
     */
    public static void startPlay(Context context, long timestamp) {
        // A new manager per play; it unbinds itself one second after the authorization reply.
        final MorningBroadcastManager manager = new MorningBroadcastManager(context.getApplicationContext());
        manager.bindVoiceServer(new MorningBroadcastManager.MorningBindCallback() {
            @Override
            public void onBindSucceeded() {
                ClockLogger.infoTagged(getTag(), "startPlay Bind voice service successfully");
                manager.sendPlayMessage();
                String timeStamp = formatTimestamp(timestamp);

                // "success" here means the bind and send happened, not that the broadcast played.
                reportMorningEvent(context.getApplicationContext(), timeStamp,"success");
            }

            @Override
            public void onBindFailed() {
                ClockLogger.infoTagged(getTag(), "startPlay Bind voice service failed");
                String timeStamp = formatTimestamp(timestamp);

                // Called on service disconnect, not on a bind that never connects; a failed
                // bindService() reports nothing.
                reportMorningEvent(context.getApplicationContext(), timeStamp,"Bind voice assistant service failed");
            }
        });
    }

    /**
     * 存储播放时间
     * Store playback time
     * @param context 上下文
     * @param context Context
     * @param timestamp 播放闹钟的时间戳
     * @param timestamp Timestamp for playing alarm clock
     */
    public static void savePlayTimestamp(Context context, long timestamp) {
        PrefUtils.putLong(context, "morning_preference", "morning_play_status", timestamp);
    }
}
