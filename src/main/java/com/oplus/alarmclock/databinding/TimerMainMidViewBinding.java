/*
 * Holds typed references to the views of timer_main_mid_view and to its bound TimerViewModel, with
 * static inflate and bind entry points that all go through LayoutIds.timer_main_mid_view. It
 * matches TimerMainLargeViewBinding except in two ways: buttonInclude is a
 * ButtonLayoutTimerMidBinding, and there is no timerRootPortContent field, so the constructor
 * takes one view fewer. Subclasses must implement setViewmodel, and getViewmodel returns the
 * protected mViewmodel field they write.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock;
import com.oplus.alarmclock.timer.TimerTextView;
import com.oplus.alarmclock.timer.TimerView;
import com.oplus.alarmclock.timer.viewmodel.TimerViewModel;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.TimerRecyclerView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

public abstract class TimerMainMidViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addTimerLayout;

  @NonNull
  public final TextView alertTime;

  @NonNull
  public final View buttonAdd;

  /**
   * This uses the same included binding type as TimerMainLargeViewBinding, while buttonInclude
   * below has a different type.
   */
  @NonNull
  public final FloatingButtonLayoutMidBinding buttonAddList;

  /**
   * This field is a ButtonLayoutTimerMidBinding, so code written against
   * TimerMainLargeViewBinding.buttonInclude needs separate handling here.
   */
  @NonNull
  public final ButtonLayoutTimerMidBinding buttonInclude;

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

  /**
   * This is the only root host field; there is no separate content host, so code that uses
   * timerRootPortContent in the large binding has nothing to match here.
   */
  @NonNull
  public final NestedScrollableHost timerRootPort;

  @NonNull
  public final TimerTextView timerText;

  @NonNull
  public final TimerView timerView;

  @NonNull
  public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;

  /**
   * Only a subclass's setViewmodel writes this, and it may be null, so callers must check before
   * using it.
   */
  @Bindable
  protected TimerViewModel mViewmodel;

  /**
   * The constructor only stores the references, and _localFieldCount goes to ViewDataBinding to
   * size its observed-field table. After timerRootPort the parameters go straight to timerText,
   * unlike the large binding's order.
   */
  public TimerMainMidViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addTimerLayout, TextView alertTime, View buttonAdd,
      FloatingButtonLayoutMidBinding buttonAddList, ButtonLayoutTimerMidBinding buttonInclude,
      CoordinatorLayout coordinator, Guideline guide, TimerRecyclerView multipleTimersViewList,
      OplusTimePickerCustomClock oplusTimerPicker, TimerRecyclerView situationTimerViewList,
      TextView timerAdd, WaterClockView timerBg, View timerGuide, TextView timerIndexText,
      TextView timerLabel, TextView timerName, RelativeLayout timerProgressViewLayout,
      NestedScrollableHost timerRootPort, TimerTextView timerText, TimerView timerView,
      CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude) {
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
    this.timerBg = timerBg;
    this.timerGuide = timerGuide;
    this.timerIndexText = timerIndexText;
    this.timerLabel = timerLabel;
    this.timerName = timerName;
    this.timerProgressViewLayout = timerProgressViewLayout;
    this.timerRootPort = timerRootPort;
    this.timerText = timerText;
    this.timerView = timerView;
    this.worldClockToolbarInclude = worldClockToolbarInclude;
  }

  public abstract void setViewmodel(@Nullable TimerViewModel viewmodel);

  @Nullable
  public TimerViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static TimerMainMidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimerMainMidViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimerMainMidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and the caller must
    // add it to a container.
    return (TimerMainMidViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_main_mid_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TimerMainMidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root at once, and the binding is
    // still built over this layout's views.
    return (TimerMainMidViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_main_mid_view, root, attachToRoot, component);
  }

  public static TimerMainMidViewBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from timer_main_mid_view because
    // ViewDataBinding.bind picks the binding class from that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimerMainMidViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TimerMainMidViewBinding)ViewDataBinding.bind(component, view, LayoutIds.timer_main_mid_view);
  }
}
