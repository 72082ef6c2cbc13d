/*
 * Declares the abstract binding for the pad split world clock layout. It exposes the button, dial
 * views, text views, guideline, scroll host and list as public final fields. Two bindable
 * variables, clickListener and timeInfo, each have a getter and an abstract setter that a subclass
 * must implement to update the views. Static inflate and bind factories create or attach the
 * binding for the world_clock_view_pad_split layout id. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaHour;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaSecond;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTable;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.LayoutIds;

public abstract class WorldClockViewPadSplitBinding extends ViewDataBinding {
  @NonNull
  public final COUIFloatingButton button;

  @NonNull
  public final RelativeLayout buttonRl;

  @NonNull
  public final WaterClockView cyroTiaBgBig;

  @NonNull
  public final ConstraintLayout cyroTiaBigCl;

  @NonNull
  public final AlarmCyroTiaHour cyroTiaBigHour;

  @NonNull
  public final AlarmCyroTiaMinute cyroTiaBigMinute;

  @NonNull
  public final RelativeLayout cyroTiaBigRl;

  @NonNull
  public final AlarmCyroTiaSecond cyroTiaBigSecond;

  @NonNull
  public final AlarmCyroTiaTable cyroTiaBigTable;

  @NonNull
  public final TextView dialMsgBigTv;

  @NonNull
  public final TextView dialWordMsgBigTv;

  @NonNull
  public final AlarmCyroTiaTextView dialWordTimeBigTv;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final NestedScrollableHost worldClockBigCl;

  @NonNull
  public final COUIRecyclerView worldClockBigList;

  /**
   * Bindable variable stored by the subclass's setClickListener and returned by getClickListener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Bindable string stored by the subclass's setTimeInfo; getTimeInfo returns it, and may return
   * null.
   */
  @Bindable
  protected String mTimeInfo;

  /**
   * Stores every view argument unchanged; _localFieldCount is passed through as the number of
   * observed fields.
   */
  public WorldClockViewPadSplitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, COUIFloatingButton button, RelativeLayout buttonRl,
      WaterClockView cyroTiaBgBig, ConstraintLayout cyroTiaBigCl,
      AlarmCyroTiaHour cyroTiaBigHour, AlarmCyroTiaMinute cyroTiaBigMinute,
      RelativeLayout cyroTiaBigRl, AlarmCyroTiaSecond cyroTiaBigSecond,
      AlarmCyroTiaTable cyroTiaBigTable, TextView dialMsgBigTv, TextView dialWordMsgBigTv,
      AlarmCyroTiaTextView dialWordTimeBigTv, Guideline guide, NestedScrollableHost worldClockBigCl,
      COUIRecyclerView worldClockBigList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonRl = buttonRl;
    this.cyroTiaBgBig = cyroTiaBgBig;
    this.cyroTiaBigCl = cyroTiaBigCl;
    this.cyroTiaBigHour = cyroTiaBigHour;
    this.cyroTiaBigMinute = cyroTiaBigMinute;
    this.cyroTiaBigRl = cyroTiaBigRl;
    this.cyroTiaBigSecond = cyroTiaBigSecond;
    this.cyroTiaBigTable = cyroTiaBigTable;
    this.dialMsgBigTv = dialMsgBigTv;
    this.dialWordMsgBigTv = dialWordMsgBigTv;
    this.dialWordTimeBigTv = dialWordTimeBigTv;
    this.guide = guide;
    this.worldClockBigCl = worldClockBigCl;
    this.worldClockBigList = worldClockBigList;
  }

  /**
   * Subclasses store the listener and schedule its binding to the views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Subclasses store the value in mTimeInfo and schedule its binding; null is allowed.
   */
  public abstract void setTimeInfo(@Nullable String timeInfo);

  @Nullable
  public String getTimeInfo() {
    return mTimeInfo;
  }

  @NonNull
  public static WorldClockViewPadSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WorldClockViewPadSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the deprecated two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorldClockViewPadSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root unattached.
    return ViewDataBinding.<WorldClockViewPadSplitBinding>inflateInternal(inflater, LayoutIds.world_clock_view_pad_split, null, false, component);
  }

  @NonNull
  @Deprecated
  public static WorldClockViewPadSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the pad split layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<WorldClockViewPadSplitBinding>inflateInternal(inflater, LayoutIds.world_clock_view_pad_split, root, attachToRoot, component);
  }

  public static WorldClockViewPadSplitBinding bind(@NonNull View view) {
    // Adds the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorldClockViewPadSplitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be this layout's root; the cast relies on the library returning a binding
    // for this layout id.
    return (WorldClockViewPadSplitBinding)bind(component, view, LayoutIds.world_clock_view_pad_split);
  }
}
