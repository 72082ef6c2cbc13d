/*
 * Receives a broadcast that names one alarm, loads that alarm's id, enabled flag and associate
 * setting from the alarm content provider, and passes the result to AlarmBroadcaster together with
 * the associate value from the intent.
 */
package com.oplus.alarmclock.alarmclock;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import alarm.ui.Alarm2;
import alarm.ui.AlarmBroadcaster;

import app.log.ClockLogger;

import alarmclock.data.AlarmContract;
import alarmclock.data.AlarmProjection;

public class AlarmDataChaneReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeBroadcastReceiverActionDetector")
    @Override
    public void onReceive(Context context, Intent intent) {
        ClockLogger.infoTagged("AlarmDataChaneReceiver", "iot intent:" + intent);
        // Missing extras default to an alarm id of -1 and an enableAssociate value of 1.
        long alarmId = intent.getLongExtra("alarm_id", -1);
        int enableAssociate = intent.getIntExtra("enableAssociate", 1);
        List<Alarm2> list = getAssociateAlarms(context, alarmId);
        AlarmBroadcaster.notifyAssociateChanged(list, enableAssociate, alarmId);
    }

    /**
     * Returns an empty list when the provider returns no cursor. If reading throws, it returns
     * whatever alarms were collected before the exception. The cursor is closed in every case.
     */
    public final List<Alarm2> getAssociateAlarms(Context context, long alarmId) {
        List<Alarm2> alarms = new ArrayList<>();
        Cursor cursor = null;
        try {
            String where = "_id=" + alarmId;
            cursor = context.getContentResolver().query(AlarmContract.alarmUri,
                AlarmProjection.INSTANCE.getColumns(), where, null, null);
            if (cursor == null) {
                return alarms;
            }
            while (cursor.moveToNext()) {
                alarms.add(cursorToAlarm(cursor));
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmDataChaneReceiver", "getAssociateAlarm error:" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return alarms;
    }

    /**
     * Reads columns by position, so it relies on AlarmProjection listing id, enabled flag and
     * associate setting first, in that order. The enabled flag is true only for exactly 1.
     */
    public final Alarm2 cursorToAlarm(Cursor cursor) {
        Alarm2 alarm = new Alarm2();
        alarm.setAlarmId(cursor.getLong(0));
        alarm.setEnabled(cursor.getInt(1) == 1);
        alarm.setEnableAssociate(cursor.getInt(2));
        return alarm;
    }
}
