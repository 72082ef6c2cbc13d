/*
 * Reads city reference data from three JSON files (continents, regions, cities) plus a version
 * file, taken either from app assets or from a cache directory, and loads it into the all_cities
 * table. loadCityData drives parsing through parseAsset or parseFile, which both lead into
 * parseStream and CityJsonParser. It then links each region to its continent and each city to its
 * region, matching on the id that parseCity takes from each record's en_US value. insertCities
 * expands each city into one row per supported locale through buildCityRow, inside one transaction
 * that also records the data version. CityData carries the version and the city list between the
 * two stages.
 */
package app.cities2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.JsonReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import app.cities2.CityCreatorFactory.CityRecord;
import app.cities2.CityCreatorFactory.CountryRecord;
import app.log.ClockLogger;
import app.text.index.LocaleIndex;
import app.worldclock.LocalizeUtil;

public class CityDataUtils{
    /**
     * 解析本地文件数据并写入数据库
     * @param context
     * @param db
     * @param cachePath
     */
    public static void loadCitiesIntoDb(Context context, SQLiteDatabase db, String cachePath) {
        // fromAsset is false here, so only cachePath is read; a null result (missing continent or
        // region data) makes insertCities return without touching the database.
        CityData data = loadCityData(context, false, cachePath);
        insertCities(db, data);
    }

    public static void insertCities(SQLiteDatabase db, CityData data) {
        // Records are cast to CountryRecord below, so the list must hold city records of type 0,
        // as loadCityData builds them.
        List<CityRecord> citiesData = data != null ? CityData.getCities(data) : null;
        if(citiesData == null || citiesData.isEmpty()){
            return;
        }
        long start = System.currentTimeMillis();
        // One row is attempted per city per supported locale; e.g. 100 cities and 3 locales give
        // up to 300 inserts, fewer where a city has no name in a locale.
        List<String> locales = new ArrayList<>();
        Collections.addAll(locales, LocalizeUtil.getSupportedLocales());
        try {
            // All inserts and the version update made through db commit together; any exception
            // skips setTransactionSuccessful, so endTransaction rolls the whole batch back.
            db.beginTransaction();
            // pos is the city's index in the list, shared by all of its locale rows.
            int pos = 0;
            for (final Iterator<CityRecord> iterator = citiesData.iterator(); iterator.hasNext(); ) {
                final CityRecord cityRecord = iterator.next();
                // The city_id column comes from the record's "id" field, not from the en_US value
                // used for linking parents.
                String cityId = cityRecord.getField("id");
                for (String locale : locales) {
                    String[] cityRow = buildCityRow((CountryRecord)cityRecord, locale, pos, cityId);
                    if(cityRow != null) {
                        // The 14 values from buildCityRow map by position onto these 14 columns,
                        // so the two orders must change together.
                        db.execSQL("INSERT INTO all_cities (name, first_letter, timezone_id, flag, flag2, pos, locale, first_spell, full_spell, region, continent, sort_order, city_id,country) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?);",
                                cityRow);
                    }
                }
                pos++;
                // Removing each record after its rows are written drains the list held by data;
                // after a full run CityData.getCities(data) is empty.
                iterator.remove();
            }
            CitiesDatabaseCreator.updateDataVersion(db, CityData.getVersion(data));
            db.setTransactionSuccessful();
        }catch (Exception e){
            ClockLogger.errorTagged("CityDataUtils", "insertCitiesToDb e:" + e.getMessage());

        } finally {
            db.endTransaction();
        }
        ClockLogger.debugTagged("CityDataUtils", "insertCitiesToDb cost: " + (System.currentTimeMillis() - start) + " ms.");
    }

    public static List<CityRecord> parseStream(InputStream is, int type) {
        final long start = System.currentTimeMillis();
        CityJsonParser parser = new CityJsonParser(is);
        // parse returns null on a read error rather than throwing, and closes the stream once it
        // has wrapped it in a JsonReader.
        final List<CityRecord> list = parser.parse(type);
        ClockLogger.debugTagged("CityDataUtils", "parse[" + type + "] time cost: " + (System.currentTimeMillis() - start) + " ms.");
        return list;
    }

    /**
     * Parses continents first because regions link to them, then regions, then cities; returns
     * null only when continent or region data is missing or empty, while missing cities still
     * yield a CityData whose cities list is null.
     */
    public static CityData loadCityData(Context context, boolean fromAsset, String cachePath){
        // Load cities data and build index.
        final String rootDir = "cities_data";
        final long start = System.currentTimeMillis();
        List<CityCreatorFactory.CityRecord> listContinents = null;

        // The type argument picks the record kind: 2 for continents, 1 for regions, 0 for cities,
        // matching the casts to ContinentRecord, RegionRecord and CountryRecord below.
        if(fromAsset) {
            listContinents = parseAsset(context, rootDir + "/" + "continent.json", 2);
        }else if(!TextUtils.isEmpty(cachePath)) {
            // Files resolve to cachePath/cities_data/<name>.json; with fromAsset false and an
            // empty cachePath every list stays null and the check below returns null.
            listContinents = parseFile(cachePath + File.separator + rootDir + "/" + "continent.json", 2);
        }
        List<CityCreatorFactory.CityRecord> listRegions = null;

        if(fromAsset) {
            listRegions = parseAsset(context, rootDir + "/" + "region.json", 1);
        }else if(!TextUtils.isEmpty(cachePath)) {
            listRegions = parseFile(cachePath + File.separator + rootDir + "/" + "region.json",  1);
        }
        if(listRegions == null || listRegions.isEmpty() || listContinents == null || listContinents.isEmpty()){
            return null;
        }
        // Regions name their continent by the continent's en_US value, since that is the key
        // indexByKey uses.
        Map<String, CityCreatorFactory.CityRecord> mapContinents = indexByKey(listContinents);

        // Build connections from region to continent.
        for (final CityCreatorFactory.CityRecord cityRecord : listRegions) {
            final String parentKey = cityRecord.getField("continent");
            if (!TextUtils.isEmpty(parentKey)) {
                // 父关系：continent.
                final CityCreatorFactory.CityRecord parent = mapContinents.get(parentKey);
                // A region whose continent key has no match stays unlinked, and buildCityRow then
                // leaves the continent column null.
                if (parent != null) {
                    ((CityCreatorFactory.RegionRecord) cityRecord).setContinent((CityCreatorFactory.ContinentRecord) parent);
                }
            }
        }

        // Clearing drops the list and index; continents linked above remain reachable from their
        // regions.
        listContinents.clear();
        mapContinents.clear();

        List<CityCreatorFactory.CityRecord> listCities = null;

        if(fromAsset) {
            listCities = parseAsset(context, rootDir + "/" + "city.json", 0);
        }else if(!TextUtils.isEmpty(cachePath)) {
            listCities = parseFile(cachePath + File.separator + rootDir + "/" + "city.json",  0);
        }

        if(listCities != null && !listCities.isEmpty()){
            Map<String, CityCreatorFactory.CityRecord> mapRegions = indexByKey(listRegions);

            // Build connections from city to region.
            for (final CityCreatorFactory.CityRecord cityRecord : listCities) {
                final String parentKey = cityRecord.getField("region");
                if (!TextUtils.isEmpty(parentKey)) {
                    // 父关系：region.
                    final CityCreatorFactory.CityRecord parent = mapRegions.get(parentKey);
                    if (parent != null) {
                        ((CountryRecord)cityRecord).setRegion((CityCreatorFactory.RegionRecord) parent);
                    }
                }
            }

            // Regions are cleared only when cities were found; each linked region stays reachable
            // from its cities.
            listRegions.clear();

            mapRegions.clear();
        }

        final long parseTime = System.currentTimeMillis() - start;
        ClockLogger.debugTagged("CityDataUtils", "parseCities asset[" + fromAsset + "]cost: " + parseTime + " ms.");

        // version stays 0 when the version file is missing or unreadable; the exception is printed
        // and the parsed cities are still returned.
        long version = 0;
        try {
            if(fromAsset) {
                InputStream is = context.getAssets().open(rootDir + "/" + "version.json");
                // readVersion closes this stream.
                version = readVersion(is);
            }else if(!TextUtils.isEmpty(cachePath)) {
                String file0 = cachePath + File.separator + rootDir + "/" + "version.json";
                InputStream is = new FileInputStream(file0);
                version = readVersion(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CityData citiesData = new CityData();
        CityData.setVersion(citiesData, version);
        CityData.setCities(citiesData, listCities);
        return citiesData;
    }

    public static long readVersion(InputStream is){
        if (is != null) {
            // Lines are joined without separators, which leaves valid JSON unchanged because line
            // breaks there are only whitespace between tokens.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            StringBuilder content = new StringBuilder();

            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    content.append(line);
                }
                String contentText = content.toString();
                if(TextUtils.isEmpty(contentText)){
                    return 0;
                }
                JSONObject object = new JSONObject(contentText);
                // e.g. {"version": 7} gives 7; a missing key or a non-numeric value throws
                // JSONException, caught below, and the method returns 0.
                long version = object.getLong("version");
                ClockLogger.debugTagged("CityDataUtils", "getVersion: " + version + ", content: " + contentText);
                return version;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed on every path once it is non-null, including after the
                // early returns above.
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }
    public static List<CityRecord> parseAsset(Context context, final String fileName, int type) {
        try {
            return parseStream(context.getAssets().open(fileName), type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<CityRecord> parseFile(final String fileName, int type) {
        if(!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            // A missing path or a directory returns null, the same as an open failure.
            if(file.exists() && file.isFile()) {
                ClockLogger.debugTagged("CityDataUtils", "parseFromFile: " + fileName);
                try {
                    return parseStream(new FileInputStream(file), type);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static Map<String, CityRecord> indexByKey(final List<CityRecord> data) {
        final Map<String, CityRecord> indexing = new HashMap<String, CityRecord>();
        for (final CityRecord oneItem : data) {
            // Keys are the ids parseCity sets from each en_US value; when two records share an id
            // only the later one stays in the map.
            indexing.put(oneItem.getCityId(), oneItem);
        }
        return indexing;
    }

    /**
     * Returns null when the record has no name for the locale, which insertCities treats as no row
     * for that locale.
     */
    public static String[] buildCityRow(CountryRecord cityRecord, String locale, int pos, String city_id) {
        // Build one all_cities row for this locale.
        final String cityName = cityRecord.getField(locale);
        String countryName = cityRecord.getField("country_" + locale);
        String[] cityRow = null;

        if (!TextUtils.isEmpty(cityName)) {
            final String tzId = cityRecord.getField("timezone_id");
            // Only the exact string "false" marks a city invisible; a missing or other value
            // counts as visible and stores 0 in flag2.
            final boolean invisible = "false".equals(cityRecord.getField("visible"));
            final String flag = cityRecord.getField("flag");

            // A missing or non-numeric flag is stored as "0".
            int flagInt = parseIntSafe(flag);

            // The section label fills first_letter and is computed from the localized name, so
            // each locale row can fall under a different letter.
            final String sectionLabel = LocaleIndex.getSectionLabelForText(cityName, locale);

            cityRow = new String[14];

            cityRow[0] = cityName;
            cityRow[1] = sectionLabel;//LETTER:[FIRST_LETTER]
            // For Asia/Chongqing in zh_CN, zh_TW and ja_JP (the string form of Locale.JAPAN),
            // first_letter is forced to "C" whatever LocaleIndex returned.
            if ("Asia/Chongqing".equals(tzId) && ("zh_CN".equals(locale) || "zh_TW".equals(locale) || Locale.JAPAN.toString().equals(locale))) {
                cityRow[1] = "C";
            }
            cityRow[2] = tzId;
            cityRow[3] = String.valueOf(flagInt);

            cityRow[4] = String.valueOf(invisible ? 1 : 0);
            cityRow[5] = String.valueOf(pos);
            cityRow[6] = locale;
            // The spell columns are filled only for the three Chinese locales; other locales leave
            // indexes 7 and 8 null.
            if ("zh_TW".equals(locale) || "zh_CN".equals(locale) || "zh_HK".equals(locale)) {
                cityRow[7] = cityRecord.getField("first_spell");
                cityRow[8] = cityRecord.getField("full_spell");
            }
            final CityCreatorFactory.RegionRecord region = cityRecord.getRegion();
            if (region != null) {
                cityRow[9] = region.getField(locale);
                // Empty localized names are stored as SQL NULL rather than empty text.
                if (TextUtils.isEmpty(cityRow[9])) {
                    cityRow[9] = null;
                }
                final CityRecord continent = region.getContinent();
                if (continent != null) {
                    cityRow[10] = continent.getField(locale);
                    if (TextUtils.isEmpty(cityRow[10])) {
                        cityRow[10] = null;
                    }
                }
            }
            // A missing or non-numeric sort_order stores "0".
            cityRow[11] = String.valueOf(parseIntSafe(cityRecord.getField("sort_order")));
            cityRow[12] = city_id;
            // countryName is null when the record has no country_<locale> field.
            cityRow[13] = countryName;
        }
        return cityRow;
    }

    /**
     * e.g. "42" gives 42, while null, "" or "4x" give 0; values outside the int range also fail
     * parsing and give 0.
     */
    public static int parseIntSafe(String value) {
        int intValue = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                intValue = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return intValue;
    }

    /**
     * Reads a top-level JSON array of flat objects, turning each object into one record whose
     * values are read as strings.
     */
    public static class CityJsonParser {
        public InputStream input;

        public CityJsonParser(final InputStream input) {
            this.input = input;
        }

        /**
         * Returns null for a null stream or a read error, otherwise the records that received an
         * id, in file order.
         */
        public List<CityCreatorFactory.CityRecord> parse(int type) {
            if (input == null) {
                ClockLogger.errorTagged("Parser", "Parse error: No InputStream.");
                return null;
            }
            final long start = System.currentTimeMillis();
            final List<CityCreatorFactory.CityRecord> listCity_cntContinent = new ArrayList<CityCreatorFactory.CityRecord>();
            JsonReader reader = null;
            try {
                reader = new JsonReader(new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8)));

                reader.beginArray();

                while (reader.hasNext()) {
                    reader.beginObject();
                    final CityCreatorFactory.CityRecord cityRecord = parseCity(reader, type);
                    // Objects without an en_US key keep a null id and are dropped, as are records
                    // whose read failed in parseCity.
                    if (cityRecord.getCityId() != null) {
                        listCity_cntContinent.add(cityRecord);
                    }
                    reader.endObject();
                }

                reader.endArray();
            } catch (IOException ioException) {
                ioException.printStackTrace();
                // A read error discards everything parsed so far; the finally block still closes
                // the reader, which also closes the input stream.
                return null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ClockLogger.debugTagged("Parser", "parse time cost: " + (System.currentTimeMillis() - start) + " ms.");

            return listCity_cntContinent;
        }

        /**
         * Each name/value pair is stored as is through putField; the en_US value also becomes the
         * record id used for parent lookups.
         */
        public final CityCreatorFactory.CityRecord parseCity(final JsonReader reader, int type) {
            final CityCreatorFactory.CityRecord cityRecord = CityCreatorFactory.create(type);
            try {
                while (reader.hasNext()) {
                    final String key = reader.nextName();
                    final String value = reader.nextString();
                    cityRecord.putField(key, value);
                    if ("en_US".equals(key)) {
                        cityRecord.setCityId(value);
                    }
                }
            } catch (IOException ioE) {
                ioE.printStackTrace();
                // Clearing the id tells parse to drop this record.
                cityRecord.setCityId(null);
            }
            return cityRecord;
        }
    }

    /**
     * Holder passed from loadCityData to insertCities; version comes from version.json, and cities
     * may be null when no city data was found.
     */
    public static class CityData{
        public long version;
        public List<CityCreatorFactory.CityRecord> cities;

        public static List getCities(CityData citiesData){
            return citiesData.cities;
        }

        public static long getVersion(CityData citiesData){
            return citiesData.version;
        }

        public static void setCities(CityData citiesData, List list){
            citiesData.cities = list;
        }

        public static void setVersion(CityData citiesData, long version){
            citiesData.version = version;
        }
    }
}
