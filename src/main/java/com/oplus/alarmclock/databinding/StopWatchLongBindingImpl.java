/*
 * Concrete binding for the long stopwatch layout, built from an array of root views. mapBindings
 * fills an eight-slot array by tag, and the private constructor casts each slot into the
 * superclass field order. The binding holds no variables and watches no fields. setVariable
 * accepts any id without storing it, and executeBindings does nothing beyond clearing the dirty
 * flags. invalidateAll sets bit 0x1 so a binding pass is pending until executeBindings clears it.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StopWatchLongBindingImpl extends StopWatchLongBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public StopWatchLongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 8 is the slot count, one per TextView. There are no includes and no id-only views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private StopWatchLongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the root view, so roots must hold at least one view. Slot 0 is
        // hourStartTv, slot 2 colonMiddleTv and slot 5 colonEndTv.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.colonEndTv.setTag(null);
        this.colonMiddleTv.setTag(null);
        this.hourEndTv.setTag(null);
        this.hourStartTv.setTag(null);
        this.minuteEndTv.setTag(null);
        this.minuteStartTv.setTag(null);
        this.secondEndTv.setTag(null);
        this.secondStartTv.setTag(null);
        // Records this binding on every root in the array.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag this binding uses.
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
            // Returns true for any id and ignores the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated. Only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
