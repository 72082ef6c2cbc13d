/*
 * Typed access to floating_button_layout_mid, which holds a LinearColorRelativeLayout container
 * and a COUIFloatingButton, with the same field names and order as the binding for
 * floating_button_layout. The inflate overloads build a new tree through
 * ViewDataBinding.inflateInternal, and bind wraps an existing one. The concrete subclass supplies
 * the views. Overloads missing the component argument pass DataBindingUtil.getDefaultComponent()
 * and delegate to the version that accepts one.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.oplus.alarmclock.utils.LinearColorRelativeLayout;

import app.resources.LayoutIds;

public abstract class FloatingButtonLayoutMidBinding extends ViewDataBinding {
  @NonNull
  public final COUIFloatingButton colorFloatingButtonActivityMainFab;

  @NonNull
  public final LinearColorRelativeLayout componentLinearLayout;

  /**
   * Fields are final and set only here. _localFieldCount tells ViewDataBinding how many observable
   * fields to track.
   */
  public FloatingButtonLayoutMidBinding(Object _bindingComponent, View _root,
      int _localFieldCount, COUIFloatingButton colorFloatingButtonActivityMainFab,
      LinearColorRelativeLayout componentLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorFloatingButtonActivityMainFab = colorFloatingButtonActivityMainFab;
    this.componentLinearLayout = componentLinearLayout;
  }

  @NonNull
  public static FloatingButtonLayoutMidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatingButtonLayoutMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back without a parent. Attaching it to a hierarchy is left to the caller.
    return ViewDataBinding.<FloatingButtonLayoutMidBinding>inflateInternal(inflater, LayoutIds.floating_button_layout_mid, null, false, component);
  }

  @NonNull
  public static FloatingButtonLayoutMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatingButtonLayoutMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses floating_button_layout_mid rather than floating_button_layout, so the two bindings are
    // not interchangeable despite having the same fields.
    return ViewDataBinding.<FloatingButtonLayoutMidBinding>inflateInternal(inflater, LayoutIds.floating_button_layout_mid, root, attachToRoot, component);
  }

  public static FloatingButtonLayoutMidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatingButtonLayoutMidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of floating_button_layout_mid, since that layout id
    // picks the binding class that is built.
    return (FloatingButtonLayoutMidBinding)bind(component, view, LayoutIds.floating_button_layout_mid);
  }
}
