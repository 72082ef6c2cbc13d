/*
 * Holds typed references to eleven views of one layout, among them containers, AM and PM chips, a
 * save button, a nested scroll view, a recycler list, a time-limit picker and a text view, plus
 * one bindable click listener. A subclass fills the views from the inflated tree and implements
 * setClickListener, whose value it applies to views during its binding pass; getClickListener
 * reads the stored field back. Static inflate and bind overloads produce an instance, the
 * non-deprecated ones adding DataBindingUtil's default component before forwarding.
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

import app.resources.LayoutIds;

public abstract class FragmenMiniAddOrUpdateAlarmBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout addAlarmMiniAppmLayout;

    @NonNull
    public final android.widget.LinearLayout addAlarmMiniTimeLayout;

    @NonNull
    public final android.widget.LinearLayout addAlarmRootView;

    @NonNull
    public final com.coui.appcompat.chip.COUIChip alarmMiniAm;

    @NonNull
    public final com.coui.appcompat.chip.COUIChip alarmMiniPm;

    @NonNull
    public final com.coui.appcompat.button.COUIButton alarmMiniSaveAlarm;

    @NonNull
    public final com.coui.appcompat.scrollview.COUINestedScrollView alarmMiniScroll;

    @NonNull
    public final androidx.recyclerview.widget.COUIRecyclerView loopAlarmCycleList;

    @NonNull
    public final android.widget.LinearLayout moreSettingLayout;

    @NonNull
    public final com.coui.appcompat.picker.COUITimeLimitPicker oplusTimePicker;

    @NonNull
    public final android.widget.TextView timeInfo;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Each view argument is stored in the field of the same name, so callers must pass them in
     * exactly this order; the subclass supplies them from its mapped bindings array.
     */
    public FragmenMiniAddOrUpdateAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout addAlarmMiniAppmLayout
        , android.widget.LinearLayout addAlarmMiniTimeLayout
        , android.widget.LinearLayout addAlarmRootView
        , com.coui.appcompat.chip.COUIChip alarmMiniAm
        , com.coui.appcompat.chip.COUIChip alarmMiniPm
        , com.coui.appcompat.button.COUIButton alarmMiniSaveAlarm
        , com.coui.appcompat.scrollview.COUINestedScrollView alarmMiniScroll
        , androidx.recyclerview.widget.COUIRecyclerView loopAlarmCycleList
        , android.widget.LinearLayout moreSettingLayout
        , com.coui.appcompat.picker.COUITimeLimitPicker oplusTimePicker
        , android.widget.TextView timeInfo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addAlarmMiniAppmLayout = addAlarmMiniAppmLayout;
        this.addAlarmMiniTimeLayout = addAlarmMiniTimeLayout;
        this.addAlarmRootView = addAlarmRootView;
        this.alarmMiniAm = alarmMiniAm;
        this.alarmMiniPm = alarmMiniPm;
        this.alarmMiniSaveAlarm = alarmMiniSaveAlarm;
        this.alarmMiniScroll = alarmMiniScroll;
        this.loopAlarmCycleList = loopAlarmCycleList;
        this.moreSettingLayout = moreSettingLayout;
        this.oplusTimePicker = oplusTimePicker;
        this.timeInfo = timeInfo;
    }
    /**
     * The implementation stores the listener and schedules a rebind; passing null makes the next
     * binding pass remove click handling from the bound views.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static FragmenMiniAddOrUpdateAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmenMiniAddOrUpdateAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both deprecated inflate overloads and bind use the same layout id, so this binding class
        // and that layout resource must stay paired.
        return ViewDataBinding.<FragmenMiniAddOrUpdateAlarmBinding>inflateInternal(inflater, LayoutIds.fragmen_mini_add_or_update_alarm, root, attachToRoot, component);
    }
    @NonNull
    public static FragmenMiniAddOrUpdateAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmenMiniAddOrUpdateAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the returned binding's root is detached and gets no
        // layout parameters from a parent.
        return ViewDataBinding.<FragmenMiniAddOrUpdateAlarmBinding>inflateInternal(inflater, LayoutIds.fragmen_mini_add_or_update_alarm, null, false, component);
    }
    public static FragmenMiniAddOrUpdateAlarmBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmenMiniAddOrUpdateAlarmBinding bind(@NonNull View view, @Nullable Object component)  {
        return (FragmenMiniAddOrUpdateAlarmBinding)bind(component, view, LayoutIds.fragmen_mini_add_or_update_alarm);
    }
}
