/*
 * Asks a voice assistant app to play a morning broadcast over a bound Messenger service.
 * bindVoiceServer stores a callback and binds; on connection serviceMessenger is set and
 * onBindSucceeded fires, after which sendPlayMessage sends request 1001 carrying replyMessenger.
 * Replies reach MorningMessageHandler: an authorised reply leads to a 1003 play request, an
 * unauthorised one starts the assistant's activation service, and either way a 1004 message one
 * second later unbinds and clears the context, messengers and handler. Static helpers pick the
 * assistant package, check package meta-data support and format the configured time range.
 */
package app.morning;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.oplus.alarmclock.AlarmClockApplication;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.resources.StringIds;
import app.util3.PrefUtils;
import app.util3.TimeFormatter;
import app.log.ClockLogger;

/**
 * 通过语音助手服务触发晨间播报
 * Triggers the morning broadcast through the voice assistant service
 */

 

public class MorningBroadcastManager {
    /**
     * 播报处理Handler
     */
    public Handler handler = new MorningMessageHandler(this);
    /**
     * 服务端Messenger
     */
    public Messenger serviceMessenger = null;
    /**
     * 客户端Messenger
     */
    public Messenger replyMessenger = new Messenger(handler);
    /**
     * 上下文
     */
    public Context context = null;
    /**
     * 绑定回调
     */
    public MorningBindCallback callback;

    /**
     * tag
     */
    public static String TAG = "MorningAlarmClock";
    /**
     * 当前已检测的默认语音助手
     * Default voice assistant detected
     */
    public static String cachedAssistantPackage= null;
    /**
     * 构造方法
     * Construction method
     * @param context 上下文
     */
    public MorningBroadcastManager(Context context) {
        ClockLogger.debugTagged(TAG, "MorningAlarmClock");
        // This context is used for binding and unbinding; unbindVoiceServer clears it, after which
        // bindServer does nothing.
        this.context = context;
    }

    /**
     * 绑定后的回调接口
     * Callback interface after binding
     */
    public interface MorningBindCallback {
        /**
         * 绑定成功后的回调
         * Callback after binding success
         */
        void onBindSucceeded();

        /**
         * 服务断开后的回调
         * Callback after the service disconnects
         */
        void onBindFailed();
    }

    /**
     * Receives the service's replies through replyMessenger plus its own delayed 1004 message; it
     * holds the manager only weakly, so queued messages do not keep a discarded manager reachable,
     * and messages arriving after it is collected are dropped.
     */
    public static class MorningMessageHandler extends Handler {

        public WeakReference<MorningBroadcastManager> activityRef;
        public MorningMessageHandler(MorningBroadcastManager activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            MorningBroadcastManager activity = null;
            if (activityRef != null) {
                activity = activityRef.get();

                if (activity == null) {
                    return;
                }
                dispatchMessage(msg, activity);
            }
        }

        /**
         * Takes the manager as an extra argument beside the framework's single-argument
         * dispatchMessage and branches on msg.what; for a 1001 reply, arg1 of 1 or -1 selects the
         * follow-up, while any other value only schedules the unbind.
         */
        public void dispatchMessage(Message msg, MorningBroadcastManager activity) {
            if (activity == null && msg == null) {
                return;
            }
            int busiType = msg.what;
            switch (busiType) {
                // 授权检查结果
                // Authorization check result
                case 1001:
                    try {
                        int result = msg.arg1;
                        // 已授予权限 / 未授予权限
                        // Authorized / Unauthorized
                        if (result == 1 && activity != null) {
                            ClockLogger.debugTagged(TAG, "MorningAlarmClock   Authorized");
                            // No target handler is needed because the message only travels across
                            // the Messenger; replyTo routes the service's 1003 result back to this
                            // handler, where it is logged.
                            Message message = Message.obtain(null, 1003);
                            Bundle params = new Bundle();
                            params.putString("caller_package", getContext(activity).getPackageName());
                            params.putString("type", "morningClock");
                            message.setData(params);
                            message.replyTo = getReplyMessenger(activity);
                            // When serviceMessenger is null, no play request is sent and only the
                            // unbind below follows.
                            if (getServiceMessenger(activity) != null) {
                                getServiceMessenger(activity).send(message);
                                ClockLogger.debugTagged(TAG, "MorningAlarmClock   send 1003");
                            }
                        }
                        if (result == -1 && activity != null) {
                            ClockLogger.debugTagged(TAG, "MorningAlarmClock    no Authorized");
                            // Without authorisation, the activation service is started in the
                            // package returned by getAssistantPackage, naming this app as the
                            // caller.
                            Intent intent1 = new Intent("heytap.intent.action.ACTIVATE_SPEECH_ASSIST");
                            intent1.putExtra("caller_package", getContext(activity).getPackageName());
                            intent1.putExtra("start_type", 96);
                            intent1.setPackage(getAssistantPackage());
                            getContext(activity).startForegroundService(intent1);
                        }
                    } catch (Exception exception) {
                        // Exceptions are only logged so that the unbind below is still scheduled.
                        ClockLogger.errorTagged(getTag(), "SWITCH_CASE_1001 " + exception.getMessage());
                    }
                    // Clearing every pending message first leaves at most one 1004 queued, so a
                    // repeated 1001 reply restarts the one-second delay instead of stacking
                    // unbinds.
                    removeCallbacksAndMessages(null);
                    removeMessages(0);
                    Message message2 = obtainMessage();
                    message2.what = 1004;

                    // Unbinding is scheduled one second after every authorisation reply, whatever
                    // its arg1 or any exception above.
                    sendMessageDelayed(message2, 1000L);
                    break;
                // 播报结果
                // Broadcast result
                case 1003:
                    try {
                        // An arg1 of 1, -1 or -2 is only logged; other values are ignored.
                        int result = msg.arg1;
                        // 播报成功或播报失败
                        if (result == 1) {
                            ClockLogger.debugTagged(getTag(), "Morning broadcast success");
                        }
                        if (result == -1) {
                            ClockLogger.debugTagged(getTag(), "Morning broadcast failed");
                        }
                        if (result == -2) {
                            ClockLogger.debugTagged(getTag(), "Parameter erro");
                        }
                    } catch (Exception exception) {
                        ClockLogger.errorTagged(getTag(), "SWITCH_CASE_1003" + exception.getMessage());
                    }
                    break;
                // 解绑语音服务
                // Unbind the voice service
                case 1004:
                    if (activity != null) {
                        try {
                            // Unbinding clears this handler from the manager and removes its
                            // pending messages.
                            activity.unbindVoiceServer();
                        } catch (Exception e) {
                            ClockLogger.errorTagged(getTag(), "SWITCH_CASE_1004" + e.getMessage());
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * bindServer passes this same instance to bindService and unbindVoiceServer passes it to
     * unbindService; the framework needs the two to match.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // sendPlayMessage sends nothing until this assignment has happened.
                serviceMessenger = new Messenger(service);
                ClockLogger.debugTagged(getTag(), "onServiceConnected");
                //返回ServiceConnected状态
                //Return service connection Status
                if (getCallback(MorningBroadcastManager.this) != null) {
                    // The callback runs right after serviceMessenger is set, so calling
                    // sendPlayMessage from it reaches the service.
                    getCallback(MorningBroadcastManager.this).onBindSucceeded();
                }
            } catch (Exception e) {
                ClockLogger.errorTagged(getTag(), "onServiceConnected error: " + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ClockLogger.debugTagged(getTag(), "onServiceDisconnected");
            if (getCallback(MorningBroadcastManager.this) != null) {
                //返回ServiceConnected状态
                //Return service connection Status
                getCallback(MorningBroadcastManager.this).onBindFailed();
                // 赋空机制
                // Nulling mechanism
                serviceMessenger = null;
                replyMessenger = null;
            }
        }
    };

    /**
     * 绑定AI 语音服务
     * Bind VoiceServer
     */
    public void bindServer() {
        ClockLogger.debugTagged(TAG, "bindServer");
        if (context != null) {
            // The component's package comes from getAssistantPackage and its class is the
            // assistant's messenger service.
            Intent intent = new Intent("heytap.speech.intent.action.TEXT_DIRECTIVE");
            // 指定component 为设备默认语音助手
            // Specify component as device default assistant
            intent.setComponent(new ComponentName(getAssistantPackage(), "com.heytap.speechassist.agent.MessengerService"));
            // BIND_AUTO_CREATE creates the service if it is not running; success is reported later
            // through serviceConnection, not by this call.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 获取当前package tag 为设备默认语音助手
     * get cur packageName default assistant device.
     * @return PackageName
     */
    public static String getAssistantPackage() {
        // The first lookup decides the package and caches it in a static field; later calls skip
        // the package manager, and only a null or empty cache is recomputed.
        if (TextUtils.isEmpty(cachedAssistantPackage)) {
            if (supportsMorningBroadcast(AlarmClockApplication.getInstance(), "com.oplus.ai.assistant")) {
                cachedAssistantPackage = "com.oplus.ai.assistant";
            } else {
                // Chosen whenever the first package lacks the meta-data flag, without checking
                // this one.
                cachedAssistantPackage = "com.heytap.speechassist";
            }
        }
        return cachedAssistantPackage;
    }

    /**
     * 判断是否有语音助手支持晨间播报
     * Determine whether a voice assistant supports the morning broadcast
     * @return isSupport
     */
    public static boolean hasMorningSupport(Context context){
        // True if either assistant package carries the flag; unlike getAssistantPackage, nothing
        // is cached.
        return supportsMorningBroadcast(context, "com.heytap.speechassist") || supportsMorningBroadcast(context, "com.oplus.ai.assistant");
    }

    /**
     * A package counts as supporting only when its application meta-data maps key morningClock to
     * the string morning; for an uninstalled package getApplicationInfo throws, which is caught
     * and yields false.
     */
    public static boolean supportsMorningBroadcast(Context context, String packageName){
        boolean ifSupport = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null
                    && "morning".equals(appInfo.metaData.getString("morningClock"))) {
                ifSupport = true;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "ifSupportMorningBroadcast " + e.getMessage());
        }
        ClockLogger.infoTagged(TAG, "ifSupportMorningBroadcast  package: " + packageName + " status: " + ifSupport);
        return ifSupport;
    }

    /**
     * 构建晨间闹钟介绍
     * Build the morning alarm clock introduction
     * @return Result
     */
    public static String buildMorningTipText(Context context) {
        if (context == null) {
            return "";
        }
        Object[] param = new Object[2];
        // Defaults are seconds of the day: 14400 is 04:00 and 36000 is 10:00.
        long start = PrefUtils.getLong(context, "morning_preference", "morning_start_time", 14400L);
        long end = PrefUtils.getLong(context, "morning_preference", "morning_end_time", 36000L);
        String str = context.getResources().getString(StringIds.morning_broadcast_brenno_tip);
        param[0] = formatTimeOfDay(start);
        param[1] = formatTimeOfDay(end);
        // The resource string must take two format arguments, filled with the start and end times
        // in that order.
        return String.format(str, param);
    }

    /**
     * 将一天中的秒数格式化为时间文本
     * Format seconds of the day as clock time text
     * @param time param
     * @return Result
     */
    public static CharSequence formatTimeOfDay(long time) {
        // For example 14400 seconds gives 240 minutes, so min is 0 and hour is 4; 36000 gives 600
        // minutes, min 0, hour 10. Zero or negative input leaves both at 0, which formats as
        // midnight.
        long min = 0,
                hour = 0;
        if (time > 0) {
            long timeNew = time / 60;
            min = timeNew % 60;
            hour = timeNew / 60;
        }

        // The clock pattern is read through the application instance, not through a caller's
        // context.
        String des = TimeFormatter.getClockPatternDefault(
                AlarmClockApplication.getInstance());
        // Only hour and minute are set on the current date; the seconds stay as they are and only
        // matter if the pattern shows them.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, (int) hour);
        c.set(Calendar.MINUTE, (int) min);
        // Hair spaces (U+200A) in the formatted text are removed, then surrounding whitespace is
        // trimmed.
        return DateFormat.format(des, c).toString().replaceAll("\u200A", "").trim();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Either argument null gives false; otherwise the calendars match when both year and
     * day-of-year agree.
     */
    public static boolean isSameDay(Calendar day1, Calendar day2) {
        return day1 != null && day2 != null
                && day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * These accessors dereference their argument, so callers must pass a non-null manager; the
     * handler checks this before calling getContext.
     */
    public static MorningBindCallback getCallback(MorningBroadcastManager activity) {
        return activity.callback;
    }

    public static Messenger getReplyMessenger(MorningBroadcastManager activity) {
        return activity.replyMessenger;
    }

    public static Context getContext(MorningBroadcastManager activity) {
        return activity.context;
    }

    public static Messenger getServiceMessenger(MorningBroadcastManager activity) {
        return activity.serviceMessenger;
    }

    public static boolean isToday(Long timestamp) {
        try {
            Calendar day1 = Calendar.getInstance();
            Calendar day2 = Calendar.getInstance();

            // Formatting to yyyy-MM-dd and parsing back truncates both instants to local midnight,
            // so 08:00 and 23:30 on one date both become that date's midnight and compare equal.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            String datetime1 = sdf1.format(timestamp); // 时间戳日期 Timestamp date
            String datetime2 = sdf2.format(System.currentTimeMillis()); // 当前日期 Current date
            day1.setTime(sdf1.parse(datetime1));
            day2.setTime(sdf2.parse(datetime2));
            // Any formatting or parsing exception is printed and reported as not today.
            return isSameDay(day1, day2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 外部调用方法
     * External calling method
     * @param callback 回调接口
     */
    public void bindVoiceServer(MorningBindCallback callback) {
        ClockLogger.debugTagged(TAG, "bindVoiceServer");
        // A null callback leaves the manager unbound and keeps any earlier callback.
        if (callback != null) {
            this.callback = callback;
            bindServer();
        }
    }

    /**
     * 外部调用方法
     * External calling method
     */
    public void sendPlayMessage() {
        try {
            ClockLogger.debugTagged(TAG, "sendPlayMessage");
            // Starts the exchange; the handler expects the service's answer as a 1001
            // authorisation reply sent to replyMessenger.
            Message message = Message.obtain(null, 1001);
            message.replyTo = replyMessenger;
            // If called before onServiceConnected, the request is dropped without error.
            if (serviceMessenger != null) {
                serviceMessenger.send(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解绑语音服务
     * Unbind VoiceServer
     */
    public void unbindVoiceServer() {
        ClockLogger.debugTagged(TAG, " unBindVoiceServer");
        // Unbinding a connection that is not bound throws IllegalArgumentException, which is
        // caught and logged.
        if (context != null && serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                ClockLogger.debugTagged(TAG, "unBindVoiceServer Exception" + e.getMessage());
            }
        }
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeCallbacksAndMessages(null);
            // After this the manager is single-use: context is null, so bindServer does nothing,
            // and sendPlayMessage finds no service messenger.
            handler = null;
        }
        context = null;
        // 赋空机制
        // Nulling mechanism
        serviceMessenger = null;
        replyMessenger = null;
    }
}
