package app.cities2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The cities database that the app builds from assets/cities_data and the name resources holds
 * each city once per supported locale, indexed by the locale's letters, and the bundled cities.db
 * that CityDatabaseHelper copies is that same database.
 */
@RunWith(RobolectricTestRunner.class)
public class CitiesDatabaseCreatorTest {
    private static final String ROW = "SELECT name, first_letter, country, region, continent, timezone_id, first_spell, full_spell"
            + " FROM all_cities WHERE city_id=? AND locale=?";

    @Test
    public void buildsTheCitiesOfEveryLocaleFromTheBundledData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase built = new CitiesDatabaseCreator.CitiesDbHelper(context, true).getReadableDatabase();

        assertRow(built, "168", "en_US", "Beijing", "B", "China", "East Asia", "Asia", "Asia/Shanghai", null, null);
        // Chinese names are indexed by their pinyin, and spelled for the pinyin search.
        assertRow(built, "168", "zh_CN", "北京", "B", "中国", "东亚", "亚洲", "Asia/Shanghai", "bj", "beijing");
        // Chongqing is filed under C whatever the reading of its first character.
        assertRow(built, "172", "zh_CN", "重庆", "C", "中国", "东亚", "亚洲", "Asia/Chongqing", "cq", "chongqing");
        // A locale without its own names falls back to the English ones.
        assertRow(built, "201", "sr_RS_#Latn", "Tokyo", "T", "Japan", "East Asia", "Asia", "Asia/Tokyo", null, null);
        assertEquals("1", scalar(built, "SELECT prop_value FROM property WHERE prop_name='data_version'"));

        File bundled = copyAsset(context, "cities.db");
        SQLiteDatabase shipped = SQLiteDatabase.openDatabase(bundled.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        String rows = "SELECT city_id, locale, name, first_letter, country, region, continent, timezone_id, first_spell,"
                + " full_spell, flag2 FROM all_cities ORDER BY city_id, locale";
        assertEquals(dump(built, rows), dump(shipped, rows));
        assertTrue(dump(shipped, rows).length() > 0);
        shipped.close();
        built.close();
    }

    private static void assertRow(SQLiteDatabase db, String cityId, String locale, String... expected) {
        try (Cursor cursor = db.rawQuery(ROW, new String[] {cityId, locale})) {
            assertTrue(cityId + " " + locale, cursor.moveToFirst());
            for (int i = 0; i < expected.length; i++) {
                assertEquals(cityId + " " + locale + " column " + i, expected[i], cursor.getString(i));
            }
        }
    }

    private static String scalar(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    private static String dump(SQLiteDatabase db, String sql) {
        StringBuilder out = new StringBuilder();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    out.append(cursor.getString(i)).append('|');
                }
                out.append('\n');
            }
        }
        return out.toString();
    }

    private static File copyAsset(Context context, String name) throws Exception {
        File file = new File(context.getCacheDir(), "bundled-" + name);
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
        return file;
    }
}
