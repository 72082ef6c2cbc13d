/*
 * Builds one JSON city file per type (0, 1 and 2) in the device-protected cache directory,
 * starting from bundled JSON assets and adding each city's translated names. prepareCityData first
 * gives the shared CityCreatorUtil the output directory, then builds each type and finally copies
 * the version asset into the type 3 file. For each type, parseCitiesFromAssets turns the asset
 * array into CityRecord objects. getAllLanguageCities resolves localized city and country names
 * for every locale entry the util lists. writeCityFile merges both into the output file.
 * clearCityFiles deletes every file in the directory that holds the type 3 file.
 */
package app.cities2;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cities2.CityCreatorFactory.CityRecord;
import app.log.ClockLogger;
import utils.DeviceUtils;

/**
 * city data creator
 * create city data files from the city json assets
 */
public class CityXmlCreator {
    private static final String CLASS_TAG = "CityXmlCreator";
    /**
     * Every method here gets its paths, locale entries, resource ids and key rules from this
     * helper, so replacing it changes where and what is read and written.
     */
    public CityCreatorUtil fileManager = new CityCreatorUtil();

    /** clear city files*/
    public void clearCityFiles() {
        // The type 3 file is only used to find the directory, so nothing is cleared while it is
        // absent, even if other files exist there.
        File cityDir = fileManager.getCityFile(3);
        if (cityDir == null || !cityDir.exists()) {
            return;
        }
        File parentFile = cityDir.getParentFile();
        if (parentFile == null) {
            ClockLogger.debugTagged(CLASS_TAG, "parent file not exists");
            return;
        }
        // listFiles returns null when the parent is not a directory or cannot be read.
        File[] files = parentFile.listFiles();
        if(files == null || files.length <= 0){
            return;
        }
        for (File file : files) {
            // Each sibling file in the parent is removed, whatever its name; the result of delete
            // is not checked.
            if(file.exists()){
                file.delete();
            }
        }
    }

    /**
     * Copies the asset in 4 KB chunks; any exception is logged and swallowed, so the caller cannot
     * tell whether the copy happened.
     */
    public final void copyVersionFile(Context context) {
        byte[] buffer = new byte[1024 * 4];
        InputStream inputStream = null;
        OutputStream out = null;
        File file = fileManager.getCityFile(3);
        try {
            if (file != null){
                inputStream = context.getAssets().open("cities_data/version.json");
                out = new FileOutputStream(file);
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
            ClockLogger.debugTagged(CLASS_TAG,"copyVersionFile version.json copy success");
        } catch (Exception e) {
            ClockLogger.debugTagged(CLASS_TAG, "copyDataFile error,e:" + e.getMessage());
        } finally {
            // Each stream is closed in its own try block, so a failure closing the output still
            // lets the input be closed.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void prepareCityData(Context context) {
        // Device-protected storage is used so the files live in storage that Android makes
        // available before the user unlocks the device.
        File cacheDir = DeviceUtils.getDeviceProtectedContext(context).getCacheDir();
        fileManager.setCityDataDir(cacheDir);

        // The types are built independently; one whose asset is missing or empty is skipped
        // without stopping the others.
        buildCityFile(context, 0);
        buildCityFile(context, 1);
        buildCityFile(context, 2);

        copyVersionFile(context);
    }

    public final void buildCityFile(Context context, int type) {
        List<CityRecord> cityInfoList = parseCitiesFromAssets(context, type);
        // A null list (asset could not be opened) and an empty list both return here, so that
        // type's existing file is left untouched and no locale lookups run.
        if (cityInfoList == null || cityInfoList.isEmpty()) {
            return;
        }
        writeCityFile(context, cityInfoList, type);
    }

    /**
     * Returns one CityRecord per locale entry that yields a context. Each record maps cityId to
     * the localized name, and combineKey(cityId, name) to the country name, which stays empty
     * except for type 0. The locale entry itself is stored through setCityId.
     */
    public final List<CityRecord> getAllLanguageCities(Context context, int type) {
        List<CityRecord> cities = new ArrayList<>();
        long startTime = System.currentTimeMillis();
        for (String languagePair : fileManager.getEntries()) {
            // entry format: language_country[_variant], the variant part carries a one-char prefix
            String[] pair = languagePair.split("_");
            String language = pair[0];
            // pair[1] is read without a length check, so every entry needs at least one
            // underscore; with a variant such as "en_US_xABC", the variant becomes "ABC".
            String country = pair[1];
            String variant = "";
            if (pair.length == 3) {
                variant = pair[2].substring(1);
            }
            Context targetLocaleContext;
            targetLocaleContext = CloudConfig.createLocaleContext(context, language, variant, country);
            if (targetLocaleContext == null) {
                ClockLogger.debugTagged(CLASS_TAG, "getAllLanguageCity targetLocaleContext is null " + languagePair);
                continue;
            }
            Resources resources = targetLocaleContext.getResources();
            // A fresh record per locale keeps each language's names apart.
            CityRecord cityRecord = CityCreatorFactory.create(type);
            String[] stringArray = resources.getStringArray(fileManager.getIdsByType(type));
            for (String cityInfo : stringArray) {
                // Items are split on the ideographic comma. Type 0 items hold cityNameKey,
                // countryNameKey and cityId; the other types hold cityNameKey and cityId.
                String[] dataArray = cityInfo.split("\u3001");
                int index = 0;
                String countryNameKey = "";
                String cityNameKey;
                String cityId;
                if (type == 0) {
                    cityNameKey = dataArray[index++];
                    countryNameKey = dataArray[index++];
                    cityId = dataArray[index];
                } else {
                    cityNameKey = dataArray[index++];
                    cityId = dataArray[index];
                }
                try {
                    String packageName = context.getPackageName();
                    // getIdentifier returns 0 for an unknown key, and getString(0) then throws.
                    // The catch below skips just that city for this locale.
                    int cityNameId = resources.getIdentifier(cityNameKey, "string", packageName);
                    String cityName = resources.getString(cityNameId);
                    String countryName = "";
                    // "country_none" and an empty key both leave the country name empty.
                    if (!TextUtils.isEmpty(countryNameKey) && !TextUtils.equals(countryNameKey, "country_none") && type == 0) {
                        countryName = resources.getString(resources.getIdentifier(countryNameKey, "string", context.getPackageName()));
                    }
                    cityRecord.putField(cityId, cityName);
                    // Pairing the id with the localized name gives writeCityFile a key it can
                    // rebuild from the id and the name to find the country.
                    cityRecord.putField(fileManager.combineKey(cityId, cityName), countryName);
                    // The locale entry is stored only once a city resolves, so a locale whose
                    // cities all fail keeps whatever id the factory set.
                    cityRecord.setCityId(languagePair);
                } catch (Exception e) {
                    ClockLogger.errorTagged(CLASS_TAG, "getAllLanguageCity: " + e);
                }
            }
            // The record is added even when no city resolved for this locale.
            cities.add(cityRecord);
        }
        ClockLogger.debugTagged(CLASS_TAG, "getAllLanguageCity type:" + type + "time cost: " + (System.currentTimeMillis() - startTime) + " ms.");
        return cities;
    }

    public String getCityDirPath() {
        return fileManager.getDirPath();
    }

    /**
     * Reads a JSON array of flat objects, one CityRecord per object. A null stream returns null. A
     * parse error is logged and the records read so far are returned, so the result can be
     * partial. The stream is closed in every case.
     */
    public final List<CityRecord> parseCities(InputStream inputStream, int type) {
        if (inputStream == null) {
            ClockLogger.errorTagged(CLASS_TAG, "getDataFromXml error: No InputStream.");
            return null;
        }

        JsonReader reader = null;
        BufferedReader bufferedReader = null;
        long startTime = System.currentTimeMillis();
        List<CityRecord> dataList = new ArrayList<>();
        int position = 0;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            reader = new JsonReader(bufferedReader);
            reader.beginArray();
            while (reader.hasNext()) {
                // The count is raised before the object is read, so a failure in the third object
                // logs position 3.
                position++;
                reader.beginObject();
                CityRecord data = parseCity(reader, type);
                dataList.add(data);
                reader.endObject();
            }
            reader.endArray();
        } catch (Exception e) {
            ClockLogger.warnTagged(CLASS_TAG, "getDataFromXml error,type:" + type + "error message:" + e.getMessage() + ",error position==>" + position);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ClockLogger.debugTagged(CLASS_TAG, "getDataFromXml time cost: " + (System.currentTimeMillis() - startTime) + " ms.");
        return dataList;
    }

    /**
     * Reads name/value pairs until the object ends. Numbers are read back as strings, but a nested
     * object, array, boolean or null throws IllegalStateException, which is not caught here and
     * ends the whole parse in parseCities.
     */
    public final CityRecord parseCity(JsonReader reader, int type) {
        CityRecord data = CityCreatorFactory.create(type);
        try {
            while (reader.hasNext()) {
                String name = reader.nextName();
                String value = reader.nextString();
                data.putFieldWithFlag(name, value, true);
            }
        } catch (IOException e) {
            ClockLogger.debugTagged(CLASS_TAG, "parse error,e:" + e.getMessage());
        }
        return data;
    }

    /**
     * Opens the asset path the util gives for this type; if opening fails, the null return makes
     * buildCityFile skip the type.
     */
    public final List<CityRecord> parseCitiesFromAssets(Context context, int type) {
        AssetManager am = context.getAssets();
        try {
            return parseCities(am.open(fileManager.getCityJsonPath(type)), type);
        } catch (IOException e) {
            ClockLogger.errorTagged(CLASS_TAG, "parseCityFormStringXml open asset fail,Exception:" + e);
            return null;
        }
    }

    /**
     * Overwrites this type's file with one object per parsed record. First come its fields,
     * renamed by normalizeField, with fields that map to null dropped. Then, for each locale
     * record holding the city's "id" as a key, the locale entry maps to the localized name; for
     * type 0, "country_" plus the entry maps to the country. Example: id "c1" with entry "xx_YY"
     * and name "N" gives "xx_YY": "N" and "country_xx_YY": the value under combineKey("c1", "N").
     */
    public final void writeCityFile(Context context, List<CityRecord> cityInfoList, int type) {
        JsonWriter writer = null;
        BufferedWriter bufferedWriter = null;
        // Localized names are gathered once per call, before the output file is opened, and shared
        // by all records.
        List<CityRecord> cityNames = getAllLanguageCities(context, type);

        File cityFile = fileManager.getCityFile(type);
        if (cityFile == null) {
            ClockLogger.debugTagged(CLASS_TAG, "traverseAllLanguageCities get city file failed,return");
            return;
        }
        long startTime = System.currentTimeMillis();
        try {
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cityFile), StandardCharsets.UTF_8));
            writer = new JsonWriter(bufferedWriter);
            writer.beginArray();
            writer.setIndent("  ");
            for (CityRecord cityInfo : cityInfoList) {
                writer.beginObject();
                Map<String, String> fields = cityInfo.getFields();
                // A record without an "id" field matches no locale key, so its object carries only
                // its own fields.
                String cityId = fields.get("id");
                for (String key : fields.keySet()) {
                    String targetKey = fileManager.normalizeField(key);
                    if (targetKey != null) {
                        writer.name(targetKey).value(fields.get(key));
                    }
                }

                for (CityRecord cityName : cityNames) {
                    Map<String, String> cityInfo2 = cityName.getFields();
                    // Every key of every locale record is scanned for each city, so the cost grows
                    // with cities × locales × keys.
                    for (String cityName2 : cityInfo2.keySet()) {
                        if (TextUtils.equals(cityId, cityName2)) {
                            writer.name(cityName.getCityId()).value(cityInfo2.get(cityName2));
                            if (type == 0) {
                                String xmlCountryKey = "country_" + cityName.getCityId();
                                String namePairCountryKey = fileManager.combineKey(cityId, cityInfo2.get(cityName2));

                                // If the combined key is missing, JsonWriter writes a JSON null
                                // for the country.
                                writer.name(xmlCountryKey).value(cityInfo2.get(namePairCountryKey));
                                ClockLogger.infoTagged(CLASS_TAG, "xmlCountryKey=>" + xmlCountryKey + "namePairCountryKey=>" + namePairCountryKey + "country=>" + cityInfo2.get(namePairCountryKey));
                            }
                        }
                    }
                }

                writer.endObject();
            }
            writer.endArray();
        } catch (IOException e) {
            ClockLogger.errorTagged(CLASS_TAG, "traverseAllLanguageCities error ,type:" + type + ",error message:" + e.getMessage());
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        ClockLogger.debugTagged(CLASS_TAG, "traverseAllLanguageCities type:" + type + "time cost: " + (System.currentTimeMillis() - startTime) + " ms.");
    }

}
