/*
 * Collects the content URIs and column-name arrays that address the alarm data tables, and holds
 * no logic of its own. The top-level constants and the URIs inside the nested interfaces are
 * parsed once, when the class loads. Each column array lists _ID first, followed by that table's
 * own column names.
 */
package alarmclock.data;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 闹钟数据库的Contract类。 包括闹钟相关数据表的Uri及列的相关定义。
 */
public final class AlarmContract {
    /**
     * These URIs share one authority and differ only in the final path segment, which names the
     * table or temp table that a request addresses.
     */
    public static final Uri alarmUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/alarm");
    public static final Uri alarmsTempUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/alarms_temp");
    public static final Uri timersUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/timers");
    public static final Uri timersTempUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/timers_temp");
    public static final Uri timerScheduleUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/timer_schedule");
    public static final Uri alarmsRepeatUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/alarms_repeat");
    public static final Uri alarmRepeatTempUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/alarm_repeat_temp");
    public static final Uri alarmHolidayUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/alarm_holiday");
    public static final Uri alarmRingUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/alarm_ring");
    public static final Uri settingsUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/settings");
    public static final Uri majorHolidaysUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/major_holidays");
    public static final Uri settingsTempUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/settings_temp");
    /**
     * This one uses a different authority from every other URI in this class, so requests on it go
     * to whichever provider is registered under that name.
     */
    public static final Uri scheduleChangeUri = Uri.parse("content://com.oplus.alarmclock.alarmclock/schedule_change");

    /**
     * Interface fields are implicitly public static final, so these URIs are constants just like
     * the top-level ones, and BaseColumns brings _ID into scope.
     */
    public interface SchedulesColumns extends BaseColumns {
        Uri schedulesUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/schedules");

        Uri alarmScheduleTempUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/alarm_schedule_temp");
    }

    public interface NewCitiesColumns extends BaseColumns {
        Uri newCitiesUri = Uri.parse("content://com.coloros.alarmclock.alarmclock/new_cities");
    }

    public interface SignColumns extends BaseColumns {
        String[] columns = {BaseColumns._ID, "sign_title", "year", "year_day", "location", "color_type"};
    }

    public interface AlarmDurationColumns extends BaseColumns {
        /**
         * The bare _ID is inherited from BaseColumns, so it is the same column name as
         * BaseColumns._ID in the other arrays.
         */
        String[] columns = {_ID, "alarm_duration", "alarm_interval", "alarm_num", "alarm_prompt"};
    }

    /**
     * Declared as a final class rather than an interface; implementing BaseColumns only brings the
     * _ID and _COUNT names into scope.
     */
    public final static class AlarmSettingsColumns implements BaseColumns {
        public static final String[] columns = {
                BaseColumns._ID,
                "alarm_close_model",
                "alarm_default_ringtone",
                "alarm_default_vibrate",
                "alarm_early_morning_notify",
                "alarm_morning_report",
                "alarm_gradually_rings"
        };
    }

    public static final class MajorHolidaysColumns implements BaseColumns {
        public static final String[] columns = {
                BaseColumns._ID,
                "major_holidays_days",
                "major_holidays_month"
        };

        /**
         * Returns the field's own array instance, so the caller sees the same object as the field.
         */
        public static String[] getColumns() {
            return columns;
        }
    }
}
