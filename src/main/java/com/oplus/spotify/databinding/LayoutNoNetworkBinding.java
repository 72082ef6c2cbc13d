/*
 * Holds the title and description views of the no-network layout plus a SpotifyMainVM variable,
 * and supplies static factories that inflate or bind that layout. Every path ends in
 * ViewDataBinding.inflateInternal or bind with LayoutIds.layout_no_network, which create the
 * concrete subclass. The overloads without a component use DataBindingUtil's default one.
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

import com.oplus.spotify.viewmodel.SpotifyMainVM;

import app.res.LayoutIds;

public abstract class LayoutNoNetworkBinding extends ViewDataBinding {
  @NonNull
  public final TextView noNetworkDsc;

  @NonNull
  public final TextView noNetworkTitle;

  /**
   * Written by the subclass's setViewModelChild; it stays null until that is called.
   */
  @Bindable
  protected SpotifyMainVM mViewModelChild;

  /**
   * Takes the description before the title, and the subclass follows this order when it passes
   * slots 2 and 1.
   */
  public LayoutNoNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noNetworkDsc, TextView noNetworkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkDsc = noNetworkDsc;
    this.noNetworkTitle = noNetworkTitle;
  }

  public abstract void setViewModelChild(@Nullable SpotifyMainVM viewModelChild);

  @Nullable
  public SpotifyMainVM getViewModelChild() {
    return mViewModelChild;
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoNetworkBinding>inflateInternal(inflater, LayoutIds.layout_no_network, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root element's layout params are dropped and the view is
    // returned detached.
    return ViewDataBinding.<LayoutNoNetworkBinding>inflateInternal(inflater, LayoutIds.layout_no_network, null, false, component);
  }

  public static LayoutNoNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an already inflated view by the layout id and casts it to this type.
    return (LayoutNoNetworkBinding)bind(component, view, LayoutIds.layout_no_network);
  }
}
