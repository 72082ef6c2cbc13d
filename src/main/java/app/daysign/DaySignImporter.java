/*
 * Imports day signs from JSON into the alarm holiday table through the content resolver.
 * BundleJsonDeserializer turns the text into a Bundle, which supplies a "version" string and a
 * "sign_array" of sign bundles. parseSignBundle expands each sign into one row per day of its date
 * range, and insertSignBundles sends those rows in batches through applyBatch. When at least one
 * row is inserted, the version is saved in DaySignPrefs and the workday notice refresh is started.
 */
package app.daysign;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.TimeFormatException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import alarmclock.data.AlarmContract;
import alarm.ui.WorkdayNoticeManager;
import app.log.ClockLogger;

public class DaySignImporter {
    private static final String TAG = "AnalyzeDaySignHelper";
    /**
     * Caps each batch, so 950 rows go out as batches of 400, 400 and 150.
     */
    private static final int MAX_OP_COUNT_PER_BATCH = 400;

    /**
     * Null json does nothing. Of the possible exceptions, only JsonSyntaxException from parsing is
     * caught here.
     */
    public static void importFromJson(Context context, String json) {
        if (json != null) {
            try {
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Bundle.class, new BundleJsonDeserializer())
                        .create();
                Bundle result = gson.fromJson(json, Bundle.class);
                if (result != null) {
                    String signVer = result.getString("version");
                    // Defaults to 1 when "version" is missing or not numeric, and version 1
                    // inserts without clearing old rows.
                    int version = 1;
                    if (!TextUtils.isEmpty(signVer)) {
                        try {
                            version = Integer.parseInt(signVer);
                        } catch (NumberFormatException exception) {
                            ClockLogger.errorTagged(TAG, "analyzeDaySignFromFile error: " + exception.getMessage());
                        }
                    }
                    ClockLogger.verboseTagged(TAG, "version = " + version + "  oldVersion = " +
                            DaySignPrefs.getSignVersion(context));
                    // The delete runs before any insert. If no row is then inserted, the table
                    // stays empty and the stored version is left unchanged.
                    if (version > 1) {
                        clearDaySigns(context);
                    }
                    int amount = insertSignBundles(context, result);
                    // The amount counts rows across successful batches only, so one failing batch
                    // does not block saving the version if another batch succeeded.
                    if (amount > 0) {
                        DaySignPrefs.setSignVersion(context, version);
                        new WorkdayNoticeManager().refreshNoticeAsync(context, false);
                        ClockLogger.infoTagged(TAG, "import database success");
                    }
                } else {
                    ClockLogger.errorTagged(TAG, "analyzeDaySignFromFile result is null!");
                }
            } catch (JsonSyntaxException e) {
                ClockLogger.errorTagged(TAG, "analyzeDaySignFromFile:" + e.getMessage());
            }
        }
    }

    /**
     * Appends one row per day from yearDay through endYearDay inclusive. For example, 10 to 12
     * adds three rows, and a start past the end adds none. Each row is a fresh copy of the
     * defaults, so later changes to the defaults do not touch rows already added.
     */
    public static void addYearDayRows(int yearDay, final int endYearDay,
                                      ContentValues defaultYearDay,
                                      ArrayList<ContentValues> yearDayContentValues) {
        while (yearDay <= endYearDay) {
            ContentValues contentValues = new ContentValues(defaultYearDay);
            contentValues.put("year_day", yearDay);
            yearDayContentValues.add(contentValues);
            yearDay += 1;
        }
    }

    public static void clearDaySigns(Context context) {
        context.getContentResolver().delete(AlarmContract.alarmHolidayUri, null, null);
    }

    /**
     * Returns how many rows were inserted. A null context, a null bundle or an empty "sign_array"
     * gives 0. Array slots left null by the deserializer make parseSignBundle return null and are
     * skipped.
     */
    public static int insertSignBundles(Context context, Bundle result) {
        if (null == context || null == result) {
            return 0;
        }
        Parcelable[] parcelable = result.getParcelableArray("sign_array");
        if (null == parcelable || 0 == parcelable.length) {
            ClockLogger.errorTagged(TAG, "parcelable is null or parcelable.length == 0 ");
            return 0;
        }

        List<ArrayList<ContentProviderOperation>> operationsList = new ArrayList<>();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (Parcelable p : parcelable) {
            List<ContentValues> values = parseSignBundle((Bundle) p);
            if (null != values) {
                int size = values.size();
                for (int i = 0; i < size; ++i) {
                    // Checks the limit before adding, so no batch holds more than 400 operations
                    // and a new list starts only when another operation needs one.
                    if (ops.size() >= MAX_OP_COUNT_PER_BATCH) {
                        operationsList.add(ops);
                        ops = new ArrayList<>();
                    }
                    ops.add(ContentProviderOperation
                            .newInsert(AlarmContract.alarmHolidayUri)
                            .withValues(values.get(i))
                            .build());
                }
            }
        }
        // Sends the final partial batch. When no sign produced rows, the batch list stays empty
        // and nothing is applied.
        if (ops.size() > 0) {
            operationsList.add(ops);
        }
        int insertAmount = 0;
        ContentProviderResult[] results;
        int size = operationsList.size();
        for (int j = 0; j < size; ++j) {
            try {
                // insert one batch
                results = context.getContentResolver().applyBatch(
                        "com.coloros.alarmclock.alarmclock", operationsList.get(j));
                if (results != null) {
                    insertAmount += results.length;
                }
            } catch (RemoteException e) {
                ClockLogger.errorTagged(TAG, "parseBundle RemoteException:" + e.getMessage());
            } catch (OperationApplicationException e) {
                ClockLogger.errorTagged(TAG, "parseBundle OperationApplicationException:" + e.getMessage());
            }
        }

        return insertAmount;
    }

    /**
     * Returns null when the title or start is missing, or when either date fails to parse.
     * Otherwise every row carries the same title, location, color type and year fields, and only
     * year_day differs.
     */
    public static List<ContentValues> parseSignBundle(Bundle bundle) {
        if (null == bundle) {
            return null;
        }
        ArrayList<ContentValues> contentValues = new ArrayList<>();
        ContentValues values = new ContentValues();
        String title = bundle.getString("title");
        if (TextUtils.isEmpty(title)) {
            ClockLogger.errorTagged(TAG, "title null");
            return null;
        }
        values.put("sign_title", title);

        String locationStr = bundle.getString("location");
        // parse JSON String to Integer
        int location = 3; // default when missing or unparsable
        if (!TextUtils.isEmpty(locationStr)) {
            try {
                location = Integer.parseInt(locationStr);
            } catch (NumberFormatException exception) {
                ClockLogger.errorTagged(TAG, "parseLeafBundle " + exception.getMessage());
            }
        }
        values.put("location", location);

        String colorTypeStr = bundle.getString("type");
        // parse JSON String to Integer
        int colorType = 1; // default when missing
        if (!TextUtils.isEmpty(colorTypeStr)) {
            // Like location, a non-numeric type is logged and the default is kept.
            try {
                colorType = Integer.parseInt(colorTypeStr);
            } catch (NumberFormatException exception) {
                ClockLogger.errorTagged(TAG, "parseLeafBundle " + exception.getMessage());
            }
        }
        values.put("color_type", colorType);

        String startDateStr = bundle.getString("start");
        if (TextUtils.isEmpty(startDateStr)) {
            ClockLogger.errorTagged(TAG, "start date null");
            return null;
        }
        // Dates are read in a fixed time zone, and normalize(true) then fills in the zero-based
        // yearDay from the parsed fields.
        Time startDate = new Time("Asia/Shanghai");
        try {
            startDate.parse(startDateStr);
        } catch (TimeFormatException exception) {
            ClockLogger.errorTagged(TAG, "start date invalid " + exception.getMessage());
            return null;
        }
        startDate.normalize(true);
        ClockLogger.infoTagged(TAG, "startDate = " + startDate);
        final int startYearDay = startDate.yearDay;
        values.put("year", startDate.year);
        String endDateStr = bundle.getString("end");
        if (TextUtils.isEmpty(endDateStr)) {
            // With no end date the sign covers a single day.
            values.put("year_day", startYearDay);
            contentValues.add(values);
        } else {
            Time endDate = new Time("Asia/Shanghai");
            try {
                endDate.parse(endDateStr);
            } catch (TimeFormatException exception) {
                ClockLogger.errorTagged(TAG, "end date invalid " + exception.getMessage());
                return null;
            }
            endDate.normalize(true);
            ClockLogger.verboseTagged(TAG, "endDate = " + endDate);
            int endYearDay = endDate.yearDay;
            if (startDate.year == endDate.year) {
                if (endYearDay < startYearDay) {
                    ClockLogger.errorTagged(TAG, "end date before start date" + " startDateStr = " + startDateStr +
                            "  endDateStr = " + endDateStr);
                    return null;
                }
                // Same-year range, so start day 5 and end day 7 give rows 5, 6 and 7 under the
                // start year.
                addYearDayRows(startYearDay, endYearDay, values, contentValues);
            } else if (startDate.year < endDate.year) {
                // Time months are zero-based: 11 is December
                startDate.month = 11;
                // Moving to the last day of the start year and normalizing gives that year's last
                // yearDay, 364 or 365. For example, start day 363 and end day 1 of the next year
                // give rows 363 and 364 in the start year, then 0 and 1 in the end year.
                startDate.monthDay = 31;
                startDate.normalize(true);
                addYearDayRows(startYearDay, startDate.yearDay, values, contentValues);
                // Changing the shared values after the first call is fine, because addYearDayRows
                // has already copied them into the rows for the start year.
                values.put("year", endDate.year);
                addYearDayRows(0, endYearDay, values, contentValues);
            } else {
                // An end year before the start year returns the rows collected so far, an empty
                // list rather than null, so nothing is inserted for this sign.
                ClockLogger.errorTagged(TAG, "end date before start date" + " startDateStr = " + startDateStr +
                        "  endDateStr = " + endDateStr);
                return contentValues;
            }
        }
        return contentValues;
    }
}
