/*
 * Declares the typed handle for the large world clock layout. Its public final fields expose each
 * view and the included toolbar binding. Two bindable values, a time string and a click listener,
 * are kept in protected fields whose setters are abstract. WorldClockViewLargeLayoutBindingImpl
 * fills the fields from the inflated tree and turns setter calls into dirty bits that its
 * executeBindings applies. The static inflate and bind methods all go through ViewDataBinding with
 * the same layout id, so callers get the concrete binding that the data binding library maps to
 * that layout, cast to this type.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaHour;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaSecond;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTable;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

public abstract class WorldClockViewLargeLayoutBinding extends ViewDataBinding {

    /**
     * Time text held for binding; the subclass writes it into both dialMsgBigTv and
     * dialWordMsgBigTv during executeBindings, so getTimeInfo returns the last value set even
     * before the views show it.
     */
    @Bindable
    protected String mTimeInfo;

    /**
     * View references are fixed at construction; the subclass casts each one from the array that
     * mapBindings fills for the layout, so a layout edit that drops or retypes a view breaks that
     * cast.
     */
    @NonNull
    public final COUIFloatingButton button;
    @NonNull
    public final RelativeLayout buttonRl;
    @NonNull
    public final CoordinatorLayout coordinator;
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
    public final NestedScrollableHost worldClockBigCl;
    @NonNull
    public final COUIRecyclerView worldClockBigList;
    @NonNull
    public final NestedScrollableHost worldClockContent;
    /**
     * A binding of the included toolbar layout rather than a plain view; the subclass registers it
     * as contained, so invalidation, lifecycle owner and pending-binding checks also reach it.
     */
    @NonNull
    public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;
    /**
     * Listener that the subclass puts on cyroTiaCl through a reusable wrapper; a null value clears
     * the view's click listener on the next binding pass.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Only stores the references it is given; _localFieldCount tells the base class how many
     * observed fields the subclass tracks, which is one there, the toolbar include.
     */
    public WorldClockViewLargeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            COUIFloatingButton button, RelativeLayout buttonRl, CoordinatorLayout coordinator,
            WaterClockView cyroTiaBgBig, AlarmCyroTiaHour cyroTiaBigHour, AlarmCyroTiaMinute cyroTiaBigMinute,
            RelativeLayout cyroTiaBigRl, AlarmCyroTiaSecond cyroTiaBigSecond, AlarmCyroTiaTable cyroTiaBigTable,
            ConstraintLayout cyroTiaCl, TextView dialMsgBigTv, TextView dialWordMsgBigTv, AlarmCyroTiaTextView dialWordTimeBigTv,
            Guideline guide, NestedScrollableHost worldClockBigCl, COUIRecyclerView worldClockBigList, NestedScrollableHost worldClockContent,
            CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.buttonRl = buttonRl;
        this.coordinator = coordinator;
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
        this.worldClockBigCl = worldClockBigCl;
        this.worldClockBigList = worldClockBigList;
        this.worldClockContent = worldClockContent;
        this.worldClockToolbarInclude = worldClockToolbarInclude;
    }

    /**
     * Abstract so the subclass can record the value, mark it dirty and schedule a rebind; the call
     * itself does not touch the views.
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
     * Inflates with the default binding component; when attachToRoot is false, root only supplies
     * layout parameters and the caller must add the returned root view itself.
     */
    @NonNull
    public static WorldClockViewLargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WorldClockViewLargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (WorldClockViewLargeLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.world_clock_view_large_layout, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view gets no container layout parameters until it is
     * added somewhere.
     */
    @NonNull
    public static WorldClockViewLargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WorldClockViewLargeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WorldClockViewLargeLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.world_clock_view_large_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout; the cast assumes the view came from
     * world_clock_view_large_layout.
     */
    public static WorldClockViewLargeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WorldClockViewLargeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (WorldClockViewLargeLayoutBinding) ViewDataBinding.bind(component, view, LayoutIds.world_clock_view_large_layout);
    }
}
