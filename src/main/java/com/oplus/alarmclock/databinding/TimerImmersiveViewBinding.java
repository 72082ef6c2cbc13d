/*
 * Declares the typed view holder for the immersive timer layout
 * (`LayoutIds.timer_immersive_view`), which holds a single `TimerCountdownFragmentLayout`. The
 * static `inflate` overloads create it through `ViewDataBinding` with that layout id, and `bind`
 * wraps an existing root. It has no bindable variables, only the one view reference.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.timer.view.TimerCountdownFragmentLayout;

import app.resources.LayoutIds;

public abstract class TimerImmersiveViewBinding extends ViewDataBinding {
  /**
   * The only exposed view; the concrete binding fills it from slot 1 of the mapped view array.
   */
  @NonNull
  public final TimerCountdownFragmentLayout immersiveTimerView;

  /**
   * Stores the view passed in by the concrete subclass; the field is final, so it cannot be
   * replaced later.
   */
  public TimerImmersiveViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimerCountdownFragmentLayout immersiveTimerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immersiveTimerView = immersiveTimerView;
  }

  @NonNull
  public static TimerImmersiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimerImmersiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without attaching to any parent; the caller adds the returned root itself.
    return ViewDataBinding.<TimerImmersiveViewBinding>inflateInternal(inflater, LayoutIds.timer_immersive_view, null, false, component);
  }

  @NonNull
  public static TimerImmersiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimerImmersiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<TimerImmersiveViewBinding>inflateInternal(inflater, LayoutIds.timer_immersive_view, parent, attachToParent, component);
  }

  public static TimerImmersiveViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimerImmersiveViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here must match the root's layout, or the cast to this type fails.
    return (TimerImmersiveViewBinding)bind(component, view, LayoutIds.timer_immersive_view);
  }
}
