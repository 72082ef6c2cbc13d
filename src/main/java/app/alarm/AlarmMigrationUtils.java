/*
 * Moves alarms and some settings from a legacy alarm store into the current alarm provider.
 * startMigration checks the channel and the data_copied flag before anything runs. runMigration
 * then calls migrateSettings first, because that sets the static snoozeDuration, which
 * toContentValues later writes into every alarm. Next it reads legacy rows with
 * loadLegacyTemplates, maps them through toAlarms and toContentValues, and inserts them with
 * insertOpRecords, which clears the legacy table once an insert returns a URI. The data_copied and
 * need_show_tips flags live in the clock_shared_preference store and are read and written through
 * PrefUtils.
 */
package app.alarm;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import app.util.CloudConfig;

import com.heytap.addon.os.WaveformEffect;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.alarmclock.AlarmStateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util3.PrefUtils;
import app.util3.Providers;
import utils.DeviceUtils;
import app.util3.AlarmSettings;

import app.log.ClockLogger;

import alarm.AlarmRepeat;
import alarmmodel.AlarmUtils;

import alarmclock.data.AlarmContract;
import alarmclock.data.AlarmDatabaseHelper;
import alarmclock.data.CityDatabaseHelper;

public class AlarmMigrationUtils {
    /**
     * Name of the legacy preferences file that migrateSettings reads; it is fixed at class
     * initialisation.
     */
    public static final String prefsName = CloudConfig.Companion.getLegacyPrefsName();

    public static boolean hasSpecialAlarm = false;
    private static final String TAG = "1plusUtils";

    /**
     * Marks the row with cityInfo's id as shown (flag 1) and gives it the legacy position as
     * sort_order. The id is joined into the selection text with no selection arguments. Any
     * resolver exception is logged and dropped, so one failed city does not stop the loop in
     * migrateSettings.
     */
    public static void updateCity(Context context, CityDatabaseHelper.CityInfo cityInfo) {
        if (context == null || cityInfo == null) {
            ClockLogger.infoTagged(TAG, "addCity context or city is null");
            return;
        }
        ContentValues values = new ContentValues();
        values.put("flag",1);
        values.put("sort_order",cityInfo.getPos());
        ClockLogger.infoTagged(TAG, "addCity city = " + cityInfo.getName() + " " + cityInfo.getPos() + " cityId= " + cityInfo.getCityId());
        try {
            context.getContentResolver().update(AlarmContract.NewCitiesColumns.newCitiesUri, values,"city_id="+cityInfo.getCityId(), null);
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "addCity error");
        }
    }

    public AlarmMigrationUtils() {
    }


    /**
     * Maps each legacy template to an Alarm2 and keeps list order; null input gives null and an
     * empty list gives an empty list. Fields the legacy row lacks get fixed values: alarmTime,
     * volume, owner and both close-once times are 0, and alertType is 2.
     */
    public static List<Alarm2> toAlarms(List<AlarmTemplate> alarmTemplates) {
        if (alarmTemplates == null) {
            return null;
        }
        List<Alarm2> newAlarms = new ArrayList<>();
        for (AlarmTemplate item : alarmTemplates) {
            ClockLogger.debugTagged(TAG, "alarmTemplate: " + item.toString());
            Alarm2 alarm = new Alarm2();
            alarm.setId(item.getId());
            alarm.setHour(item.getHour());
            alarm.setMinutes(item.getMinutes());
            alarm.setDaysOfWeek(item.getDaysOfWeek());
            alarm.setEnabled(item.getEnabled());
            alarm.setAlarmTime(0);
            alarm.setMessage(item.getLabel());
            alarm.setAlert(item.getRingtone());
            // A null or empty ringtone becomes the literal "silent" alert, so toContentValues
            // never writes a null or empty alert from this path.
            if (TextUtils.isEmpty(item.getRingtone())) {
                alarm.setAlert("silent");
            }
            alarm.setVolume(0);
            // Only a legacy vibrate of exactly 1 keeps vibration; 0, or any other value, maps to
            // the ringtone-without-vibration effect.
            if (item.getVibrate() == 1) {
                alarm.setVibrate(WaveformEffect.EFFECT_VIBRATE_WITH_RINGTONE);
            } else {
                alarm.setVibrate(WaveformEffect.EFFECT_RINGTONE_NOVIBRATE);
            }
            alarm.setDeleteAfterUse(item.getDeleteAfterUse());
            alarm.setOwnerUserId(0);
            alarm.setCloseOnceNextTime(0);
            alarm.setCloseOncePreviousTime(0);
            alarm.setAlertType(2);
            alarm.setSpecialAlarmDays(item.getSpecialAlarmDays());
            newAlarms.add(alarm);
            ClockLogger.debugTagged(TAG, "add alarm " + alarm);
        }
        ClockLogger.debugTagged(TAG, "has special alarm " + hasSpecialAlarm);
        return newAlarms;
    }

    /**
     * Shared state: migrateSettings may overwrite it and toContentValues writes it as snoozeTime.
     * It holds "5" until a matching legacy value is found, and because it is static it keeps its
     * last value across calls.
     */
    public static String snoozeDuration = String.valueOf(5);

    /**
     * Copies four legacy settings: snooze length, the notice before ringing, auto silence and the
     * saved world-clock cities. Each block runs when its key exists or when the legacy preferences
     * file exists on disk. In the second case a missing key falls back to the default passed to
     * the getter.
     */
    public static void migrateSettings(Context packageContext) {
        boolean foundAlarmClock = new File("/data/user_de/0/com.coloros.alarmclock/shared_prefs/com.oneplus.deskclock_preferences.xml").exists();
        SharedPreferences sharedPrefs = DeviceUtils.getDeviceProtectedContext(packageContext).getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // 稍后提醒 snooze
        if (sharedPrefs.contains("snooze_duration") || foundAlarmClock) {
            // The stored value must parse as an integer. A non-numeric string makes
            // Integer.parseInt throw, and since runMigration calls this outside its try block, the
            // exception leaves runMigration. Example: a stored "10" sets snoozeDuration to "10"
            // only if 10 is an entry of AlarmRepeat.snoozeDurations; otherwise the value stays
            // "5".
            String snoozeMinute = sharedPrefs.getString("snooze_duration", String.valueOf(5));
            for (int i = 0; i < AlarmRepeat.snoozeDurations.length; i++) {
                if (AlarmRepeat.snoozeDurations[i] == Integer.parseInt(snoozeMinute)) {
                    snoozeDuration = String.valueOf(AlarmRepeat.snoozeDurations[i]);
                }
            }
            ClockLogger.debugTagged(TAG, " notifyBeforeRinging:" + snoozeDuration);
        }

        // 闹钟提前提醒时间 15m
        if (sharedPrefs.contains("notify_15_minutes_before") || foundAlarmClock) {
            // A missing key reads as false, so when only the legacy file is present the notice is
            // turned off.
            boolean notifyBeforeRinging = sharedPrefs.getBoolean("notify_15_minutes_before", false);
            ClockLogger.debugTagged(TAG, " notifyBeforeRinging:" + notifyBeforeRinging);
            AlarmUtils.setNextAlarmNoticesAsync(packageContext, notifyBeforeRinging);
        }
        // 无人值守
        if (sharedPrefs.contains("auto_silence") || foundAlarmClock) {
            // nowOptions starts at 1 and changes only when the stored value is not -1 and equals
            // an entry of AlarmRepeat.autoSilenceOptions. So "-1", or a value not in that list, is
            // migrated as 1. The repeat settings are then read, changed and written back as a
            // whole.
            String autoOptions = "1";
            int nowOptions = 1;
            String autoSilence = sharedPrefs.getString("auto_silence", autoOptions);
            if (Integer.parseInt(autoSilence) != -1) {
                for (int i = 0; i < AlarmRepeat.autoSilenceOptions.length; i++) {
                    if (Integer.parseInt(autoSilence) == AlarmRepeat.autoSilenceOptions[i]) {
                        nowOptions = Integer.parseInt(autoSilence);
                        autoOptions = autoSilence;
                    }
                }
            }
            ClockLogger.debugTagged(TAG, " silenceAlarm:" + autoOptions);
            AlarmRepeat alarmRepeat = AlarmUtils.getAlarmRepeat(packageContext);
            alarmRepeat.setAutoSilence(nowOptions);
            AlarmUtils.updateRepeatInfo(packageContext, alarmRepeat);
        }
        // 旧版本数据中所支持的城市数量
        if (sharedPrefs.contains("number_of_cities") || foundAlarmClock) {
            // The default of -1 and a count of 0 both skip the loop. A count of 3 updates the
            // cities stored under indices 0, 1 and 2, each built by CityInfo from the same
            // preferences.
            int cities = sharedPrefs.getInt("number_of_cities", -1);
            if (cities > 0) {
                for (int i = 0; i < cities; i++) {
                    updateCity(packageContext, new CityDatabaseHelper.CityInfo(packageContext, sharedPrefs, i));
                }
            }
        }

    }


    /**
     * Synchronized on the class, so overlapping calls run one after the other rather than
     * interleaved.
     */
    public static synchronized void runMigration() {
        AlarmClockApplication application = AlarmClockApplication.getInstance();

        migrateSettings(application);
        // 2 - 获取到旧数据的alarms
        try {

            // 3. convert legacy templates to alarms
            List<AlarmTemplate> alarmTemplates = loadLegacyTemplates(application);
            List<Alarm2> alarms = toAlarms(alarmTemplates);
            // 4. insert the converted alarms
            List<ContentValues> contentValuesList = toContentValues(application, alarms);
            insertOpRecords(application, contentValuesList);

            // Set here as well as in insertOpRecords, so a run that found no legacy rows, and so
            // inserted nothing, still counts as done and is skipped next time. An exception in the
            // steps above jumps past this line and leaves the flag false, so a later start tries
            // again.
            setDataCopied(true);
            AlarmStateManager.fixAlarmInstancesForSpeechAssistant(AlarmClockApplication.getInstance());
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "doDBMigration error: " + e.getMessage());
        }
    }

    /**
     * Returns false until setDataCopied(true) has stored the flag; startMigration uses it to skip
     * the copy once it has succeeded.
     */
    public static boolean isDataCopied() {
        return PrefUtils.getBoolean(AlarmClockApplication.getInstance(),
                "clock_shared_preference", "data_copied", false);
    }

    /**
     * Returns false unless true has been stored; MigrateTipUtils clears it after it shows the tip.
     */
    public static boolean needShowTips() {
        return PrefUtils.getBoolean(AlarmClockApplication.getInstance(),
                "clock_shared_preference", "need_show_tips", false);
    }

    /**
     * Inserts each ContentValues in order and keeps only the last returned URI. If that last
     * insert returned non-null, the copy is marked done and every row of alarm_templates_8 is
     * deleted, since a null where clause matches all rows. An empty list leaves uri null, so
     * nothing is marked or deleted here.
     */
    public static void insertOpRecords(Context context, List<ContentValues> newAlarmInstances) {
        Uri uri = null;
        for (int i = 0; i < newAlarmInstances.size(); i++) {
            uri = AlarmUtils.insertAlarm(context.getContentResolver(), AlarmContract.alarmUri, newAlarmInstances.get(i));
            ClockLogger.infoTagged(TAG, "Inserted Uri op to oplus " + uri);
        }
        if (uri != null) {
            setDataCopied(true);//已拷贝
            ClockLogger.debugTagged(TAG, "onReceive: data copied  ");
            SQLiteOpenHelper databseHelper = new AlarmDatabaseHelper(context);
            SQLiteDatabase write = databseHelper.getWritableDatabase();
            write.delete("alarm_templates_8", null, null);
            write.close();
            databseHelper.close();
        }
    }


    /**
     * Builds one provider row per alarm in input order; input must not be null. Columns Alarm2
     * does not carry get fixed values: both switches 0, workdayType -1 and ringNum 3.
     * workdayUpdateTime is the current time in milliseconds, read separately for each row.
     */
    public static List<ContentValues> toContentValues(Context context, List<Alarm2> input) {
        List<ContentValues> contentValuesList = new ArrayList<>();
        for (Alarm2 item : input) {
            ContentValues alarmOp = new ContentValues();
            // Legacy ids are never read and stay 0, so the default is left out and the provider
            // assigns each _id.
            if (item.getId() != 0) {
                alarmOp.put("_id", item.getId());
            }
            alarmOp.put("hour", item.getHour());
            alarmOp.put("minutes", item.getMinutes());
            alarmOp.put("daysofweek", item.getDaysOfWeek());
            alarmOp.put("enabled", item.getEnabled());
            alarmOp.put("message", item.getMessage());
            alarmOp.put("alert", item.getAlert());
            alarmOp.put("vibrate", item.getVibrate());
            alarmOp.put("deleteAfterUse", item.getDeleteAfterUse());
            alarmOp.put("alerttype", item.getAlertType());
            alarmOp.put("workdaySwitch", 0);
            alarmOp.put("holidaySwitch", 0);

            // snooze time taken from the migrated settings
            alarmOp.put("snoozeTime", snoozeDuration);
            alarmOp.put("workdayType", -1);
            alarmOp.put("workdayUpdateTime", System.currentTimeMillis());
            alarmOp.put("specialAlarmDays", item.getSpecialAlarmDays());
            alarmOp.put("ringNum", 3);
            contentValuesList.add(alarmOp);

        }
        return contentValuesList;
    }

    /**
     * Reads every row of alarm_templates_8 into templates in cursor order; the id column is not
     * read. The Range suppression covers getColumnIndex, which lint flags because it returns -1
     * for a missing column. Cursor, database and helper are closed before returning, and an empty
     * table gives an empty list, not null.
     */
    @SuppressLint("Range")
    public static List<AlarmTemplate> loadLegacyTemplates(Context context) {
        List<AlarmTemplate> alarmTemplates = new ArrayList<>();
        SQLiteOpenHelper databseHelper = new AlarmDatabaseHelper(context);
        SQLiteDatabase sqLiteDatabase = databseHelper.getWritableDatabase();

        Cursor cursor = sqLiteDatabase.rawQuery("select * from " + " alarm_templates_8  ", null);
        while (cursor != null && cursor.moveToNext()) {

            AlarmTemplate alarmTemplate = new AlarmTemplate();
            alarmTemplate.setHour(cursor.getInt(cursor.getColumnIndex("hour")));
            alarmTemplate.setMinutes(cursor.getInt(cursor.getColumnIndex("minutes")));
            alarmTemplate.setDaysOfWeek(cursor.getInt(cursor.getColumnIndex("daysofweek")));
            alarmTemplate.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")));
            alarmTemplate.setLabel(cursor.getString(cursor.getColumnIndex("label")));
            alarmTemplate.setRingtone(cursor.getString(cursor.getColumnIndex("ringtone")));
            alarmTemplate.setVibrate(cursor.getInt(cursor.getColumnIndex("vibrate")));
            alarmTemplate.setDeleteAfterUse(cursor.getInt(cursor.getColumnIndex("delete_after_use")));
            alarmTemplate.setWakeup(cursor.getInt(cursor.getColumnIndex("wakeup")));
            // special_alarm_days is read only when AlarmSettings.isHealthAppExcluded is true;
            // otherwise each template gets the "#" marker, which matches Alarm2's default.
            if (AlarmSettings.isHealthAppExcluded(context)) {
                alarmTemplate.setSpecialAlarmDays(cursor.getString(cursor.getColumnIndex("special_alarm_days")));
            } else {
                alarmTemplate.setSpecialAlarmDays("#");
            }

            alarmTemplates.add(alarmTemplate);
        }
        if (cursor != null) {
            cursor.close();
        }
        sqLiteDatabase.close();
        databseHelper.close();
        return alarmTemplates;
    }


    /**
     * Stores the flag that isDataCopied reads; runMigration and insertOpRecords both set it to
     * true.
     */
    public static void setDataCopied(boolean copied) {
        PrefUtils.putBoolean(AlarmClockApplication.getInstance(),
                "clock_shared_preference", "data_copied", copied);
    }

    /**
     * MigrateTipUtils writes false here right after it shows the tip.
     */
    public static void setNeedShowTips(boolean needShow) {
        PrefUtils.putBoolean(AlarmClockApplication.getInstance(),
                "clock_shared_preference", "need_show_tips", needShow);
    }


    /**
     * from picks how the copy runs: 1 runs it now on the calling thread, 2 posts it 100 ms later,
     * and any other value does nothing. Both paths first need channel 5 and no earlier successful
     * copy.
     */
    public static void startMigration(int from) {
        ClockLogger.debugTagged(TAG, "startDBMigration from: " + from);

        // verify if it's OP channel
        if (Providers.instance.getStateSource().getChannel() != 5) {
            ClockLogger.debugTagged(TAG, "not op channel, not migrate");
            return;
        }

        if (isDataCopied()) {
            ClockLogger.debugTagged(TAG, "already migrated ");
            return;
        }
        if (from == 1) {
            runMigration();
        } else if (from == 2) {
            // new Handler() binds to the calling thread's Looper, so this path needs a thread with
            // a Looper, and runMigration later runs on that thread.
            new Handler().postDelayed(() -> runMigration(), 100L);
        }
    }
}
