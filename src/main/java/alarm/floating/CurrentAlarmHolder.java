package alarm.floating;

import alarmmodel.AlarmSchedule;

/**
 * Holds the alarm schedule that is ringing now (set by AlarmService when the alert starts, cleared
 * when it stops), so that the ringing screens, the klaxon and the list can tell which one it is.
 */
public final class CurrentAlarmHolder {
    /**
     * Volatile: the service thread writes it and other threads read the latest value without a
     * lock.
     */
    private static volatile AlarmSchedule sCurrent;

    private CurrentAlarmHolder() {
    }

    public static void setCurrent(AlarmSchedule schedule) {
        sCurrent = schedule;
    }

    public static AlarmSchedule getCurrent() {
        return sCurrent;
    }

    /**
     * The getters below are aliases of getCurrent. Each one returns null when nothing rings.
     */
    public static AlarmSchedule getCurrentSchedule() {
        return sCurrent;
    }

    public static AlarmSchedule getCurrentAlarm() {
        return sCurrent;
    }

    public static AlarmSchedule getAlarmSchedule() {
        return sCurrent;
    }

    public static AlarmSchedule getAlarm() {
        return sCurrent;
    }
}
