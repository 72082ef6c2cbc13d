/*
 * Holds typed references to the eight TextViews of the stop_watch_short layout and offers static
 * factories that inflate or bind it. The views are start and end cells for minute, second and
 * millisecond, plus an end colon and pointTv. Each factory without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload. That overload
 * calls ViewDataBinding.bind or inflateInternal with LayoutIds.stop_watch_short and casts the
 * result. There are no hour or day fields and no binding variables.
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
 * Abstract. The factories return the concrete binding that the lookup creates for
 * LayoutIds.stop_watch_short.
 */
public abstract class StopWatchShortBinding extends ViewDataBinding {
  @NonNull
  public final TextView colonEndTv;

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
   * Arguments follow the alphabetical field order. Because all are TextViews, a reordering in the
   * caller compiles but wires the wrong cells.
   */
  public StopWatchShortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView colonEndTv, TextView millisecondEndTv, TextView millisecondStartTv,
      TextView minuteEndTv, TextView minuteStartTv, TextView pointTv, TextView secondEndTv,
      TextView secondStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colonEndTv = colonEndTv;
    this.millisecondEndTv = millisecondEndTv;
    this.millisecondStartTv = millisecondStartTv;
    this.minuteEndTv = minuteEndTv;
    this.minuteStartTv = minuteStartTv;
    this.pointTv = pointTv;
    this.secondEndTv = secondEndTv;
    this.secondStartTv = secondStartTv;
  }

  /**
   * Binds a hierarchy that was already inflated from this layout.
   */
  public static StopWatchShortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StopWatchShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StopWatchShortBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id decides which binding is created. The cast narrows the ViewDataBinding result.
    return (StopWatchShortBinding)bind(bindingComponent, view, LayoutIds.stop_watch_short);
  }

  @Deprecated
  @NonNull
  public static StopWatchShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates via DataBindingUtil with the supplied component.
    return (StopWatchShortBinding)inflateInternal(inflater, LayoutIds.stop_watch_short, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static StopWatchShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, so the root's layout_ attributes are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StopWatchShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false match the one-argument overload.
    return (StopWatchShortBinding)inflateInternal(inflater, LayoutIds.stop_watch_short, null, false, bindingComponent);
  }
}
