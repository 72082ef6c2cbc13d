/*
 * Declares the header row binding of the loop alarm grid. It holds one TextView reference and a
 * click-listener variable, with static inflate and bind methods that create a binding for
 * LayoutIds.loop_alarm_grid_list_item_head. Overloads without a component argument use
 * DataBindingUtil's default component. The subclass provides the view and implements
 * setClickListener.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class LoopAlarmGridListItemHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTimeInfo;

  /**
   * Bindable listener, set by the subclass's setClickListener and read back by getClickListener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  public LoopAlarmGridListItemHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemTimeInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTimeInfo = itemTimeInfo;
  }

  @NonNull
  public static LoopAlarmGridListItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout parameters, and attachToRoot decides whether the inflated view is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoopAlarmGridListItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoopAlarmGridListItemHeadBinding>inflateInternal(inflater, LayoutIds.loop_alarm_grid_list_item_head, root, attachToRoot, component);
  }

  @NonNull
  public static LoopAlarmGridListItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoopAlarmGridListItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<LoopAlarmGridListItemHeadBinding>inflateInternal(inflater, LayoutIds.loop_alarm_grid_list_item_head, null, false, component);
  }

  public static LoopAlarmGridListItemHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoopAlarmGridListItemHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from the header layout and casts the binding found for it to this
    // type.
    return (LoopAlarmGridListItemHeadBinding)bind(component, view, LayoutIds.loop_alarm_grid_list_item_head);
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Left to the subclass, which stores the listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
