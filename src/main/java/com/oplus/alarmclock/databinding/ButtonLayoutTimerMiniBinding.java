/*
 * Gives typed access to the views of the button_layout_timer_mini layout: a
 * LinearColorRelativeLayout container, a COUITintImageView and a COUIFloatingButton. The inflate
 * overloads build a new view tree from that layout through ViewDataBinding.inflateInternal, and
 * bind wraps a tree that already exists. Both routes end in the concrete subclass, which fills the
 * final fields. Overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * and forward to the overload that takes one.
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
import com.coui.appcompat.tintimageview.COUITintImageView;
import com.oplus.alarmclock.utils.LinearColorRelativeLayout;

import app.resources.LayoutIds;

public abstract class ButtonLayoutTimerMiniBinding extends ViewDataBinding {
  @NonNull
  public final LinearColorRelativeLayout componentLinearLayout;

  @NonNull
  public final COUITintImageView firstComponent;

  @NonNull
  public final COUIFloatingButton start;

  /**
   * Each field is set once here and never reassigned. _localFieldCount goes to ViewDataBinding and
   * gives the number of observable fields the binding tracks.
   */
  public ButtonLayoutTimerMiniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearColorRelativeLayout componentLinearLayout, COUITintImageView firstComponent,
      COUIFloatingButton start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLinearLayout = componentLinearLayout;
    this.firstComponent = firstComponent;
    this.start = start;
  }

  @NonNull
  public static ButtonLayoutTimerMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonLayoutTimerMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root has no parent, and any
    // layout params that depend on a parent are not resolved.
    return ViewDataBinding.<ButtonLayoutTimerMiniBinding>inflateInternal(inflater, LayoutIds.button_layout_timer_mini, null, false, component);
  }

  @NonNull
  public static ButtonLayoutTimerMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonLayoutTimerMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root. The binding still refers to the
    // layout's own root view, not to root.
    return ViewDataBinding.<ButtonLayoutTimerMiniBinding>inflateInternal(inflater, LayoutIds.button_layout_timer_mini, root, attachToRoot, component);
  }

  public static ButtonLayoutTimerMiniBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonLayoutTimerMiniBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built for view. The cast only holds when view
    // is the root of button_layout_timer_mini.
    return (ButtonLayoutTimerMiniBinding)bind(component, view, LayoutIds.button_layout_timer_mini);
  }
}
