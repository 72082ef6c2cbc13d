/*
 * Holds typed references to the views of the timer_main_large_view layout and to the
 * TimerViewModel bound to it. It also offers static entry points that either inflate that layout
 * or attach to a view that is already inflated. Every inflate and bind overload ends in a
 * ViewDataBinding call with LayoutIds.timer_main_large_view, so the data binding library picks the
 * concrete subclass from that layout id. Subclasses pass every view reference through the
 * constructor and implement setViewmodel. getViewmodel only reads the protected mViewmodel field
 * that the subclass writes.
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

/**
 * Abstract, so it is never created directly; inflate and bind return a subclass instance for this
 * layout id, and that subclass supplies setViewmodel.
 */
public abstract class TimerMainLargeViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout addTimerLayout;

  @NonNull
  public final TextView alertTime;

  @NonNull
  public final View buttonAdd;

  /**
   * This is the binding of an included layout, not a view; the views inside that layout are
   * reached through its own fields.
   */
  @NonNull
  public final FloatingButtonLayoutMidBinding buttonAddList;

  @NonNull
  public final ButtonLayoutTimerLargeBinding buttonInclude;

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
   * This is the layout root; TimerMainLargeViewBindingImpl passes binding slot 0 here.
   */
  @NonNull
  public final NestedScrollableHost timerRootPort;

  /**
   * TimerMainLargeViewBindingImpl fills this from slot 1, which is also the parent into which
   * button_layout_timer_large is included.
   */
  @NonNull
  public final NestedScrollableHost timerRootPortContent;

  @NonNull
  public final TimerTextView timerText;

  @NonNull
  public final TimerView timerView;

  @NonNull
  public final CollapsingClockAppbarDividerLayoutBinding worldClockToolbarInclude;

  /**
   * Only a subclass's setViewmodel writes this, and it may be null, so anything that reads it must
   * check before calling into it.
   */
  @Bindable
  protected TimerViewModel mViewmodel;

  /**
   * The constructor only stores the references. _localFieldCount goes to ViewDataBinding and sizes
   * its table of observed local fields; TimerMainLargeViewBindingImpl passes three, one for each
   * included binding.
   */
  public TimerMainLargeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addTimerLayout, TextView alertTime, View buttonAdd,
      FloatingButtonLayoutMidBinding buttonAddList, ButtonLayoutTimerLargeBinding buttonInclude,
      CoordinatorLayout coordinator, Guideline guide, TimerRecyclerView multipleTimersViewList,
      OplusTimePickerCustomClock oplusTimerPicker, TimerRecyclerView situationTimerViewList,
      TextView timerAdd, WaterClockView timerBg, View timerGuide, TextView timerIndexText,
      TextView timerLabel, TextView timerName, RelativeLayout timerProgressViewLayout,
      NestedScrollableHost timerRootPort, NestedScrollableHost timerRootPortContent,
      TimerTextView timerText, TimerView timerView,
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
    this.timerRootPortContent = timerRootPortContent;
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
  public static TimerMainLargeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimerMainLargeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root view comes back detached and
   * the caller must add it to a container.
   */
  @Deprecated
  @NonNull
  public static TimerMainLargeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TimerMainLargeViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_main_large_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TimerMainLargeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root at once, and the returned
    // binding still wraps the views of this layout.
    return (TimerMainLargeViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timer_main_large_view, root, attachToRoot, component);
  }

  public static TimerMainLargeViewBinding bind(@NonNull View view) {
    // ViewDataBinding.bind picks the binding class from the layout id, so the view must have been
    // inflated from timer_main_large_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimerMainLargeViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TimerMainLargeViewBinding)ViewDataBinding.bind(component, view, LayoutIds.timer_main_large_view);
  }
}
