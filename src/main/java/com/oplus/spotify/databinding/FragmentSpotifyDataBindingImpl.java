/*
 * Concrete binding for the Spotify data fragment layout. It finds the root NestedScrollableHost
 * and the ring list once, at construction. No view in the layout takes a value from the model, so
 * a bind pass only clears the dirty flags.
 */
package com.oplus.spotify.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.BindingIds;
import app.res.IdResources;

public class FragmentSpotifyDataBindingImpl extends FragmentSpotifyDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdResources.ring_list, 1);
    }
    // views
    @NonNull
    private final com.oplus.spotify.view.NestedScrollableHost mboundView0;

    public FragmentSpotifyDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root host, and 1 is the ring list found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSpotifyDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange has no cases to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.COUIRecyclerView) bindings[1]
            );
        this.mboundView0 = (com.oplus.spotify.view.NestedScrollableHost) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 is the only flag this binding uses. It keeps hasPendingBindings true until the next pass
     * clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.oplus.spotify.viewmodel.SpotifyDataVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model. No dirty bit is set and no rebind is requested, since executeBindings
     * reads nothing from it.
     */
    @Override
    public void setViewModel(@Nullable com.oplus.spotify.viewmodel.SpotifyDataVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears the pending flags so hasPendingBindings returns false afterwards; no view is updated.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
