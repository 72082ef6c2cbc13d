/*
 * Declares the view fields of a settings layout (a city row, its name label and the viewCyroTia
 * view) and the static factories that create or attach the binding. Each overload without a
 * component delegates to one that supplies DataBindingUtil's default component, and those call
 * inflateInternal with the same layout id. bind attaches to a view already inflated from that
 * layout. No bindable variables are declared, so callers only read the final view fields.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coloros.refusedesktop.view.OOSCyroTiaView15;

import app.resources.LayoutIds;

public abstract class FragmentOosCyroTiaSetting15Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearCity;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final OOSCyroTiaView15 viewCyroTia;

  /**
   * _localFieldCount is passed straight to the base class; the implementation passes 0 because
   * nothing observable is bound.
   */
  public FragmentOosCyroTiaSetting15Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearCity, TextView tvCityName,
      OOSCyroTiaView15 viewCyroTia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearCity = linearCity;
    this.tvCityName = tvCityName;
    this.viewCyroTia = viewCyroTia;
  }

  @NonNull
  public static FragmentOosCyroTiaSetting15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOosCyroTiaSetting15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is returned unattached and takes no layout
    // params from a parent.
    return ViewDataBinding.<FragmentOosCyroTiaSetting15Binding>inflateInternal(inflater, LayoutIds.fragment_oos_dial_clock_setting_15, null, false, component);
  }

  @NonNull
  public static FragmentOosCyroTiaSetting15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOosCyroTiaSetting15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params and the view is returned
    // unattached; with true it is added to root.
    return ViewDataBinding.<FragmentOosCyroTiaSetting15Binding>inflateInternal(inflater, LayoutIds.fragment_oos_dial_clock_setting_15, root, attachToRoot, component);
  }

  public static FragmentOosCyroTiaSetting15Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOosCyroTiaSetting15Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout, since bind picks the
    // binding class from that layout id.
    return (FragmentOosCyroTiaSetting15Binding)bind(component, view, LayoutIds.fragment_oos_dial_clock_setting_15);
  }
}
