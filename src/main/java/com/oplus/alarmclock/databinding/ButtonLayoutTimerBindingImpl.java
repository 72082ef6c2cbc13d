/*
 * Connects the timer button row to its container, image button and start button. mapBindings fills
 * three slots, with the root at 0 and the two IDs in the table at 1 and 2. The constructor gives
 * these to the base class and schedules a first rebind. executeBindings has nothing to bind, so it
 * only clears the dirty word.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;

public class ButtonLayoutTimerBindingImpl extends ButtonLayoutTimerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is first_component and slot 2 is start; these must agree with the casts in the
        // private constructor.
        sViewsWithIds.put(ViewIds.first_component, 1);
        sViewsWithIds.put(ViewIds.start, 2);
    }

    public ButtonLayoutTimerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonLayoutTimerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.oplus.alarmclock.utils.LinearColorRelativeLayout) bindings[0]
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[1]
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[2]
            );
        // The root's tag is cleared once mapping is done, and setRootTag then stores this binding
        // on it.
        this.componentLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Scheduling happens outside the synchronized block; executeBindings later takes the lock
        // only to clear the flags.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
