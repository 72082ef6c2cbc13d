/*
 * Keeps the local city database current by choosing between a main file, a backup file and a
 * packaged default. It also pulls newer city data and morning-time settings from an update content
 * provider. prepareDatabase reads each file's data_version, removes unreadable files, then either
 * promotes a newer backup into the main path after carrying the default-city flags into it, or
 * falls back to the packaged copy. It then starts a background thread running checkRomupdate with
 * the resulting version. That thread fetches a zipped data blob only when the provider's version
 * is higher, unpacks it into the cache directory, loads it through CitiesDbHelper, and stores
 * morning start and end times in preferences.
 */
package app.cities2;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.oplus.alarmclock.Morning.model.NewTime;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import alarmclock.data.CityDatabaseHelper;
import app.log.ClockLogger;
import app.log.VersionUtils2;
import app.util3.PrefUtils;
import app.util3.ProcessGuard;

public class CitiesRomupdateUtil {
    /**
     * Two provider URIs for the same update list; each query picks one by an OS version check.
     */
    public static final Uri nearmeUpdateUri = Uri.parse("content://com.nearme.romupdate.provider.db/update_list");
    public static final Uri oplusUpdateUri = Uri.parse("content://com.oplus.romupdate.provider.db/update_list");
    /**
     * Order matters: the version is read from column 0 and the blob from column 1.
     */
    public static final String[] romupdateColumns = { "version", "binary" };
    public static final String[] xmlColumns = { "xml" };
    /**
     * queryDefaultCities relies on this index order: name 0, flag 1, flag2 2, sort_order 3, pos 4,
     * city_id 5.
     */
    public static final String[] citiesColumns = { "name", "flag", "flag2", "sort_order", "pos", "city_id" };
    public static final String dbPath = CityDatabaseHelper.dbPath;
    public static final String bakPath = CitiesRomupdateUtil.dbPath + ".bak";
    /**
     * Target name for files that deleteFile could not remove; cleanErrFiles later deletes it.
     */
    public static final String errPath = CitiesRomupdateUtil.dbPath + ".err";

    public static void checkRomupdate(Context context, long currentVersion) {
        checkRomupdateVersion(context, currentVersion);
    }

    /**
     * Runs on the background thread started by prepareDatabase, so provider queries and unzipping
     * stay off the caller's thread.
     */
    public static void checkRomupdateVersion(Context context, long currentVersion) {
        RomupdateVersion rv = getNewRomupdateVersionData(context, currentVersion);
        // A non-null result may still carry null data when the provider version is not newer;
        // prepareNewDatabase then does nothing.
        if (rv != null) {
            ClockLogger.debugTagged("CitiesRomupdate", "Has new romupdate version[" + rv.version + "], prepare new database.");
            prepareNewDatabase(context, rv.data, rv.version);
        }
        NewTime morningTime = getNewMorningVersionData(context);
        if (morningTime != null) {
            try {
                // Both values are parsed as long. A non-numeric start skips both writes, while a
                // bad end leaves the already written start in place; the NumberFormatException is
                // only logged.
                PrefUtils.putLong(context, "morning_preference", "morning_start_time", Long.parseLong(morningTime.getmStartTime()));
                PrefUtils.putLong(context, "morning_preference", "morning_end_time", Long.parseLong(morningTime.getmEndTime()));
            } catch (Exception e) {
                ClockLogger.errorTagged("CitiesRomupdate", "checkRomupdateVersion error: " + e.getMessage());
            }
        }
    }

    /**
     * Runs after prepareDatabase has settled on one file. A backup still sitting next to a regular
     * main file is removed together with its journal.
     */
    public static void removeStaleBackup() {
        File dbFile = new File(dbPath);
        File bakFile = new File(bakPath);
        if (dbFile.exists() && dbFile.isFile() && bakFile.exists() && bakFile.isFile()) {
            ClockLogger.errorTagged("CitiesRomupdate", "Shoud not reach here, maybe some error occurred!");
            deleteFile(bakFile);
            String journalPath = bakPath + "-journal";
            deleteFileByPath(journalPath);
        }
    }

    /**
     * Each name returned by list() is compared with the whole errPath string, and only a regular
     * file at errPath is removed.
     */
    public static void cleanErrFiles() {
        File dbDir = new File(CityDatabaseHelper.dbDir);
        if (dbDir.exists() && dbDir.isDirectory()) {
            String[] files = dbDir.list();
            if (files != null && files.length > 0) {
                for (String dbFile : files) {
                    if (dbFile.equals(errPath)) {
                        File err = new File(errPath);
                        if (err.isFile()) {
                            ClockLogger.warnTagged("CitiesRomupdate", "cleanErrFiles: " + err);
                            deleteFile(err);
                        }
                    }
                }
            }
        }
    }

    /**
     * Children are removed first because File.delete fails on a non-empty directory. Failures are
     * logged and the walk continues.
     */
    public static void deleteDirectory(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory() || directory.listFiles() == null) {
            return;
        }
        for (File fileItem : directory.listFiles()) {
            if (fileItem.isFile()) {
                if (!fileItem.delete()) {
                    ClockLogger.errorTagged("CitiesRomupdate", "Delete file[" + fileItem + "] Failed!");
                }
            } else if (fileItem.isDirectory()) {
                deleteDirectory(fileItem);
            }
        }
        if (!directory.delete()) {
            ClockLogger.errorTagged("CitiesRomupdate", "Delete file[" + directory + "] Failed!");
        }
    }

    /**
     * A file that cannot be deleted is renamed to errPath, freeing the name it held. Directories
     * go through deleteDirectory.
     */
    public static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            if (!file.delete()) {
                ClockLogger.errorTagged("CitiesRomupdate", "Delete file[" + file + "] Failed!");
                boolean result = file.renameTo(new File(errPath));
                ClockLogger.warnTagged("CitiesRomupdate", "Warnning: Rename file[" + file + "]: " + result);
            } else {
                ClockLogger.debugTagged("CitiesRomupdate", "deleteFile success:" + file.getAbsolutePath());
            }
        } else if (file.isDirectory()) {
            deleteDirectory(file);
        }
    }

    public static void deleteFileByPath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            deleteFile(new File(filePath));
        }
    }

    // Returns -1 when the file is missing or its data version cannot be read.
    public static long getDbDataVersion(String dbFilePath) {
        long version = -1L;
        File dbFile = new File(dbFilePath);
        if (!dbFile.exists() || !dbFile.isFile()) {
            return version;
        }
        SQLiteDatabase db = null;
        Cursor cs = null;
        try {
            // Flag 1 is OPEN_READONLY, so reading the version never writes to the file.
            db = SQLiteDatabase.openDatabase(dbFilePath, null, 1);
            cs = db.rawQuery("SELECT prop_value FROM property WHERE prop_name='data_version';", null);
            // A missing data_version row leaves the version at -1. A missing table makes the query
            // throw, which is logged and also yields -1.
            if (cs != null && cs.moveToFirst()) {
                version = cs.getLong(0);
                ClockLogger.debugTagged("CitiesRomupdate", "getDbDataVersion: " + version + "[" + dbFilePath + "]");
            }
        } catch (Exception e) {
            ClockLogger.debugTagged("CitiesRomupdate", "getDbDataVersion Exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cs != null) {
                cs.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return version;
    }

    /**
     * Reads the default-city flags from the current main file so they can be carried into a newer
     * backup before it replaces the main file.
     */
    public static List<CityDatabaseHelper.CityInfo> getDefaultCities() {
        // Opened read-only. An open failure is not caught here and propagates to prepareDatabase.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, 1);
        List<CityDatabaseHelper.CityInfo> cities = queryDefaultCities(db);
        ClockLogger.debugTagged("CitiesRomupdate", "getDefaultCities: " + (cities != null ? Integer.valueOf(cities.size()) : "none"));
        db.close();
        return cities;
    }

    /**
     * Returns null when the context is null, no provider client is available, no row matches, the
     * xml column is empty, or parsing fails.
     */
    public static NewTime getNewMorningVersionData(Context context) {
        if (context == null) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = VersionUtils2.isOplusOsAtLeast22() ? oplusUpdateUri : nearmeUpdateUri;
        NewTime localNewTime = null;
        try {
            String datai;
            // try-with-resources closes the provider client and the cursor, including on the early
            // return.
            try(ContentProviderClient provider = contentResolver.acquireUnstableContentProviderClient(uri)){
                if (provider == null) {
                    ClockLogger.errorTagged("CitiesRomupdate", "getNewMorningVersionData: Failed to acquire content provider client");
                    return null;
                }
                try (Cursor cursor = provider.query(uri, xmlColumns, "filtername='apps_clock_world_morning_time'", null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        datai = cursor.getString(0);
                        if (datai != null && !datai.equals("")) {
                            // The xml column holds JSON text here, which Gson maps onto NewTime.
                            localNewTime = new Gson().fromJson(datai, NewTime.class);
                        }
                    }
                }
            }
        } catch (RemoteException e) {
            ClockLogger.errorTagged("CitiesRomupdate", "getNewMorningVersionData RemoteException: " + e.getMessage());
        } catch (Exception e2) {
            ClockLogger.errorTagged("CitiesRomupdate", "getNewMorningVersionData error: " + e2.getMessage());
        }
        return localNewTime;
    }

    /**
     * Example: provider version 12 with currentVersion 10 gives RomupdateVersion(12, blob);
     * provider version 9 gives RomupdateVersion(9, null); no row gives null.
     */
    public static RomupdateVersion getNewRomupdateVersionData(Context context, long currentVersion) {
        int version;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = VersionUtils2.isOplusOsAtLeast22() ? oplusUpdateUri : nearmeUpdateUri;
        byte[] data = null;
        RomupdateVersion romupdateVersion = null;
        try {
            ContentProviderClient provider = contentResolver.acquireUnstableContentProviderClient(uri);
            // Labeled block with explicit closes. break finish handles a null provider and falls
            // through to return null. The normal path closes the cursor, then the provider, and
            // returns the result. On a throw, each resource is closed and any close failure is
            // attached as a suppressed exception before rethrowing.
            finish: {
                try {
                    if (provider == null) {
                        ClockLogger.errorTagged("CitiesRomupdate", "getNewRomupdateVersionData: Failed to acquire content provider client");
                        break finish;
                    }
                    Cursor cursor = provider.query(uri, romupdateColumns, "filtername='apps_clock_world_cities_data'", null, null);
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            // version is an int, widened to long for the comparison with
                            // currentVersion.
                            version = cursor.getInt(0);
                            ClockLogger.debugTagged("CitiesRomupdate", "getNewRomupdateVersion: " + version + ", currentVersion: " + currentVersion);
                            // The data blob is only fetched when the update is newer than the current database.
                            if (version > currentVersion) {
                                data = cursor.getBlob(1);
                            }
                            romupdateVersion = new RomupdateVersion(version, data);
                        }
                    } catch (Throwable throwable) {
                        try {
                            if (cursor != null)
                                cursor.close();
                        } catch (Throwable throwable1) {
                            throwable.addSuppressed(throwable1);
                        }
                        throw throwable;
                    }
                    if (cursor != null)
                        cursor.close();
                } catch (Throwable throwable) {
                    try {
                        if (provider != null)
                            provider.close();
                    } catch (Throwable throwable1) {
                        throwable.addSuppressed(throwable1);
                    }
                    throw throwable;
                }
                if (provider != null)
                    provider.close();
                return romupdateVersion;
            }
            if (provider != null)
                provider.close();
            return null;
        } catch (RemoteException requestException) {
            ClockLogger.errorTagged("CitiesRomupdate", "getNewRomupdateVersionData RemoteException: " + requestException.getMessage());
        } catch (Exception e) {
            ClockLogger.errorTagged("CitiesRomupdate", "getNewRomupdateVersionData error: " + e.getMessage());
        }
        return romupdateVersion;
    }

    /**
     * Must run before the database is used: it decides which file sits at dbPath and which version
     * the background update check compares against.
     */
    public static void prepareDatabase(final Context context) {
        boolean bakVersionGetOk = false, mainVersionGetOk = false;
        ProcessGuard.startProcessProtectionWithDuration(context, "CitiesRomupdate", 5000L);
        long currentVersion = 0L, mainVersion = 0L, bakVersion = 0L;
        File mainDbFile, bakDbFile = new File(bakPath);
        if (bakDbFile.exists()) {
            if (!bakDbFile.isDirectory()) {
                bakVersion = getDbDataVersion(bakPath);
                // A backup whose version cannot be read is deleted, so it can never be promoted.
                if (bakVersion == -1L) {
                    deleteFile(bakDbFile);
                } else {
                    bakVersionGetOk = true;
                }
            } else {
                deleteFile(bakDbFile);
            }
        }
        mainDbFile = new File(dbPath);
        if (mainDbFile.exists()) {
            if (!mainDbFile.isDirectory()) {
                mainVersion = getDbDataVersion(dbPath);
                // An unreadable main file is deleted and counts as version 0.
                if (mainVersion == -1L) {
                    deleteFile(mainDbFile);
                    mainVersion = 0L;
                } else {
                    mainVersionGetOk = true;
                }
            } else {
                deleteFile(mainDbFile);
            }
        }

        // Without a readable main file, any backup is discarded and the packaged default is
        // copied. If that copy fails, the version stays 0, so any provider version above 0
        // triggers a download.
        if (!mainVersionGetOk) {
            if (bakVersionGetOk) {
                deleteFile(bakDbFile);
            }
            if (CityDatabaseHelper.copyDefaultDbFile(context)) {
                currentVersion = getDbDataVersion(dbPath);
                ClockLogger.debugTagged("CitiesRomupdate", "CopyDefaultDbFileFromAsset success, currentVersion: " + currentVersion);
            } else {
                currentVersion = mainVersion;
                ClockLogger.errorTagged("CitiesRomupdate", "CopyDefaultDbFileFromAsset Failed.");
            }
        } else if (bakVersionGetOk) {
            // Example: backup 12 and main 10. Default-city flags from main are written into the
            // backup, main is deleted, the backup is renamed to dbPath, and currentVersion becomes
            // 12. If delete or rename fails, 10 is kept. A backup at 10 or below is simply
            // deleted.
            if (bakVersion > mainVersion) {
                List<CityDatabaseHelper.CityInfo> defaultCities = getDefaultCities();
                updateDefaultCitiesInBakDb(defaultCities);
                if (mainDbFile.delete() && bakDbFile.renameTo(mainDbFile)) {
                    currentVersion = bakVersion;
                    ClockLogger.debugTagged("CitiesRomupdate", "prepareDatabase rename bak database file OK.");
                    // The journal under the old backup name is removed after the rename.
                    String journalPath = bakPath + "-journal";
                    deleteFileByPath(journalPath);
                } else {
                    currentVersion = mainVersion;
                }
            } else {
                currentVersion = mainVersion;
                deleteFile(bakDbFile);
            }
        } else {
            currentVersion = mainVersion;
        }

        removeStaleBackup();
        cleanErrFiles();
        // Copied into a final local so the anonymous Runnable can capture it.
        final long version = currentVersion;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                checkRomupdate(context, version);
            }
        };
        // The check runs on a plain new thread, so prepareDatabase returns before any download or
        // unzip finishes.
        new Thread(runnable).start();
    }

    /**
     * Does nothing for null data. When the cities.db.bak file is new, getWritableDatabase builds
     * empty tables through onCreate with loadCitiesData false. loadCitiesIntoDb then fills them
     * from the unpacked directory; newVersion is only logged.
     */
    public static void prepareNewDatabase(Context context, byte[] data, long newVersion) {
        SQLiteDatabase db = null;
        if (data != null) {
            try {
                String unzipFileDir = unZipDataFile(context, data);
                ClockLogger.debugTagged("CitiesRomupdate", "prepareNewDatabase unZipDataFile: " + unzipFileDir + ", newVersion: " + newVersion);
                CitiesDatabaseCreator.CitiesDbHelper citiesDbHelper = new CitiesDatabaseCreator.CitiesDbHelper(context, false);
                db = citiesDbHelper.getWritableDatabase();
                CityDataUtils.loadCitiesIntoDb(context, db, unzipFileDir);
                citiesDbHelper.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the handle in finally when loading throws after the database was opened.
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * Returns an empty list, never null, when the query fails; the exception is logged.
     */
    public static List<CityDatabaseHelper.CityInfo> queryDefaultCities(SQLiteDatabase db) {
        List<CityDatabaseHelper.CityInfo> defaultCities = new ArrayList<>();
        Cursor cs = null;
        try {
            cs = db.query("all_cities", citiesColumns, "flag=1 AND locale='en_US'",
                    null, null, null, null);
            if (cs != null) {
                while (cs.moveToNext()) {
                    String cityName = cs.getString(0);
                    int cityFlag = cs.getInt(1);
                    int cityFlag2 = cs.getInt(2);
                    int citySort = cs.getInt(3);
                    int newPos = cs.getInt(4);
                    int city_id = cs.getInt(5);
                    ClockLogger.errorTagged("CitiesRomupdate", "queryDefaultCities CityName= " + cityName);
                    // Each row becomes a CityInfo keyed by city_id with its flag, flag2,
                    // sort_order and pos; the name is only logged.
                    defaultCities.add(new CityDatabaseHelper.CityInfo(city_id, cityFlag, cityFlag2, citySort, newPos));
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("CitiesRomupdate", "UpgradeUtils e=" + e);
        } finally {
            if (cs != null) {
                cs.close();
            }
        }
        return defaultCities;
    }

    /**
     * A null or empty list leaves the backup untouched. Flag 0 opens the backup with
     * OPEN_READWRITE.
     */
    public static void updateDefaultCitiesInBakDb(List<CityDatabaseHelper.CityInfo> cities) {
        if (cities != null && !cities.isEmpty()) {
            SQLiteDatabase bakDb = SQLiteDatabase.openDatabase(bakPath, null, 0);
            CityDatabaseHelper.updateDefaultCities(bakDb, cities);
            bakDb.close();
            ClockLogger.debugTagged("CitiesRomupdate", "udpateDefaultCitiesInBakDb.");
        }
    }

    /**
     * Writes each entry under the app cache directory using an 8 KB buffer. The returned path is
     * the cache directory only when at least one directory entry was newly created; otherwise it
     * is null.
     */
    public static String unZipDataFile(Context context, byte[] data) throws IOException {
        String state = null;
        byte[] buff = new byte[8192];
        String cacheDir = context.getCacheDir().getPath();
        ZipInputStream zipInputStream = new ZipInputStream(new ByteArrayInputStream(data));
        for (ZipEntry entry = zipInputStream.getNextEntry(); entry != null; entry = zipInputStream.getNextEntry()) {
            String name = entry.getName();
            boolean isDirectory = entry.isDirectory();
            ClockLogger.debugTagged("CitiesRomupdate", "ZipEntry: " + name + ", isDirectory: " + isDirectory);
            if (name != null && !name.contains("../")) {
                if (isDirectory) {
                    File dirFile = new File(cacheDir + File.separator + name);
                    if (!dirFile.exists()) {
                        boolean mkdirsSuccess = dirFile.mkdirs();
                        ClockLogger.debugTagged("CitiesRomupdate", "mkdir: " + dirFile + ", success: " + mkdirsSuccess);
                        if (mkdirsSuccess) {
                            state = cacheDir;
                        }
                    }
                } else {
                    File unzipFile = new File(cacheDir + File.separator + name);
                    OutputStream fos = new FileOutputStream(unzipFile);
                    try {
                        int c;
                        // A read failure is logged and the partial file is kept. fos is closed in
                        // finally either way.
                        while ((c = zipInputStream.read(buff)) > 0) {
                            fos.write(buff, 0, c);
                        }
                    } catch (Exception e) {
                        ClockLogger.errorTagged("CitiesRomupdate", "unZipDataFile read data error.");
                    } finally {
                        fos.close();
                    }
                }
            } else {
                ClockLogger.warnTagged("CitiesRomupdate", "Not a safe zip file, check it!");
            }
            zipInputStream.closeEntry();
        }
        zipInputStream.close();
        return state;
    }

    /**
     * Pairs the provider's version with its blob. data is null when that version was not newer
     * than the local one.
     */
    public static final class RomupdateVersion {
        public long version;
        public byte[] data;

        public RomupdateVersion(long version, byte[] data) {
            this.version = version;
            this.data = data;
        }
    }
}
