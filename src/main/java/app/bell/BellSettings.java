/*
 * Reads and writes the alarm settings held in one row of the provider's settings table, the row
 * whose _id is 0. Each getter queries a single column through the ContentResolver, and each setter
 * issues an update on that same row, so every call is its own provider round trip. Read failures
 * are logged and turned into defaults, and write failures are logged and ignored.
 * createSettingsOperation copies preference values into the row as one batch operation.
 */
package app.bell;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import alarmclock.data.AlarmContract;
import app.log.ClockLogger;
import com.heytap.addon.os.WaveformEffect;
import app.util3.PrefUtils;

/**
 * The alarm settings kept in the provider's settings table (its single row of _id 0), beside the
 * shared preferences that the screens read first: close mode, default ringtone and vibration,
 * next-alarm notice, morning report and gradual ringing.
 */
public final class BellSettings {
    private static final String TAG = "BellSettings";
    /**
     * Together with ROW, this selects the single row whose _id is 0; an update that matches no
     * such row changes nothing.
     */
    private static final String WHERE = "_id=?";
    private static final String[] ROW = {"0"};

    private BellSettings() {
    }

    private static Cursor query(Context context, String column) {
        return context.getContentResolver().query(AlarmContract.settingsUri, new String[]{column}, WHERE, ROW, null);
    }

    private static String getString(Context context, String column) {
        // try-with-resources closes the cursor on every path; a null cursor, an empty result, a
        // NULL column or any exception all give null.
        try (Cursor cursor = query(context, column)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "read " + column + ": " + e.getMessage());
        }
        return null;
    }

    private static int getInt(Context context, String column, int def) {
        String value = getString(context, column);
        try {
            // Non-numeric text falls back to def: "abc" returns def, while "2" returns 2.
            return value == null ? def : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void put(Context context, ContentValues values) {
        try {
            // The exception is logged and swallowed, so a setter returns normally even when
            // nothing was written.
            context.getContentResolver().update(AlarmContract.settingsUri, values, WHERE, ROW);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "write " + values + ": " + e.getMessage());
        }
    }

    private static void putInt(Context context, String column, int value) {
        ContentValues values = new ContentValues(1);
        values.put(column, value);
        put(context, values);
    }

    public static int getAlertCloseModel(Context context) {
        // Gives -1 when the column is missing or cannot be parsed.
        return getInt(context, "alarm_close_model", -1);
    }

    public static void setAlertCloseModel(Context context, int closeModel) {
        putInt(context, "alarm_close_model", closeModel);
    }

    public static void setCloseModel(Context context, int closeModel) {
        setAlertCloseModel(context, closeModel);
    }

    public static String getDefaultRingUri(Context context) {
        return getString(context, "alarm_default_ringtone");
    }

    public static void setDefaultRingtone(Context context, String uri) {
        ContentValues values = new ContentValues(1);
        values.put("alarm_default_ringtone", uri);
        put(context, values);
    }

    public static int getDefaultVibrateType(Context context) {
        // Falls back to the vibrate-with-ringtone effect when the row has no value.
        return getInt(context, "alarm_default_vibrate", WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE);
    }

    public static void setDefaultVibrate(Context context, int vibrateType) {
        putInt(context, "alarm_default_vibrate", vibrateType);
    }

    public static void saveRingtone(Context context, String uri, int vibrateType) {
        ContentValues values = new ContentValues(2);
        values.put("alarm_default_ringtone", uri);
        values.put("alarm_default_vibrate", vibrateType);
        // Both columns go in one update, rather than the two updates that calling both setters
        // would make.
        put(context, values);
    }

    public static boolean isNextAlarmNotices(Context context) {
        // A missing value counts as on (default 1), while the morning report below defaults to
        // off.
        return getInt(context, "alarm_early_morning_notify", 1) == 1;
    }

    public static void setNextAlarmNotices(Context context, boolean open) {
        putInt(context, "alarm_early_morning_notify", open ? 1 : 0);
    }

    public static void setEarlyMorningNotify(Context context, boolean open) {
        setNextAlarmNotices(context, open);
    }

    public static boolean isSwitchOn(Context context) {
        return getInt(context, "alarm_morning_report", 0) == 1;
    }

    public static void setSwitchOn(Context context, boolean on) {
        putInt(context, "alarm_morning_report", on ? 1 : 0);
    }

    public static void setMorningReport(Context context, boolean on) {
        setSwitchOn(context, on);
    }

    public static boolean isGraduallyRings(Context context) {
        String value = getString(context, "alarm_gradually_rings");
        // Stored as text: null means on, "true" in any letter case means on, and any other text
        // means off.
        return value == null || Boolean.parseBoolean(value);
    }

    public static void setGraduallyRings(Context context, boolean on) {
        ContentValues values = new ContentValues(1);
        values.put("alarm_gradually_rings", String.valueOf(on));
        put(context, values);
    }

    /**
     * After a restore: writes the settings held in the shared preferences into the table's row.
     */
    public static ContentProviderOperation createSettingsOperation(Context context) {
        // Each preference read is given the table's current value as its fallback, so four
        // provider queries run before the operation is built.
        String prefs = "shared_prefs_alarm_app";
        ContentValues values = new ContentValues();
        values.put("alarm_close_model", PrefUtils.getInt(context, prefs, "setting_alert_close_model", getAlertCloseModel(context)));
        values.put("alarm_default_ringtone", PrefUtils.getString(context, prefs, "alarm_default_ring_uri", getDefaultRingUri(context)));
        values.put("alarm_default_vibrate", PrefUtils.getInt(context, prefs, "alarm_default_vibrate_type", getDefaultVibrateType(context)));
        // The boolean becomes 1 or 0 to match the integer that isNextAlarmNotices parses.
        values.put("alarm_early_morning_notify", PrefUtils.getBoolean(context, prefs, "next_alarm_notices", isNextAlarmNotices(context)) ? 1 : 0);
        // The operation is only built here, and the caller must apply it; the gradual-ringing and
        // morning-report columns are not part of it.
        return ContentProviderOperation.newUpdate(AlarmContract.settingsUri).withSelection(WHERE, ROW).withValues(values).build();
    }
}
