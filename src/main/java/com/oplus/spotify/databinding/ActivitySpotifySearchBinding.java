/*
 * Declares the view references and the SpotifySearchMainVM holder for the Spotify search activity
 * layout. It also provides static factories that inflate that layout or bind an existing view tree
 * to it. Every factory ends in inflateInternal or bind with LayoutIds.activity_spotify_search and
 * casts the result. The concrete subclass assigns the views and implements setViewModel.
 */
package com.oplus.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.searchview.COUISearchViewAnimate;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.oplus.spotify.viewmodel.SpotifySearchMainVM;

import app.res.LayoutIds;

public abstract class ActivitySpotifySearchBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView delete;
    @NonNull
    public final LinearLayout history;
    @NonNull
    public final TextView historyTitle;
    @NonNull
    public final View line;
    @NonNull
    public final COUISearchViewAnimate searchView;
    @NonNull
    public final COUIToolbar toolbar;
    @Bindable
    protected SpotifySearchMainVM mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
     * already cast from the subclass's bindings array.
     */
    public ActivitySpotifySearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbarLayout
        , ChipGroup chipGroup
        , FrameLayout container
        , TextView delete
        , LinearLayout history
        , TextView historyTitle
        , View line
        , COUISearchViewAnimate searchView
        , COUIToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.chipGroup = chipGroup;
        this.container = container;
        this.delete = delete;
        this.history = history;
        this.historyTitle = historyTitle;
        this.line = line;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable SpotifySearchMainVM viewModel);
    @Nullable
    public SpotifySearchMainVM getViewModel() {
        return mViewModel;
    }

    /**
     * Overloads without a component use DataBindingUtil's default component. With a null root and
     * attachToRoot false, the tree is inflated but not attached to any parent.
     */
    @NonNull
    public static ActivitySpotifySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySpotifySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySpotifySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.activity_spotify_search, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivitySpotifySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.activity_spotify_search, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds a view tree that is already inflated instead of inflating a new one. The cast depends
     * on that view coming from this same layout.
     */
    public static ActivitySpotifySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySpotifySearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivitySpotifySearchBinding)bind(bindingComponent, view, LayoutIds.activity_spotify_search);
    }
}
