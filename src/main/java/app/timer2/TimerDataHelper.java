/*
 * Reads and writes rows of the timers table through the content resolver at
 * AlarmContract.timersUri. queryTimerEntities builds display entities, turning numeric
 * descriptions into resource titles and scaling durations by 1000. queryTimers runs
 * loadTimersFromDb on a worker thread and blocks for its result, with cursorToTimer turning each
 * row into a TimerData. saveSelectedStates writes each timer's selected value back in one batch,
 * and saveSelectedStatesAsync runs it in the background after checking its input. Query failures
 * are logged and yield the rows read so far or an empty list instead of an exception.
 */
package app.timer2;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.coloros.refusedesktop.model.TimerListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import app.resources.ArrayResIds;
import app.resources.StringIds;

import alarmclock.data.AlarmContract;

import app.log.ClockLogger;

public class TimerDataHelper {
    private static final String TAG = "TimerDataHelper";

    /**
     * Returns the queryTimers result, replacing null with a fresh empty list so callers can
     * iterate without a null check.
     */
    public static ArrayList<TimerData> getTimersOrEmpty(Context context) {
        ArrayList<TimerData> timerList = queryTimers(context);
        if (timerList == null) {
            return new ArrayList<>();
        }
        return timerList;
    }

    /**
     * get timer data from db
     */
    @SuppressLint("Range")
    public static List<TimerListEntity> queryTimerEntities(Context context) {
        List<TimerListEntity> timerList = new ArrayList<>();
        // A null context yields an empty list without touching resources or the provider.
        if (context == null) {
            return timerList;
        }
        Cursor cursor = null;
        // Resources are read before the query because each row may need the default title or an
        // entry from the default description array.
        final String defaultTimerTitle = context.getResources().getString(StringIds.timer_title);
        final String[] defaultTimerTitleArray = context.getResources()
                .getStringArray(ArrayResIds.default_timer_description);
        try {
            // A null projection and selection return every column of every row.
            cursor = context.getContentResolver().query(
                    AlarmContract.timersUri,
                    null,
                    null,
                    null,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(cursor.getColumnIndex("description"));
                    // The stored duration is multiplied by 1000 as a long, e.g. 90 becomes 90000;
                    // loadTimersFromDb keeps the raw value.
                    long duration = cursor.getLong(cursor.getColumnIndex("duration")) * 1000L;
                    int dataId = cursor.getInt(cursor.getColumnIndex("_id"));
                    String ring = cursor.getString(cursor.getColumnIndex("ring"));
                    String ringName = cursor.getString(cursor.getColumnIndex("ringName"));
                    // A numeric description selects a default description by index: "1" becomes
                    // defaultTimerTitleArray[1], while "-1" or a number past the array's end stays
                    // as the digits. Text that is not a number, including null, throws
                    // NumberFormatException, which is only logged and keeps the name.
                    try {
                        int number = Integer.parseInt(name);
                        if (number >= 0 && number < defaultTimerTitleArray.length) {
                            name = defaultTimerTitleArray[number];
                        }
                    } catch (NumberFormatException e) {
                        ClockLogger.debugTagged(TAG, "name: " + name);
                    }
                    // Null ring values become empty strings so the entity never holds null for
                    // ring or ringName.
                    if (ring == null) {
                        ring = "";
                    }
                    if (ringName == null) {
                        ringName = "";
                    }

                    // A null or empty name, such as a row with no description, falls back to the
                    // default timer title.
                    if (TextUtils.isEmpty(name)) {
                        name = defaultTimerTitle;
                    }

                    timerList.add(new TimerListEntity(name, duration, dataId, ring, ringName));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any failure stops the loop, and the entities already built are returned.
            ClockLogger.errorTagged(TAG, "getTimerList e:" + e.getMessage());
        } finally {
            // Closing in finally releases the cursor on both success and failure.
            if (cursor != null) {
                cursor.close();
            }
        }
        return timerList;
    }

    @SuppressLint("Range")
    public static ArrayList<TimerData> queryTimers(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }
        // The query runs on a new single-thread executor while this thread waits in task.get(), so
        // the call still blocks its caller until all rows are loaded.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        FutureTask<ArrayList<TimerData>> task = new FutureTask<>(() -> loadTimersFromDb(context));
        executor.submit(task);
        try {
            return task.get();
        } catch (ExecutionException | InterruptedException e1) {
            // Interruption or a failure inside the task falls through to the empty list below.
            ClockLogger.errorTagged(TAG, "task Exception: " + e1.getMessage());
        } finally {
            // Shutting down lets the executor's thread end after its single task.
            executor.shutdown();
        }
        return new ArrayList<>();
    }

    /**
     * Needs a non-null context; the raw list holds one TimerData per row, built by cursorToTimer,
     * in cursor order.
     */
    public static ArrayList loadTimersFromDb(Context context) {
        Cursor cursor = null;
        ArrayList timerList = new ArrayList<>();
        try {
            cursor = context.getContentResolver().query(
                    AlarmContract.timersUri,
                    null,
                    null,
                    null,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TimerData timer = cursorToTimer(cursor);
                    timerList.add(timer);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure, the timers read before it are still returned.
            ClockLogger.errorTagged(TAG, "getSchedules Exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return timerList;
    }

    /**
     * Update Selected Column in DB.
     */
    public static void saveSelectedStates(Context context,
                                          ArrayList<TimerData> timerList) {
        // context and timerList must not be null here; only saveSelectedStatesAsync checks them.
        // An empty list gives an empty batch.
        ContentResolver contentResolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        int size = timerList.size();
        for (int i = 0; i < size; i++) {
            TimerData timer = timerList.get(i);
            ContentValues values = new ContentValues();
            values.put("selected", timer.getSelected());
            // Each update targets one row by its _id, e.g. id 7 gives the selection "_id=7", and
            // changes only the selected column.
            String where = "_id=" + timer.getId();
            operations.add(ContentProviderOperation
                    .newUpdate(AlarmContract.timersUri)
                    .withSelection(where, null)
                    .withValues(values).build());
        }

        try {
            // All updates go to the provider in one applyBatch call; any failure is logged and not
            // rethrown.
            contentResolver.applyBatch("com.coloros.alarmclock.alarmclock",
                    operations);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "saveTimerSelectedStateInDB e : " + e.getMessage());
        }
    }

    /**
     * Change cursor to Timer object.
     * @param cursor Cursor object from database.
     */
    @SuppressLint("Range")
    public static TimerData cursorToTimer(Cursor cursor) {
        // Reads the row at the cursor's current position, which the caller must set; checked, note
        // and index keep their defaults, and duration is not scaled.
        TimerData timer = new TimerData();
        timer.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        timer.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
        timer.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        timer.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
        timer.setSelected(cursor.getInt(cursor.getColumnIndex("selected")));
        timer.setRing(cursor.getString(cursor.getColumnIndex("ring")));
        timer.setRingName(cursor.getString(cursor.getColumnIndex("ringName")));
        return timer;
    }

    /**
     * start a async task to save selected states
     * @param context context
     * @param timerList timerList to save
     */
    public static void saveSelectedStatesAsync(Context context,
                                                       ArrayList<TimerData> timerList){
        // Null or empty input is logged and ignored, so no executor is created.
        if (context == null || timerList == null || timerList.isEmpty()) {
            ClockLogger.errorTagged(TAG, "saveTimerSelectedStateInDB context or timerList null..");
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Returns at once; the list is read later on the worker thread, so changes made to it
        // after this call may reach the database.
        executor.submit(() -> saveSelectedStates(context, timerList));

    }
}
