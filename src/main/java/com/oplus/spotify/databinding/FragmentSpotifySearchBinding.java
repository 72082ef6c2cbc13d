/*
 * Binds the fragment_spotify_search layout by holding its tab layout and view pager, nested
 * bindings for the included loading, no-result and no-network layouts, and a nullable
 * SpotifySearchVM. The static factories follow the same pattern as the other bindings in this
 * package: overloads without a component use DataBindingUtil's default component and pass the
 * fragment_spotify_search layout id to ViewDataBinding. In the concrete subclass, the view model's
 * search state decides which of these views is visible. The tab layout and view pager are shown or
 * hidden together.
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

import com.coui.appcompat.tablayout.COUITabLayout;
import com.coui.appcompat.viewpager.COUIViewPager2;
import com.oplus.spotify.viewmodel.SpotifySearchVM;

import app.res.LayoutIds;

public abstract class FragmentSpotifySearchBinding extends ViewDataBinding {
  @NonNull
    public final LayoutSpotifyNoResultBinding emptyLayout;

  @NonNull
    public final LayoutLoadingBinding loading;

  @NonNull
    public final LayoutNoNetworkBinding noNetworkLayout;

  @NonNull
    public final COUITabLayout tabLayout;

  @NonNull
    public final COUIViewPager2 viewpager;

  @Bindable
  protected SpotifySearchVM mViewModel;

  /**
   * The subclass passes 4 as _localFieldCount, one slot each for the three included bindings and
   * the view model's search state LiveData.
   */
  public FragmentSpotifySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSpotifyNoResultBinding emptyLayout, LayoutLoadingBinding loading,
      LayoutNoNetworkBinding noNetworkLayout, COUITabLayout tabLayout, COUIViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    
        this.emptyLayout = emptyLayout;
        this.loading = loading;
        this.noNetworkLayout = noNetworkLayout;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable SpotifySearchVM viewModel);

  @Nullable
  public SpotifySearchVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSpotifySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated tree is added to root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpotifySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSpotifySearchBinding>inflateInternal(inflater,
        LayoutIds.fragment_spotify_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpotifySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSpotifySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentSpotifySearchBinding>inflateInternal(inflater, LayoutIds.fragment_spotify_search, null, false, component);
  }

  public static FragmentSpotifySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpotifySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_spotify_search.
    return (FragmentSpotifySearchBinding)bind(component, view, LayoutIds.fragment_spotify_search);
  }
}
