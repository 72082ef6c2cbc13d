/*
 * Resolves alarm ringtone values between file paths, MediaStore audio URIs and display titles, and
 * builds intents that open the settings app's ringtone and vibration pickers. Media lookups run
 * ContentResolver queries against the audio tables, close their cursor in a finally block and log
 * failures instead of throwing, so callers see null or empty results. resolveAlarmRingPath chains
 * queryAlertUri (internal table, then external), getMusicPathFromUri and getParentPath to turn a
 * stored path into a URI string, retrying inside the current default ringtone's folder. Display
 * names come from index-paired resource arrays or from the media row or Ringtone title. Every
 * member is static and rereads prefs, settings and resources on each call.
 */
package app.util3;

import utils.DeviceUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.backup.ClockBackupPlugin;

import app.bell.BellSettings;
import app.log.ClockLogger;
import app.log.VersionUtils2;
import app.resources.StringIds;
import app.statement.StatementDialogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AlarmRingUtils {

    /**
     * Builds a file-to-title map from two index-paired resource arrays and looks up str, then
     * tries a second pair of arrays, returning "" when neither gives a non-empty title.
     * getIdentifier yields 0 for an unknown name and getStringArray(0) throws NotFoundException,
     * which is caught here, so a missing first array also skips the second lookup and returns "".
     */
    public static String getAquaticRingtoneName(Context context, String str) {
        String str2 = "";
        try {
            Resources resources = context.getResources();
            Map<String, Pair<String, Integer>> map = buildRingtoneNameMap(resources.getStringArray(resources.getIdentifier("aquatic_alarm_natural_vitality_files", "array", "oplus")), resources.getStringArray(resources.getIdentifier("aquatic_alarm_natural_vitality", "array", "oplus")));
            // The null check is needed because buildRingtoneNameMap returns null when either array
            // is empty; an entry with an empty title counts as a miss and falls through to the
            // second map.
            if (map != null && map.containsKey(str) && !TextUtils.isEmpty(map.get(str).first)) {
                str2 = map.get(str).first;
            } else {
                Map<String, Pair<String, Integer>> map2 = buildRingtoneNameMap(resources.getStringArray(resources.getIdentifier("aquatic_alarm_peace_voice_files", "array", "oplus")), resources.getStringArray(resources.getIdentifier("aquatic_alarm_peace_voice", "array", "oplus")));
                if (map2 != null && map2.containsKey(str) && !TextUtils.isEmpty(map2.get(str).first)) {
                    str2 = map2.get(str).first;
                }
            }
        } catch (Resources.NotFoundException e) {
            ClockLogger.debugTagged("AlarmRingUtils", "queryAquaticRingtone getResourcesValue e " + e.getMessage());
        }
        return str2;

    }

    public static Uri queryExternalAudioUri(Context context, String str) {
        return queryAudioUri(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, str);
    }

    /**
     * Unlike the Uri lookups beside it, this matches on the display name, not the full path, so it
     * can be given a bare file name such as "Bell.ogg".
     */
    public static String queryInternalAudioPath(Context context, String str) {
        return queryAudioPath(context, MediaStore.Audio.Media.INTERNAL_CONTENT_URI, str);
    }

    public static Uri queryInternalAudioUri(Context context, String str) {
        return queryAudioUri(context, MediaStore.Audio.Media.INTERNAL_CONTENT_URI, str);
    }


    /**
     * Returns the _data (file path) column of the first row whose _display_name equals str; null
     * when context or uri is null, no row matches, or the query throws. With several matching
     * rows, the provider's default order decides which path wins.
     */
    public static String queryAudioPath(Context context, Uri uri, String str) {
        String str2 = null;
        if (context == null || uri == null) {
            return null;
        }
        ContentResolver contentResolver =
                context.getContentResolver();
        String[] strArr = {str};
        String[] strArr2 = {"_data"};
        Cursor cursor = null;
        try {
            cursor =
                    contentResolver.query(uri, strArr2, "_display_name=?",
                            strArr, null);
            // moveToFirst is false for an empty cursor, so no match leaves str2 null rather than
            // throwing.
            if (cursor != null && cursor.moveToFirst()) {
                str2 = cursor.getString(0);
            }
         }
        catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("queryPathforAudio exception: ");
            sb.append(e.getMessage());

            ClockLogger.errorTagged("AlarmRingUtils", sb.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("queryPathforAudio: fileName: ");
        sb2.append(str);
        sb2.append(", filePath: ");
        sb2.append(str2);

        ClockLogger.debugTagged("AlarmRingUtils", sb2.toString());
        return str2;
    }

    public static Uri queryAudioUri(Context context, Uri uri, String str) {
        Uri uri2 = null;
        if (TextUtils.isEmpty(str) || context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_id"}, "_data=?", new String[]{str}, null);
            if (cursor != null && cursor.moveToFirst()) {
                uri2 = Uri.withAppendedPath(uri, String.valueOf(cursor.getLong(0)));
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("AlarmRingUtils", "queryUriforAudio error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ClockLogger.debugTagged("AlarmRingUtils", "queryUriforAudio path: " + str + ", result: " + uri2);
        return uri2;
    }

    /**
     * Maps an int code to a fixed string key: 64 has its own key, each pair such as 4 and 396
     * shares one, and every other value, negatives included, gets the default key.
     */
    public static String getExpTagName(int i) {
        switch (i) {
            case 64:
                return "exp_page_title_2739_2";
            case 4:
            case 396:
                return "exp_tag_name_475";
            case 5:
            case 397:
                return "exp_tag_name_476";
            case 6:
            case 398:
                return "exp_tag_name_477";
            case 7:
            case 399:
                return "exp_tag_name_478";
            case 8:
            case 400:
                return "exp_tag_name_479";
            default:
                return "exp_tag_name_480";
        }
    }

    /**
     * Builds an explicit intent for the settings package's picker; the action string and the
     * ringtone-type extra key both switch on the same OS version check, and type 4 is
     * RingtoneManager.TYPE_ALARM. action 1 hides the default entry, action 2 adds the default
     * entry, vibration extras and the app's default alarm URI, and any other value marks the
     * request as choosing the default alarm ringtone.
     */
    public static Intent createRingtonePickerIntent(Context context, Uri uri, int vibrateType, boolean isSupportSilent, int action) {
        Intent intent;
        if (VersionUtils2.isOplusOsAtLeast22()) {
            intent = new Intent("android.intent.action.RINGTONE_PICKER");
        } else {
            intent = new Intent("oppo.intent.action.ACTION_MUSIC_SELECT");
        }
        intent.setPackage("com.android.settings");
        intent.putExtra("android.intent.extra.ringtone.TYPE", 4);
        intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", isSupportSilent);
        Uri ringtoneUri = uri;
        // A settings default alias is swapped for the URI it currently points to so the picker
        // preselects the actual sound; action 2 still tests the original uri for isHasDefaultItem.
        if (RingtoneManager.isDefault(uri) && context != null) {
            ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, 4);
        }
        if (action == 1) {
            intent.putExtra("isHasDefaultItem", false);
        } else if (action == 2) {
            intent.putExtra("isHasDefaultItem", uri != null);
            intent.putExtra("vibrate_type_for_linearmotor_vibrate", vibrateType);
            intent.putExtra("from_type_for_linearmotor_vibrate", "alarm_sound_for_linearmotor_vibrate");
            intent.putExtra("need_show_spotify_ringtone", RingUriUtils.isSpotifyEnabled());
            intent.putExtra("extra_alarm_ringtone", isSupportSettingDefaultAlarm(context));
            Uri ringUri = getDefaultRingtoneUri(context, true);
            // The literal "silent" value is not a playable URI, so it is sent as null and the
            // picker gets no default preselection.
            if (ringUri != null && TextUtils.equals(ringUri.toString(), "silent")) {
                ringUri = null;
            }
            intent.putExtra("extra_default_alarm_ringtone_uri", ringUri);
        } else {
            intent.putExtra("extra_alarm_default_alarm_ringtone", true);
            intent.putExtra("from_type_for_linearmotor_vibrate", "alarm_sound_for_linearmotor_vibrate");
            intent.putExtra("vibrate_type_for_linearmotor_vibrate", vibrateType);
        }
        // Done after the alias swap so a "silent" value from either source is dropped from
        // EXISTING_URI.
        if (ringtoneUri != null && TextUtils.equals(ringtoneUri.toString(), "silent")) {
            ringtoneUri = null;
        }
        intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", ringtoneUri);
        intent.putExtra("need_show_dynamic_weather_alert", Providers.getInstance().getAodState().isSupported());
        intent.putExtra("directly_uri", true);
        intent.putExtra("from", "CLOCK");
        intent.putExtra(VersionUtils2.isOplusOsAtLeast22() ? "oplus_ringtone_type" : "color_ringtone_type", 4);
        return intent;
    }

    /**
     * context is dereferenced without a check, so it must be non-null.
     */
    public static Intent createVibratePickerIntent(int vibrateType, Context context) {
        Intent intent = new Intent("oplus.intent.action.settings.VIBRATE_PICKER");
        intent.setPackage("com.android.settings");
        intent.putExtra("init_vibrate_type", vibrateType);
        intent.putExtra("init_vibrate_type", vibrateType);
        intent.putExtra("android.intent.extra.ringtone.TYPE", 4);
        intent.putExtra("package_name", context.getPackageName());
        return intent;
    }

    /**
     * Normalizes a stored ring value: "silent" is returned unchanged, a dynamic weather alert
     * value becomes "" when the AOD state reports no support, values matched by the RingUriUtils
     * check pass unchanged, null or empty gives "", and anything else is treated as a file path
     * and converted to a media URI string. A null context returns "" before any lookup.
     */
    public static String resolveAlarmRingPath(String ringPath, Context context) {
        if (context == null) {
            return "";
        }
        // Read once and handed to each queryAlertUri call, so a path whose URI equals this stored
        // value is returned as the default alarm alias.
        String defaultUri = Settings.System.getString(context.getContentResolver(), Settings.System.DEFAULT_ALARM_ALERT_URI.toString());
        boolean isSilent = "silent".equals(ringPath);
        if (!isSilent) {
            boolean isDynamicWeatherAlert = WeatherAlarmUtils.isDynamicWeatherAlert(ringPath);
            if (isDynamicWeatherAlert) {
                if (!Providers.getInstance().getAodState().isSupported()) {
                    ringPath = "";
                }
            } else if (ringPath == null || !RingUriUtils.isSpotify(ringPath)) {
                if (ringPath == null || ringPath.isEmpty()) {
                    ringPath = null;
                } else {
                    // An empty result means no media row has this exact path; the branches below
                    // retry using the folder of the current default alarm file.
                    String queryAlertUri = queryAlertUri(ringPath, context, defaultUri);
                    if (TextUtils.isEmpty(queryAlertUri)) {
                        Uri actualDefaultRingtoneUri =
                                RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
                        if (actualDefaultRingtoneUri != null) {
                            String musicPathFromUri = getMusicPathFromUri(context, actualDefaultRingtoneUri.toString());
                            if (!TextUtils.isEmpty(musicPathFromUri)) {
                                StringBuilder defaultPath = new StringBuilder();
                                defaultPath.append("defaultRingtonePath ");
                                defaultPath.append(musicPathFromUri);
                                ClockLogger.debugTagged("AlarmRingUtils", defaultPath.toString());
                                // Not found: retry with the file placed in the default ringtone's folder
                                try {
                                    // Example: ringPath /data/old/Bell.ogg and default
                                    // /system/media/audio/alarms/Alarm.ogg give parents /data/old/
                                    // and /system/media/audio/alarms/, so the retry queries
                                    // /system/media/audio/alarms/Bell.ogg.
                                    String parentPath = getParentPath(ringPath);
                                    String parentPath2 = getParentPath(musicPathFromUri);
                                    StringBuilder otherPath = new StringBuilder();
                                    otherPath.append("urlPath: ");
                                    otherPath.append(parentPath);
                                    otherPath.append(" defaultPath: ");
                                    otherPath.append(parentPath2);
                                    ClockLogger.debugTagged("AlarmRingUtils", otherPath.toString());
                                    ringPath = queryAlertUri(ringPath.replace(parentPath, parentPath2), context, defaultUri);
                                } catch (Exception e) {
                                    StringBuilder sb3 = new StringBuilder();
                                    sb3.append("error: ");
                                    sb3.append(e.getMessage());
                                    ClockLogger.errorTagged("AlarmRingUtils", sb3.toString());
                                    // On any failure during the retry, the first, empty lookup
                                    // result is kept, which ends as "".
                                    ringPath = queryAlertUri;
                                }
                            } else {
                                // Without a readable default file path there is no folder to retry
                                // in, so the empty first result stands.
                                ringPath = queryAlertUri;
                            }
                        } else {
                            ringPath = queryAlertUri;
                        }
                    } else {
                        ringPath = queryAlertUri;
                    }
                }
            }
        }
        // Collapses every null outcome to "" so callers never receive null.
        if (ringPath == null) {
            return "";
        }
        return ringPath;
    }

    /**
     * With z true, the app's shared pref is tried first, then BellSettings; an empty result from
     * both falls through. The system's actual alarm default is read only once the statement is
     * agreed, and the final fallback is the settings alarm alias from
     * RingtoneManager.getDefaultUri, so a non-null context never yields null. A null context
     * returns null.
     */
    public static Uri getDefaultRingtoneUri(Context context, boolean z) {
        if (context == null) {
            return null;
        }
        if (z) {
            String string2 = PrefUtils.getString(context, "shared_prefs_alarm_app", "alarm_default_ring_uri", "");
            StringBuilder sb = new StringBuilder();
            sb.append("getDefaultRingtoneUri sp：");
            sb.append(string2);
            ClockLogger.debugTagged("AlarmRingUtils", sb.toString());
            if (TextUtils.isEmpty(string2)) {
                string2 = BellSettings.getDefaultRingUri(context);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("getDefaultRingtoneUri db：");
                sb2.append(string2);
                ClockLogger.debugTagged("AlarmRingUtils", sb2.toString());
            }
            if (!TextUtils.isEmpty(string2)) {
                return Uri.parse(string2);
            }
        }
        // Before agreement the actual default is not read at all, so the result is the alias, not
        // a concrete media URI.
        Uri uri =
                StatementDialogUtils.isStatementAgreed() ? RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM) : null;
        if (uri != null) {
            return uri;
        }
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    }

    /**
     * -1 marks an unset pref and defers to BellSettings; a null context returns 64 without reading
     * either source.
     */
    public static int getDefaultVibrateType(Context context) {
        if (context == null) {
            return 64;
        }
        int i = PrefUtils.getInt(context, "shared_prefs_alarm_app", "alarm_default_vibrate_type", -1);
        return i == -1 ? BellSettings.getDefaultVibrateType(context) : i;
    }

    /**
     * Keeps everything through the last slash: "/a/b/c.ogg" gives "/a/b/", and "c.ogg" gives ""
     * because lastIndexOf returns -1 and substring(0, 0) is empty. Null or empty input returns "".
     */
    public static String getParentPath(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.substring(0, str.lastIndexOf("/") + 1);
    }

    /**
     * Parses str as a content URI and reads its _data column; null for empty input, null context,
     * no row, or any query exception. It works only for providers that expose _data.
     */
    public static String getMusicPathFromUri(Context context, String str) {
        String str2 = null;
        if (TextUtils.isEmpty(str) || context == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(str), new String[]{"_data"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                str2 = cursor.getString(0);
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("getMusicPathFromUriString exception: ");
            sb.append(e.getMessage());
            ClockLogger.errorTagged("AlarmRingUtils", sb.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("getMusicPathFromUriString: uri: ");
        sb2.append(str);
        sb2.append(", filePath: ");
        sb2.append(str2);
        ClockLogger.debugTagged("AlarmRingUtils", sb2.toString());
        return str2;
    }

    public static Uri getRealRingUri(Context context, Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getPath()) || !uri.toString().startsWith("content://settings/system") || !RingtoneManager.isDefault(uri)) {
            return uri;
        }
        Uri actualDefaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        StringBuilder defaultRingUri = new StringBuilder();
        defaultRingUri.append("getRealRingUri ringtoneUri : ");
        defaultRingUri.append(actualDefaultRingtoneUri);
        ClockLogger.debugTagged("AlarmRingUtils", defaultRingUri.toString());
        return actualDefaultRingtoneUri;
    }

    /**
     * Tries three resource arrays in turn and returns an empty array if none exists. Its order
     * must match getRingtoneFiles, because getRingtoneDisplayName pairs the two arrays by index.
     */
    public static String[] getRingtoneNames(Context context) {
        String[] strArr = new String[0];
        try {
            strArr = context.getResources().getStringArray(context.getResources().getIdentifier("brand_select_ringtone_names", "array", "oplus"));
        } catch (Resources.NotFoundException e) {
            StringBuilder notFoundExceptionNew = new StringBuilder();
            notFoundExceptionNew.append("getResourcesValueNew e ");
            notFoundExceptionNew.append(e.getMessage());
            ClockLogger.debugTagged("AlarmRingUtils", notFoundExceptionNew.toString());
            try {
                strArr = context.getResources().getStringArray(context.getResources().getIdentifier("oppo_select_ringtone_new", "array", "oplus"));
            } catch (Resources.NotFoundException e2) {
                StringBuilder notFoundExceptionNew1 = new StringBuilder();
                notFoundExceptionNew1.append("getResourcesValueNew e1 ");
                notFoundExceptionNew1.append(e.getMessage());
                ClockLogger.debugTagged("AlarmRingUtils", notFoundExceptionNew1.toString());
                try {
                    strArr = context.getResources().getStringArray(context.getResources().getIdentifier("oppo_select_ringtone_new", "array", "oppo"));
                } catch (Resources.NotFoundException e3) {
                    StringBuilder notFoundExceptionNew2 = new StringBuilder();
                    notFoundExceptionNew2.append("getResourcesValueNew e2 ");
                    notFoundExceptionNew2.append(e.getMessage());
                    ClockLogger.debugTagged("AlarmRingUtils", notFoundExceptionNew2.toString());
                }
            }
        }
        return strArr;
    }

    /**
     * Same three-step fallback as getRingtoneNames over the file-name arrays; an empty array means
     * every lookup failed.
     */
    public static String[] getRingtoneFiles(Context context) {
        String[] strArr = new String[0];
        try {
            strArr = context.getResources().getStringArray(context.getResources().getIdentifier("brand_select_ringtone_files", "array", "oplus"));
        } catch ( Resources.NotFoundException nFEOld0){
            StringBuilder nFEOld = new StringBuilder();
            nFEOld.append("getResourcesValueOld e ");
            nFEOld.append(nFEOld0.getMessage());
            ClockLogger.debugTagged("AlarmRingUtils", nFEOld.toString());
            try {
                strArr = context.getResources().getStringArray(context.getResources().getIdentifier("oppo_select_ringtone_old", "array", "oplus"));
            } catch (Resources.NotFoundException nFEOld1) {
                StringBuilder nFEOld2 = new StringBuilder();
                nFEOld2.append("getResourcesValueOld e1 ");
                nFEOld2.append(nFEOld0.getMessage());
                ClockLogger.debugTagged("AlarmRingUtils", nFEOld2.toString());
                try {
                    strArr = context.getResources().getStringArray(context.getResources().getIdentifier("oppo_select_ringtone_old", "array", "oppo"));
                } catch (Resources.NotFoundException nFEOld3) {
                    StringBuilder nFEOld4 = new StringBuilder();
                    nFEOld4.append("getResourcesValueOld e2 ");
                    nFEOld4.append(nFEOld0.getMessage());
                    ClockLogger.debugTagged("AlarmRingUtils", nFEOld4.toString());
                }
            }
        }
        return strArr;
    }

    /**
     * A value equal to the default-alarm setting URI constant is replaced by the concrete value
     * stored in that setting, then turned into a file path that is dropped if the file is not on
     * disk. "silent", weather alert and RingUriUtils-matched values are returned as given, since
     * they are not files; otherwise the result is the existing path or null. context must be
     * non-null.
     */
    public static String getExistingRingPath(String str, Context context) {
        ContentResolver contentResolver =
                context.getContentResolver();
        String str2 = ClockBackupPlugin.DEFAULT_ALARM_SETTING_URI;
        String s =
                Settings.System.getString(contentResolver, str2);
        if (str != null && str.equals(str2) && !TextUtils.isEmpty(s)) {
            str = s;
        }
        String path = getMusicPathFromUri(context, str);
        if (path != null) {
             if (!new File(path).exists()) {
                path = null;
            }
        } else {
            ClockLogger.errorTagged("AlarmRingUtils", "ring path is null");
        }
        return (!"silent".equals(str) && !WeatherAlarmUtils.isDynamicWeatherAlert(str) && !RingUriUtils.isSpotify(str)) ? path : str;
    }

    /**
     * Only MediaStore audio URIs are queried; null and any other scheme or authority return null.
     */
    public static String getPathForMediaUri(Context context, Uri uri) {
        if (isLocalAudioUri(uri)) {
            return getMusicPathFromUri(context, uri.toString());
        }
        return null;
    }

    /**
     * The alias is resolved first so the title describes the real sound. On Android 11 or later
     * the media row's name is used directly; earlier versions prefer the Ringtone title and fall
     * back to the media row.
     */
    public static String getRingtoneTitle(Context context, Uri uri) {
        Uri realRingUri = getRealRingUri(context, uri);
        if (DeviceUtils.isAndroid11OrLater()) {
            return getRingtoneNameByUri(context, realRingUri);
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context, realRingUri);
        if (ringtone != null && !TextUtils.isEmpty(ringtone.getTitle(context))) {
            return ringtone.getTitle(context);
        }
        return getRingtoneNameByUri(context, realRingUri);
    }

    /**
     * Empty input gives the default summary string. A name found in the files array returns the
     * title at the same index; the length check covers a names array shorter than the files array.
     * Unmatched names starting with ringtone_, notification_ or alarm_ go through the extra
     * resource maps, e.g. "alarm_x" goes to getRingtoneName, while "MySong" is returned as is.
     */
    public static String getRingtoneDisplayName(Context context, String ringToneName) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(ringToneName)) {
            return context.getResources().getString(StringIds.default_alarm_summary);
        }
        String[] strArr = getRingtoneFiles(context);
        String[] ringtoneNames = getRingtoneNames(context);
        int length = strArr.length;
        for (int i = 0; i < length; i++) {
            if (strArr[i].equals(ringToneName) && i < ringtoneNames.length) {
                return ringtoneNames[i];
            }
        }
        return (ringToneName.startsWith("ringtone_") || ringToneName.startsWith("notification_") || ringToneName.startsWith("alarm_")) ? getRingtoneName(context, ringToneName) : ringToneName;
    }

    /**
     * Returns the title from the extra resource maps, or str itself when they give nothing.
     */
    public static String getRingtoneName(Context context, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("getRingtoneName ringName:");
        sb.append(str);
        ClockLogger.debugTagged("AlarmRingUtils", sb.toString());
        String aquaticRingtoneName = getAquaticRingtoneName(context, str);
        StringBuilder sb2 = new StringBuilder();
        sb2.append("queryAquaticRingtone ");
        sb2.append(aquaticRingtoneName);
        ClockLogger.debugTagged("AlarmRingUtils", sb2.toString());
        return TextUtils.isEmpty(aquaticRingtoneName) ? str : aquaticRingtoneName;
    }

    public static String getRingtoneNameByUri(Context context, Uri uri) {
        if (uri == null || context == null) {
            return null;
        }
        String str = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{getNameColumn(), "_data"}, null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            if (uri.toString().startsWith("content://media/external/")) {
                cursor.moveToFirst();
                str = cursor.getString(0);
                if (str == null) {
                    str = Uri.parse(cursor.getString(1)).getLastPathSegment();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (str != null) {
            StringBuilder titleName = new StringBuilder();
            titleName.append("getRingtoneNameByUri title : ");
            titleName.append(str);
            ClockLogger.debugTagged("AlarmRingUtils", titleName.toString());
            return str;
        }
        Ringtone ringtone2 =
                RingtoneManager.getRingtone(context, uri);
         if (ringtone2 == null) {
            return null;
        }
        StringBuilder titleName2 = new StringBuilder();
        titleName2.append("getRingtoneNameByUri ringtone : ");
        titleName2.append(ringtone2.getTitle(context));
        ClockLogger.debugTagged("AlarmRingUtils", titleName2.toString());
        return ringtone2.getTitle(context);
    }

    /**
     * Android 11 and later read _display_name; earlier versions read title, the column used as the
     * first projection entry above.
     */
    public static String getNameColumn() {
        return DeviceUtils.isAndroid11OrLater() ? "_display_name" : "title";
    }

    /**
     * Loads a string resource by name from the settings package's context; a null context returns
     * "". A missing package is rethrown as RuntimeException, and an unknown name reaches
     * getString(0), which throws NotFoundException to the caller.
     */
    public static String getSettingsString(Context context, String str) {
        String str2 = "";
        if (context != null) {
            try {
                Context createPackageContext =
                        context.createPackageContext("com.android.settings", 3);
                str2 = createPackageContext.getResources().getString(createPackageContext.getResources().getIdentifier(str, "string", "com.android.settings"));
            } catch (PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return str2;
    }

    /**
     * Reads a boolean from the settings app's manifest meta-data (flag 128 is
     * PackageManager.GET_META_DATA). A missing package, missing meta-data or missing key all give
     * false, and every outcome is logged at info level.
     */
    public static boolean isSupportSettingDefaultAlarm(Context context) {
        boolean z = false;
        if (context != null) {
            try {
                if (context.getPackageManager() != null) {
                    ApplicationInfo applicationInfo =
                            context.getPackageManager().getApplicationInfo("com.android.settings", 128);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        z = applicationInfo.metaData.getBoolean("support_setting_default_alarm_support");
                    }
                }
            } catch (Exception e) {
                StringBuilder applicationInfo2 = new StringBuilder();
                applicationInfo2.append("ifSupportSettingDefaultAlarm ");
                applicationInfo2.append(e.getMessage());

                ClockLogger.errorTagged("AlarmRingUtils", applicationInfo2.toString());
             }
        }
        StringBuilder applicationInfo4 = new StringBuilder();
        applicationInfo4.append("ifSupportSettingDefaultAlarm  package: com.android.settings status: ");
        applicationInfo4.append(z);
        ClockLogger.infoTagged("AlarmRingUtils", applicationInfo4.toString());
        return z;
    }

    public static boolean isDefaultAlarmUri(Uri uri) {
        if (uri == null || !StatementDialogUtils.isStatementAgreed()) {
            return false;
        }
        Uri defaultRingUri = getDefaultRingtoneUri(AlarmClockApplication.getInstance(), true);
        StringBuilder uriSb = new StringBuilder();
        uriSb.append("alarm alert:");
        uriSb.append(uri);
        uriSb.append("  default:");
        uriSb.append(defaultRingUri);
        ClockLogger.debugTagged("AlarmRingUtils", uriSb.toString());
        if (defaultRingUri != null && (uri.toString().equals(defaultRingUri.toString()) || defaultRingUri.toString().startsWith(uri.toString()))) {
            return true;
        }
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        Uri actualDefaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(AlarmClockApplication.getInstance(), RingtoneManager.TYPE_ALARM);
        return defaultRingUri != null && actualDefaultRingtoneUri != null && defaultUri != null && TextUtils.equals(actualDefaultRingtoneUri.toString(), defaultRingUri.toString()) && TextUtils.equals(defaultUri.toString(), uri.toString());
    }

    public static boolean isInternalAudioUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        // A plain prefix test on the internal audio table, so item URIs under it match as well.
        return uri.toString().startsWith(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString());
    }

    public static boolean isLocalAudioUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String uri2 = uri.toString();
        // Accepts the internal or the external audio table prefix; settings aliases and file paths
        // are rejected.
        return uri2.startsWith(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString()) || uri2.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString());
    }

    public static boolean isLocalAudioUriString(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.startsWith(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString()) || str.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString());
    }

    public static boolean isMediaUriValid(Context context, Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            // The count is read inside the return expression, before finally closes the cursor, so
            // a valid URI means at least one row.
            cursor = context.getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
             return cursor != null && cursor.getCount() > 0;

        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("isMediaUriValid exception: ");
            sb.append(e.getMessage());
            ClockLogger.errorTagged("AlarmRingUtils", sb.toString());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Pairs the arrays by index up to the shorter length, storing (title, index) per file name,
     * e.g. files [a, b, c] with titles [A, B] gives {a: (A, 0), b: (B, 1)}. A repeated file name
     * keeps the later index. Returns null when either array is empty, and a null array's exception
     * is caught, logged and also returns null.
     */
    public static Map<String, Pair<String, Integer>> buildRingtoneNameMap(String[] strArr, String[] strArr2) {
        try {
            int min = Math.min(strArr.length, strArr2.length);
            if (min > 0) {
                HashMap hashMap = new HashMap();
                for (int i = 0; i < min; i++) {
                    hashMap.put(strArr[i], new Pair(strArr2[i], i));
                }
                return hashMap;
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("loadRingtoneNamePair error, ");
            sb.append(e.getMessage());
            ClockLogger.errorTagged("AlarmRingUtils", sb.toString());
        }
        return null;
    }

    // Media URI for a file path; the default alarm alert URI when it matches the current default
    public static String queryAlertUri(String str, Context context, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append("queryAlertUri: ");
        sb.append(str);
        ClockLogger.debugTagged("AlarmRingUtils", sb.toString());
        Uri queryInternalAudioUri = queryInternalAudioUri(context, str);
        StringBuilder internalAudioUri = new StringBuilder();
        internalAudioUri.append("queryInternalUriforAudio uri: ");
        internalAudioUri.append(queryInternalAudioUri);

        ClockLogger.debugTagged("AlarmRingUtils", internalAudioUri.toString());
        // The external table is searched only when the internal one has no row for the path, so an
        // internal match wins.
        if (queryInternalAudioUri == null) {
            queryInternalAudioUri = queryExternalAudioUri(context, str);
            StringBuilder extAudioUri = new StringBuilder();
            extAudioUri.append("queryExternalUriforAudio uri: ");
            extAudioUri.append(queryInternalAudioUri);

            ClockLogger.debugTagged("AlarmRingUtils", extAudioUri.toString());
        }
        String uri = queryInternalAudioUri == null ? null : queryInternalAudioUri.toString();
         // A found URI equal to the stored default value str2 is replaced by the settings alarm
         // alias string; a miss returns null.
         return uri != null && uri.equals(str2) ? Settings.System.DEFAULT_ALARM_ALERT_URI.toString() : uri;
    }
}
