/*
 * Combines three COUINumberPicker wheels for hours, minutes and seconds, plus two separator
 * TextViews, into one time picker inflated into this FrameLayout. The constructor reads
 * is_mini_app, inflates the layout chosen by getLayoutResId, registers itself as value listener on
 * each wheel, sets the ranges, and seeds hour and minute from calendar. Wheel changes and the
 * setCurrent* setters all end in notifyTimeChanged, which sends an accessibility selection event
 * and passes hour and minute to the listener. The hour wheel holds 0–23 or 1–12, and in 12-hour
 * mode isAm supplies the half of the day. Saved state keeps hour and minute only.
 */
package com.coloros.alarmclock.widget;

import utils.DeviceUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coui.appcompat.picker.COUINumberPicker;
import com.oplus.alarmclock.BaseActivity;

import java.util.Calendar;
import java.util.Locale;

import app.util3.TimeFormatter;
import app.util3.TextWeightUtils;

import app.resources.DimenRes;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StyleableRes;

import app.widget2.FontFormatter;

public class OplusTimePickerCustomClock extends FrameLayout implements COUINumberPicker.f_2 {
    /**
     * Installed by the constructor, so the seeding calls to setCurrentHour and setCurrentMinute
     * have a listener to call before any caller sets its own.
     */
    public final OplusTimePickerCustomClock.OnTimeChangedListener noOpListener = (view, hour, minute) -> { };
    public OnTimeChangedListener onTimeChangedListener;
    public final TextView hourText;
    public final TextView minuteText;
    public LinearLayout timePickers;
    public final COUINumberPicker minutePicker;
    public final COUINumberPicker hourPicker;
    public final COUINumberPicker secondPicker;
    /**
     * Used only in 12-hour mode, where the wheel alone cannot tell morning from afternoon.
     * setCurrentHour sets it and getCurrentHour reads it.
     */
    public boolean isAm;
    public Locale locale;
    public Calendar calendar;
    /**
     * When false, the next notifyTimeChanged skips its accessibility event and then sets this back
     * to true, so one toggle silences one announcement.
     */
    public boolean announceEnabled = true;
    /**
     * Starts true, so setEnabled(true) returns early until the view has been disabled once.
     */
    public boolean enabled = true;
    /**
     * Defaults to false, so the constructor builds the 1–12 hour range first.
     */
    public boolean is24HourView;
    /**
     * Read by refresh to choose how each wheel is formatted.
     */
    public boolean isCountDown = false;
    /**
     * Read from the XML attributes before any wheel exists, and makes the wheel text weight 900
     * instead of the default typeface.
     */
    public boolean isMiniApp = false;

    public Context context;

    public interface OnTimeChangedListener {
        void onTimeChanged(OplusTimePickerCustomClock view, int hour, int minute);
    }

    public OplusTimePickerCustomClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Only the two-argument constructor clears the will-not-draw flag, so only views built
        // through it get their own onDraw calls.
        setWillNotDraw(false);
    }

    public OplusTimePickerCustomClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attributes, for example when built from code, isMiniApp stays false.
        if (attrs != null) {
            Resources res = context.getResources();
            TypedArray attributes = res.obtainAttributes(attrs, StyleableRes.OplusTimePickerCustomClock);
            isMiniApp = attributes.getBoolean(StyleableRes.OplusTimePickerCustomClock_is_mini_app,
                    false);
            attributes.recycle();
        }
        this.context = context;
        // Must run before the hour and minute are seeded, because it creates calendar. On this
        // first call this.locale is null, so the calendar is always created.
        setCurrentLocale(Locale.getDefault());

        // Called while the superclass constructor is still running, so an override in a subclass
        // must not depend on that subclass's own fields.
        int layoutResourceId = getLayoutResId();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // The layout is attached to this view, and every findViewById lookup below depends on
            // this inflation.
            inflater.inflate(layoutResourceId, this, true);
        }

        timePickers = findViewById(ViewIds.time_pickers);

        String timeSeparator = FontFormatter.getAsciiTimeSeparator();
        minuteText = findViewById(ViewIds.oplus_timepicker_minute_text);
        hourText = findViewById(ViewIds.oplus_timepicker_hour_text);
        minuteText.setText(timeSeparator);
        // Both separator views show the same ASCII separator.
        hourText.setText(timeSeparator);

        hourPicker = findViewById(ViewIds.hour);
        // The hour range is not set here because it depends on is24HourView. updateHourRange sets
        // it further down.
        hourPicker.setOnValueChangedListener(this);
        if (isMiniApp) {
            TextWeightUtils.setTextWeight(hourPicker.getSelectorTextPaint(), 900);
        } else {
            // 设置默认字体粗细
            TextWeightUtils.applyDefaultTypeface(hourPicker.getSelectorTextPaint());
        }
        minuteText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        hourText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        minutePicker = findViewById(ViewIds.minute);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        // Holding a wheel steps it every 100 ms.
        minutePicker.setOnLongPressUpdateInterval(100);
        minutePicker.setOnValueChangedListener(this);
        // Lets the wheel roll from 59 to 0 and back.
        minutePicker.setWrapSelectorWheel(true);
        if (isMiniApp) {
            TextWeightUtils.setTextWeight(minutePicker.getSelectorTextPaint(), 900);
        } else {
            // 设置默认字体粗细
            TextWeightUtils.applyDefaultTypeface(minutePicker.getSelectorTextPaint());
        }

        secondPicker = findViewById(ViewIds.second);
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setOnLongPressUpdateInterval(100);
        secondPicker.setOnValueChangedListener(this);
        secondPicker.setWrapSelectorWheel(true);
        if (isMiniApp) {
            TextWeightUtils.setTextWeight(secondPicker.getSelectorTextPaint(), 900);
        } else {
            // 设置默认字体粗细
            TextWeightUtils.applyDefaultTypeface(secondPicker.getSelectorTextPaint());
        }

        // Must come before setCurrentHour so the seeded hour falls inside the wheel's range.
        updateHourRange();
        setOnTimeChangedListener(noOpListener);

        // Example at 15:00 in the default 12-hour mode: setCurrentHour(15) clears isAm and puts 3
        // on the wheel, and getCurrentHour then returns 3 % 12 + 12 = 15.
        setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        setCurrentMinute(calendar.get(Calendar.MINUTE));

        if (!isEnabled()) {
            setEnabled(false);
        }

        refresh();
    }

    /**
     * Get layout resource id.
     * @return layout resource id
     */
    public int getLayoutResId() {
        int layoutId = LayoutIds.oplus_time_picker_custom;
        // Contexts that are not a BaseActivity get the default layout. The large layout is checked
        // before the middle one.
        if ((getContext() instanceof BaseActivity)) {
            final BaseActivity baseActivity = (BaseActivity) getContext();
            if (baseActivity.isLargeLayout()) {
                layoutId = LayoutIds.oplus_time_picker_custom_large;
            } else if (baseActivity.isMiddleLayout()) {
                layoutId = LayoutIds.oplus_time_picker_custom_mid;
            }
        }
        return layoutId;
    }

    public void setCurrentSecond(int second) {
        // Returns early when the value is unchanged, so no event fires. The listener receives only
        // hour and minute, never seconds.
        if (second == getCurrentSecond()) {
            return;
        }
        secondPicker.setValue(second);
        notifyTimeChanged();
    }

    public int getCurrentSecond() {
        return secondPicker.getValue();
    }

    public void setVibrateLevel(int level) {
        hourPicker.setVibrateLevel(level);
        minutePicker.setVibrateLevel(level);
        secondPicker.setVibrateLevel(level);
    }

    public void setVibrateIntensity(float intensity) {
        hourPicker.setVibrateIntensity(intensity);
        minutePicker.setVibrateIntensity(intensity);
        secondPicker.setVibrateIntensity(intensity);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Compares against the stored field rather than the View's own state, so repeating the
        // current state does nothing.
        if (this.enabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        minutePicker.setEnabled(enabled);
        hourPicker.setEnabled(enabled);
        secondPicker.setEnabled(enabled);
        this.enabled = enabled;

        if (enabled) {
            hourPicker.setAlpha(1.0f);
            minutePicker.setAlpha(1.0f);
            secondPicker.setAlpha(1.0f);
            hourText.setAlpha(1.0f);
            minuteText.setAlpha(1.0f);
        } else {
            // A disabled picker dims all wheels and separators to half opacity.
            hourPicker.setAlpha(0.5f);
            minutePicker.setAlpha(0.5f);
            secondPicker.setAlpha(0.5f);
            hourText.setAlpha(0.5f);
            minuteText.setAlpha(0.5f);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A new Calendar is built only when the configuration's locale differs from the stored
        // one.
        setCurrentLocale(newConfig.locale);
    }

    private void setCurrentLocale(Locale locale) {
        // Returning here keeps the existing calendar when the locale is unchanged.
        if (locale.equals(this.locale)) {
            return;
        }
        this.locale = locale;
        calendar = Calendar.getInstance(locale);
    }

    public void setPickerStyle(int type, int maxSP, boolean shouldUseDefaultTypeface) {
        float fontScale = getContext().getResources().getConfiguration().fontScale;
        int size = getResources().getDimensionPixelSize(DimenRes.text_size_sp_39);
        // Only the two separators are resized. The base dimension, the current font scale and
        // maxSP go to DeviceUtils for both, and the wheels keep their size.
        DeviceUtils.setScaledTextSize(hourText, size, fontScale, maxSP);
        DeviceUtils.setScaledTextSize(minuteText, size, fontScale, maxSP);
        if (shouldUseDefaultTypeface) {
            TextWeightUtils.applyDefaultTypeface(hourText);
            TextWeightUtils.applyDefaultTypeface(minuteText);
        }
    }

    /** Hides the soft keyboard that a wheel's text input opened. */
    public void hideSoftInput() {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void setIs24HourView(boolean is24HourView) {
        if (this.is24HourView == is24HourView) {
            return;
        }

        // The hour must be read before the mode changes, because getCurrentHour interprets the
        // wheel by the mode. Example: 12-hour, wheel 3 in the afternoon gives 15. After switching
        // to 24-hour, setCurrentHour(15) finds the wheel reading 3 and sets it to 15.
        int currentHour = getCurrentHour();
        this.is24HourView = is24HourView;
        updateHourRange();
        setCurrentHour(currentHour);
        refresh();
        // The hour wheel's value range and formatter changed, so its size may change too.
        hourPicker.requestLayout();
    }

    public boolean is24HourView() {
        return is24HourView;
    }

    public int getCurrentHour() {
        int currentHour = hourPicker.getValue();
        if (is24HourView()) {
            return currentHour;
        } else  {
            if (isAm) {
                // Examples: wheel 12 in the morning gives 0, wheel 12 in the afternoon gives 12 %
                // 12 + 12 = 12, and wheel 7 in the afternoon gives 19.
                return currentHour % 12;
            } else {
                return currentHour % 12 + 12;
            }
        }
    }

    public void setCurrentHour(int currentHour) {
        // Takes a 0–23 hour in both modes and returns without notifying when it equals the current
        // hour.
        if (currentHour == getCurrentHour()) {
            return;
        }
        if (!is24HourView()) {
            // The 24-hour value maps onto the 1–12 wheel: 0 becomes 12 in the morning, 12 stays 12
            // in the afternoon, and 13 becomes 1 in the afternoon.
            if (currentHour >= 12) {
                isAm = false;
                if (currentHour > 12) {
                    currentHour = currentHour - 12;
                }
            } else {
                isAm = true;
                if (currentHour == 0) {
                    currentHour = 12;
                }
            }
        }

        hourPicker.setValue(currentHour);
        notifyTimeChanged();
    }

    public int getCurrentMinute() {
        return minutePicker.getValue();
    }

    public void setCurrentMinute(int currentMinute) {
        if (currentMinute == getCurrentMinute()) {
            return;
        }
        minutePicker.setValue(currentMinute);
        notifyTimeChanged();
    }

    @Override
    public void a(COUINumberPicker numberPicker, int i, int i1) {
        notifyTimeChanged();
    }

    public final void updateHourRange() {
        if (is24HourView()) {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
        } else {
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
        }
        // Wrapping is set again after each range change, so the wheel rolls from the highest hour
        // to the lowest.
        hourPicker.setWrapSelectorWheel(true);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        onTimeChangedListener = listener;
    }

    public final void notifyTimeChanged() {
        if (announceEnabled) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }

        if (onTimeChangedListener != null) {
            // A null listener is allowed and is simply skipped.
            onTimeChangedListener.onTimeChanged(this, getCurrentHour(), getCurrentMinute());
        }
        // Runs after the event and the listener, so a toggleAnnounce call suppresses at most one
        // announcement.
        announceEnabled = true;
    }

    public void toggleAnnounce() {
        announceEnabled = !announceEnabled;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        onPopulateAccessibilityEvent(event);
        // Returning true without visiting children means the event carries only the formatted time
        // below.
        return true;
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);

        // Only the time fields are overwritten. The date part stays whatever the shared calendar
        // last held, and HOUR_OF_DAY takes the 0–23 value that getCurrentHour returns.
        calendar.set(Calendar.HOUR_OF_DAY, getCurrentHour());
        calendar.set(Calendar.MINUTE, getCurrentMinute());
        calendar.set(Calendar.SECOND, getCurrentSecond());

        String selectedDateUtterance = TimeFormatter.formatHourMinuteSecond(context,
                calendar.getTimeInMillis());
        event.getText().add(selectedDateUtterance);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Seconds are not saved, so after a restore the second wheel keeps whatever value it has.
        return new SavedState(superState, getCurrentHour(), getCurrentMinute());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects a state produced by this class's onSaveInstanceState.
        OplusTimePickerCustomClock.SavedState ss = (OplusTimePickerCustomClock.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Restoring goes through the setters, so the listener is called for any value that
        // differs.
        setCurrentHour(ss.getHour());
        setCurrentMinute(ss.getMinute());
    }

    @Override
    public int getBaseline() {
        // Parent layouts align this picker on the hour wheel's text baseline.
        return hourPicker.getBaseline();
    }

    public final void refresh() {
        // The three branches exclude one another. Countdown and 24-hour mode call p0 on all
        // wheels, while 12-hour mode clears the hour formatter, calls p0 on the minute wheel only,
        // and leaves the second wheel as it was.
        if (isCountDown) {
            hourPicker.p0();
            minutePicker.p0();
            secondPicker.p0();
        }
        if (!isCountDown && is24HourView()) {
            hourPicker.p0();
            minutePicker.p0();
            secondPicker.p0();
        }
        if (!isCountDown && !is24HourView()) {
            hourPicker.setFormatter((COUINumberPicker.c_2) null);
            minutePicker.p0();
        }
        hourPicker.requestLayout();
        minutePicker.requestLayout();
        secondPicker.requestLayout();
    }

    public void setIsCountDown(boolean isCountDown) {
        // There is no equality check, so each call reformats and relayouts the wheels.
        this.isCountDown = isCountDown;
        refresh();
    }

    /**
     * Gives all three wheels the pad split height and uses one text size for both focused and
     * normal items. Unlike updateOrientation, it leaves margins, corner radius and separators
     * alone.
     */
    public void initView() {
        Log.v("OplusTimePickerCustomClock",  "initView: ");
        LinearLayout.LayoutParams hourParams =
                (LinearLayout.LayoutParams) hourPicker.getLayoutParams();
        LinearLayout.LayoutParams minuteParams =
                (LinearLayout.LayoutParams) minutePicker.getLayoutParams();
        LinearLayout.LayoutParams secondParams =
                (LinearLayout.LayoutParams) secondPicker.getLayoutParams();
        hourParams.height = getResources().getDimensionPixelOffset(
                DimenRes.timer_picker_height_pad_split);
        minuteParams.height = getResources().getDimensionPixelOffset(
                DimenRes.timer_picker_height_pad_split);
        secondParams.height = getResources().getDimensionPixelOffset(
                DimenRes.timer_picker_height_pad_split);
        hourPicker.setLayoutParams(hourParams);
        minutePicker.setLayoutParams(minuteParams);
        secondPicker.setLayoutParams(secondParams);

        hourPicker.setFocusTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_pad_split_text_size));
        hourPicker.setNormalTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_pad_split_text_size));
        minutePicker.setFocusTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_pad_split_text_size));
        minutePicker.setNormalTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_pad_split_text_size));
        secondPicker.setFocusTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_pad_split_text_size));
        secondPicker.setNormalTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_pad_split_text_size));
    }

    public void updateOrientation(boolean screenLayoutChangeFlag, int SplitScreenNumberOfPages) {
        if (screenLayoutChangeFlag) {
            // When the flag is set and the page count is anything but 2, the method returns before
            // changing anything. When the flag is clear, the margin step is skipped and the sizes
            // below are still applied.
            if (SplitScreenNumberOfPages != 2) {
                return;
            }
            FrameLayout.LayoutParams darkHourPickersPara =
                    (FrameLayout.LayoutParams) timePickers.getLayoutParams();
            darkHourPickersPara.setMarginStart(getResources().getDimensionPixelOffset(
                    DimenRes.timer_picker_split_left_blank_width));
            darkHourPickersPara.setMarginEnd(getResources().getDimensionPixelOffset(
                    DimenRes.timer_picker_split_left_blank_width));
            timePickers.setLayoutParams(darkHourPickersPara);
        }
        // These casts expect the wheels to sit directly in a LinearLayout.
        LinearLayout.LayoutParams hourParams =
                (LinearLayout.LayoutParams) hourPicker.getLayoutParams();
        LinearLayout.LayoutParams minuteParams =
                (LinearLayout.LayoutParams) minutePicker.getLayoutParams();
        LinearLayout.LayoutParams secondParams =
                (LinearLayout.LayoutParams) secondPicker.getLayoutParams();

        hourParams.height = getResources().getDimensionPixelOffset(
                DimenRes.timer_picker_split_height);
        minuteParams.height = getResources().getDimensionPixelOffset(
                DimenRes.timer_picker_split_height);
        secondParams.height = getResources().getDimensionPixelOffset(
                DimenRes.timer_picker_split_height);
        hourPicker.setLayoutParams(hourParams);
        minutePicker.setLayoutParams(minuteParams);
        secondPicker.setLayoutParams(secondParams);

        hourPicker.setFocusTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_split_text_size));
        hourPicker.setNormalTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_split_text_size));
        hourPicker.setBackgroundRadius(
                getResources().getDimensionPixelSize(DimenRes.timer_picker_background_radius));
        hourPicker.setDrawItemVerticalOffset(
                getResources().getDimensionPixelSize(DimenRes.timer_picker_vertical_offset));

        minutePicker.setFocusTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_split_text_size));
        minutePicker.setNormalTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_split_text_size));
        minutePicker.setBackgroundRadius(
                getResources().getDimensionPixelSize(DimenRes.timer_picker_background_radius));
        minutePicker.setDrawItemVerticalOffset(
                getResources().getDimensionPixelSize(DimenRes.timer_picker_vertical_offset));

        secondPicker.setFocusTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_split_text_size));
        secondPicker.setNormalTextSize(getResources().getDimensionPixelSize(
                DimenRes.timer_number_picker_split_text_size));
        secondPicker.setBackgroundRadius(
                getResources().getDimensionPixelSize(DimenRes.timer_picker_background_radius));
        secondPicker.setDrawItemVerticalOffset(
                getResources().getDimensionPixelSize(DimenRes.timer_picker_vertical_offset));

        // The size is given in pixels, so the separators ignore the user's font scale here.
        hourText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
                DimenRes.timer_number_split_text_size));
        minuteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
                DimenRes.timer_number_split_text_size));
        hourText.setPadding(0, 0, 0, getResources().getDimensionPixelSize(
                DimenRes.timer_picker_colon_split_bottom_padding));
        minuteText.setPadding(0, 0, 0, getResources().getDimensionPixelSize(
                DimenRes.timer_picker_colon_split_bottom_padding));
    }

    public void applyBurmeseDiffusion() {
        // Reads the process default locale rather than the stored locale field. "my" is the ISO
        // 639 code for Burmese, and other languages leave the diffusion unchanged.
        Locale currentlocale = Locale.getDefault();
        if (currentlocale.getLanguage().equals("my")) {
            hourPicker.setDiffusion(getResources().getDimensionPixelSize(
                    DimenRes.timer_picker_diffusion_in_burmese));
            minutePicker.setDiffusion(getResources().getDimensionPixelSize(
                    DimenRes.timer_picker_diffusion_in_burmese));
            secondPicker.setDiffusion(getResources().getDimensionPixelSize(
                    DimenRes.timer_picker_diffusion_in_burmese));
        }
    }

    /**
     * Carries only hour (0–23) and minute across instance-state saves.
     */
    public static class SavedState extends BaseSavedState {

        public final int hour;
        public final int minute;

        public SavedState(Parcelable superState, int hour, int minute) {
            super(superState);
            this.hour = hour;
            this.minute = minute;
        }

        public SavedState(Parcel in) {
            super(in);
            // The read order must match writeToParcel: superclass state first, then hour, then
            // minute.
            hour = in.readInt();
            minute = in.readInt();
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(hour);
            dest.writeInt(minute);
        }

        /**
         * Android rebuilds a saved state from a Parcel through this static CREATOR field.
         */
        public static final Creator<OplusTimePickerCustomClock.SavedState> CREATOR =
                new Creator<OplusTimePickerCustomClock.SavedState>() {
                    public OplusTimePickerCustomClock.SavedState createFromParcel(Parcel in) {
                        return new OplusTimePickerCustomClock.SavedState(in);
                    }

                    public OplusTimePickerCustomClock.SavedState[] newArray(int size) {
                        return new OplusTimePickerCustomClock.SavedState[size];
                    }
                };
    }
}
