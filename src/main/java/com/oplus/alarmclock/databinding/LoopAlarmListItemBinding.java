/*
 * Declares the row binding for the loop alarm list. It holds nine view references, among them the
 * switch, the digital clock and the card-list item layout, plus a click-listener variable. The
 * static inflate and bind methods resolve LayoutIds.loop_alarm_list_item through ViewDataBinding,
 * and the overloads without a component argument forward DataBindingUtil's default component. The
 * subclass passes the views into the constructor in its fixed parameter order and implements
 * setClickListener.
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

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.oplus.alarmclock.view.DigitalClock;
import com.oplus.alarmclock.view.LocalSwitch;

import app.resources.LayoutIds;

public abstract class LoopAlarmListItemBinding extends ViewDataBinding {
  @NonNull
  public final View addLoopAlarmDivider;

  @NonNull
  public final LocalSwitch alarmSwitch;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final DigitalClock loopAlarmDigitalClock;

  @NonNull
  public final LinearLayout loopAlarmItemLayoutBg;

  @NonNull
  public final TextView loopAlarmListReset;

  @NonNull
  public final TextView loopAlarmListToday;

  @NonNull
  public final TextView loopAlarmNumber;

  /**
   * Root of the row; the subclass fills it from binding slot 0.
   */
  @NonNull
  public final COUICardListSelectedItemLayout preference;

  /**
   * Listener for layout expressions, written by the subclass's setClickListener and read back by
   * getClickListener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Parameters follow alphabetical field order, not layout order, so the subclass's slot casts
   * must follow this list exactly.
   */
  public LoopAlarmListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addLoopAlarmDivider, LocalSwitch alarmSwitch, LinearLayout layoutSwitch,
      DigitalClock loopAlarmDigitalClock, LinearLayout loopAlarmItemLayoutBg,
      TextView loopAlarmListReset, TextView loopAlarmListToday, TextView loopAlarmNumber,
      COUICardListSelectedItemLayout preference) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLoopAlarmDivider = addLoopAlarmDivider;
    this.alarmSwitch = alarmSwitch;
    this.layoutSwitch = layoutSwitch;
    this.loopAlarmDigitalClock = loopAlarmDigitalClock;
    this.loopAlarmItemLayoutBg = loopAlarmItemLayoutBg;
    this.loopAlarmListReset = loopAlarmListReset;
    this.loopAlarmListToday = loopAlarmListToday;
    this.loopAlarmNumber = loopAlarmNumber;
    this.preference = preference;
  }

  @NonNull
  public static LoopAlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoopAlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the new row is added to
    // it.
    return ViewDataBinding.<LoopAlarmListItemBinding>inflateInternal(inflater, LayoutIds.loop_alarm_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LoopAlarmListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoopAlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a detached row with no parent, leaving attachment to the caller.
    return ViewDataBinding.<LoopAlarmListItemBinding>inflateInternal(inflater, LayoutIds.loop_alarm_list_item, null, false, component);
  }

  public static LoopAlarmListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoopAlarmListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from the list row layout and casts the binding found for it to this
    // type.
    return (LoopAlarmListItemBinding)bind(component, view, LayoutIds.loop_alarm_list_item);
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implemented by the subclass; callers can also reach it through setVariable with the listener's
   * variable id.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
