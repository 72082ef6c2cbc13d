/*
 * Shows a two-wheel year and month chooser made of two COUINumberPicker views inside a
 * FrameLayout. The chosen date lives in a CalendarHolder, kept between a minimum and a maximum
 * Calendar. When a wheel changes, the selection is copied into a scratch holder, one field is
 * changed, and the result is clamped back into range; updatePickerRanges then recomputes which
 * months and years the wheels offer and moves them to the selection. A locale change rebuilds
 * every calendar through setCurrentLocale, and updatePickerOrder arranges the wheels in the
 * locale's date-pattern order, which onMeasure uses to center the pair. The selection survives
 * recreation through SavedState and is announced to accessibility services as a formatted date.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.coui.appcompat.picker.COUINumberPicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import app.resources.DimenRes;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringIds;

public class YearAndMonthPicker extends FrameLayout {
    private static final String DATE_FORMAT = "MM/dd/yyyy";
    private static final String TYPE_YEAR = "YEAR";
    private static final String TYPE_MONTH = "MONTH";
    private static final String TYPE_DAY = "DAY";
    private static final String CHINESE_LANGUAGE = "zh";

    private final DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

    /**
     * Pixel sizes read from resources in the constructor; dispatchDraw uses them for the rounded
     * highlight band behind the wheels.
     */
    private int selectedBackgroundRadius;
    private int selectedBackgroundHorizontalPadding;

    private PickerFormatter yearFormatter; // 自定义选择年月日格式化类
    private PickerFormatter dayFormatter; // 自定义选择天格式化类
    private PickerFormatter monthFormatter; // 自定义选择月格式化类

    private COUINumberPicker yearPicker; // 年选择器

    private COUINumberPicker monthPicker; // 月选择器

    private LinearLayout pickersLayout;

    /**
     * Scratch holder reused by the value listener, setMinDate, setMaxDate and the constructor;
     * each of these overwrites it before reading a date from it.
     */
    private CalendarHolder dateRange;

    /**
     * Shared by all three PickerFormatter instances for month-name formatting; each month call
     * resets its day and month first.
     */
    private Calendar calendar;

    /**
     * Set by setCurrentLocale to the highest month index plus one, which is 12 for a Gregorian
     * calendar; it sizes displayedValues and the month wheel's first range.
     */
    private int monthCount;
    private String[] displayedValues;
    /**
     * Inclusive bounds for the selection. Both start at the moment of construction, and the
     * constructor then raises maxDate to December 31 of the current year plus 100.
     */
    private Calendar minDate;
    private Calendar maxDate;
    /**
     * The selected date; writes go through clampDate or an explicit bound check so it stays within
     * minDate and maxDate unless its year is unset.
     */
    private CalendarHolder currentDate;
    /**
     * Last locale applied by setCurrentLocale; null until the constructor's first call, so that
     * call always rebuilds.
     */
    private Locale locale;
    private boolean ignorable;

    /**
     * Child indexes in pickersLayout of the first and last wheel, filled by updatePickerOrder;
     * they stay -1 until a wheel is added, and onMeasure pads those two children.
     */
    private int firstPickerIndex = -1;
    private int lastPickerIndex = -1;
    /**
     * Mirrors the enabled state so setEnabled can skip repeated calls.
     */
    private boolean enabled = true;

    private Context context;
    /**
     * Width cap that onMeasure applies only when it is greater than zero.
     */
    private int maxWidth;

    /**
     * -1 means no custom color; applyPickerColors leaves the wheel's own color in place in that
     * case.
     */
    private int pickerNormalColor = -1;
    private int pickerFocusColor = -1;

    /**
     * 日期变更回调函数
     */
    public interface OnDateChangedListener {
    }

    /**
     * 自定义年月日格式转换类
     */
    class PickerFormatter implements COUINumberPicker.c_2 {
        /**
         * String resource appended to the number when neither the month branch nor the digit
         * branch formats the value.
         */
        private int suffixResId;
        private String type;

        PickerFormatter(int suffix, String valueType) {
            suffixResId = suffix;
            type = valueType;
        }

        //自定义格式化类
        @Override
        public String a(int value) {
            // Months are shown as an abbreviated month name rather than a number, so the month
            // wheel never reaches the suffix branch.
            if (type.equals(TYPE_MONTH)) {
                // The day goes to 1 before the month changes so a day past the end of the target
                // month cannot roll over; with day 31 still set, moving to month 1 (February)
                // would otherwise land in March.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, value);
                return DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                                DateUtils.FORMAT_ABBREV_MONTH
                                | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_NO_YEAR);
            }
            //非中文时使用数字格式
            if (!Locale.getDefault().getLanguage().equals(CHINESE_LANGUAGE)) {
                // When the default language is not Chinese, years print as plain digits and days
                // as two digits (5 becomes "05"), using the view's locale for the digits. A type
                // other than YEAR or DAY falls through to the suffix form.
                StringBuilder stringBuilder = new StringBuilder();
                Formatter formatter = new Formatter(stringBuilder, locale);
                if (type.equals(TYPE_YEAR)) {
                    formatter.format("%d", value);
                    return formatter.toString();
                } else if (type.equals(TYPE_DAY)) {
                    formatter.format("%02d", value);
                    return formatter.toString();
                }
            }
            // Chinese default language: the number followed by the localized suffix resource for
            // this wheel's type.
            return value + getResources().getString(suffixResId);
        }
    }

    /**
     * 构造函数同时初始化页面
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public YearAndMonthPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Opts this view out of the system's forced dark rendering where the platform supports it.
        setForceDarkAllowedCompat(this, false);

        this.context = context;

        // Must run before the wheels are set up. It creates dateRange, minDate, maxDate and
        // currentDate and computes monthCount, and the steps below read all of them.
        setCurrentLocale(Locale.getDefault());

        Resources mResources = context.getResources();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the layout to this view, so the findViewById lookups below find the wheels and
        // their container.
        inflater.inflate(LayoutIds.view_year_month_picker, this, true);

        // One listener serves both wheels. It copies the selection into dateRange, changes only
        // that wheel's field and clamps the result. A month change keeps the day when it fits and
        // otherwise caps it, so January 31 moved to February becomes February 28 or 29.
        COUINumberPicker.f_2 onValueChangeListener = (picker, oldVal, newVal) -> {

            dateRange.setFrom(currentDate);

            if (picker == monthPicker) {
                dateRange.set(Calendar.MONTH, newVal);

            } else if (picker == yearPicker) {
                dateRange.set(Calendar.YEAR, newVal);

            } else {
                // Only the two wheels register this listener, so any other picker is rejected.
                throw new IllegalArgumentException();
            }

            // The order matters: the selection is clamped before the wheel ranges are recomputed
            // from it.
            setDate(dateRange);
            updatePickerRanges();
            notifyDateChanged();
            refreshPickers();

        };
        // When a wheel stops scrolling, a selection event is sent; onPopulateAccessibilityEvent
        // fills it with the formatted date.
        COUINumberPicker.e_2 scrollingStopListener = () -> {
            YearAndMonthPicker.this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        };

        // 取得各阶模块
        pickersLayout = findViewById(ViewIds.pickers);

        // The year and day formatters show digits outside Chinese and the suffix form otherwise;
        // the month formatter shows month names.
        yearFormatter = new PickerFormatter(StringIds.coui_year, TYPE_YEAR);
        monthFormatter = new PickerFormatter(StringIds.coui_month, TYPE_MONTH);
        dayFormatter = new PickerFormatter(StringIds.coui_day, TYPE_DAY);

        // 今日日期
        calendar = Calendar.getInstance();
        monthPicker = findViewById(ViewIds.month);
        monthPicker.setMinValue(0);
        // Initial range is 0 to 11 for a Gregorian calendar; updatePickerRanges later narrows it
        // to the months the bounds allow.
        monthPicker.setMaxValue(monthCount - 1);
        monthPicker.setOnLongPressUpdateInterval(200);

        monthPicker.setOnValueChangedListener(onValueChangeListener);
        monthPicker.setOnScrollingStopListener(scrollingStopListener);

        yearPicker = findViewById(ViewIds.year);
        yearPicker.setOnLongPressUpdateInterval(100);
        yearPicker.setOnValueChangedListener(onValueChangeListener);
        yearPicker.setOnScrollingStopListener(scrollingStopListener);
        yearPicker.setIgnorable(ignorable);

        // While both color fields hold -1, both wheels keep their default colors.
        applyPickerColors();

        Calendar start = Calendar.getInstance();
        dateRange.clear();
        dateRange.setDate(start.get(Calendar.YEAR), 0, 1);
        // After this second clear, dateRange holds December 31 of the current year plus 100 at
        // midnight, which becomes the maximum; the minimum stays at the moment of construction.
        dateRange.clear();
        dateRange.setDate(start.get(Calendar.YEAR) + 100, 11, 31);
        setMaxDate(CalendarHolder.calendarOf(dateRange).getTimeInMillis());

        // Starts on the current time; initDate clamps it into the bounds and positions the wheels.
        currentDate.setTimeInMillis(System.currentTimeMillis());
        initDate(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH), null);

        // Must precede the first measure pass, because onMeasure reads the indexes this sets.
        updatePickerOrder();

        // When the year wheel's X() check passes, both wheels receive the same talkback tip
        // resource.
        if (yearPicker.X()) {
            String yearTalkBack = context.getResources().getString(
                            StringIds.picker_talkback_tip);

            yearPicker.w(yearTalkBack);
            monthPicker.w(yearTalkBack);

        }

        selectedBackgroundRadius = mResources.getDimensionPixelOffset(
                        DimenRes.coui_selected_background_radius);
        selectedBackgroundHorizontalPadding =
                        mResources.getDimensionPixelOffset(
                                        DimenRes.coui_selected_background_horizontal_padding);

        // Makes the view itself reachable by accessibility services unless the layout set another
        // mode, so its date announcement is heard.
        if (getImportantForAccessibility() == IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * 构造函数
     *
     * @param context context
     * @param attrs attrs
     */
    public YearAndMonthPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set dark mode force enable.
     *
     * @param view target view
     * @param isAllow is allow
     */
    private static void setForceDarkAllowedCompat(View view, boolean isAllow) {
        // setForceDarkAllowed exists only from API 29, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(isAllow);
        }
    }

    /**
     * The month range depends on which bounds share the selected year. In the minimum's year it
     * starts at the minimum's month, in the maximum's year it ends at the maximum's month, in a
     * year holding both it spans the two, and otherwise it covers the whole year. For example, a
     * minimum in March with a maximum years later gives months 2 to 11 in the minimum's year.
     * Wrapping is allowed only when the range covers the whole year, so the wheel cannot wrap past
     * a bound.
     */
    private void updatePickerRanges() {
        monthPicker.setFormatter(monthFormatter);
        if (currentDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)
                        && currentDate.get(Calendar.YEAR) != maxDate.get(Calendar.YEAR)) {
            monthPicker.setMinValue(minDate.get(Calendar.MONTH));
            monthPicker.setMaxValue(minDate.getActualMaximum(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(minDate.get(Calendar.MONTH) == 0);
        } else if (currentDate.get(Calendar.YEAR) != minDate.get(Calendar.YEAR)
                        && currentDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(maxDate.get(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(maxDate.get(Calendar.MONTH) == maxDate.getActualMaximum(Calendar.MONTH));
        } else if (currentDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)
                        && currentDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
            monthPicker.setMinValue(minDate.get(Calendar.MONTH));
            monthPicker.setMaxValue(maxDate.get(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(
                            maxDate.get(Calendar.MONTH) == maxDate.getActualMaximum(Calendar.MONTH)
                                            && minDate.get(Calendar.MONTH) == 0);
        } else {
            monthPicker.setMinValue(currentDate.getActualMinimum(Calendar.MONTH));
            monthPicker.setMaxValue(currentDate.getActualMaximum(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(true);
        }

        // Only reads the month fields; nothing else is done here
        if ((currentDate.get(Calendar.YEAR) != minDate.get(Calendar.YEAR)
                        || currentDate.get(Calendar.MONTH) != minDate.get(Calendar.MONTH)
                        || currentDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)
                        && currentDate.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH))
                        && (currentDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)
                        && currentDate.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)
                        || currentDate.get(Calendar.YEAR) != maxDate.get(Calendar.YEAR)
                        || currentDate.get(Calendar.MONTH) != maxDate.get(Calendar.MONTH))
                        && currentDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)
                        && currentDate.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)
                        && currentDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
            currentDate.get(Calendar.MONTH);
            maxDate.get(Calendar.MONTH);
        }

        String[] displayedValues = Arrays.copyOfRange(this.displayedValues, monthPicker.getMinValue(),
                        monthPicker.getMaxValue() + 1);
        // Years span the two bounds inclusively and always wrap, since every year in between is
        // valid.
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(true);
        yearPicker.setFormatter(yearFormatter);
        // Values are set after their ranges, so each lands inside the range just configured.
        yearPicker.setValue(currentDate.get(Calendar.YEAR));

        monthPicker.setValue(currentDate.get(Calendar.MONTH));
    }

    private void refreshPickers() {
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Skips repeat calls so the wheels are touched only when the state actually changes.
        if (this.enabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        monthPicker.setEnabled(enabled);
        yearPicker.setEnabled(enabled);
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        // Returns the mirrored field rather than asking the View superclass.
        return enabled;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the calendars when the configuration carries a new locale; the selected instant
        // and the bounds are kept.
        setCurrentLocale(newConfig.locale);
    }

    private void setCurrentLocale(Locale locale) {
        // An equal locale means nothing to rebuild; the first call sees a null field and always
        // proceeds.
        if (locale.equals(this.locale)) {
            return;
        }
        this.locale = locale;
        // Each calendar is recreated for the new locale from its time in milliseconds, so the
        // selection and bounds keep the same instants; a holder with an unset year keeps that
        // flag.
        dateRange = copyDateHolderForLocale(dateRange, locale);
        minDate = copyCalendarForLocale(minDate, locale);
        maxDate = copyCalendarForLocale(maxDate, locale);
        currentDate = copyDateHolderForLocale(currentDate, locale);
        // Computed from the rebuilt calendar, so it matches the month count of the new locale's
        // calendar.
        monthCount = dateRange.getActualMaximum(Calendar.MONTH) + 1;
        displayedValues = new String[monthCount];
    }

    private void setDate(CalendarHolder date) {
        // Copies both the instant and the unset-year flag, then pulls the result back inside the
        // bounds.
        currentDate.setFrom(date);
        clampDate();
    }

    public void setSpinnersShown(boolean enabled) {
        // GONE hides the wheel row and frees its space; the selection is unchanged.
        pickersLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the minimal date supported by this {@link YearAndMonthPicker}.
     *
     * @param minDate The minimal supported date.
     */
    public void setMinDate(long minDate) {
        dateRange.setTimeInMillis(minDate);
        // Unlike setMaxDate, the new minimum is applied even when it matches the old one, and an
        // earlier selection is raised to its exact instant.
        this.minDate.setTimeInMillis(minDate);
        if (currentDate.isBefore(this.minDate)) {
            currentDate.setTimeInMillis(this.minDate.getTimeInMillis());
            notifyDateChanged();
        }
        updatePickerRanges();
    }

    /**
     * Sets the maximal date supported by this {@link YearAndMonthPicker}.
     *
     * @param maxDate The maximal supported date.
     */
    public void setMaxDate(long maxDate) {
        // A new maximum on the same day of the same year as the current one is ignored. Any other
        // day or year is applied, and a later selection is pulled down to the maximum.
        dateRange.setTimeInMillis(maxDate);
        if (dateRange.get(Calendar.YEAR) != this.maxDate.get(Calendar.YEAR)
                        || dateRange.get(Calendar.DAY_OF_YEAR) != this.maxDate
                                        .get(Calendar.DAY_OF_YEAR)) {
            this.maxDate.setTimeInMillis(maxDate);
            // A selection past the new maximum moves to the maximum's exact instant, time of day
            // included.
            if (currentDate.isAfter(this.maxDate)) {
                currentDate.setTimeInMillis(this.maxDate.getTimeInMillis());
                notifyDateChanged();
            }
            updatePickerRanges();
        }
    }

    /**
     * Gets the selected year.
     * @return The selected year.
     */
    public int getYear() {
        // Returns Integer.MIN_VALUE when the year is unset, as CalendarHolder.get reports it.
        return currentDate.get(Calendar.YEAR);
    }

    /**
     * Gets the selected month.
     * @return The selected month.
     */
    public int getMonth() {
        return currentDate.get(Calendar.MONTH);
    }

    /**
     * Gets the selected day of the month.
     * @return The selected day of month.
     */
    public int getDayOfMonth() {
        return currentDate.get(Calendar.DAY_OF_MONTH);
    }

    public OnDateChangedListener getOnDateChangedListener() {
        return null;
    }

    /**
     * Initialize the state. If the provided values designate an inconsistent
     * date the values are normalized before updating the spinners.
     *
     * @param year The initial year.
     * @param monthOfYear The initial month <strong>starting from zero</strong>.
     * @param dayOfMonth The initial day of the month.
     * @param onDateChangedListener Not used, can be null.
     */
    public void initDate(int year, int monthOfYear, int dayOfMonth,
                    OnDateChangedListener onDateChangedListener) {
        // The day is capped to the month's length and the date clamped to the bounds before the
        // wheels are updated; month 1 with day 30 becomes the last day of February.
        setDateFields(year, monthOfYear, dayOfMonth);
        updatePickerRanges();
        notifyDateChanged();
    }

    /**
     * Sets the current year and month.
     *
     * @param year The current year.
     * @param monthOfYear The current month <strong>starting from zero</strong>.
     */
    public void setYearMonth(int year, int monthOfYear) {
        setDateFields(year, monthOfYear, 0);
        updatePickerRanges();
        notifyDateChanged();
    }

    /**
     * The listener is not used.
     *
     * @param onDateChangedListener Listener.
     */
    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Year, month and day are stored separately. An unset year is saved as Integer.MIN_VALUE
        // and comes back unset, because CalendarHolder.set treats that value as the unset marker.
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, getYear(), getMonth(), getDayOfMonth());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState. The restored date is clamped
        // to the current bounds before the wheels move.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setDateFields(SavedState.yearOf(ss), SavedState.monthOf(ss), SavedState.dayOf(ss));
        updatePickerRanges();
        notifyDateChanged();
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Restores only this view's own state, not the wheels' saved states; the wheels are
        // repositioned from the restored date instead.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int usedWidth = 0;
        int width = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // A positive maxWidth caps the width passed on to the FrameLayout, while the wheels are
        // measured against the uncapped spec.
        if (maxWidth > 0 && width > maxWidth) {
            width = maxWidth;
        }
        int limitedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, mode);

        monthPicker.y();
        yearPicker.y();

        measurePicker(monthPicker, widthMeasureSpec, heightMeasureSpec);
        measurePicker(yearPicker, widthMeasureSpec, heightMeasureSpec);

        usedWidth = monthPicker.getMeasuredWidth() + yearPicker.getMeasuredWidth();

        // Half the leftover width goes to each outer side so the pair sits centered; 1000 px
        // available and two 300 px wheels leave 200 px of padding on each side.
        int blankWidth = (width - usedWidth) / 2;
        // An index of -1 yields no child, so the instanceof check also covers an index that was
        // never set.
        if (pickersLayout.getChildAt(firstPickerIndex) instanceof COUINumberPicker) {
            ((COUINumberPicker) (pickersLayout.getChildAt(firstPickerIndex)))
                            .setNumberPickerPaddingLeft(blankWidth);
        }
        if (pickersLayout.getChildAt(lastPickerIndex) instanceof COUINumberPicker) {
            ((COUINumberPicker) (pickersLayout.getChildAt(lastPickerIndex)))
                            .setNumberPickerPaddingRight(blankWidth);
        }
        super.onMeasure(limitedWidthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Works like measureChildWithMargins: it subtracts this view's padding and the child's
     * margins, then lets the child's layout size decide. Layout params that are not
     * MarginLayoutParams cause a ClassCastException.
     */
    private void measurePicker(View child, int widthMeasureSpec, int heightMeasureSpec) {
        MarginLayoutParams pickerLayoutParams = (MarginLayoutParams) child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + pickerLayoutParams.leftMargin
                                        + pickerLayoutParams.rightMargin,
                        pickerLayoutParams.width);
        int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom() + pickerLayoutParams.topMargin
                                        + pickerLayoutParams.bottomMargin,
                        pickerLayoutParams.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Returns true so the event counts as fully populated, and the wheels add none of their
        // own text.
        onPopulateAccessibilityEvent(event);
        return true;
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);

        // The spoken text is the selected date, with the year included only when it is set.
        final String selectedDateUtterance = getFormattedDate();
        event.getText().add(selectedDateUtterance);
    }

    private String getFormattedDate() {
        // An unset year drops the year from the text, since the holder then sits on an internal
        // base year.
        int dateFlags = CalendarHolder.isYearUnset(currentDate)
                        ? DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                        : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        return DateUtils.formatDateTime(context,
                        CalendarHolder
                                        .calendarOf(currentDate).getTimeInMillis(), dateFlags);
    }

    /**
     * 设置年份，月份，日
     *
     * @param year year
     * @param month month
     * @param dayOfMonth day
     */
    private void setDateFields(int year, int month, int dayOfMonth) {

        // setDate caps the day to the month's length; the clamp then keeps the date within the
        // bounds.
        currentDate.setDate(year, month, dayOfMonth);
        clampDate();
    }

    private void clampDate() {
        // A holder with an unset year is left unchanged.
        currentDate.clampTo(minDate, maxDate);
    }

    private void notifyDateChanged() {
    }

    private void applyPickerColors() {
        if (pickerNormalColor != -1) {
            monthPicker.setPickerNormalColor(pickerNormalColor);
            yearPicker.setPickerNormalColor(pickerNormalColor);
        }
        if (pickerFocusColor != -1) {
            monthPicker.setPickerFocusColor(pickerFocusColor);
            yearPicker.setPickerFocusColor(pickerFocusColor);
        }
    }

    private void updatePickerOrder() {
        // The locale's preferred order of year, month and day decides the wheel order; in RTL
        // locales the pattern is reversed before scanning, so the wheels are added in reversed
        // order.
        String bestDateTimePattern = android.text.format.DateFormat.getBestDateTimePattern(
                        Locale.getDefault(), "yyyyMMMMdd");
        if (isRtl()) {
            bestDateTimePattern = TextUtils.getReverse(bestDateTimePattern, 0,
                            bestDateTimePattern.length())
                            .toString();
        }
        // The wheels are detached and re-added in pattern order; day letters are ignored because
        // this view has no day wheel.
        pickersLayout.removeAllViews();

        List<String> views = new ArrayList<>();

        for (int i = 0; i < bestDateTimePattern.length(); i++) {
            switch (bestDateTimePattern.charAt(i)) {
                case 'y':
                    // Pattern letters repeat, as in MMMM, so the parent check adds each wheel only
                    // at its first letter after detaching.
                    if (yearPicker.getParent() == null) {
                        pickersLayout.addView(yearPicker);
                        views.add("y");
                    }
                    break;
                case 'M':
                    if (monthPicker.getParent() == null) {
                        pickersLayout.addView(monthPicker);
                        views.add("M");
                    }
                    break;
                default:
                    break;
            }
            // getChildCount() - 1 stays -1 until a wheel is added, so the first index is fixed at
            // the first added wheel and the last index follows the newest one. With month letters
            // before year letters, month is index 0 and year index 1.
            if (firstPickerIndex == -1) {
                firstPickerIndex = pickersLayout.getChildCount() - 1;
            }
            lastPickerIndex = pickersLayout.getChildCount() - 1;
        }
    }

    protected boolean isRtl() {
        // Decided from the default locale, not from the view's layout direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draws a band twice the radius tall, centered vertically and inset by the padding on both
        // sides, before the children so the wheels draw on top. A height of 400 with a radius of
        // 40 gives a band from 160 to 240, filled with the year wheel's background color.
        Paint p = new Paint();
        p.setColor(yearPicker.getBackgroundColor());
        canvas.drawRoundRect(selectedBackgroundHorizontalPadding, getHeight() / 2.0f - selectedBackgroundRadius,
                getWidth() - selectedBackgroundHorizontalPadding, getHeight() / 2.0f + selectedBackgroundRadius,
                selectedBackgroundRadius,
                selectedBackgroundRadius,
                p);
        super.dispatchDraw(canvas);
    }

    /**
     * Holds the selection's year, month and day alongside the parent's saved state.
     */
    static class SavedState extends BaseSavedState {

        private final int year;
        private final int month;
        private final int day;

        /**
         * Static readers that onRestoreInstanceState uses to reach the private fields.
         */
        public static int yearOf(SavedState savedState) {
            return savedState.year;
        }

        public static int monthOf(SavedState savedState) {
            return savedState.month;
        }

        public static int dayOf(SavedState savedState) {
            return savedState.day;
        }
        /**
         * Constructor called from {@link YearAndMonthPicker#onSaveInstanceState()}
         */
        private SavedState(Parcelable superState, int year, int month, int day) {
            super(superState);
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        private SavedState(Parcel in) {
            // Reads the fields in the same order writeToParcel writes them; changing one order
            // without the other corrupts the restored date.
            super(in);
            year = in.readInt();
            month = in.readInt();
            day = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(year);
            dest.writeInt(month);
            dest.writeInt(day);
        }

        /**
         * Rebuilds the state from a parcel when the framework restores saved instance state.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Wraps a Calendar with a flag for a date whose year is unset. While the flag is set, the
     * calendar sits on a fixed base year, get(YEAR) reports YEAR_UNSET, and range checks treat the
     * date as inside the bounds.
     */
    private static class CalendarHolder {
        private static final int YEAR_UNSET = Integer.MIN_VALUE;

        private final Calendar calendar;
        private boolean yearUnset;

        public CalendarHolder(Locale locale) {
            calendar = Calendar.getInstance(locale);
        }

        public boolean isAfter(Calendar date) {
            // A date with an unset year never counts as past either bound, so setMinDate,
            // setMaxDate and clampTo leave it alone.
            if (yearUnset) {
                return false;
            }
            return calendar.after(date);
        }

        public boolean isBefore(Calendar date) {
            if (yearUnset) {
                return false;
            }
            return calendar.before(date);
        }

        /**
         * Before min or after max, the date takes the bound's year, month and day in that order,
         * with each step re-capping the day. A date equal to a bound counts as inside.
         */
        public void clampTo(Calendar min, Calendar max) {
            if (!yearUnset) {
                if (calendar.before(min)) {
                    set(Calendar.YEAR, min.get(Calendar.YEAR));
                    set(Calendar.MONTH, min.get(Calendar.MONTH));
                    set(Calendar.DAY_OF_MONTH, min.get(Calendar.DAY_OF_MONTH));
                } else if (calendar.after(max)) {
                    set(Calendar.YEAR, max.get(Calendar.YEAR));
                    set(Calendar.MONTH, max.get(Calendar.MONTH));
                    set(Calendar.DAY_OF_MONTH, max.get(Calendar.DAY_OF_MONTH));
                }
            }
        }

        /**
         * Caps the day at the length of the calendar's current month, with no lower bound; 31 in
         * April gives 30.
         */
        private int clampDay(int day) {
            int actualMaxDayOfMonth = calendar.getActualMaximum(Calendar.DATE);
            if (day > actualMaxDayOfMonth) {
                day = actualMaxDayOfMonth;
            }
            return day;
        }

        /**
         * Also marks the year as set.
         */
        public void clear() {
            calendar.clear();
            yearUnset = false;
        }

        /**
         * With an unset year, YEAR reads as YEAR_UNSET while month and day come from the base-year
         * calendar; other fields also read from the calendar.
         */
        public int get(int field) {
            if (yearUnset) {
                if (field == Calendar.DAY_OF_MONTH) {
                    return calendar.get(field);
                }
                if (field == Calendar.MONTH) {
                    return calendar.get(field);
                }
                if (field == Calendar.YEAR) {
                    return YEAR_UNSET;
                }
            }
            return calendar.get(field);
        }

        public int getActualMaximum(int field) {
            return calendar.getActualMaximum(field);
        }

        public int getActualMinimum(int field) {
            return calendar.getActualMinimum(field);
        }

        public long getTimeInMillis() {
            return calendar.getTimeInMillis();
        }

        /**
         * Changing YEAR or MONTH clears the calendar and rebuilds it from year, month and day, so
         * time of day and other fields reset to zero. The day is capped after year and month are
         * set, so February 29 moved to a non-leap year becomes February 28. YEAR_UNSET as the
         * value marks the year unset and stores the date on a base year.
         */
        public void set(int field, int value) {
            if (field == Calendar.YEAR) {
                if (value == YEAR_UNSET) {
                    yearUnset = true;
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.clear();
                    // Must set a base year for the calendar that is a leap year
                    calendar.set(Calendar.YEAR, 2020);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, clampDay(day));
                } else {
                    yearUnset = false;
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.clear();
                    calendar.set(Calendar.YEAR, value);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, clampDay(day));
                }
            } else if (field == Calendar.MONTH) {
                // Keeps the unset-year flag as it is, since only a YEAR write changes it.
                int year = calendar.get(Calendar.YEAR);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.clear();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, value);
                calendar.set(Calendar.DAY_OF_MONTH, clampDay(day));
            } else if (field == Calendar.DAY_OF_MONTH) {
                // A day change alone does not clear the calendar, so the time of day survives.
                calendar.set(Calendar.DAY_OF_MONTH, clampDay(value));
            }
        }

        /**
         * Sets year, then month, then day, so the day is capped against the final month; (Y, 1,
         * 31) ends on the last day of February.
         */
        public void setDate(int year, int month, int day) {
            set(Calendar.YEAR, year);
            set(Calendar.MONTH, month);
            set(Calendar.DAY_OF_MONTH, day);
        }

        /**
         * An explicit instant always has a real year, so the flag is cleared.
         */
        public void setTimeInMillis(long timeInMillis) {
            calendar.setTimeInMillis(timeInMillis);
            yearUnset = false;
        }

        /**
         * Copies only the instant and the flag; the receiving calendar keeps its own locale.
         */
        public void setFrom(CalendarHolder other) {
            calendar.setTimeInMillis(other.calendar.getTimeInMillis());
            yearUnset = other.yearUnset;
        }

        /**
         * Returns the wrapped calendar itself, so changes made through it affect the holder.
         */
        public static Calendar calendarOf(CalendarHolder calendarHolder) {
            return calendarHolder.calendar;
        }

        public static boolean isYearUnset(CalendarHolder calendarHolder) {
            return calendarHolder.yearUnset;
        }
    }

    /**
     * Builds a holder in the new locale; with no source it holds the current time, and an unset
     * year is copied through setFrom to keep the flag.
     */
    private CalendarHolder copyDateHolderForLocale(CalendarHolder source, Locale locale) {
        if (source == null) {
            return new CalendarHolder(locale);
        }
        CalendarHolder result = new CalendarHolder(locale);
        if (!CalendarHolder.isYearUnset(source)) {
            result.setTimeInMillis(source.getTimeInMillis());
        } else {
            result.setFrom(source);
        }
        return result;
    }

    /**
     * With no source this returns a calendar at the current time, which is how minDate and maxDate
     * first get their values.
     */
    private Calendar copyCalendarForLocale(Calendar source, Locale locale) {
        if (source == null) {
            return Calendar.getInstance(locale);
        } else {
            final long currentTimeMillis = source.getTimeInMillis();
            Calendar result = Calendar.getInstance(locale);
            result.setTimeInMillis(currentTimeMillis);
            return result;
        }
    }
}
