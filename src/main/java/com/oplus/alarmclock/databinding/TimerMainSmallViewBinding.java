/*
 * Declares the typed fields of the timer_main_small_view layout, including three nested bindings
 * for included layouts and a bindable TimerViewModel, along with static factories that inflate or
 * bind the layout. A concrete subclass supplies the constructor's arguments and implements
 * setViewmodel, while getViewmodel only reads mViewmodel back. Every inflate and bind overload
 * delegates to ViewDataBinding with this layout id, using DataBindingUtil's default component when
 * none is passed.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock;
import com.coui.appcompat.textview.COUITextView;
import com.oplus.alarmclock.timer.TimerTextView;
import com.oplus.alarmclock.timer.viewmodel.TimerViewModel;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.TimerRecyclerView;

import app.resources.LayoutIds;

public abstract class TimerMainSmallViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addTimerLayout;

  @NonNull
  public final COUITextView alertTime;

  @NonNull
  public final View buttonAdd;

  @NonNull
  public final FloatingButtonLayoutBinding buttonAddList;

  @NonNull
  public final ButtonLayoutTimerBinding buttonInclude;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TimerRecyclerView multipleTimersViewList;

  @NonNull
  public final OplusTimePickerCustomClock oplusTimerPicker;

  @NonNull
  public final TimerRecyclerView situationTimerViewList;

  @NonNull
  public final TextView timerAdd;

  @NonNull
  public final TextView timerIndexText;

  @NonNull
  public final TextView timerLabel;

  @NonNull
  public final COUITextView timerName;

  @NonNull
  public final LinearLayout timerProgressViewLayout;

  @NonNull
  public final NestedScrollableHost timerRootPort;

  @NonNull
  public final TimerTextView timerText;

  @NonNull
  public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;

  @Bindable
  protected TimerViewModel mViewmodel;

  /**
   * The three included bindings arrive already built, and this constructor only stores them along
   * with the views. _localFieldCount sizes ViewDataBinding's observer table for the fields that
   * the subclass watches.
   */
  public TimerMainSmallViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addTimerLayout, COUITextView alertTime, View buttonAdd,
      FloatingButtonLayoutBinding buttonAddList, ButtonLayoutTimerBinding buttonInclude,
      CoordinatorLayout coordinator, Guideline guide, TimerRecyclerView multipleTimersViewList,
      OplusTimePickerCustomClock oplusTimerPicker, TimerRecyclerView situationTimerViewList,
      TextView timerAdd, TextView timerIndexText, TextView timerLabel, COUITextView timerName,
      LinearLayout timerProgressViewLayout, NestedScrollableHost timerRootPort,
      TimerTextView timerText, CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTimerLayout = addTimerLayout;
    this.alertTime = alertTime;
    this.buttonAdd = buttonAdd;
    this.buttonAddList = buttonAddList;
    this.buttonInclude = buttonInclude;
    this.coordinator = coordinator;
    this.guide = guide;
    this.multipleTimersViewList = multipleTimersViewList;
    this.oplusTimerPicker = oplusTimerPicker;
    this.situationTimerViewList = situationTimerViewList;
    this.timerAdd = timerAdd;
    this.timerIndexText = timerIndexText;
    this.timerLabel = timerLabel;
    this.timerName = timerName;
    this.timerProgressViewLayout = timerProgressViewLayout;
    this.timerRootPort = timerRootPort;
    this.timerText = timerText;
    this.worldClockToolbarInclude = worldClockToolbarInclude;
  }

  /**
   * Accepts null, and the concrete subclass supplies the implementation.
   */
  public abstract void setViewmodel(@Nullable TimerViewModel viewmodel);

  @Nullable
  public TimerViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static TimerMainSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TimerMainSmallViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static TimerMainSmallViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      // Casts the inflated binding to this type. With attachToRoot true, the root is added to the
      // given parent.
      return (TimerMainSmallViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_main_small_view, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static TimerMainSmallViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root is returned detached.
    return (TimerMainSmallViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_main_small_view, null, false, bindingComponent);
  }

  public static TimerMainSmallViewBinding bind(@NonNull View view) {
      return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static TimerMainSmallViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
      // Binds a view that is already inflated instead of inflating a new one, and the layout id
      // identifies the layout that the view must come from.
      return (TimerMainSmallViewBinding)bind(bindingComponent, view, LayoutIds.timer_main_small_view);
  }
}
