/*
 * Reads and writes alarm schedule rows through the content resolver's schedules URI, and cancels
 * the notifications and snooze service tied to a schedule. Most reads go through getSchedules,
 * which runs querySchedules on a one-shot background executor and waits for its result, while the
 * Direct variants run the same cursor loop on the calling thread. Writers such as addSchedule and
 * removeAlarmSchedules replace or clear all rows of one alarm, then notify observers or unregister
 * each removed schedule with AlarmStateManager. Time helpers turn a schedule's date fields, or a
 * base time plus an offset, into epoch milliseconds.
 */
package alarm.ui;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.oplus.alarmclock.alarmclock.AlarmStateManager;
import com.oplus.alarmclock.alarmclock.fluid.AlarmSnoozeUtils;
import com.oplus.alarmclock.alarmclock.fluid.FluidCardManager;
import com.oplus.alarmclock.timer.TimerSeedlingHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import alarmclock.data.AlarmContract;

import app.log.ClockLogger;
import app.log.VersionUtils2;

import app.util3.GarbAlarmUtils;
import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;

public class ScheduleUtils {
    private static final String TAG = "ScheduleUtils";

    /**
     * Returns true only when no schedule row has alarm_state above 0, so callers fetch the next
     * pending schedule only when none is already past state 0; the sort order limits the query to
     * at most one row, which is enough for an existence check.
     */
    public static boolean canGetNextSchedule(Context context) {
        String selection = "alarm_state>0";
        ClockLogger.infoTagged(TAG, "isCanGetNextSchedule = " + selection);
        return checkNoMatchingSchedule(context, selection, null, "alarm_state desc LIMIT 0,1");
    }

    /**
     * check if there have matching schedule
     * return true when there are not have alarm can set next time
     */
    public static boolean checkNoMatchingSchedule(Context context, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    AlarmContract.SchedulesColumns.schedulesUri,
                    AlarmSchedule.PROJECTION, selection, selectionArgs, sortOrder);
            if (cursor != null && cursor.getCount() > 0) {
                ClockLogger.infoTagged(TAG, "is there have alarm in ring or fir");
                return false;
            } else {
                ClockLogger.infoTagged(TAG, "can get next alarm");
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "isCanGetNextSchedule Exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * Returns null, not an empty list, when the cursor is null or has no rows. With an alarm
     * given, each row is built by fromCursorForAlarm so the schedules carry that alarm's values;
     * otherwise each row is built by fromCursor alone.
     */
    public static List querySchedules(Context context, String selection, String[] selectionArgs, String sortOrder, Alarm2 alarm) {
        List<AlarmSchedule> instances = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    AlarmContract.SchedulesColumns.schedulesUri,
                    AlarmSchedule.PROJECTION, selection, selectionArgs, sortOrder);
            // The list is created only once there are rows, which is why an empty result is
            // reported as null to callers such as getNextSchedule.
            if (cursor != null && cursor.getCount() > 0) {
                instances = new ArrayList<>();
                while (cursor.moveToNext()) {
                    if (alarm == null) {
                        instances.add(AlarmSchedule.fromCursor(cursor));
                    } else {
                        instances.add(AlarmSchedule.fromCursorForAlarm(cursor, alarm));
                    }
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getSchedules Exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return instances;
    }

    @SuppressLint("WrongConstant")
    public static void notifyScheduleChange(ContentResolver cr, Uri uri) {
        // The flag value is passed as is with no platform constant, which is why the lint warning
        // is suppressed on this method.
        cr.notifyChange(uri, null, 32768);
    }

    /**
     * Leaves the alarm with just the new schedule row: every existing row for mAlarmId is deleted
     * before the insert. Observers are notified only when the insert returns a URI, and that URI,
     * or null, is handed back.
     */
    public static Uri addSchedule(Context context, long mAlarmId, AlarmSchedule schedule) {
        // Add the alarmSchedule to the db
        String[] projection = new String[1];
        // The alarm id becomes the single argument bound to the ? placeholder in the delete
        // clause.
        projection[0] = "" + mAlarmId;
        context.getContentResolver().delete(AlarmContract.SchedulesColumns.schedulesUri,
                "alarm_id=?", projection);

        ContentValues schValues = toContentValues(mAlarmId, schedule);
        Uri uri = context.getContentResolver().insert(AlarmContract.SchedulesColumns.schedulesUri,
                schValues);
        if (uri != null) {
            notifyScheduleChange(context.getContentResolver(), uri);
        }
        ClockLogger.debugTagged(TAG, "add AlarmSchedule: Uri: " + uri);
        return uri;
    }

    /**
     * The notification id is 1000 plus the schedule id cast to int, so schedule 5 cancels
     * notification 1005. The snooze service is stopped when seedling support is present on Android
     * 14 or later, or when the fluid card reports milestone, whatever the notification manager
     * returned.
     */
    public static void cancelNotification(Context context, long scheduleId) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        boolean isMilestone = FluidCardManager.INSTANCE.isMilestone();
        if (nm != null) {
            ClockLogger.infoTagged(TAG, "cancelNotification scheduleId:" + scheduleId);
            nm.cancel((int) (1000L + scheduleId));
        }
        if ((VersionUtils2.isAndroid14OrLater() && TimerSeedlingHelper.isSeedlingAvailable())
                || isMilestone) {
            AlarmSnoozeUtils.stopAlarmSnoozeService(context, scheduleId);
        }
    }

    /**
     * Cancels both the 1000-offset id and the raw schedule id; with schedule 5 that is 1005 and 5.
     * The fixed id -1011 is cancelled only when this schedule is the one AlarmStateManager records
     * as currently shown.
     */
    public static void cancelNotificationForAlarm(Context context, long scheduleId, Boolean snoozeNoticeCancel) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        boolean isMilestone = FluidCardManager.INSTANCE.isMilestone();
        if (nm != null) {
            ClockLogger.infoTagged(TAG, "cancelNotification2 scheduleId:" + scheduleId + ",sCurrentNoticesScheduleId:"
                    + AlarmStateManager.currentNoticesScheduleId);
            nm.cancel((int) (1000L + scheduleId));
            nm.cancel((int) (scheduleId));
            if (AlarmStateManager.currentNoticesScheduleId == scheduleId) {
                nm.cancel(-1011);
            }
        }
        // Unlike cancelNotification there is no Android version check here, and the snooze service
        // is stopped only when the caller asks for it through snoozeNoticeCancel.
        if ((TimerSeedlingHelper.isSeedlingAvailable() && snoozeNoticeCancel)
                || (isMilestone && snoozeNoticeCancel)) {
            AlarmSnoozeUtils.stopAlarmSnoozeService(context, scheduleId);
        }
    }

    /**
     * The schedules are read before the rows are deleted, because each one must still be passed to
     * AlarmStateManager.unregisterInstance after its row is gone.
     */
    public static void removeAlarmSchedules(Context context, long alarmId) {
        List<AlarmSchedule> schedules = getSchedulesOfAlarm(context, alarmId);
        Alarm2 alarm2 = AlarmUtils.getAlarmById(context, alarmId);
        // A garb switch of 1 makes GarbAlarmUtils cancel the garb state even if the alarm has no
        // schedules left.
        if (alarm2 != null && alarm2.getGarbSwitch() == 1)  {
            GarbAlarmUtils.cancelGarbAlarmState(context, alarm2);
        }
        if (schedules != null && !schedules.isEmpty()) {
            ScheduleUtils.deleteSchedulesOfAlarm(context, alarmId);
            for (AlarmSchedule aSchedule : schedules) {
                AlarmStateManager.unregisterInstance(context, aSchedule);
            }
        }
    }

    /**
     * Builds the column values for a schedules insert; the row id is not set, so the provider
     * assigns it and the given alarm id is stored instead of any id held by the schedule.
     */
    public static ContentValues toContentValues(long mAlarmId, AlarmSchedule alarmSchedule) {
        ContentValues values = new ContentValues();
        values.put("year", alarmSchedule.getYear());
        values.put("month", alarmSchedule.getMonth());
        values.put("day", alarmSchedule.getDay());
        values.put("hour", alarmSchedule.getHour());
        values.put("minutes", alarmSchedule.getMinutes());
        values.put("alarmtime", alarmSchedule.getAlarmTime());
        values.put("snooze_time", alarmSchedule.getSnoozeTime());
        values.put("alarm_id", mAlarmId);
        values.put("alarm_state", alarmSchedule.getAlarmState());
        return values;
    }

    /**
     * Removes an individual instance from the instance database.
     */
    public static boolean deleteSchedule(Context context, long scheduleId) {
        ClockLogger.infoTagged(TAG, "delete scheduleId = " + scheduleId);
        boolean deleted = false;
        try {
            Uri uri = ContentUris.withAppendedId(AlarmContract.SchedulesColumns.schedulesUri, scheduleId);
            int rowsDeleted = context.getContentResolver().delete(uri, null, null);
            // Only a count of exactly 1 counts as success; 0 rows, for an id that no longer
            // exists, gives false.
            if (rowsDeleted == 1) {
                deleted = true;
            }
        } catch (Exception ex) {
            ClockLogger.infoTagged(TAG, "deleteSchedule Exception: " + ex.getMessage());
        }
        return deleted;
    }

    /**
     * Removes all instances of an alarm from the instance database.
     */
    public static boolean deleteSchedulesOfAlarm(Context context, long alarmId) {
        // The result reports only that the delete call did not throw; it is true even when the
        // alarm had no rows to delete.
        boolean result = false;
        try {
            context.getContentResolver().delete(AlarmContract.SchedulesColumns.schedulesUri, "alarm_id=" + alarmId, null);
            result = true;
        } catch (Exception ex) {
            ClockLogger.errorTagged(TAG, "deleteSchedulesOfAlarm Exception: " + ex.getMessage());
        }
        ClockLogger.infoTagged(TAG, "deleteSchedulesOfAlarm: alarmId: " + alarmId + ", result: " + result);
        return result;
    }

    /**
     * delete schedules of the alarm, exclude the special Schedule of the alarm
     */
    public static boolean deleteOtherSchedulesOfAlarm(Context context, long alarmId, long scheduleId) {
        boolean result = false;
        try {
            // Keeps the row whose _id equals scheduleId and deletes every other row of the alarm;
            // for alarm 3 and schedule 9 the clause is alarm_id=3 AND _id!=9.
            context.getContentResolver().delete(AlarmContract.SchedulesColumns.schedulesUri,
                    "alarm_id=" + alarmId
                            + " AND " + BaseColumns._ID + "!=" + scheduleId, null);
            result = true;
        } catch (Exception ex) {
            ClockLogger.errorTagged(TAG, "deleteSchedulesOfAlarm Exception: " + ex.getMessage());
        }
        ClockLogger.infoTagged(TAG, "deleteSchedulesOfAlarm alarmId = " + alarmId + ", exclude Schedule: " + scheduleId
                + ", result: " + result);
        return result;
    }

    public static long getTriggerTimeMillis(AlarmSchedule schedule) {
        return toTimeMillis(schedule, true);
    }

    /**
     * Starts from the current instant and overwrites year, month, day, hour and minute, so when
     * resetSecond is false the seconds and milliseconds of the moment of the call remain. The
     * month goes straight into Calendar.MONTH, which counts from zero, so the stored month must
     * use the same base.
     */
    public static long toTimeMillis(AlarmSchedule schedule, Boolean resetSecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, schedule.getYear());
        calendar.set(Calendar.MONTH, schedule.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, schedule.getDay());
        calendar.set(Calendar.HOUR_OF_DAY, schedule.getHour());
        calendar.set(Calendar.MINUTE, schedule.getMinutes());
        if (resetSecond) {
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar.getTimeInMillis();
    }

    public static List<AlarmSchedule> getAllSchedules(Context context) {
        return getSchedules(context, null, null, null);
    }

    public static List<AlarmSchedule> getUpcomingSchedules(Context context) {
        final Calendar calendar = Calendar.getInstance();
        // Matches only rows later than the moment of the call whose state is exactly 1, sorted so
        // the soonest comes first.
        String selection = "alarmtime>"
                + calendar.getTimeInMillis()
                + " AND alarm_state=1";
        return getSchedules(context, selection, null, "alarmtime ASC");
    }

    // Similar to above, except you won't get a expired schedules.
    public static AlarmSchedule getEarlySchedule(Context context, long maxExpiry) {
        Cursor cursor = null;
        AlarmSchedule result = null;
        try {
            final Calendar calendar = Calendar.getInstance();

            String selection = "alarmtime>"
                    + calendar.getTimeInMillis()
                    + " AND alarm_state<2";

            if (maxExpiry > 0) {
                selection = selection + " AND alarmtime<" + maxExpiry;
            }

            cursor = context.getContentResolver().query(AlarmContract.SchedulesColumns.schedulesUri,
                    AlarmSchedule.PROJECTION, selection, null, "alarmtime ASC");
            if (cursor != null && cursor.moveToFirst()) {
                result = AlarmSchedule.fromCursor(cursor);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getEarlySchedule Exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Returns the time by which the alarm schedule must be handled.
     * @param time of schedule alarm firing.
     * @return the time to live.
     */
    public static long getMissedTimeToLive(long time) {
        // Adds 840000 ms, which is 14 minutes, to the firing time; a schedule firing at 1,000,000
        // gets 1,840,000.
        long mills = time + 840000L;
        ClockLogger.infoTagged("getMissedTimeToLive", "mills = " + mills);
        return mills;
    }

    /**
     * Unlike getEarlySchedule, no time bound is applied, so a schedule whose alarmtime has already
     * passed can be returned as long as its state is below 2.
     */
    public static AlarmSchedule getNextSchedule(Context context) {
        String selection = "alarm_state<2";
        final List<AlarmSchedule> schedules = getSchedules(context, selection, null,
                "alarmtime ASC LIMIT 1");
        if (schedules != null && !schedules.isEmpty()) {
            return schedules.get(0);
        }
        return null;
    }

    /**
     * Returns null without querying when canGetNextSchedule finds a row already above state 0;
     * otherwise a list of at most one state-0 schedule with the earliest alarmtime, or null when
     * there is none.
     */
    public static List<AlarmSchedule> getNextSchedules(Context context) {
        String selection = "alarm_state=0";
        boolean isCanGetNextSchedule = ScheduleUtils.canGetNextSchedule(context);
        if (isCanGetNextSchedule){
            ClockLogger.infoTagged(TAG, "getNextSchedules isCanGetNextSchedule : " + true);
            return getSchedules(context, selection, null, "alarmtime asc LIMIT 0,1");
        }else {
            ClockLogger.infoTagged(TAG, "getNextSchedules isCanGetNextSchedule : " + false);
            return null;
        }
    }

    /**
     * Get the next soon rings schedules exclude the special alarm's schedules
     */
    public static List<AlarmSchedule> getNextSchedulesExcluding(Context context, long alarmId) {
        String selection = "alarm_state=0";
        boolean isCanGetNextSchedule = ScheduleUtils.canGetNextSchedule(context);
        if (isCanGetNextSchedule) {
            ClockLogger.infoTagged(TAG, "getNextSchedules isCanGetNextSchedule : " + true);
            // A negative alarmId means nothing is excluded, so the query is the same as in
            // getNextSchedules.
            if (alarmId >= 0) {
                selection = selection + " AND alarm_id!=" + alarmId;
            }
            return getSchedules(context, selection, null, "alarmtime asc LIMIT 0,1");
        } else {
            ClockLogger.infoTagged(TAG, "getNextSchedules isCanGetNextSchedule : " + false);
            return null;
        }
    }

    public static AlarmSchedule getScheduleById(Context context, long scheduleId) {
        final List<AlarmSchedule> schedules = getSchedules(context,
                "_id=" + scheduleId, null, null);
        if (schedules != null && !schedules.isEmpty()) {
            return schedules.get(0);
        }
        return null;
    }

    /**
     * @param context application context.
     * @param selection A filter declaring which schedules to return, formatted as an
     *      SQL WHERE clause (excluding the WHERE itself). Passing null will
     *      return all schedules.
     * @param selectionArgs You may include ?s in where clause, they
     *      will be replaced by the values in selectionArgs.
     * @param sortOrder How to order the alarms, formatted as an SQL ORDER BY
     *      clause (excluding the ORDER BY itself). Passing null will use the
     *      default sort order, which may be unordered.
     * @return a list of alarms which match the where clause.
     */
    public static List<AlarmSchedule> getSchedules(Context context, String selection, String[] selectionArgs, String sortOrder) {
        // Results come back through the background executor; the list is null when nothing matches
        // and empty only when the task failed or the wait was interrupted.
        return querySchedulesAsync(context, selection, selectionArgs, sortOrder, null);
    }

    public static List<AlarmSchedule> getSchedulesOfAlarm(Context context, long alarmId) {
        String querySelection = "alarm_id=" + alarmId;
        return getSchedules(context, querySelection, null, null);
    }

    /**
     * Passing the alarm makes each schedule come from fromCursorForAlarm; alarm2 must be non-null,
     * since its id is read to build the clause.
     */
    public static List<AlarmSchedule> getSchedulesOfAlarmAsync(Context context, Alarm2 alarm2) {
        String querySelection = "alarm_id=" + alarm2.getAlarmId();
        return querySchedulesAsync(context, querySelection, null, null, alarm2);
    }

    /**
     * Same query as getSchedulesOfAlarmAsync but without the executor hop, so it blocks the
     * calling thread on the provider.
     */
    public static List<AlarmSchedule> getSchedulesOfAlarmDirect(Context context, Alarm2 alarm2) {
        String querySelection = "alarm_id=" + alarm2.getAlarmId();
        return querySchedulesDirect(context, querySelection, null, null, alarm2);
    }

    /**
     * @param context application context.
     * @param selection A filter declaring which schedules to return, formatted as an
     *      SQL WHERE clause (excluding the WHERE itself). Passing null will
     *      return all schedules.
     * @param selectionArgs You may include ?s in where clause, they
     *      will be replaced by the values in selectionArgs.
     * @param sortOrder How to order the alarms, formatted as an SQL ORDER BY
     *      clause (excluding the ORDER BY itself). Passing null will use the
     *      default sort order, which may be unordered.
     * @param alarm  of alarm to set copy the same values
     * @return a list of alarms which match the where clause.
     */
    public static List<AlarmSchedule> querySchedulesAsync(Context context, String selection, String[] selectionArgs, String sortOrder, Alarm2 alarm) {
        // Each call creates a new single-thread executor that is shut down after use; the caller
        // blocks on get() anyway, so the query runs off the calling thread but not asynchronously
        // from the caller's view.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Wrapping querySchedules in a FutureTask lets get() rethrow a failure as
        // ExecutionException; since querySchedules already catches query errors, those surface as
        // a null list instead.
        FutureTask<List<AlarmSchedule>> queryTask = new FutureTask<>(() -> querySchedules(context, selection, selectionArgs, sortOrder, alarm));
        executor.submit(queryTask);
        try {
            return queryTask.get();
        } catch (ExecutionException | InterruptedException exception) {
            ClockLogger.errorTagged(TAG, "task Exception: " + exception.getMessage());
            // On failure or interruption the caller gets an empty list rather than null, unlike a
            // query that simply finds no rows.
            return new ArrayList<>();
        } finally {
            // Shutdown in finally releases the executor's thread on every path, including the
            // early return from get().
            executor.shutdown();
        }
    }

    /**
     * Keeps the same rules as querySchedules: null for no rows, and fromCursorForAlarm when an
     * alarm is given.
     */
    public static List<AlarmSchedule> querySchedulesDirect(Context context, String selection, String[] selectionArgs, String sortOrder, Alarm2 alarm) {
        List<AlarmSchedule> instances = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    AlarmContract.SchedulesColumns.schedulesUri,
                    AlarmSchedule.PROJECTION, selection, selectionArgs, sortOrder);
            if (cursor != null && cursor.getCount() > 0) {
                instances = new ArrayList<>();
                while (cursor.moveToNext()) {
                    if (alarm == null) {
                        instances.add(AlarmSchedule.fromCursor(cursor));
                    } else {
                        instances.add(AlarmSchedule.fromCursorForAlarm(cursor, alarm));
                    }
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "getSchedules Exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return instances;
    }

    public static long getTimeoutInMillis(long mills, long alarmDuration) {
        ClockLogger.infoTagged("getTimeoutInMills", "alarmMills = " + mills + "  mAlarmDuration : " + alarmDuration);
        // alarmDuration is in minutes; a start of 1,000,000 with a duration of 5 gives 1,000,000 +
        // 300,000 = 1,300,000.
        return mills + alarmDuration * 60 * 1000;
    }
}
