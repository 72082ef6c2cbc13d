/*
 * Gives a timer list item typed access to its nine views and two bindable values: the
 * TimerSchedule shown in the row and the row's position. Subclasses implement setData and
 * setPosition, and the getters here return the protected fields those setters fill. Every static
 * bind and inflate overload resolves to ViewDataBinding.bind or inflateInternal with
 * LayoutIds.timertask_item_layout. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.checkbox.COUICheckBox;
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.tintimageview.COUITintImageView;
import com.oplus.alarmclock.timer.TimerTextView;
import com.oplus.alarmclock.view.CardListSelectedItemBorderLayout;

import app.timer2.TimerSchedule;

import app.resources.LayoutIds;

public abstract class TimertaskItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final COUITintImageView buttonDelete;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final COUIFloatingButton buttonStart;

    @NonNull
    public final COUICheckBox checkbox;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final CardListSelectedItemBorderLayout contentLayout;

    @NonNull
    public final TextView timerAlertTime;

    @NonNull
    public final RelativeLayout timerMultipleItemRl;

    @NonNull
    public final TimerTextView timerTextView;

    /**
     * May be null; TimertaskItemLayoutBindingImpl then binds the row as not paused.
     */
    @Bindable
    protected TimerSchedule mData;

    /**
     * Read back through getPosition; executeBindings in the subclass does not use it.
     */
    @Bindable
    protected int mPosition;

    /**
     * contentLayout is the item's root view. Each reference is final, so binding a new
     * TimerSchedule reuses the same views.
     */
    public TimertaskItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            COUITintImageView buttonDelete, LinearLayout buttonLayout,
            COUIFloatingButton buttonStart, COUICheckBox checkbox, ConstraintLayout constraintLayout,
            CardListSelectedItemBorderLayout contentLayout, TextView timerAlertTime,
            RelativeLayout timerMultipleItemRl, TimerTextView timerTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDelete = buttonDelete;
        this.buttonLayout = buttonLayout;
        this.buttonStart = buttonStart;
        this.checkbox = checkbox;
        this.constraintLayout = constraintLayout;
        this.contentLayout = contentLayout;
        this.timerAlertTime = timerAlertTime;
        this.timerMultipleItemRl = timerMultipleItemRl;
        this.timerTextView = timerTextView;
    }

    /**
     * The subclass stores the value, sets a dirty bit and requests a rebind so that the row
     * redraws.
     */
    public abstract void setData(@Nullable TimerSchedule data);

    @Nullable
    public TimerSchedule getData() {
        return mData;
    }

    /**
     * The subclass only stores the value and requests no rebind afterwards.
     */
    public abstract void setPosition(int position);
    public int getPosition() {
        return mPosition;
    }

    public static TimertaskItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimertaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // view later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimertaskItemLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts whatever binding ViewDataBinding.bind creates for timertask_item_layout to this
        // type.
        return (TimertaskItemLayoutBinding) bind(component, view, LayoutIds.timertask_item_layout);
    }

    @Deprecated
    @NonNull
    public static TimertaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TimertaskItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timertask_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static TimertaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TimertaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached and with no parent, so the root gets no layout parameters from a
        // container.
        return (TimertaskItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timertask_item_layout, null, false, component);
    }
}
