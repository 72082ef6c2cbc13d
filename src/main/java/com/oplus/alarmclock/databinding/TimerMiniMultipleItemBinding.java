/*
 * Declares the binding for one entry in the compact multiple-timer list, exposing its cancel icon,
 * description, operate button, container and countdown text, plus a bindable TimerSchedule. Static
 * bind and inflate overloads work the same way as the other bindings here, using
 * LayoutIds.timer_mini_multiple_item. getData reads the stored schedule, while setData is left to
 * the subclass, which records the change and triggers the styling rebind.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.tintimageview.COUITintImageView;
import com.oplus.alarmclock.timer.TimerTextView;

import app.timer2.TimerSchedule;

import app.resources.LayoutIds;

public abstract class TimerMiniMultipleItemBinding extends ViewDataBinding {
    /**
     * This is the only data source for the item's bound expressions; it stays null until setData
     * or setVariable supplies a schedule.
     */
    @Bindable
    protected TimerSchedule mData;

    @NonNull
    public final COUITintImageView timerMiniMultipleItemCancel;

    @NonNull
    public final TextView timerMiniMultipleItemDes;

    @NonNull
    public final COUIFloatingButton timerMiniMultipleItemOperate;

    @NonNull
    public final RelativeLayout timerMiniMultipleItemRl;

    @NonNull
    public final TimerTextView timerMiniMultipleItemTimer;

    /**
     * The argument order (cancel, description, operate, container, timer) must match the order in
     * which the subclass reads its slots.
     */
    public TimerMiniMultipleItemBinding(Object obj, View view, int i, COUITintImageView cancelView, TextView desView, COUIFloatingButton operateButton, RelativeLayout relativeLayout, TimerTextView timerTextView) {
        super(obj, view, i);
        this.timerMiniMultipleItemCancel = cancelView;
        this.timerMiniMultipleItemDes = desView;
        this.timerMiniMultipleItemOperate = operateButton;
        this.timerMiniMultipleItemRl = relativeLayout;
        this.timerMiniMultipleItemTimer = timerTextView;
    }

    public static TimerMiniMultipleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimerMiniMultipleItemBinding bind(@NonNull View view, @Nullable Object obj) {
        // Returns the binding already attached to the view if one exists; otherwise it creates one
        // for this layout id.
        return (TimerMiniMultipleItemBinding) ViewDataBinding.bind(obj, view, LayoutIds.timer_mini_multiple_item);
    }

    @NonNull
    public static TimerMiniMultipleItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimerMiniMultipleItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TimerMiniMultipleItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Intended for list items that an adapter attaches itself, because the view is neither
        // given a parent nor attached.
        return (TimerMiniMultipleItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_mini_multiple_item, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static TimerMiniMultipleItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // The cast is valid only because this layout id resolves to a subclass of this type.
        return (TimerMiniMultipleItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.timer_mini_multiple_item, viewGroup, attachToParent, obj);
    }

    @Nullable
    public TimerSchedule getData() {
        // This may return null before any data is set, and the subclass treats a null schedule as
        // not paused.
        return this.mData;
    }

    /**
     * Implementations must store the value in mData and mark it dirty so that the next
     * executeBindings restyles the item.
     */
    public abstract void setData(@Nullable TimerSchedule timerSchedule);
}
