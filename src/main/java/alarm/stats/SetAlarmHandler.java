/*
 * Routes messages to an AddAlarmFragment that StaticHandler passes into handleMessage with each
 * message, which may be null. Code 11 dismisses the parent sheet. Code 100 rebuilds the temporary
 * alarm from the on-screen alarm, using the year and month carried in arg1 and arg2. Code 7, which
 * SetAlarmQueryHandler posts once a ring name is known, refreshes the ringtone text. Code 9 sets a
 * static dialog flag.
 */
package alarm.stats;

import android.os.Message;

import com.oplus.backup.sdk.common.utils.StaticHandler;

import alarm.ui.AddAlarmFragment;
import alarm.ui.AddAlarmManager;
import app.log.ClockLogger;

public class SetAlarmHandler extends StaticHandler<AddAlarmFragment> {

    public SetAlarmHandler(AddAlarmFragment addFragment) {
        super(addFragment);
    }


    @Override

    public void handleMessage(Message msg, AddAlarmFragment fragment) {
        // A missing fragment or controller drops the message without effect.
        if (fragment == null) {
            return;
        }
        AddAlarmManager manager = fragment.controller;
        if (manager == null) {
            return;
        }

        switch (msg.what) {
            case 11:
                fragment.dismissParentSheet();
                break;
            case 100:
                int daysOfWeek = fragment.viewHolder.alarm.getRepeatSet();
                int year = msg.arg1;
                int month = msg.arg2;
                // Every argument except year and month is copied from the alarm being edited, so
                // only the date part changes.
                manager.createTempAlarm(fragment.viewHolder.alarm.getAlarmId(), year, month, daysOfWeek,
                        fragment.viewHolder.alarm.getWorkdaySwitch(),
                        fragment.viewHolder.alarm.getHolidaySwitch(),
                        fragment.viewHolder.alarm.getWorkdayUpdateTime(),
                        fragment.viewHolder.alarm.getWorkDayType(),
                        fragment.viewHolder.alarm.getSpecialAlarmDays(),
                        fragment.viewHolder.alarm.getLoopSwitch(),
                        fragment.viewHolder.alarm.getLoopCycleDays(),
                        fragment.viewHolder.alarm.getLoopWorkDays(),
                        fragment.viewHolder.alarm.getLoopDay(),
                        fragment.viewHolder.alarm.getLoopRestDays(),
                        fragment.viewHolder.alarm.getLoopList(),
                        fragment.viewHolder.alarm.getGarbSwitch()
                );
                manager.updateDateText(fragment.viewHolder.alarm.getRepeatSet(), true);
                break;

            /* 异步获取铃声名称 */
            case 7:
                // The alarm may be gone by the time the asynchronous name lookup finishes, so the
                // ringtone text is updated only while it is still set.
                if (fragment.viewHolder.alarm == null) {
                    break;
                }
                ClockLogger.infoTagged("AlarmSetStaticHandler", "handleMessage updateRingSummary");
                manager.updateRingtoneText();
                break;
            case 9:
                // sDialogShowing is static, so all AddAlarmFragment instances share it.
                AddAlarmFragment.sDialogShowing = true;
                break;
            default:
                break;
        }
    }
}
