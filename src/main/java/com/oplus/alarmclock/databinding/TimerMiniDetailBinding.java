package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.timer.TimerTextView;

import app.resources.LayoutIds;

/**
 * Typed view holder for the mini timer detail layout with three views and no variables.
 */
public abstract class TimerMiniDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView timerAlertTime;

    @NonNull
    public final AppCompatTextView timerName;

    @NonNull
    public final TimerTextView timerText;

    /**
     * The two text views share a type, so passing timerAlertTime and timerName in swapped order
     * would still compile but bind the wrong views.
     */
    public TimerMiniDetailBinding(Object obj, View view, int i, AppCompatTextView timerAlertTime, AppCompatTextView timerName, TimerTextView timerTextView) {
        super(obj, view, i);
        this.timerAlertTime = timerAlertTime;
        this.timerName = timerName;
        this.timerText = timerTextView;
    }

    /**
     * The view must come from timer_mini_detail or the cast inside bind fails.
     */
    public static TimerMiniDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimerMiniDetailBinding bind(@NonNull View view, @Nullable Object obj) {
        return (TimerMiniDetailBinding) ViewDataBinding.bind(obj, view, LayoutIds.timer_mini_detail);
    }

    @NonNull
    public static TimerMiniDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimerMiniDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TimerMiniDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates without a parent, so the root gets no parent layout parameters until added by
        // the caller.
        return (TimerMiniDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_mini_detail, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static TimerMiniDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // The cast relies on this layout id being registered with this binding type.
        return (TimerMiniDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_mini_detail, viewGroup, attachToParent, obj);
    }
}
