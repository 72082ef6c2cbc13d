/*
 * Declares the version 74 layout of the clock database: nine tables (alarms, their schedules,
 * repeat, holiday and ring records, settings, major holidays, timers and timer schedules) plus one
 * view that joins schedules to alarms. The upgraders getter feeds every table definition into a
 * fresh DatabaseBuilder, takes the builder's updaters, and appends the view's upgraders after
 * them, so the view comes after the two tables it reads. beforeUpgrade turns on SQLite foreign key
 * enforcement, which the cascading link from alarm_schedule to alarms relies on. afterUpgrade
 * seeds one settings row with _id 0. No state is kept between calls, and each of the three members
 * logs under TAG.
 */
package app.alarm.dataupgrade

import app.log.ClockLogger
import com.oplus.dataupgradelib.impl.facade.ViewMaintainer
import com.oplus.dataupgradelib.inf.annotation.DataVersion
import com.oplus.dataupgradelib.inf.core.DatabaseBuilder
import com.oplus.dataupgradelib.inf.core.IDataUpgradeManager
import com.oplus.dataupgradelib.inf.core.IDdlUpgrader
import com.oplus.dataupgradelib.inf.core.IUpdaterContext
import com.oplus.dataupgradelib.inf.model.ColumnDefine
import com.oplus.dataupgradelib.inf.model.EDataType.INTEGER
import com.oplus.dataupgradelib.inf.model.EDataType.LONG
import com.oplus.dataupgradelib.inf.model.EDataType.TEXT
import com.oplus.dataupgradelib.inf.model.ForeignKeyAction
import com.oplus.dataupgradelib.inf.model.ForeignKeyDefine
import com.oplus.dataupgradelib.inf.model.TableDefine
import com.oplus.dataupgradelib.inf.model.ViewDefine

/**
 * Tags this manager with schema version 74.0.0.
 */
@DataVersion(major = 74, minor = 0, patch = 0)
class Version74Upgrader : IDataUpgradeManager {
    companion object {
        /**
         * Log tag shared by all three members, so every message from this upgrade can be filtered
         * together.
         */
        const val TAG = "Version74"
    }
    /**
     * Computed on every read: each access logs, builds a new DatabaseBuilder and returns a new
     * list, so callers should read it once per upgrade rather than repeatedly.
     */
    override val upgraders: List<IDdlUpgrader>
        get() {
            ClockLogger.debugTagged(tag = TAG, "getUpgraders")
            val builder: DatabaseBuilder = DatabaseBuilder()
            // Main alarm table, whose _id is the target of alarm_schedule.alarm_id. Most columns
            // are NOT NULL; hour, minutes, alarmtime, enabled and message are the only nullable
            // ones. Its hour, minutes and alarmtime share names with columns in alarm_schedule,
            // which is why the view below qualifies them.
            builder.addTable(TableDefine(name = "alarms", columns = arrayOf(
                ColumnDefine(name = "_id", type = INTEGER, notnull = true, primary = true),
                ColumnDefine(name = "hour", type = INTEGER, notnull = false),
                ColumnDefine(name = "minutes", type = INTEGER, notnull = false),
                ColumnDefine(name = "daysofweek", type = INTEGER, notnull = true),
                ColumnDefine(name = "alarmtime", type = INTEGER, notnull = false),
                ColumnDefine(name = "enabled", type = INTEGER, notnull = false),
                ColumnDefine(name = "alerttype", type = TEXT, notnull = true),
                ColumnDefine(name = "message", type = TEXT, notnull = false),
                ColumnDefine(name = "snooze", type = INTEGER, notnull = true),
                ColumnDefine(name = "alert", type = TEXT, notnull = true),
                ColumnDefine(name = "ringName", type = TEXT, notnull = true),
                ColumnDefine(name = "volume", type = INTEGER, notnull = true),
                ColumnDefine(name = "vibrate", type = INTEGER, notnull = true),
                ColumnDefine(name = "backGround", type = TEXT, notnull = true),
                ColumnDefine(name = "deleteAfterUse", type = INTEGER, notnull = true),
                ColumnDefine(name = "workdaySwitch", type = INTEGER, notnull = true),
                ColumnDefine(name = "holidaySwitch", type = INTEGER, notnull = true),
                ColumnDefine(name = "ownerUserId", type = INTEGER, notnull = true),
                ColumnDefine(name = "closeOnceNextTime", type = INTEGER, notnull = true),
                ColumnDefine(name = "closeOncePreviousTime", type = INTEGER, notnull = true),
                ColumnDefine(name = "enableAssociate", type = INTEGER, notnull = true),
                ColumnDefine(name = "uuid", type = TEXT, notnull = true),
                ColumnDefine(name = "snoozeTime", type = INTEGER, notnull = true),
                ColumnDefine(name = "workdayType", type = INTEGER, notnull = true),
                ColumnDefine(name = "workdayUpdateTime", type = INTEGER, notnull = true),
                ColumnDefine(name = "specialAlarmDays", type = TEXT, notnull = true),
                ColumnDefine(name = "defaultAlarm", type = INTEGER, notnull = true),
                ColumnDefine(name = "ringNum", type = INTEGER, notnull = true),
                ColumnDefine(name = "loopSwitch", type = INTEGER, notnull = true),
                ColumnDefine(name = "loopCycleDays", type = INTEGER, notnull = true),
                ColumnDefine(name = "loopID", type = INTEGER, notnull = true),
                ColumnDefine(name = "loopWorkDays", type = INTEGER, notnull = true),
                ColumnDefine(name = "loopAlarmNumber", type = INTEGER, notnull = true),
                ColumnDefine(name = "loopDay", type = INTEGER, notnull = true),
                ColumnDefine(name = "loopResetDays", type = TEXT, notnull = true),
                ColumnDefine(name = "ringAbsolutePath", type = TEXT, notnull = true),
                ColumnDefine(name = "garbSwitch", type = INTEGER, notnull = true),
            ).toList()))
            // One row per scheduled occurrence. alarm_id must name an existing alarms._id; with
            // CASCADE on delete and update, removing an alarm removes its schedules, and
            // renumbering an alarm's _id carries over to them. SQLite enforces this only while
            // foreign_keys is on.
            builder.addTable(TableDefine(name = "alarm_schedule", columns = arrayOf(
                ColumnDefine(name = "_id", type = INTEGER, notnull = true, primary = true),
                ColumnDefine(name = "year", type = INTEGER, notnull = false),
                ColumnDefine(name = "month", type = INTEGER, notnull = false),
                ColumnDefine(name = "day", type = INTEGER, notnull = false),
                ColumnDefine(name = "hour", type = INTEGER, notnull = false),
                ColumnDefine(name = "minutes", type = INTEGER, notnull = false),
                ColumnDefine(name = "alarmtime", type = INTEGER, notnull = false),
                ColumnDefine(name = "snooze_time", type = INTEGER, notnull = true),
                ColumnDefine(name = "alarm_state", type = INTEGER, notnull = false),
                ColumnDefine(name = "alarm_id", type = INTEGER, notnull = true, foreignKey = ForeignKeyDefine(referenceTable = "alarms", referenceColumn = "_id", deleteAction = ForeignKeyAction.CASCADE, updateAction = ForeignKeyAction.CASCADE),)
            ).toList()))
            // Repeat settings, stored as nullable integers except alarm_prompt; nothing here links
            // rows to a particular alarm.
            builder.addTable(TableDefine(name = "alarm_repeat", columns = listOf(
                ColumnDefine(name = "_id", type = INTEGER, notnull = true, primary = true),
                ColumnDefine(name = "alarm_duration", type = INTEGER, notnull = false),
                ColumnDefine(name = "alarm_interval", type = INTEGER, notnull = false),
                ColumnDefine(name = "alarm_num", type = INTEGER, notnull = false),
                ColumnDefine(name = "alarm_prompt", type = INTEGER, notnull = true)
            )))
            // Holiday data: year and year_day are declared as TEXT, not INTEGER, so values are
            // compared and sorted as strings.
            builder.addTable(TableDefine(name = "alarm_holiday", columns = listOf(
                ColumnDefine(name = "_id", type = INTEGER, notnull = true, primary = true),
                ColumnDefine(name = "year", type = TEXT, notnull = false),
                ColumnDefine(name = "year_day", type = TEXT, notnull = false),
                ColumnDefine(name = "location", type = TEXT, notnull = false),
                ColumnDefine(name = "color_type", type = INTEGER, notnull = false),
                ColumnDefine(name = "sign_title", type = TEXT, notnull = false)
            )))
            // Autoincrement key, so a deleted row's _id is not reused. Its alarm_id is a plain
            // nullable integer with no foreign key, so these rows are not removed when their alarm
            // is deleted.
            builder.addTable(TableDefine(name = "alarm_ring", columns = listOf(
                ColumnDefine(name = "_id", type = INTEGER, notnull = true, primary = true, autoincrement = true),
                ColumnDefine(name = "step_name", type = INTEGER, notnull = false),
                ColumnDefine(name = "step_time", type = INTEGER, notnull = false),
                ColumnDefine(name = "alarm_id", type = INTEGER, notnull = false),
                ColumnDefine(name = "alarm_hour", type = INTEGER, notnull = false),
                ColumnDefine(name = "alarm_minutes", type = INTEGER, notnull = false),
                ColumnDefine(name = "alarm_title", type = TEXT, notnull = true),
                ColumnDefine(name = "alarm_repeat_set", type = INTEGER, notnull = false),
                ColumnDefine(name = "alarm_workday_switch", type = INTEGER, notnull = false),
                ColumnDefine(name = "alarm_holiday_switch", type = INTEGER, notnull = false),
                ColumnDefine(name = "current_state", type = INTEGER, notnull = false),
                ColumnDefine(name = "spare", type = TEXT, notnull = true)
            )))
            // Holds the global alarm settings; afterUpgrade inserts the row with _id 0 into this
            // table.
            builder.addTable(TableDefine(name = "settings", columns = listOf(
                ColumnDefine(name = "_id", type = INTEGER, notnull = true, primary = true),
                ColumnDefine(name = "alarm_close_model", type = INTEGER, notnull = true),
                ColumnDefine(name = "alarm_default_ringtone", type = TEXT, notnull = true),
                ColumnDefine(name = "alarm_default_vibrate", type = INTEGER, notnull = true),
                ColumnDefine(name = "alarm_early_morning_notify", type = INTEGER, notnull = true),
                ColumnDefine(name = "alarm_morning_report", type = INTEGER, notnull = true),
                ColumnDefine(name = "alarm_gradually_rings", type = TEXT, notnull = true)
            )))
            // Days and months of major holidays, both required integers.
            builder.addTable(TableDefine(name = "major_holidays", columns = listOf(
                ColumnDefine(name = "_id", type = INTEGER, notnull = true, primary = true),
                ColumnDefine(name = "major_holidays_days", type = INTEGER, notnull = true),
                ColumnDefine(name = "major_holidays_month", type = INTEGER, notnull = true)
            )))
            // Saved timer presets; the autoincrement _id keeps keys of deleted presets from being
            // handed out again.
            builder.addTable(TableDefine(name = "timers", columns = listOf(
                ColumnDefine(name = "_id", type = INTEGER, notnull = true, primary = true, autoincrement = true),
                ColumnDefine(name = "duration", type = INTEGER, notnull = true),
                ColumnDefine(name = "description", type = TEXT, notnull = true),
                ColumnDefine(name = "flag", type = INTEGER, notnull = true),
                ColumnDefine(name = "selected", type = INTEGER, notnull = true),
                ColumnDefine(name = "ring", type = TEXT, notnull = true),
                ColumnDefine(name = "ringName", type = TEXT, notnull = true)
            )))
            // Timer runs in progress. state and timer_flag are nullable but declare a default of
            // 0, so an insert that leaves them out gets 0 rather than NULL. remain_time is the
            // only column in this file typed LONG.
            builder.addTable(TableDefine(name = "timer_schedule", columns = listOf(
                ColumnDefine(name = "_id", type = INTEGER, notnull = true, primary = true, autoincrement = true),
                ColumnDefine(name = "description", type = TEXT, notnull = true),
                ColumnDefine(name = "duration", type = INTEGER, notnull = false),
                ColumnDefine(name = "state", type = INTEGER, notnull = false, defaultValue = "0"),
                ColumnDefine(name = "first_start_time", type = INTEGER, notnull = true),
                ColumnDefine(name = "start_time", type = INTEGER, notnull = true),
                ColumnDefine(name = "remain_time", type = LONG, notnull = true),
                ColumnDefine(name = "pause_remain_time", type = INTEGER, notnull = true),
                ColumnDefine(name = "alert_time", type = INTEGER, notnull = true),
                ColumnDefine(name = "ring", type = TEXT, notnull = true),
                ColumnDefine(name = "ringName", type = TEXT, notnull = true),
                ColumnDefine(name = "timer_flag", type = INTEGER, notnull = false, defaultValue = "0")
            )))

            // Copied into a mutable list so the view's upgraders can be appended; the table
            // upgraders stay first.
            val ddlUpgraders = builder.updaters.toMutableList()

            // The view reads alarm_schedule and alarms, so its upgraders are added after every
            // table upgrader. It uses an inner JOIN, so a schedule row whose alarm_id matches no
            // alarm does not appear. Columns that exist in both tables are qualified: the
            // schedule's _id, hour, minutes and alarmtime keep their names, while the alarm's
            // copies are renamed alarm_hour, alarm_minute and alarm_mills. Columns found in only
            // one table, such as year or daysofweek, need no prefix. trimIndent strips the shared
            // leading indentation of the raw string before it is used as the view's SQL.
            ddlUpgraders.addAll(
                ViewMaintainer().addView(
                    ViewDefine(name = "view_schedules",
                        sql =
                        """
                        SELECT 
                            alarm_schedule._id AS _id, 
                            year, 
                            month, 
                            day, 
                            alarm_schedule.hour AS hour, 
                            alarm_schedule.minutes AS minutes, 
                            alarm_schedule.alarmtime AS alarmtime, 
                            snooze_time, 
                            alarm_state, 
                            alarm_id, 
                            alarms.hour AS alarm_hour, 
                            alarms.minutes AS alarm_minute, 
                            alarms.alarmtime AS alarm_mills, 
                            daysofweek, 
                            enabled, 
                            alerttype, 
                            message, 
                            snooze, 
                            alert, 
                            ringName, 
                            volume, 
                            vibrate, 
                            backGround, 
                            deleteAfterUse
                        FROM alarm_schedule 
                        JOIN alarms 
                        ON (alarm_schedule.alarm_id = alarms._id)
                        """.trimIndent()
                    )
                )
                    .ddlUpgraders
            )
            // Holds the table upgraders in the order they were added, followed by the view's
            // upgraders.
            return ddlUpgraders
        }
    /**
     * Called before the DDL upgraders are applied, so the cascade rules on alarm_schedule.alarm_id
     * are enforced during this upgrade.
     */
    override fun beforeUpgrade(context: IUpdaterContext) {
        ClockLogger.debugTagged(tag = TAG, msg = "beforeUpgrade")
        context.execSQL("PRAGMA foreign_keys = ON")
    }
    /**
     * Runs once the schema is in place, so the settings table exists.
     */
    override fun afterUpgrade(context: IUpdaterContext) {
        // Failure is caught and logged but not rethrown, so a failed insert does not abort the
        // upgrade. For example, if a row with _id 0 already exists, the primary key conflict ends
        // up in onFailure.
        runCatching {
            // Only _id is supplied. Every other settings column is declared NOT NULL, so whether
            // this insert succeeds depends on those columns having defaults in the generated
            // table. If they lack them, the insert fails and is only logged.
            context.execSQL("INSERT INTO settings (_id) VALUES (0)")
        }.onSuccess {
            // On success, settings holds its row with _id 0.
            ClockLogger.debugTagged(tag = TAG, msg = "afterUpgrade: insert default setting success")
        }.onFailure { ex ->
            ClockLogger.errorTagged(tag = TAG, msg = "afterUpgrade: insert default setting failed: $ex")
        }
    }
}
