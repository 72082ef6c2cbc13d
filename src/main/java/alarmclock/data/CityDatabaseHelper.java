/*
 * Maintains the world-clock city database as a separate SQLite file, copied from an asset into the
 * alarm database's folder and then patched with the user's selected cities. The constructor fixes
 * the shared static dbPath, then runs initDefaultDatabase under a class-wide lock.
 * initDefaultDatabase copies the file if it is missing. It rebuilds the file when checkDbFile
 * finds no expected rows, or when the version stored in shared preferences differs from 1037. A
 * rebuild first reads the selected cities out of the old file, deletes it, copies a fresh one and
 * writes the selection back. City picks held in the older table of the alarm database are moved
 * into the new file, and that table is then dropped.
 */
package alarmclock.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.cities2.CitiesRomupdateUtil;
import app.cities2.LegacyCitySupport;
import app.log.ClockLogger;
import app.util3.AlarmSettings;
import utils.DeviceUtils;
import app.util3.PrefUtils;
import app.worldclock.City;
import app.worldclock.CityUtils;

public class CityDatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = "CityDatabaseHelper";
    public static final String DB_FILE_NAME = "cities.db";

    // 城市数据库版本号的存储文件名与键
    public static final String SHARED_PREF_NAME = "city_db_version";
    /**
     * Key inside SHARED_PREF_NAME that holds the version last written by updateDbVersion; a read
     * that finds no entry yields 0.
     */
    public static final String COL_DATABASE_VERSION = "version";

    /**
     * Static, so every instance and the static copy helpers share the most recently set directory
     * and path; copyDataFile relies on the constructor having set dbPath first.
     */
    public static String dbDir;
    public static String dbPath;
    public Context mContext;
    public SQLiteDatabase alarmDatabase;

    /**
     * 设置数据库目录
     *
     * @param path 数据库目录路径
     */
    public static void setDbDir(String path) {
        dbDir = path;
    }

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param database 闹钟数据库
     */
    public CityDatabaseHelper(Context context, SQLiteDatabase database) {
        // The same 1037 is compared by isUpgrade and recorded by recreateDefaultDb, so the three
        // values move together.
        super(DeviceUtils.getDeviceProtectedContext(context), DB_FILE_NAME, null, 1037);
        mContext = DeviceUtils.getDeviceProtectedContext(context);
        alarmDatabase = database;
        // Strips the alarm database's file name out of its path, so /x/databases/alarms.db becomes
        // /x/databases/ and cities.db lands in the same folder; String.replace removes every
        // occurrence of the name.
        setDbDir(database.getPath().replace("alarms.db", ""));
        dbPath = dbDir + DB_FILE_NAME;  // 城市db文件路径

        ClockLogger.debugTagged(TAG, "CityDatabaseHelper: clock db file path: " + alarmDatabase.getPath()
                + ", city: " + dbPath);

        // Locking on the class keeps two helpers built at the same time from checking, deleting
        // and copying the same file concurrently; the preload runs only after the city file has
        // been prepared.
        synchronized (CityDatabaseHelper.class) {
            // 城市数据库初始化
            initDefaultDatabase();
            // 新城市数据预加载
            CitiesRomupdateUtil.prepareDatabase(context);
        }
    }

    /**
     * Holds one row's selection state for a city, keyed by numeric id or by name depending on the
     * constructor used; updateDefaultCities matches rows by cityId, so an instance built by name
     * keeps cityId at 0.
     */
    public static class CityInfo {
        public String name;    // 城市名
        public int cityId;     // 城市ID
        public int flag;       // 标记, 0未勾选, 1勾选
        public int flag2;      // 标记2
        public int pos;        // 位置
        public int sortOrder;  // 排序参数，用于城市排序

        public CityInfo(String name, int flag, int flag2, int sort, int pos) {
            this.name = name;
            this.flag = flag;
            this.flag2 = flag2;
            this.sortOrder = sort;
            this.pos = pos;
        }

        public CityInfo(int cityId, int flag, int flag2, int sort, int pos) {
            this.cityId = cityId;
            this.flag = flag;
            this.flag2 = flag2;
            this.sortOrder = sort;
            this.pos = pos;
        }

        /**
         * Reads entry i of a preferences layout: the stored id text is the name of a string
         * resource, and that resource's value is parsed as the city id. If no resource has that
         * name, the lookup returns 0 and cityId stays 0; flag, flag2, pos and sortOrder are never
         * set here.
         */
        public CityInfo(Context context, SharedPreferences sps, int i) {
            name = sps.getString("city_name_" + i, "");
            String tmpId = sps.getString("city_id_" + i, "");
            int rid = context.getResources().getIdentifier(tmpId, "string",
                    context.getPackageName());
            if (rid != 0) {
                // Stays -1 when the resource text fails to parse, and that -1 is still passed to
                // the region mapping.
                int id = -1;
                try {
                    String strId = context.getString(rid);
                    id = Integer.parseInt(strId);
                } catch (Exception e) {
                    ClockLogger.errorTagged(TAG, "op city error " + e.getMessage());
                }

                // 检查城市ID是否需要映射替换，如果是，则进行相应的映射替换
                int specialId = CityUtils.mapCityIdForRegion(context, id);
                // A mapping result of -1 keeps the parsed id; any other result replaces it.
                id = specialId != -1 ? specialId : id;
                cityId = id;
            }
        }

        public int getCityId() {
            return cityId;
        }

        public String getName() {
            return name;
        }

        public int getFlag() {
            return flag;
        }

        public int getFlag2() {
            return flag2;
        }

        public int getPos() {
            return pos;
        }

        public int getSortOrder() {
            return sortOrder;
        }
    }

    /**
     * 更新默认城市的勾选状态与排序
     *
     * @param database 数据库实例
     * @param cities   城市列表
     */
    public static void updateDefaultCities(SQLiteDatabase database, List<CityInfo> cities) {
        if (cities == null || cities.isEmpty() || database == null) {
            return;
        }
        long beginTime = System.currentTimeMillis();
        try {
            // All updates share one transaction. If any statement throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back every row.
            database.beginTransaction();
            for (CityInfo info : cities) {
                database.execSQL("UPDATE all_cities SET flag = ?, flag2= ?, pos = ?, sort_order= ?  WHERE city_id = ?",
                        toUpdateArgs(info));
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }

        long endTime = System.currentTimeMillis();
        ClockLogger.debugTagged(TAG, "UpdateDefaultCitiesInfo cost: " + (endTime - beginTime) + " ms.");
    }

    /**
     * 获取更新参数
     *
     * @param info 城市信息
     */
    public static String[] toUpdateArgs(CityInfo info) {
        // The order flag, flag2, pos, sort_order, city_id must match the placeholder order of the
        // UPDATE in updateDefaultCities.
        return new String[]{
                String.valueOf(info.getFlag()),
                String.valueOf(info.getFlag2()),
                String.valueOf(info.getPos()),
                String.valueOf(info.getSortOrder()),
                String.valueOf(info.getCityId())
        };
    }

    /**
     * 从Asset拷贝预置默认城市数据库文件cities.db到指定路径。
     *
     * @param context 上下文
     * @return boolean值, 打开Asset文件后返回true，否则返回false。
     * @throws IOException 打开或关闭流失败时抛出。
     */
    public static boolean copyDataFile(Context context) throws IOException {
        final int bufLen = 8192;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean success = false;

        try {
            // Reads from the given context's assets but writes to the static dbPath.
            inputStream = context.getAssets().open(DB_FILE_NAME);
            if (inputStream != null) {
                byte[] buf = new byte[bufLen];
                int len;
                File file = new File(dbPath);

                try {
                    // createNewFile returns false when the file already exists, and then nothing
                    // is copied. An exception during the copy is logged and swallowed, which can
                    // leave a partly written file.
                    if (file.createNewFile()) {
                        ClockLogger.debugTagged(TAG, "copy database file.");
                        outputStream = new FileOutputStream(file);
                        while ((len = inputStream.read(buf)) > 0) {
                            outputStream.write(buf, 0, len);
                        }
                    }
                } catch (Exception e) {
                    ClockLogger.debugTagged(TAG, "copyDataFile error!");
                    e.printStackTrace();
                }
                // Set as soon as the asset has opened, whether or not any bytes were written, so
                // true means the asset exists rather than that the copy completed.
                success = true;
            }
        } finally {
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return success;
    }

    /**
     * 拷贝默认db文件
     *
     * @param context 上下文
     * @return 是否拷贝成功
     */
    public static boolean copyDefaultDbFile(Context context) {
        if (context == null) {
            return false;
        }

        boolean success = false;
        try {
            long beginTime = System.currentTimeMillis();
            // An IOException thrown while opening or closing the streams is caught below, and the
            // method then returns false.
            success = copyDataFile(DeviceUtils.getDeviceProtectedContext(context));
            long endTime = System.currentTimeMillis();
            ClockLogger.debugTagged(TAG, "CopyDefaultDbFile cost: " + (endTime - beginTime) + " ms, success: " + success);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * 删除数据库文件
     */
    public final void deleteDbFiles() {
        // The -shm and -wal siblings are removed together with the main file, so stale write-ahead
        // data is not paired with the freshly copied file.
        String dbShmPath = dbPath + "-shm";
        String dbWalPath = dbPath + "-wal";

        CitiesRomupdateUtil.deleteFileByPath(dbPath);
        CitiesRomupdateUtil.deleteFileByPath(dbShmPath);
        CitiesRomupdateUtil.deleteFileByPath(dbWalPath);
    }

    /**
     * 获取数据库版本
     *
     * @param context 上下文
     * @return 数据库版本
     */
    public final int getDbVersion(Context context) {
        // Returns 0 when no version was ever stored, which isUpgrade treats as different from
        // 1037.
        return PrefUtils.getInt(context, SHARED_PREF_NAME, COL_DATABASE_VERSION, 0);
    }

    /**
     * 获取数据库中已选择的城市
     */
    @SuppressLint("Range")
    public final ArrayList<City> getSelectedCities() {
        ClockLogger.debugTagged(TAG, "getSelectedCity start");
        ArrayList<City> cities = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            // Opens the file directly by path in read-only mode, bypassing the helper, and closes
            // it in finally; on a SQLException the method returns whatever cities were collected
            // so far.
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            String dbQueryString = "SELECT _id, city_id, sort_order  FROM all_cities WHERE flag=1 AND locale='en_US'";

            cursor = database.rawQuery(dbQueryString, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    City city = new City();
                    city.setCityId(cursor.getInt(cursor.getColumnIndex("city_id")));
                    city.setSortOrder(cursor.getInt(cursor.getColumnIndex("sort_order")));
                    // When this setting check returns true, an id found as a key in the
                    // domestic-to-overseas map is replaced by the mapped id; ids not in the map
                    // are kept.
                    if (AlarmSettings.isHealthAppExcluded(mContext)) {
                        HashMap<Integer, Integer> domesticToOverseasMap = CityUtils.getDomesticToOverseasMap();
                        if (domesticToOverseasMap.containsKey(city.getCityId())) {
                            city.setCityId(domesticToOverseasMap.get(city.getCityId()));
                        }
                    }
                    ClockLogger.debugTagged(TAG, "getSelectedCity add city : " + city.getCityId());
                    cities.add(city);
                }
            }
        } catch (SQLException e) {
            ClockLogger.debugTagged(TAG, "getSelectedCity error " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return cities;
    }

    /**
     * 重建库
     */
    public final boolean recreateDefaultDb() {
        boolean success = copyDefaultDbFile(mContext);

        if (success) {
            // 从老版本获取城市数据
            List<CityInfo> defaultCities = LegacyCitySupport.getDefaultCities(mContext, alarmDatabase);
            // 更新已选择的城市
            updateDefaultCities(getWritableDatabase(), defaultCities);
            // 删除老版本的city表
            AlarmDatabaseHelper.dropCitiesTable(alarmDatabase);
        } else {
            // 删除数据库文件
            File file = new File(dbPath);
            // On failure the partial file is removed, so the next initDefaultDatabase finds it
            // missing and copies it again.
            if (file.exists()) {
                if (!file.delete()) {
                    ClockLogger.errorTagged(TAG, "Delete corrupt db file: " + CityDatabaseHelper.dbPath + " failed!");
                }
            }
        }
        // 更新版本号
        updateDbVersion(mContext, 1037);
        return success;
    }

    /**
     * 数据库初始化。
     */
    public final void initDefaultDatabase() {
        File file = new File(dbPath);
        if (!file.exists()) {
            ClockLogger.debugTagged(TAG, "initDefaultDatabase: Db file not exist, create it.");
            boolean success = recreateDefaultDb();
            // One retry follows a failed first attempt, and the retry's result is not checked.
            if (!success) {
                ClockLogger.debugTagged(TAG, "initDefaultDatabase: init failed, try again.");
                recreateDefaultDb();
            }
        }

        // Also runs right after a fresh copy. Since recreateDefaultDb has already stored 1037, a
        // new copy is rebuilt again only if its content check fails.
        boolean dbFileValid = checkDbFile();

        // 如果数据库文件无效或城市数据库升级了，则进行库更新
        if (!dbFileValid || isUpgrade(mContext)) {
            // Must run before deleteDbFiles, because the selection is read from the old file; if
            // that file cannot be opened, the list comes back empty.
            ArrayList<City> selectedCities = getSelectedCities();
            ClockLogger.warnTagged(TAG, "initDefaultDatabase: Db file error, recreate the db.");
            // 删除已损坏的库
            deleteDbFiles();
            // 重建库
            boolean success = recreateDefaultDb();
            boolean hasSelectedCity = selectedCities != null && selectedCities.size() > 0;
            if (success) {
                ClockLogger.debugTagged(TAG, "initDefaultDatabase: Db file error, recreate success, init selected city.");
                // With no saved selection, the default city is added instead, for example when the
                // old file was unreadable or had no flag=1 rows.
                if (hasSelectedCity) {
                    initSelectedCity(selectedCities);
                } else {
                    CityUtils.addDefaultCity(mContext);
                }
            } else {
                ClockLogger.errorTagged(TAG, "initDefaultDatabase: Db file error, cannot recreate success, "
                        + "check if there is something wrong with the system!");
            }
        }
    }

    /**
     * 初始化已选择的城市。
     *
     * @param cities 已选择的城市
     */
    public final void initSelectedCity(ArrayList<City> cities) {
        ClockLogger.debugTagged(TAG, "initSelectedCity start");
        if (cities == null || cities.size() == 0) {
            return;
        }

        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            if (database != null) {
                for (int i = 0; i < cities.size(); i++) {
                    int cityId = cities.get(i).getCityId();
                    // Marks each city as selected and restores its saved sort order in every row
                    // with that city_id. Cities not in the list keep whatever flags the copy and
                    // the legacy import gave them.
                    String sql = "UPDATE all_cities SET flag=1, sort_order = " + cities.get(i).getSortOrder()
                            + " WHERE city_id = " + cityId;
                    ClockLogger.debugTagged(TAG, "initSelectedCity SQL: " + sql);
                    database.execSQL(sql);
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG, "initSelectedCity error: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Closes the helper's writable database once the loop finishes or fails.
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * 判断城市数据库是否需要升级版本
     *
     * @param context 上下文
     * @return 是否需要升级
     */
    public final boolean isUpgrade(Context context) {
        int oldVersion = getDbVersion(context);
        // Any stored value other than 1037 counts as an upgrade, including a higher one; for
        // example, a stored 0 compared with 1037 returns true.
        int newVersion = 1037;
        ClockLogger.infoTagged(TAG, "isUpgrade oldVersion:" + oldVersion + ",newVersion:" + newVersion);
        return oldVersion != newVersion;
    }

    /**
     * 城市数据库更新版本号
     *
     * @param context    上下文
     * @param newVersion 新版本号
     */
    public final void updateDbVersion(Context context, int newVersion) {
        ClockLogger.infoTagged(TAG, "updateDbVersion newVersion:" + newVersion);
        PrefUtils.putInt(context, SHARED_PREF_NAME, COL_DATABASE_VERSION, newVersion);
    }

    /**
     * 检查数据库文件
     *
     * @return 是否检查成功
     */
    public final boolean checkDbFile() {
        boolean hasData = false;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        // The file is valid only if it opens, this query runs, and at least one row has flag2=0 in
        // this locale. Naming all these columns also makes the query fail on a file that lacks any
        // of them.
        String dbQueryString = "SELECT _id, city_id, name, first_letter, city_index, timezone_id, raw_offset, "
                + "latitude, longitude, first_spell, full_spell, flag, flag2, sort_order, pos, locale, region, "
                + "continent, country FROM all_cities WHERE flag2=0 AND locale='sr_RS_#Latn'";
        try {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);

            cursor = database.rawQuery(dbQueryString, null);
            if (cursor != null && cursor.getCount() > 0) {
                hasData = true;
            }
            ClockLogger.debugTagged(TAG, "checkDbFile END, hasData: " + hasData);
        } catch (SQLException e) {
            ClockLogger.debugTagged(TAG, "checkDbFile:[" + dbQueryString + "]");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }

        return hasData;
    }

    /**
     * No schema is created here; the tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Version changes are only logged; stale content is replaced through isUpgrade and
     * initDefaultDatabase instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ClockLogger.verboseTagged(TAG, "Upgrading cities database from version " + oldVersion + " to " + newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ClockLogger.verboseTagged(TAG, "onDowngrade cities database from version " + oldVersion + " to " + newVersion);
    }
}
