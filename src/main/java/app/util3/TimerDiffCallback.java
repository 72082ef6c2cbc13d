/*
 * Supplies `DiffUtil` with two alarm lists to compare. Both lists start with the same `noCount`
 * placeholder items, so adapter positions line up with leading non-alarm rows. Items count as the
 * same when their alarm ids match. Contents count as equal when time, repeat, label, enabled state
 * and the close-once, workday and holiday fields all match.
 */
package app.util3;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import com.oplus.alarmclock.AlarmClockApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import alarm.ui.Alarm2;
import app.log.ClockLogger;

public class TimerDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists stay null when the constructor gets a negative count; the size methods then
     * report 0.
     */
    public List<Alarm2> oldList;
    public List<Alarm2> newList;

    public TimerDiffCallback(List<Alarm2> oldAlarms, List<Alarm2> newAlarms, int noCount) {
        if (noCount < 0) {
            ClockLogger.errorTagged("DiffCallBack", "DiffCallBack offset invalid!");
            return;
        }
        oldList = new ArrayList<>();
        newList = new ArrayList<>();
        for (int i = 0; i < noCount; i++) {
            Alarm2 dummyAlarm = new Alarm2();
            // Ids run -999, -1000 and so on; with `noCount` 2 they are -999 and -1000. The same
            // instance is added to both lists, so each placeholder pair compares equal.
            dummyAlarm.setAlarmId(-999L - i);
            oldList.add(dummyAlarm);
            newList.add(dummyAlarm);
        }
        if (oldAlarms != null && !oldAlarms.isEmpty()) {
            // Inserting at index `noCount` places the real alarms right after the placeholders.
            oldList.addAll(noCount, oldAlarms);
        }
        if (newAlarms != null && !newAlarms.isEmpty()) {
            newList.addAll(noCount, newAlarms);
        }
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the alarm id alone, so an edited alarm keeps its row and is redrawn instead
        // of being removed and reinserted.
        return oldList.get(oldItemPosition).getAlarmId() == newList.get(newItemPosition).getAlarmId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Alarm2 oldAlarm = oldList.get(oldItemPosition);
        Alarm2 newAlarm = newList.get(newItemPosition);

        String oldLabel = oldAlarm.getLabel();
        String newLabel = newAlarm.getLabel();

        final Context context = AlarmClockApplication.getInstance();
        final boolean isExcludedDevice = AlarmSettings.isHealthAppExcluded(context);

        // Labels are compared with `Objects.equals`, so two null labels count as equal.
        boolean equals = oldAlarm.getHour() == newAlarm.getHour()
                && oldAlarm.getMinutes() == newAlarm.getMinutes()
                && oldAlarm.getRepeatSet() == newAlarm.getRepeatSet()
                && Objects.equals(oldAlarm.getLabel(), newAlarm.getLabel())
                && oldAlarm.isEnabled() == newAlarm.isEnabled()
                && oldAlarm.getCloseOncePriTime() == newAlarm.getCloseOncePriTime()
                && oldAlarm.getWorkdaySwitch() == newAlarm.getWorkdaySwitch()
                && oldAlarm.getHolidaySwitch() == newAlarm.getHolidaySwitch();
        return equals;
    }
}
