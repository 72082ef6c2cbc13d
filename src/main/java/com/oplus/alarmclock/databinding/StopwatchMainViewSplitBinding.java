/*
 * Declares the typed view holder for the split-screen stopwatch layout
 * (`LayoutIds.stopwatch_main_view_split`), with one public final field per view or included
 * layout. The static `inflate` and `bind` methods all feed `ViewDataBinding` with that layout id,
 * which creates the concrete subclass that fills the fields. The click listener is the only
 * bindable variable; its setter is left abstract for the subclass.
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

import com.oplus.alarmclock.stopwatch.StopWatchTextSmallView;
import com.oplus.alarmclock.stopwatch.StopWatchTextView;
import com.oplus.alarmclock.view.LocalColorRecyclerView;
import com.oplus.alarmclock.view.NestedScrollableHost;

import app.resources.LayoutIds;

public abstract class StopwatchMainViewSplitBinding extends ViewDataBinding {
  @NonNull
  public final ButtonLayoutStopwatchBinding buttonInclude;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final StopWatchTextView stopWatch;

  @NonNull
  public final NestedScrollableHost stopWatchCl;

  @NonNull
  public final View stopWatchDivider;

  @NonNull
  public final StopWatchTextSmallView stopWatchDotTv;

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
   * Holds the listener passed to `setClickListener`. It is protected, so the subclass's setter can
   * write it while `getClickListener` reads it back.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The concrete subclass is expected to pass views already pulled from the inflated hierarchy.
   * Each one is stored once here, and because the fields are final they never change for the life
   * of the binding.
   */
  public StopwatchMainViewSplitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonLayoutStopwatchBinding buttonInclude,
      CoordinatorLayout coordinator, StopWatchTextView stopWatch, NestedScrollableHost stopWatchCl,
      View stopWatchDivider, StopWatchTextSmallView stopWatchDotTv,
      LocalColorRecyclerView stopWatchList, FrameLayout stopWatchListTitle, TextView titleEndTv,
      TextView titleMiddleTv, TextView titleStartTv,
      CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonInclude = buttonInclude;
    this.coordinator = coordinator;
    this.stopWatch = stopWatch;
    this.stopWatchCl = stopWatchCl;
    this.stopWatchDivider = stopWatchDivider;
    this.stopWatchDotTv = stopWatchDotTv;
    this.stopWatchList = stopWatchList;
    this.stopWatchListTitle = stopWatchListTitle;
    this.titleEndTv = titleEndTv;
    this.titleMiddleTv = titleMiddleTv;
    this.titleStartTv = titleStartTv;
    this.worldClockToolbarInclude = worldClockToolbarInclude;
  }

  @NonNull
  public static StopwatchMainViewSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, so callers without a custom component get the
    // same result as the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StopwatchMainViewSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root gets no parent layout params;
    // callers must add the root view themselves.
    return ViewDataBinding.<StopwatchMainViewSplitBinding>inflateInternal(inflater, LayoutIds.stopwatch_main_view_split, null, false, component);
  }

  @NonNull
  public static StopwatchMainViewSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StopwatchMainViewSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // If `attachToParent` is true, the root is added to `parent` during inflation; `parent` may be
    // null only when `attachToParent` is false.
    return ViewDataBinding.<StopwatchMainViewSplitBinding>inflateInternal(inflater, LayoutIds.stopwatch_main_view_split, parent, attachToParent, component);
  }

  public static StopwatchMainViewSplitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StopwatchMainViewSplitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on `view` being the root of this layout; a view from another layout would
    // fail here or inside `bind`.
    return (StopwatchMainViewSplitBinding)bind(component, view, LayoutIds.stopwatch_main_view_split);
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Left abstract so the concrete subclass decides whether setting the listener marks the binding
   * dirty.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
