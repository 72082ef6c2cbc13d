/*
 * Exposes the login layout's auth button and a SpotifyMainVM variable, and provides static
 * factories that inflate the layout or bind an existing view. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with LayoutIds.layout_spotify_login, which return the
 * concrete subclass. The overloads without a component pass the default one from DataBindingUtil.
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

public abstract class LayoutSpotifyLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAuth;

  /**
   * Set by the subclass through setViewModelChild; null until then.
   */
  @Bindable
  protected SpotifyMainVM mViewModelChild;

  /**
   * Stores the button once in a final field; the local field count is handed to ViewDataBinding
   * unchanged.
   */
  public LayoutSpotifyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAuth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
  }

  public abstract void setViewModelChild(@Nullable SpotifyMainVM viewModelChild);

  @Nullable
  public SpotifyMainVM getViewModelChild() {
    return mViewModelChild;
  }

  @NonNull
  public static LayoutSpotifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSpotifyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSpotifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSpotifyLoginBinding>inflateInternal(inflater, LayoutIds.layout_spotify_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSpotifyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root element's layout params are ignored.
    return ViewDataBinding.<LayoutSpotifyLoginBinding>inflateInternal(inflater, LayoutIds.layout_spotify_login, null, false, component);
  }

  public static LayoutSpotifyLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSpotifyLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to find or create the binding for an already inflated view, then casts it
    // to this type.
    return (LayoutSpotifyLoginBinding)bind(component, view, LayoutIds.layout_spotify_login);
  }
}
