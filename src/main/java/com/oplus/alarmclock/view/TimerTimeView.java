/*
 * Shows the current time and date using a layout inflated into this RelativeLayout, with one of
 * two layouts chosen by the is_dragonfly attribute. The attribute must be read before initView,
 * because the flag picks both the layout and the time font weight. updateTime reformats only when
 * the minute differs from the last call, so it can be called often. The date line either uses one
 * combined date-and-weekday format or joins the two with a space, depending on an AlarmSettings
 * check.
 */
package com.oplus.alarmclock.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.TextWeightUtils;
import app.util3.TimeFormatter;

import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.StyleableRes;
import app.resources.ViewIds;

import app.log.ClockLogger;

/**
 * 显示当前时间和日期的控件
 */
public class TimerTimeView extends RelativeLayout {

    /**
     * Starts at -1 so the first updateTime always renders, since a real minute is always in 0–59.
     */
    public int lastMinute = -1;

    public TextView timeView;
    public TextView dateView;

    public boolean isDragonfly = false;

    public Context context;

    public TimerTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
        // Assigned after initView, which works from its parameter. updateTime reads this field.
        this.context = context;
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ClockLogger.debugTagged("TimerTimeView", "mIsDragonfly: " + isDragonfly);
        inflater.inflate(
                isDragonfly
                        ? LayoutIds.clock_time_floating_view_dragonfly
                        : LayoutIds.clock_time_floating_view,
                this,
                true);
        timeView = findViewById(ViewIds.alarm_time);
        dateView = findViewById(ViewIds.date_week_text);

        // set text weight
        boolean isOs14 = DeviceUtils.isOplusOs14();
        boolean oplusOs15 = DeviceUtils.isOplusOs15();
        // The dragonfly time gets weight 1000 only on OS 14 that is not OS 15, and 900 otherwise.
        // The regular layout uses the default typeface.
        if (isDragonfly) {
            if (isOs14 && !oplusOs15) {
                TextWeightUtils.setTextWeight(timeView, 1000);
            } else {
                TextWeightUtils.setTextWeight(timeView, 900);
            }
        } else {
            TextWeightUtils.applyDefaultTypeface(timeView);
        }
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            // Read with obtainAttributes, without a theme. With no attribute set the flag stays
            // false and the regular layout is used.
            TypedArray array =
                    context.getResources().obtainAttributes(attributeSet, StyleableRes.TimerTimeView);
            isDragonfly = array.getBoolean(StyleableRes.TimerTimeView_is_dragonfly, false);
            array.recycle();
        }
    }

    /**
     * 应用风格：设置字号，隐藏日期，时间使用中等字重
     */
    public void applyStyle() {
        // Does nothing without a context. The font is a bold family overridden to weight 500, so
        // the time ends up at medium weight.
        Context context = this.getContext();
        if (context != null) {
            Resources resources = context.getResources();
            setTextSizes(resources.getDimension(DimenRes.layout_dp_40), resources.getDimension(DimenRes.layout_dp_10));
            dateView.setVisibility(GONE);

            Typeface medium =
                    Typeface.create(
                            Typeface.create("sys-sans-en", Typeface.BOLD), 500, false);
            timeView.setTypeface(medium);
        }
    }

    public void setTextSizes(float timeSize, float dateSize) {
        // Both sizes are applied as pixels, matching values returned by Resources.getDimension.
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize);
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateSize);
    }

    /**
     * 更新时间
     */
    public void updateTime() {
        long nowMills = System.currentTimeMillis();
        Time time = new Time();
        time.set(nowMills);

        // 没有跨分钟则不更新
        int newMinute = time.minute;
        // Only the minute field is compared. For example, a call at 10:05 followed by the next
        // call at 11:05 is skipped, because both have minute 5.
        if (newMinute == lastMinute) {
            return;
        }
        lastMinute = newMinute;
        ClockLogger.infoTagged("TimerTimeView", "update minute = " + newMinute);

        if (timeView == null || dateView == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        CharSequence newTime = DateFormat.format(
                TimeFormatter.getClockPatternDefault(context),
                calendar);
        // Removes every U+200A hair space and then trims the formatted time before showing it.
        timeView.setText(newTime.toString().replaceAll("\u200A", "").trim());

        // In this branch one formatDateTime call yields both date and weekday. In the other branch
        // they are formatted separately and joined with a single space.
        if (AlarmSettings.isHealthAppExcluded(context)) {
            // 日期和星期
            String dateText = android.text.format.DateUtils.formatDateTime(context, nowMills,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY);
            dateView.setText(dateText);
        } else {
            // 日期
            String dateText = android.text.format.DateUtils.formatDateTime(context, nowMills,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
            //获取周
            String weekText = android.text.format.DateUtils.formatDateTime(context, nowMills,
                    DateUtils.FORMAT_SHOW_WEEKDAY);
            dateView.setText(dateText + " " + weekText);
        }

    }
}
