/*
 * Declares the binding for the world_clock_view_large_land_layout layout, with the same thirteen
 * view fields and two bindable values as the content binding; only the layout id its factories
 * inflate and bind differs. Callers go through the static inflate or bind methods. These fill in
 * DataBindingUtil's default component where none is given and let ViewDataBinding build and cast
 * the binding. Values set through the abstract setters are read back by the getters from protected
 * fields that the subclass writes.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaHour;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaSecond;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTable;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

public abstract class WorldClockViewLargeLandLayoutBinding extends ViewDataBinding {

    @NonNull
    public final WaterClockView cyroTiaBgBig;

    @NonNull
    public final AlarmCyroTiaHour cyroTiaBigHour;

    @NonNull
    public final AlarmCyroTiaMinute cyroTiaBigMinute;

    @NonNull
    public final RelativeLayout cyroTiaBigRl;

    @NonNull
    public final AlarmCyroTiaSecond cyroTiaBigSecond;

    @NonNull
    public final AlarmCyroTiaTable cyroTiaBigTable;

    @NonNull
    public final ConstraintLayout cyroTiaCl;

    @NonNull
    public final TextView dialMsgBigTv;

    @NonNull
    public final TextView dialWordMsgBigTv;

    @NonNull
    public final AlarmCyroTiaTextView dialWordTimeBigTv;

    @NonNull
    public final Guideline guide;

    @NonNull
    public final COUIRecyclerView worldClockBigList;

    /**
     * The subclass fills this from slot 0 of the resolved views, the slot it treats as the root.
     */
    @NonNull
    public final NestedScrollableHost worldClockContent;

    /**
     * Protected so the subclass setter can write it directly; getTimeInfo returns whatever was
     * last stored, null by default.
     */
    @Bindable
    protected String mTimeInfo;

    @Bindable
    protected View.OnClickListener mClickListener;

    public WorldClockViewLargeLandLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WaterClockView cyroTiaBgBig, AlarmCyroTiaHour cyroTiaBigHour, AlarmCyroTiaMinute cyroTiaBigMinute,
            RelativeLayout cyroTiaBigRl, AlarmCyroTiaSecond cyroTiaBigSecond, 
            AlarmCyroTiaTable cyroTiaBigTable, ConstraintLayout cyroTiaCl, TextView dialMsgBigTv, 
            TextView dialWordMsgBigTv, AlarmCyroTiaTextView dialWordTimeBigTv, Guideline guide, 
            COUIRecyclerView worldClockBigList, NestedScrollableHost worldClockContent) {
        // Passes the binding component, root view and count of observable fields to
        // ViewDataBinding before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cyroTiaBgBig = cyroTiaBgBig;
        this.cyroTiaBigHour = cyroTiaBigHour;
        this.cyroTiaBigMinute = cyroTiaBigMinute;
        this.cyroTiaBigRl = cyroTiaBigRl;
        this.cyroTiaBigSecond = cyroTiaBigSecond;
        this.cyroTiaBigTable = cyroTiaBigTable;
        this.cyroTiaCl = cyroTiaCl;
        this.dialMsgBigTv = dialMsgBigTv;
        this.dialWordMsgBigTv = dialWordMsgBigTv;
        this.dialWordTimeBigTv = dialWordTimeBigTv;
        this.guide = guide;
        this.worldClockBigList = worldClockBigList;
        this.worldClockContent = worldClockContent;
    }

    public abstract void setTimeInfo(@Nullable String timeInfo);

    @Nullable
    public String getTimeInfo() {
        return mTimeInfo;
    }

    /**
     * Concrete setters decide whether storing the listener also marks the binding dirty.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static WorldClockViewLargeLandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WorldClockViewLargeLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to an existing view inflated from this layout, using the default component.
     */
    public static WorldClockViewLargeLandLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WorldClockViewLargeLandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shared path for the inflate overloads that take a container; the layout id fixes which
        // resource is inflated.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.world_clock_view_large_land_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WorldClockViewLargeLandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false leaves the new root detached from any parent.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.world_clock_view_large_land_layout, null, false, component);
    }

    @Deprecated
    public static WorldClockViewLargeLandLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding created for this layout id is of this type.
        return (WorldClockViewLargeLandLayoutBinding)bind(component, view, LayoutIds.world_clock_view_large_land_layout);
    }
}
