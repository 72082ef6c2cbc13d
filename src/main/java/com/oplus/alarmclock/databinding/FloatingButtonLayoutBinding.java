/*
 * Exposes the two views of floating_button_layout, a LinearColorRelativeLayout container and a
 * COUIFloatingButton, through final fields. The static inflate overloads create a new tree through
 * ViewDataBinding.inflateInternal, and bind takes one already inflated. The concrete subclass
 * locates the views in both cases. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one.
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

public abstract class FloatingButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final COUIFloatingButton colorFloatingButtonActivityMainFab;

  @NonNull
  public final LinearColorRelativeLayout componentLinearLayout;

  /**
   * The button comes before the container in the parameter list, so the subclass passes them in
   * that order even though the container is the root view.
   */
  public FloatingButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      COUIFloatingButton colorFloatingButtonActivityMainFab,
      LinearColorRelativeLayout componentLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorFloatingButtonActivityMainFab = colorFloatingButtonActivityMainFab;
    this.componentLinearLayout = componentLinearLayout;
  }

  @NonNull
  public static FloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller places the returned root in its
    // own hierarchy.
    return ViewDataBinding.<FloatingButtonLayoutBinding>inflateInternal(inflater, LayoutIds.floating_button_layout, null, false, component);
  }

  @NonNull
  public static FloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the tree is added to root depends on attachToRoot. The binding's views are the same
    // either way.
    return ViewDataBinding.<FloatingButtonLayoutBinding>inflateInternal(inflater, LayoutIds.floating_button_layout, root, attachToRoot, component);
  }

  public static FloatingButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatingButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only when view is the root of floating_button_layout, because that layout id decides
    // the binding class the cast expects.
    return (FloatingButtonLayoutBinding)bind(component, view, LayoutIds.floating_button_layout);
  }
}
