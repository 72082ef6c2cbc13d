/*
 * Base type for the empty search result binding. The static bind methods cast a binding made for
 * layout_spotify_no_result, and the one-argument form uses DataBindingUtil's default component.
 */
package com.oplus.spotify.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Base binding for the search's empty result layout; it has no views or variables of its own.
 */
public abstract class LayoutSpotifyNoResultBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observed fields; the implementation passes 0.
     */
    public LayoutSpotifyNoResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static LayoutSpotifyNoResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSpotifyNoResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutSpotifyNoResultBinding) bind(component, view, LayoutIds.layout_spotify_no_result);
    }
}
