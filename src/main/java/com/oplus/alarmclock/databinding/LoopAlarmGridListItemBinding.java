/*
 * Declares the view references and click-listener variable of the loop alarm grid item layout,
 * plus static entry points that produce a binding for it. inflate and bind resolve
 * LayoutIds.loop_alarm_grid_list_item through ViewDataBinding, which builds the concrete binding.
 * The overloads without a component argument pass DataBindingUtil's default component. A subclass
 * supplies the five views through the constructor and implements setClickListener.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.view.DigitalClock;

import app.resources.LayoutIds;

public abstract class LoopAlarmGridListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView loopAlarmGridDate;

  @NonNull
  public final DigitalClock loopAlarmGridDigitalClock;

  @NonNull
  public final LinearLayout loopAlarmGridItemBg;

  @NonNull
  public final TextView loopAlarmGridReset;

  @NonNull
  public final TextView loopAlarmNumber;

  /**
   * Holds the listener for layout expressions. The subclass's setClickListener writes it, and
   * getClickListener returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The views arrive already cast from the subclass. _localFieldCount is the number of observable
   * fields the parent tracks.
   */
  public LoopAlarmGridListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loopAlarmGridDate, DigitalClock loopAlarmGridDigitalClock,
      LinearLayout loopAlarmGridItemBg, TextView loopAlarmGridReset, TextView loopAlarmNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loopAlarmGridDate = loopAlarmGridDate;
    this.loopAlarmGridDigitalClock = loopAlarmGridDigitalClock;
    this.loopAlarmGridItemBg = loopAlarmGridItemBg;
    this.loopAlarmGridReset = loopAlarmGridReset;
    this.loopAlarmNumber = loopAlarmNumber;
  }

  @NonNull
  public static LoopAlarmGridListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the inflated view's
   * parent.
   */
  @Deprecated
  @NonNull
  public static LoopAlarmGridListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoopAlarmGridListItemBinding>inflateInternal(inflater, LayoutIds.loop_alarm_grid_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LoopAlarmGridListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoopAlarmGridListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the view itself.
    return ViewDataBinding.<LoopAlarmGridListItemBinding>inflateInternal(inflater, LayoutIds.loop_alarm_grid_list_item, null, false, component);
  }

  public static LoopAlarmGridListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoopAlarmGridListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to have been inflated from this layout id; the binding found for it is
    // cast to this type.
    return (LoopAlarmGridListItemBinding)bind(component, view, LayoutIds.loop_alarm_grid_list_item);
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Left to the subclass, which decides whether a new listener marks anything dirty.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
