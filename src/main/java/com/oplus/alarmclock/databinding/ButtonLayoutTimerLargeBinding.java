/*
 * Holds the views of the large timer button row: the container, one tint image button and the
 * floating start button, each set once by a subclass. Every inflate overload calls
 * ViewDataBinding.inflateInternal with the large timer layout id. The bind overloads wrap a view
 * that already exists. Forms that take no component use DataBindingUtil's default component.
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

public abstract class ButtonLayoutTimerLargeBinding extends ViewDataBinding {
  @NonNull
  public final LinearColorRelativeLayout componentLinearLayout;

  @NonNull
  public final COUITintImageView firstComponent;

  @NonNull
  public final COUIFloatingButton start;

  /**
   * Views come in already found by the subclass; the count of observed local fields is passed as 0
   * by the shown subclass.
   */
  public ButtonLayoutTimerLargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearColorRelativeLayout componentLinearLayout,
      COUITintImageView firstComponent, COUIFloatingButton start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLinearLayout = componentLinearLayout;
    this.firstComponent = firstComponent;
    this.start = start;
  }

  @NonNull
  public static ButtonLayoutTimerLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root supplies only layout params and the new view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonLayoutTimerLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonLayoutTimerLargeBinding>inflateInternal(inflater, LayoutIds.button_layout_timer_large, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonLayoutTimerLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonLayoutTimerLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the row with no parent, so no parent layout params apply until the caller adds it
    // somewhere.
    return ViewDataBinding.<ButtonLayoutTimerLargeBinding>inflateInternal(inflater, LayoutIds.button_layout_timer_large, null, false, component);
  }

  public static ButtonLayoutTimerLargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonLayoutTimerLargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view built from the large timer layout, since the layout id selects the
    // class that the result is cast to.
    return (ButtonLayoutTimerLargeBinding)bind(component, view, LayoutIds.button_layout_timer_large);
  }
}
