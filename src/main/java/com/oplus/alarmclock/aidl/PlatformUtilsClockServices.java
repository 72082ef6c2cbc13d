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

import service.AlarmInfo;
import service.AlarmListener;
import service.ClockService;

import kotlin.Triple;

public class PlatformUtilsClockServices extends Service {
    public static class ClockServiceStub extends ClockService.Stub {

        @Override
        public void unbindAlarmClock() {
            ClockLogger.info(TAG, "unbindAlarmClock");
        }

        @Override
        public boolean registerListener(AlarmListener listener) {
            ClockLogger.info(TAG, "registerListener listener =" + listener);
            try {
                PlatformUtils.getInstance().registerListener(listener);
                return true;
            } catch (Exception e) {
                ClockLogger.error(TAG, " registerListener e : " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean snoozeClock(long scheduleId) {
            ClockLogger.info(TAG, "snoozeClock scheduleId =" + scheduleId);

            try {
                AlarmSchedule currentSchedule = CurrentAlarmHolder.getCurrentSchedule();
                if (currentSchedule == null || currentSchedule.getId() != scheduleId) {
                    if (currentSchedule == null) {
                        ClockLogger.info(TAG, " snoozeClock : No alarm is ringing now");
                    } else {
                        ClockLogger.info(TAG, " snoozeClock : currentSchedule : " +
                                currentSchedule.getId() + "   , scheduleId : " + scheduleId);
                    }
                    return true;
                }
                ClockLogger.info(TAG, "dismissClock "
                        + "scheduleId =" + scheduleId + "   currentSchedule :"
                        + currentSchedule.toString());
                int snoozeTime = currentSchedule.getSnoozeTime();
                ClockLogger.info(TAG, "snoozeClock  snoozeTime = " + snoozeTime);
                if (snoozeTime < (currentSchedule.getAlarm().getRepeatNumber() - 1)) {
                    ClockLogger.info(TAG, "snoozeClock  this is not  last alarm ring ,can continue to snooze");
                    AlarmRingController.snooze(AlarmClockApplication.getInstance());
                } else {
                    ClockLogger.info(TAG, "snoozeClock "
                            + " this is last alarm ring ,so ,stop this alarm");
                    AlarmRingController.dismiss(AlarmClockApplication.getInstance());
                    AlarmUtils.cancelAlarmNotification(AlarmClockApplication.getInstance(), currentSchedule.getAlarmId());
                }

                ScheduleUtils.clearSchedule(AlarmClockApplication.getInstance(), currentSchedule.getId());

                return true;
            } catch (Exception e) {
                ClockLogger.error(TAG, " snoozeClock e : " + e.getMessage());
                return false;
            }
        }

        @Override
        public boolean dismissClock(long scheduleId) {
            ClockLogger.info(TAG, "dismissClock " + "scheduleId =" + scheduleId);

            try {
                AlarmSchedule currentSchedule = CurrentAlarmHolder.getCurrentSchedule();
                if (currentSchedule == null || scheduleId != currentSchedule.getId()) {
                    if (currentSchedule == null) {
                        ClockLogger.info(TAG, " dismissClock : No alarm is ringing now");
                    } else {
                        ClockLogger.info(TAG, " dismissClock : currentSchedule : "
                                + currentSchedule.getId() + "   , scheduleId : " + scheduleId);
                    }
                    return true;
                }
                ClockLogger.info(TAG, "dismissClock " + "scheduleId =" + scheduleId
                        + "   currentSchedule :" + currentSchedule.toString());

                if (currentSchedule.getAlarm() == null) {
                    AlarmRingController.dismiss(AlarmClockApplication.getInstance());
                    AlarmUtils.cancelAlarmNotification(AlarmClockApplication.getInstance(), currentSchedule.getAlarmId());
                    ScheduleUtils.clearSchedule(AlarmClockApplication.getInstance(), currentSchedule.getId());
                } else if (currentSchedule.getAlarm().getFluidAnimSwitch() == 1) {
                    GarbAlarmSeedlingHelper.retractCard(AlarmClockApplication.getInstance(), true);
                    ClockLogger.debug(TAG, "garbAlarm  dismiss");
                    AlarmRingOperator.closeByType(currentSchedule.getAlarm(), 15);
                    return true;
                } else {
                    AlarmRingController.dismiss(AlarmClockApplication.getInstance());
                    AlarmUtils.cancelAlarmNotification(AlarmClockApplication.getInstance(), currentSchedule.getAlarmId());
                    ScheduleUtils.clearSchedule(AlarmClockApplication.getInstance(), currentSchedule.getId());
                }
                AlarmRingOperator.closeByType(currentSchedule.getAlarm(), 15);
            } catch (Exception e) {
                ClockLogger.error(TAG, " dismissClock e : " + e.getMessage());
                return false;
            }
            return true;
        }

        @Override
        public void clearAlarm() {
        }

        @Override
        public void reWakeUpCurrentAlarmRing() {

            ClockLogger.error(TAG, " reWakeUpCurrentAlarmRing ");

            try {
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
                        repeatNumber = currentSchedule.getAlarm().getRepeatNumber();
                        snoozeTime = currentSchedule.getAlarm().getSnoozeInterval();
                        fluidAnimSwitch = currentSchedule.getAlarm().getFluidAnimSwitch();
                        if (fluidAnimSwitch == 1) {
                            triggerAlarmTime = GarbAlarmUtils.getGarbAlarmTime(currentSchedule.getAlarm()).getTimeInMillis();
                        }
                    }
                    boolean isfluidAnimSwitchOn = fluidAnimSwitch == 1 ? true : false;
                    extras = new Triple<>(isfluidAnimSwitchOn, snoozeTime, repeatNumber);
                    AlarmInfo alarmInfo = PlatformUtils.getInstance().createAlarmInfo(currentSchedule.getId(), label,
                            triggerAlarmTime,
                            currentSchedule.getRemainingSnoozeCount(repeatNumber), extras);
                    PlatformUtils.getInstance().notifyAlarmInfo(AlarmClockApplication.getInstance(), alarmInfo, 3);
                }
            } catch (Exception e) {
                ClockLogger.error(TAG, " getCurrentAlertAlarmInfo e : " + e.getMessage());
            }
        }

        @Override
        public void notifyDataChange(int enableAssociate, long alarmId) {
            if (enableAssociate == 0) {
                return;
            }
            try {
                boolean result = AlarmUtils.notifyAssociateChanged(enableAssociate, alarmId);
                ClockLogger.info(TAG, "notifyDataChange result:" + result + "，enableAssociate:" + enableAssociate + ",alarmId:" + alarmId);
            } catch (Exception e) {
                ClockLogger.error(TAG, "notifyDataChange e:" + e);
            }
        }

        @Override
        public AlarmInfo getCurrentAlarmInfo() {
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
                    repeatNumber = currentSchedule.getAlarm().getRepeatNumber();
                    snoozeTime = currentSchedule.getAlarm().getSnoozeInterval();
                    fluidAnimSwitch = currentSchedule.getAlarm().getFluidAnimSwitch();
                    if (fluidAnimSwitch == 1) {
                        triggerAlarmTime = GarbAlarmUtils.getGarbAlarmTime(currentSchedule.getAlarm()).getTimeInMillis();
                    }
                }
                boolean isfluidAnimSwitchOn = fluidAnimSwitch == 1 ? true : false;
                extras = new Triple<>(isfluidAnimSwitchOn, snoozeTime, repeatNumber);
                return PlatformUtils.getInstance().createAlarmInfo(currentSchedule.getId(), label,
                        triggerAlarmTime,
                        currentSchedule.getRemainingSnoozeCount(repeatNumber), extras);
            }
            return null;
        }
    }

    private static final String TAG = "PlatformUtilsClockServices";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ClockServiceStub();
    }
}
