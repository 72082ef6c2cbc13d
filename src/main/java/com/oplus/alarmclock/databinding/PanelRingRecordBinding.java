/*
 * Typed access to the date picker, title and toolbar of the ring-record panel, plus one bindable
 * time-info string. The static factories inflate or bind panel_ring_record through
 * ViewDataBinding, which creates the concrete subclass and fills the view fields. The string is
 * set through the abstract setTimeInfo, which the subclass implements, and is read back with
 * getTimeInfo. The overloads without a component use DataBindingUtil's default component.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.picker.COUIDatePicker;
import com.coui.appcompat.toolbar.COUIToolbar;

import app.resources.LayoutIds;

public abstract class PanelRingRecordBinding extends ViewDataBinding {
  @NonNull
  public final COUIDatePicker datePicker;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final COUIToolbar toolbar;

  /**
   * Protected so that the generated subclass can store it; it stays null until setTimeInfo is
   * called.
   */
  @Bindable
  protected String mTimeInfo;

  /**
   * The subclass passes the views in the order date picker, title, toolbar.
   */
  public PanelRingRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      COUIDatePicker datePicker, TextView titleTv, COUIToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PanelRingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps this form in step with the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PanelRingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelRingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which generated binding is built; the result is already typed.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.panel_ring_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PanelRingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, which the caller must add to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.panel_ring_record, null, false, component);
  }

  public static PanelRingRecordBinding bind(@NonNull View view) {
    // Binds a view that was inflated earlier, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PanelRingRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from panel_ring_record.
    return (PanelRingRecordBinding)bind(component, view, LayoutIds.panel_ring_record);
  }

  /**
   * Abstract so that the generated subclass decides how a new value reaches the views.
   */
  public abstract void setTimeInfo(@Nullable String timeInfo);

  @Nullable
  public String getTimeInfo() {
    // Returns the last value passed to setTimeInfo, or null before the first call.
    return mTimeInfo;
  }
}
