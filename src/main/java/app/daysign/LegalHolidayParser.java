/*
 * Picks the newest legal holiday data from three XML sources (an asset bundled with the app, the
 * first matching row of a system update-list content provider, and a cloud configuration reader)
 * and imports its JSON payload through DaySignImporter. parseXml pulls each source's version tag
 * and json_field string into a HolidayData. The version that was imported is kept in
 * SharedPreferences, so a later run imports a source only when it is strictly newer. initialize
 * prepares the context and then runs updateHolidays on a worker thread.
 */
package app.daysign;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.backup.custom.MajorHolidaysDbUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import alarmclock.cloud.CloudConfigUtils;
import alarmclock.data.AlarmContract;

import app.log.ClockLogger;
import app.log.VersionUtils2;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.PrefUtils;

/**
 * [CalendarLegalHoliday]
 * 法定节假日数据来源：本地xml、romupdate、云端配置，取版本最新者
 */
public class LegalHolidayParser {
    /**
     * SharedPreferences file name. updateHolidays reads this file and KEY_VERSION through the same
     * literal strings, so the two places must stay in sync.
     */
    private static final String ALARM_CLOCK_SP_NAME = "calendar_legal_holiday";

    /**
     * SharedPreferences中存储version的key的值.
     */
    private static final String KEY_VERSION = "calendar_legal_holiday_version";

    /**
     * xml中存储holiday相关信息的key的值.
     */
    private static final String KEY_HOLIDAY_INFO = "json_field";
    /**
     * romupdate查询/update_list uri
     */
    public static final Uri updateListUri = Uri
            .parse("content://com.oplus.romupdate.provider.db/update_list");
    public static final Uri updateListUriFallback = Uri
            .parse("content://com.oplus.romupdate.provider.db/update_list");

    /**
     * The column order fixes the cursor indexes that updateHolidays reads: 0 is the version and 1
     * is the XML text.
     */
    public static final String[] queryColumns = new String[]{"version", "xml"};

    /**
     * Parsed result of one source. The defaults, version 0 and null data, mean "nothing found",
     * and with those values a source cannot win a strictly-greater version comparison.
     */
    public static final class HolidayData {
        private String data;
        private int version;

        @Override
        public String toString() {
            return "Version: " + version + ", Data: " + data;
        }
    }

    public static void logData(String name, String data) {
        logLongText(name, data);
    }

    public static void saveVersion(Context aContext, int version) {
        writeVersionPref(aContext, version);
    }

    /**
     * 检查节假日表中是否已有数据
     */
    public static boolean hasHolidayData(Context aContext) {
        // Stays false when the cursor is null or the query throws, so updateHolidays treats a
        // failed check as an empty table and reimports the local asset.
        boolean hasData = false;
        try (Cursor cursor = aContext.getContentResolver().query(AlarmContract.alarmHolidayUri,
                AlarmContract.SignColumns.columns, null, null, null)) {
            if (null != cursor) {
                hasData = cursor.getCount() > 0;
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("LegalHolidayParser", "checkHolidayDbFile check error:" + e.getMessage());
        }
        ClockLogger.debugTagged("LegalHolidayParser", "checkHolidayDbFile hasData:" + hasData);
        return hasData;
    }

    public static Cursor queryRomUpdateCursor(ContentResolver resolver) {
        boolean isOplsOsAtLeast22 = VersionUtils2.isOplusOsAtLeast22();
        // The URI is chosen by an OS version check before the client is acquired for it.
        Uri queryUri = isOplsOsAtLeast22 ? updateListUri : updateListUriFallback;

        // With an unstable client, the death of the provider process surfaces as a RemoteException
        // here instead of taking this process down.
        try (ContentProviderClient client = resolver.acquireUnstableContentProviderClient(queryUri)) {
            if (client == null) {
                ClockLogger.errorTagged("LegalHolidayParser", "Failed to acquire content provider client");
                return null;
            }
            // The selection keeps only rows for this feature, and the caller reads just the first
            // row.
            return client.query(
                    queryUri,
                    queryColumns,
                    "filtername='calendar_legal_holiday'",
                    null,
                    null
            );
        } catch (RemoteException e) {
            ClockLogger.errorTagged("LegalHolidayParser", "getRusCursor RemoteException: " + e.getMessage());
        } catch (Exception e) {
            ClockLogger.errorTagged("LegalHolidayParser", "getRusCursor unexpected error: " + e.getMessage());
        }
        return null;
    }

    /**
     * 同步法定假期数据
     */
    public static void initialize() {
        // A device-protected storage context lets this work before the user unlocks the device.
        Context lContext = DeviceUtils.getDeviceProtectedContext(AlarmClockApplication.getInstance());

        if (lContext == null || AlarmSettings.isHealthAppExcluded(lContext)) {
            ClockLogger.errorTagged("LegalHolidayParser", "mContext  == null or export device");
            return;
        }
        MajorHolidaysDbUtils.initMajorHolidaysData();
        // Major-holiday data is set up synchronously on the calling thread, while the version
        // comparison and import run on a new single-thread executor.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> updateHolidays(lContext));
    }


    /**
     * 比较romupdate、本地xml与云端配置的版本，导入最新的节假日数据
     */
    public synchronized static void updateHolidays(Context context) {
        int romupdateXmlVersion = 0;
        String romupdateXml = null;
        // A default of 0 means nothing has been imported yet, so any positive source version
        // qualifies.
        int lastUpdateVersion = PrefUtils.getInt(context, "calendar_legal_holiday",
                "calendar_legal_holiday_version", 0);
        ContentResolver contentResolver = context.getContentResolver();
        try (Cursor cursor = queryRomUpdateCursor(contentResolver)) {
            // Only the first row is read. If there is none, the provider version stays 0 and the
            // provider cannot win the comparison below.
            if (cursor != null && cursor.moveToFirst()) {
                romupdateXml = cursor.getString(1);
                romupdateXmlVersion = cursor.getInt(0);
            } else {
                ClockLogger.errorTagged("LegalHolidayParser", "cursor == null");
            }
        } catch (Exception e) {
            ClockLogger.errorTagged("LegalHolidayParser", "initializeHoliday error info: " + e.getMessage());
        }
        HolidayData localData = parseLocalXml(context);
        ClockLogger.debugTagged("LegalHolidayParser", "romupdateXmlVersion = " + romupdateXmlVersion +
                ", lastUpdateVersion = " + lastUpdateVersion + ", localDataVersion: " + localData.version);
        // The provider must be strictly newer than both the stored version and the asset. For
        // example, with stored 0, provider 5 and asset 3, the provider data is imported and 5 is
        // stored.
        if (romupdateXmlVersion > lastUpdateVersion && romupdateXmlVersion > localData.version) {
            if (!TextUtils.isEmpty(romupdateXml)) {
                logLongText("romupdateXml", romupdateXml);
                HolidayData info = parseXmlString(romupdateXml);
                if (info != null) {
                    ClockLogger.infoTagged("LegalHolidayParser", "RomupdateXmlVersion is newest version, Got data: " + info.version);
                    final String newHolidays = info.data;
                    if (!TextUtils.isEmpty(newHolidays)) {
                        logLongText("newHolidays", newHolidays);
                        writeVersionPref(context, romupdateXmlVersion);
                        DaySignImporter.importFromJson(context, info.data);
                    } else {
                        ClockLogger.infoTagged("LegalHolidayParser", "RomupdateXmlVersion is newest version, newHolidays is null");
                    }
                } else {
                    ClockLogger.infoTagged("LegalHolidayParser",
                            "RomupdateXmlVersion is newest version,initializeHoliday info is null");
                }
            } else {
                ClockLogger.infoTagged("LegalHolidayParser",
                        "RomupdateXmlVersion is newest version,initializeHoliday romupdateXml is null");
            }
        }

        // 如果本地xml为最新或 没有插入数据库操作过
        if ((localData.version > lastUpdateVersion && localData.version >= romupdateXmlVersion)
        || !hasHolidayData(context)) {
            // Runs when the asset is newer than the stored version and at least as new as the
            // provider, so a tie goes to the asset, or whenever the table is empty. The
            // empty-table case can store a lower version: stored 5, asset 3 and an empty table
            // import the asset and write 3.
            ClockLogger.debugTagged("LegalHolidayParser",
                    "LocalXmlVersion is newest version, Got data: " + localData.data);
            logLongText("LocalXmlVersion", localData.data);
            writeVersionPref(context, localData.version);
            DaySignImporter.importFromJson(context, localData.data);
        }

        // Effectively-final copy so the anonymous callback below can capture it.
        int finalRomupdateXmlVersion = romupdateXmlVersion;
        CloudConfigUtils.readCloudConfig(new Function1<BufferedReader, Unit>() {
            @Override
            public Unit invoke(BufferedReader reader) {
                if (reader != null) {
                    HolidayData cloudData = parseXml(reader, null);
                    ClockLogger.debugTagged("LegalHolidayParser", "cloud lastVersion:" + lastUpdateVersion + " version:" + cloudData.version);
                    // Compares against values captured at the start, not against any version
                    // written above. With stored 5, provider 5, asset 3 and cloud 6, the cloud
                    // data is imported and 6 is stored.
                    if (cloudData.version > lastUpdateVersion && cloudData.version > finalRomupdateXmlVersion
                            && cloudData.version > localData.version) {
                        ClockLogger.debugTagged("LegalHolidayParser",
                                "CloudXmlVersion is newest version, Got data: " + cloudData.data);
                        logData("CloudXmlVersion", cloudData.data);
                        saveVersion(context, cloudData.version);
                        DaySignImporter.importFromJson(context, cloudData.data);
                    }
                }
                // Function1 requires a Unit result, and this callback returns null.
                return null;
            }
        });
    }


    /**
     * Runs on the caller's thread, serialized with other callers by the class-level lock on
     * updateHolidays.
     */
    public static void updateHolidaysInBackground(Context mContext) {
        updateHolidays(mContext);
    }

    /**
     * 解析本地xml
     */
    public static HolidayData parseLocalXml(Context aContext) {
        // The stream is opened here and closed in the finally block after parseXml has finished
        // reading it.
        InputStream is = null;
        try {
            is = DeviceUtils.getDeviceProtectedContext(aContext).getAssets().open("calendar_legal_holiday.xml");
            return parseXml(null, is);
        } catch (IOException e) {
            ClockLogger.errorTagged("LegalHolidayParser", "parseLocalXml 2 :" + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    ClockLogger.errorTagged("LegalHolidayParser", "parseLocalXml 2 :" + e.getMessage());
                }
            }
        }
        // Reached only when the asset cannot be opened, giving version 0 and null data.
        return new HolidayData();
    }

    /**
     * 解析xml
     */
    public static HolidayData parseXml(Reader reader, InputStream in) {
        HolidayData info = new HolidayData();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // A reader takes precedence over a stream, and a stream is decoded as UTF-8.
            if (reader != null) {
                parser.setInput(reader);
            } else if (in != null) {
                parser.setInput(in, "UTF-8");
            }
            // Moves to the root start tag, skipping the XML prolog and whitespace.
            parser.nextTag();
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (XmlPullParser.START_TAG == eventType) {
                    String type = parser.getName();
                    if ("version".equals(type)) {
                        // Text that is not numeric leaves the version at 0, and parsing goes on.
                        String textVersion = parser.nextText();
                        try {
                            info.version = Integer.parseInt(textVersion);
                        } catch (NumberFormatException e) {
                            ClockLogger.errorTagged("LegalHolidayParser", "parserXml NumberFormatException:" + e.getMessage());
                        }
                    } else if ("string".equals(type)
                            && parser.getAttributeValue(0).equals(KEY_HOLIDAY_INFO)) {
                        // Matches on the first attribute only. The loop stops at the first match,
                        // so a version tag placed after the payload is never read.
                        info.data = parser.nextText();
                        break;
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            ClockLogger.errorTagged("LegalHolidayParser", "parserXml XmlPullParserException:" + e.getMessage());
        } catch (IOException e) {
            ClockLogger.errorTagged("LegalHolidayParser", "parserXml IOException:" + e.getMessage());
        }
        // Never null. After a parse error, the fields read before the failure are kept.
        return info;
    }

    public static HolidayData parseXmlString(String xmlString) {
        // Null or empty input skips the parser and yields the default empty result.
        if (!TextUtils.isEmpty(xmlString)) {
            StringReader stringReader = new StringReader(xmlString);
            return LegalHolidayParser.parseXml(stringReader, null);
        }
        return new HolidayData();
    }

    public static void logLongText(String logTag, String totalInfo) {
        if (!TextUtils.isEmpty(totalInfo)) {
            // Splits the text into 1000-character log lines. For a length of 2500, printCount is
            // 2, giving chunks 0–1000, 1000–2000 and the last 500. A length that is an exact
            // multiple of 1000 ends with an empty final chunk.
            int printCount = totalInfo.length() / 1000;
            String currentText = null;
            for (int i = 0; i <= printCount; i++) {
                if (i != printCount) {
                    currentText = totalInfo.substring(i * 1000, (i + 1) * 1000);
                } else {
                    currentText = totalInfo.substring(i * 1000);
                }
                ClockLogger.infoTagged("LegalHolidayParser", "printoutLog " + logTag +
                        " , holiday_" + i + ": " + currentText);
            }
        } else {
            ClockLogger.infoTagged("LegalHolidayParser", "printoutLog  " + logTag + ", totalInfo is null");
        }
    }

    /**
     * 写版本号
     */
    public static void writeVersionPref(Context aContext, int version) {
        // This is the key that updateHolidays reads back as lastUpdateVersion on the next run.
        PrefUtils.putInt(aContext, ALARM_CLOCK_SP_NAME, KEY_VERSION, version);
    }
}
