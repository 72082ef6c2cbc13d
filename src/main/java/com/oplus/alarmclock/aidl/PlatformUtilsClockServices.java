/*
 * Exposes the currently ringing alarm to bound clients through a binder interface. onBind hands
 * out a stub whose calls read the schedule held by CurrentAlarmHolder and act on it through
 * AlarmRingController, ScheduleUtils and AlarmRingOperator. Snooze and dismiss act only when the
 * requested id matches the ringing schedule; otherwise they log and report success without
 * changing anything. Listener registration and the info queries go through the PlatformUtils
 * singleton, which builds ClockInfo records from the schedule plus a Triple of Garb switch state,
 * snooze time and ring count.
 */
package com.oplus.alarmclock.aidl;

import ring.AlarmRingOperator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.alarmclock.fluid.GarbAlarmSeedlingHelper;

import alarm.floating.AlarmRingController;
import alarm.floating.CurrentAlarmHolder;

import alarm.ui.Alarm2;
import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;
import alarm.ui.ScheduleUtils;

import app.iot.PlatformUtils;

import app.log.ClockLogger;

import app.util3.GarbAlarmUtils;

import platform.ClockInfo;
import platform.IClockClient;
import service.ClockService;

import kotlin.Triple;

public class PlatformUtilsClockServices extends Service {
    /**
     * The stub declares no fields, so every instance works on the same shared state: the ringing
     * schedule in CurrentAlarmHolder and the listeners kept by PlatformUtils.
     */
    public static class ClockServiceStub extends ClockService.Stub {

        @Override
        public void unbindAlarmClock() {
            ClockLogger.infoTagged(TAG, "unbindAlarmClock");
        }

        /**
         * Returns false only when registration throws; the exception message is logged and not
         * passed on to the caller.
         */
        @Override
        public boolean registerListener(IClockClient listener) {
            ClockLogger.infoTagged(TAG, "registerListener listener =" + listener);
            try {
                PlatformUtils.getInstance().registerListener(listener);
                return true;
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, " registerListener e : " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean snoozeClock(long scheduleId) {
            ClockLogger.infoTagged(TAG, "snoozeClock scheduleId =" + scheduleId);

            try {
                AlarmSchedule currentSchedule = CurrentAlarmHolder.getCurrentSchedule();
                // A request for a schedule that is not the one ringing, or one arriving when
                // nothing rings, returns true, so the caller sees success even though nothing was
                // snoozed.
                if (currentSchedule == null || currentSchedule.getId() != scheduleId) {
                    if (currentSchedule == null) {
                        ClockLogger.infoTagged(TAG, " snoozeClock : No alarm is ringing now");
                    } else {
                        ClockLogger.infoTagged(TAG, " snoozeClock : currentSchedule : " +
                                currentSchedule.getId() + "   , scheduleId : " + scheduleId);
                    }
                    return true;
                }
                ClockLogger.infoTagged(TAG, "dismissClock "
                        + "scheduleId =" + scheduleId + "   currentSchedule :"
                        + currentSchedule.toString());
                // The schedule's snooze value is used as a count of snoozes already taken and
                // compared with the alarm's ring count minus one. For example, with a ring count
                // of 3, values 0 and 1 snooze again, while 2 or more dismiss the alarm and cancel
                // its notification.
                int snoozeTime = currentSchedule.getSnoozeTime();
                ClockLogger.infoTagged(TAG, "snoozeClock  snoozeTime = " + snoozeTime);
                if (snoozeTime < (currentSchedule.getAlarm().getRingNum() - 1)) {
                    ClockLogger.infoTagged(TAG, "snoozeClock  this is not  last alarm ring ,can continue to snooze");
                    AlarmRingController.snooze(AlarmClockApplication.getInstance());
                } else {
                    ClockLogger.infoTagged(TAG, "snoozeClock "
                            + " this is last alarm ring ,so ,stop this alarm");
                    AlarmRingController.dismiss(AlarmClockApplication.getInstance());
                    ScheduleUtils.cancelNotification(AlarmClockApplication.getInstance(), currentSchedule.getId());
                }

                // Runs after either branch, so the ringing schedule's record is deleted whether
                // the alarm was snoozed or dismissed.
                ScheduleUtils.deleteSchedule(AlarmClockApplication.getInstance(), currentSchedule.getId());

                return true;
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, " snoozeClock e : " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean dismissClock(long scheduleId) {
            ClockLogger.infoTagged(TAG, "dismissClock " + "scheduleId =" + scheduleId);

            try {
                AlarmSchedule currentSchedule = CurrentAlarmHolder.getCurrentSchedule();
                // Same id guard as snoozeClock: a mismatch or an empty holder returns true without
                // dismissing.
                if (currentSchedule == null || scheduleId != currentSchedule.getId()) {
                    if (currentSchedule == null) {
                        ClockLogger.infoTagged(TAG, " dismissClock : No alarm is ringing now");
                    } else {
                        ClockLogger.infoTagged(TAG, " dismissClock : currentSchedule : "
                                + currentSchedule.getId() + "   , scheduleId : " + scheduleId);
                    }
                    return true;
                }
                ClockLogger.infoTagged(TAG, "dismissClock " + "scheduleId =" + scheduleId
                        + "   currentSchedule :" + currentSchedule.toString());

                // A schedule without an alarm is dismissed in the same way as a plain alarm, then
                // falls through to the shared closeByType call below.
                if (currentSchedule.getAlarm() == null) {
                    AlarmRingController.dismiss(AlarmClockApplication.getInstance());
                    ScheduleUtils.cancelNotification(AlarmClockApplication.getInstance(), currentSchedule.getId());
                    ScheduleUtils.deleteSchedule(AlarmClockApplication.getInstance(), currentSchedule.getId());
                } else if (currentSchedule.getAlarm().getGarbSwitch() == 1) {
                    GarbAlarmSeedlingHelper.retractCard(AlarmClockApplication.getInstance(), true);
                    ClockLogger.debugTagged(TAG, "garbAlarm  dismiss");
                    AlarmRingOperator.closeByType(currentSchedule.getAlarm(), 15);
                    return true;
                } else {
                    AlarmRingController.dismiss(AlarmClockApplication.getInstance());
                    ScheduleUtils.cancelNotification(AlarmClockApplication.getInstance(), currentSchedule.getId());
                    ScheduleUtils.deleteSchedule(AlarmClockApplication.getInstance(), currentSchedule.getId());
                }
                // Reached only from the two non-Garb branches above, after the schedule has
                // already been deleted.
                AlarmRingOperator.closeByType(currentSchedule.getAlarm(), 15);
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, " dismissClock e : " + e.getMessage());
                return false;
            }
            return true;
        }

        @Override
        public void clearAlarm() {
        }

        /**
         * Rebuilds the info for the ringing schedule and asks PlatformUtils to ring it again. Any
         * failure is logged and swallowed, because the method returns nothing.
         */
        @Override
        public void reWakeUpCurrentAlarmRing() {

            ClockLogger.errorTagged(TAG, " reWakeUpCurrentAlarmRing ");

            try {
                AlarmSchedule currentSchedule = CurrentAlarmHolder.getCurrentSchedule();
                if (currentSchedule != null) {
                    String label = currentSchedule.getLabel();
                    long triggerAlarmTime = currentSchedule.getTime();
                    Triple<Boolean, Integer, Integer> extras = null;
                    Alarm2 alarm = currentSchedule.getAlarm();
                    int repeatNumber, snoozeTime, fluidAnimSwitch;
                    // Fallback values used when the schedule carries no alarm: ring count 3,
                    // snooze time 5 and Garb switch off.
                    repeatNumber = 3;
                    snoozeTime = 5;
                    fluidAnimSwitch = 0;
                    if (alarm != null) {
                        repeatNumber = currentSchedule.getAlarm().getRingNum();
                        snoozeTime = currentSchedule.getAlarm().getSnoozeTime();
                        fluidAnimSwitch = currentSchedule.getAlarm().getGarbSwitch();
                        // With the Garb switch set to 1, the trigger time reported is taken from
                        // the Garb ring calendar instead of the schedule's own time.
                        if (fluidAnimSwitch == 1) {
                            triggerAlarmTime = GarbAlarmUtils.getRingCalendar(currentSchedule.getAlarm()).getTimeInMillis();
                        }
                    }
                    boolean isfluidAnimSwitchOn = fluidAnimSwitch == 1 ? true : false;
                    // The Triple is built in this order: Garb switch on, snooze time, ring count.
                    // buildClockInfo receives it in this order.
                    extras = new Triple<>(isfluidAnimSwitchOn, snoozeTime, repeatNumber);
                    // The boolean argument is true while the schedule still has snoozes left for
                    // the given ring count.
                    ClockInfo alarmInfo = PlatformUtils.getInstance().buildClockInfo(currentSchedule.getId(), label,
                            triggerAlarmTime,
                            currentSchedule.getRemainingSnoozeCount(repeatNumber) > 0, extras);
                    PlatformUtils.getInstance().ringClock(AlarmClockApplication.getInstance(), alarmInfo, 3);
                }
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, " getCurrentAlertClockInfo e : " + e.getMessage());
            }
        }

        @Override
        public void notifyDataChange(int enableAssociate, long alarmId) {
            // A value of 0 is ignored outright and never forwarded to AlarmUtils.
            if (enableAssociate == 0) {
                return;
            }
            try {
                boolean result = AlarmUtils.notifyAssociateChanged(enableAssociate, alarmId);
                ClockLogger.infoTagged(TAG, "notifyDataChange result:" + result + "，enableAssociate:" + enableAssociate + ",alarmId:" + alarmId);
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "notifyDataChange e:" + e);
            }
        }

        /**
         * Builds the same ClockInfo as reWakeUpCurrentAlarmRing but returns it instead of ringing.
         * The result is null when nothing is ringing. Unlike the other methods, this one has no
         * try block, so an exception reaches the binder caller.
         */
        @Override
        public ClockInfo getCurrentAlarmInfo() {
            AlarmSchedule currentSchedule = CurrentAlarmHolder.getCurrentSchedule();
            if (currentSchedule != null) {
                String label = currentSchedule.getLabel();
                long triggerAlarmTime = currentSchedule.getTime();
                Triple<Boolean, Integer, Integer> extras = null;
                Alarm2 alarm = currentSchedule.getAlarm();
                int repeatNumber, snoozeTime, fluidAnimSwitch;
                repeatNumber = 3;
                snoozeTime = 5;
                fluidAnimSwitch = 0;
                if (alarm != null) {
                    repeatNumber = currentSchedule.getAlarm().getRingNum();
                    snoozeTime = currentSchedule.getAlarm().getSnoozeTime();
                    fluidAnimSwitch = currentSchedule.getAlarm().getGarbSwitch();
                    if (fluidAnimSwitch == 1) {
                        triggerAlarmTime = GarbAlarmUtils.getRingCalendar(currentSchedule.getAlarm()).getTimeInMillis();
                    }
                }
                boolean isfluidAnimSwitchOn = fluidAnimSwitch == 1 ? true : false;
                extras = new Triple<>(isfluidAnimSwitchOn, snoozeTime, repeatNumber);
                return PlatformUtils.getInstance().buildClockInfo(currentSchedule.getId(), label,
                        triggerAlarmTime,
                        currentSchedule.getRemainingSnoozeCount(repeatNumber) > 0, extras);
            }
            return null;
        }
    }

    /**
     * Also read by the nested stub, which can reach the outer class's private static members.
     */
    private static final String TAG = "PlatformUtilsClockServices";

    /**
     * Creates a fresh stub for every bind. This is enough because the stub keeps no state of its
     * own.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ClockServiceStub();
    }
}
