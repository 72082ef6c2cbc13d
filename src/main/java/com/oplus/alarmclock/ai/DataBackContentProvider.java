/*
 * Serves one provider call, add_alarm, through which a single fixed caller package can create an
 * alarm from a Bundle of extras and get that alarm back as parallel arrays in the result Bundle. A
 * request must pass matchDataCaller (package name plus SHA-1 certificate digests), then a
 * permission check, then an alarm-count limit. Only then is the alarm created and reported through
 * putExtrasIntoResultBundle and fillAlarmsInfo. The table methods do nothing. mContext, set in
 * onCreate, is shared by the signature lookup, the permission check and alarm creation.
 */
package com.oplus.alarmclock.ai;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import alarm.stats.AlarmPreferenceUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import app.iot.PlatformUtils;

import app.log.ClockLogger;

import alarmmodel.AlarmSchedule;
import alarm.ui.RepeatDescriptions;
import alarmmodel.AlarmUtils;
import alarm.ui.Alarm2;

import provider.AlarmProviderUtil;

public class DataBackContentProvider extends ContentProvider {
    private static final String TAG = "DataTransferContentProvider";
    /**
     * Permission the caller must hold, checked in call only after the package and signature match.
     */
    private static final String PROVIDER_PERMISSION = "com.oplus.alarmclock.permission.DATA_BACKUP_SAFE";
    private static final String CALL_PACKAGE = "com.pangu.itools";
    /**
     * Compared as text with the output of bytesToHex, so it must stay as uppercase hex byte pairs
     * separated by single spaces.
     */
    private static final String CALL_SHA1_SIGNATURE = "79 3A 36 45 CB 68 EE AD E1 48 0C 39 65 58 B4 55 "
            + "1D 5F 63 AD";
    private static final String METHOD_ADD_ALARM = "add_alarm";
    private static final String EXTRA_RESULT = "result";
    private static final String EXTRA_ALARM_HOUR_LIST = "alarm_hour_list";
    private static final String EXTRA_ALARM_MIN_LIST = "alarm_min_list";
    private static final String EXTRA_ALARM_LABEL_LIST = "alarm_label_list";
    private static final String EXTRA_ALARM_ID_LIST = "alarm_id_list";
    private static final String EXTRA_ALARM_REPEAT_LIST = "alarm_repeat_list";
    private static final String EXTRA_ALARM_ENABLE_ASSOCIATE_LIST = "alarm_enableAssociate_list";
    private static final String EXTRA_ALARM_STATE_LIST = "alarm_state_list";
    private static final String EXTRA_ALARM_TIME_LIST = "alarm_time_list";
    private static final String EXTRA_WORKDAY_SWITCH_LIST = "workday_switch_list";
    private static final String EXTRA_HOLIDAY_SWITCH_LIST = "holiday_switch_list";
    private static final String EXTRA_REPEAT_SET_LIST = "alarm_repeat_set_list";
    private static final String EXTRA_ALARM_SNOONZE_ITEM_LIST = "alarm_snoonze_items_list";
    private static final String EXTRA_ALARM_SNOONZE_TIME_LIST = "alarm_snoonze_times_list";
    private static final String EXTRA_ALARM_UUID_LIST = "alarm_uuid_list";
    private static final String EXTRA_UPDATE_TYPE = "alarm_update_type";
    /**
     * Values written under EXTRA_RESULT are 1 when an alarm was created, -1 when creation returned
     * null, and -2 when the alarm count limit was reached.
     */
    private static final int RESULT_SUCCESS = 1;
    private static final String EXTRA_ALARM_LIMIT = "alarm_limit";
    private static final int RESULT_ERROR = -1;
    private static final int RESULT_ERROR_COUNT_LIMIT = -2;
    private final String SHA_1 = "SHA-1";
    /**
     * Set in onCreate; every method that reads it relies on onCreate having run first.
     */
    private Context mContext;

    /**
     * Wraps one alarm in a list so the single-alarm and list forms share the same array layout; a
     * null result or alarm leaves the Bundle untouched.
     */
    private void putExtrasIntoResultBundle(Bundle result, Alarm2 alarm) {
        if (result != null && alarm != null) {
            List<Alarm2> alarmList = new ArrayList<>();
            alarmList.add(alarm);
            putExtrasIntoResultBundle(result, alarmList);
        }
    }

    /**
     * Builds one array per field, each as long as the list, and stores each under its own key.
     * Entry i of every array describes the same alarm, so readers must index them together. A null
     * or empty list adds no keys.
     */
    private void putExtrasIntoResultBundle(Bundle result, List<Alarm2> alarmList) {
        if (result != null && alarmList != null && !alarmList.isEmpty()) {
            int alarmSize = alarmList.size();
            int[] resultHour = new int[alarmSize];
            int[] resultMin = new int[alarmSize];
            String[] resultLabel = new String[alarmSize];
            boolean[] resultEnable = new boolean[alarmSize];
            long[] resultId = new long[alarmSize];
            String[] resultRepeat = new String[alarmSize];
            int[] resultEnableAssociate = new int[alarmSize];
            long[] resultTime = new long[alarmSize];
            int[] resultmWorkdaySwitch = new int[alarmSize];
            int[] resultmHolidaySwitch = new int[alarmSize];
            int[] resultRepeatSet = new int[alarmSize];
            int[] resultSnoonzeItem = new int[alarmSize];
            int[] resultSnoonzetimes = new int[alarmSize];
            int[] updateType = new int[alarmSize];
            String[] resultUuid = new String[alarmSize];
            // fillAlarmsInfo writes into these arrays in place, so all of them must be sized to
            // the list before the call.
            fillAlarmsInfo(alarmList, resultId, resultHour, resultMin, resultLabel, resultEnable, resultRepeat,
                    resultEnableAssociate, resultTime, resultmWorkdaySwitch, resultmHolidaySwitch,
                    resultRepeatSet, resultSnoonzeItem, resultSnoonzetimes, resultUuid, updateType);
            result.putLongArray(EXTRA_ALARM_ID_LIST, resultId);
            result.putIntArray(EXTRA_ALARM_HOUR_LIST, resultHour);
            result.putIntArray(EXTRA_ALARM_MIN_LIST, resultMin);
            result.putStringArray(EXTRA_ALARM_LABEL_LIST, resultLabel);
            result.putBooleanArray(EXTRA_ALARM_STATE_LIST, resultEnable);
            result.putStringArray(EXTRA_ALARM_REPEAT_LIST, resultRepeat);
            result.putIntArray(EXTRA_ALARM_ENABLE_ASSOCIATE_LIST, resultEnableAssociate);
            result.putLongArray(EXTRA_ALARM_TIME_LIST, resultTime);
            result.putIntArray(EXTRA_WORKDAY_SWITCH_LIST, resultmWorkdaySwitch);
            result.putIntArray(EXTRA_HOLIDAY_SWITCH_LIST, resultmHolidaySwitch);
            result.putIntArray(EXTRA_REPEAT_SET_LIST, resultRepeatSet);
            result.putIntArray(EXTRA_ALARM_SNOONZE_ITEM_LIST, resultSnoonzeItem);
            result.putIntArray(EXTRA_ALARM_SNOONZE_TIME_LIST, resultSnoonzetimes);
            result.putStringArray(EXTRA_ALARM_UUID_LIST, resultUuid);
            result.putIntArray(EXTRA_UPDATE_TYPE, updateType);
            ClockLogger.debugTagged(TAG, "putExtrasIntoResultBundle updateType: " + PlatformUtils.legacyCounter);
        }
    }

    /**
     * Formats each byte as two lowercase hex digits plus a space, then trims the final space and
     * uppercases. For bytes 0x0A and 0xFF, "0a ff " becomes "0a ff" and then "0A FF". A negative
     * byte prints as its unsigned value, so -1 gives "ff".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();

        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
            sb.append(" ");
        }

        String signatures = sb.toString().trim();
        signatures = signatures.toUpperCase();
        return signatures;
    }

    /**
     * Walks the list once and fills index i of every output array from alarm i.
     */
    private void fillAlarmsInfo(List<Alarm2> alarmList, long[] resultId, int[] resultHour, int[] resultMin,
                                String[] resultLabel, boolean[] resultEnable, String[] resultRepeat,
                                int[] resultEnableAssociate, long[] resultTime, int[] resultmWorkdaySwitch,
                                int[] resultmHolidaySwitch, int[] resultRepeatSet, int[] resultSnoonzeItem,
                                int[] resultSnoonzetimes, String[] resultUuid, int[] resultUpdateType) {
        int size = alarmList.size();

        for (int i = 0; i < size; i++) {
            Alarm2 alarm = alarmList.get(i);
            long alarmId = alarm.getAlarmId();
            resultId[i] = alarmId;
            resultHour[i] = alarm.getHour();
            resultMin[i] = alarm.getMinutes();
            resultLabel[i] = alarm.getLabel();
            resultEnable[i] = alarm.isEnabled();
            resultEnableAssociate[i] = alarm.getEnableAssociate();
            resultmWorkdaySwitch[i] = alarm.getWorkdaySwitch();
            resultmHolidaySwitch[i] = alarm.getHolidaySwitch();
            int repeatSet = alarm.getRepeatSet();
            resultUuid[i] = alarm.getUuid();
            // Repeat text is built from the repeat set together with the workday and holiday
            // switches, so two alarms with the same repeatSet can get different text.
            resultRepeat[i] = RepeatDescriptions.getAlarmDescription(this.mContext,
                    repeatSet,
                    alarm.getWorkdaySwitch(),
                    alarm.getHolidaySwitch(),
                    true,
                    alarm,
                    false);
            resultRepeatSet[i] = repeatSet;
            resultSnoonzeItem[i] = alarm.getSnoozeItem();
            // Prefers the next stored schedule for the time and snooze count. Without one, the
            // next time is computed from the alarm itself and the snooze count is reported as 0.
            AlarmSchedule schedule = AlarmProviderUtil.getNextAlarmSchedule(alarm);
            if (schedule != null) {
                resultTime[i] = schedule.getTime();
                resultSnoonzetimes[i] = schedule.getSnoozeCount();
            } else {
                resultTime[i] = AlarmUtils.getAlarmNextTime(alarm, null);
                resultSnoonzetimes[i] = 0;
            }
            ClockLogger.debugTagged(TAG, "id:" + alarmId + ",mIotAlarmId:" + PlatformUtils.alarmId
                    + ",updateType:" + PlatformUtils.legacyCounter);
            // Only the alarm whose id equals PlatformUtils.alarmId carries
            // PlatformUtils.legacyCounter; all others get 0. With ids 3 and 7, alarmId 7 and
            // legacyCounter 2, the array is {0, 2}.
            resultUpdateType[i] = alarmId == PlatformUtils.alarmId ? PlatformUtils.legacyCounter : 0;
        }
    }

    /**
     * Returns the SHA-1 digest of each signing certificate as bytesToHex text. It returns null for
     * an empty name, an unknown package or a missing digest algorithm.
     */
    private List<String> getRawSignature(String packageName) {
        if (packageName != null && packageName.length() != 0) {
            List<String> signatureStrs = new ArrayList<>();
            PackageInfo packageInfo = null;
            try {
                packageInfo = this.mContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = packageInfo.signingInfo;
                // With several signers, every current signer is hashed. With one signer, the whole
                // certificate history is hashed, so an older certificate in the history also
                // yields an entry.
                if (signingInfo.hasMultipleSigners()) {
                    Signature[] signers = signingInfo.getApkContentsSigners();
                    int signerCount = signers.length;

                    for (int index = 0; index < signerCount; ++index) {
                        Signature signature = signers[index];
                        MessageDigest md = MessageDigest.getInstance(SHA_1);
                        md.update(signature.toByteArray());
                        signatureStrs.add(bytesToHex(md.digest()));
                    }
                } else {
                    Signature[] history = signingInfo.getSigningCertificateHistory();
                    int historyCount = history.length;

                    for (int index = 0; index < historyCount; ++index) {
                        Signature signature = history[index];
                        MessageDigest md = MessageDigest.getInstance(SHA_1);
                        md.update(signature.toByteArray());
                        signatureStrs.add(bytesToHex(md.digest()));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                ClockLogger.errorTagged(TAG, "PackageNameNotFound Error " + e.getMessage());
                return null;
            } catch (NoSuchAlgorithmException e) {
                ClockLogger.errorTagged(TAG, "NoSuchAlgorithm Error " + e.getMessage());
                return null;
            }

            return signatureStrs;
        } else {
            ClockLogger.errorTagged(TAG, "packageName is null or length error");
            return null;
        }
    }

    /**
     * True only when the calling package equals CALL_PACKAGE and at least one of its certificate
     * digests equals CALL_SHA1_SIGNATURE; a failed lookup gives false.
     */
    private boolean matchDataCaller() {
        String callPackage = this.getCallingPackage();
        if (CALL_PACKAGE.equals(callPackage)) {
            List<String> signatureList = this.getRawSignature(this.getCallingPackage());
            ClockLogger.debugTagged(TAG, "signatureList " + signatureList);

            if (signatureList != null && !signatureList.isEmpty()) {
                for (String signStr : signatureList) {
                    ClockLogger.debugTagged(TAG, "signStr:" + signStr);
                    if (!TextUtils.isEmpty(signStr) && signStr.equals(CALL_SHA1_SIGNATURE)) {
                        return true;
                    }
                }
            }
        } else {
            ClockLogger.debugTagged(TAG, "getCallingPackage error " + callPackage);
        }

        return false;
    }

    /**
     * Handles only METHOD_ADD_ALARM; any other method name returns an empty Bundle once the checks
     * pass.
     */
    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String
            callPackage, @Nullable Bundle extras) {
        ClockLogger.debugTagged(TAG, "call:" + method + " callPackage:" + getCallingPackage());
        Bundle result = new Bundle();
        // A failed caller match or permission check returns an empty Bundle with no EXTRA_RESULT
        // key, unlike a failed creation, which sets RESULT_ERROR.
        if (!this.matchDataCaller()) {
            return result;
        } else if (this.mContext.checkCallingPermission(PROVIDER_PERMISSION) != 0) {
            return result;
        } else {
            if (method.equals(METHOD_ADD_ALARM)) {
                boolean success = false;
                ClockLogger.debugTagged(TAG, "METHOD_ADD_ALARM");
                int alarmCount = AlarmProviderUtil.getAlarmCount(this.mContext);
                // At 450 or more stored alarms nothing is created, and the result carries the
                // limit 450 and RESULT_ERROR_COUNT_LIMIT. With 449 alarms creation proceeds, so
                // the count can reach 450.
                if (alarmCount >= 450) {
                    result.putInt(EXTRA_ALARM_LIMIT, 450);
                    result.putInt(EXTRA_RESULT, RESULT_ERROR_COUNT_LIMIT);
                    ClockLogger.debugTagged(TAG, "METHOD_ADD_ALARM RESULT_ERROR_COUNT_LIMIT");
                } else {
                    // All alarm fields come from the extras Bundle; a null return marks the
                    // request as failed.
                    Alarm2 alarm = AlarmProviderUtil.createAlarmFromBundle(this.mContext, extras);
                    if (alarm != null) {
                        success = true;
                    }
                    if (success) {
                        // Only a created alarm is recorded in the preferences, stamped with the
                        // current time.
                        AlarmPreferenceUtils.Companion.getInstance().addAlarm(System.currentTimeMillis(), alarm);
                    }

                    ClockLogger.debugTagged(TAG, "METHOD_ADD_ALARM RESULT" + success);
                    result.putInt(EXTRA_RESULT, success ? RESULT_SUCCESS : RESULT_ERROR);
                    // When creation failed the alarm is null, so the result holds only
                    // EXTRA_RESULT set to RESULT_ERROR.
                    putExtrasIntoResultBundle(result, alarm);
                }
            }

            ClockLogger.debugTagged(TAG, "call: " + method + ", extras: " + extras + ", result: " + result);
            return result;
        }
    }

    /**
     * The table operations are not served: delete and update report 0 rows, and query, insert and
     * getType return null.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String whereClause, @Nullable String[] whereArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Captures the context once; returning true reports the provider as loaded.
        this.mContext = this.getContext();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String whereClause, @Nullable String[] whereArgs) {
        return 0;
    }
}
