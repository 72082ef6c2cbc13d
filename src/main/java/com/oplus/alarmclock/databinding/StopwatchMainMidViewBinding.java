/*
 * Gives typed access to the views and three nested include bindings of the stopwatch_main_mid_view
 * layout, plus a bindable click listener. The bind and inflate overloads that take no component
 * fetch DataBindingUtil's default component and delegate to the deprecated overloads. Those ask
 * ViewDataBinding to bind or inflate that layout id and cast the result to this type. The
 * constructor only stores what it is handed; a concrete subclass maps the views and implements
 * setClickListener.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.view.LocalColorRecyclerView;
import com.oplus.alarmclock.view.NestedScrollableHost;

import app.resources.LayoutIds;

public abstract class StopwatchMainMidViewBinding extends ViewDataBinding {
    @NonNull
    public final ButtonLayoutStopwatchMidBinding buttonInclude;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final Guideline guide;
    @NonNull
    public final NestedScrollableHost stopWatchCl;
    @NonNull
    public final StopwatchMidIncludeBinding stopWatchInclude;
    @NonNull
    public final LocalColorRecyclerView stopWatchList;
    @NonNull
    public final FrameLayout stopWatchListTitle;
    @NonNull
    public final LinearLayout stopWatchTitleLayout;
    @NonNull
    public final TextView titleEndTv;
    @NonNull
    public final TextView titleMiddleTv;
    @NonNull
    public final TextView titleStartTv;
    @NonNull
    public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;
    /**
     * A bindable property with no dirty bit of its own; the subclass setter just stores it, so
     * getClickListener returns the last value passed in, or null if none was.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Stores each view or include binding exactly as passed. localFieldCount tells the base class
     * how many observable local fields to track; the subclass passes 3, one per included binding.
     * Argument order matters because three TextViews arrive back to back.
     */
    public StopwatchMainMidViewBinding(Object obj, View view, int localFieldCount, ButtonLayoutStopwatchMidBinding buttonLayoutStopwatchMidBinding, CoordinatorLayout coordinatorLayout, Guideline guideline, NestedScrollableHost nestedScrollableHost, StopwatchMidIncludeBinding stopwatchMidIncludeBinding, LocalColorRecyclerView localColorRecyclerView, FrameLayout frameLayout, LinearLayout linearLayout, TextView titleEndTv, TextView titleMiddleTv, TextView titleStartTv, CollapsingClockAppbarDividerLayoutBinding collapsingClockAppbarDividerLayoutBinding) {
        super(obj, view, localFieldCount);
        this.buttonInclude = buttonLayoutStopwatchMidBinding;
        this.coordinator = coordinatorLayout;
        this.guide = guideline;
        this.stopWatchCl = nestedScrollableHost;
        this.stopWatchInclude = stopwatchMidIncludeBinding;
        this.stopWatchList = localColorRecyclerView;
        this.stopWatchListTitle = frameLayout;
        this.stopWatchTitleLayout = linearLayout;
        this.titleEndTv = titleEndTv;
        this.titleMiddleTv = titleMiddleTv;
        this.titleStartTv = titleStartTv;
        this.worldClockToolbarInclude = collapsingClockAppbarDividerLayoutBinding;
    }

    /**
     * Binds an already inflated view, which must be the root of the stopwatch_main_mid_view
     * layout, since the result is cast to this type.
     */
    public static StopwatchMainMidViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    /**
     * With attachToParent true the inflated root is added to viewGroup; with false, viewGroup only
     * supplies layout params.
     */
    @NonNull
    public static StopwatchMainMidViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StopwatchMainMidViewBinding bind(@NonNull View view, @Nullable Object obj) {
        return (StopwatchMainMidViewBinding) ViewDataBinding.bind(obj, view, LayoutIds.stopwatch_main_mid_view);
    }

    @Deprecated
    @NonNull
    public static StopwatchMainMidViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (StopwatchMainMidViewBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.stopwatch_main_mid_view, viewGroup, attachToParent, obj);
    }

    /**
     * No parent is passed, so the root gets no layout params from a container and stays
     * unattached.
     */
    @NonNull
    public static StopwatchMainMidViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StopwatchMainMidViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (StopwatchMainMidViewBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.stopwatch_main_mid_view, null, false, obj);
    }

    /**
     * The subclass implements this by storing the listener, without requesting a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
