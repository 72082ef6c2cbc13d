/*
 * Creates the local city database and records its data version. updateDataVersion rewrites the
 * data_version row. The nested helper builds the all_cities and property tables when the file is
 * first created. When asked, it also generates city files, loads them into all_cities and then
 * clears them.
 */
package app.cities2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.log.ClockLogger;
import utils.DeviceUtils;

public class CitiesDatabaseCreator {
    /**
     * dvCode is stored as text. SQL failures are printed and swallowed, so callers cannot tell
     * whether the write happened.
     */
    public static void updateDataVersion(SQLiteDatabase db, long dvCode) {
        String sql = "UPDATE property SET prop_value=? WHERE prop_name='data_version';";
        try {
            ClockLogger.debugTagged("CitiesDatabaseCreator", "udpateDataVersion: " + dvCode);
            db.execSQL(sql, new String[] { String.valueOf(dvCode) });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class CitiesDbHelper extends SQLiteOpenHelper {
        public boolean loadCitiesData = false;
        public Context appContext;

        public CitiesDbHelper(Context context, boolean loadAllCities) {
            // Uses a database file named cities.db.bak under the context returned by
            // getDeviceProtectedContext, at helper version 1037.
            super(DeviceUtils.getDeviceProtectedContext(context), "cities.db.bak",
                    null, 1037);
            appContext = DeviceUtils.getDeviceProtectedContext(context);
            loadCitiesData = loadAllCities;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

        public static void createTables(SQLiteDatabase db) {
            String createTable = "CREATE TABLE all_cities"
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, city_id INTEGER, name TEXT, first_letter TEXT, city_index INTEGER DEFAULT 0, timezone_id TEXT, raw_offset INTEGER DEFAULT 0, latitude FLOAT DEFAULT 0, longitude FLOAT DEFAULT 0, first_spell TEXT, full_spell TEXT, flag INTEGER DEFAULT 0, flag2 INTEGER, sort_order INTEGER DEFAULT 0, pos INTEGER, locale TEXT, region TEXT, continent TEXT, country TEXT);";
            db.execSQL(createTable);
            db.execSQL("CREATE TABLE property (prop_name TEXT, prop_value TEXT);");
            // The row is seeded because updateDataVersion only issues an UPDATE, and an UPDATE
            // changes nothing when the row is absent.
            db.execSQL("INSERT INTO property(prop_name, prop_value) VALUES('data_version', '0');");
            ClockLogger.info("Cities table created");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
            ClockLogger.debugTagged("CitiesDatabaseCreator", "CitiesDbHelper onCreate mLoadCitiesData:" + loadCitiesData);
            // onCreate runs only for a new file, so rows go into freshly created empty tables.
            // With loadCitiesData false the schema stays empty.
            if (loadCitiesData) {
                CityXmlCreator cXmlCreator = new CityXmlCreator();
                cXmlCreator.prepareCityData(appContext.getApplicationContext());
                String path = cXmlCreator.getCityDirPath();
                ClockLogger.debugTagged("CitiesDatabaseCreator", "CitiesDbHelper onCreate start insert cities to db,city dir path:" + path);
                CityDataUtils.loadCitiesIntoDb(appContext, db, path);
                // The generated files are only needed for this load and are removed once the rows
                // are inserted.
                cXmlCreator.clearCityFiles();
            }
        }
    }
}
