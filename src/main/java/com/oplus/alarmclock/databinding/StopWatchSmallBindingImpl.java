/*
 * Holds fourteen text views (day, hour, minute, second and millisecond digit pairs, three colons
 * and a point) as typed fields of a layout that binds no variables. The constructor collects the
 * views from the root array, hands them to the superclass, clears their tags and marks the binding
 * dirty. Because nothing is bound, executeBindings only clears the dirty flag.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StopWatchSmallBindingImpl extends StopWatchSmallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * mapBindings walks every root view and fills a 14-slot array. With sIncludes and
     * sViewsWithIds both null, only views tagged in the layout are collected.
     */
    public StopWatchSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
    }
    private StopWatchSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not in array order; for
        // example, the first field receives bindings[8]. Every entry is a TextView, so a swapped
        // index would still compile but would put the wrong view in a field.
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        // Clearing the tags frees each view's tag once the view has been located.
        this.colonEndTv.setTag(null);
        this.colonMiddleTv.setTag(null);
        this.colonStartTv.setTag(null);
        this.dayEndTv.setTag(null);
        this.dayStartTv.setTag(null);
        this.hourEndTv.setTag(null);
        this.hourStartTv.setTag(null);
        this.millisecondEndTv.setTag(null);
        this.millisecondStartTv.setTag(null);
        this.minuteEndTv.setTag(null);
        this.minuteStartTv.setTag(null);
        this.pointTv.setTag(null);
        this.secondEndTv.setTag(null);
        this.secondStartTv.setTag(null);
        // Links the roots to this binding so a later bind on the same views finds it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this class uses.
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
        // No variables exist here, so nothing is stored and true is returned for every id.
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
            // Resetting to zero makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
