/*
 * Declares the binding for ten text views, arranged as start and end pairs for AM/PM, hour, colon,
 * minute and second, inflated from LayoutIds.alarm_dial_clock_text_linear. It holds no variables,
 * and callers reach the text views through the public final fields. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads call inflateInternal or ViewDataBinding.bind and cast the result.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class AlarmCyroTiaTextLinearBinding extends ViewDataBinding {
    /**
     * Each text view exists twice, once with a Start suffix and once with an End suffix. The
     * fields are set once in the constructor.
     */
    @NonNull
    public final TextView amPmEndTv;
    @NonNull
    public final TextView amPmStartTv;
    @NonNull
    public final TextView colonEndTv;
    @NonNull
    public final TextView colonStartTv;
    @NonNull
    public final TextView hourEndTv;
    @NonNull
    public final TextView hourStartTv;
    @NonNull
    public final TextView minuteEndTv;
    @NonNull
    public final TextView minuteStartTv;
    @NonNull
    public final TextView secondEndTv;
    @NonNull
    public final TextView secondStartTv;

    /**
     * Arguments arrive in alphabetical field order, not layout order, so a subclass must cast its
     * binding slots to match this sequence.
     */
    public AlarmCyroTiaTextLinearBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView amPmEndTv, TextView amPmStartTv,
            TextView colonEndTv, TextView colonStartTv, TextView hourEndTv,
            TextView hourStartTv, TextView minuteEndTv, TextView minuteStartTv,
            TextView secondEndTv, TextView secondStartTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amPmEndTv = amPmEndTv;
        this.amPmStartTv = amPmStartTv;
        this.colonEndTv = colonEndTv;
        this.colonStartTv = colonStartTv;
        this.hourEndTv = hourEndTv;
        this.hourStartTv = hourStartTv;
        this.minuteEndTv = minuteEndTv;
        this.minuteStartTv = minuteStartTv;
        this.secondEndTv = secondEndTv;
        this.secondStartTv = secondStartTv;
    }

    @NonNull
    public static AlarmCyroTiaTextLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlarmCyroTiaTextLinearBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned views are not attached to any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlarmCyroTiaTextLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (AlarmCyroTiaTextLinearBinding)ViewDataBinding.inflateInternal(inflater,
                LayoutIds.alarm_dial_clock_text_linear, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static AlarmCyroTiaTextLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated views are added to root.
        return (AlarmCyroTiaTextLinearBinding)ViewDataBinding.inflateInternal(inflater,
                LayoutIds.alarm_dial_clock_text_linear, root, attachToRoot, bindingComponent);
    }

    public static AlarmCyroTiaTextLinearBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlarmCyroTiaTextLinearBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Works on a view already inflated from this layout and returns the binding cast to this
        // type.
        return (AlarmCyroTiaTextLinearBinding)ViewDataBinding.bind(bindingComponent, view,
                LayoutIds.alarm_dial_clock_text_linear);
    }
}
