/*
 * Maps the loading layout's three views into final fields and keeps the same dirty-flag
 * bookkeeping as the other bindings, but writes nothing to the views. setViewModel only stores the
 * SpotifyDataVM, without setting a flag or requesting a rebind. executeBindings simply clears the
 * mask, so hasPendingBindings turns false after the first pass.
 */
package com.oplus.spotify.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.spotify.viewmodel.SpotifyDataVM;

import app.res.BindingIds;
import app.res.IdResources;

public class LayoutLoadingBindingImpl extends LayoutLoadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The animation view goes to slot 1 and the text to slot 2; slot 0 is the root
        // LinearLayout, which gives mapBindings a size of 3.
        sViewsWithIds = new android.util.SparseIntArray();
        int id0 = IdResources.loading_view;
        sViewsWithIds.put(id0, 1);
        int id1 = IdResources.loading_textView;
        sViewsWithIds.put(id1, 2);
    }

    public LayoutLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.oplus.anim.EffectiveAnimationView) bindings[1]
            );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2 only keeps hasPendingBindings true until the first executeBindings
                // runs.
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
            setViewModel((SpotifyDataVM) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than viewModel.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SpotifyDataVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view reads the view model, so resetting the mask is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
