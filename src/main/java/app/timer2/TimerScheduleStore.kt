/*
 * Reads and writes timer schedule rows through the content resolver at
 * AlarmContract.timerScheduleUri. Each TimerSchedule becomes a row through toContentValues and
 * comes back through fromCursor, and both use the column names listed in columns. Insert, update
 * and the id-based delete can also queue an asynchronous change to TimerAppSearchManager, so the
 * search index follows the table without the caller waiting for it. Each resolver-backed method
 * catches any Throwable, logs it, and returns false, null or an empty list instead of throwing.
 */
package app.timer2

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import alarmclock.data.AlarmContract
import app.log.ClockLogger
import app.resources.StringIds
import clock.appsearch.TimerAppSearchManager

object TimerScheduleStore {

    private const val TAG = "TimerSchedule"

    @JvmStatic
    fun deleteAllTimerSchedules(context: Context): Boolean {
        return try {
            val affectedRows: Int = context.contentResolver.delete(
                AlarmContract.timerScheduleUri, null, null
            )

            ClockLogger.debugTagged(TAG, "deleteAllTimerSchedules affected rows: $affectedRows")
            // Any non-negative count counts as success, including zero when the table is already
            // empty; this path never touches the search index.
            affectedRows >= 0
        } catch (e: Throwable) {
            ClockLogger.errorTagged(
                TAG, "Error deleting all TimerSchedules ${e.message}"
            )
            false
        }
    }

    @JvmStatic
    fun deleteTimerSchedules(
        context: Context,
        timerScheduleIds: ArrayList<Long>,
        isAlert: Boolean = true
    ): Boolean {
        return try {
            // An empty list returns true before any query, so the IN clause below is never built
            // with zero placeholders.
            if (timerScheduleIds.isEmpty()) return true // Nothing to delete

            // One placeholder per id keeps the ids out of the SQL text; for ids [3, 7] the
            // selection is "_id IN (?,?)" with args ["3", "7"].
            val selection =
                "_id IN (${
                    timerScheduleIds.joinToString(",") { "?" }
                })"
            val selectionArgs = timerScheduleIds.map { it -> it.toString() }.toTypedArray()

            // The result is true only when every listed id removed a row; a missing id, or an id
            // repeated in the list, leaves affectedRows below the list size and yields false.
            val affectedRows: Int = context.contentResolver.delete(
                AlarmContract.timerScheduleUri, selection, selectionArgs
            )

            ClockLogger.debugTagged(TAG, "deleteTimerSchedule is success :$affectedRows")
            // The search-index delete is queued without looking at the row count, so it runs even
            // when some ids matched no row.
            if (isAlert) {
                TimerAppSearchManager.deleteTimerAsync(context,
                    ArrayList(timerScheduleIds.map { it.toString() }),
                    null
                )
            }
            (affectedRows == timerScheduleIds.size)
        } catch (e: Throwable) {
            ClockLogger.errorTagged(
                TAG, "Error delete TimerSchedule: $timerScheduleIds ${e.message}"
            )
            false
        }
    }

    @JvmStatic
    fun getTimerScheduleById(context: Context?, id: String): TimerSchedule? {
        // A null context, no matching row and any failure all yield null, so callers cannot tell
        // these cases apart.
        if (context == null) return null
        try {
            val cursor: Cursor? = context.contentResolver.query(
                AlarmContract.timerScheduleUri,
                columns,
                "_id=?",
                arrayOf(id),
                null
            )
            // use closes the cursor even when the return inside the block leaves the method early.
            cursor?.use { c ->
                if (c.moveToFirst()) {
                    return fromCursor(c)
                }
            }
        } catch (e: Throwable) {
            ClockLogger.errorTagged(
                TAG, "getTimerScheduleById Exception: ${e.message}"
            )
        }
        return null
    }

    @JvmStatic
    fun getAllTimerSchedules(context: Context?): ArrayList<TimerSchedule> {
        val schedules = ArrayList<TimerSchedule>()
        if (context == null) return schedules

        try {
            // Rows come back in ascending first_start_time order, earliest value first.
            val sortOrder = "first_start_time ASC"

            val cursor: Cursor? = context.contentResolver.query(
                AlarmContract.timerScheduleUri,
                columns,
                null,   // No selection
                null,   // No selection args
                sortOrder
            )

            cursor?.use { c ->
                if (c.moveToFirst()) {
                    do {
                        schedules.add(fromCursor(c))
                    } while (c.moveToNext())
                }
            }
        } catch (e: Throwable) {
            ClockLogger.errorTagged(
                TAG, "getSchedules Exception: ${e.message}"
            )
            // A failure partway through reading discards the rows already collected and returns a
            // fresh empty list.
            return ArrayList()
        }
        return schedules
    }

    @JvmStatic
    fun insertTimerSchedule(context: Context, timerSchedule: TimerSchedule): Boolean {
        try {
            val values: ContentValues = toContentValues(context, timerSchedule)

            val uri: Uri? = context.contentResolver.insert(
                AlarmContract.timerScheduleUri, values
            )

            if (uri != null) {
                // The new row id is parsed from the returned uri and written into the caller's
                // TimerSchedule before the search entry is built, so that entry is built from a
                // schedule that already carries its id.
                val newId = ContentUris.parseId(uri)
                timerSchedule.scheduleId = newId
                ClockLogger.debugTagged(
                    TAG, "timerSchedule inserted successfully with ID: ${timerSchedule.scheduleId}"
                )
                TimerAppSearchManager.addTimerAsync(
                    context,
                    TimerAppSearchManager.buildAppSearchTimer(
                        context, timerSchedule
                    ),
                    null,
                )
                return true
            } else {
                // A null uri means no row was inserted, and no search entry is queued.
                return false
            }
        } catch (e: Throwable) {
            ClockLogger.errorWithThrowable(
                TAG, "Error inserting TimerSchedule", e
            )
        }
        return false
    }

    fun toContentValues(context: Context, timerSchedule: TimerSchedule): ContentValues {
        // A null description is stored as the localized default timer title, so this column always
        // gets text.
        val description: String =
            if (timerSchedule.description == null) context.getString(StringIds.timer_title) else timerSchedule.description!!
        return ContentValues().apply {
            put("description", description)
            put("duration", timerSchedule.duration)
            // State is stored as its enum ordinal, which fromCursor maps back through
            // TimerState.entries, so reordering TimerState would change the meaning of stored
            // rows.
            put("state", timerSchedule.state.ordinal)
            put(
                "first_start_time",
                timerSchedule.firstStartTime
            )
            put("start_time", timerSchedule.startTime)
            // remain_time is filled from getRemainingTime() at the moment of this call.
            put("remain_time", timerSchedule.getRemainingTime())
            put(
                "pause_remain_time",
                timerSchedule.pauseRemainTime
            )
            put("alert_time", timerSchedule.alertTime)
            put("ring", timerSchedule.ring)
            put("ringName", timerSchedule.ringName)
            // These keys must match the names in columns and in fromCursor; _id is left out, so an
            // update never changes the row id.
            put("timer_flag", timerSchedule.flag)
        }
    }

    fun fromCursor(cursor: Cursor): TimerSchedule {
        val id =
            cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
        val description: String? =
            cursor.getString(cursor.getColumnIndexOrThrow("description"))
        val duration: Long =
            cursor.getLong(cursor.getColumnIndexOrThrow("duration"))
        val state: TimerState =
            TimerState.entries[cursor.getInt(cursor.getColumnIndexOrThrow("state"))]
        val firstStartTime: Long =
            cursor.getLong(cursor.getColumnIndexOrThrow("first_start_time"))
        val startTime: Long =
            cursor.getLong(cursor.getColumnIndexOrThrow("start_time"))
        val remainingTime: Long =
            cursor.getLong(cursor.getColumnIndexOrThrow("remain_time"))
        val pauseRemainTime: Long =
            cursor.getLong(cursor.getColumnIndexOrThrow("pause_remain_time"))
        val alertTime: Long =
            cursor.getLong(cursor.getColumnIndexOrThrow("alert_time"))
        val ring: String? =
            cursor.getString(cursor.getColumnIndexOrThrow("ring"))
        val ringName: String? =
            cursor.getString(cursor.getColumnIndexOrThrow("ringName"))
        val flag: Int =
            cursor.getInt(cursor.getColumnIndexOrThrow("timer_flag"))
        // The arguments are positional and must stay in the order of the TimerSchedule
        // constructor.
        return TimerSchedule(
            id,
            description,
            duration,
            state,
            firstStartTime,
            startTime,
            remainingTime,
            pauseRemainTime,
            alertTime,
            ring,
            ringName,
            flag
        )
    }

    fun updateTimerSchedule(
        context: Context, timerSchedule: TimerSchedule, isAlert: Boolean
    ): Boolean {
        try {
            val values: ContentValues = toContentValues(context, timerSchedule)

            val selection = "_id=?"
            // The row is matched by scheduleId, so a schedule whose id matches no row updates
            // nothing and the method returns false.
            val selectionArgs = arrayOf(timerSchedule.scheduleId.toString())

            val count: Int = context.contentResolver.update(
                AlarmContract.timerScheduleUri, values, selection, selectionArgs
            )

            // With isAlert true the search entry is removed; otherwise it is re-added from the
            // current schedule. Either call is queued whatever the update count was.
            if (isAlert) {
                TimerAppSearchManager.deleteTimerAsync(
                    context,
                    arrayListOf(timerSchedule.scheduleId.toString()),
                    null
                )
            } else {
                TimerAppSearchManager.addTimerAsync(
                    context,
                    TimerAppSearchManager.buildAppSearchTimer(
                        context, timerSchedule
                    ),
                    null,
                )
            }
            return count == 1
        } catch (e: Throwable) {
            ClockLogger.errorTagged(
                TAG, "Error update TimerSchedule ${e.message}"
            )
            return false
        }
    }

    /**
     * This projection is shared by both queries; fromCursor reads columns by name, so their order
     * here does not matter, but every name it reads must be listed.
     */
    @JvmField
    val columns = arrayOf(
        "_id",
        "description",
        "duration",
        "state",
        "first_start_time",
        "start_time",
        "remain_time",
        "pause_remain_time",
        "alert_time",
        "ring",
        "ringName",
        "timer_flag",
    )
}
