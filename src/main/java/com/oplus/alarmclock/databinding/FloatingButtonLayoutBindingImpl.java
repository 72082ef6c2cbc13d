/*
 * Concrete binding for floating_button_layout, which has no variables and no expressions.
 * mapBindings fills a two-slot array: the root container in slot 0 and the floating button, found
 * by its id, in slot 1. The private constructor hands those to the parent in its parameter order.
 * The dirty flag only reports whether a rebind is pending.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class FloatingButtonLayoutBindingImpl extends FloatingButtonLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The floating button is the only view looked up by id. The root container is always slot
        // 0.
        sViewsWithIds.put(ViewIds.color_floating_button_activity_main_fab, 1);
    }

    public FloatingButtonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FloatingButtonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 comes first because the parent's constructor takes the button before the
        // container.
        super(bindingComponent, root, 0
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[1]
            , (com.oplus.alarmclock.utils.LinearColorRelativeLayout) bindings[0]
            );
        // Clears the layout tag read while mapping, then setRootTag links the root view to this
        // binding.
        this.componentLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag used. requestRebind leads to executeBindings, which sets
                // it back to 0.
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
            // The variable is not kept, and true is returned for every variableId.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flags is all this does. hasPendingBindings
            // then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
