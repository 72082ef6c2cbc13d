/*
 * Connects the large timer button row to its three views. Here the ID table puts start in slot 1
 * and first_component in slot 2, the reverse of the plain timer binding. The constructor reads
 * those slots accordingly and schedules a first rebind. executeBindings only clears the dirty word
 * because nothing is bound.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;

public class ButtonLayoutTimerLargeBindingImpl extends ButtonLayoutTimerLargeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The order is start then first_component; the private constructor reads the slots in this
        // order, crosswise.
        sViewsWithIds.put(ViewIds.start, 1);
        sViewsWithIds.put(ViewIds.first_component, 2);
    }

    public ButtonLayoutTimerLargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonLayoutTimerLargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] (first_component) goes to firstComponent and bindings[1] (start) goes to
        // start, following the slot numbers above.
        super(bindingComponent, root, 0
            , (com.oplus.alarmclock.utils.LinearColorRelativeLayout) bindings[0]
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[2]
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[1]
            );
        // Clears the root's tag once mapping is done, so the following setRootTag can store this
        // binding on it.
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
        // Any nonzero bit counts as pending, including the all-ones value the field starts with.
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
