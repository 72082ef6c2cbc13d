/*
 * Gives typed access to the six views of the timer_item_layout resource and the static methods
 * that create it. Each bind or inflate overload without a component fetches DataBindingUtil's
 * default component and passes it to the overload that takes one. That overload hands the layout
 * id to ViewDataBinding, which builds the concrete binding and fills these fields. The views are
 * usable through the public final fields as soon as a call returns.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.checkbox.COUICheckBox;
import com.oplus.alarmclock.view.CardListSelectedItemBorderLayout;

import app.resources.LayoutIds;

public abstract class TimerItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final COUICheckBox checkbox;
    @NonNull
    public final CardListSelectedItemBorderLayout contentLayout;
    @NonNull
    public final TextView duration;
    @NonNull
    public final ConstraintLayout timerItemLayout;
    @NonNull
    public final LinearLayout timerLinear;
    @NonNull
    public final TextView timerTitle;

    /**
     * Wraps a view already inflated from timer_item_layout; the layout id passed on tells the
     * library which binding class to build for it.
     */
    public static TimerItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses viewGroup for the new row's layout parameters, and adds the row to it only when
     * attachToParent is true, as LayoutInflater.inflate does.
     */
    @NonNull
    public static TimerItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimerItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (TimerItemLayoutBinding) ViewDataBinding.bind(component, view, LayoutIds.timer_item_layout);
    }

    /**
     * Like every overload here that takes a component, this one is marked deprecated;
     * inflateInternal inflates timer_item_layout and returns the binding the library builds.
     */
    @Deprecated
    @NonNull
    public static TimerItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (TimerItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_item_layout, viewGroup, attachToParent, component);
    }

    @NonNull
    public static TimerItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the root is inflated without parent layout parameters and
     * stays detached until a caller adds it somewhere.
     */
    @Deprecated
    @NonNull
    public static TimerItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (TimerItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_item_layout, null, false, component);
    }

    /**
     * Parameters follow the field names in alphabetical order, not layout order, so a subclass
     * must place each view it found in the matching position.
     */
    public TimerItemLayoutBinding(Object component, View view, int localFieldCount, COUICheckBox checkbox, CardListSelectedItemBorderLayout contentLayout, TextView duration, ConstraintLayout timerItemLayout, LinearLayout timerLinear, TextView timerTitle) {
        super(component, view, localFieldCount);
        this.checkbox = checkbox;
        this.contentLayout = contentLayout;
        this.duration = duration;
        this.timerItemLayout = timerItemLayout;
        this.timerLinear = timerLinear;
        this.timerTitle = timerTitle;
    }
}
