/*
 * Static helpers over SharedPreferences files, each opened MODE_PRIVATE from the context that
 * DeviceUtils.getDeviceProtectedContext returns. The typed getters and putters take a file name
 * and a key; when the context is null or either string is empty, they log and return the default
 * or write nothing. The Default variants fix the file to DEFAULT_SP_NAME. A soft-referenced map in
 * cache sits in front of DEFAULT_SP_NAME values: putValueAndCache fills it, getCachedString reads
 * it, and removeDefaultKey and clearDefaultPrefs update it along with the file. A separate
 * notification file maps notification ids to alarm ids; putNotifyLong writes it and
 * clearNotificationPrefs prunes it.
 */
package app.util3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import alarmmodel.AlarmUtils;
import app.log.ClockLogger;
import utils.DeviceUtils;

public class PrefUtils {

    private static final String TAG = "PrefUtils";

    /**
     * Default name for {@link android.content.SharedPreferences}.
     */
    public static final String DEFAULT_SP_NAME = "shared_prefs_alarm_app";

    /**
     * Used by FeedbackUtil together with CACHE_IS_AGREE_PERMISSION.
     */
    public static final String PERMISSION_SP_NAME = "permission_sp_name";
    /**
     * Keys are decimal notification id strings and values are long alarm ids.
     * removeNotificationEntries depends on that format when it parses the keys.
     */
    private static final String NOTIFICATION_SP_NAME = "shared_prefs_alarm_app_notify";
    private static final String GLOBAL_CLOCK_SETTINGS_PREFS_NAME = "global_clock_prefs";

    public static final String CACHE_IS_AGREE_PERMISSION = "is_agree_permission";
    private static final String CACHE_DEFAULT_CITY_INITED = "default_city_inited";
    public static final String CACHE_LAST_SET_NEXT_NOTICE_SCHEDULE_ID = "last_set_next_notice_schedule_id";

    /**
     * Keys mirror DEFAULT_SP_NAME keys, and values may be null. The garbage collector can clear
     * the map at any time, and readers treat a cleared reference the same as an empty cache.
     */
    public static SoftReference<Map<String, Object>> cache;

    /**
     * The file is cleared with a blocking commit before the memory cache is emptied.
     */
    public static void clearDefaultPrefs(Context context) {
        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.clear();
        editor.commit();
        // Without this step, getCachedString would keep returning values read before the file was
        // cleared.
        clearCache();
    }

    /**
     * The Default wrappers pass through to the general methods and therefore use their non-commit
     * path: writes are applied asynchronously.
     */
    public static int getDefaultInt(Context context, String key, int defaultValue) {
        return getInt(context, DEFAULT_SP_NAME, key, defaultValue);
    }

    public static void putDefaultInt(Context context, String key, int value) {
        putInt(context, DEFAULT_SP_NAME, key, value);
    }

    public static boolean getDefaultBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(context, DEFAULT_SP_NAME, key, defaultValue);
    }

    public static void putDefaultBoolean(Context context, String key, boolean value) {
        putBoolean(context, DEFAULT_SP_NAME, key, value);
    }

    public static String getDefaultString(Context context, String key, String defaultValue) {
        return getString(context, DEFAULT_SP_NAME, key, defaultValue);
    }

    public static void putDefaultString(Context context, String key, String value) {
        putString(context, DEFAULT_SP_NAME, key, value);
    }

    public static long getDefaultLong(Context context, String key, long defaultValue) {
        return getLong(context, DEFAULT_SP_NAME, key, defaultValue);
    }

    public static void putDefaultLong(Context context, String key, long value) {
        putLong(context, DEFAULT_SP_NAME, key, value);
    }

    /**
     * Returns defaultValue both for invalid arguments and for a key that is absent. A key stored
     * with another type makes SharedPreferences throw ClassCastException, and that exception is
     * not caught here.
     */
    public static boolean getBoolean(Context context, String prefName, String key, boolean defaultValue) {
        if (context == null || TextUtils.isEmpty(prefName) || TextUtils.isEmpty(key)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return defaultValue;
        }
        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * @param ctx        ctx
     * @param prefName   sp name
     * @param key        sp key
     * @param defaultVal def val
     * @return string
     */
    public static String getString(Context ctx, String prefName, String key, String defaultVal) {
        if (ctx == null || TextUtils.isEmpty(prefName) || TextUtils.isEmpty(key)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return defaultVal;
        }
        Context protectedContext = DeviceUtils.getDeviceProtectedContext(ctx);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultVal);
    }

    /**
     * Convenience overload that applies asynchronously instead of committing.
     */
    public static void putInt(Context context, String prefName, String key, int value) {
        putInt(context, prefName, key, value, false);
    }

    public static void putInt(Context context, String prefName, String key, int value,
            boolean commit) {
        if (context == null || TextUtils.isEmpty(prefName) || TextUtils.isEmpty(key)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return;
        }

        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(key, value);
        ClockLogger.debugTagged(TAG, "int key:" + key + "; value:" + value + "; commit:" + commit);
        // commit blocks until the disk write finishes. apply updates the in-memory preferences at
        // once and writes to disk later, so a later read in this process already sees the value.
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void putBoolean(Context context, String prefName, String key, boolean value) {
        putBoolean(context, prefName, key, value, false);
    }

    public static void putBoolean(Context context, String prefName, String key, boolean value,
            boolean commit) {
        if (context == null || TextUtils.isEmpty(prefName) || TextUtils.isEmpty(key)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return;
        }

        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(key, value);
        ClockLogger.debugTagged(TAG, "bool key:" + key + "; value:" + value + "; commit:" + commit);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Unlike the int and boolean putters, this one logs nothing. A null value removes the key,
     * because SharedPreferences treats a null string that way.
     */
    public static void putString(Context context, String prefName, String key, String value) {
        putString(context, prefName, key, value, false);
    }

    public static void putString(Context context, String prefName, String key, String value,
            boolean commit) {
        if (context == null || TextUtils.isEmpty(prefName) || TextUtils.isEmpty(key)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return;
        }

        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * The default long write applies asynchronously and logs the value.
     */
    public static void putLong(Context context, String prefName, String key, long value) {
        putLong(context, prefName, key, value, false, true);
    }

    public static void putLong(Context context, String prefName, String key, long value,
            boolean commit, boolean isPrintLog) {
        if (context == null || TextUtils.isEmpty(prefName) || TextUtils.isEmpty(key)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return;
        }

        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        // isPrintLog lets frequent callers keep the debug line out of the log.
        if (isPrintLog) {
            ClockLogger.debugTagged(TAG, "long key:" + key + "; value:" + value + "; commit:" + commit);
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static int getInt(Context context, String prefName, String key, int defaultValue) {
        if (context == null || TextUtils.isEmpty(prefName) || TextUtils.isEmpty(key)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return defaultValue;
        }
        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String prefName, String key, long defaultValue) {
        if (context == null || TextUtils.isEmpty(prefName) || TextUtils.isEmpty(key)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return defaultValue;
        }
        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.getLong(key, defaultValue);
    }

    /**
     * Returns null when the key is absent or the type name is unknown. "string_set" is read with
     * getStringSet.
     */
    public static Object getValueByType(Context context, String prefName, String key, String simpleType) {
        Object retValue = null;

        if (containsKey(context, prefName, key)) {
            if (simpleType.equalsIgnoreCase("string")) {
                // The key is known to exist at this point, so these fallback defaults are never
                // returned; they only satisfy the signatures. A type name that does not match the
                // stored type throws ClassCastException. For example, an int read as "long"
                // throws.
                retValue = getString(context, prefName, key, null);
            } else if (simpleType.equalsIgnoreCase("boolean")) {
                retValue = getBoolean(context, prefName, key, false);
            } else if (simpleType.equalsIgnoreCase("int")) {
                retValue = getInt(context, prefName, key, 0);
            } else if (simpleType.equalsIgnoreCase("long")) {
                retValue = getLong(context, prefName, key, 0L);
            } else if (simpleType.equalsIgnoreCase("float")) {
                retValue = getFloat(context, prefName, key, 0f);
            } else if (simpleType.equalsIgnoreCase("string_set")) {
                // Reads the set directly because no string set helper exists. A null simpleType
                // would throw before this point, as soon as the key exists.
                retValue = DeviceUtils.getDeviceProtectedContext(context)
                        .getSharedPreferences(prefName, Context.MODE_PRIVATE).getStringSet(key, null);
            }
        }

        return retValue;
    }

    /**
     * @param ctx        ctx
     * @param prefName   sp name
     * @param key        sp key
     * @param defaultVal def val
     * @return float
     */
    public static float getFloat(Context ctx, String prefName, String key, float defaultVal) {
        if (ctx == null || TextUtils.isEmpty(prefName) || TextUtils.isEmpty(key)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return defaultVal;
        }
        Context protectedContext = DeviceUtils.getDeviceProtectedContext(ctx);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.getFloat(key, defaultVal);
    }

    /**
     * @param context    ctx
     * @param prefName   sp name
     * @param key        sp key
     * @return boolean
     */
    public static boolean containsKey(Context context, String prefName, String key) {
        if (context == null || TextUtils.isEmpty(prefName)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return false;
        }
        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    /**
     * Applies asynchronously. Entries in the memory cache for this key are not touched.
     */
    public static void removeKey(Context context, String prefName, String key) {
        if (context == null || TextUtils.isEmpty(prefName)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return;
        }
        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        prefs.edit().remove(key).apply();
    }

    /**
     * Unlike removeKey this commits synchronously, and it also drops the key from the memory cache.
     */
    public static void removeDefaultKey(Context context, String key) {
        SharedPreferences sp = DeviceUtils.getDeviceProtectedContext(context)
                .getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE);
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
        // Caching null makes the next getCachedString treat the key as a miss and read the file
        // again, which now yields null.
        cacheValue(key, null);
    }

    public static long getLastNoticeScheduleId(Context context) {
        // -1 is the result when no id has been saved.
        return getLong(context, DEFAULT_SP_NAME, PrefUtils.CACHE_LAST_SET_NEXT_NOTICE_SCHEDULE_ID, -1L);
    }

    public static void saveLastNoticeScheduleId(Context context, long id) {
        putLong(context, DEFAULT_SP_NAME, PrefUtils.CACHE_LAST_SET_NEXT_NOTICE_SCHEDULE_ID, id);
    }

    public static boolean isDefaultCityInited(Context context) {
        // The flag is stored as an int. An absent key reads as 0 and any value other than 1 counts
        // as false, so only markDefaultCityInited's 1 makes this return true.
        return getInt(context, GLOBAL_CLOCK_SETTINGS_PREFS_NAME, CACHE_DEFAULT_CITY_INITED, 0) == 1;
    }

    public static void markDefaultCityInited(Context context) {
        putInt(context, GLOBAL_CLOCK_SETTINGS_PREFS_NAME, CACHE_DEFAULT_CITY_INITED, 1);
    }

    /**
     * 添加一个缓存，如果和前一次相同，不做存储
     *
     * @param key key
     * @param t   t
     */
    public static synchronized <T> void putValueAndCache(Context context, String key, T t) {
        SharedPreferences sp = DeviceUtils.getDeviceProtectedContext(context)
                .getSharedPreferences(DEFAULT_SP_NAME, Context.MODE_PRIVATE);
        if (sp == null) {
            return;
        }
        Object defaultValue = getCachedValue(key);
        // The comparison is type-sensitive: Integer 3 does not equal Long 3, so changing the boxed
        // type forces a write.
        if (t.equals(defaultValue)) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        // A value of any other type puts nothing, yet the commit still runs and the value is still
        // cached.
        if (t instanceof Boolean) {
            editor.putBoolean(key, (Boolean) t);
        }
        if (t instanceof String) {
            editor.putString(key, (String) t);
        }
        if (t instanceof Integer) {
            editor.putInt(key, (Integer) t);
        }
        if (t instanceof Long) {
            editor.putLong(key, (Long) t);
        }
        if (t instanceof Float) {
            editor.putFloat(key, (Float) t);
        }
        editor.commit();
        cacheValue(key, t);
    }

    /**
     * Chooses among three modes. shouldRemoveAllEntries clears the whole file, and first cancels
     * every stored notification unless immediate is true. Otherwise, a non-null validAlarmIds
     * removes and cancels only the entries whose alarm id is in the set. Otherwise only key is
     * removed. Every mode ends in one commit, and an empty file returns early with nothing
     * cancelled.
     */
    public static void clearNotificationPrefs(Context context,
            ArraySet<Long> validAlarmIds,
            String key,
            boolean immediate,
            boolean shouldRemoveAllEntries) {
        if (context == null) {
            return;
        }

        SharedPreferences sp = DeviceUtils.getDeviceProtectedContext(context)
                .getSharedPreferences(NOTIFICATION_SP_NAME, Context.MODE_PRIVATE);
        if (sp == null) {
            return;
        }

        Map<String, ?> map = sp.getAll();
        if (map.isEmpty()) {
            return;
        }

        SharedPreferences.Editor editor = sp.edit();
        if (shouldRemoveAllEntries) {
            if (!immediate) {
                // Passing a null editor and a null set makes removeNotificationEntries collect and
                // cancel every id without editing anything. The clear below does the removal.
                removeNotificationEntries(context, sp, null, map, null);
            }
            editor.clear();
        } else {
            if (validAlarmIds != null) {
                removeNotificationEntries(context, sp, editor, map, validAlarmIds);
            } else {
                editor.remove(key);
            }
        }

        // Also persists the removals that removeNotificationEntries staged on this same editor.
        editor.commit();
    }

    /**
     * Parses each key as an int notification id. With validAlarmIds null, every id is collected,
     * and editor is allowed to be null. Otherwise an entry is staged for removal and collected
     * only when its stored alarm id is in the set. For example, {"101": 7, "102": 9} with set {9}
     * stages removal of "102" and cancels [102]. Cancellation happens once, after the loop
     * finishes.
     */
    public static void removeNotificationEntries(Context context, SharedPreferences sp,
            SharedPreferences.Editor editor,
            Map<String, ?> map,
            ArraySet<Long> validAlarmIds) {
        ArrayList<Integer> notificationIds = new ArrayList<>();
        try {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String notificationIdKey = entry.getKey();
                int notificationId = Integer.parseInt(notificationIdKey);

                if (validAlarmIds == null) {
                    notificationIds.add(notificationId);
                } else {
                    long alarmId = sp.getLong(notificationIdKey, -1);
                    if (validAlarmIds.contains(alarmId)) {
                        editor.remove(notificationIdKey);
                        notificationIds.add(notificationId);
                    }
                }
            }

            AlarmUtils.cancelNotifications(context, notificationIds);
        } catch (NumberFormatException e) {
            ClockLogger.errorTagged(TAG, "Invalid notificationId format: " + e.getMessage());
        }
    }

    /**
     * Empties the live map in place. A null or already cleared reference needs no work.
     */
    public static void clearCache() {
        Map<String, Object> map = new HashMap<>();
        if (cache != null) {
            map = cache.get();
            if (map != null) {
                map.clear();
            }
        }
    }

    /**
     * cache value
     *
     * @param key    key
     * @param result T
     */
    public static void cacheValue(String key, Object result) {
        // A fresh map replaces a null or collected reference. Entries lost to the garbage
        // collector are simply absent afterwards.
        Map<String, Object> map = new HashMap<>();
        if (cache == null) {
            map = new HashMap<>();
            cache = new SoftReference<>(map);
        } else {
            map = cache.get();
            if (map == null) {
                map = new HashMap<>();
                cache = new SoftReference<>(map);
            }
        }
        map.put(key, result);
    }

    /**
     * A null result can mean the key was never cached, null was cached, or the map was collected.
     * Callers cannot tell these apart.
     */
    public static Object getCachedValue(String key) {
        Map<String, Object> map = new HashMap<>();
        if (cache != null) {
            map = cache.get();
            if (map != null) {
                return map.get(key);
            }
        }
        return null;
    }

    /**
     * On a miss, reads DEFAULT_SP_NAME by type and caches the result. A hit returns the cached
     * object as text whatever simpleType says; for example, a cached Boolean true gives "true".
     */
    public static String getCachedString(Context context, String key, String simpleType) {
        Object result = getCachedValue(key);
        if (result == null) {
            result = getValueByType(context, DEFAULT_SP_NAME, key, simpleType);
            cacheValue(key, result);
        }
        // Concatenation turns null into the text "null". An absent key therefore returns "null"
        // and, because null was cached, is read from the file again on the next call.
        return "" + result;
    }

    /**
     * An empty file returns defaultCount, not 0. For example, three entries give 3, and an empty
     * file with default 5 gives 5.
     */
    public static int getEntryCount(Context context, String prefName, int defaultCount) {
        if (context == null || TextUtils.isEmpty(prefName)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            return defaultCount;
        }

        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Map<String, ?> map = prefs.getAll();
        int count = 0;
        if (!map.isEmpty()) {
            count = map.size();
        } else {
            count = defaultCount;
        }

        return count;
    }

    public static Map<String, ?> getAllEntries(Context context, String prefName) {
        if (context == null || TextUtils.isEmpty(prefName)) {
            ClockLogger.errorTagged(TAG, "Param illegal!");
            // Invalid arguments give null rather than an empty map, so callers must check for it.
            return null;
        }

        Context protectedContext = DeviceUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedContext
                .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        return prefs.getAll();
    }

    /**
     * put notification id
     *
     * @param context        context
     * @param notificationId notification id, used as the key
     * @param alarmId        alarm id, stored as the value
     */
    public static void putNotifyLong(Context context, int notificationId, long alarmId) {
        // The decimal key string matches what removeNotificationEntries parses back with
        // Integer.parseInt. The write is applied asynchronously and logged.
        String key = String.valueOf(notificationId);
        putLong(context, NOTIFICATION_SP_NAME, key, alarmId);
    }
}
