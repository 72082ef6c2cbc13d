/*
 * Reads and edits the world-clock city table behind AlarmContract.NewCitiesColumns.newCitiesUri,
 * and formats a city's day and hour offset from the device time zone. A city counts as shown when
 * its row has flag=1. Adding sets flag and sort_order on existing rows by city_id, and deleting
 * resets them to 0 and -1, so every write here is an update and no row is inserted or removed.
 * Most reads narrow to one locale's rows through getLocaleClause or buildLocaleClause and go
 * through queryCities, which returns City objects ordered by sort_order ascending. flag2=1 marks
 * rows that hasVisibleCity skips.
 */
package app.worldclock;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.oplus.alarmclock.AlarmClockApplication;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import alarmclock.data.AlarmContract;

import app.log.ClockLogger;

import app.sound.SoundEffectManager;

import app.util3.AppFeatureUtils;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.PrefUtils;

import app.compat.SystemPropertiesUtil;

import com.coloros.alarmclock.R;

public class CityUtils {

    /**
     * Column order matters because queryCities and getAllLanguageCitiesFromDb read cursor columns
     * by index: 0 _id, 1 city_id, 2 name, 3 sort_order, 4 timezone_id, 5 locale, 6 country.
     */
    public static final String[] cityProjection = {
            "_id",
            "city_id",
            "name",
            "sort_order",
            "timezone_id",
            "locale",
            "country",
    };

    /**
     * Builds the ids that addDefaultCity seeds, in display order. The fixed tail is 308, 612, 168,
     * and a leading entry is added from DefaultCityConfig or, when it yields no city, a substitute
     * id.
     */
    public static List<Integer> getDefaultCityIds(Context context) {
        List<Integer> list;
        City city = DefaultCityConfig.getDefaultCityConfig(context);
        list = new ArrayList<>(Arrays.asList(
                308,
                612,
                168
        ));
        // The substitute is 829 when AlarmSettings.isHealthAppExcluded is true and 559 otherwise.
        // That is the member of its pair that updateTaiwanVisibility does not hide.
        int city4Id = AlarmSettings.isHealthAppExcluded(context) ? 829 : 559;
        // With no configured city and the check true, the result is [829, 308, 612, 168].
        if (city == null) {
            list.add(0, city4Id);
        } else {
            int city1Id = city.getCityId();
            // A configured city already in the tail has its slot replaced by the substitute, so it
            // is not listed twice. With config 612 and the check false, [308, 612, 168] becomes
            // [308, 559, 168], then [612, 308, 559, 168]. A config id outside the tail, such as
            // 100, gives [100, 308, 612, 168] and leaves the substitute out.
            int city4Index = list.indexOf(city1Id);
            if (city4Index != -1) {
                list.set(city4Index, city4Id);
            }
            list.add(0, city1Id);
        }
        return list;
    }

    /**
     * Counts the shown cities of the current locale by loading them all through getAllCities.
     */
    public static int getCityCount(Context context) {
        return getAllCities(context).size();
    }

    /**
     * Appends optional paging text after the ordering. For example, "LIMIT 5" gives "sort_order
     * ASC LIMIT 5", while null or empty gives plain ascending order.
     */
    public static String sortOrderClause(String pagingSql) {
        return (!TextUtils.isEmpty(pagingSql) ? "sort_order ASC " + pagingSql : "sort_order ASC");
    }

    /**
     * Returns the sort order for a newly shown city: one past the highest sort_order among flagged
     * rows. A null context, no result row or any query exception yields 0, and the cursor is
     * closed in every case.
     */
    public static int queryMaxSortOrder(Context context) {
        if (context == null) {
            return 0;
        }
        int maxOrder = 0;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(AlarmContract.NewCitiesColumns.newCitiesUri,
                    new String[]{"max(sort_order)"},
                    "flag=1",
                    null,
                    null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                maxOrder = cursor.getInt(0) + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxOrder;
    }

    public static String getDayAndOffset(String timeZone) {
        return getDayAndOffsetWithSeparator(timeZone, ", ");
    }

    /**
     * Picks a day label from the global_timezone_day_offset array by comparing the local and the
     * city's day of week, each read from its own Calendar. It then appends the hour text from
     * getHourOffsetText with the given separator.
     */
    public static String getDayAndOffsetWithSeparator(String timeZone, String separator) {
        Context context = AlarmClockApplication.getInstance();
        String[] dayOffset = context.getResources().getStringArray(R.array.global_timezone_day_offset);
        Calendar cityCa = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        Calendar currentCa = Calendar.getInstance(TimeZone.getDefault());
        // A positive difference means the local day is later than the city's. Across the week
        // boundary the raw value is 1-7=-6 (local Sunday, city Saturday) or 7-1=6 (local Saturday,
        // city Sunday), so these fold back to 1 and -1.
        int day4Weekend = currentCa.get(Calendar.DAY_OF_WEEK) - cityCa.get(Calendar.DAY_OF_WEEK);
        if (day4Weekend == 1 - Calendar.SATURDAY) {
            day4Weekend = 1;
        } else if (day4Weekend == Calendar.SATURDAY - 1) {
            day4Weekend = -1;
        }
        // Shifts -1..1 to an index 0..2: 0 when the city is a day ahead, 1 for the same day, 2
        // when the city is a day behind.
        int offset = day4Weekend + 1;
        return dayOffset[offset] + getHourOffsetText(timeZone, separator);
    }

    /**
     * Same as getHourOffsetText with no separator. When that method returns an empty string for a
     * zero offset, this one substitutes a locale-formatted 0 followed by the global_hour plural
     * for quantity 0.
     */
    public static String getHourOffsetOrDefault(String timeZone) {
        String hourOffset = getHourOffsetText(timeZone, "");
        if (TextUtils.isEmpty(hourOffset)) {
            Context context = AlarmClockApplication.getInstance();
            String tips = context.getResources().getQuantityString(R.plurals.global_hour, 0);
            hourOffset = NumberFormat.getInstance().format(0L) + tips;
        }
        return hourOffset;
    }

    /**
     * Formats the offset of local time minus city time and puts separator in front of any
     * non-empty text. A null separator becomes ", ". The pattern array is the RTL variant when the
     * layout is right-to-left. Indexes 0 to 3 serve whole hours (above 1, below -1, exactly 1,
     * exactly -1), and 4 and 5 serve fractional positive and negative offsets.
     */
    public static String getHourOffsetText(String timeZone, String separator) {
        Context context = AlarmClockApplication.getInstance();
        String[] hourOffset = context.getResources().getStringArray(DeviceUtils.isRtlLayout() ?
                R.array.global_timezone_hours_format_rtl : R.array.global_timezone_hours_format);
        Calendar cityCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        Calendar currentCalendar = Calendar.getInstance(TimeZone.getDefault());
        // Day, hour and minute differences are taken separately. The day difference is used only
        // to move the hour by a full day.
        int day = currentCalendar.get(Calendar.DAY_OF_WEEK) - cityCalendar.get(Calendar.DAY_OF_WEEK);
        int hour = currentCalendar.get(Calendar.HOUR_OF_DAY) - cityCalendar.get(Calendar.HOUR_OF_DAY);
        int min = currentCalendar.get(Calendar.MINUTE) - cityCalendar.get(Calendar.MINUTE);
        // Folds the week wrap as in getDayAndOffsetWithSeparator: -6 is local Sunday against city
        // Saturday, so local is one day later, and 6 is the reverse.
        if (day == 1 - Calendar.SATURDAY) {
            day = 1;
        }
        if (day == Calendar.SATURDAY - 1) {
            day = -1;
        }
        // Worked example: local Monday 10:00 against city Sunday 23:30 gives day 1 and hour
        // 10-23=-13, which becomes 11 after adding 24, with min 0-30=-30.
        if (day == 1) {
            hour += 24;
        } else if (day == -1) {
            hour -= 24;
        }
        StringBuilder hoursText = new StringBuilder();
        if (separator == null) {
            separator = ", ";
        }
        // Continuing the example, 11*60-30 = 630 minutes, so hourOff is 10 and minOff is 30.
        // Integer division truncates toward zero, so -90 minutes gives hourOff -1 and minOff -30,
        // with both parts keeping the same sign.
        int totalMinOffset = (hour * 60) + min;
        int hourOff = totalMinOffset / 60;
        int minOff = totalMinOffset % 60;
        // The unit word is the global_hour plural chosen by the whole-hour count.
        String hourTxt = context.getResources().getQuantityString(R.plurals.global_hour, hourOff);
        // 细化俄语时分单位
        if (Locale.getDefault().getLanguage().equals("ru")) {
            // Russian uses its own unit strings: hour for any fractional offset, hour1 for whole
            // offsets of magnitude at most 1, hour for 2 to 4, and hour5_ above that.
            if (minOff != 0) {
                hourTxt = context.getString(R.string.hour);
            } else {
                if (Math.abs(hourOff) <= 1) {
                    hourTxt = context.getString(R.string.hour1);
                } else if (Math.abs(hourOff) <= 4) {
                    hourTxt = context.getString(R.string.hour);
                } else {
                    hourTxt = context.getString(R.string.hour5_);
                }
            }
        }
        if (minOff != 0) {
            // Converts minutes to hundredths of an hour and drops one trailing zero. For example,
            // 30 gives 50 then 5, 15 gives 25, and 45 gives 75. -30 gives -5, because Java's %
            // keeps the sign and -50 % 10 is 0.
            int minOffScale = minOff * 100 / 60;
            if (minOffScale % 10 == 0) {
                minOffScale = minOffScale / 10;
            }
            // Hours and the scaled fraction fill the pattern as two integers: in the example, 10
            // and 5 with index 4. Negative offsets use index 5 with absolute values.
            if (hourOff > 0) {
                hoursText.append(separator).append(String.format(hourOffset[4], hourOff, minOffScale));
            } else if (hourOff < 0) {
                hoursText.append(separator).append(String.format(hourOffset[5], Math.abs(hourOff), Math.abs(minOffScale)));
            } else {
                // With no whole hours, the sign comes from minOff alone: +30 minutes formats 0 and
                // 5 with index 4, and -30 minutes formats 0 and 5 with index 5.
                if (minOff > 0) {                         // hourOff == 0
                    hoursText.append(separator).append(String.format(hourOffset[4], hourOff, minOffScale));
                } else {
                    hoursText.append(separator).append(String.format(hourOffset[5], hourOff, Math.abs(minOffScale)));
                }
            }
            hoursText.append(hourTxt);
        } else {
            // minOff = 0 => 整小时
            if (hour > 0) {
                // Here min is 0, because hour*60+min can only be a multiple of 60 with min in
                // -59..59 when min is 0, so hour equals hourOff. A zero offset appends nothing and
                // the result stays empty.
                if (hour > 1) {
                    hoursText.append(separator).append(String.format(hourOffset[0], hour));
                } else {
                    hoursText.append(separator).append(String.format(hourOffset[2], hour));
                }
                hoursText.append(hourTxt);
            } else if (hour < 0) {
                if (hour < -1) {
                    hoursText.append(separator).append(String.format(hourOffset[1], -hour));
                } else {
                    hoursText.append(separator).append(String.format(hourOffset[3], -hour));
                }
                hoursText.append(hourTxt);
            }
        }
        return hoursText.toString();
    }

    /**
     * True only for an exact match with Locale.JAPAN (ja_JP). A ja locale with another country or
     * no country is false.
     */
    public static boolean isJapanLocale() {
        Locale locale = Locale.getDefault();
        return locale.equals(Locale.JAPAN);
    }

    /**
     * Marks rows as shown with the given sort order. The selection has no locale filter, so every
     * locale's row with that city_id is updated, and nothing happens when none match. Provider
     * exceptions are logged and swallowed, so callers get no failure signal.
     */
    public static void addCityToDb(Context context, long cityId, int sortOrder) {
        if (context == null) {
            ClockLogger.debugTagged("CityUtils", "setCityUserAdd context is null");
            return;
        }
        ContentValues values = new ContentValues();
        values.put("flag", 1);
        values.put("sort_order", sortOrder);
        ClockLogger.infoTagged("CityUtils", "addCity city = " + cityId + ", " + sortOrder);
        try {
            context.getContentResolver().update(AlarmContract.NewCitiesColumns.newCitiesUri,
                    values,
                    "city_id=" + cityId,
                    null);
        } catch (Exception e) {
            ClockLogger.errorTagged("CityUtils", "addCity error");
        }
    }

    /**
     * Maps a Java locale to the value stored in the locale column. zh_CN, zh_TW and zh_HK are kept
     * as they are. Other locales keep Locale.toString() when LocalizeUtil supports them; otherwise
     * they take LocalizeUtil's special key, or en_US when that key is empty. A null locale gives
     * an empty string.
     */
    public static String localeForCity(Locale locale) {
        String localeText;
        if (locale == null) {
            ClockLogger.debugTagged("CityUtils", "transLocaleForCity locale is null");
            return "";
        }
        localeText = locale.toString();
        if (Locale.CHINA.equals(locale)) {
            localeText = "zh_CN";
        } else if (Locale.TAIWAN.equals(locale)) {
            localeText = "zh_TW";
        } else if (localeText.equals("zh_HK")) {
            localeText = "zh_HK";
        } else if (!LocalizeUtil.isSupportedLocale(locale)) {
            localeText = LocalizeUtil.getSpecialLocaleKey(locale);
            if (TextUtils.isEmpty(localeText)) {
                localeText = "en_US";
            }
        }
        return localeText;
    }

    /**
     * Delegates to queryMaxSortOrder, so a newly added city lands after the current last one.
     */
    public static int getNextSortOrder(Context context) {
        return queryMaxSortOrder(context);
    }

    public static void addCity(Context context, long cityId, int sortOrder) {
        addCityToDb(context, cityId, sortOrder);
    }

    /**
     * Shows the cities in list order: each id's rows get flag 1 and a sort_order equal to its
     * index, starting at 0. Each update succeeds or fails on its own, so one provider error does
     * not stop the rest. A duplicated id ends with its later index.
     */
    public static void addCities(Context context, List<Integer> cityIds) {
        if (context == null || cityIds == null) {
            ClockLogger.infoTagged("CityUtils", "addCity context or city is null");
            return;
        }
        int count = cityIds.size();
        for (int i = 0; i < count; ++i) {
            ContentValues values = new ContentValues();
            values.put("flag", 1);
            values.put("sort_order", i);
            try {
                context.getContentResolver().update(
                        AlarmContract.NewCitiesColumns.newCitiesUri,
                        values,
                        "city_id=" + cityIds.get(i),
                        null);
            } catch (Exception e) {
                ClockLogger.errorTagged("CityUtils", "addCity error");
            }
        }
    }

    /**
     * Seeds the defaults only when the current locale has no shown city. The inited mark is
     * written before that check, so it is set even when nothing is added.
     */
    public static void addDefaultCity(Context context) {
        if (context == null) {
            ClockLogger.debugTagged("CityUtils", "addDefaultCity context is null");
            return;
        }
        PrefUtils.markDefaultCityInited(context);
        ArrayList<City> cityList = getAllCities(context);
        if (cityList.size() > 0) {
            return;
        }
        addCities(context, getDefaultCityIds(context));
    }

    /**
     * Hides the given cities on an AsyncTask. The ids are joined into a parenthesized list such as
     * (12,34,56) for the "city_id in" clause of deleteCitiesFromDb. A null or empty array skips
     * the provider and counts as success. When notify is true, a sound plays after the task
     * whatever its result.
     */
    public static void asyncDeleteCitiesNotify(Context context, Integer[] cityIds, final boolean notify) {
        if (context == null) {
            ClockLogger.debugTagged("CityUtils", "asyncDeleteCities context is null");
            return;
        }
        final Integer[] finalCityIds = cityIds;
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... parameters) {
                boolean success = true;
                if (finalCityIds != null && finalCityIds.length > 0) {
                    StringBuffer sbSelect = new StringBuffer();
                    sbSelect.append("(");
                    for (int i = 0; i < finalCityIds.length; i++) {
                        sbSelect.append(finalCityIds[i]);
                        if (i < finalCityIds.length - 1) {
                            sbSelect.append(",");
                        }
                    }
                    sbSelect.append(")");
                    success = deleteCitiesFromDb(context, sbSelect.toString());
                }
                return success;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (notify) {
                    SoundEffectManager.getInstance().loadAndPlay();
                }
            }
        };
        task.execute();
    }

    public static void asyncDeleteCities(Context context, Integer[] cityIds) {
        asyncDeleteCitiesNotify(context, cityIds, false);
    }

    /**
     * Appends a city on an AsyncTask: the background work first reads the next sort order and then
     * updates that city's rows with it.
     */
    public static void asyncAddCity(Context context, long cityId) {
        if (context == null) {
            ClockLogger.debugTagged("CityUtils", "asyncSetCityUserAdd context is null");
            return;
        }
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... parameters) {
                int sortOrder = CityUtils.getNextSortOrder(context);
                CityUtils.addCity(context, cityId, sortOrder);
                return null;
            }
        };
        task.execute();
    }

    /**
     * Locale filter for the device default locale, for example "locale='zh_CN'" under
     * Locale.CHINA.
     */
    public static String getLocaleClause() {
        return CityUtils.buildLocaleClause(Locale.getDefault());
    }

    public static String formatLocaleClause(String localeId) {
        return "locale=" + "'" + localeId + "'";
    }

    public static String buildLocaleClause(Locale locale) {
        return formatLocaleClause(localeForCity(locale));
    }

    /**
     * Swaps a city id within 22 paired ids, choosing the direction by
     * AlarmSettings.isHealthAppExcluded. When it is true, ids from the lower set (557 to 686) map
     * to their 8xx partner; otherwise 8xx ids map back. The two maps are exact inverses, and
     * globalMap holds the same pairs as getDomesticToOverseasMap. For example, 559 gives 829 when
     * the check is true, and -1 when it is false because 559 is not a chinaMap key. A null context
     * or an unlisted id also gives -1.
     */
    public static int mapCityIdForRegion(Context context, int cityId) {
        if (context == null) {
            ClockLogger.debugTagged("CityUtils", "changeToShowDomestic context is null");
            return -1;
        }
        HashMap<Integer, Integer> chinaMap = new HashMap<>();
        HashMap<Integer, Integer> globalMap = new HashMap<>();
        chinaMap.put(829, 559);
        chinaMap.put(840, 571);
        chinaMap.put(837, 568);
        chinaMap.put(841, 572);
        chinaMap.put(848, 686);
        chinaMap.put(847, 684);
        chinaMap.put(846, 663);
        chinaMap.put(845, 661);
        chinaMap.put(844, 652);
        chinaMap.put(843, 648);
        chinaMap.put(842, 646);
        chinaMap.put(839, 570);
        chinaMap.put(838, 569);
        chinaMap.put(836, 566);
        chinaMap.put(835, 565);
        chinaMap.put(834, 564);
        chinaMap.put(832, 562);
        chinaMap.put(833, 563);
        chinaMap.put(831, 561);
        chinaMap.put(830, 560);
        chinaMap.put(828, 558);
        chinaMap.put(827, 557);
        globalMap.put(559, 829);
        globalMap.put(571, 840);
        globalMap.put(568, 837);
        globalMap.put(572, 841);
        globalMap.put(686, 848);
        globalMap.put(684, 847);
        globalMap.put(663, 846);
        globalMap.put(661, 845);
        globalMap.put(652, 844);
        globalMap.put(648, 843);
        globalMap.put(646, 842);
        globalMap.put(570, 839);
        globalMap.put(569, 838);
        globalMap.put(566, 836);
        globalMap.put(565, 835);
        globalMap.put(564, 834);
        globalMap.put(562, 832);
        globalMap.put(563, 833);
        globalMap.put(561, 831);
        globalMap.put(560, 830);
        globalMap.put(558, 828);
        globalMap.put(557, 827);
        int result = -1;
        if (AlarmSettings.isHealthAppExcluded(context)) {
            if (globalMap.get(cityId) != null) {
                result = globalMap.get(cityId);
            }
        } else {
            if (chinaMap.get(cityId) != null) {
                result = chinaMap.get(cityId);
            }
        }
        return result;
    }

    /**
     * Scans the shown cities of the current locale for this city_id. Unlike hasVisibleCity, it
     * requires flag=1 and ignores flag2.
     */
    public static boolean hasCity(Context context, int cityId) {
        List<City> allCities = getAllCities(context);
        boolean result = false;
        for (City city : allCities) {
            if (city.getCityId() == cityId) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * True when any row of the current locale has this city_id and flag2 of 0, whether the city is
     * shown or not.
     */
    public static boolean hasVisibleCity(Context context, int cityId) {
        String localeClause = getLocaleClause();
        String selection = "city_id='" + cityId
                + "' AND flag2='0' AND " + localeClause;
        List<City> containCities = queryCities(context, selection, null, null);
        ClockLogger.debugTagged("CityUtils", "containCity size:" + containCities.size());
        return !containCities.isEmpty();
    }

    /**
     * On an AsyncTask, sets flag2 to 1 in every locale for one half of the pairs used by
     * mapCityIdForRegion. That is the lower set when AlarmSettings.isHealthAppExcluded is true and
     * the 8xx set otherwise, which in each case is the set that mapCityIdForRegion maps away from.
     * Nothing in this class sets flag2 back to 0, and provider errors are only logged.
     */
    public static void updateTaiwanVisibility(final Context context) {
        if (context == null) {
            ClockLogger.debugTagged("CityUtils", "decideShowWhichTaiwan context is null");
            return;
        }
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... parameters) {
                ContentResolver cr = context.getContentResolver();
                try {

                    ContentValues values = new ContentValues();
                    values.put("flag2", 1);
                    if (AlarmSettings.isHealthAppExcluded(context)) {
                        cr.update(AlarmContract.NewCitiesColumns.newCitiesUri, values,
                                "city_id in ('557','558','559','560','561','562','563','564','565','566','568','569','570','571','572','646','648','652','661','663','684','686')",
                                null);
                    } else {
                        cr.update(AlarmContract.NewCitiesColumns.newCitiesUri, values,
                                "city_id in ('827','828','829','830','831','832','833','834','835','836','837','838','839','840','841','842','843','844','845','846','847','848')",
                                null);
                    }
                } catch (Exception e) {
                    ClockLogger.errorTagged("CityUtils", "updateAttendCityDatabase delete error：" + e.getMessage());
                }
                return null;
            }
        };
        task.execute();
    }

    /**
     * Starts both flag2 passes without waiting for either, so the rows may still be unchanged when
     * this returns.
     */
    public static void updateCityVisibility(Context context) {
        CityUtils.updateTaiwanVisibility(context);
        CityUtils.updateKzVisibility(context);
    }

    /**
     * Hides ids 444 and 447 only when all of these hold: a context is given, the device is a
     * sub-brand device, the hide-KZ feature is on, a system property reads exactly "KZ", and,
     * inside the task, AlarmSettings.isHealthAppExcluded is true. An unset property reads as ""
     * and returns early.
     */
    public static void updateKzVisibility(final Context context) {
        if (context == null || !AlarmSettings.isSubBrandDevice() || !AppFeatureUtils.isHideCityKz()) {
            return;
        }
        final String kzRegion = "KZ";
        final String regionMark = SystemPropertiesUtil.getString("ro.vendor.oplus.regionmark", "");
        if (!kzRegion.equals(regionMark)) {
            return;
        }
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... parameter) {
                ContentResolver cr = context.getContentResolver();
                try {
                    ContentValues values = new ContentValues();
                    values.put("flag2", 1);
                    if (AlarmSettings.isHealthAppExcluded(context)) {
                        cr.update(AlarmContract.NewCitiesColumns.newCitiesUri, values, "city_id in ('444','447')", null);
                        ClockLogger.infoTagged("CityUtils", "decideShowKZ finish");
                    }
                } catch (Exception e) {
                    ClockLogger.errorTagged("CityUtils", "decideShowKZ error：" + e.getMessage());
                }
                return null;
            }
        };
        task.execute();
    }

    /**
     * Hides rather than deletes: matching rows get flag 0 and sort_order -1. cityIds must already
     * be a parenthesized SQL list such as (12,34), as asyncDeleteCitiesNotify builds it. The
     * result is false only for a null context or a provider exception; an update that matches no
     * row still returns true.
     */
    public static boolean deleteCitiesFromDb(Context context, String cityIds) {
        if (context == null) {
            ClockLogger.debugTagged("CityUtils", "deleteCityInDatabase context is null");
            return false;
        }
        boolean isDeleteSuccess;
        ContentValues values = new ContentValues();
        values.put("flag", 0);
        values.put("sort_order", -1);
        try {
            ClockLogger.infoTagged("CityUtils", "deleteCityInDatabase cityIds = " + cityIds);
            context.getContentResolver().update(
                    AlarmContract.NewCitiesColumns.newCitiesUri,
                    values,
                    "city_id in " + cityIds, null);
            isDeleteSuccess = true;
        } catch (Exception e) {
            ClockLogger.errorWithThrowable("CityUtils", "deleteCity error", e);
            isDeleteSuccess = false;
        }
        return isDeleteSuccess;
    }

    /**
     * Shown cities of the default locale in sort order. Failures yield an empty list rather than
     * an exception.
     */
    public static ArrayList<City> getAllCities(Context context) {
        final String selection = "flag=1 AND " + getLocaleClause();
        ClockLogger.debugTagged("CityUtils", "getAllCities  selection:" + selection);
        return queryCities(context, selection, null, null);
    }

    /**
     * Like getAllCities, but the ordering is followed by "LIMIT n", so only the first n shown
     * cities come back.
     */
    public static ArrayList<City> getAllCitiesLimited(Context context, int limit) {
        final String selection = "flag=1 AND " + getLocaleClause();
        ClockLogger.debugTagged("CityUtils", "getAllCities  selection:" + selection);
        return queryCities(context, selection, null, "LIMIT " + limit);
    }

    /**
     * Matches only the strings "zh_CN" and "zh_TW" exactly. Any other value, including zh_HK,
     * falls back to Locale.ENGLISH, whose stored key then comes from localeForCity.
     */
    public static ArrayList<City> getAllCitiesOfLanguage(Context context, String language) {
        ClockLogger.infoTagged("CityUtils", "getAllCitiesOfLanguage " + language);
        Locale locale = Locale.CHINA;
        if (!locale.toString().equals(language)) {
            locale = Locale.TAIWAN;
            if (!locale.toString().equals(language)) {
                locale = Locale.ENGLISH;
            }
        }
        String selection = "flag=1 AND " + CityUtils.buildLocaleClause(locale);
        return queryCities(context, selection, null, null);
    }

    /**
     * Shown cities of every locale at once, grouped by locale value.
     */
    public static HashMap<String, ArrayList<City>> getAllLanguageCities(Context context) {
        ClockLogger.debugTagged("CityUtils", "getAllLanguageCities");
        final String selection = "flag=1";
        return getAllLanguageCitiesFromDb(context, selection, null);
    }

    /**
     * Runs one query over all the given rows and groups them by their locale column. Each list
     * stays in ascending sort_order because rows arrive in that order and are appended. A null
     * context or a query error is logged and returns whatever map was built so far.
     */
    public static HashMap<String, ArrayList<City>> getAllLanguageCitiesFromDb(Context context, String selection, String[] selectionArgs) {
        ClockLogger.infoTagged("CityUtils", "getAllLanguageCitiesFromDB");
        HashMap<String, ArrayList<City>> languageCitiesMap = new HashMap<>();
        Cursor cursor = null;
        try {
            final String sortOrder = sortOrderClause(null);
            cursor = context.getContentResolver().query(AlarmContract.NewCitiesColumns.newCitiesUri, cityProjection,
                    selection, selectionArgs, sortOrder);
            if (cursor != null) {
                ClockLogger.debugTagged("CityUtils", "getAllLanguageCitiesFromDB, count:" + cursor.getCount());
                while (cursor.moveToNext()) {
                    String timezone = cursor.getString(4);
                    if ("Asia/Urumqi".equals(timezone) || "Asia/Kashgar".equals(timezone)) {
                        timezone = "Asia/Shanghai";
                    } else if ("Asia/Pyongyang".equals(timezone)) {
                        timezone = "Asia/Seoul";
                    } else if ("Africa/Sao_Tome".equals(timezone)) {
                        // fix 圣多美和普林西比的时区
                        timezone = "GMT-0";
                    }
                    String locale = cursor.getString(5);
                    // A locale value not yet seen starts a new list; a null locale column becomes
                    // a null key, which HashMap allows.
                    ArrayList<City> _cities = languageCitiesMap.get(locale);
                    if (_cities == null) {
                        _cities = new ArrayList<>();
                        languageCitiesMap.put(locale, _cities);
                    }
                    City city = new City();
                    city.setCityName(cursor.getString(2));
                    city.setCountry(cursor.getString(6));
                    city.setTimezone(timezone);
                    city.setId(cursor.getInt(0));
                    city.setSortOrder(cursor.getInt(3));
                    city.setCityId(cursor.getInt(1));
                    _cities.add(city);
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("CityUtils", "getAllLanguageCitiesFromDB error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return languageCitiesMap;
    }

    /**
     * 得到国内外城市映射
     *
     * @return 国内外城市映射
     */
    public static HashMap<Integer, Integer> getDomesticToOverseasMap() {
        // Builds a new map on each call, keyed by the lower id set, with the same 22 pairs as
        // globalMap in mapCityIdForRegion.
        HashMap<Integer, Integer> domesticCitiesMap = new HashMap<>();
        domesticCitiesMap.put(557, 827);
        domesticCitiesMap.put(558, 828);
        domesticCitiesMap.put(559, 829);
        domesticCitiesMap.put(560, 830);
        domesticCitiesMap.put(561, 831);
        domesticCitiesMap.put(562, 832);
        domesticCitiesMap.put(563, 833);
        domesticCitiesMap.put(564, 834);
        domesticCitiesMap.put(565, 835);
        domesticCitiesMap.put(566, 836);
        domesticCitiesMap.put(568, 837);
        domesticCitiesMap.put(569, 838);
        domesticCitiesMap.put(570, 839);
        domesticCitiesMap.put(571, 840);
        domesticCitiesMap.put(572, 841);
        domesticCitiesMap.put(646, 842);
        domesticCitiesMap.put(648, 843);
        domesticCitiesMap.put(652, 844);
        domesticCitiesMap.put(661, 845);
        domesticCitiesMap.put(663, 846);
        domesticCitiesMap.put(684, 847);
        domesticCitiesMap.put(686, 848);
        return domesticCitiesMap;
    }

    /**
     * Central query behind most lookups. It reads cityProjection rows for the selection, ordered
     * by sort_order with optional paging text, and maps each row to a City with name, country,
     * timezone, row id, sort order and city id; selected, offset, flag and flag2 stay at their
     * defaults. Any exception, including a null context, is logged and returns what was read so
     * far, and the cursor is closed in every case.
     */
    public static ArrayList<City> queryCities(Context context, String selection, String[] selectionArgs, String pagingSql) {
        ArrayList<City> cities = new ArrayList<>();
        Cursor cursor = null;
        try {
            final String sortOrder = sortOrderClause(pagingSql);
            cursor = context.getContentResolver().query(AlarmContract.NewCitiesColumns.newCitiesUri,
                    cityProjection, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Four stored zone ids are replaced before use: Asia/Urumqi and Asia/Kashgar
                    // become Asia/Shanghai, and Asia/Pyongyang becomes Asia/Seoul. City objects
                    // built here therefore never carry those ids.
                    String timezone = cursor.getString(4);
                    if ("Asia/Urumqi".equals(timezone)
                            || "Asia/Kashgar".equals(timezone)) {
                        timezone = "Asia/Shanghai";
                    } else if ("Asia/Pyongyang".equals(timezone)) {
                        timezone = "Asia/Seoul";
                    } else if ("Africa/Sao_Tome".equals(timezone)) {
                        // fix 圣多美和普林西比的时区
                        timezone = "GMT-0";
                    }
                    City city = new City();
                    city.setCityName(cursor.getString(2));
                    city.setCountry(cursor.getString(6));
                    city.setTimezone(timezone);
                    city.setId(cursor.getInt(0));
                    city.setSortOrder(cursor.getInt(3));
                    city.setCityId(cursor.getInt(1));
                    cities.add(city);
                }
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("CityUtils", "getAllCities error:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cities;
    }

    /**
     * Looks up the city using the locale value that localeForCity gives for Locale.US.
     */
    public static City getCityById(Context context, String cityId) {
        return getCityByIdAndLocale(context, cityId, Locale.US);
    }

    /**
     * cityId is bound as a query argument, while the locale goes into the selection as a quoted
     * literal. Returns the lowest-sort-order match, or null for an empty id or no match.
     */
    public static City getCityByIdAndLocale(Context context, String cityId, Locale locale) {
        City result = null;
        if (!TextUtils.isEmpty(cityId)) {
            ArrayList<City> cities = queryCities(context,
                    "city_id= ? AND locale='" + localeForCity(locale) + "'",
                    new String[]{cityId},
                    null);
            if (cities != null && !cities.isEmpty()) {
                result = cities.get(0);
            }
        }
        return result;
    }

}
