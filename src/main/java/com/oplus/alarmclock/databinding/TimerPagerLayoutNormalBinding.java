/*
 * Declares the binding type for the normal-size timer pager layout; six final fields give typed
 * access to its child views that have ids. Every static bind and inflate overload resolves to
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * LayoutIds.timer_pager_layout_normal. The returned object is whichever binding ViewDataBinding
 * builds for that layout, cast to this type. The overloads without a component supply
 * DataBindingUtil's default component.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.timer.TimerTextView;
import com.oplus.alarmclock.timer.TimerView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

public abstract class TimerPagerLayoutNormalBinding extends ViewDataBinding {

    @NonNull
    public final TextView alertTime;

    @NonNull
    public final WaterClockView timerBg;

    @NonNull
    public final TextView timerName;

    @NonNull
    public final ConstraintLayout timerProgressViewLayout;

    @NonNull
    public final TimerTextView timerText;

    @NonNull
    public final TimerView timerView;

    /**
     * Only stores the references. The subclass supplies each view from the inflated layout, in
     * this parameter order.
     */
    public TimerPagerLayoutNormalBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView alertTime, WaterClockView timerBg, TextView timerName,
            ConstraintLayout timerProgressViewLayout, TimerTextView timerText, TimerView timerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertTime = alertTime;
        this.timerBg = timerBg;
        this.timerName = timerName;
        this.timerProgressViewLayout = timerProgressViewLayout;
        this.timerText = timerText;
        this.timerView = timerView;
    }

    public static TimerPagerLayoutNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimerPagerLayoutNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater's rules. When it is true, the inflated root is added
        // to root; when it is false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimerPagerLayoutNormalBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Null is accepted as component; the one-argument bind passes the default component
        // instead.
        return (TimerPagerLayoutNormalBinding) bind(component, view, LayoutIds.timer_pager_layout_normal);
    }

    @Deprecated
    @NonNull
    public static TimerPagerLayoutNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TimerPagerLayoutNormalBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_pager_layout_normal, root, attachToRoot, component);
    }

    @NonNull
    public static TimerPagerLayoutNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TimerPagerLayoutNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Behaves like the four-argument inflate with a null parent and attachToRoot set to false.
        return (TimerPagerLayoutNormalBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_pager_layout_normal, null, false, component);
    }
}
