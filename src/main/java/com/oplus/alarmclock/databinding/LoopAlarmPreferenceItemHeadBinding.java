/*
 * Typed access to the thirteen views of the loop-alarm preference header layout, bound through the
 * AndroidX data binding library. The static inflate and bind factories hand the layout id to
 * ViewDataBinding, which creates the concrete implementation and fills the public final view
 * fields through the constructor. The layout declares no variables, so a caller only reads the
 * fields after inflating or binding. Each overload without a component argument forwards the
 * process-wide default component from DataBindingUtil.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.coui.appcompat.couiswitch.COUISwitch;

import app.resources.LayoutIds;

/**
 * Abstract so that the library can return its generated subclass, which maps the inflated views
 * into these fields; code outside should hold this type, not the subclass.
 */
public abstract class LoopAlarmPreferenceItemHeadBinding extends ViewDataBinding {
  @NonNull
  public final View addLoopAlarmBottomDriver;

  @NonNull
  public final ImageView alarmVibrateImg;

  @NonNull
  public final ImageView alarmVibrateImg2;

  @NonNull
  public final TextView bellRepeatDataText;

  @NonNull
  public final TextView dialogLoopSetAlarmText;

  @NonNull
  public final TextView holidayAlarmNotRingText;

  @NonNull
  public final TextView loopAlarmCount;

  @NonNull
  public final COUISwitch loopAlarmHolidaySwitch;

  @NonNull
  public final TextView loopAlarmNumber;

  @NonNull
  public final TextView loopAlarmNumberText;

  @NonNull
  public final COUICardListSelectedItemLayout loopCyLayout;

  @NonNull
  public final COUICardListSelectedItemLayout loopDayLayout;

  @NonNull
  public final COUICardListSelectedItemLayout loopHolidaySwitchLayout;

  /**
   * Only stores references and never looks views up itself, so the subclass must pass them in this
   * exact order; a swap would leave a field pointing at the wrong view, or fail its cast in the
   * subclass.
   */
  public LoopAlarmPreferenceItemHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addLoopAlarmBottomDriver, ImageView alarmVibrateImg, ImageView alarmVibrateImg2,
      TextView bellRepeatDataText, TextView dialogLoopSetAlarmText, TextView holidayAlarmNotRingText,
      TextView loopAlarmCount, COUISwitch loopAlarmHolidaySwitch, TextView loopAlarmNumber,
      TextView loopAlarmNumberText, COUICardListSelectedItemLayout loopCyLayout,
      COUICardListSelectedItemLayout loopDayLayout,
      COUICardListSelectedItemLayout loopHolidaySwitchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLoopAlarmBottomDriver = addLoopAlarmBottomDriver;
    this.alarmVibrateImg = alarmVibrateImg;
    this.alarmVibrateImg2 = alarmVibrateImg2;
    this.bellRepeatDataText = bellRepeatDataText;
    this.dialogLoopSetAlarmText = dialogLoopSetAlarmText;
    this.holidayAlarmNotRingText = holidayAlarmNotRingText;
    this.loopAlarmCount = loopAlarmCount;
    this.loopAlarmHolidaySwitch = loopAlarmHolidaySwitch;
    this.loopAlarmNumber = loopAlarmNumber;
    this.loopAlarmNumberText = loopAlarmNumberText;
    this.loopCyLayout = loopCyLayout;
    this.loopDayLayout = loopDayLayout;
    this.loopHolidaySwitchLayout = loopHolidaySwitchLayout;
  }

  @NonNull
  public static LoopAlarmPreferenceItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component so that callers using the common three-argument form get the
    // same result as the component-aware overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoopAlarmPreferenceItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is not attached, and its layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoopAlarmPreferenceItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding the library creates for it; the
    // return type is generic, so no cast is needed here.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.loop_alarm_preference_item_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoopAlarmPreferenceItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view tree that the caller must add to
    // a parent itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.loop_alarm_preference_item_head, null, false, component);
  }

  public static LoopAlarmPreferenceItemHeadBinding bind(@NonNull View view) {
    // For a view that is already inflated, for example one from a list item that is being reused.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoopAlarmPreferenceItemHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns a plain ViewDataBinding, so the cast relies on the view
    // having been inflated from this same layout id.
    return (LoopAlarmPreferenceItemHeadBinding)bind(component, view, LayoutIds.loop_alarm_preference_item_head);
  }
}
