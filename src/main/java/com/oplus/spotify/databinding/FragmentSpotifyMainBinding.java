/*
 * Binds the fragment_spotify_main layout by holding its ring list recycler view and a nullable
 * SpotifyMainVM, and offers static factories that either inflate the layout or attach to a view
 * already inflated from it. Each overload without a component argument passes DataBindingUtil's
 * default component to the matching overload that takes one. That overload hands the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. What setViewModel does with the model
 * is left to the concrete subclass.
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
import androidx.recyclerview.widget.COUIRecyclerView;

import com.oplus.spotify.viewmodel.SpotifyMainVM;

import app.res.LayoutIds;

public abstract class FragmentSpotifyMainBinding extends ViewDataBinding {
  @NonNull
    public final COUIRecyclerView ringList;

  @Bindable
  protected SpotifyMainVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * subclass passes 0 because it observes none.
   */
  public FragmentSpotifyMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      COUIRecyclerView ringList) {
    super(_bindingComponent, _root, _localFieldCount);
    
        this.ringList = ringList;
  }

  public abstract void setViewModel(@Nullable SpotifyMainVM viewModel);

  @Nullable
  public SpotifyMainVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSpotifyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only informs the
    // inflation and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpotifyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpotifyMainBinding>inflateInternal(inflater,
        LayoutIds.fragment_spotify_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpotifyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpotifyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<FragmentSpotifyMainBinding>inflateInternal(inflater, LayoutIds.fragment_spotify_main, null, false, component);
  }

  public static FragmentSpotifyMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpotifyMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_spotify_main, which is the layout id
    // passed here.
    return (FragmentSpotifyMainBinding)bind(component, view, LayoutIds.fragment_spotify_main);
  }
}
