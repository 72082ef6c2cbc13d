/*
 * Abstract data binding for the stopwatch_main_view_pad_split layout. It holds one bindable
 * variable, mClickListener, and thirteen public final fields. Twelve of these are views, and
 * buttonInclude is the nested binding of an included button_layout. setClickListener is abstract.
 * StopwatchMainViewPadSplitBindingImpl implements it: it stores the listener, marks the binding
 * dirty and schedules a rebind, and the later binding pass hands the listener to two views. The
 * static bind and inflate factories end in deprecated overloads that pass
 * R.layout.stopwatch_main_view_pad_split to ViewDataBinding's bind or inflateInternal, using
 * DataBindingUtil's default component when none is given.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.R;
import com.oplus.alarmclock.stopwatch.StopWatchTextSmallView;
import com.oplus.alarmclock.stopwatch.StopWatchTextView;
import com.oplus.alarmclock.stopwatch.StopWatchView;
import com.oplus.alarmclock.view.LocalColorRecyclerView;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.water.WaterClockView;

public abstract class StopwatchMainViewPadSplitBinding extends ViewDataBinding {
  /**
   * Meant to be changed through setClickListener. Assigning this field directly sets no dirty bit,
   * so the next binding pass may not re-apply the listener.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * A child binding, not a view. The subclass registers it as a contained binding, so
   * invalidation, pending checks and the lifecycle owner reach it through this class.
   */
  @NonNull
  public final ButtonLayoutBinding buttonInclude;

  /**
   * Guideline from the constraint layout library, kept here with a typed reference like the other
   * views.
   */
  @NonNull
  public final Guideline guide;

  /**
   * One of the two views that receive the click listener during a binding pass.
   */
  @NonNull
  public final StopWatchTextView stopWatch;

  @NonNull
  public final WaterClockView stopWatchBg;

  @NonNull
  public final NestedScrollableHost stopWatchCl;

  /**
   * The other view that receives the click listener, along with stopWatch.
   */
  @NonNull
  public final StopWatchTextSmallView stopWatchDotTv;

  @NonNull
  public final LocalColorRecyclerView stopWatchList;

  @NonNull
  public final LinearLayout stopWatchListTitle;

  @NonNull
  public final RelativeLayout stopWatchRl;

  @NonNull
  public final StopWatchView stopWatchScale;

  @NonNull
  public final TextView titleEndTv;

  @NonNull
  public final TextView titleMiddleTv;

  @NonNull
  public final TextView titleStartTv;

  /**
   * Stores each argument unchanged. The subclass casts them from its bindings array in this same
   * parameter order.
   */
  public StopwatchMainViewPadSplitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonLayoutBinding buttonInclude, Guideline guide,
      StopWatchTextView stopWatch, WaterClockView stopWatchBg, NestedScrollableHost stopWatchCl,
      StopWatchTextSmallView stopWatchDotTv, LocalColorRecyclerView stopWatchList,
      LinearLayout stopWatchListTitle, RelativeLayout stopWatchRl, StopWatchView stopWatchScale,
      TextView titleEndTv, TextView titleMiddleTv, TextView titleStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonInclude = buttonInclude;
    this.guide = guide;
    this.stopWatch = stopWatch;
    this.stopWatchBg = stopWatchBg;
    this.stopWatchCl = stopWatchCl;
    this.stopWatchDotTv = stopWatchDotTv;
    this.stopWatchList = stopWatchList;
    this.stopWatchListTitle = stopWatchListTitle;
    this.stopWatchRl = stopWatchRl;
    this.stopWatchScale = stopWatchScale;
    this.titleEndTv = titleEndTv;
    this.titleMiddleTv = titleMiddleTv;
    this.titleStartTv = titleStartTv;
  }

  /**
   * Binds an existing inflated view tree of this layout using the default component.
   */
  public static StopwatchMainViewPadSplitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StopwatchMainViewPadSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns whatever was last stored, and stays null until a listener is set.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * The implementation must also mark the binding dirty and request a rebind, otherwise the
   * listener never reaches the views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Deprecated
  public static StopwatchMainViewPadSplitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the layout id to ViewDataBinding's bind and casts the result to this type.
    return (StopwatchMainViewPadSplitBinding)bind(component, view, R.layout.stopwatch_main_view_pad_split);
  }

  @Deprecated
  @NonNull
  public static StopwatchMainViewPadSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attachToRoot pass through unchanged, as in LayoutInflater.inflate.
    return (StopwatchMainViewPadSplitBinding)inflateInternal(inflater, R.layout.stopwatch_main_view_pad_split, root, attachToRoot, component);
  }

  @NonNull
  public static StopwatchMainViewPadSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StopwatchMainViewPadSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with false keeps the inflated view detached.
    return (StopwatchMainViewPadSplitBinding)inflateInternal(inflater, R.layout.stopwatch_main_view_pad_split, null, false, component);
  }
}
