/*
 * Gives typed access to fifteen views of the timer_main_large_land_view layout and the static
 * methods that create it. Its fields, their types and its method set match
 * TimerMainLargeLandContentBinding, but every method passes this layout id instead. The overloads
 * without a component take DataBindingUtil's default component and delegate to the ones that
 * accept a component. Those hand the id to ViewDataBinding, which builds the concrete binding and
 * fills the fields.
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

public abstract class TimerMainLargeLandViewBinding extends ViewDataBinding {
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
    /**
     * Typed as a plain View, so callers get only View methods here without casting.
     */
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
     * The root of the layout, taken from mapBindings slot 0 rather than looked up by id.
     */
    @NonNull
    public final NestedScrollableHost timerRootPortContent;
    @NonNull
    public final TimerTextView timerText;
    @NonNull
    public final TimerView timerView;

    /**
     * Wraps a view already inflated from timer_main_large_land_view; the library picks the binding
     * class from the layout id passed on.
     */
    public static TimerMainLargeLandViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with viewGroup supplying layout parameters and attaches the result only when
     * attachToParent is true.
     */
    @NonNull
    public static TimerMainLargeLandViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated like every component-taking overload here; the component and view go to
     * ViewDataBinding.bind with this layout's id.
     */
    @Deprecated
    public static TimerMainLargeLandViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (TimerMainLargeLandViewBinding) ViewDataBinding.bind(component, view, LayoutIds.timer_main_large_land_view);
    }

    /**
     * inflateInternal inflates timer_main_large_land_view, attaching it as attachToParent says,
     * and returns the binding the library creates.
     */
    @Deprecated
    @NonNull
    public static TimerMainLargeLandViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (TimerMainLargeLandViewBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_main_large_land_view, viewGroup, attachToParent, component);
    }

    @NonNull
    public static TimerMainLargeLandViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and false mean the root is inflated detached and without parent layout
     * parameters.
     */
    @Deprecated
    @NonNull
    public static TimerMainLargeLandViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (TimerMainLargeLandViewBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_main_large_land_view, null, false, component);
    }

    /**
     * Parameters run in alphabetical order of the field names, not in layout order, so the
     * subclass must cast each slot into the matching position.
     */
    public TimerMainLargeLandViewBinding(Object component, View view, int localFieldCount, RelativeLayout addTimerLayout, TextView alertTime, Guideline guide, OplusTimePickerCustomClock oplusTimerPicker, TimerRecyclerView situationTimerViewList, TextView timerAdd, WaterClockView timerBg, View timerGuide, TextView timerIndexText, TextView timerLabel, TextView timerName, RelativeLayout timerProgressViewLayout, NestedScrollableHost timerRootPortContent, TimerTextView timerText, TimerView timerView) {
        super(component, view, localFieldCount);
        this.addTimerLayout = addTimerLayout;
        this.alertTime = alertTime;
        this.guide = guide;
        this.oplusTimerPicker = oplusTimerPicker;
        this.situationTimerViewList = situationTimerViewList;
        this.timerAdd = timerAdd;
        this.timerBg = timerBg;
        this.timerGuide = timerGuide;
        this.timerIndexText = timerIndexText;
        this.timerLabel = timerLabel;
        this.timerName = timerName;
        this.timerProgressViewLayout = timerProgressViewLayout;
        this.timerRootPortContent = timerRootPortContent;
        this.timerText = timerText;
        this.timerView = timerView;
    }
}
