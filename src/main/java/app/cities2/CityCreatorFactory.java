/*
 * Models parsed city-data records as an id plus a string map of fields. Country, region and
 * continent subclasses link upward by reference, and a factory builds the right subclass from a
 * numeric type. putField renames several input keys to locale codes or column names before
 * storing, so records share one key set.
 */
package app.cities2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CityCreatorFactory {

    public static class CityRecord {
        public String cityId;
        public Map<String, String> fields = new HashMap<>();

        /**
         * A null or empty key returns null without touching the map.
         */
        public String getField(String key) {
            if (!TextUtils.isEmpty(key)) {
                return fields.get(key);
            }
            return null;
        }

        public String getCityId() {
            return cityId;
        }

        public Map<String, String> getFields() {
            return fields;
        }

        /**
         * Example: putField("zhName", "X") stores X under "zh_CN", and "idCity" becomes
         * "timezone_id". Any other key is stored as given, and a repeated key overwrites the
         * earlier value.
         */
        public void putField(String key, String value) {
            if ("enName".equals(key)) {
                key = "en_US";
            }
            if ("zhName".equals(key)) {
                key = "zh_CN";
            }
            if ("twName".equals(key)) {
                key = "zh_TW";
            }
            if ("hkName".equals(key)) {
                key = "zh_HK";
            }
            if ("idCity".equals(key)) {
                key = "timezone_id";
            }
            if ("fisrtSpell".equals(key)) {
                key = "first_spell";
            }
            if ("fullSpell".equals(key)) {
                key = "full_spell";
            }
            fields.put(key, value);
        }

        /**
         * keepKey true stores localeName unchanged, bypassing the renames in putField.
         */
        public void putFieldWithFlag(String localeName, String nameValue, boolean keepKey) {
            if (keepKey) {
                fields.put(localeName, nameValue);
            } else {
                putField(localeName, nameValue);
            }
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

    }

    public static class CountryRecord extends CityRecord {
        public RegionRecord region;

        public RegionRecord getRegion() {
            return region;
        }

        public void setRegion(RegionRecord regionRecord) {
            this.region = regionRecord;
        }
    }

    public static class RegionRecord extends CityRecord {
        public ContinentRecord continent;

        public ContinentRecord getContinent() {
            return continent;
        }

        public void setContinent(ContinentRecord continent) {
            this.continent = continent;
        }
    }

    public static class ContinentRecord extends CityRecord {
    }

    /**
     * Type 0 is a country, 1 a region, 2 a continent; any other value throws
     * IllegalArgumentException.
     */
    public static CityRecord create(int type) {
        switch (type) {
            case 0:
                return new CountryRecord();
            case 1:
                return new RegionRecord();
            case 2:
                return new ContinentRecord();
        }
        throw new IllegalArgumentException("Unknown Type: " + String.valueOf(type));
    }
}
