/*
 * Abstract binding for the stopwatch_main_large_view layout, holding typed references to its
 * views, two nested include bindings, and a bindable click listener. The nested bindings cover the
 * large button layout and the collapsing toolbar divider layout. The static inflate overloads
 * inflate that layout id through ViewDataBinding.inflateInternal, and the bind overloads attach to
 * a view that has already been inflated. Both return the concrete subclass, which fills every
 * field through this constructor. Overloads that omit a component use DataBindingUtil's default
 * component.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.stopwatch.StopWatchTextSmallView;
import com.oplus.alarmclock.stopwatch.StopWatchTextView;
import com.oplus.alarmclock.stopwatch.StopWatchView;
import com.oplus.alarmclock.view.LocalColorRecyclerView;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

public abstract class StopwatchMainLargeViewBinding extends ViewDataBinding {
    /**
     * Nested binding of the included button layout. Its views are reached through this object, not
     * through fields of this class.
     */
    @NonNull
    public final ButtonLayoutStopwatchLargeBinding buttonInclude;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final View dividerLineLand;
    @NonNull
    public final Guideline guide;
    @NonNull
    public final StopWatchTextView stopWatch;
    @NonNull
    public final WaterClockView stopWatchBg;
    /**
     * stopWatchCl and stopWatchContent are separate NestedScrollableHost views. The concrete class
     * passes the layout root as stopWatchCl.
     */
    @NonNull
    public final NestedScrollableHost stopWatchCl;
    @NonNull
    public final NestedScrollableHost stopWatchContent;
    @NonNull
    public final StopWatchTextSmallView stopWatchDotTv;
    @NonNull
    public final LocalColorRecyclerView stopWatchList;
    @NonNull
    public final FrameLayout stopWatchListTitle;
    @NonNull
    public final RelativeLayout stopWatchRl;
    @NonNull
    public final StopWatchView stopWatchScale;
    @NonNull
    public final TextView titleEndTv;
    @NonNull
    public final TextView titleMiddleTv;
    @NonNull
    public final TextView titleStartTv;
    /**
     * Nested binding of the collapsing toolbar divider layout. The concrete class invalidates,
     * executes and checks it together with this binding.
     */
    @NonNull
    public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Implementations store the listener, mark it dirty and request a rebind so the stopwatch
     * views receive it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);


    /**
     * The parameter order must match the concrete class's super call, and every field is final and
     * assigned once. The concrete class passes 2 as _localFieldCount, one local field for each
     * include.
     */
    public StopwatchMainLargeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonLayoutStopwatchLargeBinding buttonInclude, CoordinatorLayout coordinator, View dividerLine, View dividerLineLand, Guideline guide, StopWatchTextView stopWatch, WaterClockView stopWatchBg, NestedScrollableHost stopWatchCl, NestedScrollableHost stopWatchContent, StopWatchTextSmallView stopWatchDotTv, LocalColorRecyclerView stopWatchList, FrameLayout stopWatchListTitle, RelativeLayout stopWatchRl, StopWatchView stopWatchScale, TextView titleEndTv, TextView titleMiddleTv, TextView titleStartTv, CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonInclude = buttonInclude;
        this.coordinator = coordinator;
        this.dividerLine = dividerLine;
        this.dividerLineLand = dividerLineLand;
        this.guide = guide;
        this.stopWatch = stopWatch;
        this.stopWatchBg = stopWatchBg;
        this.stopWatchCl = stopWatchCl;
        this.stopWatchContent = stopWatchContent;
        this.stopWatchDotTv = stopWatchDotTv;
        this.stopWatchList = stopWatchList;
        this.stopWatchListTitle = stopWatchListTitle;
        this.stopWatchRl = stopWatchRl;
        this.stopWatchScale = stopWatchScale;
        this.titleEndTv = titleEndTv;
        this.titleMiddleTv = titleMiddleTv;
        this.titleStartTv = titleStartTv;
        this.worldClockToolbarInclude = worldClockToolbarInclude;
    }

    /**
     * Convenience form that supplies the default component. With attachToRoot true, the inflated
     * layout is added to root.
     */
    @NonNull
    public static StopwatchMainLargeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent; see the detached overload below.
     */
    @NonNull
    public static StopwatchMainLargeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StopwatchMainLargeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // inflateInternal inflates stopwatch_main_large_view and returns its binding. The cast
        // relies on that layout id producing this class.
        return ViewDataBinding.<StopwatchMainLargeViewBinding>inflateInternal(inflater, LayoutIds.stopwatch_main_large_view, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static StopwatchMainLargeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // A null root with attachToRoot false inflates the layout detached. The inflater then has
        // no parent from which to derive layout params for the root view.
        return ViewDataBinding.<StopwatchMainLargeViewBinding>inflateInternal(inflater, LayoutIds.stopwatch_main_large_view, null, false, _bindingComponent);
    }

    /**
     * Binds an existing, already inflated view of this layout instead of inflating a new copy.
     */
    public static StopwatchMainLargeViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StopwatchMainLargeViewBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The static ViewDataBinding.bind finds or creates the binding for view under this layout
        // id. The cast expects view to come from stopwatch_main_large_view.
        return (StopwatchMainLargeViewBinding)bind(_bindingComponent, view, LayoutIds.stopwatch_main_large_view);
    }
}
