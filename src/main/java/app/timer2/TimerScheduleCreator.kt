package app.timer2

import android.database.sqlite.SQLiteDatabase
import app.log.ClockLogger

object TimerScheduleCreator {
    private const val TAG = "TimerScheduleCreator"

    /**
     * Creates the timer_schedule table if it does not exist yet.
     * @param db The SQLiteDatabase to create the table in
     */
    @JvmStatic
    fun createTable(db: SQLiteDatabase?) {
        // A null database is ignored without logging.
        if (db == null) return
        // Create the main table with CHECK constraints
        runCatching {
            // IF NOT EXISTS makes repeated calls harmless. CHECK constraints reject a negative
            // duration or pause remaining time and any state outside 0 to 5, so inserts with such
            // values fail in SQLite.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS timer_schedule (_id INTEGER PRIMARY KEY AUTOINCREMENT, description TEXT, duration INTEGER NOT NULL CHECK (duration >= 0), state INTEGER NOT NULL DEFAULT 0 CHECK (state IN (0,1,2,3,4,5)), first_start_time INTEGER, start_time INTEGER, remain_time LONG, pause_remain_time INTEGER CHECK (pause_remain_time >= 0), alert_time INTEGER, ring TEXT, ringName TEXT, timer_flag INTEGER NOT NULL DEFAULT 0);"
            )

            ClockLogger.infoTagged(
                TAG,
                "createTimerSchedule: Created table and indexes"
            )
        }.onFailure { e ->
            ClockLogger.errorWithThrowable(
                TAG,
                "createTimerSchedule: Failed to create table",
                e
            )
        }
    }
}
