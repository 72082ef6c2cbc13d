/*
 * Holds the views of the mid-size stopwatch button row: a container, two tint image buttons and a
 * floating start button. A subclass constructor sets each reference once. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this one layout id. The bind overloads wrap a view
 * that is already inflated. The forms without a component argument pass DataBindingUtil's default
 * component, so they behave the same as the deprecated forms given that component.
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

public abstract class ButtonLayoutStopwatchMidBinding extends ViewDataBinding {
  @NonNull
  public final LinearColorRelativeLayout componentLinearLayout;

  @NonNull
  public final COUITintImageView firstComponent;

  @NonNull
  public final COUITintImageView nextComponent;

  @NonNull
  public final COUIFloatingButton start;

  /**
   * Receives views the subclass has already found; the third argument is the count of observed
   * local fields, which the shown subclass sets to 0.
   */
  public ButtonLayoutStopwatchMidBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearColorRelativeLayout componentLinearLayout,
      COUITintImageView firstComponent, COUITintImageView nextComponent, COUIFloatingButton start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLinearLayout = componentLinearLayout;
    this.firstComponent = firstComponent;
    this.nextComponent = nextComponent;
    this.start = start;
  }

  @NonNull
  public static ButtonLayoutStopwatchMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the new view is not added to root, which then only supplies layout
    // params; true adds it and returns the binding all the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonLayoutStopwatchMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonLayoutStopwatchMidBinding>inflateInternal(inflater, LayoutIds.button_layout_stopwatch_mid, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonLayoutStopwatchMidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonLayoutStopwatchMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the row comes back detached and without
    // parent layout params.
    return ViewDataBinding.<ButtonLayoutStopwatchMidBinding>inflateInternal(inflater, LayoutIds.button_layout_stopwatch_mid, null, false, component);
  }

  public static ButtonLayoutStopwatchMidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonLayoutStopwatchMidBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, because the layout id picks
    // which binding class is built.
    return (ButtonLayoutStopwatchMidBinding)bind(component, view, LayoutIds.button_layout_stopwatch_mid);
  }
}
