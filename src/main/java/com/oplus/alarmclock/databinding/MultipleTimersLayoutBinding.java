/*
 * Typed access to the one recycler view of the multiple-timers layout, bound through AndroidX data
 * binding. The static inflate and bind factories pass multiple_timers_layout to ViewDataBinding,
 * which builds the concrete subclass and sets the list field. The overloads without a component
 * use the default component from DataBindingUtil.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.view.TimerRecyclerView;

import app.resources.LayoutIds;

/**
 * Callers reach the timer list through multipleTimersViewList, not through findViewById.
 */
public abstract class MultipleTimersLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TimerRecyclerView multipleTimersViewList;

  public MultipleTimersLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimerRecyclerView multipleTimersViewList) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes the TimerRecyclerView it found in slot 1.
    this.multipleTimersViewList = multipleTimersViewList;
  }

  @NonNull
  public static MultipleTimersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component keeps this form in step with the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MultipleTimersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MultipleTimersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the generated binding for this layout id and returns it already
    // typed.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.multiple_timers_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MultipleTimersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned detached, so the caller adds it to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.multiple_timers_layout, null, false, component);
  }

  public static MultipleTimersLayoutBinding bind(@NonNull View view) {
    // Binds an existing view by forwarding the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultipleTimersLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from multiple_timers_layout.
    return (MultipleTimersLayoutBinding)bind(component, view, LayoutIds.multiple_timers_layout);
  }
}
