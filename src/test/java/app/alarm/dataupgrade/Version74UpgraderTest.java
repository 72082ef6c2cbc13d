/*
 * Builds the latest alarm schema in an in-memory SQLite database through DataUpgradeManager, then
 * checks that it takes a full alarm row, shows a schedule row through the view_schedules view, and
 * drops schedules when their alarm is deleted. The alarm row is filled column by column from
 * AlarmProjection, so every column the projection names must exist in the built alarms table, or
 * insertOrThrow fails.
 */
package app.alarm.dataupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import alarmclock.data.AlarmProjection;
import dataupgrade.DataUpgradeManager;

/** The alarm schema that the upgrade library builds from Version74Upgrader holds what the code reads. */
@RunWith(RobolectricTestRunner.class)
public class Version74UpgraderTest {
    /**
     * The view query reads these columns in this order, so index 6 is alarmtime and index 9 is
     * alarm_id.
     */
    private static final String[] SCHEDULE_COLUMNS = {
        "_id", "year", "month", "day", "hour", "minutes", "alarmtime", "snooze_time", "alarm_state", "alarm_id"
    };

    @Test
    public void latestSchemaStoresAnAlarmAndShowsItsScheduleInTheView() {
        // A null path gives a database held only in memory, so each run starts empty.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        assertEquals(74, DataUpgradeManager.getLatestVersion());
        DataUpgradeManager.createLatestTables(db);

        ContentValues alarm = new ContentValues();
        // Each projected column except the auto-assigned _id gets a value: message and uuid get
        // text and the rest get "1".
        for (String column : AlarmProjection.getProjection()) {
            if (!"_id".equals(column)) {
                alarm.put(column, column.equals("message") || column.equals("uuid") ? "text" : "1");
            }
        }
        alarm.put("hour", 7);
        alarm.put("minutes", 30);
        long alarmId = db.insertOrThrow("alarms", null, alarm);

        ContentValues schedule = new ContentValues();
        schedule.put("year", 2026);
        schedule.put("month", 11);
        schedule.put("day", 14);
        schedule.put("hour", 7);
        schedule.put("minutes", 30);
        schedule.put("alarmtime", 1_797_000_000_000L);
        schedule.put("snooze_time", 0);
        schedule.put("alarm_state", 0);
        schedule.put("alarm_id", alarmId);
        db.insertOrThrow("alarm_schedule", null, schedule);

        // The assertions below rely on AlarmProjection listing hour second and minutes third in
        // its columns.
        try (Cursor cursor = db.query("alarms", AlarmProjection.INSTANCE.getColumns(), null, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(7, cursor.getInt(1));
            assertEquals(30, cursor.getInt(2));
        }
        try (Cursor cursor = db.query("view_schedules", SCHEDULE_COLUMNS, null, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(alarmId, cursor.getLong(9));
            assertEquals(1_797_000_000_000L, cursor.getLong(6));
        }
        // Deleting the alarm takes its schedules along (ON DELETE CASCADE), when foreign keys are on.
        db.setForeignKeyConstraintsEnabled(true);
        db.delete("alarms", "_id=?", new String[]{String.valueOf(alarmId)});
        try (Cursor cursor = db.query("alarm_schedule", null, null, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
