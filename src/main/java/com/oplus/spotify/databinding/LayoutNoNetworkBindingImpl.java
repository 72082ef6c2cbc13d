/*
 * Maps the no-network layout's root, title and description into the binding, and keeps a dirty
 * mask so the framework knows when a pass is due. No view depends on the SpotifyMainVM.
 * setViewModelChild only stores it, without marking a flag or scheduling a rebind, and
 * executeBindings just clears the mask that invalidateAll set.
 */
package com.oplus.spotify.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.spotify.viewmodel.SpotifyMainVM;

import app.res.BindingIds;
import app.res.IdResources;

public class LayoutNoNetworkBindingImpl extends LayoutNoNetworkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The title goes to slot 1 and the description to slot 2; slot 0 is the root LinearLayout,
        // which gives mapBindings a size of 3.
        sViewsWithIds = new android.util.SparseIntArray();
        int id0 = IdResources.no_network_title;
        sViewsWithIds.put(id0, 1);
        int id1 = IdResources.no_network_Dsc;
        sViewsWithIds.put(id1, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutNoNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutNoNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed description first because the parent constructor takes noNetworkDsc
        // before noNetworkTitle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Makes hasPendingBindings true until the first executeBindings clears the mask.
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
        if (BindingIds.viewModelChild == variableId) {
            setViewModelChild((SpotifyMainVM) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id but viewModelChild, so callers can tell that the variable
            // is not part of this layout.
            return variableSet;
    }

    @Override
    public void setViewModelChild(@Nullable SpotifyMainVM ViewModelChild) {
        this.mViewModelChild = ViewModelChild;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, resetting the mask is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
