/*
 * Owns the on-device alarms.db SQLite database: it creates the schema, walks old databases forward
 * one schema version at a time, handles downgrades, and hooks into ClockDataHelper backup and
 * restore when a migration fails. onCreate either delegates to DataUpgradeManager or runs
 * createAllTables. onUpgrade applies each hand-written step up to version 74 in order, then hands
 * any remaining versions to DataUpgradeManager. The static helpers hold the SQL for each table,
 * temporary table and the schedules view. They also load alarms with their schedule rows into
 * AlarmRow and AlarmScheduleRow holders so the version 22 migration can copy them into rebuilt
 * tables. The helper instance keeps only the device-protected context, which the backup, restore
 * and upgrade steps that read user settings all pass on.
 */
package alarmclock.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.oplus.alarmclock.backup.custom.ClockDataHelper;
import com.oplus.dataupgradelib.inf.exception.UpgradeException;

import dao.AlarmRingDao;
import dataupgrade.DataUpgradeManager;
import app.log.ClockLogger;
import app.timer2.TimerScheduleCreator;
import app.timer2.TimerTableCreator;
import app.util3.AlarmRingUtils;
import app.util3.ClockStatisticsUtils;
import utils.DeviceUtils;
import app.compat.UserUtil;
import alarm.ui.WorkDayTypeUtils;
import alarmmodel.AlarmUtils;
import alarm.ui.Alarm2;
import clock.appsearch.ClockAppSearchManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * 闹钟数据库帮助类
 */
public class AlarmDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Log tag for every message from this helper; a few calls pass the same text as a literal
     * instead of the constant.
     */
    private static final String TAG = "ClockDatabaseHelper";
    /**
     * Device-protected context set once in the constructor. It is handed to ClockDataHelper,
     * WorkDayTypeUtils, AlarmRingUtils, TimerTableCreator and ClockAppSearchManager, so those
     * calls all see the same storage area as the database.
     */
    public Context context;

    /**
     * Column list for the alarms table as it stood at version 22, starting with a space so it can
     * follow a table name directly. transferAlarmsData uses it for both tmp_alarms and a freshly
     * created alarms table, so later upgrade steps can ALTER the newer columns onto either one.
     */
    private static final String ALARMS_V22_COLUMNS = " (_id INTEGER PRIMARY KEY AUTOINCREMENT, hour INTEGER NOT NULL, minutes INTEGER NOT NULL, daysofweek INTEGER, alarmtime INTEGER NOT NULL, enabled INTEGER NOT NULL, alerttype TEXT, message TEXT NOT NULL, snooze INTEGER, alert TEXT, ringName TEXT, volume INTEGER, vibrate INTEGER, backGround TEXT, deleteAfterUse INTEGER, workdaySwitch INTEGER,holidaySwitch INTEGER);";

    /**
     * Projection for queryAllSchedules, which reads each column by its position here (year at 0
     * through alarm_id at 8), so reordering this array shifts every field it fills.
     */
    public static final String[] SCHEDULE_COLUMNS = {
        "year", "month", "day", "hour", "minutes", "alarmtime", "snooze_time", "alarm_state", "alarm_id"
    };

    /**
     * Both the framework helper and the context field use the device-protected context, so
     * alarms.db lives in device-protected storage. The target version comes from
     * DataUpgradeManager, which is what makes the framework call onCreate, onUpgrade or
     * onDowngrade.
     */
    public AlarmDatabaseHelper(Context context) {
        super(DeviceUtils.getDeviceProtectedContext(context), "alarms.db", null, DataUpgradeManager.getLatestVersion());
        this.context = DeviceUtils.getDeviceProtectedContext(context);
    }

    /**
     * In-memory copy of one alarms row, limited to the columns that alarmToValues writes back.
     * workdaySwitch and holidaySwitch are not carried, so rows copied by transferAlarmsData get
     * NULL in those columns. id holds the row's _id as read, which becomes stale once the row is
     * reinserted elsewhere.
     */
    public static class AlarmRow {
        public long id;
        public int hour;
        public int minutes;
        public int daysOfWeek;
        public long alarmTime;
        public int enabled;
        public String alertType;
        public String message;
        public int snooze;
        public String alert;
        public String ringName;
        public int volume;
        public String backGround;
        public int deleteAfterUse;
        public int vibrate;
        /**
         * Filled only by loadAlarmsWithSchedules; each entry is one alarm_schedule row whose
         * alarm_id matched this alarm's id.
         */
        public java.util.List<AlarmScheduleRow> schedules = new java.util.ArrayList<>();

        public void addSchedule(AlarmScheduleRow schedule) {
            this.schedules.add(schedule);
        }
    }

    /**
     * In-memory copy of one alarm_schedule row, filled by queryAllSchedules. alarmId is the parent
     * alarm's old _id; scheduleToValues ignores it and writes the id passed in instead.
     */
    public static class AlarmScheduleRow {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minutes;
        public long alarmTime;
        public int snoozeTime;
        public int alarmState;
        public long alarmId;
    }

    /**
     * Reads every alarm, then every schedule, and attaches each schedule to the alarm with the
     * same id. Both queries swallow their own errors and return what they read, so a failed read
     * looks like an empty or short list here. Schedule rows whose alarm_id matches no loaded alarm
     * are dropped and never reach the copied tables.
     */
    public static java.util.ArrayList<AlarmRow> loadAlarmsWithSchedules(android.database.sqlite.SQLiteDatabase db) {
        java.util.ArrayList<AlarmRow> list = queryAllAlarms(db);
        if (list.isEmpty()) {
            return list;
        }
        java.util.ArrayList<AlarmScheduleRow> schedules = queryAllSchedules(db);
        if (schedules.isEmpty()) {
            return list;
        }
        // findAlarmById scans the list for each schedule, so the cost is alarms times schedules;
        // the lists are only walked once during a migration.
        for (AlarmScheduleRow row : schedules) {
            AlarmRow alarm = findAlarmById(list, row.alarmId);
            if (alarm != null) {
                alarm.addSchedule(row);
            }
        }
        return list;
    }

    /**
     * Drops the five _temp tables created by createTempTables and TimerTableCreator. The tmp_
     * tables used by transferAlarmsData are not among them. Each DROP uses IF EXISTS, so the call
     * can run when only some of the tables exist.
     */
    public static void dropTempTables(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "DROP TABLE IF EXISTS alarms_temp;");
        execSqlIfPresent(db, "DROP TABLE IF EXISTS timers_temp;");
        execSqlIfPresent(db, "DROP TABLE IF EXISTS alarm_schedule_temp;");
        execSqlIfPresent(db, "DROP TABLE IF EXISTS settings_temp;");
        execSqlIfPresent(db, "DROP TABLE IF EXISTS alarm_repeat_temp;");
        ClockLogger.errorTagged("ClockDatabaseHelper", "bootstrapDBTemp");
    }

    /**
     * Moves the tmp_ tables built by transferAlarmsData into place. Both renames fail if the
     * target name still exists, so the old alarms and alarm_schedule tables must be dropped first;
     * an SQL error here propagates to the caller.
     */
    public static void renameTempTables(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "ALTER TABLE tmp_alarms RENAME TO alarms");
        execSqlIfPresent(db, "ALTER TABLE tmp_alarm_schedule RENAME TO alarm_schedule");
    }

    /**
     * Collapses the settings table to one row with _id 0, keeping the values of the first row the
     * cursor returns. For example, rows with _id 1 and 5 become a single row _id 0 carrying row
     * 1's values, with NULL columns left unset. An empty table yields a bare _id 0 row.
     */
    public static void resetSettingsTable(android.database.sqlite.SQLiteDatabase db) {
        android.database.Cursor cursor = null;
        try {
            android.content.ContentValues values = null;
            cursor = db.query("settings", AlarmContract.AlarmSettingsColumns.columns,
                    "_id IS NOT NULL", null, null, null, null);
            // Only the first row is read; any further rows are discarded by the delete below.
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    values = new android.content.ContentValues();
                    // Indexes 1 to 6 follow the order of
                    // AlarmContract.AlarmSettingsColumns.columns, with _id taken as index 0.
                    if (!cursor.isNull(1)) {
                        values.put("alarm_close_model", Integer.valueOf(cursor.getInt(1)));
                    }
                    if (!cursor.isNull(2)) {
                        values.put("alarm_default_ringtone", cursor.getString(2));
                    }
                    if (!cursor.isNull(3)) {
                        values.put("alarm_default_vibrate", Integer.valueOf(cursor.getInt(3)));
                    }
                    if (!cursor.isNull(4)) {
                        values.put("alarm_early_morning_notify", Integer.valueOf(cursor.getInt(4)));
                    }
                    if (!cursor.isNull(5)) {
                        values.put("alarm_morning_report", Integer.valueOf(cursor.getInt(5)));
                    }
                    if (!cursor.isNull(6)) {
                        values.put("alarm_gradually_rings", cursor.getString(6));
                    }
                }
                cursor.close();
            }
            // All rows are removed before the insert so that the fixed _id 0 cannot clash with an
            // existing row.
            db.delete("settings", null, null);
            if (values == null) {
                values = new android.content.ContentValues();
            }
            // Every caller that writes settings in this helper uses _id 0, which keeps the table
            // to a single known row.
            values.put("_id", Integer.valueOf(0));
            db.insert("settings", null, values);
        } catch (Exception e) {
            // A failure anywhere above, such as a missing column in the query, still leaves the
            // table with a default _id 0 row if the delete and insert succeed here. If they fail
            // too, the method only logs and returns.
            ClockLogger.errorTagged("ClockDatabaseHelper", "resetSettingsTable failed:" + e.getMessage());
            // 读取或写入失败时，写入默认设置
            try {
                db.delete("settings", null, null);
                android.content.ContentValues defaultValues = new android.content.ContentValues();
                defaultValues.put("_id", Integer.valueOf(0));
                db.insert("settings", null, defaultValues);
            } catch (Exception ex) {
                ClockLogger.errorTagged("ClockDatabaseHelper", "resetSettingsTable default failed:" + ex.getMessage());
            }
        } finally {
            // The cursor is closed here as well, because an exception thrown between the query and
            // the close inside the try would otherwise leave it open.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps an AlarmRow to the version 22 alarms columns except _id, so inserting the result gives
     * the row a new id from the target table. Returns null for a null row, which insertAlarmsToTmp
     * skips.
     */
    public static android.content.ContentValues alarmToValues(AlarmRow row) {
        if (row == null) {
            return null;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("hour", Integer.valueOf(row.hour));
        values.put("minutes", Integer.valueOf(row.minutes));
        values.put("daysofweek", Integer.valueOf(row.daysOfWeek));
        values.put("alarmtime", Long.valueOf(row.alarmTime));
        values.put("enabled", Integer.valueOf(row.enabled));
        values.put("alerttype", row.alertType);
        values.put("message", row.message);
        values.put("snooze", Integer.valueOf(row.snooze));
        values.put("alert", row.alert);
        values.put("ringName", row.ringName);
        values.put("volume", Integer.valueOf(row.volume));
        values.put("backGround", row.backGround);
        values.put("deleteAfterUse", Integer.valueOf(row.deleteAfterUse));
        values.put("vibrate", Integer.valueOf(row.vibrate));
        return values;
    }

    /**
     * Builds insert values for one schedule row. The alarmId argument replaces the row's own
     * alarmId, because after a copy the parent alarm has a new _id.
     */
    public static android.content.ContentValues scheduleToValues(AlarmScheduleRow row, long alarmId) {
        if (row == null) {
            return null;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("year", Integer.valueOf(row.year));
        values.put("month", Integer.valueOf(row.month));
        values.put("day", Integer.valueOf(row.day));
        values.put("hour", Integer.valueOf(row.hour));
        values.put("minutes", Integer.valueOf(row.minutes));
        values.put("alarmtime", Long.valueOf(row.alarmTime));
        values.put("snooze_time", Integer.valueOf(row.snoozeTime));
        values.put("alarm_state", Integer.valueOf(row.alarmState));
        // Links the schedule to the parent's newly assigned id rather than to the id stored in the
        // row.
        values.put("alarm_id", Long.valueOf(alarmId));
        return values;
    }

    /**
     * Same as dropTempTables; kept as a separate entry point for the callbacks in
     * restoreFromTempData.
     */
    public static void dropTempTablesCompat(android.database.sqlite.SQLiteDatabase db) {
        dropTempTables(db);
    }

    /**
     * Rebuilds alarms and alarm_schedule from loaded data during the version 21 to 22 step. Data
     * is loaded first, copied into tmp tables, and only then are the old tables dropped and the
     * tmp tables renamed. Any SQL error here propagates into onUpgrade's catch.
     */
    public static void transferAlarmsData(android.database.sqlite.SQLiteDatabase db) {
        java.util.ArrayList<AlarmRow> alarms = loadAlarmsWithSchedules(db);
        ClockLogger.debugTagged(TAG, "transferAlarmsData count: " + alarms.size());
        // With no alarms there is nothing to carry over, so both tables are recreated empty. Here
        // alarms gets the version 22 column list while alarm_schedule gets its normal definition.
        if (alarms.isEmpty()) {
            dropAlarmsTable(db);
            dropAlarmScheduleTable(db);
            execSqlIfPresent(db, "CREATE TABLE alarms" + ALARMS_V22_COLUMNS);
            createAlarmScheduleTable(db);
            createSchedulesView(db);
            return;
        }
        // The tmp schema is the version 22 alarms schema; the later columns are added by the
        // steps that follow in onUpgrade once the renamed table becomes the live alarms table.
        execSqlIfPresent(db, "CREATE TABLE tmp_alarms" + ALARMS_V22_COLUMNS);
        // Its alarm_id reference names alarms, not tmp_alarms, so the link is correct once
        // renameTempTables gives the parent table that name.
        execSqlIfPresent(db, "CREATE TABLE tmp_alarm_schedule (_id INTEGER PRIMARY KEY AUTOINCREMENT, year INTEGER NOT NULL, month INTEGER NOT NULL, day INTEGER NOT NULL, hour INTEGER NOT NULL, minutes INTEGER NOT NULL, alarmtime INTEGER NOT NULL, snooze_time INTEGER, alarm_state INTEGER NOT NULL, alarm_id INTEGER REFERENCES alarms(_id) ON UPDATE CASCADE ON DELETE CASCADE);");
        // Copying happens before any drop, so if the inserts fail the old tables are still intact,
        // although the tmp tables remain and the rename below will fail if they block it.
        insertAlarmsToTmp(db, alarms);
        dropAlarmsTable(db);
        dropAlarmScheduleTable(db);
        // The view is created only if absent; it joins the tables by name, so it covers the
        // renamed tables.
        renameTempTables(db);
        createSchedulesView(db);
    }

    /**
     * Thin wrapper around transferAlarmsData called by the version 21 upgrade step.
     */
    public static void transferAlarmsDataCompat(android.database.sqlite.SQLiteDatabase db) {
        transferAlarmsData(db);
    }

    /**
     * upgrade alarm uuids
     *
     * @param db database
     */
    public static void upgradeAlarmUuids(android.database.sqlite.SQLiteDatabase db) {
        // Gives every alarm with an empty or NULL uuid a random one. The check on the uuid column
        // index guards against running before the column exists. New ids are collected first and
        // written after the cursor is closed; every failure is logged and swallowed.
        try {
            HashMap<Long, String> alarmUuids = new HashMap<>();
            Cursor c = db.rawQuery("SELECT uuid, _id FROM alarms", null);
            // An empty alarms table or a missing uuid column skips straight to closing the cursor,
            // so no update runs.
            if (c != null && c.getCount() > 0 && c.getColumnIndex("uuid") != -1) {
                while (c.moveToNext()) {
                    String uuid = c.getString(0);
                    long alarmId = c.getLong(1);
                    ClockLogger.infoTagged(TAG, "upgradeAlarmUUID: " + uuid + ",alarmId:" + alarmId);
                    // Alarms that already have a uuid keep it. A new uuid is 32 hex characters,
                    // because the four hyphens of the standard form are removed.
                    if (TextUtils.isEmpty(uuid)) {
                        alarmUuids.put(alarmId, UUID.randomUUID().toString().replace("-", ""));
                    }
                }
            }
            if (c != null) {
                c.close();
            }
            // Only alarms that need a uuid are written, all in one transaction inside
            // updateAlarmUuids.
            if (!alarmUuids.isEmpty()) {
                updateAlarmUuids(db, alarmUuids);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "upgradeAlarmUUID error:" + e);
        }
    }

    /**
     * Builds the full schema at its hand-written version, used by onCreate when
     * DataUpgradeManager's latest version is 74 or lower. alarms is created before alarm_schedule,
     * which refers to it, and the view comes after both tables it joins. Settings gets its default
     * _id 0 row through createSettingsTable.
     */
    public static void createAllTables(android.database.sqlite.SQLiteDatabase db) {
        createAlarmsTable(db);
        createAlarmScheduleTable(db);
        createSchedulesView(db);
        createRepeatTable(db);
        createHolidayTable(db);
        createExtraTables(db);
        createSettingsTable(db);
        createMajorHolidaysTable(db);
        TimerTableCreator.createTimersTable(db);
        TimerScheduleCreator.createTable(db);
    }

    /**
     * Creates the empty _temp copies of alarms, alarm_schedule, alarm_repeat, settings and timers
     * that restoreFromTempData fills through ClockDataHelper. dropTempTables removes the same set.
     * The log line is written at error level even on success.
     */
    public static void createTempTables(android.database.sqlite.SQLiteDatabase db) {
        createAlarmsTempTable(db);
        createAlarmScheduleTempTable(db);
        createRepeatTempTable(db);
        createSettingsTempTable(db);
        TimerTableCreator.createTempTimersTable(db);
        ClockLogger.errorTagged(TAG, "bootstrapDBTemp");
    }

    /**
     * Creates the holiday table only if absent, so running it again during an upgrade does not
     * fail.
     */
    public static void createHolidayTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "CREATE TABLE IF NOT EXISTS "
                + "alarm_holiday (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "year TEXT NOT NULL, year_day TEXT NOT NULL, location TEXT NOT NULL, color_type INTEGER NOT NULL, "
                + "sign_title TEXT NOT NULL);");
    }

    /**
     * Creates the table that upgradeRingNum and upgradeSnoozeTime read alarm_num and
     * alarm_interval from; it is added at upgrade step 24.
     */
    public static void createRepeatTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "CREATE TABLE IF NOT EXISTS "
                + "alarm_repeat (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "alarm_duration INTEGER NOT NULL, alarm_interval INTEGER NOT NULL, "
                + "alarm_num INTEGER NOT NULL, alarm_prompt INTEGER);");
    }

    /**
     * Temp copy of alarm_repeat with identical columns, filled during a restore of temp data.
     */
    public static void createRepeatTempTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "CREATE TABLE IF NOT EXISTS "
                + "alarm_repeat_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "alarm_duration INTEGER NOT NULL, alarm_interval INTEGER NOT NULL, "
                + "alarm_num INTEGER NOT NULL, alarm_prompt INTEGER);");
    }

    /**
     * AlarmRingDao owns the DDL for this table; dropExtraTables is its counterpart.
     */
    public static void createExtraTables(android.database.sqlite.SQLiteDatabase db) {
        AlarmRingDao.createTable(db);
    }

    /**
     * Latest hand-written alarms schema: the version 22 columns plus every column added by upgrade
     * steps 25 to 70. A fresh database therefore matches one upgraded through those steps, apart
     * from column defaults, which only the ALTER statements set.
     */
    public static void createAlarmsTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "CREATE TABLE IF NOT EXISTS alarms (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "hour INTEGER NOT NULL, "
                + "minutes INTEGER NOT NULL, "
                + "daysofweek INTEGER, "
                + "alarmtime INTEGER NOT NULL, "
                + "enabled INTEGER NOT NULL, "
                + "alerttype TEXT, "
                + "message TEXT NOT NULL, "
                + "snooze INTEGER, "
                + "alert TEXT, "
                + "ringName TEXT, "
                + "volume INTEGER, "
                + "vibrate INTEGER, "
                + "backGround TEXT, "
                + "deleteAfterUse INTEGER, "
                + "workdaySwitch INTEGER,"
                + "holidaySwitch INTEGER,"
                + "ownerUserId INTEGER,"
                + "closeOnceNextTime INTEGER,"
                + "closeOncePreviousTime INTEGER,"
                + "enableAssociate INTEGER,"
                + "uuid TEXT,"
                + "snoozeTime INTEGER,"
                + "workdayType INTEGER,"
                + "workdayUpdateTime INTEGER,"
                + "specialAlarmDays TEXT,"
                + "defaultAlarm  INTEGER ,"
                + "ringNum  INTEGER ,"
                + "loopSwitch  INTEGER ,"
                + "loopCycleDays  INTEGER ,"
                + "loopID  INTEGER ,"
                + "loopWorkDays  INTEGER ,"
                + "loopAlarmNumber  INTEGER ,"
                + "loopDay  INTEGER ,"
                + "loopResetDays TEXT,"
                + "ringAbsolutePath TEXT,"
                + "garbSwitch  INTEGER "
                + ");");
    }

    /**
     * Temp copy of alarms with the same columns as createAlarmsTable, used when restoring temp
     * data.
     */
    public static void createAlarmsTempTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "CREATE TABLE IF NOT EXISTS alarms_temp (_id INTEGER PRIMARY KEY "
                + "AUTOINCREMENT, hour INTEGER NOT NULL, minutes INTEGER NOT NULL, daysofweek INTEGER, "
                + "alarmtime INTEGER NOT NULL, enabled INTEGER NOT NULL, alerttype TEXT, message "
                + "TEXT NOT NULL" + ", snooze INTEGER, alert TEXT, ringName TEXT, volume INTEGER, "
                + "vibrate INTEGER, backGround TEXT, deleteAfterUse INTEGER, workdaySwitch INTEGER,"
                + "holidaySwitch INTEGER,ownerUserId INTEGER,closeOnceNextTime INTEGER,closeOncePreviousTime "
                + "INTEGER,enableAssociate INTEGER,uuid TEXT,snoozeTime INTEGER,workdayType "
                + "INTEGER,workdayUpdateTime INTEGER,specialAlarmDays TEXT,defaultAlarm  INTEGER "
                + ",ringNum  INTEGER ,loopSwitch  INTEGER ,loopCycleDays  INTEGER ,"
                + "loopID  INTEGER ,loopWorkDays  INTEGER ,loopAlarmNumber  INTEGER ,"
                + "loopDay  INTEGER ,loopResetDays TEXT,ringAbsolutePath TEXT,garbSwitch  INTEGER "
                + ");");
    }

    /**
     * Table added at upgrade step 73; IF NOT EXISTS lets the step run on a database that already
     * has it.
     */
    public static void createMajorHolidaysTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "CREATE TABLE IF NOT EXISTS major_holidays ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "major_holidays_days INTEGER, "
                + "major_holidays_month INTEGER "
                + ");");
    }

    /**
     * Each row is one scheduled firing. alarm_id refers to alarms._id with cascading update and
     * delete, which SQLite enforces only when foreign keys are switched on for the connection.
     */
    public static void createAlarmScheduleTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "CREATE TABLE IF NOT EXISTS alarm_schedule (_id INTEGER PRIMARY KEY "
                + "AUTOINCREMENT, year INTEGER NOT NULL, month INTEGER NOT NULL, day "
                + "INTEGER NOT NULL, hour INTEGER NOT NULL, minutes INTEGER NOT NULL, "
                + "alarmtime INTEGER NOT NULL, snooze_time INTEGER, alarm_state INTEGER "
                + "NOT NULL, alarm_id INTEGER REFERENCES alarms(_id) ON UPDATE CASCADE ON DELETE CASCADE"
                + ");");
    }

    /**
     * Temp copy of alarm_schedule; its reference points at alarms, not alarms_temp.
     */
    public static void createAlarmScheduleTempTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "CREATE TABLE IF NOT EXISTS alarm_schedule_temp (_id INTEGER PRIMARY KEY "
                + "AUTOINCREMENT, year INTEGER NOT NULL, month INTEGER NOT NULL, day "
                + "INTEGER NOT NULL, hour INTEGER NOT NULL, minutes INTEGER NOT NULL, "
                + "alarmtime INTEGER NOT NULL, snooze_time INTEGER, alarm_state INTEGER "
                + "NOT NULL, alarm_id INTEGER REFERENCES alarms(_id) ON UPDATE CASCADE ON DELETE CASCADE"
                + ");");
    }

    /**
     * Inner join of each schedule with its alarm. Schedule rows whose alarm_id matches no alarm do
     * not appear. The alarm's own hour, minutes and alarmtime are renamed alarm_hour, alarm_minute
     * and alarm_mills so they do not clash with the schedule's columns.
     */
    public static void createSchedulesView(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "CREATE VIEW IF NOT EXISTS view_schedules" + " AS SELECT "
                + "alarm_schedule._id AS _id, year, month, day, "
                + "alarm_schedule.hour AS hour, alarm_schedule.minutes AS minutes, "
                + "alarm_schedule.alarmtime AS alarmtime, " + "snooze_time, "
                + "alarm_state, alarm_id, " + "alarms.hour AS alarm_hour, "
                + "alarms.minutes AS alarm_minute, "
                + "alarms.alarmtime AS alarm_mills, " + "daysofweek, enabled, alerttype, message, "
                + "snooze, alert, ringName, volume, vibrate, backGround, deleteAfterUse FROM "
                + "alarm_schedule JOIN alarms ON (alarm_schedule.alarm_id=alarms._id);");
    }

    /**
     * Creates the table if needed, then adds the single default row with _id 0.
     */
    public static void createSettingsTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "CREATE TABLE IF NOT EXISTS settings ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "alarm_close_model INTEGER, "
                + "alarm_default_ringtone TEXT, "
                + "alarm_default_vibrate INTEGER, "
                + "alarm_early_morning_notify INTEGER, "
                + "alarm_morning_report INTEGER, "
                + "alarm_gradually_rings TEXT);");
        // On a database that already has the _id 0 row, SQLiteDatabase.insert reports the conflict
        // by returning -1 rather than throwing, so calling this twice leaves one row. The catch
        // only logs other errors.
        try {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("_id", Integer.valueOf(0));
            db.insert("settings", null, values);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "createSettingsTable insert default setting failed:" + e.getMessage());
        }
    }

    /**
     * Temp copy of settings; unlike createSettingsTable it adds no default row.
     */
    public static void createSettingsTempTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "CREATE TABLE IF NOT EXISTS settings_temp ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "alarm_close_model INTEGER, "
                + "alarm_default_ringtone TEXT, "
                + "alarm_default_vibrate INTEGER, "
                + "alarm_early_morning_notify INTEGER, "
                + "alarm_morning_report INTEGER, "
                + "alarm_gradually_rings TEXT);");
    }

    /**
     * Each drop helper uses IF EXISTS, so it is harmless on a database that lacks the table.
     */
    public static void dropHolidayTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "DROP TABLE IF EXISTS alarm_holiday;");
    }

    public static void dropRepeatTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "DROP TABLE IF EXISTS alarm_repeat;");
    }

    public static void dropExtraTables(android.database.sqlite.SQLiteDatabase db) {
        AlarmRingDao.dropTable(db);
    }

    /**
     * Static bridge that the anonymous callbacks in restoreFromTempData use to reach the instance
     * method.
     */
    public static void recreateDbCoreFor(AlarmDatabaseHelper helper, android.database.sqlite.SQLiteDatabase db) {
        helper.recreateDbCore(db);
    }

    public static void dropAlarmsTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "DROP TABLE IF EXISTS alarms;");
    }

    /**
     * This drop alone swallows SQLException; the other drop helpers let SQL errors reach their
     * caller.
     */
    public static void dropCitiesTable(android.database.sqlite.SQLiteDatabase db) {
        try {
            execSqlIfPresent(db, "DROP TABLE IF EXISTS cities;");
        } catch (android.database.SQLException e) {
            ClockLogger.errorTagged(TAG, "deleteCitiesTable Exception: " + e.getMessage());
        }
    }

    public static void dropMajorHolidaysTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "DROP TABLE IF EXISTS major_holidays;");
    }

    public static void dropAlarmScheduleTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "DROP TABLE IF EXISTS alarm_schedule;");
    }

    /**
     * Static bridge used by the failure callback in restoreFromTempData.
     */
    public static void recreateDbFullFor(AlarmDatabaseHelper helper, android.database.sqlite.SQLiteDatabase db) {
        helper.recreateDbFull(db);
    }

    public static void dropSchedulesView(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "DROP VIEW IF EXISTS view_schedules;");
    }

    /**
     * Static bridge used by the failure callback in restoreFromTempData.
     */
    public static void restoreClockDataOn(AlarmDatabaseHelper helper) {
        helper.restoreClockDataAsync();
    }

    public static void dropSettingsTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "DROP TABLE IF EXISTS settings;");
    }

    public static void dropTimersTable(android.database.sqlite.SQLiteDatabase db) {
        execSqlIfPresent(db, "DROP TABLE IF EXISTS timers;");
    }

    /**
     * Runs the statement only when a database is given and the SQL is non-empty; otherwise it does
     * nothing. SQL errors from execSQL are not caught and reach the caller.
     */
    public static void execSqlIfPresent(android.database.sqlite.SQLiteDatabase db, String sql) {
        if (db != null && !TextUtils.isEmpty(sql)) {
            db.execSQL(sql);
        }
    }

    /**
     * rebuild schedules
     *
     * @param db database
     */
    public static void rebuildSchedules(android.database.sqlite.SQLiteDatabase db) {
        // Recreates one schedule row per enabled alarm after alarm_schedule was rebuilt in the
        // oldVersion below 9 path. A read failure is printed and the method goes on with the
        // alarms read so far. An insert failure stops the remaining inserts; earlier rows stay,
        // since no transaction is used.
        List<Alarm2> alarms = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only rows with enabled=1 are turned into Alarm2 objects; disabled alarms get no
            // schedule.
            cursor = db.query("alarms", AlarmProjection.INSTANCE.getColumns(),
                    "enabled=1", null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    alarms.add(AlarmUtils.createAlarmFromCursor(cursor, null));
                }
            }
        } catch (Exception e) {
            // Read errors do not stop the method, so a partly read list can still produce
            // schedules.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Inserts run one by one without a transaction, so each row is committed as it is written.
        try {
            if (!alarms.isEmpty()) {
                Calendar calendar = Calendar.getInstance();
                String[] args = new String[9];
                for (Alarm2 alarm : alarms) {
                    // An alarm time of 0 leaves the calendar unchanged, so that alarm takes the
                    // date of the previous alarm in the loop, or today's date for the first one.
                    if (alarm.getTime() != 0L) {
                        calendar.setTimeInMillis(alarm.getTime());
                    }
                    // Calendar.MONTH counts from 0, so the stored month is 0 for January and 2 for
                    // March.
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DATE);
                    args[0] = String.valueOf(year);
                    args[1] = String.valueOf(month);
                    args[2] = String.valueOf(day);
                    args[3] = String.valueOf(alarm.getHour());
                    args[4] = String.valueOf(alarm.getMinutes());
                    args[5] = String.valueOf(alarm.getTime());
                    // Both snooze_time and alarm_state start at 0 for a rebuilt schedule.
                    args[6] = "0";
                    args[7] = "0";
                    args[8] = String.valueOf(alarm.getAlarmId());
                    // One args array is reused across alarms; execSQL binds the values at each
                    // call, so overwriting it next time round does not change rows already
                    // inserted.
                    db.execSQL("INSERT INTO alarm_schedule (year, month, day, hour, minutes, alarmtime, snooze_time, alarm_state, alarm_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);",
                            args);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search by _id; returns null for a null or empty list and when no alarm has that id.
     */
    public static AlarmRow findAlarmById(ArrayList<AlarmRow> alarms, long alarmId) {
        if (alarms == null || alarms.isEmpty()) {
            return null;
        }
        for (AlarmRow alarm : alarms) {
            if (alarm.id == alarmId) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Reads all alarms in ascending _id order into AlarmRow objects. A query or read error is
     * logged and ends the read, returning only the rows read so far.
     */
    public static java.util.ArrayList<AlarmRow> queryAllAlarms(android.database.sqlite.SQLiteDatabase db) {
        java.util.ArrayList<AlarmRow> alarms = new java.util.ArrayList<>();
        Cursor c = null;
        try {
            c = db.query("alarms",
                    AlarmProjection.INSTANCE.getColumns(), null, null, null, null, "_id ASC");
            if (c != null) {
                while (c.moveToNext()) {
                    AlarmRow row = new AlarmRow();
                    // Columns are read by position 0 to 14, so the projection's first fifteen
                    // columns must run _id, hour, minutes, daysofweek, alarmtime, enabled,
                    // alerttype, message, snooze, alert, ringName, volume, backGround,
                    // deleteAfterUse, vibrate.
                    row.id = c.getLong(0);
                    row.hour = c.getInt(1);
                    row.minutes = c.getInt(2);
                    row.daysOfWeek = c.getInt(3);
                    row.alarmTime = c.getLong(4);
                    row.enabled = c.getInt(5);
                    row.alertType = c.getString(6);
                    row.message = c.getString(7);
                    // message is NOT NULL in the version 22 schema that these rows are copied
                    // into, so a NULL becomes an empty string to keep the insert from failing.
                    if (row.message == null) {
                        row.message = "";
                    }
                    row.snooze = c.getInt(8);
                    row.alert = c.getString(9);
                    row.ringName = c.getString(10);
                    row.volume = c.getInt(11);
                    row.backGround = c.getString(12);
                    row.deleteAfterUse = c.getInt(13);
                    row.vibrate = c.getInt(14);
                    alarms.add(row);
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getAllAlarms error: " + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return alarms;
    }

    /**
     * Reads every schedule row ordered by alarm_id, using the positions in SCHEDULE_COLUMNS.
     * Errors are logged under the same text as queryAllAlarms and end the read early with the rows
     * read so far.
     */
    public static java.util.ArrayList<AlarmScheduleRow> queryAllSchedules(android.database.sqlite.SQLiteDatabase db) {
        java.util.ArrayList<AlarmScheduleRow> schedules = new java.util.ArrayList<>();
        Cursor c = null;
        try {
            // A NULL snooze_time is read by getInt, which on Android's SQLite cursor gives 0.
            c = db.query("alarm_schedule",
                    SCHEDULE_COLUMNS, null, null, null, null, "alarm_id ASC");
            if (c != null) {
                while (c.moveToNext()) {
                    AlarmScheduleRow row = new AlarmScheduleRow();
                    row.year = c.getInt(0);
                    row.month = c.getInt(1);
                    row.day = c.getInt(2);
                    row.hour = c.getInt(3);
                    row.minutes = c.getInt(4);
                    row.alarmTime = c.getLong(5);
                    row.snoozeTime = c.getInt(6);
                    row.alarmState = c.getInt(7);
                    row.alarmId = c.getLong(8);
                    schedules.add(row);
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getAllAlarms error: " + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return schedules;
    }

    /**
     * update alarm uuid to database
     *
     * @param db          database
     * @param alarmUuids  alarm uuids
     */
    public static void updateAlarmUuids(android.database.sqlite.SQLiteDatabase db, HashMap<Long, String> alarmUuids) {
        String[] args = new String[2];
        long startTime = System.currentTimeMillis();
        try {
            // All uuid writes share one transaction, so either every alarm gets its uuid or, after
            // an error, none of them do; the error is only logged.
            db.beginTransaction();
            for (Map.Entry<Long, String> entry : alarmUuids.entrySet()) {
                args[0] = entry.getValue();
                args[1] = String.valueOf(entry.getKey());
                // The two-element args array is reused for each entry, which works because execSQL
                // binds the values immediately.
                db.execSQL("UPDATE alarms SET uuid = ? WHERE _id = ?", args);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "handUpgradeAlarmUUID error:" + e);
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, otherwise it
            // rolls back every update made in this call.
            if (db != null) {
                db.endTransaction();
            }
        }
        ClockLogger.debugTagged(TAG, "handUpgradeAlarmUUID cost: " + (System.currentTimeMillis() - startTime) + " ms.");
    }

    /**
     * Copies alarms into tmp_alarms and their schedules into tmp_alarm_schedule in one
     * transaction. Each schedule is relinked to the id its parent got in the tmp table. For
     * example, an old alarm with _id 7 inserted first into the empty tmp_alarms gets _id 1, so its
     * schedules are written with alarm_id 1. Errors are logged and roll back the whole copy.
     */
    public static void insertAlarmsToTmp(android.database.sqlite.SQLiteDatabase db,
            java.util.ArrayList<AlarmRow> alarms) {
        if (db == null || alarms == null || alarms.isEmpty()) {
            return;
        }
        try {
            db.beginTransaction();
            for (AlarmRow row : alarms) {
                android.content.ContentValues values = alarmToValues(row);
                if (values == null) {
                    continue;
                }
                // insert returns -1 when the row cannot be added, and such an alarm's schedules
                // are skipped so no row points at a missing parent.
                long alarmId = db.insert("tmp_alarms", null, values);
                if (alarmId != -1 && !row.schedules.isEmpty()) {
                    for (AlarmScheduleRow schedule : row.schedules) {
                        android.content.ContentValues scheduleValues = scheduleToValues(schedule, alarmId);
                        if (scheduleValues != null) {
                            db.insert("tmp_alarm_schedule", null, scheduleValues);
                        }
                    }
                }
            }
            // Reached only if every insert call returned without throwing; a throw rolls back
            // every row copied so far.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ClockLogger.debugTagged(TAG, "insertAlarmsToTmpTables Exception: " + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Downgrade fallback: creates the _temp tables and asks ClockDataHelper to fill them from
     * backed-up data. On success the core live tables are dropped and ClockDataHelper.renameTable
     * runs, with its result only logged. On failure the whole database is rebuilt empty and a data
     * restore is started.
     */
    public final void restoreFromTempData(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTempTables(db);
        ClockDataHelper.restoreTempData(this.context, new ClockDataHelper.DataCallback() {
            @Override
            public void onFailure(Exception e) {
                // Failure path: remove the temp tables, rebuild every table through onCreate, then
                // start the asynchronous restore and record the result code for this downgrade.
                ClockLogger.errorTagged(TAG, "restoreTempData error");
                dropTempTablesCompat(db);
                recreateDbFullFor(AlarmDatabaseHelper.this, db);
                restoreClockDataOn(AlarmDatabaseHelper.this);
                ClockStatisticsUtils.statisticsDatabaseUpgrade(oldVersion, newVersion, 3);
            }

            @Override
            public void onSuccess(String s) {
                // Success path: drops the live core tables before the rename call, so the temp
                // copies can take their names.
                recreateDbCoreFor(AlarmDatabaseHelper.this, db);
                ClockLogger.debugTagged(TAG,
                        "restoreTempData success  reNameResult:" + ClockDataHelper.renameTable(db));
            }
        });
    }

    /**
     * Drops only alarms, alarm_schedule, timers, alarm_repeat and settings. It recreates nothing
     * and leaves the holiday, major holiday and extra tables and the schedules view in place.
     */
    public final void recreateDbCore(android.database.sqlite.SQLiteDatabase db) {
        ClockLogger.errorTagged(TAG, "recreateDb");
        dropAlarmsTable(db);
        dropAlarmScheduleTable(db);
        dropTimersTable(db);
        dropRepeatTable(db);
        dropSettingsTable(db);
    }

    /**
     * DataUpgradeManager.dropAllTables runs first. The explicit drops that follow use IF EXISTS,
     * so they do nothing for tables already gone, and onCreate then builds the current schema from
     * scratch, including the default timers.
     */
    public final void recreateDbFull(android.database.sqlite.SQLiteDatabase db) {
        ClockLogger.errorTagged(TAG, "recreateDb");
        DataUpgradeManager.dropAllTables(db);
        dropAlarmsTable(db);
        dropAlarmScheduleTable(db);
        dropSchedulesView(db);
        dropTimersTable(db);
        dropRepeatTable(db);
        dropHolidayTable(db);
        dropExtraTables(db);
        dropSettingsTable(db);
        dropMajorHolidaysTable(db);
        // Calling onCreate directly builds the same schema a new install gets, using the same
        // version choice.
        onCreate(db);
    }

    /**
     * Starts a restore through ClockDataHelper using this helper's context; both outcomes are only
     * logged.
     */
    public final void restoreClockDataAsync() {
        ClockDataHelper.restoreClockDataAsync(context, new ClockDataHelper.DataCallback() {
            @Override
            public void onFailure(Exception e) {
                ClockLogger.errorTagged(TAG, "restoreClockDataAsync onFailure");
            }

            @Override
            public void onSuccess(String s) {
                ClockLogger.debugTagged(TAG, "restoreClockDataAsync success");
            }
        });
    }

    /**
     * Runs one parameterised statement in its own transaction. Any error is logged and swallowed,
     * and the transaction rolls back, so the upgrade step that called it goes on with the column
     * unchanged.
     */
    public final void executeUpdate(SQLiteDatabase db, Object[] args, String sql) {
        try {
            db.beginTransaction();
            db.execSQL(sql, args);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "updateAlarmData error:" + e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    /**
     * Raises any snoozeTime below 5 to 5, for example 3 becomes 5 while 10 stays. NULL values are
     * left alone, since NULL < 5 is not true in SQL.
     */
    public final void upgradeSnoozeTimeDefault(android.database.sqlite.SQLiteDatabase db) {
        executeUpdate(db, new Integer[] {5},
                " UPDATE alarms SET snoozeTime = 5 WHERE snoozeTime < ?");
    }

    /**
     * 此方法用于首次升级闹钟，设置闹钟周期数据
     *
     * @param db database
     */
    public final void upgradeWorkdayUpdateTime(android.database.sqlite.SQLiteDatabase db) {
        // Writes the stored workday time setting into workdayUpdateTime, only for alarms with
        // workdaySwitch = 1; other rows keep the column default of -1 from the version 40 step.
        ClockLogger.infoTagged(TAG, "upgradeAlarmCreateTime");
        executeUpdate(db, new Long[] {WorkDayTypeUtils.getWorkDayTimeSetting(context)},
                " UPDATE alarms SET workdayUpdateTime = ? WHERE workdaySwitch = 1");
    }

    /**
     * 按响铃重复表中的次数设置闹钟响铃次数，1 次按 2 次处理
     *
     * @param db database
     */
    public final void upgradeRingNum(android.database.sqlite.SQLiteDatabase db) {
        // Sets ringNum on every alarm from the first alarm_repeat row's alarm_num, or 3 when that
        // table has no rows. A value of 1 is stored as 2, so alarm_num 1 gives ringNum 2 and
        // alarm_num 4 gives 4. A query error here is not caught and reaches onUpgrade's catch.
        ClockLogger.infoTagged(TAG, "upgradeAlarmRingNum");
        Integer[] ringNums = new Integer[] {3};
        // LIMIT 1 means the loop below runs at most once, so only the first row's value is used.
        Cursor c = db.rawQuery(" SELECT alarm_num FROM alarm_repeat LIMIT 1", null);
        if (c != null && c.getCount() > 0) {
            int numIndex = c.getColumnIndex("alarm_num");
            if (numIndex != -1) {
                while (c.moveToNext()) {
                    int num = c.getInt(0);
                    // Worked case: alarm_num 1 is stored as 2, while 2 or more pass through
                    // unchanged.
                    if (num == 1) {
                        num = 2;
                    }
                    ringNums[0] = num;
                }
            }
        }
        if (c != null) {
            c.close();
        }
        // The update has no WHERE clause, so every alarm gets the same ringNum.
        executeUpdate(db, ringNums, "UPDATE alarms SET ringNum = ?");
    }

    /**
     * Adds workdaySwitch and holidaySwitch to alarms only when each column is missing, so a
     * database that already has them from the version 22 step is left as is. Failures in either
     * ALTER are logged and do not stop the other. The method is synchronized on this helper.
     */
    public final synchronized void upgradeHolidaySwitchColumns(android.database.sqlite.SQLiteDatabase db) {
        // isColumnExist returns false on any query error, so a missing alarms table also leads to
        // an ALTER attempt, which then fails and is logged.
        if (!isColumnExist(db, "alarms", "workdaySwitch")) {
            ClockLogger.debugTagged(TAG,
                    "upgrading alarm from 22 and before to 23, add holiday switch in alarm table");
            try {
                db.execSQL("alter table alarms add column workdaySwitch INTEGER");
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "add column workdayswitch exception :" + e.getMessage());
            }
        } else {
            ClockLogger.debugTagged(TAG, "workdaySwitch is exist");
        }
        if (!isColumnExist(db, "alarms", "holidaySwitch")) {
            ClockLogger.debugTagged(TAG,
                    "alarms table have no column  holidaySwitch  so  add holidaySwitch in alarm table");
            try {
                db.execSQL("alter table alarms add column holidaySwitch INTEGER");
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "add column holidaySwitch exception :" + e.getMessage());
            }
        } else {
            ClockLogger.debugTagged(TAG, "holidaySwitch is exist");
        }
    }

    /**
     * Copies the first alarm_repeat row's alarm_interval into snoozeTime for every alarm, or 5
     * when alarm_repeat is empty. upgradeSnoozeTimeDefault later raises values below 5.
     */
    public final void upgradeSnoozeTime(android.database.sqlite.SQLiteDatabase db) {
        ClockLogger.infoTagged(TAG, "upgradeAlarmSnoozeTime");
        Integer[] snoozeTimes = new Integer[] {5};
        // LIMIT 1 limits the loop below to one pass; a missing alarm_repeat table throws here into
        // onUpgrade's catch.
        Cursor c = db.rawQuery(" SELECT alarm_interval FROM alarm_repeat LIMIT 1", null);
        if (c != null && c.getCount() > 0) {
            int intervalIndex = c.getColumnIndex("alarm_interval");
            if (intervalIndex != -1) {
                while (c.moveToNext()) {
                    int interval = c.getInt(0);
                    snoozeTimes[0] = interval;
                }
            }
        }
        if (c != null) {
            c.close();
        }
        // Applies to every alarm, replacing the column default of 5 set when snoozeTime was added.
        executeUpdate(db, snoozeTimes, " UPDATE alarms SET snoozeTime = ?");
    }

    /**
     * Starts an asynchronous backup through ClockDataHelper. Only a failure is recorded, with
     * result code 4, together with the two versions.
     */
    public final void backupClockData(final int oldVersion, final int newVersion) {
        ClockDataHelper.backupClockDataAsync(this.context, new ClockDataHelper.DataCallback() {
            @Override
            public void onFailure(Exception e) {
                ClockLogger.debugTagged(TAG, "backClockData onFailure");
                ClockStatisticsUtils.statisticsDatabaseUpgrade(oldVersion, newVersion, 4);
            }

            @Override
            public void onSuccess(String s) {
                ClockLogger.debugTagged(TAG, "backClockData success");
            }
        }, true);
    }

    /**
     * 此方法用于首次升级闹钟，设置闹钟休息日类型
     *
     * @param db 数据库对象
     */
    public final void upgradeWorkDayType(android.database.sqlite.SQLiteDatabase db) {
        // Copies the stored workday type setting into workdayType for every alarm.
        ClockLogger.infoTagged(TAG, "upgradeAlarmWorkDay");
        executeUpdate(db, new Integer[] {WorkDayTypeUtils.getWorkDayTypeSetting(context)}, " UPDATE alarms SET workdayType = ?");
    }

    /**
     * Fills ringAbsolutePath for alarms whose alert is a local audio URI, resolving each to a file
     * path through AlarmRingUtils. Other alarms keep NULL. The updates share one transaction; an
     * error in the query is not caught here, while an error in the updates is logged and rolls
     * them all back.
     */
    public final void upgradeRingAbsolutePath(android.database.sqlite.SQLiteDatabase db) {
        Map<Long, String> needUpgradeAlarms = new HashMap<>();
        Cursor c = db.rawQuery(" SELECT _id, alert FROM alarms", null);
        if (c != null && c.getCount() > 0) {
            int alertIndex = c.getColumnIndex("alert");
            if (alertIndex != -1) {
                while (c.moveToNext()) {
                    long alarmId = c.getLong(0);
                    String ring = c.getString(1);
                    // Only alerts that AlarmRingUtils recognises as local audio URIs are
                    // collected; ids and URIs are gathered before the cursor closes so that no
                    // update runs while it is open.
                    if (AlarmRingUtils.isLocalAudioUriString(ring)) {
                        ClockLogger.infoTagged(TAG, "upgradeRingAbsolutePath: " + ring + ", alarmId:" + alarmId);
                        needUpgradeAlarms.put(alarmId, ring);
                    }
                }
            }
        }
        if (c != null) {
            c.close();
        }
        // With no matching alarms no transaction is opened.
        if (!needUpgradeAlarms.isEmpty()) {
            String[] selectionArgs = new String[2];
            try {
                db.beginTransaction();
                for (Map.Entry<Long, String> alarmAlert : needUpgradeAlarms.entrySet()) {
                    // The resolved path is bound as given, so whatever getMusicPathFromUri returns
                    // for a URI is what gets stored.
                    selectionArgs[0] =
                            AlarmRingUtils.getMusicPathFromUri(context, alarmAlert.getValue());
                    selectionArgs[1] = String.valueOf(alarmAlert.getKey());
                    db.execSQL("UPDATE alarms SET ringAbsolutePath = ? WHERE _id = ?", selectionArgs);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "upgradeRingAbsolutePath error:" + e);
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Tells whether a table's CREATE statement text in sqlite_master contains the column name.
     * LIKE matches any substring and ignores ASCII case, so it looks at the stored DDL text rather
     * than at the columns a query returns. The result is logged at error level every time.
     */
    public final boolean hasColumnDefinition(SQLiteDatabase db, String tableName,
            String columnName) {
        // Both the table name and the pattern are bound as parameters; the percent signs let the
        // name appear anywhere in the stored SQL.
        Cursor c = db.rawQuery(
                "select * from sqlite_master where name = ? and sql like ?",
                new String[] {tableName, "%" + columnName + "%"});
        boolean result = false;
        // Any matching row counts as a match; the result is true as soon as one exists.
        if (c != null && c.moveToFirst()) {
            result = true;
        }
        if (c != null) {
            c.close();
        }
        ClockLogger.errorTagged(TAG, " columnName: " + columnName + " Exists: " + result);
        return result;
    }

    /**
     * Builds a new database. Above version 74 the schema comes from DataUpgradeManager, otherwise
     * from createAllTables; either way the initial timers are inserted afterwards. An SQL or
     * upgrade error is only logged, so the database can open with a partial schema.
     */
    @Override
    public void onCreate(android.database.sqlite.SQLiteDatabase db) {
        ClockLogger.infoTagged(TAG, "onCreate Alarm database.");
        try {
            // 74 is the last version covered by the hand-written steps in onUpgrade; later
            // versions are defined by DataUpgradeManager.
            if (DataUpgradeManager.getLatestVersion() > 74) {
                DataUpgradeManager.createLatestTables(db);
            } else {
                createAllTables(db);
            }
            // Runs only if table creation did not throw, since both sit inside the same try.
            TimerTableCreator.insertInitialTimers(db, this.context);
        } catch (android.database.SQLException | com.oplus.dataupgradelib.inf.exception.UpgradeException e) {
            ClockLogger.errorTagged(TAG, "onCreate Exception: " + e.getMessage());
        }
    }

    /**
     * Handles a target version lower than the stored one. If the target is supported,
     * DataUpgradeManager performs the downgrade. If that fails while moving from above 73 to
     * exactly 74, the data is backed up and restored into rebuilt tables. Any other failure, and
     * an unsupported target, only leads to logging.
     */
    @Override
    public void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
        ClockLogger.verboseTagged(TAG,
                "Downgrade alarms database from version " + oldVersion + " to " + newVersion
                        + ", which will destroy all old data");
        // Records the downgrade with result code 2 before any work is attempted.
        ClockStatisticsUtils.statisticsDatabaseUpgrade(oldVersion, newVersion, 2);
        try {
            // Targets below DataUpgradeManager's minimum supported version are skipped, leaving
            // the tables as they are.
            if (newVersion >= DataUpgradeManager.getMinSupportedVersion()) {
                DataUpgradeManager.downgrade(db, oldVersion, newVersion);
            } else {
                ClockLogger.infoTagged(TAG, "onDowngrade targetVersion < latestVersion so break");
            }
        } catch (UpgradeException e) {
            ClockLogger.errorWithThrowable(TAG, "Downgrade alarms database DatabaseUpgradeHelper fail", e);
            // The backup and temp-table restore path is used only when the target is exactly 74
            // and the source is newer.
            if (oldVersion > 73 && newVersion == 74) {
                try {
                    ClockLogger.infoTagged(TAG,
                            "Downgrade alarms database from oldVersion :" + oldVersion + " to " + newVersion);
                    backupClockData(oldVersion, newVersion);
                    restoreFromTempData(db, oldVersion, newVersion);
                } catch (Exception ex) {
                    // If the backup or restore throws, the database is rebuilt empty through
                    // recreateDbFull, a restore is started, and the result is recorded with code
                    // 3.
                    ClockLogger.errorTagged(TAG, "Downgrade alarms database fail");
                    dropTempTables(db);
                    recreateDbFull(db);
                    restoreClockDataAsync();
                    ClockStatisticsUtils.statisticsDatabaseUpgrade(oldVersion, newVersion, 3);
                }
            }
        }
    }

    /**
     * Walks the schema forward one step at a time. Each block runs only while version is below its
     * target and then raises version, so the steps always apply in ascending order. Only
     * SQLiteException and UpgradeException are caught; other runtime exceptions still propagate to
     * the framework.
     */
    @Override
    public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
        ClockLogger.verboseTagged(TAG, "Upgrade Alarm database from version "
                + oldVersion + " to " + newVersion);
        try {
            // A backup is started before any step when the target is 73 or newer; it runs
            // asynchronously, so the steps below do not wait for it.
            if (newVersion >= 73) {
                backupClockData(oldVersion, newVersion);
            }
            // Databases older than version 9 only get alarm_schedule rebuilt from enabled alarms,
            // and the method returns without running any later step.
            if (oldVersion < 9) {
                dropAlarmScheduleTable(db);
                createAlarmScheduleTable(db);
                rebuildSchedules(db);
                return;
            }
            // 当前已升级到的版本，oldVersion 保留原值供失败处理使用
            int version = oldVersion;
            if (version < 21) {
                TimerTableCreator.createTimersTable(db);
                TimerTableCreator.insertInitialTimers(db, context);
                version = 21;
            }
            // This uses ==, but the step above always leaves version at 21 or more, so both a
            // version 21 database and one that just passed the timers step reach here.
            if (version == 21) {
                ClockLogger.debugTagged(TAG,
                        "upgrading alarm from 21 and before to 22, add workday switch and holiday switch in alarm "
                                + "table");
                // These unconditional ALTERs throw if the columns already exist, sending the whole
                // upgrade to the catch block.
                db.execSQL("alter table alarms add column workdaySwitch INTEGER");
                db.execSQL("alter table alarms add column holidaySwitch INTEGER");
                // The table is rebuilt through tmp tables holding only the version 22 columns, so
                // later steps ALTER in columns such as closeOnceNextTime with their defaults.
                transferAlarmsDataCompat(db);
                version = 22;
            }
            // For databases already at 22, this adds workdaySwitch and holidaySwitch only if
            // missing; after the step above it finds them present and only logs.
            if (version < 23) {
                upgradeHolidaySwitchColumns(db);
                version = 23;
            }
            if (version < 24) {
                createRepeatTable(db);
                version = 24;
            }
            if (version < 25) {
                int currentUser = UserUtil.getUserIdentifier();
                // The current user id is built into the default clause, so existing and future
                // rows without an owner get the user that ran the upgrade.
                db.execSQL("alter table alarms add column ownerUserId INTEGER default '" + currentUser + "'");
                if (DeviceUtils.isAndroid10OrLater()) {
                    ClockLogger.debugTagged(TAG, "from before 24 update to 25 add "
                            + "ownerUserId,and default :" + currentUser + ",current user:"
                            + UserUtil.getCurrentUserId());
                }
                version = 25;
            }
            if (version < 26) {
                createHolidayTable(db);
                ClockLogger.debugTagged(TAG, "from before 25 update to 26");
                version = 26;
            }
            if (version < 27) {
                db.execSQL("alter table alarms add column closeOnceNextTime INTEGER");
                db.execSQL("alter table alarms add column closeOncePreviousTime INTEGER");
                ClockLogger.debugTagged(TAG, "from before 26 update to 27");
                version = 27;
            }
            if (version < 28) {
                // Existing alarms get enableAssociate 1 through the column default.
                db.execSQL("alter table alarms add column enableAssociate INTEGER default 1");
                ClockLogger.debugTagged(TAG, "from before 27 update to 28");
                version = 28;
            }
            if (version < 29) {
                db.execSQL("alter table alarms add column uuid TEXT");
                ClockLogger.debugTagged(TAG, "from before 28 update to 29");
                // 升级数据保存uuid
                upgradeAlarmUuids(db);
                version = 29;
            }
            if (version < 30) {
                ClockLogger.debugTagged(TAG, "from before 29 update to 30");
                createExtraTables(db);
                version = 30;
            }
            // This step also alters the timers table, which must already exist; it is created in
            // the version 21 step or by a new install.
            if (version < 40) {
                ClockLogger.debugTagged(TAG, "from before 30 update to 40");
                db.execSQL("alter table alarms add column snoozeTime  INTEGER  default 5");
                db.execSQL("alter table alarms add column workdayType  INTEGER ");
                db.execSQL("alter table alarms add column workdayUpdateTime  INTEGER  default -1 ");
                db.execSQL("alter table alarms add column specialAlarmDays  TEXT   default  \"#\" ");
                // defaultAlarm is added only if the alarms DDL text does not already mention it,
                // which hasColumnDefinition checks by substring.
                if (!hasColumnDefinition(db, "alarms", "defaultAlarm")) {
                    db.execSQL("alter table alarms add column defaultAlarm  INTEGER  default 0 ");
                }
                db.execSQL("alter table timers add column ring TEXT");
                db.execSQL("alter table timers add column ringName TEXT");
                upgradeWorkDayType(db);
                upgradeSnoozeTime(db);
                upgradeWorkdayUpdateTime(db);
                version = 40;
            }
            if (version < 41) {
                ClockLogger.debugTagged(TAG, "from before 40 update to 41");
                // New column default 3 is then replaced for every alarm by upgradeRingNum.
                db.execSQL("alter table alarms add column ringNum    INTEGER  default 3");
                upgradeRingNum(db);
                version = 41;
            }
            if (version < 42) {
                ClockLogger.debugTagged(TAG, "from before 41 update to 42");
                // Runs after steps 40 and 41 so that snoozeTime values copied from alarm_repeat
                // below 5 are raised to 5.
                upgradeSnoozeTimeDefault(db);
                version = 42;
            }
            if (version < 50) {
                ClockLogger.debugTagged(TAG, "from before 42 update to 50");
                db.execSQL("alter table alarms add column loopSwitch  INTEGER  default 0");
                db.execSQL("alter table alarms add column loopCycleDays  INTEGER  default 4");
                db.execSQL("alter table alarms add column loopID  INTEGER  default -1");
                db.execSQL("alter table alarms add column loopWorkDays  INTEGER  default 3");
                db.execSQL("alter table alarms add column loopAlarmNumber  INTEGER  default 1");
                db.execSQL("alter table alarms add column loopDay  INTEGER  default 1");
                db.execSQL("alter table alarms add column loopResetDays  TEXT  default \"#\" ");
                version = 50;
            }
            if (version < 51) {
                ClockLogger.debugTagged(TAG, "from before 50 update to 51");
                db.execSQL("alter table alarms add column ringAbsolutePath  TEXT");
                upgradeRingAbsolutePath(db);
                version = 51;
            }
            // On a database that already has settings, only the default _id 0 row is attempted,
            // and that insert does not add a second row.
            if (version < 60) {
                createSettingsTable(db);
                version = 60;
            }
            // Collapses the settings table to the single _id 0 row, keeping the first row's
            // values.
            if (version < 61) {
                ClockLogger.debugTagged(TAG, "reset setting table with eap");
                resetSettingsTable(db);
                version = 61;
            }
            if (version < 70) {
                ClockLogger.debugTagged(TAG, "from before 62 update to 70");
                db.execSQL("alter table alarms add column garbSwitch  INTEGER  default 0");
                version = 70;
            }
            if (version < 71) {
                ClockLogger.debugTagged(TAG, "from before 70 update to 71");
                final AlarmDatabaseHelper helper = this;
                // 开启子线程后台操作数据库操作。onUpgrade 回调在数据库打开时阻塞调用，之后才会执行回调后的代码。
                Executors.newSingleThreadExecutor().execute(() -> helper.refreshClockData());
                // The data refresh is submitted to its own thread and not awaited, so onUpgrade
                // and the later steps go on while it runs.
                version = 71;
            }
            if (version < 72) {
                ClockLogger.debugTagged(TAG, "from before 71 update to 72");
                // The column is added only if absent, because createSettingsTable at step 60
                // already includes it.
                if (!isColumnExist(db, "settings", "alarm_gradually_rings")) {
                    db.execSQL("alter table settings add column alarm_gradually_rings TEXT");
                } else {
                    ClockLogger.debugTagged(TAG, "column alarm_gradually_rings already exists");
                }
                version = 72;
            }
            if (version < 73) {
                createMajorHolidaysTable(db);
                ClockLogger.debugTagged(TAG, "from before 72 update to 73");
                version = 73;
            }
            if (version < 74) {
                ClockLogger.debugTagged(TAG, "from before 73 update to 74");
                TimerScheduleCreator.createTable(db);
                version = 74;
            }
            // Versions above 74 are applied by DataUpgradeManager from the hand-upgraded version
            // to the target.
            if (version < DataUpgradeManager.getLatestVersion()) {
                DataUpgradeManager.upgrade(db, version, newVersion);
            }
        } catch (android.database.sqlite.SQLiteException | com.oplus.dataupgradelib.inf.exception.UpgradeException e) {
            // Records the failure with result code 1; steps already applied stay in place and the
            // new version is still stored.
            ClockLogger.errorTagged(TAG, "Upgrading alarms database failed: " + e.getMessage());
            ClockStatisticsUtils.statisticsDatabaseUpgrade(oldVersion, newVersion, 1);
            // A restore is started only for databases that began at or below the minimum supported
            // version.
            if (oldVersion <= DataUpgradeManager.getMinSupportedVersion()) {
                restoreClockDataAsync();
            }
        }
    }

    /**
     * Checks a column by running a query that returns no rows but still reports the table's column
     * names. The table name is inserted into the SQL as-is, so it must be a plain table name. Any
     * error, such as a missing table, gives false.
     */
    public final boolean isColumnExist(android.database.sqlite.SQLiteDatabase db, String tableName,
            String columnName) {
        Cursor cursor = null;
        try {
            // LIMIT 0 reads no data, so the cost does not grow with the table size.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            return cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "isColumnExist error: " + e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Asks ClockAppSearchManager to schedule its alarm setup with this helper's context; it does
     * nothing when the context is null.
     */
    public final void refreshClockData() {
        if (context != null) {
            ClockAppSearchManager.scheduleInitAlarms(context, null);
        }
    }
}
