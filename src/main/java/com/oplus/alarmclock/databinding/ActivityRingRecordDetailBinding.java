/*
 * Gives typed access to the activity_ring_record_detail layout, exposing ten views and one
 * bindable AlarmRing. Callers inflate or bind through the static overloads. When no
 * DataBindingComponent is given, the default one is added, and the activity_ring_record_detail
 * layout id is passed to ViewDataBinding. Setting the AlarmRing through setAlarmRing drives the
 * text in the layout: the subclass stores the value in mAlarmRing, and on the next binding pass it
 * writes the ring's title, description and ring date into titleTv, repeatSetTv and dateMsgTv.
 * getAlarmRing returns the value that was stored.
 */
package com.oplus.alarmclock.databinding;

import com.oplus.alarmclock.view.DigitalClock;

import ring.AlarmRing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;

import app.resources.LayoutIds;

public abstract class ActivityRingRecordDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout contentCl;
    @NonNull
    public final TextView dateMsgTv;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final View lineList;
    @NonNull
    public final COUIRecyclerView list;
    @NonNull
    public final TextView repeatSetTv;
    @NonNull
    public final DigitalClock timeDc;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final COUIToolbar toolbar;
    /**
     * Protected so the subclass can assign it. Null is allowed, and on the next pass it makes the
     * subclass clear all three bound texts.
     */
    @Nullable
    @Bindable
    protected AlarmRing mAlarmRing;

    /**
     * The implementation stores the value, sets a dirty flag and requests a rebind. The views
     * therefore change on the next pass, not during this call.
     */
    public abstract void setAlarmRing(@Nullable AlarmRing alarmRing);

    /**
     * Arguments are matched to fields by position. Three of them are TextViews and two are plain
     * Views, so swapping two of the same type would compile but bind the wrong view.
     */
    public ActivityRingRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ConstraintLayout contentCl, TextView dateMsgTv, View dividerLine, View lineList, COUIRecyclerView list, TextView repeatSetTv, DigitalClock timeDc, TextView titleTv, COUIToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentCl = contentCl;
        this.dateMsgTv = dateMsgTv;
        this.dividerLine = dividerLine;
        this.lineList = lineList;
        this.list = list;
        this.repeatSetTv = repeatSetTv;
        this.timeDc = timeDc;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityRingRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and hands off to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRingRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRingRecordDetailBinding bind(@NonNull View view) {
        // The view must be the root of an activity_ring_record_detail layout, because the lookup
        // uses that layout id before the cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRingRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRingRecordDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_ring_record_detail, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityRingRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (ActivityRingRecordDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_ring_record_detail, null, false, component);
    }

    @Deprecated
    public static ActivityRingRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRingRecordDetailBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_ring_record_detail);
    }

    @Nullable
    public AlarmRing getAlarmRing() {
        // Returns the last value passed to setAlarmRing, or null if it has never been set.
        return this.mAlarmRing;
    }
}
