/*
 * Rebuilds clock data from a backup XML string with a single pull-parser pass that branches on
 * each start tag's name and reads only that tag's attributes. Alarm, city, timer, repeat and
 * schedule elements become objects, which are collected when their end tag arrives and returned in
 * a map keyed by the KEY_ constants. Settings elements such as stopwatch state, close model,
 * default ringtone, morning switch and workday type are not returned; parse writes them through
 * preferences and helper classes while it reads. Any exception ends the pass early, and parse
 * still returns whatever lists were filled up to that point.
 */
package com.oplus.alarmclock.backup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.bell.BellSettings;

import com.oplus.alarmclock.AlarmClockApplication;

import alarm.ui.AlarmCloseModel;
import alarm.AlarmRepeat;
import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;
import alarm.ui.Alarm2;
import alarm.ui.WorkDayTypeUtils;

import app.cyrotia.CyroTiaViewModel;
import app.log.ClockLogger;
import app.morning.MorningPlayTools;
import app.ringtone.TimerUtils;
import app.timer2.TimerData;
import app.util3.AlarmRingUtils;
import app.util3.PrefUtils;
import app.worldclock.City;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 解析传入的xml内容,并返回
 * HashMap<Integer, ArrayList>,
 * Integer :表示当前解析的内容具体表示哪个模块
 * 取值如下KEY_ALARM_LIST，KEY_CITY_LIST，KEY_TIMER_LIST，KEY_ALARM_REPEAT_LIST，KEY_ALARM_SCHEDULE_LIST
 * ArrayList 表示当前解析的内容中关于该模块的所有项目集合
 */
// CHECKSTYLE:OFF
@SuppressLint("CommitPrefEdits")
public class ClockXmlParser {
    // CHECKSTYLE:ON
    public static final int KEY_ALARM_LIST = 0;
    /**
     * The KEY_ constants are the keys of the map that parse returns. parse puts all five keys into
     * that map even when the XML is empty or parsing fails, so a caller can read any key without a
     * containsKey check.
     */
    public static final int KEY_CITY_LIST = 1;
    public static final int KEY_TIMER_LIST = 2;
    public static final int KEY_ALARM_REPEAT_LIST = 3;
    public static final int KEY_ALARM_SCHEDULE_LIST = 4;
    private static final String TAG = "ClockXmlParser";
    /**
     * While true, parse logs the whole input string and the growing repeat list at debug level,
     * and the constant is final, so those branches are always taken.
     */
    private static final boolean DEBUG = true;
    /**
     * Legacy attribute name for a city's sort order. It is read exactly like "sort_order", so when
     * both are present the one later in the attribute order wins.
     */
    private static final String SORTORDER_OLD = "sortOrder2";

    /**
     * 解析指定的xml内容
     *
     * @param xmlContains xml内容
     */
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, ArrayList> parse(String xmlContains, Context context) {
        // Logs the full XML content on every call, which can be long for a large backup.
        if (DEBUG) {
            ClockLogger.debugTagged(TAG, "parse:" + xmlContains);
        }
        // One list per element kind. Each list is filled only at that element's end tag, so an
        // element cut off by a parse error is never added.
        HashMap<Integer, ArrayList> parseMap = new HashMap<>();
        ArrayList<Alarm2> alarmArrayList = new ArrayList<>();
        ArrayList<City> cityArrayList = new ArrayList<>();
        ArrayList<AlarmSchedule> alarmScheduleList = new ArrayList<>();
        ArrayList<TimerData> timerDataArrayList = new ArrayList<>();
        ArrayList<AlarmRepeat> alarmRepeatList = new ArrayList<>();
        // OppoTimer elements are gathered apart from OplusTimer ones, because only one of the two
        // lists ends up in the result.
        ArrayList<TimerData> oplusTimerDataArrayList = new ArrayList<>();
        XmlPullParser xmlParser;
        try {
            // item and city are created up front so that an end tag arriving before any matching
            // start tag still adds a non-null object.
            Alarm2 item = new Alarm2();
            City city = new City();
            // timerItem, alarmRepeatItem and alarmSchedule keep their last value across events,
            // and each is added at its end tag only when it is non-null.
            TimerData timerItem = null;
            AlarmRepeat alarmRepeatItem = null;
            AlarmSchedule alarmSchedule = null;
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            xmlParser = factory.newPullParser();
            xmlParser.setInput(new StringReader(xmlContains));
            int eventType = xmlParser.getEventType();
            // Loops over pull events until END_DOCUMENT. Only START_TAG and END_TAG are handled;
            // text, comments and whitespace events fall to the default branch and are skipped.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // A fresh Alarm2 is built at every start tag, whatever its name, so the
                        // alarm added at a CLOCK_ROOT end tag holds only that element's own
                        // attributes. Any nested start tag inside CLOCK_ROOT would replace it with
                        // a default alarm. The -1, 0, 1 and "#" values remain in place for any
                        // attribute the backup leaves out.
                        item = new Alarm2();
                        item.setSnoozeTime(-1);
                        item.setRingNum(-1);
                        item.setLoopSwitch(0);
                        item.setLoopCycleDays(0);
                        item.setLoopId(-1);
                        item.setLoopWorkDays(0);
                        item.setLoopDay(1);
                        item.setLoopAlarmNumber(0);
                        item.setLoopRestDays("#");
                        // Like item, a new TimerData is made at every start tag, so an OplusTimer
                        // or OppoTimer element must carry all of its data in its own attributes.
                        timerItem = new TimerData();
                        String tagName = xmlParser.getName();
                        ClockLogger.verboseTagged(TAG, "tagName : " + tagName);
                        // Each tag branch below ends with break, so at most one branch runs per
                        // start tag. A tag that matches none of them reaches the CLOCK_ROOT test
                        // and is skipped there.
                        if (tagName.equals("worldclock_root")) {
                            city = new City();
                            int attrNum = xmlParser.getAttributeCount();
                            for (int i = 0; i < attrNum; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                String attributeValue = xmlParser.getAttributeValue(i);
                                ClockLogger.verboseTagged(TAG, "AttributeName:" + attributeName + ",value:" + attributeValue);
                                // Integer.parseInt throws NumberFormatException on a non-numeric
                                // or missing value. The outer catch then stops the whole parse, so
                                // this city and every later element are lost.
                                if (attributeName.equals("city_id")) {
                                    city.setCityId(Integer.parseInt(attributeValue));
                                } else if (attributeName.equals("timezone_id")) {
                                    city.setTimezone(attributeValue);
                                } else if (attributeName.equals("enName")) {
                                    city.setCityName(attributeValue);
                                } else if (attributeName.equals("flag")) {
                                    city.setFlag(Integer.parseInt(attributeValue));
                                } else if (attributeName.equals("flag2")) {
                                    city.setFlag2(Integer.parseInt(attributeValue));
                                } else if (attributeName.equals("sort_order")) {
                                    // "sort_order" and the legacy name both write the same field,
                                    // so a backup made by either format restores the order.
                                    city.setSortOrder(Integer.parseInt(attributeValue));
                                } else if (attributeName.equals(SORTORDER_OLD)) {
                                    city.setSortOrder(Integer.parseInt(attributeValue));
                                }
                            }
                            break;
                        }
                        // Stopwatch values go straight into the "shared_prefs_alarm_app"
                        // preferences file, with the attribute name itself as the key. Without a
                        // context nothing is written and the element is skipped.
                        if (tagName.equals("stopwatch_root")) {
                            if (null == context) {
                                break;
                            }
                            int attrNum = xmlParser.getAttributeCount();
                            ClockLogger.verboseTagged(TAG, "stopwatch attrNum:" + attrNum);
                            for (int i = 0; i < attrNum; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                String attributeValue = xmlParser.getAttributeValue(i);
                                ClockLogger.verboseTagged(TAG, "stopwatch AttributeName:" + attributeName + ",value:" + attributeValue);
                                // Only the five named keys are written. status is stored as an
                                // int, the two time values and the data as longs, and the record
                                // list as a raw string; any other attribute is ignored.
                                if (attributeName.equals("stopwatch_status")) {
                                    PrefUtils.putInt(context, "shared_prefs_alarm_app", attributeName, Integer.parseInt(attributeValue));
                                } else if (attributeName.equals("stopwatch_last_record_time_preference")) {
                                    PrefUtils.putLong(context, "shared_prefs_alarm_app", attributeName, Long.parseLong(attributeValue));
                                } else if (attributeName.equals("stopwatch_data")) {
                                    PrefUtils.putLong(context, "shared_prefs_alarm_app", attributeName, Long.parseLong(attributeValue));
                                } else if (attributeName.equals("stopwatch_now")) {
                                    PrefUtils.putLong(context, "shared_prefs_alarm_app", attributeName, Long.parseLong(attributeValue));
                                } else if (attributeName.equals("stopwatch_records")) {
                                    PrefUtils.putString(context, "shared_prefs_alarm_app", attributeName, attributeValue);
                                }
                            }
                            break;
                        }
                        // The timer_root element is only logged and nothing is restored from it.
                        // Timers come from the OplusTimer and OppoTimer elements instead.
                        if (tagName.equals("timer_root")) {
                            if (null == context) {
                                break;
                            }
                            int attrNum = xmlParser.getAttributeCount();
                            ClockLogger.debugTagged(TAG, "TIMER_ROOT attrNum:" + attrNum);
                            for (int i = 0; i < attrNum; i++) {
                                ClockLogger.debugTagged(TAG, "TIMER_ROOT AttributeName:" + xmlParser.getAttributeName(i) + ",value:" + xmlParser.getAttributeValue(i));
                            }
                            break;
                        }
                        // Every non-empty attribute on this tag, whatever its name, sets the
                        // gradually-rings switch, so the last one wins. Boolean.parseBoolean
                        // yields true only for "true" in any letter case, so "1" turns the switch
                        // off.
                        if (tagName.equals("setting_gradually_rings")) {
                            int attrNum = xmlParser.getAttributeCount();
                            ClockLogger.debugTagged(TAG, "TIMER_ROOT attrNum:" + attrNum);
                            for (int i = 0; i < attrNum; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                String attributeValue = xmlParser.getAttributeValue(i);
                                if (!TextUtils.isEmpty(attributeValue) && context != null) {
                                    AlarmUtils.setOpenBellGraduallyRingsAsync(context, Boolean.parseBoolean(attributeValue));
                                    ClockLogger.debugTagged(TAG, "TIMER_ROOT AttributeName:" + attributeName + ",value:" + attributeValue);
                                }
                            }
                            break;
                        }
                        // This delegates to parserClockSetting, which writes through BellSettings.
                        // The context is passed on even when it is null.
                        if (tagName.equals("alarm_setting_root")) {
                            parserClockSetting(xmlParser, context);
                            break;
                        }
                        if (tagName.equals("alarm_schedule_root")) {
                            // The schedule is only stored here. It is added to the result at the
                            // matching end tag, and a later schedule element replaces it first.
                            alarmSchedule = parserClockSchedule(xmlParser);
                            break;
                        }
                        // The close model is written to three places, the in-memory
                        // AlarmCloseModel singleton, the app preferences and BellSettings, so each
                        // reader sees the restored value.
                        if (tagName.equals("close_model_and_red")) {
                            if (null == context) {
                                break;
                            }
                            int attrNum = xmlParser.getAttributeCount();
                            ClockLogger.debugTagged(TAG, "ALARM_CLOSE_MODEL_AND_RED attrNum:" + attrNum);
                            for (int i = 0; i < attrNum; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                String attributeValue = xmlParser.getAttributeValue(i);
                                if (attributeName.equals("setting_alert_close_model")) {
                                    int closeModel = Integer.parseInt(attributeValue);
                                    AlarmCloseModel.Companion.getInstance().setCloseModel(closeModel);
                                    PrefUtils.putInt(context, "shared_prefs_alarm_app", "setting_alert_close_model", closeModel, true);
                                    BellSettings.setCloseModel(context, closeModel);
                                } else if (attributeName.equals("alert_close_model_red")) {
                                    // Boolean.valueOf never throws. Any text other than "true"
                                    // (case-insensitive) clears the red-dot flag.
                                    AlarmCloseModel.Companion.getInstance().setHasRedDot(Boolean.valueOf(attributeValue));
                                    PrefUtils.putBoolean(context, "shared_prefs_alarm_app", "alert_close_model_red", Boolean.valueOf(attributeValue), true);
                                }
                                ClockLogger.debugTagged(TAG, "ALARM_CLOSE_MODEL_AND_RED AttributeName:" + attributeName + ",value:" + attributeValue);
                            }
                            break;
                        }
                        if (tagName.equals("alarm_default_ring_uri_and_vibrate")) {
                            if (null == context) {
                                break;
                            }
                            int attrNum = xmlParser.getAttributeCount();
                            ClockLogger.debugTagged(TAG, "ALARM_DEFAULT_RING_URI attrNum:" + attrNum);
                            for (int i = 0; i < attrNum; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                String attributeValue = xmlParser.getAttributeValue(i);
                                if (attributeName.equals("alarm_default_ring_uri")) {
                                    // The backed-up ringtone value is first resolved to a path
                                    // valid on this device, and that resolved path, not the raw
                                    // value, is stored in preferences and BellSettings.
                                    String resPath = AlarmRingUtils.resolveAlarmRingPath(attributeValue, context);
                                    PrefUtils.putString(context, "shared_prefs_alarm_app", "alarm_default_ring_uri", resPath, true);
                                    BellSettings.setDefaultRingtone(context, resPath);
                                } else if (attributeName.equals("alarm_default_vibrate_type")) {
                                    // A non-numeric vibrate type throws here and ends the parse,
                                    // though the ringtone attribute above may already have been
                                    // saved.
                                    int vibrateType = Integer.parseInt(attributeValue);
                                    PrefUtils.putInt(context, "shared_prefs_alarm_app", "alarm_default_vibrate_type", vibrateType, true);
                                    BellSettings.setDefaultVibrate(context, vibrateType);
                                }
                                ClockLogger.debugTagged(TAG, "ALARM_DEFAULT_RING_URI AttributeName:" + attributeName + ",value:" + attributeValue);
                            }
                            break;
                        }
                        // Fills the timerItem created at this start tag. It is added to
                        // timerDataArrayList when the OplusTimer end tag arrives.
                        if (tagName.equals("OplusTimer")) {
                            int attrNum = xmlParser.getAttributeCount();
                            ClockLogger.debugTagged(TAG, "OplusTimer.ROOT attrNum:" + attrNum);
                            for (int i = 0; i < attrNum; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                String attributeValue = xmlParser.getAttributeValue(i);
                                ClockLogger.debugTagged(TAG, "OplusTimer AttributeName:" + attributeName + ",value:" + attributeValue);
                                if (TextUtils.equals(attributeName, "_id")) {
                                    timerItem.setId(Integer.parseInt(attributeValue));
                                } else if (TextUtils.equals(attributeName, "description")) {
                                    timerItem.setDescription(attributeValue);
                                } else if (TextUtils.equals(attributeName, "duration")) {
                                    timerItem.setDuration(Long.parseLong(attributeValue));
                                } else if (TextUtils.equals(attributeName, "flag")) {
                                    timerItem.setFlag(Integer.parseInt(attributeValue));
                                } else if (TextUtils.equals(attributeName, "selected")) {
                                    // The backed-up "selected" value is ignored, and every
                                    // restored timer is marked 0.
                                    timerItem.setSelected(0);
                                } else if (TextUtils.equals(attributeName, "ring")) {
                                    timerItem.setRing(attributeValue);
                                } else if (TextUtils.equals(attributeName, "ringName")) {
                                    timerItem.setRingName(attributeValue);
                                }
                            }
                            break;
                        }
                        // OppoTimer elements are read into the same kind of TimerData but
                        // collected separately. Their ringtone is never taken from the backup.
                        if (tagName.equals("OppoTimer")) {
                            int attrNum = xmlParser.getAttributeCount();
                            ClockLogger.debugTagged(TAG, "OplusLowTimer.ROOT attrNum:" + attrNum);
                            for (int i = 0; i < attrNum; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                String attributeValue = xmlParser.getAttributeValue(i);
                                ClockLogger.debugTagged(TAG, "OplusLowTimer AttributeName:" + attributeName + ",value:" + attributeValue);
                                if (TextUtils.equals(attributeName, "_id")) {
                                    timerItem.setId(Integer.parseInt(attributeValue));
                                } else if (TextUtils.equals(attributeName, "description")) {
                                    timerItem.setDescription(attributeValue);
                                } else if (TextUtils.equals(attributeName, "duration")) {
                                    timerItem.setDuration(Long.parseLong(attributeValue));
                                } else if (TextUtils.equals(attributeName, "flag")) {
                                    timerItem.setFlag(Integer.parseInt(attributeValue));
                                } else if (TextUtils.equals(attributeName, "selected")) {
                                    timerItem.setSelected(0);
                                }
                                // This runs inside the attribute loop, so the ring is set to the
                                // device's default timer ringtone once per attribute, and the ring
                                // name is cleared. An OppoTimer with no attributes keeps
                                // TimerData's own ring values.
                                if (context != null) {
                                    Uri defaultRing = TimerUtils.getDefaultRingtoneUri2(context);
                                    if (defaultRing != null) {
                                        // 使用本地默认铃声
                                        timerItem.setRing(defaultRing.toString());
                                    }
                                }
                                timerItem.setRingName("");
                            }
                            break;
                        }
                        // A new AlarmRepeat is made here and kept until the next alarm_repeat_root
                        // start tag, so its end tag adds exactly this object.
                        if (tagName.equals("alarm_repeat_root")) {
                            int attrNum = xmlParser.getAttributeCount();
                            ClockLogger.debugTagged(TAG, "alarm_repeat_root attrNum:" + attrNum);
                            alarmRepeatItem = new AlarmRepeat();
                            for (int i = 0; i < attrNum; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                String attributeValue = xmlParser.getAttributeValue(i);
                                ClockLogger.debugTagged(TAG, "alarm_repeat_root AttributeName:" + attributeName + ",value:" + attributeValue);
                                if (TextUtils.equals(attributeName, "_id")) {
                                    alarmRepeatItem.setId(Integer.parseInt(attributeValue));
                                } else if (TextUtils.equals(attributeName, "alarm_duration")) {
                                    alarmRepeatItem.setAlarmDuration(Integer.parseInt(attributeValue));
                                } else if (TextUtils.equals(attributeName, "alarm_interval")) {
                                    alarmRepeatItem.setAlarmInterval(Integer.parseInt(attributeValue));
                                } else if (TextUtils.equals(attributeName, "alarm_num")) {
                                    alarmRepeatItem.setAlarmNum(Integer.parseInt(attributeValue));
                                } else if (TextUtils.equals(attributeName, "alarm_prompt")) {
                                    alarmRepeatItem.setAlarmPrompt(Integer.parseInt(attributeValue));
                                }
                            }
                            break;
                        }
                        // When context is null this test fails and the tag falls through the
                        // remaining tests until the CLOCK_ROOT check skips it.
                        if (tagName.equals("morning_setting_status") && context != null) {
                            int attrNum = xmlParser.getAttributeCount();
                            ClockLogger.debugTagged(TAG, "alarm_repeat_root attrNum:" + attrNum);
                            for (int i = 0; i < attrNum; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                String attributeValue = xmlParser.getAttributeValue(i);
                                ClockLogger.debugTagged(TAG, "AttributeName:" + attributeName + ",value:" + attributeValue);
                                if (null != attributeValue
                                        && null != attributeName
                                        && TextUtils.equals(attributeName, "morning_state")) {
                                    try {
                                        // The morning switch is applied asynchronously, and any
                                        // exception it throws is logged here and not passed to the
                                        // outer catch, so parsing goes on.
                                        boolean state = Boolean.valueOf(attributeValue);
                                        MorningPlayTools.setMorningSwitchAsync(context, state);
                                    } catch (Exception e) {
                                        ClockLogger.debugTagged(TAG, "putBoolean error: " + e.getMessage());
                                    }
                                } else if (null != attributeValue
                                        && null != attributeName
                                        && TextUtils.equals(attributeName, "morning_is_show")) {
                                    // morning_is_show is kept in the separate "morning_preference"
                                    // file under its own attribute name.
                                    PrefUtils.putBoolean(context, "morning_preference", attributeName, Boolean.valueOf(attributeValue));
                                }
                            }
                            break;
                        }
                        // As with gradually rings, every non-empty attribute on this tag sets the
                        // next-alarm notice switch, and the last one wins.
                        if (tagName.equals("setting_show_next_alarm_notices")) {
                            int attrNum = xmlParser.getAttributeCount();
                            ClockLogger.debugTagged(TAG, "TIMER_ROOT attrNum:" + attrNum);
                            for (int i = 0; i < attrNum; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                String attributeValue = xmlParser.getAttributeValue(i);
                                if (!TextUtils.isEmpty(attributeValue) && context != null) {
                                    AlarmUtils.setNextAlarmNoticesAsync(context, Boolean.valueOf(attributeValue));
                                    ClockLogger.debugTagged(TAG, "TIMER_ROOT AttributeName:" + attributeName + ",value:" + attributeValue);
                                }
                            }
                            break;
                        }

                        if (tagName.equals("setting_set_workday_root")) {
                            int attrNum = xmlParser.getAttributeCount();
                            ClockLogger.debugTagged(TAG, "SETTING_SET_WORKDAY_ROOT attrNum:" + attrNum);
                            // Both values start at 0. The workday type is applied only when a
                            // positive timestamp was read, for example type="2" with time="0"
                            // changes nothing, while time="1" applies type 2.
                            int setWorkDayType = 0;
                            long workdayTypeTime = 0;
                            for (int i = 0; i < attrNum; i++) {
                                String attributeName = xmlParser.getAttributeName(i);
                                String attributeValue = xmlParser.getAttributeValue(i);
                                // Empty values are skipped and logged, so they never reach
                                // parseInt and cannot end the parse.
                                if (!TextUtils.isEmpty(attributeValue)) {
                                    if (TextUtils.equals(attributeName, "setting_set_workday_type")) {
                                        setWorkDayType = Integer.parseInt(attributeValue);
                                    } else if (TextUtils.equals(attributeName, "setting_set_workday_type_time")) {
                                        workdayTypeTime = Long.parseLong(attributeValue);
                                    }
                                    ClockLogger.debugTagged(TAG, "SETTING_SET_WORKDAY_ROOT AttributeName:" + attributeName + ",value:" + attributeValue);
                                } else {
                                    ClockLogger.debugTagged(TAG, "SETTING_SET_WORKDAY_ROOT AttributeName is null");
                                }
                            }
                            ClockLogger.debugTagged(TAG, "SETTING_SET_WORKDAY_ROOT setWorkDayType :" + setWorkDayType + ",workdayTypeTime:" + workdayTypeTime);
                            if (workdayTypeTime > 0) {
                                // The application instance is passed here rather than the context
                                // argument, so this step also runs when context is null.
                                WorkDayTypeUtils.setWorkDayType(AlarmClockApplication.getInstance(), setWorkDayType, workdayTypeTime);
                            }
                            break;
                        }

                        // 备份表盘城市
                        if (tagName.equals("dial_clock_city_data_root")) {
                            // The dial-clock city is restored only when both the city id and the
                            // widget code are present and non-empty; either one missing skips the
                            // restore quietly.
                            if (context != null) {
                                int attrNum = xmlParser.getAttributeCount();
                                String cityId = "";
                                String widgetCode = "";
                                for (int i = 0; i < attrNum; i++) {
                                    String attributeName = xmlParser.getAttributeName(i);
                                    String attributeValue = xmlParser.getAttributeValue(i);
                                    if (TextUtils.equals(attributeName, "dial_clock_attr_city_id")) {
                                        cityId = attributeValue;
                                    } else if (TextUtils.equals(attributeName, "dial_clock_attr_widget_code")) {
                                        widgetCode = attributeValue;
                                    }
                                }
                                if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(widgetCode)) {
                                    CyroTiaViewModel.INSTANCE.restoreFromBackup(context, cityId, widgetCode);
                                }
                            }
                            break;
                        }

                        // 只有闹钟根节点的属性才解析为闹钟
                        if (!tagName.equals("CLOCK_ROOT")) {
                            // Any start tag not handled above and not named CLOCK_ROOT is ignored,
                            // which also covers wrapper elements that enclose the per-item tags.
                            break;
                        }

                        // Each CLOCK_ROOT attribute is copied onto the fresh item by name; unknown
                        // names only get logged. A numeric field with a bad value throws, and the
                        // outer catch then drops this alarm and everything after it.
                        int attrNum = xmlParser.getAttributeCount();
                        for (int i = 0; i < attrNum; i++) {
                            String attributeName = xmlParser.getAttributeName(i);
                            String attributeValue = xmlParser.getAttributeValue(i);
                            if (attributeName.equals("_id")) {
                                item.setAlarmId(Long.parseLong(attributeValue));
                            } else if (attributeName.equals("hour")) {
                                item.setHour(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("minutes")) {
                                item.setMinutes(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("daysofweek")) {
                                item.setRepeatSet(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("enabled")) {
                                // parseBoolean makes any value other than "true"
                                // (case-insensitive) a disabled alarm.
                                item.setEnabled(Boolean.parseBoolean(attributeValue));
                            } else if (attributeName.equals("alerttype")) {
                                item.setAlertType(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("message")) {
                                item.setLabel(attributeValue);
                            } else if (attributeName.equals("snooze")) {
                                item.setSnoozeItem(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("alert")) {
                                // An empty alert string is stored as null and not as an empty Uri.
                                item.setAlert(TextUtils.isEmpty(attributeValue) ? null : Uri.parse(attributeValue));
                            } else if (attributeName.equals("volume")) {
                                item.setVolume(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("backGround")) {
                                // 背景不恢复
                            } else if (attributeName.equals("vibrate")) {
                                item.setVibrate(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("workdaySwitch")) {
                                item.setWorkdaySwitch(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("holidaySwitch")) {
                                item.setHolidaySwitch(Integer.parseInt(attributeValue));
                            } else if ("ringName".equals(attributeName)) {
                                item.setRingName(attributeValue);
                            } else if (attributeName.equals("workdayType")) {
                                item.setWorkDayType(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("snoozeTime")) {
                                // Without this attribute the snooze time stays at the -1 set at
                                // the start tag; ringNum keeps -1 in the same way.
                                item.setSnoozeTime(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("workdayUpdateTime")) {
                                item.setWorkdayUpdateTime(Long.parseLong(attributeValue));
                            } else if (attributeName.equals("specialAlarmDays")) {
                                item.setSpecialAlarmDays(attributeValue);
                            } else if (attributeName.equals("ringNum")) {
                                item.setRingNum(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("defaultAlarm")) {
                                item.setDefaultAlarm(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("uuid") && !TextUtils.isEmpty(attributeValue)) {
                                // An empty uuid is not applied, so Alarm2's own uuid stays in
                                // place.
                                item.setUuid(attributeValue);
                            } else if (attributeName.equals("loopSwitch")) {
                                item.setLoopSwitch(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("loopCycleDays")) {
                                item.setLoopCycleDays(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("loopID")) {
                                item.setLoopId(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("loopWorkDays")) {
                                item.setLoopWorkDays(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("loopDay")) {
                                item.setLoopDay(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("loopResetDays")) {
                                // The "loopResetDays" attribute fills the loop rest days; without
                                // it the value stays "#".
                                item.setLoopRestDays(attributeValue);
                            } else if (attributeName.equals("loopAlarmNumber")) {
                                item.setLoopAlarmNumber(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("garbSwitch")) {
                                item.setGarbSwitch(Integer.parseInt(attributeValue));
                            } else if (attributeName.equals("garbAlarmDate")) {
                                // garbAlarmDate writes the same field as specialAlarmDays, so when
                                // both appear, the one later in the attribute order is kept.
                                item.setSpecialAlarmDays(attributeValue);
                            }
                            ClockLogger.verboseTagged(TAG, "AttributeName:" + attributeName + ",value:" + attributeValue);
                        }
                        break;
                    // End tags decide when a built object enters its list. Each matching end tag
                    // adds the current object once, so repeated elements give one entry each.
                    case XmlPullParser.END_TAG:
                        if (xmlParser.getName().equals("CLOCK_ROOT")) {
                            // The item added here was created at the latest start tag, which is
                            // this CLOCK_ROOT's own when it has no child elements.
                            alarmArrayList.add(item);
                        } else if (xmlParser.getName().equals("worldclock_root")) {
                            // city is replaced only at a worldclock_root start tag, so each city
                            // end tag adds the city read from its own attributes.
                            cityArrayList.add(city);
                        } else if (xmlParser.getName().equals("OplusTimer") && timerItem != null) {
                            timerDataArrayList.add(timerItem);
                        } else if (xmlParser.getName().equals("OppoTimer") && timerItem != null) {
                            // OppoTimer entries are kept apart here and used only if no OplusTimer
                            // entry was found.
                            oplusTimerDataArrayList.add(timerItem);
                        } else if (xmlParser.getName().equals("alarm_repeat_root") && alarmRepeatItem != null) {
                            // The null check guards an alarm_repeat_root end tag that arrives
                            // before any start tag of that name.
                            alarmRepeatList.add(alarmRepeatItem);
                            if (DEBUG) {
                                ClockLogger.debugTagged(TAG, "alarmRepeatList = " + alarmRepeatList);
                            }
                        } else if (xmlParser.getName().equals("alarm_schedule_root") && alarmSchedule != null) {
                            alarmScheduleList.add(alarmSchedule);
                        }
                        break;

                    default:
                        break;
                }
                // next() may throw on malformed XML. The outer catch then ends the loop with the
                // lists as they stand.
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            // Only a fixed message is logged; the exception itself is dropped, and the partial
            // results below are still returned.
            ClockLogger.errorTagged(TAG, "parser error ");
        }
        // The lists go into the map after the try block, so a failed parse still returns all five
        // keys, each possibly empty or partial.
        parseMap.put(KEY_ALARM_LIST, alarmArrayList);
        parseMap.put(KEY_CITY_LIST, cityArrayList);
        // OplusTimer entries take priority over OppoTimer ones. For example, one OplusTimer and
        // two OppoTimer elements give a single-item list, while zero OplusTimer and two OppoTimer
        // give the two OppoTimer items.
        parseMap.put(KEY_TIMER_LIST, timerDataArrayList.isEmpty() ? oplusTimerDataArrayList : timerDataArrayList);
        parseMap.put(KEY_ALARM_REPEAT_LIST, alarmRepeatList);
        parseMap.put(KEY_ALARM_SCHEDULE_LIST, alarmScheduleList);
        return parseMap;
    }

    /**
     * Builds one AlarmSchedule from the current tag's attributes. A new object is returned on
     * every call, even when the tag has no attributes, so the caller's null check fails only
     * before the first schedule tag.
     */
    private static AlarmSchedule parserClockSchedule(XmlPullParser xmlParser) {
        int attrNum = xmlParser.getAttributeCount();
        AlarmSchedule clockSchedule = new AlarmSchedule();
        for (int i = 0; i < attrNum; i++) {
            String attributeName = xmlParser.getAttributeName(i);
            String attributeValue = xmlParser.getAttributeValue(i);
            // The checks are separate ifs and not an else chain, so every name is tested against
            // every field. Names that match none are ignored, and a bad number throws to parse's
            // catch.
            if (attributeName.equals("_id")) {
                clockSchedule.setId(Long.parseLong(attributeValue));
            }
            if (attributeName.equals("hour")) {
                clockSchedule.setHour(Integer.parseInt(attributeValue));
            }
            if (attributeName.equals("year")) {
                clockSchedule.setYear(Integer.parseInt(attributeValue));
            }
            if (attributeName.equals("month")) {
                clockSchedule.setMonth(Integer.parseInt(attributeValue));
            }
            if (attributeName.equals("day")) {
                clockSchedule.setDay(Integer.parseInt(attributeValue));
            }
            if (attributeName.equals("minutes")) {
                clockSchedule.setMinutes(Integer.parseInt(attributeValue));
            }
            // alarmtime and _id are read as longs and the other fields as ints, so a value larger
            // than the int range in hour or day throws here.
            if (attributeName.equals("alarmtime")) {
                clockSchedule.setAlarmTime(Long.parseLong(attributeValue));
            }
            if (attributeName.equals("snooze_time")) {
                clockSchedule.setSnoozeTime(Integer.parseInt(attributeValue));
            }
            if (attributeName.equals("alarm_state")) {
                clockSchedule.setAlarmState(Integer.parseInt(attributeValue));
            }
            if (attributeName.equals("alarm_id")) {
                clockSchedule.setAlarmId(Long.parseLong(attributeValue));
            }
        }

        return clockSchedule;
    }

    /**
     * Applies the older alarm_setting_root attributes through BellSettings as they are read.
     * Nothing is returned or added to the result map, and a bad numeric value throws up to parse's
     * catch after earlier attributes are already applied.
     */
    private static void parserClockSetting(XmlPullParser xmlParser, Context context) {
        int attrNum = xmlParser.getAttributeCount();
        for (int i = 0; i < attrNum; i++) {
            String attributeName = xmlParser.getAttributeName(i);
            String attributeValue = xmlParser.getAttributeValue(i);
            // The close model is stored only through BellSettings here, unlike close_model_and_red
            // in parse, which also updates the singleton and the preferences.
            if (attributeName.equals("alarm_close_model")) {
                BellSettings.setCloseModel(context, Integer.parseInt(attributeValue));
            }
            if (attributeName.equals("alarm_default_ringtone")) {
                // The ringtone value is stored as written in the backup, without the path
                // resolution that alarm_default_ring_uri goes through in parse.
                BellSettings.setDefaultRingtone(context, attributeValue);
            }
            if (attributeName.equals("alarm_default_vibrate")) {
                BellSettings.setDefaultVibrate(context, Integer.parseInt(attributeValue));
            }
            if (attributeName.equals("alarm_early_morning_notify")) {
                // These two flags are stored as integers, and only exactly 1 turns them on, so "0"
                // and "2" both give false.
                BellSettings.setEarlyMorningNotify(context, Integer.parseInt(attributeValue) == 1);
            }
            if (attributeName.equals("alarm_morning_report")) {
                BellSettings.setMorningReport(context, Integer.parseInt(attributeValue) == 1);
            }
            if (attributeName.equals("alarm_gradually_rings")) {
                // The gradually-rings flag is stored as text instead, so only "true" in any letter
                // case turns it on.
                BellSettings.setGraduallyRings(context, Boolean.parseBoolean(attributeValue));
            }
        }
    }
}
