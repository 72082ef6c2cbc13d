/*
 * Typed access to the views of a compact alarm list item, together with one bindable click
 * listener. The static factories inflate or bind the mini_alarm_list_item_view layout through
 * ViewDataBinding, which creates the concrete subclass and fills the public view fields. The
 * listener is held in a protected field and is set through the abstract setter, which the subclass
 * implements. The overloads without a component argument use the default component from
 * DataBindingUtil.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.oplus.alarmclock.view.DigitalClock;
import com.oplus.alarmclock.view.LocalSwitch;

import app.resources.LayoutIds;

/**
 * Holders such as list adapters keep this type; the subclass is chosen by the library from the
 * layout id.
 */
public abstract class MiniAlarmListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout alarmItemCardBg;

  @NonNull
  public final TextView alarmLabel;

  @NonNull
  public final LocalSwitch alarmSwitch;

  @NonNull
  public final TextView alarmTips;

  @NonNull
  public final COUICardListSelectedItemLayout contentLayout;

  @NonNull
  public final TextView daysOfWeekLabel;

  @NonNull
  public final DigitalClock digitalClock;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final TextView loopAlarmTips;

  /**
   * Protected so that the generated subclass can write it; it stays null until setClickListener or
   * setVariable supplies a value.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The subclass passes the views in this exact order; the root COUICardListSelectedItemLayout
   * arrives as contentLayout.
   */
  public MiniAlarmListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout alarmItemCardBg, TextView alarmLabel, LocalSwitch alarmSwitch,
      TextView alarmTips, COUICardListSelectedItemLayout contentLayout,
      TextView daysOfWeekLabel, DigitalClock digitalClock, LinearLayout layoutLabel,
      LinearLayout layoutSwitch, TextView loopAlarmTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmItemCardBg = alarmItemCardBg;
    this.alarmLabel = alarmLabel;
    this.alarmSwitch = alarmSwitch;
    this.alarmTips = alarmTips;
    this.contentLayout = contentLayout;
    this.daysOfWeekLabel = daysOfWeekLabel;
    this.digitalClock = digitalClock;
    this.layoutLabel = layoutLabel;
    this.layoutSwitch = layoutSwitch;
    this.loopAlarmTips = loopAlarmTips;
  }

  @NonNull
  public static MiniAlarmListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that this overload and the four-argument one produce the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiniAlarmListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MiniAlarmListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks which generated binding the library builds; the generic return type
    // removes any need for a cast.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.mini_alarm_list_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MiniAlarmListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view tree comes back detached, so the caller must add it to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.mini_alarm_list_item_view, null, false, component);
  }

  public static MiniAlarmListItemViewBinding bind(@NonNull View view) {
    // For a view that was inflated from this layout earlier, such as a reused list row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiniAlarmListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from mini_alarm_list_item_view; a view from another
    // layout gives a binding of a different class.
    return (MiniAlarmListItemViewBinding)bind(component, view, LayoutIds.mini_alarm_list_item_view);
  }

  /**
   * Abstract because the generated subclass both stores the value and decides what a change
   * triggers.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns whatever was last stored, or null before any call to the setter.
    return mClickListener;
  }
}
