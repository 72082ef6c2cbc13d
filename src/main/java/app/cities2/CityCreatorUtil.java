/*
 * Supplies the paths, file names and resource ids used when turning city data into JSON files, and
 * holds the working directory and the supported-locale list. setCityDataDir must be called before
 * getCityFile or getDirPath, which dereference cityDataDir. getCityFile makes a cities_data folder
 * under that directory and returns an empty file for the requested type.
 */
package app.cities2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.log.ClockLogger;
import app.resources.ArrayResIds;
import app.worldclock.LocalizeUtil;

public class CityCreatorUtil {

    public File cityDataDir = null;
    public List<String> entries = null;

    /**
     * Returns the key itself for the listed field names and null for any other, letting callers
     * drop unknown keys.
     */
    public String normalizeField(String key) {
        switch (key) {
            case "id":
            case "region":
            case "continent":
            case "idCity":
            case "fisrtSpell":
            case "fullSpell":
            case "visible":
            return key;
        }
        return null;
    }

    /**
     * Types 1, 2 and 3 map to the region, continent and version files; 0 and any other value fall
     * back to city.json.
     */
    public String getFileName(int type) {
        switch (type) {
            case 1:
                return "region.json";
            case 2:
                return "continent.json";
            case 3:
                return "version.json";
        }
        return "city.json";
    }

    /**
     * Unlike getFileName there is no version case, so type 3 yields the city.json path.
     */
    public String getCityJsonPath(int type) {
        switch (type) {
            case 1:
                return "cities_data/region.json";
            case 2:
                return "cities_data/continent.json";
        }
        return "cities_data/city.json";
    }

    public CityCreatorUtil() {
        entries = new ArrayList<>();
        Collections.addAll(entries, LocalizeUtil.getSupportedLocales());
    }

    /**
     * Returns -1 for any type other than 0, 1 or 2.
     */
    public int getIdsByType(int type) {
        if (type == 0) {
            return ArrayResIds.city_ids;
        } else if (type == 1) {
            return ArrayResIds.region_ids;
        } else if (type == 2) {
            return ArrayResIds.continent_ids;
        }
        return -1;
    }

    public File getCityFile(int type) {
        String dir = cityDataDir.getAbsolutePath() + File.separator + "cities_data";
        File dirFile = new File(dir);
        if (!(dirFile.isDirectory() && dirFile.exists())) {
            // mkdir creates only the last level, so cityDataDir itself must already exist. A
            // failure here is the only null return.
            if (!dirFile.mkdir()) {
                ClockLogger.errorTagged("CityCreatorUtil", "failed to mkdir dir:" + dir);
                return null;
            }
        }

        String dest = dir + File.separator + getFileName(type);
        File finalFile = new File(dest);
        try {
            // An existing file is deleted and recreated so each call starts empty. Delete or
            // create failures are only logged, and the File is still returned.
            if (finalFile.exists()) {
                if (!finalFile.delete()) {
                    ClockLogger.debugTagged("CityCreatorUtil", "getCityFile delete file failed,path:" + dest);
                }
            }
            if (!finalFile.createNewFile()) {
                ClockLogger.debugTagged("CityCreatorUtil", "getCityFile create new file failed,return null!");
            }
        } catch (IOException e) {
            ClockLogger.errorTagged("CityCreatorUtil", "getCityFile error,e:" + e.getMessage());
        }
        return finalFile;
    }

    public String getDirPath() {
        return cityDataDir.getAbsolutePath();
    }

    /**
     * Example: combineKey("101", "en_US") gives "101_en_US".
     */
    public String combineKey(String cityId, String field) {
        return cityId + "_" + field;
    }

    public List<String> getEntries() {
        return entries;
    }

    public void setCityDataDir(File cityDataDir) {
        this.cityDataDir = cityDataDir;
        ClockLogger.debugTagged("CityCreatorUtil", "setDir cityDataDir:" + cityDataDir.getAbsolutePath());
    }
}
