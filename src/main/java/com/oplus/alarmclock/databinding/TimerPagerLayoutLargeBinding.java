/*
 * Exposes the six views of the large timer pager layout (alert time, water background, name,
 * progress container, countdown text and timer view) as non-null fields. The static bind and
 * inflate overloads follow the same pattern as the other bindings in this package: the short forms
 * supply DataBindingUtil's default component and forward to the deprecated forms. Those deprecated
 * forms call ViewDataBinding with LayoutIds.timer_pager_layout_large and cast the result to this
 * type.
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

public abstract class TimerPagerLayoutLargeBinding extends ViewDataBinding {
    @NonNull
    public final TextView alertTime;

    /**
     * Declared as WaterClockView, so the layout's timer_bg view must be of that type for the
     * subclass's cast to succeed.
     */
    @NonNull
    public final WaterClockView timerBg;

    @NonNull
    public final TextView timerName;

    /**
     * In this layout the progress container is a ConstraintLayout, whereas the hover layout uses a
     * RelativeLayout for the field of the same name.
     */
    @NonNull
    public final ConstraintLayout timerProgressViewLayout;

    @NonNull
    public final TimerTextView timerText;

    @NonNull
    public final TimerView timerView;

    /**
     * Assigns each view to its field as given; the int passed to super is the number of observed
     * local fields, and no observing subclass appears here.
     */
    public TimerPagerLayoutLargeBinding(Object obj, View view, int i, TextView alertTime, WaterClockView waterClockView, TextView timerName, ConstraintLayout timerProgressViewLayout, TimerTextView timerTextView, TimerView timerView) {
        super(obj, view, i);
        this.alertTime = alertTime;
        this.timerBg = waterClockView;
        this.timerName = timerName;
        this.timerProgressViewLayout = timerProgressViewLayout;
        this.timerText = timerTextView;
        this.timerView = timerView;
    }

    /**
     * Looks up or creates the binding for an already inflated view of this layout, using the
     * default component.
     */
    public static TimerPagerLayoutLargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimerPagerLayoutLargeBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must come from timer_pager_layout_large, because this layout id selects the
        // binding type and the result is then cast to this class.
        return (TimerPagerLayoutLargeBinding) ViewDataBinding.bind(obj, view, LayoutIds.timer_pager_layout_large);
    }

    @NonNull
    public static TimerPagerLayoutLargeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // This overload inflates with no parent and does not attach.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimerPagerLayoutLargeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // If attachToParent is true, viewGroup must be non-null so that the inflated tree can be
        // added to it.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TimerPagerLayoutLargeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Passing a null parent means the root's layout params are not generated from any
        // container.
        return (TimerPagerLayoutLargeBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_pager_layout_large, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static TimerPagerLayoutLargeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // All inflate overloads end up here, passing the parent, the attach flag and the component
        // unchanged to inflateInternal.
        return (TimerPagerLayoutLargeBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_pager_layout_large, viewGroup, attachToParent, obj);
    }
}
