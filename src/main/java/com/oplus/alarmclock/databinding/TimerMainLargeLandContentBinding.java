/*
 * Gives typed access to fifteen views of the timer_main_large_land_content layout and the static
 * methods that create it. Overloads without a component take DataBindingUtil's default one and
 * delegate to the component overloads. Those pass the layout id to ViewDataBinding, which builds
 * the concrete binding and fills the fields below. TimerMainLargeLandViewBinding declares the same
 * fields for another layout id, but the two classes share no type except ViewDataBinding, so code
 * written for one cannot take the other.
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

public abstract class TimerMainLargeLandContentBinding extends ViewDataBinding {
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
     * Declared as a plain View, so only View methods are available on it without a cast.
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
     * The layout's root; the concrete binding fills it from mapBindings slot 0 rather than from an
     * id in its table.
     */
    @NonNull
    public final NestedScrollableHost timerRootPortContent;
    @NonNull
    public final TimerTextView timerText;
    @NonNull
    public final TimerView timerView;

    /**
     * Wraps a view already inflated from timer_main_large_land_content; the layout id passed on
     * tells the library which binding class to build.
     */
    public static TimerMainLargeLandContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes layout parameters from viewGroup and adds the inflated root to it only when
     * attachToParent is true.
     */
    @NonNull
    public static TimerMainLargeLandContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, as is every overload here that accepts a component; the component goes straight
     * to ViewDataBinding.bind with the layout id.
     */
    @Deprecated
    public static TimerMainLargeLandContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (TimerMainLargeLandContentBinding) ViewDataBinding.bind(component, view, LayoutIds.timer_main_large_land_content);
    }

    /**
     * inflateInternal inflates timer_main_large_land_content, attaching it as attachToParent says,
     * and returns the binding the library creates.
     */
    @Deprecated
    @NonNull
    public static TimerMainLargeLandContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (TimerMainLargeLandContentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_main_large_land_content, viewGroup, attachToParent, component);
    }

    @NonNull
    public static TimerMainLargeLandContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attachment, so the root has no parent layout parameters
     * until a caller adds it to a container.
     */
    @Deprecated
    @NonNull
    public static TimerMainLargeLandContentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (TimerMainLargeLandContentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_main_large_land_content, null, false, component);
    }

    /**
     * The fifteen view parameters come in alphabetical order of their field names, from
     * addTimerLayout to timerView, not in layout order; a subclass must cast each slot into the
     * matching position or the fields receive the wrong views.
     */
    public TimerMainLargeLandContentBinding(Object component, View view, int localFieldCount, RelativeLayout addTimerLayout, TextView alertTime, Guideline guide, OplusTimePickerCustomClock oplusTimerPicker, TimerRecyclerView situationTimerViewList, TextView timerAdd, WaterClockView timerBg, View timerGuide, TextView timerIndexText, TextView timerLabel, TextView timerName, RelativeLayout timerProgressViewLayout, NestedScrollableHost timerRootPortContent, TimerTextView timerText, TimerView timerView) {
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
