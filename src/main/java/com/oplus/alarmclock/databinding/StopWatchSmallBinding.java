/*
 * Holds typed references to fourteen TextViews of the stop_watch_small layout and offers static
 * factories to inflate or bind it. The views are start and end cells for day, hour, minute, second
 * and millisecond, three colons and pointTv. Each factory without a component argument obtains
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload of the same
 * shape. That overload calls ViewDataBinding.bind or inflateInternal with
 * LayoutIds.stop_watch_small and casts the result to this type. No binding variables are declared.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

/**
 * Abstract. The concrete binding is whatever the lookup builds for LayoutIds.stop_watch_small.
 */
public abstract class StopWatchSmallBinding extends ViewDataBinding {
  @NonNull
  public final TextView colonEndTv;

  @NonNull
  public final TextView colonMiddleTv;

  @NonNull
  public final TextView colonStartTv;

  @NonNull
  public final TextView dayEndTv;

  @NonNull
  public final TextView dayStartTv;

  @NonNull
  public final TextView hourEndTv;

  @NonNull
  public final TextView hourStartTv;

  @NonNull
  public final TextView millisecondEndTv;

  @NonNull
  public final TextView millisecondStartTv;

  @NonNull
  public final TextView minuteEndTv;

  @NonNull
  public final TextView minuteStartTv;

  @NonNull
  public final TextView pointTv;

  @NonNull
  public final TextView secondEndTv;

  @NonNull
  public final TextView secondStartTv;

  /**
   * Fourteen TextView parameters in alphabetical field order. A caller mapping slots into them
   * must match this order exactly, since a swap still compiles and shows a digit in the wrong
   * cell.
   */
  public StopWatchSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView colonEndTv, TextView colonMiddleTv, TextView colonStartTv, TextView dayEndTv,
      TextView dayStartTv, TextView hourEndTv, TextView hourStartTv, TextView millisecondEndTv,
      TextView millisecondStartTv, TextView minuteEndTv, TextView minuteStartTv, TextView pointTv,
      TextView secondEndTv, TextView secondStartTv) {
    // _localFieldCount is the count of observable fields the binding will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.colonEndTv = colonEndTv;
    this.colonMiddleTv = colonMiddleTv;
    this.colonStartTv = colonStartTv;
    this.dayEndTv = dayEndTv;
    this.dayStartTv = dayStartTv;
    this.hourEndTv = hourEndTv;
    this.hourStartTv = hourStartTv;
    this.millisecondEndTv = millisecondEndTv;
    this.millisecondStartTv = millisecondStartTv;
    this.minuteEndTv = minuteEndTv;
    this.minuteStartTv = minuteStartTv;
    this.pointTv = pointTv;
    this.secondEndTv = secondEndTv;
    this.secondStartTv = secondStartTv;
  }

  public static StopWatchSmallBinding bind(@NonNull View view) {
    // Binds a view hierarchy that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StopWatchSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null or only supply layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StopWatchSmallBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the binding class. The cast narrows the ViewDataBinding result.
    return (StopWatchSmallBinding)bind(bindingComponent, view, LayoutIds.stop_watch_small);
  }

  @Deprecated
  @NonNull
  public static StopWatchSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates through DataBindingUtil with the given component.
    return (StopWatchSmallBinding)inflateInternal(inflater, LayoutIds.stop_watch_small, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static StopWatchSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, so the root's layout_ attributes have no parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StopWatchSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false, as in the one-argument overload.
    return (StopWatchSmallBinding)inflateInternal(inflater, LayoutIds.stop_watch_small, null, false, bindingComponent);
  }
}
