package app.cities2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alarmclock.data.CityDatabaseHelper.CityInfo;
import app.log.ClockLogger;
import app.util3.DeviceUtils2;

/**
 * Reads the default cities from a legacy cities table and maps renamed or misspelled names to
 * their current form.
 */
public class LegacyCitySupport {
    private static final String LOG_TAG = "LegacySupport";

    public static List<CityInfo> getDefaultCities(Context context, SQLiteDatabase database) {
        Cursor cursor = null;
        List<CityInfo> cities = new ArrayList<>();
        if (database == null) {
            return cities;
        }
        try {
            // Only rows whose flag equals 1 are read, so every CityInfo carries flag 1.
            cursor = database.query("cities", null, "flag = 1", null, null, null, null);
            if (cursor != null) {
                int nameIndex = cursor.getColumnIndex("enName");
                int defaultIndex = cursor.getColumnIndex("flag");
                int sort2Index = cursor.getColumnIndex("sortOrder2");
                int posIndex = cursor.getColumnIndex("pos");
                // sortOrder2 is optional and falls back to 0; the other three columns are
                // required, and an empty list is returned without them.
                if (nameIndex == -1 || defaultIndex == -1 || posIndex == -1) {
                    return cities;
                }
                while (cursor.moveToNext()) {
                    String name = cursor.getString(nameIndex);
                    int flag = cursor.getInt(defaultIndex);
                    int sort2 = sort2Index != -1 ? cursor.getInt(sort2Index) : 0;
                    int pos = cursor.getInt(posIndex);

                    boolean hasOldName = false;
                    String oldName = name;
                    // Aliases are checked before the Taipei names, and each name gets at most one
                    // replacement.
                    if (cityAliases.containsKey(oldName)) {
                        hasOldName = true;
                        name = cityAliases.get(oldName);
                    } else if (taiwanNames.contains(oldName)) {
                        hasOldName = true;
                        if(DeviceUtils2.useShortTaipeiName(context)){
                            name = "Taipei";
                        }else{
                            name = "Taipei, Taiwan, China";
                        }
                    }
                    if(hasOldName) {
                        ClockLogger.debugTagged(LOG_TAG, "hasAliasNameFound: [old]: " + oldName + ", [new]: " + name);
                    }

                    // The third CityInfo argument is always passed as 0.
                    cities.add(new CityInfo(name, flag, 0, sort2, pos));
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged(LOG_TAG, "getDefaultCities e=" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cities;
    }

    /**
     * Keys are the exact stored names, including the garbled spellings, so keys must match them
     * character for character.
     */
    public static final Map<String, String> cityAliases;
    public static final List<String> taiwanNames;

    static {
        cityAliases = new HashMap<String, String>();
        cityAliases.put("Al-Manamah, Bahrain", "Manama, Bahrain");
        cityAliases.put("Bangalore, India", "Bengaluru, India");
        cityAliases.put("Bombay, India", "Mumbai, India");
        cityAliases.put("Calcutta, India", "Kolkata, India");
        cityAliases.put("Cape Breton, NS, U.S.A.", "Cape Breton, NS, Canada");
        cityAliases.put("Edmonton, AB, U.S.A.", "Edmonton, AB, Canada");
        cityAliases.put("Halifax, NS, U.S.A.", "Halifax, NS, Canada");
        cityAliases.put("Isle Of Man, UK, U.S.A.", "Isle Of Man, UK");
        cityAliases.put("JerU.S.A.lem", "Jerusalem");
        cityAliases.put("Krakow, Poland", "Krak\u00f3w, Poland");
        cityAliases.put("LU.S.A.ka, Zambia", "Lusaka, Zambia");
        cityAliases.put("Macassar, Indonesia", "Makassar, Indonesia");
        cityAliases.put("Moncton, NB, U.S.A.", "Moncton, NB, Canada");
        cityAliases.put("Ottawa, ON, U.S.A.", "Ottawa, ON, Canada");
        cityAliases.put("Toronto, ON, U.S.A.", "Toronto, ON, Canada");
        cityAliases.put("T\u00f3rshavn, Faroe Islands", "Torshavn, Faroe Islands");
        cityAliases.put("Yakutak, AK, U.S.A.", "Yakutat, AK, U.S.A.");
        cityAliases.put("Vatican City, Vatican City", "Vatican City");
        cityAliases.put("South Georgia, South Sandwich Islands (UK)", "South Georgia and the South Sandwich Islands");

        // Every listed variant is replaced by one of two names, and which one is decided by
        // DeviceUtils2.useShortTaipeiName. This includes plain "Taipei" itself.
        taiwanNames = new ArrayList<>();
        taiwanNames.add("Taipei");
        taiwanNames.add("Taipei, China");
        taiwanNames.add("Taipei, Republic of China");
    }
}
