/*
 * Keeps the views and form state of the add-or-edit alarm screen in public fields so its owning
 * fragment can read and change them directly. inflateLayout stores the owning fragment and starts
 * an asynchronous inflation whose finished view goes to the given listener. initViews must then be
 * given that view: it looks up each row, routes clicks and switch changes to the fragment, fills
 * the alarm-type tab row and applies the grouped row styles. initDatePicker and initGarbViews bind
 * views found under views passed in later, in the same way. The init methods and
 * updateHolidayDescription rely on fields set by earlier steps, so inflateLayout has to come
 * first.
 */
package alarm.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.Arrays;

import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.coui.appcompat.couiswitch.COUISwitch;
import com.coui.appcompat.edittext.COUIEditText;
import com.coui.appcompat.picker.COUITimeLimitPicker;
import com.coui.appcompat.rotateview.COUIRotateView;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.AlarmRepository;
import com.oplus.alarmclock.alarmclock.adapter.AddAlarmTypeAdapter;
import com.oplus.alarmclock.view.ReboundScrollView;
import com.oplus.alarmclock.view.WeekPicker;
import com.oplus.alarmclock.view.YearAndMonthPicker;

import color.ColorUtil;
import app.datepicker.AlarmDatePicker;
import app.log.ClockLogger;
import app.preference.PreferenceHelper;
import app.resources.ArrayResIds;
import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.util3.AlarmRingUtils;
import app.util3.AlarmSettings;
import app.util3.TextWeightUtils;

public class AddAlarmViewHolder {
    public LinearLayout commonLayout;
    public LinearLayout customLayout;
    public LinearLayout labelLayout;
    public ViewStub datePickerStub;
    public COUIRecyclerView cycleRecyclerView;
    public COUIEditText alarmLabelEdit;
    public ImageView alertTypeImage;
    public ImageView ringtoneImage;
    public ViewAnimator datePickerAnimator;
    public LinearLayout ringTypeLayout;
    public LinearLayout ringLayout;
    public LinearLayout snoozeSwitchLayout;
    public LinearLayout vibrateTypeLayout;
    public LinearLayout vibrateLayout;
    public LinearLayout loopAlarmLayout;
    public LinearLayout workDayLayout;
    public ImageView workDayRightArrow;
    public View ringLine;
    public View vibrateLine;
    public View vibrateTypeLine;
    public View bottomView;
    public TextView alarmVibrateText;
    public TextView ringTypeText;
    public TextView ringSummaryText;
    public TextView weekdaysTypeText;

    public boolean isAnimating = false;
    public boolean isFirstLoad;
    public WeekPicker weekPicker;
    public ViewStub garbLayoutStub;
    public LinearLayout monthHeaderLayout;
    public TextView monthAndYearText;
    public YearAndMonthPicker yearAndMonthPicker;
    public LinearLayout timePickLayout;

    /**
     * Starts at -1, below any list index.
     */
    public int selectedTab = -1;
    public TabAnimationHelper weekPickerController = new TabAnimationHelper();

    public boolean isSnoozeChanged = false;

    public TextView snoozeTimeText;
    public int dayOffset = 0;
    public int weekOffset = 0;

    /**
     * Garb Alarm date.
     */
    public TextView garbDateSubText;
    /**
     * Garb Alarm ring.
     */
    public TextView garbRingSubText;
    /**
     * Garb Alarm ring .
     */
    public TextView garbRingDexText;
    public TextView garbSecText;
    /**
     * Garb Alarm date.
     */
    public COUICardListSelectedItemLayout garbDateItem;
    /**
     * Garb Alarm ring.
     */
    public COUICardListSelectedItemLayout garbRingItem;
    public COUICardListSelectedItemLayout garbDescriptionItem;
    public TextView garbInfoText;
    /**
     * garb alarm image.
     */
    public ImageView garbInfoImage;
    public AlarmDatePicker garbStyleHelper;
    public boolean isGarbMode;
    public CoordinatorLayout rootLayout;
    public int repeatStep = 1;
    public int maxWeekCount;

    public TextView workDaySubText;
    /**
     * Despite its name this is a TextView bound in initViews to add_alarm_repeat_des; the vibrate
     * COUISwitch is held in vibrateToggle.
     */
    public TextView vibrateSwitch;
    public COUISwitch holidaySwitch;
    public int pickerIndex = 0;
    public int selectedDayType;
    public boolean isDirty = false;
    /** Whether the special-days calendar is expanded. */
    public boolean isSoundMuted;

    public COUIRotateView repeatDateRotateView;
    public COUIRotateView expandRotateView;
    public ReboundScrollView scrollPanel;
    public TextView holidaySwitchText, ringtoneText;
    public LinearLayout holidaySwitchLayout;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public View rootView;
    public View prefsView;
    public Context appContext;
    public AddAlarmTypeAdapter alarmTypeAdapter;
    public COUIRecyclerView alarmTypeTabList;
    public boolean isCustomRepeat;
    public boolean isRepeatChanged;
    /**
     * Filled in initViews from the alert_no_ring string; stays null when the application's
     * Resources object is null.
     */
    public String alertNoRingText;
    public boolean isTimeChanged = false;
    public boolean isEditing;
    public int pageIndex = 0;
    public Alarm2 alarmInfoPrimary;
    public Alarm2 alarmInfoSecondary;
    public Alarm2 alarmInfoTertiary;
    public int defaultSnoozeCount = 2;
    public boolean isSnoozeChangedFlag;

    /**
     * Set in initViews from AlarmRingUtils.isSupportSettingDefaultAlarm for the application
     * context, so it is only meaningful after that call.
     */
    public boolean isTablet;
    public int selectedSlot = -1;
    public TextView timeInfoText;
    public COUITimeLimitPicker timePicker;
    public boolean isHolidayMode;
    public boolean isLoopMode;
    public Handler uiHandler;
    public AlarmRepository alarmRepository;
    public AddAlarmFragment ownerFragment;
    public LinearLayout prefsContainer;
    /**
     * Bound in initViews to vibrate_switch and returned by getVibrateSwitch.
     */
    public COUISwitch vibrateToggle;

    public Alarm2 getAlarmInfoPrimary() {
        return alarmInfoPrimary;
    }

    public AddAlarmFragment getOwnerFragment() {
        return ownerFragment;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public LinearLayout getVibrateLayout() {
        return vibrateLayout;
    }

    public LinearLayout getVibrateTypeLayout() {
        return vibrateTypeLayout;
    }

    /** The vibrate on/off switch of the form. */
    public COUISwitch getVibrateSwitch() {
        // Returns vibrateToggle, not the vibrateSwitch field, which holds a TextView.
        return vibrateToggle;
    }

    public TextView getRingtoneText() {
        return ringtoneText;
    }

    public TextView getAlarmVibrateText() {
        return alarmVibrateText;
    }

    public void inflateLayout(@Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState, AddAlarmFragment addAlarmFragment,
            AsyncLayoutInflater.OnInflateFinishedListener listener) {
        // The fragment is stored before the activity check, so getOwnerFragment and the init
        // methods see it even when inflation is skipped; with no activity the listener is never
        // called.
        this.ownerFragment = addAlarmFragment;
        FragmentActivity activity = ownerFragment.getActivity();
        if (activity == null) {
            return;
        }
        // AsyncLayoutInflater inflates off the main thread and delivers the view to listener on
        // the main thread; container only supplies layout parameters and the view is not added to
        // it.
        AsyncLayoutInflater inflater = new AsyncLayoutInflater(activity);
        inflater.inflate(LayoutIds.add_or_update_alarm_activity_preference, container, listener);
    }

    public boolean initViews(View rootView) {
        // Needs ownerFragment from inflateLayout, or this line throws NullPointerException; with
        // no activity it returns false before any field is set, so callers can stop before using
        // the screen.
        if (ownerFragment.getActivity() == null) {
            return false;
        }
        this.rootView = rootView;
        // Resources, strings and settings below are read through the application instance rather
        // than the activity.
        appContext = AlarmClockApplication.getInstance();
        isTablet = AlarmRingUtils.isSupportSettingDefaultAlarm(appContext);
        ClockLogger.infoTagged("AddAlarmViewHolder", "init");
        alarmLabelEdit = this.rootView.findViewById(ViewIds.alarm_label);
        prefsContainer = this.rootView.findViewById(ViewIds.layout_prefs);
        ringLayout = this.rootView.findViewById(ViewIds.ll_ring);
        ringSummaryText = this.rootView.findViewById(ViewIds.ring_summary);
        ringTypeLayout = this.rootView.findViewById(ViewIds.ll_ring_type);
        alarmVibrateText = this.rootView.findViewById(ViewIds.alarm_vibrate_text);
        vibrateToggle = this.rootView.findViewById(ViewIds.vibrate_switch);
        snoozeSwitchLayout = this.rootView.findViewById(ViewIds.ll_snooze_switch);
        // Turns off the system click sound for these rows; they still forward clicks to the
        // fragment set further down.
        snoozeSwitchLayout.setSoundEffectsEnabled(false);
        vibrateTypeLayout = this.rootView.findViewById(ViewIds.ll_vibrate_type);
        vibrateTypeLine = this.rootView.findViewById(ViewIds.ll_vibrate_type_line);
        vibrateLine = this.rootView.findViewById(ViewIds.ll_vibrate_line);
        ringLine = this.rootView.findViewById(ViewIds.ll_ring_line);
        vibrateLayout = this.rootView.findViewById(ViewIds.ll_vibrate);
        vibrateTypeLayout.setSoundEffectsEnabled(false);
        vibrateLayout.setSoundEffectsEnabled(false);

        ringTypeText = this.rootView.findViewById(ViewIds.ring_type);
        weekPicker = this.rootView.findViewById(ViewIds.add_alarm_week_picker);
        workDayLayout = this.rootView.findViewById(ViewIds.add_alarm_work_day_layout);
        workDayLayout.setSoundEffectsEnabled(false);
        customLayout = this.rootView.findViewById(ViewIds.add_alarm_custom_layout);
        labelLayout = this.rootView.findViewById(ViewIds.add_alarm_label_layout);
        timePickLayout = this.rootView.findViewById(ViewIds.time_pick_layout);
        snoozeTimeText = this.rootView.findViewById(ViewIds.snooze_time);
        workDaySubText = this.rootView.findViewById(ViewIds.add_alarm_work_day_sub);
        vibrateSwitch = this.rootView.findViewById(ViewIds.add_alarm_repeat_des);
        holidaySwitch = this.rootView.findViewById(ViewIds.add_alarm_holiday_switch);
        datePickerStub = this.rootView.findViewById(ViewIds.add_alarm_datePicker);
        repeatDateRotateView = this.rootView.findViewById(ViewIds.add_alarm_repeat_date_pick);
        alarmTypeTabList = this.rootView.findViewById(ViewIds.alarm_type_tab_list);
        // The adapter is built with the activity, receives one item per entry of the
        // alarm_type_tab_labels array and reports tab selections to the fragment.
        alarmTypeAdapter = new AddAlarmTypeAdapter(ownerFragment.getActivity());
        alarmTypeAdapter.setItems(Arrays.asList(appContext.getResources().getStringArray(ArrayResIds.alarm_type_tab_labels)));
        alarmTypeAdapter.setListener(ownerFragment);
        // With the span count equal to the adapter's item count, each item gets one column, so the
        // tabs lay out in a single row.
        alarmTypeTabList.setLayoutManager(new GridLayoutManager(ownerFragment.getActivity(), alarmTypeAdapter.getItemCount()));
        alarmTypeTabList.setAdapter(alarmTypeAdapter);
        scrollPanel = this.rootView.findViewById(ViewIds.scroll_panel);
        holidaySwitchText = this.rootView.findViewById(ViewIds.add_alarm_holiday_switch_text);
        ringtoneText = this.rootView.findViewById(ViewIds.add_alarm_ringtone_text);
        holidaySwitchLayout = this.rootView.findViewById(ViewIds.add_alarm_holiday_switch_layout);
        // Must follow the lookup of holidaySwitchLayout above: updateHolidayDescription checks
        // holidaySwitch for null but writes to holidaySwitchLayout without a check.
        updateHolidayDescription();
        // The fragment handles clicks on every preference row and the holiday switch's checked
        // changes, so AddAlarmFragment has to implement both listener types.
        ringLayout.setOnClickListener(ownerFragment);
        ringTypeLayout.setOnClickListener(ownerFragment);
        vibrateLayout.setOnClickListener(ownerFragment);
        vibrateTypeLayout.setOnClickListener(ownerFragment);
        snoozeSwitchLayout.setOnClickListener(ownerFragment);
        workDayLayout.setOnClickListener(ownerFragment);
        holidaySwitchLayout.setOnClickListener(ownerFragment);
        holidaySwitch.setOnCheckedChangeListener(ownerFragment);

        timePicker = this.rootView.findViewById(ViewIds.oplusTimePicker);
        timeInfoText = this.rootView.findViewById(ViewIds.time_info);

        commonLayout = this.rootView.findViewById(ViewIds.add_alarm_common_layout);
        garbLayoutStub = this.rootView.findViewById(ViewIds.add_alarm_garb_layout);
        rootLayout = this.rootView.findViewById(ViewIds.add_alarm_root_view);
        alertTypeImage = this.rootView.findViewById(ViewIds.img_alert_type);
        ringtoneImage = this.rootView.findViewById(ViewIds.img_ringtone);
        cycleRecyclerView = this.rootView.findViewById(ViewIds.loop_alarm_cycle_list);
        loopAlarmLayout = this.rootView.findViewById(ViewIds.loop_alarm_layout);
        workDayRightArrow = this.rootView.findViewById(ViewIds.add_alarm_work_day_right);
        bottomView = this.rootView.findViewById(ViewIds.add_alarm_bottom_view);
        // These text views are kept only long enough to apply the default typeface; the local
        // ringtoneText resolves the same id as the field of that name, so both refer to one view.
        TextView repeatDataText = this.rootView.findViewById(ViewIds.bell_repeat_data_text);
        TextView executionTimeText = this.rootView.findViewById(
            ViewIds.holiday_alarm_not_ring_text);
        weekdaysTypeText = this.rootView.findViewById(ViewIds.weekdays_type_text);
        TextView ringtoneText = this.rootView.findViewById(ViewIds.add_alarm_ringtone_text);
        TextView snoozeSwitchText = this.rootView.findViewById(ViewIds.snooze_switch_text);
        TextView textView = this.rootView.findViewById(ViewIds.alarm_vibrate_title);
        TextWeightUtils.applyDefaultTypeface(repeatDataText);
        TextWeightUtils.applyDefaultTypeface(executionTimeText);
        TextWeightUtils.applyDefaultTypeface(weekdaysTypeText);
        TextWeightUtils.applyDefaultTypeface(textView);
        TextWeightUtils.applyDefaultTypeface(ringtoneText);
        TextWeightUtils.applyDefaultTypeface(snoozeSwitchText);
        // Each row receives a position type from PreferenceHelper; vibrateTypeLayout is styled
        // here and again in applyLayoutStyles with the same arguments, so the result is unchanged.
        PreferenceHelper.applyPositionInGroup(customLayout,
            PreferenceHelper.getPositionType(1, 0));
        PreferenceHelper.applyPositionInGroup(workDayLayout,
            PreferenceHelper.getPositionType(3, 0));
        PreferenceHelper.applyPositionInGroup(labelLayout,
            PreferenceHelper.getPositionType(3, 0));
        PreferenceHelper.applyPositionInGroup(vibrateTypeLayout,
            PreferenceHelper.getPositionType(3, 1));
        PreferenceHelper.applyPositionInGroup(ringTypeLayout,
            PreferenceHelper.getPositionType(3, 1));
        PreferenceHelper.applyPositionInGroup(timePickLayout,
            PreferenceHelper.getPositionType(1, 0));
        // Runs after every view it styles has been looked up above; calling it earlier would reach
        // null fields.
        applyLayoutStyles();
        // The tint is resolved from the activity's couiColorSecondNeutral theme attribute, so it
        // follows the activity theme rather than the application's.
        int color = ColorUtil.getThemeColor(ownerFragment.getActivity(),
            AttrIds.couiColorSecondNeutral);
        repeatDateRotateView.setImageTintList(ColorStateList.valueOf(color));
        Resources resources = appContext.getResources();
        if (resources != null) {
            alertNoRingText = resources.getString(StringIds.alert_no_ring);
        }
        // When AlarmSettings reports the health app excluded, the holiday row is hidden and the
        // weekday type label switches to loop_type_alarm; updateHolidayDescription returns early
        // in the same case, so the hidden row gets no description.
        if (AlarmSettings.isHealthAppExcluded(appContext)) {
            holidaySwitchLayout.setVisibility(View.GONE);
            weekdaysTypeText.setText(appContext.getResources().getText(
                StringIds.loop_type_alarm));
        }
        return true;
    }

    public boolean initDatePicker(View view) {
        // Like initViews, needs ownerFragment already set and returns false while the fragment has
        // no activity.
        if (ownerFragment.getActivity() == null) return false;
        ClockLogger.debugTagged("AddAlarmViewHolder", "initDataPicker");
        // All lookups run against the view passed in, not rootView, so only that subtree is
        // searched and any id absent there leaves its field null.
        prefsView = view.findViewById(ViewIds.layout_prefs);
        prevButton = view.findViewById(ViewIds.prev);
        nextButton = view.findViewById(ViewIds.next);
        expandRotateView = view.findViewById(ViewIds.expand);
        monthHeaderLayout = view.findViewById(ViewIds.date_picker_header_month_layout);
        monthAndYearText = view.findViewById(ViewIds.month_and_year);
        datePickerAnimator = view.findViewById(ViewIds.animator);
        yearAndMonthPicker = view.findViewById(ViewIds.date_picker_year_picker);
        int color = ColorUtil.getThemeColor(ownerFragment.getActivity(),
            AttrIds.couiColorSecondNeutral);
        // Gives the expand arrow the same theme tint as the repeat-date arrow receives in
        // initViews.
        expandRotateView.setImageTintList(ColorStateList.valueOf(color));
        return true;
    }

    public boolean initGarbViews(View view) {
        // Binds the views whose names begin with garb from the given view; unlike the other init
        // methods it applies no styling, and any id missing under view leaves its field null.
        if (ownerFragment.getActivity() == null) {
            return false;
        }
        garbDateSubText = view.findViewById(ViewIds.garb_alarm_date_sub);
        garbInfoText = view.findViewById(ViewIds.add_alarm_garb_info);

        garbRingSubText = view.findViewById(ViewIds.garb_alarm_ring_sub);
        garbRingDexText = view.findViewById(ViewIds.garb_alarm_ring_dex);
        garbSecText = view.findViewById(ViewIds.add_alarm_garb_sec);
        garbDateItem = view.findViewById(ViewIds.garb_alarm_date);
        garbRingItem = view.findViewById(ViewIds.garb_alarm_ring);
        garbDescriptionItem = view.findViewById(ViewIds.garb_alarm_description);
        garbInfoImage = view.findViewById(ViewIds.add_alarm_garb_info_image);
        return true;
    }

    public void updateHolidayDescription() {
        // Returns quietly before initViews has set appContext, and when the health app is
        // excluded, since the holiday row is hidden then.
        if (appContext == null || AlarmSettings.isHealthAppExcluded(appContext)) {
            return;
        }
        Resources res = appContext.getResources();
        // Also returns while holidaySwitch is unbound; holidaySwitchLayout has no check of its own
        // and must be bound by now.
        if (res == null || holidaySwitch == null) {
            return;
        }

        String mainTitle = res.getString(StringIds.holiday_alarm_not_ring);
        String subDesc = res.getString(StringIds.holiday_alarm_not_ring_tip);
        // The on/off word is read from the switch at call time, so the description only stays
        // current if this runs again after each toggle.
        String switchDesc = res.getString(holidaySwitch.isChecked() ? StringIds.open : StringIds.close);
        // The accessibility text is the title, one space, the tip, then the on or off word
        // appended straight after the tip.
        holidaySwitchLayout.setContentDescription(mainTitle + " " + subDesc + switchDesc);
    }

    /**
     * Public so it can be re-run after initViews; it needs vibrateLayout, ringLayout,
     * snoozeSwitchLayout, vibrateTypeLayout, vibrateTypeLine, vibrateLine and alarmLabelEdit
     * already bound, or it throws NullPointerException.
     */
    public void applyLayoutStyles() {
        PreferenceHelper.applyPositionInGroup(vibrateLayout,
            PreferenceHelper.getPositionType(3, 1));
        PreferenceHelper.applyPositionInGroup(ringLayout,
            PreferenceHelper.getPositionType(3, 1));
        PreferenceHelper.applyPositionInGroup(snoozeSwitchLayout,
            PreferenceHelper.getPositionType(3, 2));
        PreferenceHelper.applyPositionInGroup(vibrateTypeLayout,
            PreferenceHelper.getPositionType(3, 1));
        // Both divider lines are set visible on every run, overriding any earlier hiding.
        vibrateTypeLine.setVisibility(View.VISIBLE);
        alarmLabelEdit.setBoxBackgroundMode(1);
        vibrateLine.setVisibility(View.VISIBLE);
    }

}
