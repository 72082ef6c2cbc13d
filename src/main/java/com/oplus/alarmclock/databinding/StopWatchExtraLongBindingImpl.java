/*
 * Concrete binding for the extra-long stopwatch layout, built from an array of root views rather
 * than one root. mapBindings fills an eleven-slot array by the views' tags, and the private
 * constructor casts each slot into the superclass field order. The binding has no variables and no
 * observable fields. setVariable reports every id as handled without storing anything,
 * onFieldChange never asks for a rebind, and executeBindings only clears the dirty flags.
 * invalidateAll sets bit 0x1, so hasPendingBindings returns true until the next binding pass.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StopWatchExtraLongBindingImpl extends StopWatchExtraLongBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public StopWatchExtraLongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 11 is the slot count, one per TextView. Null sIncludes and sViewsWithIds mean no
        // included layouts and no views found by id alone.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }
    private StopWatchExtraLongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view, so roots must not be empty. The slots map to
        // fields out of order, for example slot 0 to dayStartTv, slot 8 to colonEndTv and slot 10
        // to secondEndTv.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.colonEndTv.setTag(null);
        this.colonMiddleTv.setTag(null);
        this.colonStartTv.setTag(null);
        this.dayEndTv.setTag(null);
        this.dayStartTv.setTag(null);
        this.hourEndTv.setTag(null);
        this.hourStartTv.setTag(null);
        this.minuteEndTv.setTag(null);
        this.minuteStartTv.setTag(null);
        this.secondEndTv.setTag(null);
        this.secondStartTv.setTag(null);
        // Marks every root, not just the first, with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding has.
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
        // Returns true for any id and ignores the value, so a caller cannot detect an unknown
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views. Clearing the flag is the only effect, and it makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
