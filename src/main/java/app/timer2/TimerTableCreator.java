/*
 * Creates the timers table and a timers_temp table with the same columns, and seeds timers from
 * the timers.xml asset. insertInitialTimers first parses every timer element into TimerData
 * objects and then inserts them one by one, so a parse failure inserts nothing. Each method does
 * nothing when the database is null, and seeding also needs a non-null context. Seeding prints and
 * swallows any exception.
 */
package app.timer2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.util3.AlarmRingUtils;

import app.log.ClockLogger;

public class TimerTableCreator {

    /**
     * IF NOT EXISTS makes repeated calls harmless, and _id values come from AUTOINCREMENT.
     */
    public static void createTimersTable(SQLiteDatabase db) {
        if (null != db) {
            String sql = "CREATE TABLE IF NOT EXISTS timers" +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "duration INTEGER, description TEXT, flag INTEGER, selected INTEGER,ring TEXT,ringName TEXT);";
            db.execSQL(sql);
            ClockLogger.info("Timers table created.");
        }
    }

    /**
     * The schema matches createTimersTable column for column.
     */
    public static void createTempTimersTable(SQLiteDatabase db) {
        if (null != db) {
            String sql = "CREATE TABLE IF NOT EXISTS timers_temp"
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "duration INTEGER, description TEXT, flag INTEGER, selected INTEGER,ring TEXT,ringName TEXT);";
            db.execSQL(sql);
            ClockLogger.info("Timers table created.");
        }
    }

    public static void insertInitialTimers(SQLiteDatabase db, Context mContext) {
        ClockLogger.debugTagged("TimerTableCreator", "insertInitialTimers mContext:" + mContext);
            List<TimerData> timerList = new ArrayList<>();
        if (null != db && null != mContext) {
            try {
                // The asset is read with a pull parser as UTF-8; a missing asset throws and is
                // caught below, so no rows are inserted.
                InputStream timerInputStream = mContext.getAssets().open("timers.xml");
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(timerInputStream, "utf-8");

                int type = parser.getEventType();
                // Loops event by event until END_DOCUMENT; only start tags named timer produce
                // entries.
                while (type != XmlPullParser.END_DOCUMENT) {
                    switch (type) {
                        case XmlPullParser.START_DOCUMENT:
                        ClockLogger.debugTagged("TimerTableCreator", "Xml parser start.");
                        break;
                        case XmlPullParser.START_TAG:
                            String tagName = parser.getName();
                            TimerData timer = new TimerData();

                            if (tagName.equals("timer")) {
                                // Attributes are matched by position, not by name: a field is set
                                // only when attribute 0 is duration, 1 description, 2 flag and 3
                                // selected. With description first and duration second, both keep
                                // their defaults. A timer tag with fewer than four attributes
                                // throws IndexOutOfBoundsException, which aborts the whole
                                // seeding.
                                if ("duration".equals(parser.getAttributeName(0))) {
                                    // Parsed as an int, so a value that is not a plain integer
                                    // throws NumberFormatException and aborts seeding.
                                    timer.setDuration(Integer.parseInt(parser.getAttributeValue(0)));
                                   }
                                if ("description".equals(parser.getAttributeName(1))) {
                                    timer.setDescription(parser.getAttributeValue(1));
                                   }
                                if ("flag".equals(parser.getAttributeName(2))) {
                                    timer.setFlag(Integer.parseInt(parser.getAttributeValue(2)));
                                   }
                                if ("selected".equals(parser.getAttributeName(3))) {
                                    timer.setSelected(Integer.parseInt(parser.getAttributeValue(3)));
                                   }
                                // The ring is filled only when
                                // AlarmRingUtils.isSupportSettingDefaultAlarm allows it; otherwise
                                // it stays null.
                                if (AlarmRingUtils.isSupportSettingDefaultAlarm(mContext)) {
                                    timer.setRing(AlarmRingUtils
                                            .getDefaultRingtoneUri(mContext, false).toString());
                                }
                                timerList.add(timer);
                            }
                            break;
                        default:
                                break;
                        }
                        type = parser.next();
                    }
                    // Inserts start only after the whole document is parsed; numbers are bound as
                    // strings, and each entry is removed from the list once inserted.
                    Iterator<TimerData> iterator = timerList.iterator();
                    while (iterator.hasNext()) {
                        TimerData timer = iterator.next();
                        db.execSQL("INSERT INTO timers (duration, description, flag, selected,ring,ringName) "
                                        + "VALUES (?, ?, ?, ?, ?, ?);",
                                new String[]{
                                        timer.getDuration() + "",
                                        timer.getDescription(),
                                        timer.getFlag() + "",
                                        timer.getSelected() + "",
                                        timer.getRing() + "",
                                        timer.getRingName() + ""
                                });
                        iterator.remove();
                    }
                    ClockLogger.debugTagged("TimerTableCreator", "setTransactionSuccessful");

            } catch (Exception e) {
                // Errors are printed and swallowed, so callers cannot tell whether seeding
                // succeeded, and rows inserted before a failure remain.
                e.printStackTrace();
            }
        }
    }
}
