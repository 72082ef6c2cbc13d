/*
 * Binds the fragment_spotify_search_data layout by holding its ring list RecyclerView and a
 * nullable SpotifyDataVM. The static factories match those of the other bindings in this package.
 * Overloads without a component argument pass DataBindingUtil's default component to the overloads
 * that take one. Those overloads give the fragment_spotify_search_data layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass decides what
 * setViewModel does with the model, and getViewModel returns whatever was last stored, or null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.spotify.viewmodel.SpotifyDataVM;

import app.res.LayoutIds;

public abstract class FragmentSpotifySearchDataBinding extends ViewDataBinding {
  @NonNull
    public final RecyclerView ringList;

  @Bindable
  protected SpotifyDataVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks, and here
   * it is zero.
   */
  public FragmentSpotifySearchDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView ringList) {
    super(_bindingComponent, _root, _localFieldCount);
    
        this.ringList = ringList;
  }

  public abstract void setViewModel(@Nullable SpotifyDataVM viewModel);

  @Nullable
  public SpotifyDataVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSpotifySearchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root immediately or left for the
    // caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpotifySearchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpotifySearchDataBinding>inflateInternal(inflater,
        LayoutIds.fragment_spotify_search_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpotifySearchDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpotifySearchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned view to a
    // container.
    return ViewDataBinding.<FragmentSpotifySearchDataBinding>inflateInternal(inflater, LayoutIds.fragment_spotify_search_data, null, false, component);
  }

  public static FragmentSpotifySearchDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpotifySearchDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_spotify_search_data.
    return (FragmentSpotifySearchDataBinding)bind(component, view, LayoutIds.fragment_spotify_search_data);
  }
}
