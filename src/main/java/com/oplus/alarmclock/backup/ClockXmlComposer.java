/*
 * Builds one backup document for the alarm clock app as an XML string under a single clockrecord
 * root element. startCompose must run first: it creates the output serializer and its StringWriter
 * and opens the root. Each add method then appends one or more child elements taken from the
 * argument, a cursor row, shared preferences or app settings. endCompose closes the root, and
 * getXmlInfo returns the text. A second, throwaway serializer with the same open root serves only
 * as a probe: addOneAlarm writes the alarm label there first and blanks the label if that write
 * throws. Most add methods report failure through their boolean result rather than throwing.
 */
package com.oplus.alarmclock.backup;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import com.oplus.alarmclock.AlarmClockApplication;

import app.timer2.TimerData;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlSerializer;

import app.worldclock.City;

import app.util3.AlarmRingUtils;
import app.util3.PrefUtils;
import app.util3.LoopAlarmUtils;
import app.util3.AlarmSettings;
import app.util3.RingUriUtils;

import app.morning.MorningPlayTools;

import app.log.ClockLogger;

import alarm.AlarmRepeat;
import alarmmodel.AlarmSchedule;
import alarm.ui.WorkDayTypeUtils;
import alarmmodel.AlarmUtils;
import alarm.ui.Alarm2;
import alarm.ui.AlarmCloseModel;

import app.cyrotia.CyroTiaViewModel;

public class ClockXmlComposer {
     private static final String TAG = "ClockXmlComposer";
    private static final String CLOCK_RECORD_TAG = "clockrecord";

    /**
     * Buffer that collects everything mSerializer writes. It is null until startCompose runs, so
     * getXmlInfo returns null before then.
     */
    private StringWriter mStringWriter = null;

    /*! 临时序列化器，用于检测闹钟标签能否写入 XML。 */
    private XmlSerializer mTempSerializer = null;

    /**
     * Null until startCompose. addMorningData checks for null; the other add methods assume
     * startCompose has already run.
     */
    private XmlSerializer mSerializer = null;

    /**
     * 创建一个 XML Serializer 对象，用于写入 XML。
     * 首先，它初始化了 XML Serializer，然后创建两个 StringWriter 对象并将其分配给相应的 XML Serializer。
     * 之后，它将相应的 XML 文档的开始标记添加到两个 XML Serializer 中。
     * 如果此方法成功，它将返回 true，否则返回 false。
     *
     * @return boolean
     */
    public boolean startCompose() {
        // Fresh serializers and writers are created on every call, so calling startCompose again
        // discards anything composed before.
        mSerializer = Xml.newSerializer();
        mStringWriter = new StringWriter();

        mTempSerializer = Xml.newSerializer();
        // This writer is local and never read. Only the exceptions thrown by the probe serializer
        // matter, not the text it produces.
        StringWriter tempWriter = new StringWriter();
        try {
            mSerializer.setOutput(mStringWriter);
            // 输出一个XML基础标签，告诉自己写入的文本是标准的XML文档。
            mSerializer.startDocument(null, Boolean.FALSE);
            // The root stays open until endCompose, so every element written by the add methods
            // becomes its child.
            mSerializer.startTag("", CLOCK_RECORD_TAG);
            mTempSerializer.setOutput(tempWriter);
            mTempSerializer.startDocument(null, Boolean.FALSE);
            // The probe also needs an open start tag, because XmlSerializer only accepts
            // attribute() directly after startTag. Every probed label becomes another attribute on
            // this same probe root.
            mTempSerializer.startTag("", CLOCK_RECORD_TAG);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 结束 XML 文档的编写。
     * 返回 boolean 类型值，为 true 表示成功，false 表示失败。
     *
     * @return boolean
     */
    public boolean endCompose() {
        try {
            // Must come after every add call. The real output is closed before the probe, so a
            // probe failure still returns false even though mStringWriter already holds a complete
            // document.
            mSerializer.endTag("", CLOCK_RECORD_TAG);
            mSerializer.endDocument();
            mTempSerializer.endTag("", CLOCK_RECORD_TAG);
            mTempSerializer.endDocument();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 将单个城市信息添加到XML中，可以有以下特征：
     *
     * 1. 它获取一个城市对象作为参数。
     * 2. 它写入“worldclock_root”节点，其中包含城市的id、名称、时区id、排序顺序和标志。
     * 3. 如果成功地将城市信息添加到XML中，则返回true，否则返回false。
     *
     * @param city 单个城市
     * @return bool
     */
    public boolean addOneCity(City city) {
        try {
            // Writes one self-closing element per city, with attributes only. The numeric fields
            // are turned into decimal strings.
            mSerializer.startTag("", "worldclock_root");

            // city id
            mSerializer.attribute("", "city_id", Integer.toString(city.getCityId()));

            // city name
            mSerializer.attribute("", "enName", city.getCityName());

            // time zone id
            mSerializer.attribute("", "timezone_id", city.getTimezone());

            // city sort order
            mSerializer.attribute("", "sort_order", Integer.toString(city.getSortOrder()));

            // city flag
            mSerializer.attribute("", "flag", Integer.toString(city.getFlag()));

            // city flag2
            mSerializer.attribute("", "flag2", Integer.toString(city.getFlag2()));

            mSerializer.endTag("", "worldclock_root");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 将一个计时器的信息添加到一个 XML 中的一个节点中。
     * 可以接收一个参数，那就是 TimerData 对象，包含需要添加到 XML 中的计时器的信息。
     * 然后创建一个包含计时器信息的新节点，并将其添加到相应的 XML 文档中。
     * 成功后返回 boolean 值 true，失败返回 false。
     *
     * @param timerData 计时器的数据。
     * @return 一个 bool 值。
     */
    public boolean addOneTimerRecord(TimerData timerData) {
        try {
            // The ring string is parsed before any tag is opened, so an exception here leaves no
            // half-written element and the method returns false.
            Uri uri = Uri.parse(timerData.getRing());

            mSerializer.startTag("", "OplusTimer");
            // timer id
            mSerializer.attribute("", "_id", Integer.toString(timerData.getId()));

            // timer duration
            mSerializer.attribute("", "duration", Long.toString(timerData.getDuration()));

            // timer description
            String description = "";
            // A null description is written as an empty attribute rather than being left out.
            if (null != timerData.getDescription()) {
                description = timerData.getDescription();
            }
            mSerializer.attribute("", "description", description);

            // timer flag
            mSerializer.attribute("", "flag", Integer.toString(timerData.getFlag()));

            // timer selected
            mSerializer.attribute("", "selected", Integer.toString(timerData.getSelected()));

            // timer ring
            String ring = "";
            // A non-null Uri is written back through toString, and the empty string is used
            // otherwise.
            if (null != uri) {
                ring = uri.toString();
            }
            mSerializer.attribute("", "ring", ring);

            String ringName = null;

            // A null ring name becomes the empty string, so the ringName attribute is always
            // present on this element.
            if (null != timerData.getRingName()) {
                ringName = timerData.getRingName();
            } else {
                ringName = "";
            }

            mSerializer.attribute("", "ringName", ringName);

            mSerializer.endTag("", "OplusTimer");

            // The same timer is written a second time under another element name. This copy
            // carries five attributes and leaves out ring and ringName, so each timer produces two
            // sibling elements.
            mSerializer.startTag("", "OppoTimer");
            // timer id
            mSerializer.attribute("", "_id", Integer.toString(timerData.getId()));

            // timer duration
            mSerializer.attribute("", "duration", Long.toString(timerData.getDuration()));

            // timer description
            description = "";
            if (null != timerData.getDescription()) {
                description = timerData.getDescription();
            }
            mSerializer.attribute("", "description", description);

            // timer flag
            mSerializer.attribute("", "flag", Integer.toString(timerData.getFlag()));

            // timer selected
            mSerializer.attribute("", "selected", Integer.toString(timerData.getSelected()));

            mSerializer.endTag("", "OppoTimer");

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Alarm2 object is input, this method is used to create XML element
     * "CLOCK_ROOT" and add Alarm data into it.
     *
     * @param context 上下文
     * @param alarm   AlarmData
     * @return add result
     */
    public boolean addOneAlarm(Context context, Alarm2 alarm) {
        try {
            // Every alarm field goes out as an attribute of one CLOCK_ROOT element, and some
            // attributes are conditional. Any exception is caught, logged without its detail, and
            // turned into false.
            mSerializer.startTag("", "CLOCK_ROOT");

            // alarm id
            mSerializer.attribute("", "_id", Long.toString(alarm.getAlarmId()));

            // alarm hour
            mSerializer.attribute("", "hour", Integer.toString(alarm.getHour()));

            // alarm minutes
            mSerializer.attribute("", "minutes", Integer.toString(alarm.getMinutes()));

            // alarm days of week
            mSerializer.attribute("", "daysofweek", Integer.toString(alarm.getRepeatSet()));

            // alarm enable
            mSerializer.attribute("", "enabled", Boolean.toString(alarm.isEnabled()));

            // alert type
            mSerializer.attribute("", "alerttype", Integer.toString(alarm.getAlertType()));

            // Probes whether the label can be serialized by writing it to the throwaway serializer
            // first. If that throws, setLabel blanks the label on the caller's Alarm2 object
            // itself, and the label stays blank on that object after this method returns.
            try {
                mTempSerializer.attribute("", "message", alarm.getLabel());
            } catch (Exception e) {
                // 标签无法写入 XML 时清空标签。
                alarm.setLabel("");
            }

            // uuid
            if (!TextUtils.isEmpty(alarm.getUuid())) {
                // The uuid attribute is left out entirely when the uuid is null or empty.
                mSerializer.attribute("", "uuid", alarm.getUuid());
            }

            // The alert is read once and reused for the alert attribute and for the ringName
            // condition further down.
            Uri alert = alarm.getAlert();

            // alarm label
            mSerializer.attribute("", "message", alarm.getLabel());

            // snooze item
            mSerializer.attribute("", "snooze", Integer.toString(alarm.getSnoozeItem()));

            // alarm uri
            mSerializer.attribute("", "alert", (alert == null) ? "" : alert.toString());

            // alarm volume
            mSerializer.attribute("", "volume", Integer.toString(alarm.getVolume()));

            // backGround
            mSerializer.attribute("", "backGround", "");

            // alarm vibrate
            mSerializer.attribute("", "vibrate", Integer.toString(alarm.getVibrate()));

            // workdaySwitch
            mSerializer.attribute("", "workdaySwitch", Integer.toString(alarm.getWorkdaySwitch()));

            // holidaySwitch
            mSerializer.attribute("", "holidaySwitch", Integer.toString(alarm.getHolidaySwitch()));

            // ringName appears only when there is an alert and RingUriUtils classifies its string
            // as a ring URI. Otherwise the attribute is absent.
            if (alert != null && RingUriUtils.INSTANCE.isRingUri(alert.toString())) {
                mSerializer.attribute("", "ringName", alarm.getRingName());
            }
            // snoozeTime
            mSerializer.attribute("", "snoozeTime", Integer.toString(alarm.getSnoozeTime()));

            // 工作日类型 workdayType
            mSerializer.attribute("", "workdayType",
                    Integer.toString(alarm.getWorkDayType()));

            // 闹钟工作日更新时间戳 workdayUpdateTime
            mSerializer.attribute("", "workdayUpdateTime",
                    String.valueOf(alarm.getWorkdayUpdateTime()));

            // 闹钟日期设置 specialAlarmDays
            if (alarm.getGarbSwitch() != 1) {
                // Only alarms whose garbSwitch is not 1 write their special days here. A
                // garbSwitch-1 alarm writes "#" under this name further down and moves its real
                // days into garbAlarmDate, so specialAlarmDays appears once either way.
                mSerializer.attribute("", "specialAlarmDays", alarm.getSpecialAlarmDays());
            }

            // 循环响铃次数
            mSerializer.attribute("", "ringNum", Integer.toString(alarm.getRingNum()));

            // 默认闹钟
            mSerializer.attribute("", "defaultAlarm", Integer.toString(alarm.getDefaultAlarm()));


           // Adds further attributes to the CLOCK_ROOT element that is still open, so it must run
           // before endTag. It swallows its own IOException, so addOneAlarm can still return true
           // with some loop attributes missing.
           addAlarmLoop(alarm, context);

            // addAlarmLoop writes loopResetDays only when garbSwitch is not 1, and this branch
            // writes it only when garbSwitch is 1. Each alarm therefore gets loopResetDays at most
            // once: the built string for a loop alarm, or the raw value for a garbSwitch-1 alarm.
            if (alarm.getGarbSwitch() == 1) {
                // 闹钟日期设置
                mSerializer.attribute("", "specialAlarmDays", "#");

                // 垃圾桶闹钟循环日期设置清单
                mSerializer.attribute("", "loopResetDays", alarm.getLoopRestDays());

                // 垃圾桶闹钟日期集合
                mSerializer.attribute("", "garbAlarmDate", alarm.getSpecialAlarmDays());
            }

            mSerializer.endTag("", "CLOCK_ROOT");
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG,"addOneAlarm error");
            return false;
        }
        return true;
    }


    /**
     * 它将单个 Alarm2 对象的循环值添加到 XML 中
     *
     * @param alarm   AlarmData:需要添加到 XML 中的闹钟。
     * @param context 上下文
     */
    private void addAlarmLoop(Alarm2 alarm, Context context) {
        // Adds attributes only and opens no tag of its own. It depends on addOneAlarm having
        // opened CLOCK_ROOT.
        try {
            // 循环开关 loopSwitch
            mSerializer.attribute("", "loopSwitch", Integer.toString(alarm.getLoopSwitch()));

            // 循环周期天数 loopCycleDays
            mSerializer.attribute("", "loopCycleDays", Integer.toString(alarm.getLoopCycleDays()));

            // 记录循环闹钟的id loopID
            mSerializer.attribute("", "loopID", Integer.toString(alarm.getLoopId()));

            // 循环工作日 loopWorkDays
            mSerializer.attribute("", "loopWorkDays",
                    Integer.toString(alarm.getLoopWorkDays()));

            // 循环闹钟天数 loopDay
            mSerializer.attribute("", "loopDay", Integer.toString(alarm.getLoopDay()));

            // 循环闹钟编号 loopAlarmNumber
            mSerializer.attribute("", "loopAlarmNumber",
                    Integer.toString(alarm.getLoopAlarmNumber()));

            // 记录是否为垃圾桶闹钟 garbSwitch
            mSerializer.attribute("", "garbSwitch", Integer.toString(alarm.getGarbSwitch()));

            // loopResetDays comes from LoopAlarmUtils and is written here only when the loop switch
            // is 1 and the alarm is not a garbage-bin alarm. The alarm id is cast to int for that
            // call, so ids above Integer.MAX_VALUE would wrap.
            if (alarm.getLoopSwitch() == 1 && alarm.getGarbSwitch() != 1) {

                String cleanLoopAlarmStr = LoopAlarmUtils.buildLoopAlarmBackupStr(
                        (int) alarm.getAlarmId(), alarm.getLoopRestDays(), context);

                // 循环重置日期 loopResetDays
                mSerializer.attribute("", "loopResetDays", cleanLoopAlarmStr);
            }

        } catch (IOException e) {
            // The error is only logged. The caller does not learn of it and goes on writing the
            // remaining alarm attributes.
            ClockLogger.errorTagged(TAG,"addAlarmLoop err");
        }
    }

    /**
     * 将一个闹钟关闭模式的值，通过 XML 序列化器 序列化。
     *
     * @param context 上下文
     * @return boolean
     */
    public boolean addAlarmCloseModelAndRed(Context context) {
        boolean result = false;

        try {
            // Writes a single element holding the close-model setting and its red-dot flag.
            mSerializer.startTag("", "close_model_and_red");

            AlarmCloseModel alarmCloseModel = AlarmCloseModel.Companion.getInstance();
            int setting_alert_close_model = alarmCloseModel.getAlertCloseModel(context);

            // 关闭模式红点标识
            boolean alert_close_model_red = PrefUtils.getBoolean(context,
                    "shared_prefs_alarm_app", "alert_close_model_red", false);

            // A value of -1 is written as 0 and keeps the stored red flag. Any other value forces
            // the red flag to true. For example, model 2 gives setting_alert_close_model="2" and
            // alert_close_model_red="true" even when the preference is false, while -1 with the
            // preference false gives "0" and "false".
            if (setting_alert_close_model == -1) {
                setting_alert_close_model = 0;
            } else {
                alert_close_model_red = true;
            }

            // 警报关闭模式
            mSerializer.attribute("", "setting_alert_close_model",
                    Integer.toString(setting_alert_close_model));

            // 警报关闭模式红点标识
            mSerializer.attribute("", "alert_close_model_red", Boolean.toString(alert_close_model_red));

            // 关闭模式和红点结束标签
            mSerializer.endTag("", "close_model_and_red");


            result = true;
        } catch (Exception ex) {
            ClockLogger.errorTagged(TAG,"addAlarmCloseModelAndRed error: " + ex.getMessage());
        }

        return result;
    }

    /**
     * 添加默认警报的铃声/震动标签。
     *
     * @param context 上下文
     * @return boolean
     */
    public boolean addAlarmDefaultRingAndVibrate(Context context) {
        boolean result = false;

        try {
            mSerializer.startTag("", "alarm_default_ring_uri_and_vibrate");

            // Fallback value used when no usable default ringtone path can be found.
            String noUristr = ClockBackupPlugin.DEFAULT_ALARM_SETTING_URI;

            Uri alarmDefaultUri =  AlarmRingUtils.getDefaultRingtoneUri(context, true);

            String ring_uri = noUristr;

            if (alarmDefaultUri != null) {
                // The default ringtone Uri is mapped to an existing ring path. A null Uri skips
                // this step and keeps the fallback.
                ring_uri = AlarmRingUtils.getExistingRingPath(alarmDefaultUri.toString(),context);
            }
            // Also catches a null or empty path from getExistingRingPath. Either way the attribute
            // never ends up empty and falls back to the constant.
            if (TextUtils.isEmpty(ring_uri)) {
                ring_uri = noUristr;
            }

            mSerializer.attribute("", "alarm_default_ring_uri", ring_uri);

            // The default vibrate type is written as a decimal integer next to the ring URI inside
            // the same element.
            int vibrate_type = AlarmRingUtils.getDefaultVibrateType(context);
            mSerializer.attribute("", "alarm_default_vibrate_type", Integer.toString(vibrate_type));

            mSerializer.endTag("", "alarm_default_ring_uri_and_vibrate");

            result = true;
        } catch (Exception ex) {
            ClockLogger.errorTagged(TAG,"addAlarmDefaultRingAndVibrate error: " + ex.getMessage());
        }

        return result;
    }


    /**
     * 这个函数接受一个 AlarmScheduleData 的列表，并使用 XML 序列化器将数据写入 XML。
     * 它首先获取列表的大小，然后循环遍历每个项目，
     * 并为每个项目添加一个起始标签和一组属性，然后添加一个结束标签。
     * 如果成功，函数将返回 true。
     *
     * @param alarmSchedules 警报调度项目的列表。
     * @return boolean 值 true 或 false。
     */
    public boolean addAlarmSchedule(List<AlarmSchedule> alarmSchedules) {
        boolean result = false;

        try {
            // A null list throws here, and the catch turns that into false. An empty list writes
            // no elements and returns true.
            ClockLogger.debugTagged(TAG,"addAlarmSchedule : " + alarmSchedules.size());
            int size = alarmSchedules.size();
            // Each schedule becomes its own alarm_schedule_root element. If an exception occurs
            // partway through, the elements already written stay in the output.
            for (int index = 0; index < size; index++) {
                mSerializer.startTag("", "alarm_schedule_root");

                AlarmSchedule alarmSchedule = alarmSchedules.get(index);
                // id
                mSerializer.attribute("", "_id", String.valueOf(alarmSchedule.getId()));
                // hour
                mSerializer.attribute("", "hour", String.valueOf(alarmSchedule.getHour()));
                // year
                mSerializer.attribute("", "year", String.valueOf(alarmSchedule.getYear()));
                // month
                mSerializer.attribute("", "month", String.valueOf(alarmSchedule.getMonth()));
                // day
                mSerializer.attribute("", "day", String.valueOf(alarmSchedule.getDay()));
                // minutes
                mSerializer.attribute("", "minutes", String.valueOf(alarmSchedule.getMinutes()));
                // alarmtime
                mSerializer.attribute("", "alarmtime", String.valueOf(alarmSchedule.getAlarmTime()));
                // snoozeTime
                mSerializer.attribute("", "snooze_time",
                        String.valueOf(alarmSchedule.getSnoozeTime()));
                // alarm state
                mSerializer.attribute("", "alarm_state",
                        String.valueOf(alarmSchedule.getAlarmState()));
                // alarm id
                mSerializer.attribute("", "alarm_id", String.valueOf(alarmSchedule.getAlarmId()));

                mSerializer.endTag("", "alarm_schedule_root");
            }
            result = true;
        } catch (Exception ex) {
            ClockLogger.errorTagged(TAG,"writeAlarmSetting error  ");
        }

        return result;
    }


    /**
     * 将单个 AlarmRepeat 节点添加到 XML 中。
     *
     * @param alarmRepeat 需要添加的 AlarmRepeat 对象
     * @return boolean 是否添加成功
     */
    public boolean addOneAlarmRepeat(AlarmRepeat alarmRepeat) {
        boolean result = false;

        try {
            // Logs the repeat object through its toString before anything is written.
            ClockLogger.debugTagged(TAG,"addOneAlarmRepeat : " + alarmRepeat);
            mSerializer.startTag("", "alarm_repeat_root");

            // id
            mSerializer.attribute("", "_id", Long.toString(alarmRepeat.getId()));
            // duration
            mSerializer.attribute("", "alarm_duration", Integer.toString(alarmRepeat.getDuration()));
            // interval
            int interval = 5;
            mSerializer.attribute("", "alarm_interval", Integer.toString(interval));
            // num
            int total_num = 3;
            mSerializer.attribute("", "alarm_num", Integer.toString(total_num));
            // prompt
            mSerializer.attribute("", "alarm_prompt", Integer.toString(alarmRepeat.getPrompt()));

            mSerializer.endTag("", "alarm_repeat_root");

            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }


    /**
     * 将游标当前下一行中的闹钟设置项添加到 XML 序列化器。
     *
     * @param cur 闹钟设置游标
     * @return boolean
     */
    public boolean addAlarmSetting(Cursor cur) {
        boolean result = false;

        try {
            // Advances the cursor by one row, so each call consumes the next row. When no row is
            // left, nothing is written and the method still returns true.
            if (cur.moveToNext()) {
                mSerializer.startTag("", "alarm_setting_root");

                // getColumnIndexOrThrow throws when the column is missing, and the catch returns
                // false. Null column values are skipped, so each attribute appears only when the
                // row has a value for it.
                String alarm_close_model = cur.getString(cur.getColumnIndexOrThrow("alarm_close_model"));
                if (alarm_close_model != null) {
                    mSerializer.attribute("", "alarm_close_model", alarm_close_model);
                }

                String alarm_default_ringtone = cur.getString(cur.getColumnIndexOrThrow(
                        "alarm_default_ringtone"));
                if (alarm_default_ringtone != null) {
                    mSerializer.attribute("", "alarm_default_ringtone", alarm_default_ringtone);
                }

                String alarm_default_vibrate = cur.getString(cur.getColumnIndexOrThrow(
                        "alarm_default_vibrate"));
                if (alarm_default_vibrate != null) {
                    mSerializer.attribute("", "alarm_default_vibrate", alarm_default_vibrate);
                }

                String early_morning_notify = cur.getString(cur.getColumnIndexOrThrow(
                        "alarm_early_morning_notify"));
                if (early_morning_notify != null) {
                    mSerializer.attribute("", "alarm_early_morning_notify", early_morning_notify);
                }

                String morning_report = cur.getString(cur.getColumnIndexOrThrow(
                        "alarm_morning_report"));
                if (morning_report != null) {
                    mSerializer.attribute("", "alarm_morning_report", morning_report);
                }

                String gradually_rings = cur.getString(cur.getColumnIndexOrThrow(
                        "alarm_gradually_rings"));
                if (gradually_rings != null) {
                    // Reads the same column a second time instead of reusing gradually_rings. The
                    // written value is the same.
                    mSerializer.attribute("", "alarm_gradually_rings", cur.getString(cur.getColumnIndexOrThrow(
                            "alarm_gradually_rings")));
                }
                mSerializer.endTag("", "alarm_setting_root");
            }
            result = true;
        } catch (Exception ex) {
            ClockLogger.errorTagged(TAG,"writeAlarmSetting error  ");
        }

        return result;
    }

    /**
     * 用于添加定时器记录数据到 XML 中。是添加定时器的计时器数据方法。
     *
     * @param context 上下文
     * @return boolean
     */
    public boolean addTimerRecord(Context context) {
        boolean result = false;
        try {
            // Every value comes from the shared_prefs_alarm_app preferences. Missing keys are
            // written as their defaults: false for the booleans and 0 for the numbers.
            mSerializer.startTag("", "timer_root");

            // timer_status_start
            mSerializer.attribute("", "timer_status_start",
                    Boolean.toString(PrefUtils.getBoolean(context,
                            "shared_prefs_alarm_app", "timer_status_start", false)));

            // timer_status_pause
            mSerializer.attribute("", "timer_status_pause", Boolean.toString(PrefUtils.getBoolean(context,
                    "shared_prefs_alarm_app", "timer_status_pause", false)));

            // timer_need_to_alarm
            mSerializer.attribute("", "timer_need_to_alarm",
                    Boolean.toString(PrefUtils.getBoolean(context,
                            "shared_prefs_alarm_app", "timer_need_to_alarm", false)));

            // timer_set_time
            mSerializer.attribute("", "timer_set_time",
                    Long.toString(PrefUtils.getLong(context,
                            "shared_prefs_alarm_app", "timer_set_time", 0L)));

            // timer_data
            mSerializer.attribute("", "timer_data", Long.toString(PrefUtils.getLong(context,
                    "shared_prefs_alarm_app", "timer_data", 0L)));

            // timer_start
            mSerializer.attribute("", "timer_start", Long.toString(PrefUtils.getLong(context,
                    "shared_prefs_alarm_app", "timer_start", 0L)));

            // timer_total_time
            mSerializer.attribute("", "timer_total_time", Long.toString(PrefUtils.getLong(context,
                    "shared_prefs_alarm_app", "timer_total_time", 0L)));

            // timer_status
            mSerializer.attribute("", "timer_status", Integer.toString(PrefUtils.getInt(context,
                    "shared_prefs_alarm_app", "timer_status", 0)));

            mSerializer.endTag("", "timer_root");

            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * 获取XML信息。
     *
     * @return 字符串
     */
    public String getXmlInfo() {
        // Returns whatever has been written so far. The text is only a complete document after
        // endCompose has closed the root.
        if (mStringWriter != null) {
            return mStringWriter.toString();
        }

        return null;
    }

    /**
     * 这个函数是用来添加用户的工作日设置：
     * 它需要接受一个上下文，然后获取设定的工作日类型及其设定时间，
     * 这个函数还使用了XML序列化来去存储数据，最终会返回一个表示函数执行结果是否成功的布尔值。
     *
     * @param context 上下文。
     * @return boolean
     */
    public boolean addSetWorkday(Context context) {
        boolean result = false;
        try {
            long setWorkDayTypeTime = 0;
            int setWorkDayType = 0;

            // A null context writes nothing and returns false.
            if (context != null) {
                // 1 - 获取设定工作时间 WorkDayTypeTime
                setWorkDayTypeTime = WorkDayTypeUtils.getWorkDayTimeSetting(context);

                // A setting time of zero or less counts as never set. No element is written and
                // the method returns false, so a time of 0 yields no setting_set_workday_root
                // element.
                if (setWorkDayTypeTime > 0) {
                    // 2 - 获取设定工作类型 WorkDayType
                    setWorkDayType = WorkDayTypeUtils.getWorkDayTypeSetting(context);
                    ClockLogger.debugTagged(TAG,"addSetWorkday  setWorkDayType = "
                            + setWorkDayType + "  setWorkDayTypeTime = " + setWorkDayTypeTime);
                    mSerializer.startTag("", "setting_set_workday_root");
                    mSerializer.attribute("", "setting_set_workday_type",
                            String.valueOf(setWorkDayType));
                    mSerializer.attribute("", "setting_set_workday_type_time",
                            String.valueOf(setWorkDayTypeTime));
                    mSerializer.endTag("", "setting_set_workday_root");
                    result = true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ClockLogger.errorTagged(TAG,"addSetWorkday error: " + e.getMessage());
        }
        return result;
    }


    /**
     * 将“显示下一个闹钟通知”的开关值通过序列化器添加到Xml中。
     *
     * @param context 上下文。
     * @return boolean
     */
    public boolean addShowNextAlarmNotices(Context context) {
        boolean result = false;
        try {
            // Only IOException is caught here. Any other exception from the settings lookup or the
            // serializer reaches the caller.
            boolean show_next_alarm_notices = AlarmUtils.isOpenNextAlarmNotices(context);
            ClockLogger.debugTagged(TAG,"addShowNextAlarmNotices : " + show_next_alarm_notices);

            mSerializer.startTag("", "setting_show_next_alarm_notices");
            mSerializer.attribute("", "next_alarm_notices", Boolean.toString(show_next_alarm_notices));
            mSerializer.endTag("", "setting_show_next_alarm_notices");

            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            ClockLogger.errorTagged(TAG,"addShowNextAlarmNotices error: " + e.getMessage());
        }
        return result;
    }

    /**
     * 添加铃声逐渐响铃。
     *
     * @param context 上下文
     * @return boolean
     */
    public boolean addBellGraduallyRings(Context context) {
        boolean result = false;
        try {
            // Same pattern as addShowNextAlarmNotices: one element with one boolean attribute.
            // Only IOException is caught.
            boolean open_gradually_rings = AlarmUtils.isBellGraduallyRings(context);
            ClockLogger.debugTagged(TAG,"addBellGraduallyRings : " + open_gradually_rings);

            mSerializer.startTag("", "setting_gradually_rings");
            mSerializer.attribute("", "bell_gradually_rings", Boolean.toString(open_gradually_rings));
            mSerializer.endTag("", "setting_gradually_rings");

            result = true;
        } catch (IOException e) {
            ClockLogger.errorTagged(TAG,"addBellGraduallyRings error: " + e.getMessage());
        }

        return result;
    }

    /**
     * 增加表盘时钟城市数据
     *
     * @param context 上下文
     * @return 是否新增成功
     */
    public boolean addCyroTiaCityData(Context context) {
        if (null == context) {
            return false;
        }
        boolean result = false;
        try {
            // A missing or empty preference file writes nothing and returns false.
            Map<String, ?> prefMap = PrefUtils.getAllEntries(context, "dial_clock_pref_file_name");
            if (null == prefMap || prefMap.isEmpty()) {
                return false;
            }
            Set<? extends Map.Entry<String, ?>> prefEntry = prefMap.entrySet();
            for (Map.Entry<String, ?> entry : prefEntry) {
                String key = entry.getKey();
                // Only entries whose key contains the dial_clock_city_id marker are written. If
                // the file has no such key, the method writes nothing but still returns true.
                if (key.contains("dial_clock_city_id")) {
                    // A value that is not a String throws ClassCastException, which the catch
                    // turns into false. Elements written for earlier entries stay in the output.
                    String value = (String) entry.getValue();
                    // The widget code is derived from the key by extractCardIds. The stored value
                    // itself is written as the city id.
                    String widgetCode = CyroTiaViewModel.INSTANCE
                            .extractCardIds("dial_clock_city_id", key);
                    mSerializer.startTag("", "dial_clock_city_data_root");
                    mSerializer.attribute("", "dial_clock_attr_widget_code", widgetCode);
                    mSerializer.attribute("", "dial_clock_attr_city_id", value);
                    mSerializer.endTag("", "dial_clock_city_data_root");
                    ClockLogger.debugTagged(TAG,"addCyroTiaCityData cityId " + value + " widgetCode " + widgetCode);
                }
            }
            result = true;
        } catch (ClassCastException | IOException e) {
            ClockLogger.debugTagged(TAG,"addCyroTiaCityData e: " + e.getMessage());
        }
        return result;
    }


    /**
     * 保存健康早报设置状态数据
     *
     * @param context 上下文
     * @return 是否保存成功
     */
    public boolean addMorningData(Context context) {
        ClockLogger.debugTagged(TAG,"addMorningData : ");
        // The exclusion check uses the application instance rather than the context argument, and
        // it runs before the null checks below. An excluded health app therefore returns false
        // even for a null context.
        if (AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance())) {
            return false;
        }
        boolean result = false;

        // A null context, or a call before startCompose, returns false without writing anything.
        if (null == context || null == mSerializer) {
            return result;
        }

        // Both values are read outside the try block, so exceptions from these reads reach the
        // caller instead of producing false.
        boolean mMorningState = MorningPlayTools.isMorningSwitchOn(context);
        boolean mMorningIsShow = PrefUtils.getBoolean(context, "morning_preference",
                "morning_is_show", false);
        try {
            ClockLogger.debugTagged(TAG,"morning_state : " + mMorningState);

            mSerializer.startTag("", "morning_setting_status");
            mSerializer.attribute("", "morning_state", Boolean.toString(mMorningState));
            mSerializer.attribute("", "morning_is_show", Boolean.toString(mMorningIsShow));
            mSerializer.endTag("", "morning_setting_status");
            result = true;
        } catch (Exception e) {
            ClockLogger.errorTagged(TAG,"addMorningData " + e.getMessage());
        }

        return result;
    }

}
