package alarm;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.coui.appcompat.preference.COUISwitchPreference;
import com.oplus.alarmclock.alarmclock.AlarmCycleActivity;

import app.preference2.PreferenceDividerFragment;
import app.resources.StringIds;

/**
 * The holiday switch under the weekday rows of AlarmCycleActivity: whether the alarm skips
 * holidays (1) or not (0). It starts from the "holiday_switch_preference" argument and hands each
 * change to the activity, which returns it with the repeat days.
 */
public class HolidaySwitchFragment extends PreferenceDividerFragment
        implements Preference.OnPreferenceChangeListener {
    private static final String KEY = "holiday_switch_preference";
    private COUISwitchPreference holidaySwitch;
    private boolean noRepeatDays;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        holidaySwitch = new COUISwitchPreference(context);
        holidaySwitch.setKey(KEY);
        // Not persistent: the value comes from the arguments and goes to the activity, never to
        // shared preferences.
        holidaySwitch.setPersistent(false);
        holidaySwitch.setTitle(StringIds.exclude_holiday);
        // Missing arguments or a missing key leave the switch off.
        holidaySwitch.setChecked(getArguments() != null && getArguments().getInt(KEY, 0) == 1);
        holidaySwitch.setOnPreferenceChangeListener(this);
        screen.addPreference(holidaySwitch);
        setPreferenceScreen(screen);
        // Applies a setNoRepeatDays call that came before the preference existed.
        setNoRepeatDays(noRepeatDays);
    }

    /** An alarm that repeats on no weekday rings once, so the switch can't be set for it. */
    public void setNoRepeatDays(boolean noRepeatDays) {
        this.noRepeatDays = noRepeatDays;
        // Before onCreatePreferences runs, the flag is only stored.
        if (holidaySwitch != null) {
            holidaySwitch.setEnabled(!noRepeatDays);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // In any other host the switch changes but no one is told.
        if (getActivity() instanceof AlarmCycleActivity) {
            ((AlarmCycleActivity) getActivity()).setHolidaySwitch(Boolean.TRUE.equals(newValue) ? 1 : 0);
        }
        // Returning true lets the switch show the new state.
        return true;
    }
}
