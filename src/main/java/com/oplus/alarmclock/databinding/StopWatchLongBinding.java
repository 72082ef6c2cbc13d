/*
 * Holds typed references to the eight TextViews of the stop_watch_long layout and gives static
 * factories that inflate or bind it. The views are start and end cells for hour, minute and
 * second, plus middle and end colons. Each factory without a component argument gets
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload with the matching
 * parameters. That overload calls ViewDataBinding.bind or inflateInternal with
 * LayoutIds.stop_watch_long and casts the result to this type. No binding variables are declared.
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
 * Abstract. Callers get the concrete binding that the lookup builds for LayoutIds.stop_watch_long.
 */
public abstract class StopWatchLongBinding extends ViewDataBinding {
  @NonNull
  public final TextView colonEndTv;

  @NonNull
  public final TextView colonMiddleTv;

  @NonNull
  public final TextView hourEndTv;

  @NonNull
  public final TextView hourStartTv;

  @NonNull
  public final TextView minuteEndTv;

  @NonNull
  public final TextView minuteStartTv;

  @NonNull
  public final TextView secondEndTv;

  @NonNull
  public final TextView secondStartTv;

  /**
   * Parameters follow the alphabetical field order. All eight are TextViews, so a swapped argument
   * still compiles and silently binds the wrong cell.
   */
  public StopWatchLongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView colonEndTv, TextView colonMiddleTv, TextView hourEndTv, TextView hourStartTv,
      TextView minuteEndTv, TextView minuteStartTv, TextView secondEndTv, TextView secondStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colonEndTv = colonEndTv;
    this.colonMiddleTv = colonMiddleTv;
    this.hourEndTv = hourEndTv;
    this.hourStartTv = hourStartTv;
    this.minuteEndTv = minuteEndTv;
    this.minuteStartTv = minuteStartTv;
    this.secondEndTv = secondEndTv;
    this.secondStartTv = secondStartTv;
  }

  /**
   * Binds an existing view hierarchy that was inflated from this layout.
   */
  public static StopWatchLongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StopWatchLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null or serve only to resolve layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StopWatchLongBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id decides which binding is built. The cast narrows the ViewDataBinding result.
    return (StopWatchLongBinding)bind(bindingComponent, view, LayoutIds.stop_watch_long);
  }

  @Deprecated
  @NonNull
  public static StopWatchLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates through DataBindingUtil using the supplied component.
    return (StopWatchLongBinding)inflateInternal(inflater, LayoutIds.stop_watch_long, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static StopWatchLongBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, so the root's layout_ attributes have no parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StopWatchLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, matching the single-argument overload.
    return (StopWatchLongBinding)inflateInternal(inflater, LayoutIds.stop_watch_long, null, false, bindingComponent);
  }
}
