/*
 * Connects the mid-size timer button row to its container, image button and start button.
 * mapBindings fills three slots in one tree walk: the root at 0, start at 1 and first_component at
 * 2. The constructor passes these on in base-constructor order and then schedules a first rebind.
 * Rebinding only resets the dirty word because the layout binds no expressions.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;

public class ButtonLayoutTimerMidBindingImpl extends ButtonLayoutTimerMidBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // start takes slot 1 and first_component slot 2, so the constructor reads bindings[2] for
        // firstComponent.
        sViewsWithIds.put(ViewIds.start, 1);
        sViewsWithIds.put(ViewIds.first_component, 2);
    }

    public ButtonLayoutTimerMidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonLayoutTimerMidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slot 2 fills the image-button parameter and slot 1 fills the
        // start-button parameter.
        super(bindingComponent, root, 0
            , (com.oplus.alarmclock.utils.LinearColorRelativeLayout) bindings[0]
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[2]
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[1]
            );
        this.componentLinearLayout.setTag(null);
        // setRootTag marks the root with this binding so that a later bind on the same view finds
        // it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is reported as set, though nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Leaves the flags at 0, so hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
