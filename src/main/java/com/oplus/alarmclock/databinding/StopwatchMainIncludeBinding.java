/*
 * Abstract binding for the stopwatch_main_include layout, holding typed references to its views
 * and a bindable click listener. The static inflate overloads inflate that layout id, and the bind
 * overloads wrap a view that has already been inflated. Both paths go through ViewDataBinding,
 * which returns the concrete subclass that fills the fields through the constructor. Overloads
 * that take no component use DataBindingUtil's default component.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.stopwatch.StopWatchTextSmallView;
import com.oplus.alarmclock.stopwatch.StopWatchTextView;
import com.oplus.alarmclock.stopwatch.StopWatchView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

public abstract class StopwatchMainIncludeBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener mClickListener;
    @NonNull
    public final ConstraintLayout parent;
    @NonNull
    public final StopWatchTextView stopWatch;
    @NonNull
    public final WaterClockView stopWatchBg;
    @NonNull
    public final View stopWatchDivider;
    @NonNull
    public final StopWatchTextSmallView stopWatchDotTv;
    @NonNull
    public final RelativeLayout stopWatchRl;
    @NonNull
    public final StopWatchView stopWatchScale;
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Implementations store the listener and schedule a rebind so the views receive it on the next
     * pass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);


    /**
     * Every view field is final and set once here. _localFieldCount is the number of observed
     * local fields the subclass tracks; the include subclass passes 0.
     */
    public StopwatchMainIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout parent, StopWatchTextView stopWatch, WaterClockView stopWatchBg, View stopWatchDivider, StopWatchTextSmallView stopWatchDotTv, RelativeLayout stopWatchRl, StopWatchView stopWatchScale) {
        super(_bindingComponent, _root, _localFieldCount);
        this.parent = parent;
        this.stopWatch = stopWatch;
        this.stopWatchBg = stopWatchBg;
        this.stopWatchDivider = stopWatchDivider;
        this.stopWatchDotTv = stopWatchDotTv;
        this.stopWatchRl = stopWatchRl;
        this.stopWatchScale = stopWatchScale;
    }

    @NonNull
    public static StopwatchMainIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so callers need not supply one. With attachToRoot true, the
        // inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StopwatchMainIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StopwatchMainIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // inflateInternal inflates stopwatch_main_include and returns its binding. The cast
        // depends on that layout id producing this class.
        return ViewDataBinding.<StopwatchMainIncludeBinding>inflateInternal(inflater, LayoutIds.stopwatch_main_include, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static StopwatchMainIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates detached. With a null root the inflater has no parent from which to derive
        // layout params for the root view.
        return ViewDataBinding.<StopwatchMainIncludeBinding>inflateInternal(inflater, LayoutIds.stopwatch_main_include, null, false, _bindingComponent);
    }

    public static StopwatchMainIncludeBinding bind(@NonNull View view) {
        // Binds an existing view of this layout instead of inflating a new copy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StopwatchMainIncludeBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The static ViewDataBinding.bind finds or creates the binding for view under this layout
        // id. The cast expects view to come from stopwatch_main_include.
        return (StopwatchMainIncludeBinding)bind(_bindingComponent, view, LayoutIds.stopwatch_main_include);
    }
}
