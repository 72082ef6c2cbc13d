/*
 * Turns a preference category into a single-choice group. Each added preference is replaced by an
 * unchecked mark preference that copies its title, icon, key and summary and uses this group as
 * its click and change listener. setCurrentSelectedPreference unchecks every child, checks the
 * chosen one, tracks it in selectedPreference and notifies the optional listener. Clicks go
 * through setCheckedPreference with notification, while selectPreferenceAt selects by index
 * without it. A one-second window stops quick repeat taps on the selected item from running
 * selection again.
 */
package com.oplus.alarmclock.alarmclock;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.coui.appcompat.preference.COUIMarkPreference;
import com.coui.appcompat.preference.COUIPreferenceCategory;

import app.log.ClockLogger;

public class OplusRadioPreferencesGroup extends COUIPreferenceCategory
        implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    /**
     * Elapsed-realtime milliseconds of the last click that isClickAllowed let through. Starts at
     * 0.
     */
    public long lastClickTime;
    public OnCheckedChangeListener selectionListener;
    public COUIMarkPreference selectedPreference = null;

    public OplusRadioPreferencesGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean addPreference(Preference preference) {
        Context context = getContext();
        COUIMarkPreference markPreference = new COUIMarkPreference(context);
        markPreference.setTitle(preference.getTitle());
        markPreference.setIcon(preference.getIcon());
        markPreference.setKey(preference.getKey());
        markPreference.setSummary(preference.getSummary());
        markPreference.setOnPreferenceClickListener(this);
        markPreference.setOnPreferenceChangeListener(this);
        markPreference.setChecked(false);
        // The original preference object is never added. A later findPreference by key finds the
        // copy.
        return super.addPreference(markPreference);
    }

    /**
     * Clears the listener and the tracked selection but leaves every checkmark as it is.
     */
    public void reset() {
        selectionListener = null;
        selectedPreference = null;
    }

    /**
     * Indexes below 0 or at or above the child count are ignored. A valid index selects without
     * notifying the listener.
     */
    public void selectPreferenceAt(int index) {
        int count = getPreferenceCount();
        if (index >= 0 && index < count) {
            Preference preference = getPreference(index);
            setCheckedPreference(preference, false);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    public void setCheckedPreference(Preference preference, boolean needListener) {
        ClockLogger.debugTagged("OplusRadioPreferencesGroup", "setCheckedPreference : " + needListener);
        // A preference that is not a mark preference is looked up by key. If no child has that
        // key, null is passed and the selection stays unchanged.
        COUIMarkPreference markPreference = preference instanceof COUIMarkPreference
                ? (COUIMarkPreference) preference : (COUIMarkPreference) findPreference(preference.getKey());
        setCurrentSelectedPreference(markPreference, needListener);
    }

    public final void uncheckAll() {
        int count = getPreferenceCount();
        for (int i = 0; i < count; i++) {
            Preference preference = getPreference(i);
            if (preference instanceof COUIMarkPreference) {
                ((COUIMarkPreference) preference).setChecked(false);
            }
        }
    }

    public void setSelectedChecked(boolean isChecked) {
        if (selectedPreference != null) {
            selectedPreference.setChecked(isChecked);
            // Unchecking also drops the tracked selection, so the next selection is treated as a
            // new one.
            if (!isChecked) {
                selectedPreference = null;
            }
        }
    }

    public final void setCurrentSelectedPreference(COUIMarkPreference preference, boolean needListener) {
        if (preference == null) {
            return;
        }
        ClockLogger.debugTagged("OplusRadioPreferencesGroup", "setCurrentSelectedPreference : " + needListener);
        uncheckAll();
        if (selectedPreference != null) {
            // Selecting the current item again checks it and notifies, then returns before the
            // reassignment below.
            if (selectedPreference == preference) {
                selectedPreference.setChecked(true);
                callChangeListener(selectedPreference);
                if (needListener && selectionListener != null) {
                    selectionListener.onCheckedChanged(preference.isChecked());
                }
                return;
            } else {
                // The old selection is unchecked and reported through callChangeListener before
                // the new one takes its place.
                selectedPreference.setChecked(false);
                callChangeListener(selectedPreference);
            }
        }
        selectedPreference = preference;
        preference.setChecked(true);
        callChangeListener(preference);
        if (needListener && selectionListener != null) {
            selectionListener.onCheckedChanged(preference.isChecked());
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // Returning true accepts every value change on the child mark preferences.
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        COUIMarkPreference markPreference = (COUIMarkPreference) preference;
        // isClickAllowed runs first and updates the timestamp when it allows the click. A tap
        // inside the window on the already selected item only re-checks it, while a tap on any
        // other item still selects it.
        if (!isClickAllowed() && selectedPreference == markPreference) {
            setSelectedChecked(true);
            return true;
        }
        setCheckedPreference(preference, true);
        return true;
    }

    private boolean isClickAllowed() {
        long currentClickTime = SystemClock.elapsedRealtime();
        // More than 1000 ms must pass. A rejected click does not update lastClickTime. For
        // example, with an allowed click at 5000, taps at 5600 and 5900 are rejected and a tap at
        // 6001 is allowed.
        if (currentClickTime - lastClickTime > 1000L) {
            lastClickTime = currentClickTime;
            return true;
        }
        return false;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        selectionListener = listener;
    }
}
