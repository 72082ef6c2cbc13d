/*
 * Holds typed references to the nine views of the ring item layout, plus the item view model that
 * drives them. It also offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Each overload without a component argument passes the default
 * component to the overload that takes one. That overload inflates or binds by the ring layout id
 * and returns the binding. setViewModel is abstract, so a subclass decides how a new model reaches
 * the views.
 */
package com.oplus.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.imageview.COUIRoundImageView;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.spotify.viewmodel.SpotifyItemVM;

import app.res.LayoutIds;

public abstract class ItemSpotifyRingBinding extends ViewDataBinding {
  @NonNull
  public final COUIButton btnApply;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final Guideline hCenterGuideline;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final COUIRoundImageView spotifyCoverCard;

  @NonNull
  public final EffectiveAnimationView spotifyPlayAnim;

  @NonNull
  public final TextView spotifySubtitle;

  @NonNull
  public final TextView spotifyTitle;

  @NonNull
  public final Guideline titleMaxWidthGuideline;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns whatever is here.
   */
  @Bindable
  protected SpotifyItemVM mViewModel;

  /**
   * Called by a subclass with views it has already located in the inflated layout;
   * _localFieldCount tells the base class how many observable sources that subclass will watch,
   * and the views are stored exactly as passed.
   */
  public ItemSpotifyRingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      COUIButton btnApply, View dividerLine, Guideline hCenterGuideline, ImageView itemMore,
      COUIRoundImageView spotifyCoverCard, EffectiveAnimationView spotifyPlayAnim,
      TextView spotifySubtitle, TextView spotifyTitle, Guideline titleMaxWidthGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.dividerLine = dividerLine;
    this.hCenterGuideline = hCenterGuideline;
    this.itemMore = itemMore;
    this.spotifyCoverCard = spotifyCoverCard;
    this.spotifyPlayAnim = spotifyPlayAnim;
    this.spotifySubtitle = spotifySubtitle;
    this.spotifyTitle = spotifyTitle;
    this.titleMaxWidthGuideline = titleMaxWidthGuideline;
  }

  public abstract void setViewModel(@Nullable SpotifyItemVM viewModel);

  @Nullable
  public SpotifyItemVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSpotifyRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpotifyRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpotifyRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the ring item layout into root, attaching it only when attachToRoot is true, and
    // returns the binding tied to the inflated root view.
    return ViewDataBinding.<ItemSpotifyRingBinding>inflateInternal(inflater, LayoutIds.item_spotify_ring, root, attachToRoot, component
        );
  }

  @Deprecated
  @NonNull
  public static ItemSpotifyRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated view is returned detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<ItemSpotifyRingBinding>inflateInternal(inflater, LayoutIds.item_spotify_ring, null, false, component
        );
  }

  public static ItemSpotifyRingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpotifyRingBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from the ring item layout; the cast holds
    // only if the view really came from that layout id.
    return (ItemSpotifyRingBinding)bind(component, view, LayoutIds.item_spotify_ring);
  }
}
