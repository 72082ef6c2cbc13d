/*
 * Declares the typed view holder for the middle stopwatch include
 * (`LayoutIds.stopwatch_mid_include`): the time text, the small dot text, the dial views and their
 * containers, all as final fields. Static `inflate` overloads inflate that layout through
 * `ViewDataBinding`, and `bind` wraps an already inflated root. A single bindable click listener
 * is exposed, and the concrete subclass implements how setting it reaches the views.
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

import com.oplus.alarmclock.stopwatch.StopWatchView;
import com.oplus.alarmclock.stopwatch.StopWatchTextSmallView;
import com.oplus.alarmclock.stopwatch.StopWatchTextView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

public abstract class StopwatchMidIncludeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final StopWatchTextView stopWatch;

  @NonNull
  public final WaterClockView stopWatchBg;

  @NonNull
  public final StopWatchView stopWatchDialScale;

  @NonNull
  public final View stopWatchDivider;

  @NonNull
  public final StopWatchTextSmallView stopWatchDotTv;

  @NonNull
  public final RelativeLayout stopWatchRl;

  @NonNull
  public final StopWatchView stopWatchScale;

  /**
   * Written by the subclass's setter and read back by `getClickListener`. In the concrete binding
   * it ends up on the time and dot text views.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Fields are filled once from the mapped view array and never reassigned. `parent` is the
   * layout's `ConstraintLayout`, not the `ViewGroup` that `inflate` takes.
   */
  public StopwatchMidIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout parent, StopWatchTextView stopWatch, WaterClockView stopWatchBg,
      StopWatchView stopWatchDialScale, View stopWatchDivider,
      StopWatchTextSmallView stopWatchDotTv, RelativeLayout stopWatchRl,
      StopWatchView stopWatchScale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.stopWatch = stopWatch;
    this.stopWatchBg = stopWatchBg;
    this.stopWatchDialScale = stopWatchDialScale;
    this.stopWatchDivider = stopWatchDivider;
    this.stopWatchDotTv = stopWatchDotTv;
    this.stopWatchRl = stopWatchRl;
    this.stopWatchScale = stopWatchScale;
  }

  @NonNull
  public static StopwatchMidIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StopwatchMidIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, so the root has no layout params until a caller adds
    // it somewhere.
    return ViewDataBinding.<StopwatchMidIncludeBinding>inflateInternal(inflater, LayoutIds.stopwatch_mid_include, null, false, component);
  }

  @NonNull
  public static StopwatchMidIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StopwatchMidIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passing `attachToParent` as true requires a non-null `parent`; the root is then added to it
    // during inflation.
    return ViewDataBinding.<StopwatchMidIncludeBinding>inflateInternal(inflater, LayoutIds.stopwatch_mid_include, parent, attachToParent, component);
  }

  public static StopwatchMidIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StopwatchMidIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes `view` is the root of `stopwatch_mid_include`; the layout id passed here
    // selects which binding class is created.
    return (StopwatchMidIncludeBinding)bind(component, view, LayoutIds.stopwatch_mid_include);
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * The subclass implements this so that a new listener schedules a rebind onto the views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
