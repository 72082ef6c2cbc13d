/*
 * Declares the views and the SpotifyMainVM variable of the load-failed layout, and provides static
 * factories that inflate it or bind an existing view. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with LayoutIds.layout_load_failed, which create the
 * concrete subclass. The overloads without a component pass DataBindingUtil's default component on
 * to the deprecated overloads that take one explicitly.
 */
package com.oplus.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.spotify.viewmodel.SpotifyMainVM;

import app.res.LayoutIds;

public abstract class LayoutLoadFailedBinding extends ViewDataBinding {
  @NonNull
  public final EffectiveAnimationView loadFailedView;

  @NonNull
  public final TextView textDsc;

  @NonNull
  public final TextView textView;

  /**
   * Holds the variable; subclasses write it in setViewModelChild, and the getter only reads it
   * back, returning null before any set.
   */
  @Bindable
  protected SpotifyMainVM mViewModelChild;

  /**
   * The view references are fixed at construction and never reassigned; the local field count goes
   * unchanged to ViewDataBinding.
   */
  public LayoutLoadFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EffectiveAnimationView loadFailedView, TextView textDsc, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadFailedView = loadFailedView;
    this.textDsc = textDsc;
    this.textView = textView;
  }

  public abstract void setViewModelChild(@Nullable SpotifyMainVM viewModelChild);

  @Nullable
  public SpotifyMainVM getViewModelChild() {
    return mViewModelChild;
  }

  @NonNull
  public static LayoutLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadFailedBinding>inflateInternal(inflater, LayoutIds.layout_load_failed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout params are not applied and the view is returned
    // unattached.
    return ViewDataBinding.<LayoutLoadFailedBinding>inflateInternal(inflater, LayoutIds.layout_load_failed, null, false, component);
  }

  public static LayoutLoadFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which class to create for the already inflated view;
    // the result is cast to this type.
    return (LayoutLoadFailedBinding)bind(component, view, LayoutIds.layout_load_failed);
  }
}
