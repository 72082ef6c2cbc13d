/*
 * Abstract binding for the activity_spotify layout that exposes its views as final fields and
 * holds a bindable SpotifyMainVM. The constructor takes views already found by an implementing
 * subclass. The static bind and inflate methods pass LayoutIds.activity_spotify to
 * ViewDataBinding's bind or inflateInternal and cast the result, and the overloads without a
 * component use DataBindingUtil's default component. A subclass must implement setViewModel, while
 * getViewModel reads the protected field.
 */
package com.oplus.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.spotify.viewmodel.SpotifyMainVM;

import app.res.LayoutIds;

public abstract class ActivitySpotifyBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View dividerLine;

  /**
   * Nested bindings for the included layouts, one each for login, load failure, no network and
   * loading.
   */
  @NonNull
  public final LayoutSpotifyLoginBinding layoutLogin;

  @NonNull
  public final LayoutLoadFailedBinding loadFailed;

  @NonNull
  public final LayoutNoNetworkBinding loadNoNetwork;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final COUIToolbar toolbar;

  @Bindable
  protected SpotifyMainVM mViewModel;

  public ActivitySpotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, FrameLayout container, View dividerLine,
      LayoutSpotifyLoginBinding layoutLogin, LayoutLoadFailedBinding loadFailed,
      LayoutNoNetworkBinding loadNoNetwork, LayoutLoadingBinding loading, COUIToolbar toolbar) {
    // _localFieldCount is passed unchanged to ViewDataBinding, and the view fields are assigned
    // only after the superclass is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.container = container;
    this.dividerLine = dividerLine;
    this.layoutLogin = layoutLogin;
    this.loadFailed = loadFailed;
    this.loadNoNetwork = loadNoNetwork;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SpotifyMainVM viewModel);

  @Nullable
  public SpotifyMainVM getViewModel() {
    return mViewModel;
  }

  public static ActivitySpotifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpotifyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast works because the mapper returns ActivitySpotifyBinding's implementation for this
    // id; a root whose tag is not "layout/activity_spotify_0" makes the mapper throw instead.
    return (ActivitySpotifyBinding)bind(bindingComponent, view, LayoutIds.activity_spotify);
  }

  @NonNull
  public static ActivitySpotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySpotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates LayoutIds.activity_spotify under root and binds it; with attachToRoot false, root
    // is used only for layout parameters.
    return (ActivitySpotifyBinding)inflateInternal(inflater, LayoutIds.activity_spotify, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivitySpotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given and attachToRoot is false, so the returned root view is left detached.
    return (ActivitySpotifyBinding)inflateInternal(inflater, LayoutIds.activity_spotify, null, false, bindingComponent);
  }
}
