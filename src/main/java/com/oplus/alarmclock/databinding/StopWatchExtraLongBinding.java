/*
 * Holds typed references to eleven TextViews of the stop_watch_extra_long layout and offers static
 * factories that inflate or bind that layout. The views are start and end cells for day, hour,
 * minute and second, plus three colon views. Each factory without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload with the same
 * shape. That overload calls ViewDataBinding.bind or inflateInternal with
 * LayoutIds.stop_watch_extra_long and casts the result. The class declares no binding variables,
 * so the fields are its whole public surface.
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
 * Abstract. The object returned by the factories is the concrete binding that the binding lookup
 * builds for this layout id.
 */
public abstract class StopWatchExtraLongBinding extends ViewDataBinding {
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
  public final TextView minuteEndTv;

  @NonNull
  public final TextView minuteStartTv;

  @NonNull
  public final TextView secondEndTv;

  @NonNull
  public final TextView secondStartTv;

  /**
   * The views arrive in alphabetical field order. Any caller that passes mapped slots has to keep
   * to exactly this order, because all eleven parameters share one type and a swap would still
   * compile.
   */
  public StopWatchExtraLongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView colonEndTv, TextView colonMiddleTv, TextView colonStartTv, TextView dayEndTv,
      TextView dayStartTv, TextView hourEndTv, TextView hourStartTv, TextView minuteEndTv,
      TextView minuteStartTv, TextView secondEndTv, TextView secondStartTv) {
    // _localFieldCount is the number of observable fields the binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.colonEndTv = colonEndTv;
    this.colonMiddleTv = colonMiddleTv;
    this.colonStartTv = colonStartTv;
    this.dayEndTv = dayEndTv;
    this.dayStartTv = dayStartTv;
    this.hourEndTv = hourEndTv;
    this.hourStartTv = hourStartTv;
    this.minuteEndTv = minuteEndTv;
    this.minuteStartTv = minuteStartTv;
    this.secondEndTv = secondEndTv;
    this.secondStartTv = secondStartTv;
  }

  public static StopWatchExtraLongBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StopWatchExtraLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent. When it is false, parent
    // may be null or serve only for layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StopWatchExtraLongBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id decides which binding class is built for the view. The cast narrows the
    // general ViewDataBinding return type.
    return (StopWatchExtraLongBinding)bind(bindingComponent, view, LayoutIds.stop_watch_extra_long);
  }

  @Deprecated
  @NonNull
  public static StopWatchExtraLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates through DataBindingUtil using the given component.
    return (StopWatchExtraLongBinding)inflateInternal(inflater, LayoutIds.stop_watch_extra_long, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static StopWatchExtraLongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes cannot be resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StopWatchExtraLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mirror the parentless overload above.
    return (StopWatchExtraLongBinding)inflateInternal(inflater, LayoutIds.stop_watch_extra_long, null, false, bindingComponent);
  }
}
