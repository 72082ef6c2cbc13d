/*
 * Binding base for the tag item layout. It exposes no view fields, only the item view model, and
 * offers static factories that inflate the layout or attach to an existing view. Overloads without
 * a component pass the default component on, and setViewModel is left to a subclass.
 */
package com.oplus.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.spotify.viewmodel.SpotifyItemVM;

import app.res.LayoutIds;

public abstract class ItemSpotifyTagBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected SpotifyItemVM mViewModel;

  /**
   * Passes the local field count straight to the base class; no views are stored at this level.
   */
  public ItemSpotifyTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SpotifyItemVM viewModel);

  @Nullable
  public SpotifyItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSpotifyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpotifyTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpotifyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the tag item layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemSpotifyTagBinding>inflateInternal(inflater, LayoutIds.item_spotify_tag, root, attachToRoot, component
        );
  }

  @Deprecated
  @NonNull
  public static ItemSpotifyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is returned detached.
    return ViewDataBinding.<ItemSpotifyTagBinding>inflateInternal(inflater, LayoutIds.item_spotify_tag, null, false, component
        );
  }

  public static ItemSpotifyTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpotifyTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the tag item layout.
    return (ItemSpotifyTagBinding)bind(component, view, LayoutIds.item_spotify_tag);
  }
}
