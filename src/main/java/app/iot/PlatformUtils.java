/*
 * Routes alarm ring, snooze and dismiss events from the clock to external client channels held as
 * IClockClient listeners, and pushes alarm change notices to the IoT channel. One shared instance
 * holds, for each channel, the registered listener, a pending action with its alarm id or
 * ClockInfo, and a count of bind-request broadcasts. When a channel's listener is absent or
 * reports no callback, the event is parked in those fields and an explicit broadcast asks the peer
 * app to bind. Once the peer binds, registerListener stores the listener and replays the parked
 * action through the same ring, dismiss or snooze method. A delivered event resets that channel's
 * pending state, and so does an event that arrives after three bind broadcasts have gone
 * unanswered.
 */
package app.iot;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.oplus.alarmclock.AlarmClockApplication;

import alarm.floating.CurrentAlarmHolder;

import platform.ClockInfo;

import platform.IClockClient;

import java.util.Calendar;
import java.util.Locale;

import kotlin.Triple;

import alarmmodel.AlarmSchedule;

import app.log.ClockLogger;

import app.util3.ClockStatisticsUtils;
import app.util3.GarbAlarmUtils;

public class PlatformUtils {
    /**
     * Pending-action codes per channel: 1 ring, 2 dismiss, 3 snooze. The value 0 in the action
     * fields means nothing is pending; the reset methods restore 0, and the replay methods test
     * for it first.
     */
    private static final int ACTION_HEALTH_RING = 1;
    private static final int ACTION_HEALTH_DISMISS = 2;
    private static final int ACTION_HEALTH_SNOOZE = 3;
    private static final int ACTION_REAL_LINK_RING = 1;
    private static final int ACTION_REAL_LINK_DISMISS = 2;
    private static final int ACTION_REAL_LINK_SNOOZE = 3;
    private static final int ACTION_DEEP_THINKER_RING = 1;
    private static final int ACTION_DEEP_THINKER_DISMISS = 2;
    private static final int ACTION_DEEP_THINKER_SNOOZE = 3;
    /**
     * IoT alarm id last passed to notifyDataChange. It is static and resetIotState leaves it
     * alone, so initIot's replay guard depends on iotAction going back to -1.
     */
    public static long alarmId;
    private static final String TAG = "PlatformUtils";
    /**
     * Eagerly created shared instance; the fields are public, and only the real link setters are
     * synchronized.
     */
    public static PlatformUtils instance = new PlatformUtils();
    /**
     * A value of -1 means no pending id; dismiss and snooze replays run only when the id is above
     * 0.
     */
    public long healthAlarmId = -1;
    public static int legacyCounter = 0;
    /**
     * ClockInfo parked for a pending ring, read only when the matching action equals the ring
     * code; the reset methods do not clear it.
     */
    public ClockInfo healthClockInfo = null;
    public ClockInfo deepThinkerClockInfo = null;
    public ClockInfo realLinkClockInfo = null;
    /**
     * Both names receive a bind broadcast in turn, and both map to healthListener in
     * registerListener and unregisterListener.
     */
    public static final String[] healthPackages = {"com.heytap.health", "com.heytap.health.international"};
    public IClockClient realLinkListener;
    public IClockClient healthListener;
    public IClockClient deepThinkerListener;
    public IClockClient iotListener;
    public long deepThinkerAlarmId = -1;
    public int healthAction = 0;
    public int deepThinkerAction = 0;

    /**
     * Bind broadcasts sent since the last reset; sending stops once this exceeds 2, so at most
     * three go out.
     */
    public int healthBindTimes = 0;

    public int deepThinkerBindTimes = 0;

    public int iotBindTimes = 0;
    /**
     * When true, every bind method returns early without sending or resetting, so parked actions
     * stay parked.
     */
    public boolean bindDisabled = false;
    /**
     * A value of -1 means no IoT notice is waiting for replay.
     */
    public int iotAction = -1;


    public int enableAssociate = -1;

    public int realLinkAction = 0;
    public long realLinkAlarmId = -1;
    /**
     * Captured when the shared instance is built; initRealLink uses it, while the other replay
     * methods fetch the application again.
     */
    public AlarmClockApplication application = AlarmClockApplication.getInstance();
    public int realLinkBindTimes = 0;

    public static PlatformUtils getInstance() {
        return instance;
    }

    /**
     * Real link state is written through these synchronized setters, which lock on the shared
     * instance.
     */
    public synchronized void setRealLinkAction(int mRealLinkAction) {
        this.realLinkAction = mRealLinkAction;
    }

    public synchronized void setRealLinkBindTimes(int mRealLinkBindTimes) {
        this.realLinkBindTimes = mRealLinkBindTimes;
    }

    public synchronized void setRealLinkAlarmId(long mRealLinkAlarmId) {
        this.realLinkAlarmId = mRealLinkAlarmId;
    }

    /**
     * Records a close statistic with "0", then for each channel chosen by clockType (1 health, 2
     * deep thinker, 4 real link, 3 all three) either calls snoozeClock on the live listener and
     * clears that channel's state, or parks the snooze code and id and requests a bind. Example:
     * clockType 3 with only the health listener live delivers to health and parks snoozes for the
     * other two. One try covers all channels, so an exception skips the channels after it.
     */
    public void snoozeClock(Context context, long alarmId, int clockType) {
        ClockStatisticsUtils.statisticsAlarmClose(context, "0");
        try {
            if (clockType == 1 || clockType == 3) {
                if (!isListenerNull(healthListener)) {
                    healthListener.snoozeClock(alarmId);
                    ClockLogger.infoTagged(TAG, "snoozeClock channelName = " + healthListener.getChannelName());
                    resetHealthState();
                } else {
                    ClockLogger.errorTagged(TAG, (healthListener == null) ? "snoozeClock listener is null " : "snoozeClock listener.getListenerIsNull(): true");
                    // Action and id are stored before the bind broadcast so that
                    // bindHealthAlarmClock can replay them once the peer registers.
                    healthAction = ACTION_HEALTH_SNOOZE;
                    healthAlarmId = alarmId;
                    sendBroadcastToHealthBindService(context);
                }
            }
            if (clockType == 2 || clockType == 3) {
                if (!isListenerNull(deepThinkerListener)) {
                    deepThinkerListener.snoozeClock(alarmId);
                    resetDeepThinkerState();
                } else {
                    ClockLogger.errorTagged(TAG, (deepThinkerListener == null) ? " listener is null " : "not null");
                    // Parked here for bindDeepThinkerAlarmClock to replay after the deep thinker
                    // listener registers.
                    deepThinkerAction = ACTION_DEEP_THINKER_SNOOZE;
                    deepThinkerAlarmId = alarmId;
                    sendDeepThinkerBroadcastToBindService(context);
                }
            }
            if (clockType == 4 || clockType == 3) {
                if (!isListenerNull(realLinkListener)) {
                    realLinkListener.snoozeClock(alarmId);
                    resetRealLinkState();
                } else {
                    ClockLogger.errorTagged(TAG, (realLinkListener == null) ? " listener is null " : "not null");
                    // Goes through the synchronized setters, the same path resetRealLinkState
                    // uses.
                    setRealLinkAction(ACTION_REAL_LINK_SNOOZE);
                    setRealLinkAlarmId(alarmId);
                    sendRealLinkBroadcastToBindService(context);
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "snoozeClock : " + e.getMessage());
        }
    }

    /**
     * Drops only the listener field for the matching channel; parked actions and bind counts stay
     * as they are, and unknown names fall through. A null name throws inside the switch and is
     * only logged.
     */
    public void unregisterListener(String channelName) {
        try {
            ClockLogger.errorTagged(TAG, "unregisterListener  listener = " + channelName);
            switch (channelName) {
                case "com.heytap.smarthome":
                    iotListener = null;
                    break;
                case "com.heytap.health":
                case "com.heytap.health.international":
                    healthListener = null;
                    break;
                case "com.oplus.deepthinker":
                    deepThinkerListener = null;
                    break;
                case "com.realme.linkcn":
                case "com.realme.link":
                    realLinkListener = null;
                    break;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "registerListener : " + e.getMessage());
        }
    }

    /**
     * Same routing as snoozeClock, but delivers a whole ClockInfo and records no statistic;
     * channels are tried in the order health, real link, deep thinker. An undelivered ring parks
     * the ClockInfo itself, because the replay needs the full record rather than an id.
     */
    public void ringClock(Context context, ClockInfo clockInfo, int clockType) {
        try {
            if (clockType == 1 || clockType == 3) {
                if (!isListenerNull(healthListener)) {
                    ClockLogger.infoTagged(TAG, "invoke clockAlarmRing for health");
                    healthListener.clockAlarmRing(clockInfo);
                    resetHealthState();
                } else {
                    ClockLogger.errorTagged(TAG, (healthListener == null) ? "clockAlarmRing listener is null " : " not null");
                    // The parked ClockInfo is what bindHealthAlarmClock later passes back into
                    // this method.
                    healthClockInfo = clockInfo;
                    healthAction = ACTION_HEALTH_RING;
                    sendBroadcastToHealthBindService(context);
                }
            }
            if (clockType == 4 || clockType == 3) {
                if (!isListenerNull(realLinkListener)) {
                    ClockLogger.infoTagged(TAG, "invoke clockAlarmRing for realLink");
                    realLinkListener.clockAlarmRing(clockInfo);
                    resetRealLinkState();
                } else {
                    ClockLogger.errorTagged(TAG, (realLinkListener == null) ? " mRealLinkListener  is null " : "not null");
                    realLinkClockInfo = clockInfo;
                    setRealLinkAction(ACTION_REAL_LINK_RING);
                    sendRealLinkBroadcastToBindService(context);
                }
            }
            if (clockType == 2 || clockType == 3) {
                if (!isListenerNull(deepThinkerListener)) {
                    ClockLogger.infoTagged(TAG, "invoke clockAlarmRing for DeepThinker");
                    deepThinkerListener.clockAlarmRing(clockInfo);
                    resetDeepThinkerState();
                } else {
                    ClockLogger.errorTagged(TAG, (deepThinkerListener == null) ? " mDeepThinkerListener  is null " : "not null");
                    // Kept for the ring replay in bindDeepThinkerAlarmClock.
                    deepThinkerClockInfo = clockInfo;
                    deepThinkerAction = ACTION_DEEP_THINKER_RING;
                    sendDeepThinkerBroadcastToBindService(context);
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "clockAlarmRing error ");
        }
    }

    /**
     * Records a close statistic with "1", then routes the dismiss exactly as snoozeClock routes a
     * snooze, parking the dismiss code and the alarm id for channels without a live listener.
     */
    public void dismissClock(Context context, long alarmId, int clockType) {
        ClockStatisticsUtils.statisticsAlarmClose(context, "1");
        try {
            if (clockType == 1 || clockType == 3) {
                if (!isListenerNull(healthListener)) {
                    healthListener.dismissClock(alarmId);
                    ClockLogger.infoTagged(TAG, "dismissClock channelName = " + healthListener.getChannelName());
                    resetHealthState();
                } else {
                    ClockLogger.errorTagged(TAG, (healthListener == null) ? "dismissClock listener is null " : "dismissClock listener.getListenerIsNull(): true");
                    healthAction = ACTION_HEALTH_DISMISS;
                    healthAlarmId = alarmId;
                    sendBroadcastToHealthBindService(context);
                }
            }
            if (clockType == 2 || clockType == 3) {
                if (!isListenerNull(deepThinkerListener)) {
                    ClockLogger.errorTagged(TAG, "mDeepThinkerListener NOT NULL");
                    deepThinkerListener.dismissClock(alarmId);
                    resetDeepThinkerState();
                } else {
                    ClockLogger.errorTagged(TAG, (deepThinkerListener == null) ? " mDeepThinkerListener dismissClock listener is null " : "true");
                    deepThinkerAction = ACTION_DEEP_THINKER_DISMISS;
                    deepThinkerAlarmId = alarmId;
                    sendDeepThinkerBroadcastToBindService(context);
                }
            }
            if (clockType == 4 || clockType == 3) {
                if (!isListenerNull(realLinkListener)) {
                    ClockLogger.errorTagged(TAG, "mRealLinkListener NOT NULL");
                    realLinkListener.dismissClock(alarmId);
                    resetRealLinkState();
                } else {
                    ClockLogger.errorTagged(TAG, (realLinkListener == null) ? " mRealLinkListener dismissClock listener is null " : ("true"));
                    setRealLinkAction(ACTION_REAL_LINK_DISMISS);
                    setRealLinkAlarmId(alarmId);
                    sendRealLinkBroadcastToBindService(context);
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "dismissClock : " + e.getMessage());
        }
    }

    /**
     * 构造platform的ClockInfo实例
     */
    public ClockInfo buildClockInfo(long alarmId, String label, long time, boolean enable, Triple<Boolean, Integer, Integer> smartMessage) {
        // Packs the Triple in a fixed order: first is the garb switch, second the snooze time,
        // third the ring count. The language is read from the default locale at the time of the
        // call, not stored on the alarm.
        ClockInfo platformClockInfo = new ClockInfo();
        platformClockInfo.setAlarmId(alarmId);
        platformClockInfo.setLabel(label);
        platformClockInfo.setTime(time);
        platformClockInfo.setEnable(enable);
        platformClockInfo.setLanguage(Locale.getDefault().getLanguage());
        platformClockInfo.setRingNum(smartMessage.getThird());
        platformClockInfo.setSnoozeTime(smartMessage.getSecond());
        platformClockInfo.setGarbSwitch(smartMessage.getFirst());
        ClockLogger.infoTagged(TAG, "clockAlarmRing  platformClockInfo = " + platformClockInfo.toString());
        return platformClockInfo;
    }

    /**
     * 处理Health闹钟响起操作
     */
    public void handleHealthClockRing() {
        // Clears all three channels' parked actions and bind counts before ringing, so a stale
        // action from an earlier alarm cannot be replayed after this one. With no current alarm,
        // only the reset happens.
        AlarmSchedule alarmSchedule = CurrentAlarmHolder.getCurrentAlarm();
        resetRealLinkState();
        resetDeepThinkerState();
        resetHealthState();
        if (alarmSchedule != null) {
            ClockLogger.infoTagged(TAG, "start alarm handleClockRingFoHealth");
            long alarmTime = alarmSchedule.getAlarmTime();
            // Defaults used when the schedule carries no alarm object: 3 rings, 5 for snooze time,
            // garb switch off.
            int ringNum = 3;
            int snoozeTime = 5;
            int garbSwitch = 0;
            if (alarmSchedule.getAlarm() != null) {
                ringNum = alarmSchedule.getAlarm().getRingNum();
                snoozeTime = alarmSchedule.getAlarm().getSnoozeTime();
                garbSwitch = alarmSchedule.getAlarm().getGarbSwitch();
                // With the garb switch set, the ring time comes from GarbAlarmUtils instead of the
                // schedule's own alarm time.
                if (garbSwitch == 1) {
                    Calendar calendar = GarbAlarmUtils.getRingCalendar(alarmSchedule.getAlarm());
                    alarmTime = calendar.getTimeInMillis();
                }
            }
            // Example: ringNum 5, snoozeTime 10 and garbSwitch 1 give Triple(true, 10, 5), which
            // buildClockInfo turns into ring count 5, snooze time 10 and garb switch true.
            Triple<Boolean, Integer, Integer> smartMessage = new Triple<>(garbSwitch == 1, snoozeTime, ringNum);
            // The enable flag comes from the schedule's isEnabled, evaluated with the ring count.
            ClockInfo platformClockInfo = PlatformUtils.getInstance().buildClockInfo(alarmSchedule.getAlarmId(), alarmSchedule.getLabel(),
                    alarmTime, alarmSchedule.isEnabled(ringNum), smartMessage);
            // Type 3 sends to all three channels; the application serves as the context because
            // this method receives none.
            ringClock(AlarmClockApplication.getInstance(), platformClockInfo, 3);
        }
    }

    public final void handleRealLinkBroadcast(Context context) {
        try {
            // Each send catches its own exceptions, so the second package is still tried if the
            // first fails.
            sendBroadcastToPackage(context, "com.realme.linkcn");
            sendBroadcastToPackage(context, "com.realme.link");
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "handleRealLinkBroadcast error");
        }

    }

    /**
     * Sends an explicit broadcast to a fixed receiver class inside the given package, asking that
     * app to bind back. Only receivers holding the named permission get it, and failures are
     * logged rather than thrown.
     */
    public final void sendBroadcastToPackage(Context context, String packageName) {
        try {
            Intent intent = new Intent("com.coloros.platformalarmclock.platform.awaken_clock_action");
            intent.setComponent(new ComponentName(packageName, "com.coloros.platformalarmclock.PlatformClockBroadcastReceiver"));
            // setFlags replaces every flag, so it has to run before addFlags; the other order
            // would drop the foreground flag.
            intent.setFlags(32);
            intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            context.sendBroadcast(intent, "com.coloros.alarmclock.permission.ACCESS_CLOCK_RECEIVER_PLATFORM");
            ClockLogger.infoTagged(TAG, "handleSendBroadcast " + " to ask other app bind our app : getAction =" + intent.getAction() + " packageName = " + packageName);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "handleSendBroadcast to ask other app bind our app : " + e.getMessage());
        }
    }

    public void sendBroadcastToHealthPackages(Context context) {
        // Each package gets its own try, so a failure for one does not stop the other.
        for (String packageName : healthPackages) {
            try {
                sendBroadcastToPackage(context, packageName);
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "sendBroadcastToBindService to ask other app bind our app : " + e.getMessage());
            }
        }
    }

    /**
     * Has no try of its own; it relies on sendBroadcastToPackage catching errors.
     */
    public void sendBroadcastToSmartHome(Context context) {
        sendBroadcastToPackage(context, "com.heytap.smarthome");
    }

    public final void sendBroadcastToDeepThinker(Context context) {
        try {
            // The deep thinker channel uses a single package name.
            sendBroadcastToPackage(context, "com.oplus.deepthinker");
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "handleSendBroadcast");
        }
    }

    /**
     * 监听注册后，补发之前未能送达DeepThinker的动作
     */
    public final void bindDeepThinkerAlarmClock() {
        // Ring is replayed whatever the stored id is, while dismiss and snooze need an id above 0.
        // The replay runs the normal dismissClock or snoozeClock, so the close statistic is
        // recorded again, and a failed replay parks the action and sends another bind request.
        try {
            AlarmClockApplication application = AlarmClockApplication.getInstance();
            ClockLogger.infoTagged(TAG, "invoking after binding clock service successful status==>" + healthAction);
            if (deepThinkerAction != 0) {
                if (deepThinkerAction == PlatformUtils.ACTION_DEEP_THINKER_RING) {
                    // 如果Action是响起的话
                    ringClock(application, deepThinkerClockInfo, 2);
                } else {
                    if (deepThinkerAlarmId > 0) {
                        if (deepThinkerAction == PlatformUtils.ACTION_DEEP_THINKER_DISMISS) {
                            dismissClock(application, deepThinkerAlarmId, 2);
                        } else if (deepThinkerAction == PlatformUtils.ACTION_DEEP_THINKER_SNOOZE) {
                            snoozeClock(application, deepThinkerAlarmId, 2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "bindAlarmClock : " + e.getMessage());
        }
    }

    /**
     * Replays a parked IoT notice once the IoT listener registers; both iotAction and the static
     * alarmId must differ from -1.
     */
    public final void initIot() {
        ClockLogger.infoTagged(TAG, "initIot  mIotAction：" + iotAction + ",mIotAlarmId:" + alarmId);
        if (iotAction != -1 && alarmId != -1) {
            ClockLogger.infoTagged(TAG, "notifyDataChange");
            notifyIotData();
        }
    }

    /**
     * Real link counterpart of bindHealthAlarmClock, replaying through ringClock, dismissClock or
     * snoozeClock with type 4 and the application captured at construction.
     */
    public final void initRealLink() {
        try {
            ClockLogger.infoTagged(TAG, "initRealLink after binding clock service successful status==>" + realLinkAction);
            if (realLinkAction != 0) {
                if (realLinkAction == ACTION_REAL_LINK_RING) {
                    // 如果Action是响起的话
                    ringClock(application, realLinkClockInfo, 4);
                } else {
                    if (realLinkAlarmId > 0) {
                        if (realLinkAction == ACTION_REAL_LINK_DISMISS) {
                            dismissClock(application, realLinkAlarmId, 4);
                        } else if (realLinkAction == ACTION_REAL_LINK_SNOOZE) {
                            snoozeClock(application, realLinkAlarmId, 4);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "bindAlarmClock : " + e.getMessage());
        }
    }

    /**
     * Runs right after healthListener is set: a parked ring is replayed with the stored ClockInfo,
     * and a parked dismiss or snooze only when healthAlarmId is above 0. Success clears the health
     * state; another failure parks the action again and counts one more bind broadcast.
     */
    public final void bindHealthAlarmClock() {
        try {
            AlarmClockApplication application = AlarmClockApplication.getInstance();
            ClockLogger.infoTagged(TAG, "invoking after binding clock service successful status==>" + healthAction);
            if (healthAction != 0) {
                if (healthAction == ACTION_HEALTH_RING) {
                    // 如果Action是响起的话
                    ringClock(application, healthClockInfo, 1);
                } else {
                    if (healthAlarmId > 0) {
                        if (healthAction == ACTION_HEALTH_DISMISS) {
                            dismissClock(application, healthAlarmId, 1);
                        } else if (healthAction == ACTION_HEALTH_SNOOZE) {
                            snoozeClock(application, healthAlarmId, 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "bindAlarmClock : " + e.getMessage());
        }
    }

    /**
     * Returns false only when a listener exists and reports that its callback is set; a null
     * listener, a thrown remote call, or a true answer all count as unavailable.
     */
    public final boolean isListenerNull(IClockClient listener) {
        if (listener != null) {
            try {
                return listener.getListenerIsNull();
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "getListenerIsNull");
                return true;
            }
        } else {
            ClockLogger.errorTagged(TAG, "isClientListenerIsNull listener is null ");
        }
        return true;
    }

    /**
     * Resends the stored IoT values; notifyDataChange stores them again before delivering.
     */
    public void notifyIotData() {
        notifyDataChange(iotAction, enableAssociate, alarmId);
    }

    /**
     * The values are saved into the fields before any delivery attempt, so initIot can replay them
     * if the IoT app has not bound yet. When IotUtils reports a supported version, the notice goes
     * out through IotUtils and the listener is bypassed; otherwise it goes to the live listener,
     * or a bind request is sent.
     */
    public void notifyDataChange(int action, int enableAssociate, long alarmId) {
        try {
            ClockLogger.infoTagged(TAG, "action:" + action + ",enableAssociate:" + enableAssociate + ",alarmId:" + alarmId);
            PlatformUtils.alarmId = alarmId;
            iotAction = action;
            this.enableAssociate = enableAssociate;
            Context context = AlarmClockApplication.getInstance();
            if (IotUtils.isIotVersionSupported(context)) {
                IotUtils.notifyAlarmChange(context, action, enableAssociate, alarmId);
                ClockLogger.infoTagged(TAG, "invoke notifyDataChange by broadcast");
                // Clearing only after delivery keeps the notice available for replay on the
                // failure paths.
                resetIotState();
            } else {
                if (!isListenerNull(iotListener)) {
                    iotListener.notifyDataChange(action, enableAssociate, alarmId);
                    ClockLogger.infoTagged(TAG, "invoke notifyDataChange channelName = " + iotListener.getChannelName());
                    resetIotState();
                } else {
                    ClockLogger.infoTagged(TAG, "notifyDataChange sendBroadcastToIOTBindService");
                    sendBroadcastToIotBindService(context);
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "notifyDataChange : " + e.getMessage());
        }
    }

    /**
     * Dispatches on the listener's channel name, stores it in the matching field, and immediately
     * replays that channel's parked action. Unknown names are ignored; a null listener throws at
     * getChannelName and is only logged.
     */
    public void registerListener(IClockClient listener) {
        try {
            String channelName = listener.getChannelName();
            ClockLogger.infoTagged(TAG, "registerListener  listener = " + channelName);
            switch (channelName) {
                case "com.heytap.smarthome":
                    iotListener = listener;
                    initIot();
                    break;
                case "com.heytap.health":
                case "com.heytap.health.international":
                    healthListener = listener;
                    bindHealthAlarmClock();
                    break;
                case "com.oplus.deepthinker":
                    deepThinkerListener = listener;
                    bindDeepThinkerAlarmClock();
                    break;
                case "com.realme.linkcn":
                case "com.realme.link":
                    realLinkListener = listener;
                    initRealLink();
                    break;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "registerListener : " + e.getMessage());
        }
    }


    /**
     * The four reset methods clear action, id and bind count; the parked ClockInfo fields are left
     * in place and are only read again after a new ring code is stored.
     */
    public void resetDeepThinkerState() {
        deepThinkerAction = 0;
        deepThinkerAlarmId = -1;
        deepThinkerBindTimes = 0;
    }

    public void resetHealthState() {
        healthAction = 0;
        healthAlarmId = -1;
        healthBindTimes = 0;
    }

    /**
     * The static alarmId is not reset here.
     */
    public void resetIotState() {
        iotBindTimes = 0;
        iotAction = -1;
        enableAssociate = -1;
    }

    public void resetRealLinkState() {
        setRealLinkAction(0);
        setRealLinkAlarmId(-1);
        setRealLinkBindTimes(0);
    }

    /**
     * Sends at most three bind broadcasts. Example: counts 0, 1 and 2 each pass the guard and rise
     * to 3; the next call sees 3 > 2, clears the health state, dropping the parked action, and
     * returns without sending. A null context or bindDisabled returns without resetting.
     */
    public final void sendBroadcastToHealthBindService(Context context) {
        ClockLogger.infoTagged(TAG, "sendBroadcastToBindService sendBroadcastToBindService :" + healthBindTimes);
        if (context == null || healthBindTimes > 2 || bindDisabled) {
            if (healthBindTimes > 2) {
                ClockLogger.errorTagged(TAG, "sendBroadcastToBindService mAutoBindTimes > MAX_AUTO_BIND_NUM mAutoBindTimes = " + healthBindTimes);
                resetHealthState();
            } else {
                ClockLogger.infoTagged(TAG, "sendBroadcastToBindService other ");
            }
            return;
        }
        healthBindTimes++;
        sendBroadcastToHealthPackages(context);
    }

    /**
     * Same limit of three as the health version, but reaching it only resets the IoT state, and a
     * send failure prints a stack trace.
     */
    public final void sendBroadcastToIotBindService(Context context) {
        ClockLogger.infoTagged(TAG, "start sendBroadcastToIOTBindService");
        if (context == null || iotBindTimes > 2 || bindDisabled) {
            if (iotBindTimes > 2) {
                resetIotState();
            } else {
                ClockLogger.infoTagged(TAG, "sendBroadcastToIOTBindService other ");
            }
            return;
        }
        iotBindTimes++;
        try {
            sendBroadcastToSmartHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deep thinker version of the three-broadcast limit; hitting it discards the parked deep
     * thinker action.
     */
    public final void sendDeepThinkerBroadcastToBindService(Context context) {
        ClockLogger.infoTagged(TAG, "sendDeepThinkerBroadcastToBindService sendBroadcastToBindService :" + deepThinkerBindTimes);
        if (context == null || deepThinkerBindTimes > 2 || bindDisabled) {
            if (deepThinkerBindTimes > 2) {
                ClockLogger.errorTagged(TAG, "sendDeepThinkerBroadcastToBindService mAutoBindTimes > MAX_AUTO_BIND_NUM mAutoBindTimes = " + deepThinkerBindTimes);
                resetDeepThinkerState();
            } else {
                ClockLogger.infoTagged(TAG, "sendDeepThinkerBroadcastToBindService other ");
            }
            return;
        }
        deepThinkerBindTimes++;
        sendBroadcastToDeepThinker(context);
    }

    /**
     * Real link version of the three-broadcast limit; each counted attempt broadcasts to both link
     * package names through handleRealLinkBroadcast.
     */
    public final void sendRealLinkBroadcastToBindService(Context context) {
        ClockLogger.infoTagged(TAG, "sendRealLinkBroadcastToBindService sendBroadcastToBindService :" + realLinkBindTimes);
        if (context == null || realLinkBindTimes > 2 || bindDisabled) {
            if (realLinkBindTimes > 2) {
                ClockLogger.errorTagged(TAG, "sendRealLinkBroadcastToBindService mAutoBindTimes > MAX_AUTO_BIND_NUM mAutoBindTimes = " + realLinkBindTimes);
                resetRealLinkState();
            } else {
                ClockLogger.infoTagged(TAG, "sendRealLinkBroadcastToBindService other ");
            }
            return;
        }
        realLinkBindTimes++;
        handleRealLinkBroadcast(context);
    }
}
