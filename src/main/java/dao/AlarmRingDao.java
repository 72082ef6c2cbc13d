package dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

/**
 * The alarm_ring table: one row per step of an alarm's ringing (rung, snoozed, dismissed), kept
 * for the ring record. Its alarm_id carries no foreign key, so rows outlive their alarm.
 */
public final class AlarmRingDao {
    public static final String TABLE = "alarm_ring";

    private AlarmRingDao() {
    }

    public static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table as it is, so a changed column list does not reach
        // a database that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS alarm_ring (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "step_name INTEGER, step_time INTEGER, alarm_id INTEGER, alarm_hour INTEGER, "
                + "alarm_minutes INTEGER, alarm_title TEXT NOT NULL DEFAULT '', alarm_repeat_set INTEGER, "
                + "alarm_workday_switch INTEGER, alarm_holiday_switch INTEGER, current_state INTEGER, "
                + "spare TEXT NOT NULL DEFAULT '');");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS alarm_ring;");
    }

    public static void setTableName(SQLiteQueryBuilder qb) {
        qb.setTables(TABLE);
    }

    public static long insertRow(SQLiteDatabase db, ContentValues values) {
        return db.insert(TABLE, null, values);
    }

    /** Updates the row named by the values' _id. */
    public static int updateRow(SQLiteDatabase db, ContentValues values) {
        // Values without _id update nothing and return 0.
        Long id = values.getAsLong("_id");
        if (id == null) {
            return 0;
        }
        // A copy keeps the caller's _id. The id belongs in the WHERE clause, not in the SET list.
        ContentValues copy = new ContentValues(values);
        copy.remove("_id");
        return db.update(TABLE, copy, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * A null where deletes every row.
     */
    public static int deleteWhere(SQLiteDatabase db, String where, String[] whereArgs) {
        return db.delete(TABLE, where, whereArgs);
    }
}
