/*
 * Concrete binding for the short stopwatch layout, built from an array of root views. mapBindings
 * fills an eight-slot array by tag, and the private constructor casts each slot into the
 * superclass field order. There are no variables or observable fields. setVariable accepts every
 * id without storing it, and executeBindings only clears the flags. invalidateAll sets bit 0x1, so
 * hasPendingBindings stays true until the next pass runs.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StopWatchShortBindingImpl extends StopWatchShortBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public StopWatchShortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Eight slots, one per TextView. Null includes and id map mean every view is found by its
        // tag.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private StopWatchShortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root, so the array must not be empty. Slot 0 is
        // minuteStartTv, slot 5 pointTv and slot 7 millisecondEndTv.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.colonEndTv.setTag(null);
        this.millisecondEndTv.setTag(null);
        this.millisecondStartTv.setTag(null);
        this.minuteEndTv.setTag(null);
        this.minuteStartTv.setTag(null);
        this.pointTv.setTag(null);
        this.secondEndTv.setTag(null);
        this.secondStartTv.setTag(null);
        // Attaches this binding to each root in the array.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit in this binding.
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
            // Any id is reported as set, and the value is discarded.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears pending state without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
