/*
 * Gives typed access to the views of the fragment_dial_clock_setting_15 layout. The no-component
 * bind and inflate overloads supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads. Those pass the fixed layout id to bind or inflateInternal in
 * ViewDataBinding and cast what comes back to this type. The three view fields are final and set
 * once, in the constructor, right after the superclass constructor runs.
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

import com.coloros.refusedesktop.view.CyroTiaView15;

import app.resources.LayoutIds;

/**
 * Binding for the dial clock setting layout 15; same view set as the other dial settings, typed to
 * CyroTiaView15.
 */
public abstract class FragmentCyroTiaSetting15Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearCity;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final CyroTiaView15 viewCyroTia;

  /**
   * Callers pass views already cast to their types; FragmentCyroTiaSetting15BindingImpl supplies
   * them from its mapped slots with a field count of 0.
   */
  public FragmentCyroTiaSetting15Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearCity, TextView tvCityName, CyroTiaView15 viewCyroTia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearCity = linearCity;
    this.tvCityName = tvCityName;
    this.viewCyroTia = viewCyroTia;
  }

  public static FragmentCyroTiaSetting15Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCyroTiaSetting15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCyroTiaSetting15Binding bind(@NonNull View view, @Nullable Object component) {
    // Returns whatever binding the helper builds for this view and layout id; the cast fails if
    // that binding is not of this type.
    return (FragmentCyroTiaSetting15Binding)bind(component, view, LayoutIds.fragment_dial_clock_setting_15);
  }

  @Deprecated
  @NonNull
  public static FragmentCyroTiaSetting15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params but the returned tree is not
    // added to it.
    return (FragmentCyroTiaSetting15Binding)inflateInternal(inflater, LayoutIds.fragment_dial_clock_setting_15, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCyroTiaSetting15Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCyroTiaSetting15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so the root view gets no parent layout params.
    return (FragmentCyroTiaSetting15Binding)inflateInternal(inflater, LayoutIds.fragment_dial_clock_setting_15, null, false, component);
  }
}
