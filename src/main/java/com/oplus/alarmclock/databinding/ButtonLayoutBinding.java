/*
 * Abstract data binding for the button_layout layout that gives typed access to six of its views
 * through public final fields. The constructor sets those fields once, and ButtonLayoutBindingImpl
 * below passes in the views it mapped. Each static factory ends in one of the deprecated overloads
 * that take a component. Those overloads pass R.layout.button_layout to ViewDataBinding's bind or
 * inflateInternal and cast the result. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.oplus.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.R;
import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.tintimageview.COUITintImageView;
import com.oplus.alarmclock.utils.LinearColorRelativeLayout;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearColorRelativeLayout componentLinearLayout;

  @NonNull
  public final COUITintImageView firstComponent;

  @NonNull
  public final TextView flagText;

  @NonNull
  public final COUITintImageView nextComponent;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final COUIFloatingButton start;

  /**
   * Stores each view exactly as given. The subclass takes them from the slots of its mapped
   * bindings array, so the argument order here must match the casts there.
   */
  public ButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearColorRelativeLayout componentLinearLayout, COUITintImageView firstComponent,
      TextView flagText, COUITintImageView nextComponent, TextView resetText,
      COUIFloatingButton start) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentLinearLayout = componentLinearLayout;
    this.firstComponent = firstComponent;
    this.flagText = flagText;
    this.nextComponent = nextComponent;
    this.resetText = resetText;
    this.start = start;
  }

  /**
   * Wraps an already inflated view rather than inflating a new one, using the default binding
   * component.
   */
  public static ButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root and attachToRoot arguments go unchanged to inflateInternal, as with LayoutInflater,
   * so a non-null root with false still supplies layout params without attaching.
   */
  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonLayoutBinding)bind(component, view, R.layout.button_layout);
  }

  @Deprecated
  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ButtonLayoutBinding)inflateInternal(inflater, R.layout.button_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false is what keeps the view unattached in the single-argument inflate
    // path.
    return (ButtonLayoutBinding)inflateInternal(inflater, R.layout.button_layout, null, false, component);
  }
}
