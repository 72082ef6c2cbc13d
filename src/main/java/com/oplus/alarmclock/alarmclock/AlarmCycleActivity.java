/*
 * Lets the user pick the days an alarm repeats on from a seven-row checkbox list and returns the
 * choice as a bitmask. The launching intent supplies the starting mask, a holiday switch value and
 * whether the screen started it. applyLayout reads these, rotates the rows to begin at the first
 * day of week from HolidayUtils, and loads the checked array from the mask. Taps, drags and
 * checkbox changes all write into checked, and saveResult sums the bits of checked rows back into
 * the same intent and sets it as the result on pause, back, home and refresh.
 */
package com.oplus.alarmclock.alarmclock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.coloros.alarmclock.R;
import com.coui.appcompat.list.COUIListView;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.alarmclock.BaseActivity;
import utils.DeviceUtils;

import alarm.ui.RepeatDescriptions;
import alarm.HolidaySwitchFragment;
import alarm.HolidayUtils;

import java.util.Collection;

import logging.LogUtils;
import app.fragment.ConfigChange;
import app.fragment.ValmeBexConfig;

public class AlarmCycleActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, COUIListView.b_2 {

    private static final String TAG = "AlarmCycleActivity";
    /**
     * Fixed order of the bits: index 0 pairs the week7 label with bit 64, and indices 1 to 6 pair
     * week1 to week6 with bits 1 to 32; fillDayLabels copies from these two arrays into the
     * rotatable copies below.
     */
    private static final int[] DAY_BITS = {64, 1, 2, 4, 8, 16, 32};
    private static final int[] DAY_LABEL_IDS = {
            R.string.alarm_cycle_week7,
            R.string.alarm_cycle_week1,
            R.string.alarm_cycle_week2,
            R.string.alarm_cycle_week3,
            R.string.alarm_cycle_week4,
            R.string.alarm_cycle_week5,
            R.string.alarm_cycle_week6
    };
    private CycleAdapter mAdapter;
    /**
     * Working copies that fillDayLabels rotates; row i of the list shows mDayLabels[i] and stands
     * for mDayBits[i], and checked[i] holds that row's state.
     */
    private int[] mDayBits = {64, 1, 2, 4, 8, 16, 32};
    private int[] mDayLabels = {
            R.string.alarm_cycle_week7,
            R.string.alarm_cycle_week1,
            R.string.alarm_cycle_week2,
            R.string.alarm_cycle_week3,
            R.string.alarm_cycle_week4,
            R.string.alarm_cycle_week5,
            R.string.alarm_cycle_week6
    };
    /**
     * Repeat mask read from the intent; loadCheckedFromMask turns it into checked, and saveResult
     * writes the recomputed mask back.
     */
    private int frequency;
    private int holidaySwitch;
    private AppBarLayout appBar;
    private COUIListView cycleList;
    private FrameLayout flContainer;
    private HolidaySwitchFragment holidaySwitchFragment;
    /**
     * First day of week last applied to the rows; starting at 0 matches the unrotated arrays, so a
     * 0 from HolidayUtils leaves them unchanged.
     */
    private int holidaySwitchState = 0;
    /**
     * Reset on each touch-down and set on the first r call or on touch-up, so r captures the
     * starting row's state once per gesture.
     */
    private boolean isTouched = false;
    /**
     * State of the first row touched in a drag; each row in that gesture is set to its opposite.
     */
    private boolean isChecked = false;
    /**
     * True when the intent asks for lock-screen display; then onCreate registers screenReceiver
     * and onDestroy unregisters it.
     */
    private boolean isFromScreen = false;
    private boolean[] checked = new boolean[7];
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.verbose(TAG, "Receive action:" + action);
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Clears the show-when-locked flag that onCreate set, so after screen-off the
                // window no longer shows above the lock screen.
                AlarmCycleActivity.this.getWindow().setFlags(
                        0, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
    };

    @Override
    public void onLargeHorizontalLayout() {
        super.onLargeHorizontalLayout();
        // Top padding equals the app bar's measured height so the first row starts below the bar;
        // side padding comes from the landscape dimension, as onLargeVerticalLayout does with the
        // portrait one.
        cycleList.setPadding(getResources().getDimensionPixelSize(
                R.dimen.settings_oslo_land_padding),
                appBar.getMeasuredHeight(), getResources().getDimensionPixelSize(
                        R.dimen.settings_oslo_land_padding), 0);
        flContainer.setPadding(getResources().getDimensionPixelSize(
                R.dimen.settings_oslo_land_padding), 0,
                getResources().getDimensionPixelSize(
                        R.dimen.settings_oslo_land_padding), 0);
    }

    @Override
    public void onMiddleLayout() {
        super.onMiddleLayout();
        cycleList.setPadding(0, appBar.getMeasuredHeight(), 0, 0);
        flContainer.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onLargeVerticalLayout() {
        super.onLargeVerticalLayout();
        cycleList.setPadding(getResources().getDimensionPixelSize(
                R.dimen.settings_oslo_port_padding),
                appBar.getMeasuredHeight(), getResources().getDimensionPixelSize(
                        R.dimen.settings_oslo_port_padding), 0);
        flContainer.setPadding(getResources().getDimensionPixelSize(
                R.dimen.settings_oslo_port_padding), 0,
                getResources().getDimensionPixelSize(
                        R.dimen.settings_oslo_port_padding), 0);
    }

    @Override
    public void onConfigsChanged(@NonNull Collection<ConfigChange> changes) {
        super.onConfigsChanged(changes);
        // Only a ValmeBexConfig change rebuilds the UI, and one rebuild covers any number of such
        // changes in the collection.
        for (ConfigChange change : changes) {
            if (change instanceof ValmeBexConfig) {
                refreshUI();
                break;
            }
        }
    }

    /**
     * The passed state is the row's current or captured state, and the row is set to its opposite:
     * a tap on a checked row unchecks it. Rows without a holder are skipped, but the holiday
     * fragment is updated anyway.
     */
    private void applyCheck(View itemView, int item, boolean checked) {
        if (itemView != null) {
            ViewHolder holder = (ViewHolder) itemView.getTag();
            if (holder != null) {
                holder.mCheckBox.setChecked(!checked);
                this.checked[item] = !checked;
            }
        }
        updateHolidayFragment();
    }

    private int computeDayMask() {
        // Each bit is a distinct power of two, so the sum equals a bitwise OR; with the default
        // order and rows 0 and 2 checked, 64 + 2 gives 66.
        int result = 0;
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                result += mDayBits[i];
            }
        }
        return result;
    }

    private void setupList() {
        COUIListView list = (COUIListView) findViewById(R.id.cycle_list);
        list.setDivider(null);
        // The listener returns false so the list still handles every event; it only tracks where a
        // gesture starts, for r.
        list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouched = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        isTouched = true;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        list.setScrollMultiChoiceListener(this);
        list.setOnItemClickListener(this);
        mAdapter = new CycleAdapter();
        list.setAdapter(mAdapter);
        // The list is told which view id is the row checkbox, the same id the adapter uses when it
        // inflates rows.
        list.setCheckItemId(mAdapter.getCheckboxId());
    }

    private void setupHolidayFragment() {
        holidaySwitchFragment = new HolidaySwitchFragment();
        Bundle args = new Bundle();
        // The fragment receives the current holiday switch value as its argument; replace drops
        // any fragment from an earlier applyLayout.
        args.putInt("holiday_switch_preference", holidaySwitch);
        holidaySwitchFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(
                R.id.fragment_container, holidaySwitchFragment).commit();
    }

    private void syncHolidaySwitch() {
        int currentState = HolidayUtils.getFirstDayOfWeek();
        // When the first day of week changed, the rows are rotated and checked is reloaded from
        // frequency, because each row index now stands for a different bit.
        if (holidaySwitchState != currentState) {
            holidaySwitchState = currentState;
            fillDayLabels(holidaySwitchState);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                loadCheckedFromMask();
            }
        }
    }

    private void applyLayout() {
        DeviceUtils.applyAmoledUiFlags(this);
        // A compact layout picks the split layout resource; multi-window mode is passed to the
        // check.
        int layoutId =  DeviceUtils.isCompactLayout(isInMultiWindowMode())
                ? R.layout.alarm_cycle_pref_split_layout
                : R.layout.alarm_cycle_pref_layout;
        setContentView(layoutId);
        COUIToolbar toolbar = (COUIToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Values are read from the intent on each call, which is where saveResult writes the
        // current choice, so a rebuild keeps the selection.
        Intent i = getIntent();
        if (i != null) {
            frequency = i.getIntExtra("day_ring_frequence", 0);
            holidaySwitch = i.getIntExtra("holiday_switch_preference", 0);
            isFromScreen = i.getBooleanExtra("start_activity_from_screen", false);
        }
        setupHolidayFragment();
        // Order matters: checked is loaded with the current bit order, the adapter is created, and
        // only then can syncHolidaySwitch rotate rows and notify the adapter.
        loadCheckedFromMask();
        setupList();
        syncHolidaySwitch();
        appBar = findViewById(R.id.app_bar);
        cycleList = (COUIListView) findViewById(R.id.cycle_list);
        flContainer = findViewById(R.id.fragment_container);
        // The same paddings as the three layout callbacks, applied once for the current layout
        // type.
        switch (getLayoutType()) {
            case LARGE_HORIZONTAL:
                int widePadding = getResources()
                        .getDimensionPixelSize(R.dimen.settings_oslo_land_padding);
                cycleList.setPadding(widePadding,
                        appBar.getMeasuredHeight(), widePadding, 0);
                flContainer.setPadding(widePadding, 0, widePadding, 0);
                break;
            case LARGE_VERTICAL:
                int wideLargePadding = getResources()
                        .getDimensionPixelSize(R.dimen.settings_oslo_port_padding);
                cycleList.setPadding(wideLargePadding,
                        appBar.getMeasuredHeight(), wideLargePadding, 0);
                flContainer.setPadding(wideLargePadding, 0, wideLargePadding, 0);
                break;
            default:
                cycleList.setPadding(0, appBar.getMeasuredHeight(), 0, 0);
                flContainer.setPadding(0, 0, 0, 0);
                break;
        }
        DeviceUtils.setupScrollableAppBar(this, appBar, cycleList);
        // Sets the holiday fragment's no-repeat state from the freshly loaded checks.
        updateHolidayFragment();
    }

    private void refreshUI() {
        try {
            // The choice is written back before the layout is rebuilt, in multi-window mode too:
            // applyLayout reads frequency back from the same intent.
            saveResult();
            applyLayout();
        } catch (Exception e) {
            LogUtils.info(TAG, "refreshUI e: " + e.toString());
        }
    }

    // 从起始日开始重排星期的文字和对应的位
    private void fillDayLabels(int startDayOfWeek) {
        int idx = 0;
        // Example for startDayOfWeek 1: the first loop copies entries 1 to 6 into rows 0 to 5 and
        // the second copies entry 0 into row 6, so the bits become 1, 2, 4, 8, 16, 32, 64. Both
        // loops stop at seven rows, so a start of 7 or more leaves the first loop empty and the
        // second copies the default order.
        for (int d = startDayOfWeek; d < DAY_LABEL_IDS.length && idx < mDayLabels.length; d++, idx++) {
            mDayLabels[idx] = DAY_LABEL_IDS[d];
            mDayBits[idx] = DAY_BITS[d];
        }
        for (int d = 0; d < startDayOfWeek && idx < mDayLabels.length
                && d < DAY_LABEL_IDS.length; d++, idx++) {
            mDayLabels[idx] = DAY_LABEL_IDS[d];
            mDayBits[idx] = DAY_BITS[d];
        }
    }

    private void saveResult() {
        // The mask and its text both come from the current checks; RepeatDescriptions produces the
        // text for that mask.
        int date = computeDayMask();
        String repeatText = RepeatDescriptions.getRepeatDescription(
                AlarmCycleActivity.this, date, true);
        LogUtils.info(TAG, "saveResult: " + date + ", " + repeatText + "mHolidaySwitch: " +
                holidaySwitch);
        Intent i = getIntent();
        // The launching intent itself carries the result, so applyLayout and later calls see the
        // same values.
        i.putExtra("day_ring_frequence", date);
        i.putExtra("day_ring_frequence_string_id",
                repeatText);
        i.putExtra("holiday_switch_preference", holidaySwitch);
        setResult(Activity.RESULT_OK, i);
    }

    public void setHolidaySwitch(int value) {
        holidaySwitch = value;
    }

    public void updateHolidayFragment() {
        // Looks for any checked row; with none, the holiday fragment is told there are no repeat
        // days.
        boolean allUnchecked = true;
        for (boolean b : checked) {
            if (b) {
                allUnchecked = false;
                break;
            }
        }
        if (holidaySwitchFragment != null) {
            holidaySwitchFragment.setNoRepeatDays(allUnchecked);
        }
    }

    private void loadCheckedFromMask() {
        for (int i = 0; i < checked.length; i++) {
            // A row is checked only when its bit is set in frequency; with frequency 66 and the
            // default order, rows 0 and 2 are checked.
            checked[i] = (frequency & mDayBits[i]) == mDayBits[i];
        }
    }

    @Override
    public void onBackPressed() {
        // The result is written before the superclass handles back and finishes the activity.
        saveResult();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyLayout();
        // isFromScreen is only known after applyLayout has read the intent, so registration must
        // follow it.
        if (isFromScreen) {
            final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenReceiver, filter, "oppo.permission.OPPO_COMPONENT_SAFE", null, 2);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    @Override
    public void onDestroy() {
        if (isFromScreen) {
            unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap passes the row's current state, so applyCheck flips it.
        applyCheck(view, position, checked[position]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            saveResult();
            finish();
        }
        // Every menu item is reported as handled; only home saves and finishes.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on each pause keeps the result set even if the activity ends without back or
        // home.
        saveResult();
    }

    @Override
    public void r(int item, View itemView) {
        // The first call of a gesture records the state of its row; every call then sets its row
        // to the opposite, so a drag that starts on an unchecked row checks all rows it passes.
        if (!isTouched) {
            isTouched = true;
            if (item < checked.length) {
                this.isChecked = checked[item];
            }
        }
        applyCheck(itemView, item, this.isChecked);
    }

    private class CycleAdapter extends BaseAdapter {

        private LayoutInflater mInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            // One row per label, seven in all.
            return mDayLabels.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InlinedApi")
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = mInflater.inflate(R.layout.alarm_cycle_list_view, null);
                holder = new ViewHolder();
                holder.mTitleView = (TextView) view.findViewById(R.id.ring_costom_title);
                holder.mCheckBox = (CheckBox) view.findViewById(getCheckboxId());
                view.setTag(holder);
                view.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.mTitleView.setText(mDayLabels[position]);
            // The old listener is removed before setChecked, so a recycled view does not write its
            // new state into the row it showed before.
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(checked[position]);
            holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Direct checkbox changes update checked for this row without updating the
                    // holiday fragment.
                    checked[position] = isChecked;
                }
            });
            return view;
        }

        public int getCheckboxId() {
            return R.id.oplus_listview_scrollchoice_checkbox;
        }
    }

    private static class ViewHolder {
        private TextView mTitleView;
        private CheckBox mCheckBox;
    }
}
