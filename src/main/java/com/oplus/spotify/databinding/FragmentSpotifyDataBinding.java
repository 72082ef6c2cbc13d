/*
 * Declares the binding for the Spotify data fragment layout: one recycler view reference,
 * ringList, and a SpotifyDataVM holder. It also has static factories that inflate
 * fragment_spotify_data or bind an existing view tree, then cast the result to this type. The
 * concrete subclass supplies the view and implements setViewModel.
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

import com.oplus.spotify.viewmodel.SpotifyDataVM;

import app.res.LayoutIds;

public abstract class FragmentSpotifyDataBinding extends ViewDataBinding {
    @NonNull
    public final COUIRecyclerView ringList;
    @Bindable
    protected SpotifyDataVM mViewModel;

    /**
     * The recycler view arrives already cast from the subclass's bindings array.
     */
    public FragmentSpotifyDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , COUIRecyclerView ringList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ringList = ringList;
    }
    public abstract void setViewModel(@Nullable SpotifyDataVM viewModel);
    @Nullable
    public SpotifyDataVM getViewModel() {
        return mViewModel;
    }

    /**
     * Overloads without a component fall back to DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentSpotifyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSpotifyDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSpotifyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.fragment_spotify_data, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentSpotifyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.fragment_spotify_data, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds a view tree of this layout that is already inflated instead of inflating a new one.
     */
    public static FragmentSpotifyDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSpotifyDataBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentSpotifyDataBinding)bind(bindingComponent, view, LayoutIds.fragment_spotify_data);
    }
}
