/*
 * Abstract data binding for the button_layout_mini layout, which exposes three views as public
 * final fields set once by the constructor. ButtonLayoutMiniBindingImpl below is the concrete
 * instance that supplies them. The static factories have the same shape as those in
 * ButtonLayoutBinding. Each one ends in a deprecated overload that passes
 * R.layout.button_layout_mini to ViewDataBinding's bind or inflateInternal and casts the result,
 * using DataBindingUtil's default component when none is given.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.R;
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.tintimageview.COUITintImageView;
import com.oplus.alarmclock.utils.LinearColorRelativeLayout;

public abstract class ButtonLayoutMiniBinding extends ViewDataBinding {
  @NonNull
  public final LinearColorRelativeLayout componentLinearLayout;

  @NonNull
  public final COUITintImageView firstComponent;

  @NonNull
  public final COUIFloatingButton start;

  /**
   * Stores the three views as given. The subclass's casts from its bindings array must follow this
   * same parameter order.
   */
  public ButtonLayoutMiniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearColorRelativeLayout componentLinearLayout, COUITintImageView firstComponent,
      COUIFloatingButton start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLinearLayout = componentLinearLayout;
    this.firstComponent = firstComponent;
    this.start = start;
  }

  /**
   * Binds an existing view tree instead of inflating, using the default component.
   */
  public static ButtonLayoutMiniBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Root and attachToRoot reach inflateInternal unchanged, so this behaves like LayoutInflater's
   * three-argument inflate.
   */
  @NonNull
  public static ButtonLayoutMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonLayoutMiniBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonLayoutMiniBinding)bind(component, view, R.layout.button_layout_mini);
  }

  @Deprecated
  @NonNull
  public static ButtonLayoutMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ButtonLayoutMiniBinding)inflateInternal(inflater, R.layout.button_layout_mini, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the result is detached and has no parent layout params.
   */
  @NonNull
  public static ButtonLayoutMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonLayoutMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with false is the fixed choice behind the single-argument inflate.
    return (ButtonLayoutMiniBinding)inflateInternal(inflater, R.layout.button_layout_mini, null, false, component);
  }
}
