/*
 * Declares the loading layout's LinearLayout, text view and animation view together with a
 * SpotifyDataVM variable, and offers static factories that inflate or bind the layout. Each
 * factory resolves to ViewDataBinding.inflateInternal or bind with LayoutIds.layout_loading, which
 * return the concrete subclass. The overloads without a component pass DataBindingUtil's default
 * one.
 */
package com.oplus.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.spotify.viewmodel.SpotifyDataVM;

import app.res.LayoutIds;

public abstract class LayoutLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final EffectiveAnimationView loadingView;

  /**
   * Set through the abstract setViewModel; the getter returns whatever was last stored, or null
   * before any set.
   */
  @Bindable
  protected SpotifyDataVM mViewModel;

  /**
   * Assigns each view once; because the fields are final, binding another view tree needs a new
   * binding object.
   */
  public LayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingLayout, TextView loadingTextView, EffectiveAnimationView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.loadingTextView = loadingTextView;
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(@Nullable SpotifyDataVM viewModel);

  @Nullable
  public SpotifyDataVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only for
    // layout params and the view is left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(inflater, LayoutIds.layout_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout params are ignored and nothing is attached.
    return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(inflater, LayoutIds.layout_loading, null, false, component);
  }

  public static LayoutLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding lookup pick the class for an already inflated view; the
    // result is cast to this type.
    return (LayoutLoadingBinding)bind(component, view, LayoutIds.layout_loading);
  }
}
