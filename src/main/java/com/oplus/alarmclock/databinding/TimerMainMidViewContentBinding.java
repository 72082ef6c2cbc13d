/*
 * Declares the typed view fields of the timer_main_mid_view_content layout and the static
 * factories that inflate or bind it, while a concrete subclass fills the fields from its mapped
 * view array. Every inflate and bind overload passes the layout id into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, using DataBindingUtil's default
 * component when none is given. The class holds no binding variables, so callers only read the
 * view fields.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock;
import com.oplus.alarmclock.timer.TimerTextView;
import com.oplus.alarmclock.timer.TimerView;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.TimerRecyclerView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

public abstract class TimerMainMidViewContentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addTimerLayout;

  @NonNull
  public final TextView alertTime;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final OplusTimePickerCustomClock oplusTimerPicker;

  @NonNull
  public final TimerRecyclerView situationTimerViewList;

  @NonNull
  public final TextView timerAdd;

  @NonNull
  public final WaterClockView timerBg;

  @NonNull
  public final View timerGuide;

  @NonNull
  public final TextView timerIndexText;

  @NonNull
  public final TextView timerLabel;

  @NonNull
  public final TextView timerName;

  @NonNull
  public final RelativeLayout timerProgressViewLayout;

  @NonNull
  public final NestedScrollableHost timerRootPort;

  @NonNull
  public final TimerTextView timerText;

  @NonNull
  public final TimerView timerView;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its table of observed fields. The views
   * are stored as given, and because every field is final the references cannot change after
   * construction.
   */
  public TimerMainMidViewContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addTimerLayout, TextView alertTime, Guideline guide,
      OplusTimePickerCustomClock oplusTimerPicker, TimerRecyclerView situationTimerViewList,
      TextView timerAdd, WaterClockView timerBg, View timerGuide, TextView timerIndexText,
      TextView timerLabel, TextView timerName, RelativeLayout timerProgressViewLayout,
      NestedScrollableHost timerRootPort, TimerTextView timerText, TimerView timerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTimerLayout = addTimerLayout;
    this.alertTime = alertTime;
    this.guide = guide;
    this.oplusTimerPicker = oplusTimerPicker;
    this.situationTimerViewList = situationTimerViewList;
    this.timerAdd = timerAdd;
    this.timerBg = timerBg;
    this.timerGuide = timerGuide;
    this.timerIndexText = timerIndexText;
    this.timerLabel = timerLabel;
    this.timerName = timerName;
    this.timerProgressViewLayout = timerProgressViewLayout;
    this.timerRootPort = timerRootPort;
    this.timerText = timerText;
    this.timerView = timerView;
  }

  @NonNull
  public static TimerMainMidViewContentBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with the default binding component, which ends in the detached inflate below.
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TimerMainMidViewContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static TimerMainMidViewContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      // The layout id tells inflateInternal which generated binding to build, and the cast narrows
      // the generic result to this type. With attachToRoot true, the root is added to the given
      // parent.
      return (TimerMainMidViewContentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_main_mid_view_content, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static TimerMainMidViewContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root is returned without being
    // attached to any parent.
    return (TimerMainMidViewContentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_main_mid_view_content, null, false, bindingComponent);
  }

  public static TimerMainMidViewContentBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static TimerMainMidViewContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
      // Binds a view that is already inflated instead of inflating a new one, and the layout id
      // names the layout that the view must come from.
      return (TimerMainMidViewContentBinding)bind(bindingComponent, view, LayoutIds.timer_main_mid_view_content);
  }
}
