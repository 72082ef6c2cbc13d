/*
 * Concrete binding for collapsing_clock_appbar_divider_layout, which declares no variables or
 * expressions. mapBindings fills a two-slot array: slot 0 is the app bar root and slot 1 is the
 * view listed under ViewIds.toolbar. The private constructor casts those slots into the parent's
 * fields. The dirty flag starts with all bits set, is reset to 1 by invalidateAll in the
 * constructor, and is cleared by executeBindings.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class CollapsingClockAppbarDividerLayoutBindingImpl extends CollapsingClockAppbarDividerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar needs an id lookup. The root always lands in slot 0.
        sViewsWithIds.put(ViewIds.toolbar, 1);
    }

    public CollapsingClockAppbarDividerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CollapsingClockAppbarDividerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.COUIDividerAppBarLayout) bindings[0]
            , (com.coui.appcompat.toolbar.COUIToolbar) bindings[1]
            );
        // Removes the layout tag read while mapping. setRootTag then ties the root view to this
        // binding.
        this.appBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag. requestRebind later runs executeBindings, which clears
                // it.
                mDirtyFlags = 0x1L;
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
            // Nothing is stored for any variableId, yet true is returned for every call.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are updated. Clearing the flags is the whole effect, after which
            // hasPendingBindings is false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
