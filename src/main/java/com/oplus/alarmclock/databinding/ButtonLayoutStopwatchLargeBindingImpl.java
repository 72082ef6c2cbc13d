/*
 * Connects the large stopwatch button row to its four views and tracks whether a rebind is
 * pending. The static table turns view IDs into slots of a bindings array. The constructor walks
 * the inflated tree once through mapBindings, hands the views it finds to the base class, then
 * marks everything dirty. No expressions are bound, so a rebind only clears the flag word.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;

public class ButtonLayoutStopwatchLargeBindingImpl extends ButtonLayoutStopwatchLargeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match a bindings[] index read in the private constructor;
        // slot 0 is not listed and holds the root.
        sViewsWithIds.put(ViewIds.first_component, 1);
        sViewsWithIds.put(ViewIds.start, 2);
        sViewsWithIds.put(ViewIds.next_component, 3);
    }

    public ButtonLayoutStopwatchLargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus three mapped IDs at 1, 2 and 3, so any ID added above
        // needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonLayoutStopwatchLargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are watched; slot 3 (next_component) is passed
        // before slot 2 (start) to line up with the base constructor's parameter types.
        super(bindingComponent, root, 0
            , (com.oplus.alarmclock.utils.LinearColorRelativeLayout) bindings[0]
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[1]
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[3]
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[2]
            );
        this.componentLinearLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value is replaced by 1 and a
        // first rebind is scheduled.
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
     * Returns true for every id but stores nothing, since executeBindings reads no variables.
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
