/*
 * Holds typed references to the six views with ids in the mid-size timer pager layout. Static
 * factories build a binding either by inflating that layout or by wrapping a view that is already
 * inflated. Every factory ends in ViewDataBinding's bind or inflateInternal, keyed by
 * LayoutIds.timer_pager_layout_mid. The overloads without a component pass DataBindingUtil's
 * default component. The fields are final and are set once in the constructor, which the subclass
 * calls after locating the views.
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

public abstract class TimerPagerLayoutMidBinding extends ViewDataBinding {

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
     * The views arrive already located. _localFieldCount goes straight to ViewDataBinding, and
     * TimerPagerLayoutMidBindingImpl passes 0 because it observes no fields.
     */
    public TimerPagerLayoutMidBinding(Object _bindingComponent, View _root,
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

    /**
     * Wraps a view that was already inflated from this layout, using the default component. The
     * cast in the two-argument bind relies on the view coming from timer_pager_layout_mid.
     */
    public static TimerPagerLayoutMidBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimerPagerLayoutMidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimerPagerLayoutMidBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (TimerPagerLayoutMidBinding) bind(component, view, LayoutIds.timer_pager_layout_mid);
    }

    @Deprecated
    @NonNull
    public static TimerPagerLayoutMidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TimerPagerLayoutMidBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_pager_layout_mid, root, attachToRoot, component);
    }

    @NonNull
    public static TimerPagerLayoutMidBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TimerPagerLayoutMidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (TimerPagerLayoutMidBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_pager_layout_mid, null, false, component);
    }
}
