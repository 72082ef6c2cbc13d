package alarm.ui;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import java.util.List;

import alarmmodel.AlarmUtils;
import app.iot.PlatformUtils;
import app.log.ClockLogger;

/**
 * Tells the associated apps (smart home and the other PlatformUtils clients) that an alarm was
 * added, changed or deleted; the kind of change is the first argument of notifyDataChange, and
 * PlatformUtils.legacyCounter carries what the change was (snooze, dismiss, switch).
 */
public final class AlarmBroadcaster {
    private static final String TAG = "AlarmBroadcaster";
    public static final int TYPE_ADD = 1;
    public static final int TYPE_UPDATE = 2;
    public static final int TYPE_DELETE = 3;

    private AlarmBroadcaster() {
    }

    public static void sendAlarmAdded(Context context, long alarmId, String from) {
        ClockLogger.infoTagged(TAG, "sendAlarmAdded " + alarmId + " " + from);
        // A negative id is logged and nothing is sent. An id of 0 is still sent.
        if (alarmId < 0) {
            return;
        }
        // Additions always pass 1 as the association flag, not the alarm's own value.
        PlatformUtils.getInstance().notifyDataChange(TYPE_ADD, 1, alarmId);
    }

    public static void sendAlarmUpdated(Context context, Uri uri, String from) {
        long alarmId = ContentUris.parseId(uri);
        Alarm2 alarm = AlarmUtils.getAlarmById(context, alarmId);
        // An alarm no longer found sends nothing.
        if (alarm != null) {
            notifyAlarmChanged(alarm);
        }
    }

    public static void notifyAlarmChanged(Alarm2 alarm) {
        PlatformUtils.getInstance().notifyDataChange(TYPE_UPDATE, alarm.getEnableAssociate(), alarm.getAlarmId());
    }

    /**
     * This is an alias of notifyAlarmChanged.
     */
    public static void broadcastAlarmChange(Alarm2 alarm) {
        notifyAlarmChanged(alarm);
    }

    public static void notifyAlarmDeleted(int enableAssociate, long alarmId) {
        PlatformUtils.getInstance().notifyDataChange(TYPE_DELETE, enableAssociate, alarmId);
    }

    /**
     * An associated app asks to turn the association of an alarm on or off: stored only when the
     * alarm still stands.
     */
    public static void notifyAssociateChanged(List<Alarm2> alarms, int enableAssociate, long alarmId) {
        // A null or empty list means the alarm no longer stands, so nothing is stored.
        if (alarms == null || alarms.isEmpty()) {
            ClockLogger.infoTagged(TAG, "notifyAssociateChanged: no alarm " + alarmId);
            return;
        }
        AlarmUtils.notifyAssociateChanged(enableAssociate, alarmId);
    }
}
