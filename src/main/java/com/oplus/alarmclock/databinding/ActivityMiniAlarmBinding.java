/*
 * Gives typed access to the activity_mini_alarm layout, whose one exposed view is the FrameLayout
 * held in fragmentContainer. Each static inflate and bind overload ends in a call to
 * ViewDataBinding with the activity_mini_alarm layout id, and the result is cast to this type.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class ActivityMiniAlarmBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Stores the container view after the tree has been scanned. The root view and the local field
     * count go up to ViewDataBinding.
     */
    public ActivityMiniAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityMiniAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent, so any binding adapters tied to a custom
        // component are not used on this path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMiniAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and with attachToRoot false, so the caller must add the returned
        // root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMiniAlarmBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_mini_alarm layout, because the binding
        // is looked up by that layout id and then cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMiniAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMiniAlarmBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_mini_alarm, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityMiniAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return (ActivityMiniAlarmBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_mini_alarm, null, false, component);
    }

    @Deprecated
    public static ActivityMiniAlarmBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMiniAlarmBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_mini_alarm);
    }
}
