/*
 * Binds a layout whose tagged root is a LinearColorRelativeLayout and which holds one
 * COUIFloatingButton found by view id, handing both to the superclass constructor. No variables or
 * observed fields exist, so a binding cycle only raises and clears a dirty bit: the constructor
 * calls invalidateAll, which sets the bit and requests a rebind, and executeBindings later clears
 * it.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class FloatingButtonLayoutMidBindingImpl extends FloatingButtonLayoutMidBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The floating button's id maps to slot 1 of the two-slot array that mapBindings fills;
        // slot 0 holds the tagged root.
        sViewsWithIds.put(ViewIds.color_floating_button_activity_main_fab, 1);
    }

    public FloatingButtonLayoutMidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FloatingButtonLayoutMidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[1]
            , (com.oplus.alarmclock.utils.LinearColorRelativeLayout) bindings[0]
            );
        // Clears the tag mapBindings used to find the root; setRootTag then records this binding
        // on the root view.
        this.componentLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Reports every variable id as accepted without storing anything, since executeBindings reads
     * no variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
