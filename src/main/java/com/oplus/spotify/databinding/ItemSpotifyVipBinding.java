/*
 * Binding base for the vip item layout. It keeps typed references to two text views, an icon and a
 * frame, plus the item view model. It offers static factories that inflate the layout or attach to
 * an existing view. Overloads without a component pass the default component to the one that takes
 * it, and setViewModel is left to a subclass.
 */
package com.oplus.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.spotify.viewmodel.SpotifyItemVM;

import app.res.LayoutIds;

public abstract class ItemSpotifyVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView spotifyVipContent;

  @NonNull
  public final ImageView spotifyVipIcon;

  @NonNull
  public final TextView spotifyVipLink;

  @NonNull
  public final FrameLayout spotifyVipTips;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected SpotifyItemVM mViewModel;

  /**
   * Stores the four views passed in by a subclass that found them in the inflated layout, and
   * passes the local field count to the base class.
   */
  public ItemSpotifyVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView spotifyVipContent, ImageView spotifyVipIcon, TextView spotifyVipLink,
      FrameLayout spotifyVipTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spotifyVipContent = spotifyVipContent;
    this.spotifyVipIcon = spotifyVipIcon;
    this.spotifyVipLink = spotifyVipLink;
    this.spotifyVipTips = spotifyVipTips;
  }

  public abstract void setViewModel(@Nullable SpotifyItemVM viewModel);

  @Nullable
  public SpotifyItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSpotifyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpotifyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpotifyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the vip item layout into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemSpotifyVipBinding>inflateInternal(inflater, LayoutIds.item_spotify_vip, root, attachToRoot, component
        );
  }

  @Deprecated
  @NonNull
  public static ItemSpotifyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the inflated view stays detached.
    return ViewDataBinding.<ItemSpotifyVipBinding>inflateInternal(inflater, LayoutIds.item_spotify_vip, null, false, component
        );
  }

  public static ItemSpotifyVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpotifyVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the vip item layout.
    return (ItemSpotifyVipBinding)bind(component, view, LayoutIds.item_spotify_vip);
  }
}
