/*
 * Gives typed access to the views of the fragment_mini_alarm layout: two ViewStubProxy fields, a
 * COUIRecyclerView and two TextViews. As in the dial setting bindings, each overload without a
 * component fills in DataBindingUtil.getDefaultComponent(). It then forwards to a deprecated
 * overload that calls bind or inflateInternal with this layout id and casts the result to this
 * type. The constructor stores the five views once, after the superclass has the component, root
 * and field count.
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
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.COUIRecyclerView;

import app.resources.LayoutIds;

public abstract class FragmentMiniAlarmBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub, so the empty-state view exists only after the stub is inflated; until then
   * its contents are reached through the proxy rather than directly.
   */
  @NonNull
  public final ViewStubProxy layoutEmpty;

  /**
   * Another stub proxy; its view is likewise created only when the stub inflates.
   */
  @NonNull
  public final ViewStubProxy layoutFloatingButton;

  @NonNull
  public final COUIRecyclerView miniAlarmList;

  @NonNull
  public final TextView miniAlarmTitle;

  @NonNull
  public final TextView miniAlarmTitleSummary;

  /**
   * The five views come from the concrete binding, already cast, in the order they are assigned
   * below.
   */
  public FragmentMiniAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy layoutEmpty, ViewStubProxy layoutFloatingButton, COUIRecyclerView miniAlarmList,
      TextView miniAlarmTitle, TextView miniAlarmTitleSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.layoutFloatingButton = layoutFloatingButton;
    this.miniAlarmList = miniAlarmList;
    this.miniAlarmTitle = miniAlarmTitle;
    this.miniAlarmTitleSummary = miniAlarmTitleSummary;
  }

  public static FragmentMiniAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMiniAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMiniAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the binding built for this layout id to extend this type.
    return (FragmentMiniAlarmBinding)bind(component, view, LayoutIds.fragment_mini_alarm);
  }

  @Deprecated
  @NonNull
  public static FragmentMiniAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the tree is attached to it only when attachToRoot is true.
    return (FragmentMiniAlarmBinding)inflateInternal(inflater, LayoutIds.fragment_mini_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMiniAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMiniAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false inflate a detached tree with no parent layout params.
    return (FragmentMiniAlarmBinding)inflateInternal(inflater, LayoutIds.fragment_mini_alarm, null, false, component);
  }
}
