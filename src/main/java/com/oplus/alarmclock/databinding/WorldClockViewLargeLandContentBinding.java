/*
 * Exposes the thirteen views of the world_clock_view_large_land_content layout as final fields,
 * alongside two bindable values: a time string and a click listener. The static inflate and bind
 * methods are the entry points. The short overloads fill in DataBindingUtil's default component
 * and forward to deprecated overloads, which hand the layout id to ViewDataBinding and cast the
 * binding it returns. The abstract setters leave to the concrete subclass how and when a value
 * reaches the views. The getters just read back the protected fields those setters write.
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

public abstract class WorldClockViewLargeLandContentBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor from what the subclass resolved in the
     * inflated hierarchy, so it stays fixed for the binding's lifetime.
     */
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

    @NonNull
    public final NestedScrollableHost worldClockContent;

    /**
     * Written by the subclass's setTimeInfo and returned unchanged by getTimeInfo; it is null
     * until a value is set.
     */
    @Bindable
    protected String mTimeInfo;

    /**
     * Follows the same pattern as mTimeInfo: the subclass setter writes it and getClickListener
     * reads it back.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    public WorldClockViewLargeLandContentBinding(Object _bindingComponent, View _root,
                                                    int _localFieldCount, WaterClockView cyroTiaBgBig, AlarmCyroTiaHour cyroTiaBigHour,
                                                    AlarmCyroTiaMinute cyroTiaBigMinute, RelativeLayout cyroTiaBigRl,
                                                    AlarmCyroTiaSecond cyroTiaBigSecond, AlarmCyroTiaTable cyroTiaBigTable,
                                                    ConstraintLayout cyroTiaCl, TextView dialMsgBigTv, TextView dialWordMsgBigTv,
                                                    AlarmCyroTiaTextView dialWordTimeBigTv, Guideline guide,
                                                    COUIRecyclerView worldClockBigList, NestedScrollableHost worldClockContent) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // in this package passes 0.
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

    /**
     * Implemented by the subclass, which decides whether setting the text also schedules a rebind.
     */
    public abstract void setTimeInfo(@Nullable String timeInfo);

    @Nullable
    public String getTimeInfo() {
        return mTimeInfo;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Inflates the layout with the default binding component; with attachToRoot false, root only
     * supplies layout parameters, as LayoutInflater does.
     */
    @NonNull
    public static WorldClockViewLargeLandContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the new root view is detached and gets no layout parameters
     * from a container.
     */
    @NonNull
    public static WorldClockViewLargeLandContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from this layout, again using the default component.
     */
    public static WorldClockViewLargeLandContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WorldClockViewLargeLandContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Does the real inflation: the layout id selects world_clock_view_large_land_content, and
        // the generic result is returned as this type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.world_clock_view_large_land_content, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WorldClockViewLargeLandContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.world_clock_view_large_land_content, null, false, component);
    }

    @Deprecated
    public static WorldClockViewLargeLandContentBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
        // bind(component, view, layoutId) returns a general ViewDataBinding, so the cast relies on
        // the layout id mapping to this binding's subclass.
        return (WorldClockViewLargeLandContentBinding) bind(component, view,
                LayoutIds.world_clock_view_large_land_content);
    }
}
