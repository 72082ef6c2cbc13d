/*
 * Re-exports the app's generated styleable arrays and their index constants from R.styleable under
 * one class, so custom views read their XML attributes through these names. Each int[] is the
 * attribute set a view passes to obtainStyledAttributes. Each int sharing its prefix is a position
 * in the TypedArray that call returns, so TimerTextView_timer_multiple only has meaning against a
 * TypedArray obtained with the TimerTextView array.
 */
package app.resources;

import com.coloros.alarmclock.R;

/**
 * The app's styleable attribute arrays and indexes, as aapt numbers them from values/start_attrs.xml.
 */
public final class StyleableRes {
    /**
     * The three AppInfoPreference indexes below point into this array; reading one of them from
     * another array's TypedArray would fetch an unrelated attribute.
     */
    public static final int[] AppInfoPreference = R.styleable.AppInfoPreference;
    public static final int AppInfoPreference_appIcon = R.styleable.AppInfoPreference_appIcon;
    public static final int AppInfoPreference_appName = R.styleable.AppInfoPreference_appName;
    public static final int AppInfoPreference_appVersion = R.styleable.AppInfoPreference_appVersion;
    /**
     * Colour and size are split into separate indexes for the AM/PM text and the time text, so
     * each part can be styled on its own.
     */
    public static final int[] DigitalClockSmall = R.styleable.DigitalClockSmall;
    public static final int DigitalClockSmall_text_color_am_pm = R.styleable.DigitalClockSmall_text_color_am_pm;
    public static final int DigitalClockSmall_text_color_time = R.styleable.DigitalClockSmall_text_color_time;
    public static final int DigitalClockSmall_text_size_am_pm = R.styleable.DigitalClockSmall_text_size_am_pm;
    public static final int DigitalClockSmall_text_size_time = R.styleable.DigitalClockSmall_text_size_time;
    /**
     * This array holds one attribute, so is_mini_app is its only index.
     */
    public static final int[] OplusTimePickerCustomClock = R.styleable.OplusTimePickerCustomClock;
    public static final int OplusTimePickerCustomClock_is_mini_app = R.styleable.OplusTimePickerCustomClock_is_mini_app;
    public static final int[] StopWatchPointer = R.styleable.StopWatchPointer;
    public static final int StopWatchPointer_pointer_multiple = R.styleable.StopWatchPointer_pointer_multiple;
    public static final int[] StopWatchTextSmallView = R.styleable.StopWatchTextSmallView;
    public static final int StopWatchTextSmallView_text_color = R.styleable.StopWatchTextSmallView_text_color;
    public static final int StopWatchTextSmallView_text_size = R.styleable.StopWatchTextSmallView_text_size;
    /**
     * The min size, max size and parent height indexes are read from the same TypedArray, obtained
     * with this array.
     */
    public static final int[] StopWatchTextView = R.styleable.StopWatchTextView;
    public static final int StopWatchTextView_max_size = R.styleable.StopWatchTextView_max_size;
    public static final int StopWatchTextView_min_size = R.styleable.StopWatchTextView_min_size;
    public static final int StopWatchTextView_parent_height = R.styleable.StopWatchTextView_parent_height;
    public static final int[] TimerTextView = R.styleable.TimerTextView;
    public static final int TimerTextView_default_text_color = R.styleable.TimerTextView_default_text_color;
    public static final int TimerTextView_enable_flashing = R.styleable.TimerTextView_enable_flashing;
    public static final int TimerTextView_text_size_custom = R.styleable.TimerTextView_text_size_custom;
    public static final int TimerTextView_text_size_mini = R.styleable.TimerTextView_text_size_mini;
    public static final int TimerTextView_timer_multiple = R.styleable.TimerTextView_timer_multiple;
    public static final int[] TimerTimeView = R.styleable.TimerTimeView;
    public static final int TimerTimeView_is_dragonfly = R.styleable.TimerTimeView_is_dragonfly;
    /**
     * Five indexes belong to this array, covering its backgrounds and its circle's mode, width and
     * height.
     */
    public static final int[] WaterClockView = R.styleable.WaterClockView;
    public static final int WaterClockView_water_background = R.styleable.WaterClockView_water_background;
    public static final int WaterClockView_water_circle_height = R.styleable.WaterClockView_water_circle_height;
    public static final int WaterClockView_water_circle_mode = R.styleable.WaterClockView_water_circle_mode;
    public static final int WaterClockView_water_circle_width = R.styleable.WaterClockView_water_circle_width;
    public static final int WaterClockView_water_default_background = R.styleable.WaterClockView_water_default_background;
    /**
     * The one lower-case array name; its single index is timeBackground, joined by an underscore
     * like every other index here.
     */
    public static final int[] select_time_background = R.styleable.select_time_background;
    public static final int select_time_background_timeBackground = R.styleable.select_time_background_timeBackground;

    /**
     * The constructor is private, so other classes cannot instantiate this holder of constants.
     */
    private StyleableRes() {
    }
}
