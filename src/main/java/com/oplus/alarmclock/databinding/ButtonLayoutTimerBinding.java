/*
 * Holds the views of the timer button row: a container, one tint image button and a floating start
 * button, set once by a subclass constructor. All inflate overloads reach
 * ViewDataBinding.inflateInternal with the timer layout id. The bind overloads wrap an already
 * inflated view. Overloads without a component argument forward DataBindingUtil's default
 * component.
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

public abstract class ButtonLayoutTimerBinding extends ViewDataBinding {
  @NonNull
  public final LinearColorRelativeLayout componentLinearLayout;

  @NonNull
  public final COUITintImageView firstComponent;

  @NonNull
  public final COUIFloatingButton start;

  /**
   * Takes views found by the subclass; the shown subclass passes 0 observed local fields.
   */
  public ButtonLayoutTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearColorRelativeLayout componentLinearLayout, COUITintImageView firstComponent,
      COUIFloatingButton start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLinearLayout = componentLinearLayout;
    this.firstComponent = firstComponent;
    this.start = start;
  }

  @NonNull
  public static ButtonLayoutTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new row to root; false only borrows root's layout params, and the
    // caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonLayoutTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonLayoutTimerBinding>inflateInternal(inflater, LayoutIds.button_layout_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonLayoutTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonLayoutTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller gets a detached row with default layout params.
    return ViewDataBinding.<ButtonLayoutTimerBinding>inflateInternal(inflater, LayoutIds.button_layout_timer, null, false, component);
  }

  public static ButtonLayoutTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonLayoutTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is made for the view, and the cast assumes it is
    // this type.
    return (ButtonLayoutTimerBinding)bind(component, view, LayoutIds.button_layout_timer);
  }
}
