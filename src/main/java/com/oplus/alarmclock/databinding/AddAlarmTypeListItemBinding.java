/*
 * Declares the binding for the add-alarm-type list item layout: one chip view and a bindable click
 * listener. It also offers static factories that either inflate the layout or attach to an already
 * inflated view. The short inflate and bind overloads fill in DataBindingUtil's default component
 * and forward to the deprecated overloads, which make the actual inflateInternal or bind call. A
 * subclass supplies setClickListener.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.chip.COUIChip;

import app.resources.LayoutIds;

public abstract class AddAlarmTypeListItemBinding extends ViewDataBinding {
    /**
     * The chip is set once in the constructor; the field is final.
     */
    @NonNull
    public final COUIChip alarmTypeTabItem;

    /**
     * Holds the listener that setClickListener stores. It is null until a listener is set.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    public AddAlarmTypeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , COUIChip alarmTypeTabItem
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmTypeTabItem = alarmTypeTabItem;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static AddAlarmTypeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddAlarmTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AddAlarmTypeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attach set to false, the view is returned unattached, and the
        // layout params of its root element are not applied.
        return (AddAlarmTypeListItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.add_alarm_type_list_item, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static AddAlarmTypeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AddAlarmTypeListItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.add_alarm_type_list_item, root, attachToRoot, bindingComponent);
    }
    public static AddAlarmTypeListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddAlarmTypeListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the result of ViewDataBinding.bind for this layout id to this type.
        return (AddAlarmTypeListItemBinding)ViewDataBinding.bind(bindingComponent, view,  LayoutIds.add_alarm_type_list_item);
    }
}
