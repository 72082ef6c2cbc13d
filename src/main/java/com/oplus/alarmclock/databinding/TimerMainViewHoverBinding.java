/*
 * Holds typed references to the fifteen views of the timer hover layout and offers static
 * factories that either attach to an existing view tree or inflate
 * LayoutIds.timer_main_view_hover. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * ViewDataBinding.bind or inflateInternal and cast the result to this type. The concrete subclass
 * in this package fills every field once in its constructor, so callers can read the views
 * directly after bind or inflate returns.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock;
import com.oplus.alarmclock.timer.TimerTextView;
import com.oplus.alarmclock.timer.TimerView;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.TimerRecyclerView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

/**
 * Abstract so that the binding framework can return the concrete subclass while callers depend
 * only on these fields and factories.
 */
public abstract class TimerMainViewHoverBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout addTimerLayout;

    @NonNull
    public final TextView alertTime;

    @NonNull
    public final Guideline guide;

    @NonNull
    public final OplusTimePickerCustomClock oplusTimerPicker;

    @NonNull
    public final TimerRecyclerView situationTimerViewList;

    @NonNull
    public final TextView timerAdd;

    @NonNull
    public final WaterClockView timerBg;

    @NonNull
    public final View timerGuide;

    @NonNull
    public final TextView timerIndexText;

    @NonNull
    public final TextView timerLabel;

    @NonNull
    public final TextView timerName;

    @NonNull
    public final RelativeLayout timerProgressViewLayout;

    /**
     * Holds the root of the layout; the subclass's constructor passes the binding slot 0 here, the
     * slot reserved for the root view.
     */
    @NonNull
    public final NestedScrollableHost timerRootPort;

    @NonNull
    public final TimerTextView timerText;

    @NonNull
    public final TimerView timerView;

    /**
     * Each argument is stored unchanged in its final field; the int given to super is the count of
     * observed local fields, and the subclass passes zero because the layout observes nothing.
     */
    public TimerMainViewHoverBinding(Object obj, View view, int i, RelativeLayout addTimerLayout, TextView alertTime, Guideline guide, OplusTimePickerCustomClock timePickerCustomClock, TimerRecyclerView situationTimerViewList, TextView timerAdd, WaterClockView waterClockView, View timerGuide, TextView timerIndexText, TextView timerLabel, TextView timerName, RelativeLayout timerProgressViewLayout, NestedScrollableHost nestedScrollableHost, TimerTextView timerTextView, TimerView timerView) {
        super(obj, view, i);
        this.addTimerLayout = addTimerLayout;
        this.alertTime = alertTime;
        this.guide = guide;
        this.oplusTimerPicker = timePickerCustomClock;
        this.situationTimerViewList = situationTimerViewList;
        this.timerAdd = timerAdd;
        this.timerBg = waterClockView;
        this.timerGuide = timerGuide;
        this.timerIndexText = timerIndexText;
        this.timerLabel = timerLabel;
        this.timerName = timerName;
        this.timerProgressViewLayout = timerProgressViewLayout;
        this.timerRootPort = nestedScrollableHost;
        this.timerText = timerTextView;
        this.timerView = timerView;
    }

    /**
     * Uses DataBindingUtil's default component so that callers without their own component go
     * through the same path as the deprecated overload below.
     */
    public static TimerMainViewHoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimerMainViewHoverBinding bind(@NonNull View view, @Nullable Object obj) {
        // The layout id tells ViewDataBinding which binding class to create for the view; the cast
        // holds because that id maps to this type.
        return (TimerMainViewHoverBinding) ViewDataBinding.bind(obj, view, LayoutIds.timer_main_view_hover);
    }

    @NonNull
    public static TimerMainViewHoverBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, by way of the two-argument overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimerMainViewHoverBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, the inflated tree is added to viewGroup, so viewGroup must
        // then be non-null.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TimerMainViewHoverBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with a null parent and attachToParent false, so the layout's own root layout
        // params are not resolved against any container.
        return (TimerMainViewHoverBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_main_view_hover, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static TimerMainViewHoverBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // All inflate overloads end here, and this call alone decides the parent and attach flags
        // passed to the framework.
        return (TimerMainViewHoverBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_main_view_hover, viewGroup, attachToParent, obj);
    }
}
