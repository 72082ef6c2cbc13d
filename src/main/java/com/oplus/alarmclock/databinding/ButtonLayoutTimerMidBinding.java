/*
 * Holds the views of the mid-size timer button row: the container, one tint image button and the
 * floating start button, assigned once by a subclass. All inflate overloads call
 * ViewDataBinding.inflateInternal with the mid timer layout id. The bind overloads attach to an
 * existing view. Overloads without a component argument pass DataBindingUtil's default component.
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

public abstract class ButtonLayoutTimerMidBinding extends ViewDataBinding {
  @NonNull
  public final LinearColorRelativeLayout componentLinearLayout;

  @NonNull
  public final COUITintImageView firstComponent;

  @NonNull
  public final COUIFloatingButton start;

  /**
   * The subclass supplies the located views; the shown subclass passes 0 observed local fields.
   */
  public ButtonLayoutTimerMidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearColorRelativeLayout componentLinearLayout, COUITintImageView firstComponent,
      COUIFloatingButton start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLinearLayout = componentLinearLayout;
    this.firstComponent = firstComponent;
    this.start = start;
  }

  @NonNull
  public static ButtonLayoutTimerMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false keeps it detached but sized with root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonLayoutTimerMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonLayoutTimerMidBinding>inflateInternal(inflater, LayoutIds.button_layout_timer_mid, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonLayoutTimerMidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonLayoutTimerMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false yield a detached row, and the caller must add it to a
    // parent.
    return ViewDataBinding.<ButtonLayoutTimerMidBinding>inflateInternal(inflater, LayoutIds.button_layout_timer_mid, null, false, component);
  }

  public static ButtonLayoutTimerMidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonLayoutTimerMidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only fits views inflated from the mid timer layout, because the layout id picks the
    // binding class.
    return (ButtonLayoutTimerMidBinding)bind(component, view, LayoutIds.button_layout_timer_mid);
  }
}
