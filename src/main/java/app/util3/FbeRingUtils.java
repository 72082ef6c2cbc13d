/*
 * Keeps private copies of alarm ringtone files in a "rings" directory obtained through
 * DeviceUtils.getDeviceProtectedContext. copyRingtone starts a background CopyRingTask that copies
 * the source file under a hashed name and records name-to-URI in RingtoneFileMapper; getRingPath
 * later maps a URI back to its copy, and the delete and clean paths remove copies through the same
 * mapping. The static ringDir is shared by every method and stays null until prepareRingDir or
 * initRingDir runs. Copy, delete and clean requests do nothing unless isFbeSupported holds, while
 * the path lookups do not check it.
 */
package app.util3;

import utils.DeviceUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import alarm.ui.Alarm2;
import alarmmodel.AlarmUtils;
import app.log.ClockLogger;

public class FbeRingUtils {

    //闹钟铃声copy到的目录
    public static File ringDir;

    /**
     * Returns null until initRingDir has run at least once in this process.
     */
    public static File getRingDir() {
        return ringDir;
    }

    /**
     * 异步复制铃声文件
     */
    public static class CopyRingTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Holds the application context weakly; once it is cleared the task returns false without
         * doing anything.
         */
        public WeakReference<Context> contextRef;
        public Uri ringUri;

        public CopyRingTask(Context context, Uri uri) {
            super();
            contextRef = new WeakReference<>(context.getApplicationContext());
            ringUri = uri;
        }

        /**
         * Returns true only after the copy loop ends without an exception; false when the context
         * is gone, the source path or file name is empty, the copy already exists under the
         * recorded name, or the content resolver cannot find the URI. Needs API 29 because of
         * Environment.isExternalStorageLegacy.
         */
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public Boolean doInBackground(Void... voids) {
            if (contextRef.get() != null) {
                FbeRingUtils.prepareRingDir(contextRef.get());
                ClockLogger.debugTagged("FbeRingUtils", "RING_FILE_DIR:" + getRingDir() + " uri: " + ringUri);
                boolean isLegacyStorage = Environment.isExternalStorageLegacy();
                ClockLogger.debugTagged("FbeRingUtils", "Environment.isExternalStorageLegacy(): " + isLegacyStorage);
                // The copy is skipped entirely when the URI does not resolve to a path, even in
                // the non-legacy branch that reads through the URI.
                String fromPath = AlarmRingUtils.getMusicPathFromUri(contextRef.get(), ringUri.toString());
                if (TextUtils.isEmpty(fromPath)) {
                    ClockLogger.debugTagged("FbeRingUtils", "copy file ringPath is null");
                    return false;
                }
                // The file name is the last path segment of the path, for example
                // "/sdcard/Music/a.mp3" gives "a.mp3", prefixed with a hash of the full path so
                // that sources with the same name in different folders get separate target files.
                String fileName = getFileName(fromPath);
                if (TextUtils.isEmpty(fileName)) {
                    ClockLogger.debugTagged("FbeRingUtils", "copy file fileName is null");
                    return false;
                }
                fileName = Integer.toHexString(fromPath.hashCode()) + "_" + fileName;
                File targetFile = new File(getRingDir(), fileName);
                ClockLogger.debugTagged("FbeRingUtils", "copyFile fromPath:" + fromPath + " fileName: " + fileName);
                String fileNameStr = RingtoneFileMapper.getFileNameFromUri(contextRef.get(), ringUri);
                // Skips the copy when the target is present and the mapper already returns this
                // exact name for the URI.
                if (targetFile.exists() && !TextUtils.isEmpty(fileNameStr) && TextUtils.equals(fileNameStr, fileName)) {
                    ClockLogger.debugTagged("FbeRingUtils", "copyFile file exist");
                    return false;
                }
                //记录新的铃声文件
                boolean bRet = false;
                FileInputStream streamIn = null;
                FileOutputStream streamOut = null;
                try {
                    // The mapping is written before the input is opened, so it is in place even
                    // when the copy below then fails.
                    RingtoneFileMapper.putFileName(contextRef.get(), ringUri, fileName);
                    // With legacy external storage the source path is opened directly.
                    if (isLegacyStorage) {
                        streamIn = new FileInputStream(fromPath);
                    } else {
                        //非旧版存储模式下需要用uri来获取音频文件
                        try {
                            ParcelFileDescriptor pfd = contextRef.get().getContentResolver().openFileDescriptor(ringUri, "r");
                            // A null descriptor falls back to reading the path directly; a
                            // FileNotFoundException stops the copy.
                            streamIn = pfd != null ? new ParcelFileDescriptor.AutoCloseInputStream(pfd) : new FileInputStream(fromPath);
                        } catch (FileNotFoundException e) {
                            ClockLogger.errorTagged("FbeRingUtils", "file not found :" + e.getMessage());
                            return false;
                        }
                    }
                    // The target is created only after an input stream has been opened.
                    streamOut = new FileOutputStream(targetFile);
                    // Copies in 1024-byte chunks, writing exactly byteCount bytes each time
                    // because the last read may fill only part of the buffer.
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    if (streamIn != null) {
                        while ((byteCount = streamIn.read(buffer)) != -1) {
                            streamOut.write(buffer, 0, byteCount);
                        }
                        streamOut.flush();
                    }
                    // Reaching here means the input stream was copied to the target.
                    bRet = true;
                } catch (Exception e) {
                    ClockLogger.errorTagged("FbeRingUtils", "copyFile error: " + e.getMessage());
                } finally {
                    // Runs on every exit from the try, including the early return inside it; close
                    // failures are only printed.
                    if (streamIn != null) {
                        try {
                            streamIn.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (streamOut != null) {
                        try {
                            streamOut.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                ClockLogger.debugTagged("FbeRingUtils", "copyFile success: " + bRet + " to :" + targetFile);
                return bRet;
            }
            return false;
        }

        /**
         * Uri.parse accepts a plain file path, and getLastPathSegment returns the text after its
         * final separator.
         */
        @SuppressLint("getLastPathSegmentRisk")
        public final String getFileName(String fromPath) {
            //获取包含扩展名的文件名
            Uri fromUri = Uri.parse(fromPath);
            return fromUri.getLastPathSegment();
        }
    }

    /**
     * Deletes every file directly inside the ring directory; it does not initialise the directory,
     * so with ringDir still null nothing is deleted, yet true is returned while the context is
     * alive.
     */
    public static class DeleteAllRingsTask extends AsyncTask<Void, Void, Boolean> {

        public WeakReference<Context> contextRef;

        public DeleteAllRingsTask(Context context) {
            contextRef = new WeakReference<>(context.getApplicationContext());
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            if (contextRef.get() != null) {
                if (FbeRingUtils.getRingDir() != null && FbeRingUtils.getRingDir().exists()) {
                    File[] files = FbeRingUtils.getRingDir().listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                }
                ClockLogger.debugTagged("FbeRingUtils", "delete all ring file");
                return true;
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Deletes each file in the ring directory whose name is not mapped from the alert URI of an
     * enabled loop alarm. For example, if the only enabled alarm's alert maps to "1a_x.mp3", a
     * directory holding "1a_x.mp3" and "2b_y.mp3" keeps only the first. Disabled alarms do not
     * protect their files.
     */
    public static class CleanUnusedRingsTask extends AsyncTask<Void, Void, Boolean> {
        public WeakReference<Context> contextRef;

        public CleanUnusedRingsTask(Context context) {
            contextRef = new WeakReference<>(context.getApplicationContext());
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            Context context = contextRef.get();
            if (context != null && FbeRingUtils.getRingDir() != null && FbeRingUtils.getRingDir().exists()) {
                //检查是否还有闹钟使用该铃声
                List<String> usedRings = new ArrayList<>();
                List<Alarm2> loopAlarms = AlarmUtils.getLoopAlarms(context);
                for (Alarm2 alarm : loopAlarms) {
                    if (alarm.getAlert() != null && alarm.isEnabled()) {
                        String fileName = RingtoneFileMapper.getFileNameFromUri(context, alarm.getAlert());
                        if (!TextUtils.isEmpty(fileName)) {
                            usedRings.add(fileName);
                            ClockLogger.debugTagged("FbeRingUtils", "add usedFile：" + fileName);
                        }
                    }
                }
                File[] files = FbeRingUtils.getRingDir().listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        ClockLogger.debugTagged("FbeRingUtils", "file.getName()：" + file.getName());
                        boolean used = false;
                        for (int j = 0; j < usedRings.size(); j++) {
                            if (TextUtils.equals(file.getName(), usedRings.get(j))) {
                                used = true;
                                ClockLogger.debugTagged("FbeRingUtils", "file used：" + file.getName());
                                break;
                            }
                        }
                        if (!used) {
                            ClockLogger.debugTagged("FbeRingUtils", "delete unused ring file " + file.getAbsolutePath());
                            file.delete();
                        }
                    }
                }
            }
            // Returns true even when the context or the directory is missing.
            return true;
        }
    }

    public static boolean isFbeSupported(Context context) {
        return AlarmSettings.isFbeEnabled() && DeviceUtils.isFeatureAvailable();
    }

    public static void prepareRingDir(Context context) {
        initRingDir(context);
    }

    /**
     * Non-file ringtones (the dynamic weather marker and URIs that RingUriUtils flags) are left
     * alone; everything else is copied on a background task, so the copy may not exist yet when
     * this returns.
     */
    public static void copyRingtone(Context context, Uri ringtoneUri) {
        if (isFbeSupported(context) && ringtoneUri != null) {
            //处理动态天气铃声
            if (WeatherAlarmUtils.isDynamicWeatherAlert(ringtoneUri.toString())) {
                ClockLogger.infoTagged("FbeRingUtils", "there's no need to copy dynamic weather alert file");
                return;
            }
            //处理spotify
            if (RingUriUtils.isSpotifyUri(ringtoneUri.toString(), false)) {
                ClockLogger.infoTagged("FbeRingUtils", "there's no need to copy spotify alert file");
                return;
            }
            new CopyRingTask(context, ringtoneUri).execute();
            return;
        }
        ClockLogger.errorTagged("FbeRingUtils", "copy, fbe not support or uri is null");
    }

    public static void deleteAllRings(Context context) {
        if (isFbeSupported(context)) {
            new DeleteAllRingsTask(context).execute();
        }
    }

    /**
     * Looks up the alarm by id and passes its current alert URI on; an unknown id does nothing.
     */
    public static void deleteRingtoneById(Context context, long alertId) {
        Alarm2 alarm2 = AlarmUtils.getAlarmById(context, alertId);
        if (alarm2 != null) {
            deleteRingtone(context, alarm2.getAlert());
        }
    }

    /**
     * Runs on the calling thread, unlike copy and clean. The copy is kept while any enabled loop
     * alarm has the identical URI string; otherwise the file named by the mapper is deleted, and a
     * missing mapping leaves the file in place.
     */
    public static void deleteRingtone(Context context, Uri ringtoneUri) {
        if (isFbeSupported(context) && ringtoneUri != null) {
            //处理动态天气铃声
            if (WeatherAlarmUtils.isDynamicWeatherAlert(ringtoneUri.toString())) {
                ClockLogger.infoTagged("FbeRingUtils", "there's no need to delete dynamic weather alert file");
                return;
            }
            //处理spotify
            if (RingUriUtils.isSpotifyUri(ringtoneUri.toString(), false)) {
                ClockLogger.infoTagged("FbeRingUtils", "there's no need to delete spotify alert file");
                return;
            }
            // The directory must be initialised before getRingDir is used to build the file path
            // below.
            prepareRingDir(context);
            //检查是否还有闹钟使用该铃声
            List<Alarm2> loopAlarms = AlarmUtils.getLoopAlarms(context);
            for (Alarm2 alarm2 : loopAlarms) {
                if (alarm2.getAlert() != null && alarm2.isEnabled() && TextUtils.equals(alarm2.getAlert().toString(), ringtoneUri.toString())) {
                    ClockLogger.errorTagged("FbeRingUtils", "there is other alarm using the ring, do not delete");
                    return;
                }
            }
            try {
                String fileName = RingtoneFileMapper.getFileNameFromUri(context, ringtoneUri);
                if (TextUtils.isEmpty(fileName)) {
                    ClockLogger.errorTagged("FbeRingUtils", "delete file name is null");
                    return;
                }
                File file = new File(getRingDir(), fileName);
                ClockLogger.infoTagged("FbeRingUtils", "delete ring file: " + file);
                file.delete();
                return;
            } catch (Exception e) {
                ClockLogger.errorTagged("FbeRingUtils", "delete file error " + e.getMessage());
            }
            return;
        }
        ClockLogger.errorTagged("FbeRingUtils", "delete, fbe not support or ringtoneUri is null");
    }

    /**
     * Prepares the directory on the calling thread first, because the task skips all work while
     * getRingDir is null.
     */
    public static void cleanUnusedRings(Context context) {
        if (isFbeSupported(context)) {
            prepareRingDir(context);
            new CleanUnusedRingsTask(context).execute();
        }
    }

    /**
     * Returns the absolute path of the copy only if the mapper knows a name for the URI and that
     * file exists on disk; every other case gives null.
     */
    public static String getRingPath(Context context, Uri ringtoneUri) {
        prepareRingDir(context);
        if (ringtoneUri == null) {
            ClockLogger.debugTagged("FbeRingUtils", "ringtoneUri is null");
            return null;
        }
        ClockLogger.debugTagged("FbeRingUtils", "ringtoneUri :" + ringtoneUri);
        String fileName = RingtoneFileMapper.getFileNameFromUri(context, ringtoneUri);
        if (TextUtils.isEmpty(fileName)) {
            ClockLogger.debugTagged("FbeRingUtils", "getFileNameFromUri null");
            return null;
        }
        File ringFile = new File(getRingDir(), fileName);
        if (ringFile.exists()) {
            return ringFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * Non-null because the directory is prepared first.
     */
    public static String getRingDirPath(Context context) {
        prepareRingDir(context);
        return getRingDir().getAbsolutePath();
    }

    /**
     * Creates ringDir once per process with Context.getDir, which also creates the directory;
     * mkdirs recreates it if it is removed later.
     */
    public static void initRingDir(Context context) {
        if (ringDir == null) {
            ringDir = DeviceUtils.getDeviceProtectedContext(context).getDir("rings", Context.MODE_PRIVATE);
        }
        if (!getRingDir().exists()) {
            getRingDir().mkdirs();
        }
    }
}
