/*
 * Serves the clock's SQLite tables through a content provider: a UriMatcher maps each incoming URI
 * to a table, and query, insert, update and delete run against the alarm database or, for the
 * new_cities URI, the separate city database. onCreate must run first, since it may migrate both
 * database files and then opens the helpers the other methods use. After a write the request URI
 * is notified unless the caller opted out through the query parameter built by buildUnNotifyUri.
 * Schedule writes and single-alarm updates also notify a shared schedule-change URI. applyBatch
 * runs its operations inside one transaction and parks notifications in a thread-local list, which
 * is deduplicated and sent only when the transaction commits.
 */
package com.oplus.alarmclock.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.heytap.addon.os.WaveformEffect;
import com.oplus.alarmclock.AlarmClockApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.util3.AlarmRingUtils;
import app.util3.AlarmSettings;
import app.util3.CyroTiaUtil;
import utils.DeviceUtils;

import app.compat.ContextCompat2;
import app.compat.IntentCompat;

import app.log.VersionUtils2;
import app.log.ClockLogger;

import alarm.ui.AlarmBroadcaster;

import app.iot.PlatformUtils;

import alarmclock.data.AlarmDatabaseHelper;
import alarmclock.data.CityDatabaseHelper;
import alarmclock.data.AlarmContract;

import dao.AlarmRingDao;

/**
 * Content provider for the clock's alarms, schedules, timers, cities and settings tables.
 */
public class ClockProvider extends ContentProvider {

    /**
     * Value of PARAM_NOTIFY that turns notifications off; shouldDoNotify treats any other
     * non-empty value, or no value at all, as a request to notify.
     */
    private static final String UNNOTIFY = "UNNOTIFY";

    /**
     * Query parameter key read by shouldDoNotify on every request, so a URI can opt out of change
     * notifications without changing its path or its match code.
     */
    private static final String PARAM_NOTIFY = "PARAM_NOTIFY";

    /**
     * Volume stored by fixAlarmInsertValues when an inserted alarm row has no volume column.
     */
    private static final int DEFAULT_VOLUME = 5;

    private static final String TAG = "ClockProvider";
    /**
     * Joins an id filter to a caller's where clause; delete closes the parenthesis with the ')' it
     * appends, so a caller clause containing OR stays grouped under the id test.
     */
    private static final String AND_STRING = " AND (";

    /**
     * Delay in milliseconds before update sends the alarm-updated broadcast for a single alarm id.
     */
    private static final long IOT_MSG_DELAY = 1000;

    // URI matcher
    private static final UriMatcher sURLMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    // URI matcher constants
    private static final int ALARMS = 1;
    /**
     * Match codes returned by sURLMatcher.match; the _ID variants carry a row id as the last path
     * segment, which each handler reads with getLastPathSegment.
     */
    private static final int ALARMS_ID = 2;
    private static final int SCHEDULES = 3;
    private static final int SCHEDULES_ID = 4;
    private static final int CITIES = 5;
    private static final int CITIES_ID = 6;
    private static final int NEW_CITIES = 7;
    private static final int TIMERS = 8;
    private static final int ALARM_REPEAT = 9;
    private static final int ALARM_REPEAT_ID = 10;
    private static final int ALARM_HOLIDAY = 11;
    private static final int ALARM_HOLIDAY_ID = 12;
    private static final int ALARM_RING = 13;
    private static final int SETTINGS = 14;
    private static final int ALARMS_TEMP = 15;
    private static final int SCHEDULES_TEMP = 16;
    private static final int ALARM_REPEAT_TEMP = 17;
    private static final int SETTINGS_TEMP = 18;
    private static final int TIMERS_TEMP = 19;
    private static final int MAJOR_HOLIDAYS = 20;
    private static final int TIMER_SCHEDULE = 21;
    /**
     * Per-thread list of URIs awaiting notification; it is set only while applyBatch runs, so
     * notifyBothProvider defers notifications inside a batch and sends them at once outside one.
     */
    private static final ThreadLocal<ArrayList<Uri>> PENDING_NOTIFY_URIS = new ThreadLocal<>();

    static {
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "alarm", ALARMS);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "alarm/#", ALARMS_ID);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "schedules", SCHEDULES);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "schedules/#", SCHEDULES_ID);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "cities", CITIES);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "cities/*", CITIES_ID);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "new_cities", NEW_CITIES);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "timers", TIMERS);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "alarms_repeat", ALARM_REPEAT);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "alarms_repeat/#", ALARM_REPEAT_ID);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "alarm_holiday", ALARM_HOLIDAY);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "alarm_holiday/#", ALARM_HOLIDAY_ID);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "alarm_ring", ALARM_RING);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "settings", SETTINGS);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "alarms_temp", ALARMS_TEMP);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "alarm_schedule_temp", SCHEDULES_TEMP);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "alarm_repeat_temp", ALARM_REPEAT_TEMP);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "settings_temp", SETTINGS_TEMP);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "timers_temp", TIMERS_TEMP);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "major_holidays", MAJOR_HOLIDAYS);
        sURLMatcher.addURI("com.coloros.alarmclock.alarmclock", "timer_schedule", TIMER_SCHEDULE);
    }

    // Context
    private Context mContext;

    // Handler
    private Handler mHandler = null;

    // DB context
    private SQLiteDatabase mDatabase;
    /**
     * Opened in onCreate; every CRUD method calls getWritableDatabase or getReadableDatabase on
     * it, so none of them may run before onCreate.
     */
    private AlarmDatabaseHelper mOpenHelper;
    /**
     * Built from the already-open alarm database handle, and used only for the new_cities URI.
     */
    private CityDatabaseHelper mCityDatabaseHelper;

    /**
     * @param uri [URI&, 返回附加了不通知参数的 uri, 对其的数据请求不会发通知.]
     * */
    public static Uri buildUnNotifyUri(Uri uri) {
        if (null == uri) {
            return null;
        }
        return uri.buildUpon().appendQueryParameter(PARAM_NOTIFY, UNNOTIFY).build();
    }

    /**
     * Copies the values without the id and fills absent alarm columns with defaults.
     *
     * @param contentValues values to insert
     * @return the completed copy, or null if the values are null
     */
    private static ContentValues fixAlarmInsertValues(ContentValues contentValues) {
        if (null == contentValues) {
            return null;
        }
        // Works on a copy, so the caller's ContentValues keep all their keys, including _id.
        ContentValues values = new ContentValues(contentValues);
        // Remove id.
        values.remove("_id");
        // Place default values if value is absent.
        if (!values.containsKey("hour")) {
            values.put("hour", 0);
        }

        if (!values.containsKey("minutes")) {
            values.put("minutes", 0);
        }

        if (!values.containsKey("daysofweek")) {
            values.put("daysofweek", 0);
        }

        if (!values.containsKey("alarmtime")) {
            values.put("alarmtime", 0);
        }

        if (!values.containsKey("enabled")) {
            values.put("enabled", 0);
        }

        // alerttype is derived only when the caller left it out; a caller-supplied alerttype is
        // kept even if it disagrees with vibrate.
        if (!values.containsKey("alerttype")) {
            if (!values.containsKey("vibrate")) {
                // With neither an alert type nor a vibrate value, the row defaults to ringing with
                // vibration, type 2.
                values.put("alerttype", 2);
                values.put("vibrate",
                        WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE);
            } else {
                Integer vibrate = values.getAsInteger("vibrate");
                // Any vibrate value other than EFFECT_RINGTONE_NOVIBRATE maps to type 2; that
                // constant, or a vibrate key holding null or a non-numeric value, maps to type 0.
                if (null != vibrate &&
                        vibrate != WaveformEffect.EFFECT_RINGTONE_NOVIBRATE) {
                    values.put("alerttype", 2);
                } else {
                    values.put("alerttype", 0);
                }
            }
        }

        // Reached when alerttype was supplied but vibrate was not; the earlier branch has already
        // filled vibrate in the case where both were absent.
        if (!values.containsKey("vibrate")) {
            values.put("vibrate",
                    WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE);
        }

        if (!values.containsKey("message")) {
            values.put("message", "");
        }

        // ringAbsolutePath is recomputed from alert on both branches, overwriting any value the
        // caller passed.
        if (!values.containsKey("alert")) {
            values.put("alert", "");
            values.put("ringAbsolutePath", "");
        } else {
            Uri uri = null;
            if (values.containsKey("alert")) {
                Object obj = values.get("alert");
                try {
                    // A null alert value makes toString throw; the catch logs it and leaves uri
                    // null, and that null is then passed on to the path lookup.
                    uri = Uri.parse(obj.toString());
                } catch (Exception e) {
                    ClockLogger.errorTagged(TAG, "fixAlarmInsertValues parse uri error:" + e.getMessage());
                }
            }
            String absolutePath = AlarmRingUtils
                    .getPathForMediaUri(AlarmClockApplication.getInstance(), uri);
            values.put("ringAbsolutePath", absolutePath);
        }

        if (!values.containsKey("ringName")) {
            values.put("ringName", "");
        }

        if (!values.containsKey("snooze")) {
            values.put("snooze", 1);
        }

        if (!values.containsKey("volume")) {
            values.put("volume", DEFAULT_VOLUME);
        }

        if (!values.containsKey("backGround")) {
            values.put("backGround", "");
        }

        if (!values.containsKey("deleteAfterUse")) {
            values.put("deleteAfterUse", 0);
        }

        return values;
    }

    /**
     * Runs all operations in one transaction on mDatabase, and each operation receives the earlier
     * results so back-references resolve. Notifications raised meanwhile are collected rather than
     * sent, and flushPendingNotifications in the finally block sends them only if the commit went
     * through.
     */
    @Override
    @NonNull
    public ContentProviderResult [] applyBatch(@NonNull final ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // An empty list, or a provider whose database never opened, returns an empty result array
        // without starting a transaction or installing the pending list.
        if (operations.isEmpty() || null == mDatabase) {
            return new ContentProviderResult[0];
        }

        // Installing the list before any operation runs makes notifyBothProvider queue every URI
        // that the operations touch on this thread.
        PENDING_NOTIFY_URIS.set(new ArrayList<Uri>());
        boolean didApply = false;

        try {
            mDatabase.beginTransaction();
            final int operationCount = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[operationCount];

            for (int i = 0; i < operationCount; i++) {
                // apply dispatches back into this provider's insert, update or delete; an
                // exception here skips setTransactionSuccessful, so endTransaction rolls back and
                // didApply stays false.
                results[i] = operations.get(i).apply(this, results, i);
            }

            mDatabase.setTransactionSuccessful();
            didApply = true;
            return results;

        } finally {
            // endTransaction can fail even after a successful loop, so its error is kept in order
            // to withhold the results.
            Exception endError = null;
            try {
                mDatabase.endTransaction();
            } catch (Exception e) {
                ClockLogger.errorTagged(TAG, "endTransaction error e= " + e);
                endError = e;
            }

            // Notifications go out only when every operation succeeded and the commit finished;
            // otherwise the queued URIs are dropped, and the thread's list is cleared in either
            // case.
            flushPendingNotifications(didApply && endError == null);
            // When an operation failed, its own exception keeps propagating and an endTransaction
            // error is only logged; when only the commit failed, this throw replaces the pending
            // return and the caller gets no results.
            if (didApply && endError != null) {
                throw new OperationApplicationException("endTransaction failed", endError);
            }
        }
    }

    /**
     * Deletes from the matched table and returns the row count; id URIs narrow the caller's where
     * clause, and a notification follows unless the URI opted out.
     */
    @Override
    public int delete(@NonNull Uri uri, String where, String[] whereArgs) {
        ClockLogger.debugTagged(TAG, "delete uri: " + uri + ", where: " + where);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        String table = null;
        boolean notifyChaned = false;
        int count = 0;

        switch (sURLMatcher.match(uri)) {

            case ALARMS:
                count = db.delete("alarms", where, whereArgs);
                break;

            case ALARMS_ID:
                // For alarm/5 with where enabled=1 the clause becomes _id=5 AND (enabled=1); with
                // an empty where it is just _id=5, and whereArgs still bind to any ? in the
                // caller's part.
                String alarmId = uri.getLastPathSegment();
                where = TextUtils.isEmpty(where) ? ("_id="
                        + alarmId) : ("_id=" + alarmId
                        + AND_STRING + where + ')');
                count = db.delete("alarms", where, whereArgs);
                break;

            case SCHEDULES:
                count = db.delete("alarm_schedule", where, whereArgs);
                // Schedule deletes also call notifyScheduleChanged after the per-URI notification.
                notifyChaned = true;
                break;

            case SCHEDULES_ID:
                String scheduleId = uri.getLastPathSegment();
                where = TextUtils.isEmpty(where) ? ("_id="
                        + scheduleId) : ("_id=" + scheduleId
                        + AND_STRING + where + ')');
                count = db.delete("alarm_schedule", where,
                        whereArgs);
                notifyChaned = true;
                break;

            case ALARM_REPEAT:
                table = "alarm_repeat";
                count = db.delete(table, where, whereArgs);
                break;

            case ALARM_REPEAT_ID:
                table = "alarm_repeat";
                String alarmRepeatId = uri.getLastPathSegment();
                where = TextUtils.isEmpty(where) ? ("_id="
                        + alarmRepeatId) : ("_id=" + alarmRepeatId
                        + AND_STRING + where + ')');
                count = db.delete(table, where, whereArgs);
                break;

            case ALARM_HOLIDAY:
                table = "alarm_holiday";
                count = db.delete(table, where, whereArgs);
                break;

            case ALARM_HOLIDAY_ID:
                table = "alarm_holiday";
                String alarmHolidayId = uri.getLastPathSegment();
                where = TextUtils.isEmpty(where) ? ("_id="
                        + alarmHolidayId) : ("_id=" + alarmHolidayId
                        + AND_STRING + where + ')');
                count = db.delete(table, where, whereArgs);
                break;

            case ALARM_RING:
                AlarmRingDao.deleteWhere(db, where, whereArgs);
                break;

            case SETTINGS:
                table = "settings";
                count = db.delete(table, where, whereArgs);
                break;

            case NEW_CITIES:
                // City rows live in the separate city database, not in db.
                final SQLiteDatabase citiesDb = mCityDatabaseHelper.getWritableDatabase();
                count = citiesDb.delete("all_cities", where, whereArgs);
                break;

            case TIMERS:
                table = "timers";
                count = db.delete(table, where, whereArgs);
                break;

            case TIMER_SCHEDULE:
                table = "timer_schedule";
                count = db.delete(table, where, whereArgs);
                break;
            case CITIES:
            case CITIES_ID:
                // The cities uris are no longer served.
                ClockLogger.errorTagged(TAG, "The uri[" + uri + "] is not available anymore!");
                // Returning here skips the notification step, so no observer hears about these
                // URIs.
                return 0;
            case MAJOR_HOLIDAYS:
                table = "major_holidays";
                count = db.delete(table, where, whereArgs);
                break;
            default:
                // Unmatched URIs fail here, including the temp tables, which only insert serves.
                throw new IllegalArgumentException("Cannot delete from URI: " + uri);
        }

        // The notification runs even when count is 0.
        if (shouldDoNotify(uri)) {
            ClockLogger.debugTagged(TAG, "delete notifyChange uri: " + uri + ";" + notifyChaned);
            notifyBothProvider(uri);
            if (notifyChaned) {
                notifyScheduleChanged();
            }
        }

        return count;
    }

    /**
     * Only the alarm, schedule, repeat, holiday and new_cities URIs have a MIME type; settings,
     * timers, ring and the other matched URIs fall to the default branch and throw.
     */
    @Override
    public String getType(@NonNull Uri uri) {
        int match = sURLMatcher.match(uri);
        switch (match) {
            case ALARMS:
                return "vnd.android.cursor.dir/alarms";
            case ALARMS_ID:
                return "vnd.android.cursor.item/alarms";
            case SCHEDULES:
                return "vnd.android.cursor.dir/schedules";
            case SCHEDULES_ID:
                return "vnd.android.cursor.item/schedules";
            case ALARM_REPEAT:
                return "vnd.android.cursor.dir/alarm_repeat";
            case ALARM_REPEAT_ID:
                return "vnd.android.cursor.item/alarm_repeat";
            case ALARM_HOLIDAY:
                return "vnd.android.cursor.dir/alarm_holiday";
            case ALARM_HOLIDAY_ID:
                return "vnd.android.cursor.item/alarm_holiday";
            case NEW_CITIES:
                return "vnd.android.cursor.dir/new_cities";
            default:
                throw new IllegalArgumentException("Unknown URI");
        }
    }

    /**
     * Inserts one row and returns a content URI built from the new row id, or null in the cases
     * that build no URI.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues initialValues) {
        ClockLogger.debugTagged(TAG, "insert uri: " + uri);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        long rowId = 0;
        boolean notifyChanged = false;
        Uri newUri = null;

        switch (sURLMatcher.match(uri)) {

            case ALARMS:
                // Alarm inserts first pass through fixAlarmInsertValues; null values skip the
                // insert and leave newUri null, so nothing is notified and null is returned.
                initialValues = fixAlarmInsertValues(initialValues);
                if (initialValues != null) {
                    // alert is passed as the null-column hack, which lets SQLite insert a row from
                    // empty values; after the defaults above the values are never empty.
                    rowId = db.insert("alarms",
                            "alert", initialValues);
                    newUri = ContentUris.withAppendedId(AlarmContract.alarmUri, rowId);
                    // The alarm-added broadcast is sent whether or not the URI opted out of
                    // notifications.
                    AlarmBroadcaster.sendAlarmAdded(getContext(), rowId, "");
                }
                break;

            case SCHEDULES:
                rowId = db.insert("alarm_schedule", null,
                        initialValues);
                newUri = ContentUris.withAppendedId(AlarmContract.SchedulesColumns.schedulesUri,
                        rowId);
                // Schedule inserts set notifyChanged so that the shared schedule-change URI is
                // notified as well.
                notifyChanged = true;
                break;

            case ALARM_REPEAT:
                String table = "alarm_repeat";
                rowId = db.insert(table, null, initialValues);
                newUri = ContentUris.withAppendedId(AlarmContract.alarmsRepeatUri, rowId);
                break;

            case ALARM_HOLIDAY:
                rowId = db.insert("alarm_holiday",
                        null, initialValues);
                newUri = ContentUris.withAppendedId(AlarmContract.alarmHolidayUri, rowId);
                break;

            case ALARM_RING:
                // No URI is built for ring rows, so this case returns null and sends no
                // notification.
                AlarmRingDao.insertRow(db, initialValues);
                break;

            case SETTINGS:
                rowId = db.insert("settings", null, initialValues);
                newUri = ContentUris.withAppendedId(AlarmContract.settingsUri, rowId);
                break;

            case ALARMS_TEMP:
                initialValues = fixAlarmInsertValues(initialValues);
                if (initialValues != null) {
                    rowId = db.insert("alarms_temp",
                            "alert", initialValues);
                    newUri = ContentUris.withAppendedId(
                            Uri.parse("content://com.coloros.alarmclock.alarmclock/alarms_temp"), rowId);
                }
                break;

            case SCHEDULES_TEMP:
                rowId = db.insert("alarm_schedule_temp", null,
                        initialValues);
                newUri = ContentUris.withAppendedId(
                        Uri.parse("content://com.coloros.alarmclock.alarmclock/alarm_schedule_temp"), rowId);
                notifyChanged = true;
                break;

            case ALARM_REPEAT_TEMP:
                rowId = db.insert("alarm_repeat_temp", null, initialValues);
                newUri = ContentUris.withAppendedId(
                        Uri.parse("content://com.coloros.alarmclock.alarmclock/alarm_repeat_temp"), rowId);
                break;

            case SETTINGS_TEMP:
                rowId = db.insert("settings_temp", null,
                        initialValues);
                newUri = ContentUris.withAppendedId(
                        Uri.parse("content://com.coloros.alarmclock.alarmclock/settings_temp"), rowId);
                break;

            case TIMERS:
                rowId = db.insert("timers", null, initialValues);
                newUri = ContentUris.withAppendedId(AlarmContract.timersUri, rowId);
                break;

            case TIMERS_TEMP:
                rowId = db.insert("timers_temp", null, initialValues);
                newUri = ContentUris.withAppendedId(
                        Uri.parse("content://com.coloros.alarmclock.alarmclock/timers_temp"), rowId);
                break;

            case NEW_CITIES:
                final SQLiteDatabase citiesDb = mCityDatabaseHelper.getWritableDatabase();
                // Goes to the city database; the returned URI is built from the new_cities
                // contract URI.
                rowId = citiesDb.insert("all_cities", null, initialValues);
                newUri = ContentUris.withAppendedId(AlarmContract.NewCitiesColumns.newCitiesUri, rowId);
                break;

            case TIMER_SCHEDULE:
                rowId = db.insert("timer_schedule", null,
                        initialValues);
                newUri = ContentUris.withAppendedId(AlarmContract.timerScheduleUri, rowId);
                break;
            case CITIES:
                // The cities uri is no longer served.
                ClockLogger.errorTagged(TAG, "The uri[" + uri + "] is not available anymore!");
                return null;
            case MAJOR_HOLIDAYS:
                rowId = db.insert("major_holidays", null, initialValues);
                newUri = ContentUris.withAppendedId(
                        Uri.parse("content://com.coloros.alarmclock.alarmclock/major_holidays"), rowId);
                break;
            default:
                throw new IllegalArgumentException("Cannot insert from URI: " + uri);
        }
        // The notification targets the request URI rather than newUri, in the same way delete and
        // update notify.
        if (null != newUri && shouldDoNotify(uri)) {
            ClockLogger.debugTagged(TAG, "insert notifyChange uri: " + newUri + ";" + notifyChanged);
            notifyBothProvider(uri);
            if (notifyChanged) {
                notifyScheduleChanged();
            }
        }

        return newUri;
    }

    /**
     * Optionally migrates both database files, then opens the alarm database and builds the city
     * helper on top of it; it returns true whenever it completes, so migration failures show only
     * in the log.
     */
    @Override
    public boolean onCreate() {
        ClockLogger.infoTagged(TAG, "onCreate");
        mContext = getContext();

        // Migration runs only when AlarmSettings.isFbeEnabled is false and the DeviceUtils feature
        // check passes; it moves alarms.db and cities.db from credential-protected storage into
        // this context's storage.
        if (!AlarmSettings.isFbeEnabled() && DeviceUtils.isFeatureAvailable()) {
            ClockLogger.debugTagged(TAG, "Context: " + mContext.getDataDir().getAbsolutePath());
            Context storageContext = ContextCompat2.createCredentialProtectedContext(mContext);
            ClockLogger.debugTagged(TAG, "storageContext: " + storageContext);
            // A null credential-protected context skips migration; a failed move of one file is
            // logged and the other file is still tried.
            if (storageContext != null) {
                ClockLogger.debugTagged(TAG, "storageContext: " + storageContext.getDataDir().getAbsolutePath());
                if (!mContext.moveDatabaseFrom(storageContext, "alarms.db")) {
                    ClockLogger.warnTagged(TAG, "Failed to migrate clock database: alarms.db");
                } else {
                    ClockLogger.infoTagged(TAG, "(FBE)Migrate clock database: alarms.db OK!");
                }

                if (!mContext.moveDatabaseFrom(storageContext, "cities.db")) {
                    ClockLogger.warnTagged(TAG, "Failed to migrate city database: cities.db");
                } else {
                    ClockLogger.infoTagged(TAG, "(FBE)Migrate city database: cities.db OK!");
                }
            }
        }

        // The helper is created after the migration, so the file it opens is the one just moved.
        if (null == mOpenHelper) {
            mOpenHelper = new AlarmDatabaseHelper(mContext);
        }
        // applyBatch runs its transaction on this handle, and a null handle makes applyBatch
        // return empty results.
        mDatabase = mOpenHelper.getWritableDatabase();

        // The city helper takes the alarm database handle, so it can only be built after that
        // handle is open.
        mCityDatabaseHelper = new CityDatabaseHelper(mContext, mDatabase);
        return true;
    }

    /**
     * Builds a SQLiteQueryBuilder for the matched table and runs it on the alarm database, or on
     * the city database for new_cities.
     */
    @Override
    public Cursor query(@NonNull Uri url, String[] projectionIn, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        String table = null;
        ClockLogger.debugTagged(TAG, "query uri: " + url + ", selection: " + selection);

        int match = sURLMatcher.match(url);
        switch (match) {

            case ALARMS:
                qb.setTables("alarms");
                break;

            case ALARMS_ID:
                qb.setTables("alarms");
                // The two appendWhere calls produce _id=5 for alarm/5; the builder ANDs this with
                // the caller's selection, for example (_id=5) AND (enabled=1).
                qb.appendWhere("_id=");
                qb.appendWhere(url.getLastPathSegment());
                break;

            case SCHEDULES:
                // Schedules are read from view_schedules rather than from the alarm_schedule table
                // that insert, update and delete write.
                qb.setTables("view_schedules");
                break;

            case SCHEDULES_ID:
                qb.setTables("view_schedules");
                qb.appendWhere("_id=" + url.getLastPathSegment());
                break;

            case ALARM_REPEAT:
                table = "alarm_repeat";
                qb.setTables(table);
                break;

            case ALARM_REPEAT_ID:
                table = "alarm_repeat";
                qb.setTables(table);
                qb.appendWhere("_id=");
                qb.appendWhere(url.getLastPathSegment());
                break;

            case ALARM_HOLIDAY:
                table = "alarm_holiday";
                qb.setTables(table);
                break;

            case ALARM_HOLIDAY_ID:
                table = "alarm_holiday";
                qb.setTables(table);
                qb.appendWhere("_id=");
                qb.appendWhere(url.getLastPathSegment());
                break;

            case ALARM_RING:
                // The DAO sets the table on the builder, so the shared query call below still runs
                // for ring rows.
                AlarmRingDao.setTableName(qb);
                break;

            case SETTINGS:
                table = "settings";
                qb.setTables(table);
                break;

            case NEW_CITIES:
                // Replaces db so the shared query call below reads from the city database.
                db = mCityDatabaseHelper.getReadableDatabase();
                table = "all_cities";
                qb.setTables(table);
                break;

            case TIMERS:
                table = "timers";
                qb.setTables(table);
                break;

            case TIMER_SCHEDULE:
                table = "timer_schedule";
                qb.setTables(table);
                break;
            case CITIES:
            case CITIES_ID:
                // The cities uris are no longer served.
                ClockLogger.errorTagged(TAG, "The uri[" + url + "] is not available anymore!");
                // The cities URIs return a null cursor rather than throwing, so callers must
                // handle null.
                return null;
            case MAJOR_HOLIDAYS:
                table = "major_holidays";
                qb.setTables(table);
                break;

            default:
                throw (new IllegalArgumentException("Unknown URI " + url));
        }
        // groupBy and having are always null; projection, selection and sort order come straight
        // from the caller.
        Cursor ret = qb.query(db, projectionIn, selection, selectionArgs, null, null,
                sortOrder);
        if (ret == null) {
            ClockLogger.errorTagged(TAG, "Alarms.query: failed");
        } else if (match == ALARMS_ID || match == ALARMS) {
            // Report the maximum alarm count to callers.
            Bundle extras = new Bundle();
            // Alarm list and single-alarm cursors carry max_alarm_count = 450 in their extras;
            // cursors for other tables get no extras.
            extras.putInt("max_alarm_count", 450);
            ret.setExtras(extras);
            ClockLogger.infoTagged(TAG, "Alarms.query end: " + ret.getExtras());
        }
        return ret;
    }

    /**
     * Lazily creates a handler on the main looper.
     * */
    private Handler getHandler() {
        // Created on first use and bound to the main looper, so the delayed broadcast runs on the
        // main thread whichever thread called update.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Updates rows in the matched table and returns the count; id URIs select the row by id alone,
     * and single-alarm updates also broadcast after a delay.
     */
    @Override
    public int update(@NonNull Uri uri, ContentValues values, String where, String[] whereArgs) {
        // The health-app check only decides whether the values are logged; the update proceeds
        // either way.
        if (!AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            ClockLogger.debugTagged(TAG, "update uri: " + uri + ", selection: " + where + ", values: " + values);
        }
        int count = 0;
        String table = null;
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        boolean notifyChange = false;

        switch (sURLMatcher.match(uri)) {
            case ALARMS:
                count = db.update("alarms", values, where, whereArgs);
                break;

            case ALARMS_ID:
                String alarmId = uri.getLastPathSegment();
                // Only the id selects the row here; the caller's where and whereArgs are not
                // applied.
                count = db.update("alarms", values, "_id"
                        + '=' + alarmId, null);
                ClockLogger.debugTagged(TAG, "updateType: " + PlatformUtils.legacyCounter);
                // Send the delayed change message unless the update type is 7.
                if (PlatformUtils.legacyCounter != 7){
                        getHandler().postDelayed(() -> AlarmBroadcaster.sendAlarmUpdated(getContext(), uri, ""), IOT_MSG_DELAY);
                }
                // Single-alarm updates also notify the schedule-change URI.
                notifyChange = true;
                break;

            case SCHEDULES_ID:
                String scheduleId = uri.getLastPathSegment();
                count = db.update("alarm_schedule", values,
                        "_id" + '=' + scheduleId, null);
                notifyChange = true;
                break;

            case NEW_CITIES:
                final SQLiteDatabase citiesDb = mCityDatabaseHelper.getWritableDatabase();
                count = citiesDb.update("all_cities", values, where, whereArgs);
                // Whatever count the update returned, world-clock data is posted and then two
                // broadcasts with the same action suffix under two package prefixes go out, each
                // flagged to reach background receivers.
                CyroTiaUtil.postDialWorldClockData(mContext);
                final Context context = getContext();
                // getContext can return null, so the broadcasts are skipped in that case; the post
                // above uses mContext, captured in onCreate.
                if (null != context) {
                    Intent citiesChangedBroadcast = new Intent("com.oplus.alarmclock.action.CITIES_DATA_CHANGED");
                    citiesChangedBroadcast.addFlags(IntentCompat.getReceiverIncludeBackgroundFlag());
                    context.sendBroadcast(citiesChangedBroadcast);

                    // The same broadcast under the legacy action name
                    Intent compatibleBroadcast = new Intent("com.coloros.alarmclock.action.CITIES_DATA_CHANGED");
                    compatibleBroadcast.addFlags(IntentCompat.getReceiverIncludeBackgroundFlag());
                    context.sendBroadcast(compatibleBroadcast);
                }
                break;

            case TIMERS:
                table = "timers";
                count = db.update(table, values, where, whereArgs);
                break;

            case TIMER_SCHEDULE:
                table = "timer_schedule";
                count = db.update(table, values, where, whereArgs);
                break;

            case MAJOR_HOLIDAYS:
                table = "major_holidays";
                count = db.update(table, values, where, whereArgs);
                break;

            case ALARM_REPEAT:
                table = "alarm_repeat";
                count = db.update(table, values, where, whereArgs);
                break;

            case ALARM_REPEAT_ID:
                table = "alarm_repeat";
                count = db.update(table, values, "_id" + '=' + uri.getLastPathSegment(), null);
                break;

            case ALARM_HOLIDAY:
                table = "alarm_holiday";
                count = db.update(table, values, where, whereArgs);
                break;

            case ALARM_HOLIDAY_ID:
                table = "alarm_holiday";
                count = db.update(table, values, "_id" + '=' + uri.getLastPathSegment(), null);
                break;

            case ALARM_RING:
                AlarmRingDao.updateRow(db, values);
                break;

            case SETTINGS:
                table = "settings";
                count = db.update(table, values, where, whereArgs);
                break;
            case CITIES:
                // The cities uri is no longer served.
                ClockLogger.errorTagged(TAG, "The uri[" + uri + "] is not available anymore!");
                return 0;
            default:
                // Unmatched URIs, including schedules without an id and the temp tables, throw
                // UnsupportedOperationException here rather than the IllegalArgumentException used
                // by delete and insert.
                throw new UnsupportedOperationException("Cannot update URI: " + uri);
        }

        // The notification runs even when no row matched.
        if (shouldDoNotify(uri)) {
            ClockLogger.debugTagged(TAG, "update notifyChange uri: " + uri + ";" + notifyChange);
            notifyBothProvider(uri);
            if (notifyChange) {
                notifyScheduleChanged();
            }
        }

        return count;
    }

    /**
     * 判断是否接去通知, 默认为发通知.
     *
     * @param uri 通知对象 uri.
     * @return true: 发通知, false: 不发通知.
     */
    private static boolean shouldDoNotify(Uri uri) {
        // An absent or empty parameter means notify; PARAM_NOTIFY=UNNOTIFY is the only value that
        // suppresses it, so PARAM_NOTIFY=yes still notifies.
        String nf = uri.getQueryParameter(PARAM_NOTIFY);
        if (!TextUtils.isEmpty(nf)) {
            //param exist
            return !UNNOTIFY.equals(nf);
        } else {
            //not exist param.
            return true;
        }
    }

    /**
     * Routes a change URI either into this thread's batch list or straight to the resolver; inside
     * applyBatch nothing is sent until the commit.
     */
    private void notifyBothProvider(Uri uri) {
        ArrayList<Uri> pendingList = PENDING_NOTIFY_URIS.get();
        if (pendingList != null) {
            pendingList.add(uri);
        } else {
            notifyUriDirect(uri);
        }
    }

    /**
     * Drains this thread's pending list; the parameter decides whether the URIs are sent or
     * discarded, and a thread with no list returns at once.
     */
    private void flushPendingNotifications(boolean didApply) {
        final ThreadLocal<ArrayList<Uri>> pendingUris = PENDING_NOTIFY_URIS;
        ArrayList<Uri> changeUris = pendingUris.get();
        if (changeUris == null) {
            return;
        }
        // Removing the list before sending means later calls on this thread notify directly, even
        // if a send below throws.
        pendingUris.remove();
        if (didApply && !changeUris.isEmpty()) {
            // Duplicates are removed while first-seen order is kept: a batch touching alarm,
            // schedules, alarm notifies alarm and then schedules, once each.
            changeUris = new ArrayList<Uri>(new LinkedHashSet<Uri>(changeUris));
            for (int i = 0, size = changeUris.size(); i < size; i++) {
                notifyUriDirect(changeUris.get(i));
            }
        }
    }

    /**
     * Notifies observers of the URI as given and then, when the VersionUtils2 version check
     * passes, the same URI under the alternate authority.
     */
    private void notifyUriDirect(Uri uri) {
        final ContentResolver resolver = mContext.getContentResolver();
        resolver.notifyChange(uri, null);
        if (VersionUtils2.isOplusOsAtLeast22()) {
            Uri clockUri = replaceClockUri(uri);
            if (null != clockUri) {
                resolver.notifyChange(clockUri, null);
            }
        }
    }

    /**
     * Swaps the authority string in the URI text; if nothing changed, as for a URI already on the
     * alternate authority, null is returned so that no second notification repeats the first.
     */
    private Uri replaceClockUri(Uri uri) {
        if (null != uri) {
            Uri clockUri = Uri.parse(uri.toString().replace("com.coloros.alarmclock.alarmclock",
                    "com.oplus.alarmclock.alarmclock"));
            if (uri.equals(clockUri)) {
                return null;
            }
            return clockUri;
        }
        return null;
    }

    /**
     * Schedule changes go to one fixed URI and bypass the batch pending list, so inside applyBatch
     * they fire before the commit.
     */
    private synchronized void notifyScheduleChanged() {
        final ContentResolver resolver = mContext.getContentResolver();
        resolver.notifyChange(AlarmContract.scheduleChangeUri, null);
    }
}
