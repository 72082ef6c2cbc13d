/*
 * Presents a radio list of four workday schedules and stores the one the user picks. When the view
 * is created, the stored type to show selects the matching radio item, and onResume counts the
 * alarms that follow the workday schedule once. A checked change acts only when that count is
 * positive and the selection differs from the stored setting. In that case a bottom confirm dialog
 * either saves on a background worker, rebuilding schedules for workday alarms, or puts the radio
 * back on the type shown at start. The other save path writes the type and statistics directly and
 * finishes the activity.
 */
package com.oplus.alarmclock.alarmclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.TwoStatePreference;

import com.coui.appcompat.preference.COUIMarkPreference;
import com.oplus.alarmclock.AlarmClockApplication;

import dialog.AlarmDialogBuilder;

import java.util.Calendar;
import java.util.List;

import app.util3.AsyncWorker;
import app.util3.ClockStatisticsUtils;

import app.resources.StringIds;
import app.resources.StyleIds;
import app.resources.XmlResources;

import app.log.ClockLogger;

import alarmmodel.AlarmSchedule;
import alarm.ui.WorkDayTypeUtils;
import alarmmodel.AlarmUtils;
import alarm.ui.Alarm2;
import alarm.ui.ScheduleUtils;

import app.preference2.PreferenceDividerFragment;

public class AlarmWorkdaySettingsFragment extends PreferenceDividerFragment implements OplusRadioPreferencesGroup.OnCheckedChangeListener {
    private static final String TAG = "AlarmWorkdaySettingsFragment";
    public AlertDialog mConfirmDialog;
    public Context mContext;
    /**
     * Set when the confirm dialog is closed by its item or by its cancel button, so the dismiss
     * listener knows whether it still has to revert the radio selection.
     */
    public boolean mIsSaveWorkday = false;
    public OplusRadioPreferencesGroup mRadioGroup;
    public COUIMarkPreference mSingleSundayPreference;
    public COUIMarkPreference mSizeDoubleRestPreference;
    public COUIMarkPreference mSizeWordRestPreference;
    public COUIMarkPreference mWorkDayPreference;
    /**
     * Index selected when the view was created; cancelling or dismissing the confirm dialog
     * restores the radio group to it.
     */
    public int mWorkdayType = 0;
    /**
     * -1 means not yet counted; onResume fills it once with the number of workday alarms, and
     * while it stays -1 needShowDialog returns false.
     */
    public int mWorkdayTypeClockNum = -1;

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        addPreferencesFromResource(XmlResources.workday_setting_prefs);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        getListView().setVerticalScrollBarEnabled(false);
        // Application-level instance, so the work posted by saveWorkday can still use it after the
        // activity finishes.
        this.mContext = AlarmClockApplication.getInstance();
        // The result is passed straight to selectPreferenceAt, so it is treated as a position in
        // the same order that getWorkdayType reads back.
        this.mWorkdayType = WorkDayTypeUtils.getNeedShowWorkDayTypeNow(this.mContext, null);
        initPreferences();
        return onCreateView;
    }

    @Override
    public void onDestroy() {
        // Drops the preference and group references and releases the stored dialog, so the
        // destroyed fragment holds none of them.
        super.onDestroy();
        this.mWorkDayPreference = null;
        this.mSingleSundayPreference = null;
        this.mSizeWordRestPreference = null;
        this.mSizeDoubleRestPreference = null;
        OplusRadioPreferencesGroup oplusRadioPreferencesGroup = this.mRadioGroup;
        if (oplusRadioPreferencesGroup != null) {
            oplusRadioPreferencesGroup.reset();
        }
        this.mRadioGroup = null;
        Dialog dialog = this.mConfirmDialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                this.mConfirmDialog.cancel();
            }
            this.mConfirmDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counted only on the first resume; later resumes keep the earlier count.
        if (this.mWorkdayTypeClockNum == -1) {
            this.mWorkdayTypeClockNum = AlarmUtils.getWorkdayAlarmCount(this.mContext.getApplicationContext());
        }
    }

    private void initPreferences() {
        // findPreference gives null for a key missing from the resource, and getWorkdayType treats
        // a null preference as unchecked.
        this.mWorkDayPreference = (COUIMarkPreference) findPreference("oplus_workday");
        this.mSingleSundayPreference = (COUIMarkPreference) findPreference("single_cease_rest_day_sunday");
        this.mSizeWordRestPreference = (COUIMarkPreference) findPreference("size_word_rest_day_only_sunday");
        this.mSizeDoubleRestPreference = (COUIMarkPreference) findPreference("size_word_rest_day_double");
        this.mRadioGroup = (OplusRadioPreferencesGroup) findPreference("oplus_radio_preferences_group");
        if (this.mRadioGroup != null) {
            this.mRadioGroup.selectPreferenceAt(this.mWorkdayType);
            this.mRadioGroup.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(boolean z) {
        ClockLogger.infoTagged(TAG, "onCheckedStateChange onCheckedStateChange " + z);
        // Only a newly checked item inside a running workday settings activity is handled;
        // unchecking and other hosts get only the log line.
        if (z && getActivity() != null && !getActivity().isFinishing() && (getActivity() instanceof AlarmWorkdaySettingsActivity)) {
            // When no confirmation is needed, nothing is saved here.
            if (needShowDialog()) {
                ClockLogger.infoTagged(TAG, "onCheckedStateChange workdayTypeNum > 0 ");
                resetWorkdayType();
                return;
            }
            ClockLogger.infoTagged(TAG, "onCheckedStateChange workdayTypeNum <= 0 ");
        }
    }

    // Maps the checked preference to its workday type index; defaults to 0.
    public final int getWorkdayType() {
        // Checks run in list order and the first checked item wins. For example, with only the
        // size word rest item checked, the first two tests fail and 2 is returned. With none
        // checked the result is 0, the same as for the first item.
        TwoStatePreference twoStatePreference = this.mWorkDayPreference;
        if (!(twoStatePreference == null || !twoStatePreference.isChecked())) {
            return 0;
        }
        TwoStatePreference twoStatePreference2 = this.mSingleSundayPreference;
        if (!(twoStatePreference2 == null || !twoStatePreference2.isChecked())) {
            return 1;
        }
        TwoStatePreference twoStatePreference3 = this.mSizeWordRestPreference;
        if (!(twoStatePreference3 == null || !twoStatePreference3.isChecked())) {
            return 2;
        }
        TwoStatePreference twoStatePreference4 = this.mSizeDoubleRestPreference;
        if (twoStatePreference4 == null || !twoStatePreference4.isChecked()) {
            return 0;
        }
        return 3;
    }

    /**
     * Shows the confirm dialog when workday alarms exist and the choice differs from the stored
     * setting; otherwise it writes the type with the current time, records statistics and closes
     * the activity.
     */
    public final void resetWorkdayType() {
        ClockLogger.infoTagged(TAG, "resetWorkdayType  resetWorkdayType");
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            ClockLogger.infoTagged(TAG, "resetWorkdayType  activity is null ");
            return;
        }
        int workdayType = getWorkdayType();
        ClockLogger.infoTagged(TAG, "resetWorkdayType mCurrentCheck =" + this.mWorkdayType + "   workdayType = " + workdayType + "  workdayTypeClockNum = " + this.mWorkdayTypeClockNum);
        if (needShowDialog()) {
            // Kept in a field so onDestroy can release it; createConfirmDialog returns null when
            // the activity is gone, which is why the null check follows.
            this.mConfirmDialog = createConfirmDialog(workdayType, this.mWorkdayTypeClockNum);
            AlertDialog alertDialog = this.mConfirmDialog;
            if (alertDialog != null) {
                alertDialog.show();
            }
            return;
        }
        WorkDayTypeUtils.setWorkDayType(this.mContext, workdayType, Calendar.getInstance().getTimeInMillis());
        ClockStatisticsUtils.statisticsWorkdayType(this.mContext, workdayType, this.mWorkdayTypeClockNum);
        activity.finish();
    }

    /**
     * Same write, statistics and finish as the no-dialog branch of resetWorkdayType, but without
     * consulting needShowDialog.
     */
    public void saveWorkdayAndFinish() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            ClockLogger.infoTagged(TAG, "resetWorkdayType  activity is null ");
            return;
        }
        int workdayType = getWorkdayType();
        WorkDayTypeUtils.setWorkDayType(this.mContext, workdayType, Calendar.getInstance().getTimeInMillis());
        ClockStatisticsUtils.statisticsWorkdayType(this.mContext, workdayType, this.mWorkdayTypeClockNum);
        activity.finish();
    }

    /**
     * Builds a cancelable bottom dialog with a message, one confirm item and a cancel button. The
     * flag is cleared first so each new dialog starts in the revert-on-dismiss state.
     */
    @SuppressLint({"NewApi"})
    public final AlertDialog createConfirmDialog(final int workdayType, final int clockNum) {
        this.mIsSaveWorkday = false;
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new AlarmDialogBuilder(activity, StyleIds.COUIAlertDialog_Bottom).setMessage(StringIds.weekdays_clock_message).setItems(new CharSequence[]{activity.getString(StringIds.weekdays_clock_confirm_change)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Marks the close as handled before saving, so the dismiss listener that follows
                // does not undo the selection.
                AlarmWorkdaySettingsFragment.this.mIsSaveWorkday = true;
                AlarmWorkdaySettingsFragment.this.saveWorkday(workdayType, clockNum);
            }
        }).setNegativeButton(StringIds.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ClockLogger.infoTagged(AlarmWorkdaySettingsFragment.TAG, "getSetExitDialog onClick cancel ");
                // Also marks the close as handled, because the revert is done right here.
                AlarmWorkdaySettingsFragment.this.mIsSaveWorkday = true;
                if (AlarmWorkdaySettingsFragment.this.mRadioGroup != null) {
                    AlarmWorkdaySettingsFragment.this.mRadioGroup.selectPreferenceAt(AlarmWorkdaySettingsFragment.this.mWorkdayType);
                }
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ClockLogger.infoTagged(AlarmWorkdaySettingsFragment.TAG, "onDismiss  mIsSaveWorkday " + AlarmWorkdaySettingsFragment.this.mIsSaveWorkday);
                // The flag is still false when the dialog is closed some other way, such as back
                // or a touch outside, which setCancelable(true) allows; the radio then returns to
                // the starting type.
                if (AlarmWorkdaySettingsFragment.this.mRadioGroup != null && !AlarmWorkdaySettingsFragment.this.mIsSaveWorkday) {
                    AlarmWorkdaySettingsFragment.this.mRadioGroup.selectPreferenceAt(AlarmWorkdaySettingsFragment.this.mWorkdayType);
                }
            }
        }).setCancelable(true).create();
    }

    /**
     * Posts the write to a background worker and finishes the activity right away, without waiting
     * for that work to run.
     */
    public final void saveWorkday(final int i, final int i2) {
        AsyncWorker.post(new Runnable() {
            @Override
            public void run() {
                WorkDayTypeUtils.setWorkDayType(AlarmWorkdaySettingsFragment.this.mContext, i, Calendar.getInstance().getTimeInMillis());
                ClockStatisticsUtils.statisticsWorkdayType(AlarmWorkdaySettingsFragment.this.mContext, i, AlarmWorkdaySettingsFragment.this.mWorkdayTypeClockNum);
                // After the type changes, every alarm with workdaySwitch 1 gets its schedules
                // rebuilt and then the next alarm notices are refreshed. With no schedules at all,
                // both steps are skipped after the error log.
                List<AlarmSchedule> allSchedules = ScheduleUtils.getAllSchedules(AlarmWorkdaySettingsFragment.this.mContext);
                if (allSchedules == null || allSchedules.isEmpty()) {
                    ClockLogger.errorTagged(AlarmWorkdaySettingsFragment.TAG, "getSetExitDialog AlarmSchedule alarm data is empty");
                    return;
                }
                for (AlarmSchedule alarm : allSchedules) {
                    Alarm2 alarm2 = alarm.getAlarm();
                    if (alarm2 != null && alarm2.getWorkdaySwitch() == 1) {
                        AlarmStateManager.recreateAlarmSchedules(AlarmWorkdaySettingsFragment.this.mContext, alarm2);
                    }
                }
                AlarmStateManager.updateNextAlarmNotices(AlarmWorkdaySettingsFragment.this.mContext);
            }
        });
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // -1 is the value of Activity.RESULT_OK, reported to the calling activity before
            // finishing.
            activity.setResult(-1);
            activity.finish();
        }
    }

    /**
     * For example, with 3 workday alarms, a stored setting of 0 and item 2 checked, this returns
     * true. With 0 alarms, or a count still at -1 before onResume, it returns false whatever is
     * checked.
     */
    public final boolean needShowDialog() {
        return this.mWorkdayTypeClockNum > 0 && getWorkdayType() != WorkDayTypeUtils.getWorkDayTypeSetting(this.mContext);
    }
}
