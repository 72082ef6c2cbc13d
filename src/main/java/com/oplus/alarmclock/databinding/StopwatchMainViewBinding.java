/*
 * Gives typed access to the views and three include bindings of the stopwatch_main_view layout,
 * along with a bindable click listener. The factory overloads without a component argument use
 * DataBindingUtil's default component and forward to the deprecated overloads. Those bind or
 * inflate the stopwatch_main_view layout id through ViewDataBinding and cast the result to this
 * type. The constructor only keeps references; the concrete subclass supplies them and implements
 * setClickListener.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.view.LocalColorRecyclerView;
import com.oplus.alarmclock.view.NestedScrollableHost;

import app.resources.LayoutIds;

public abstract class StopwatchMainViewBinding extends ViewDataBinding {
    @NonNull
    public final ButtonLayoutStopwatchBinding buttonInclude;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final NestedScrollableHost stopWatchCl;
    @NonNull
    public final StopwatchMainIncludeBinding stopWatchInclude;
    @NonNull
    public final LocalColorRecyclerView stopWatchList;
    @NonNull
    public final FrameLayout stopWatchListTitle;
    @NonNull
    public final TextView titleEndTv;
    @NonNull
    public final TextView titleMiddleTv;
    @NonNull
    public final TextView titleStartTv;
    @NonNull
    public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;
    /**
     * Nothing in the subclass marks this dirty; its setter only assigns, so getClickListener
     * returns the last listener set, or null.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Each argument is stored as given. The subclass passes 3 as localFieldCount, one observable
     * field per include, and the three title TextViews must arrive in end, middle, start order.
     */
    public StopwatchMainViewBinding(Object obj, View view, int localFieldCount, ButtonLayoutStopwatchBinding buttonLayoutStopwatchBinding, CoordinatorLayout coordinatorLayout, NestedScrollableHost nestedScrollableHost, StopwatchMainIncludeBinding stopwatchMainIncludeBinding, LocalColorRecyclerView localColorRecyclerView, FrameLayout frameLayout, TextView titleEndTv, TextView titleMiddleTv, TextView titleStartTv, CollapsingClockAppbarDividerLayoutBinding collapsingClockAppbarDividerLayoutBinding) {
        super(obj, view, localFieldCount);
        this.buttonInclude = buttonLayoutStopwatchBinding;
        this.coordinator = coordinatorLayout;
        this.stopWatchCl = nestedScrollableHost;
        this.stopWatchInclude = stopwatchMainIncludeBinding;
        this.stopWatchList = localColorRecyclerView;
        this.stopWatchListTitle = frameLayout;
        this.titleEndTv = titleEndTv;
        this.titleMiddleTv = titleMiddleTv;
        this.titleStartTv = titleStartTv;
        this.worldClockToolbarInclude = collapsingClockAppbarDividerLayoutBinding;
    }

    /**
     * The view must be the root of an inflated stopwatch_main_view, because the deprecated
     * overload casts the result to this type.
     */
    public static StopwatchMainViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    /**
     * When attachToParent is false, viewGroup is used only for layout params and the root is not
     * added to it.
     */
    @NonNull
    public static StopwatchMainViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StopwatchMainViewBinding bind(@NonNull View view, @Nullable Object obj) {
        return (StopwatchMainViewBinding) ViewDataBinding.bind(obj, view, LayoutIds.stopwatch_main_view);
    }

    @Deprecated
    @NonNull
    public static StopwatchMainViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (StopwatchMainViewBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.stopwatch_main_view, viewGroup, attachToParent, obj);
    }

    /**
     * Inflates with a null parent and no attachment, so no container layout params reach the root.
     */
    @NonNull
    public static StopwatchMainViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StopwatchMainViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (StopwatchMainViewBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.stopwatch_main_view, null, false, obj);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);
}
