/*
 * Declares the typed view references and the view-model slot for the timer_main_view layout,
 * together with static factories that inflate or bind that layout. Every view field is final and
 * assigned once in the constructor. A concrete subclass such as TimerMainViewBindingImpl maps and
 * supplies the views and implements setViewmodel. The bind and inflate overloads all pass the
 * layout id to ViewDataBinding's bind or inflateInternal; the shorter overloads fill in
 * DataBindingUtil's default component.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock;
import com.oplus.alarmclock.timer.TimerTextView;
import com.oplus.alarmclock.timer.TimerView;
import com.oplus.alarmclock.timer.viewmodel.TimerViewModel;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.TimerRecyclerView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

public abstract class TimerMainViewBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout addTimerLayout;
    @NonNull
    public final TextView alertTime;
    @NonNull
    public final View buttonAdd;
    /**
     * A child binding for an included layout rather than a plain view; the included layout's views
     * are reached through it.
     */
    @NonNull
    public final FloatingButtonLayoutBinding buttonAddList;
    /**
     * Also a child binding; the subclass forwards invalidation, lifecycle and execution calls to
     * it.
     */
    @NonNull
    public final ButtonLayoutTimerBinding buttonInclude;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final Guideline guide;
    @NonNull
    public final TimerRecyclerView multipleTimersViewList;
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
    @NonNull
    public final NestedScrollableHost timerRootPort;
    @NonNull
    public final TimerTextView timerText;
    @NonNull
    public final TimerView timerView;
    /**
     * Third child binding; together with the two above, it makes up the three observed local
     * fields.
     */
    @NonNull
    public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;
    @Bindable
    protected TimerViewModel mViewmodel;

    /**
     * viewLocalFieldCount is the number of observed local fields (3 in TimerMainViewBindingImpl,
     * one for each included binding). Parameters follow the field names alphabetically, and the
     * subclass must pass its mapped views in exactly this order.
     */
    public TimerMainViewBinding(Object obj, View view, int viewLocalFieldCount, RelativeLayout addTimerLayout,
                                   TextView alertTime, View buttonAdd, FloatingButtonLayoutBinding buttonAddList,
                                   ButtonLayoutTimerBinding buttonInclude, CoordinatorLayout coordinator, Guideline guide,
                                   TimerRecyclerView multipleTimersViewList, OplusTimePickerCustomClock oplusTimerPicker,
                                   TimerRecyclerView situationTimerViewList, TextView timerAdd, WaterClockView timerBg,
                                   View timerGuide, TextView timerIndexText, TextView timerLabel, TextView timerName,
                                   RelativeLayout timerProgressViewLayout, NestedScrollableHost timerRootPort,
                                   TimerTextView timerText, TimerView timerView,
                                   CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude) {
        super(obj, view, viewLocalFieldCount);
        this.addTimerLayout = addTimerLayout;
        this.alertTime = alertTime;
        this.buttonAdd = buttonAdd;
        this.buttonAddList = buttonAddList;
        this.buttonInclude = buttonInclude;
        this.coordinator = coordinator;
        this.guide = guide;
        this.multipleTimersViewList = multipleTimersViewList;
        this.oplusTimerPicker = oplusTimerPicker;
        this.situationTimerViewList = situationTimerViewList;
        this.timerAdd = timerAdd;
        this.timerBg = timerBg;
        this.timerGuide = timerGuide;
        this.timerIndexText = timerIndexText;
        this.timerLabel = timerLabel;
        this.timerName = timerName;
        this.timerProgressViewLayout = timerProgressViewLayout;
        this.timerRootPort = timerRootPort;
        this.timerText = timerText;
        this.timerView = timerView;
        this.worldClockToolbarInclude = worldClockToolbarInclude;
    }

    @Deprecated
    public static TimerMainViewBinding bind(@NonNull View view, @Nullable Object obj) {
        return (TimerMainViewBinding) bind(obj, view, LayoutIds.timer_main_view);
    }

    public static TimerMainViewBinding bind(@NonNull View view) {
        // Same as above, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TimerMainViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // z is the attach-to-parent flag, passed through to inflation together with viewGroup as
        // the parent.
        return (TimerMainViewBinding) inflateInternal(inflater, LayoutIds.timer_main_view, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static TimerMainViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // Inflates with no parent and no attaching, so no parent layout params are applied to the
        // root.
        return (TimerMainViewBinding) inflateInternal(inflater, LayoutIds.timer_main_view, null, false, obj);
    }

    @NonNull
    public static TimerMainViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with the default component, giving a parentless, unattached inflation.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimerMainViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Delegates with the default component and keeps the caller's parent and attach choice.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public TimerViewModel getViewmodel() {
        return this.mViewmodel;
    }

    /**
     * TimerMainViewBindingImpl implements this by storing the model, marking dirty bit 8,
     * notifying property 8 and requesting a rebind.
     */
    public abstract void setViewmodel(@Nullable TimerViewModel viewModel);
}
