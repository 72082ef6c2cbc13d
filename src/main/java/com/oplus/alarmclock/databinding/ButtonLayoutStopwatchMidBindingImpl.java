/*
 * Connects the mid-size stopwatch button row to its container, two image buttons and start button.
 * mapBindings fills a four-slot array in one pass over the tree, using the ID table for slots 1 to
 * 3. The constructor passes those slots to the base class and schedules a first rebind. Because
 * nothing is bound by expression, executeBindings only resets the dirty word.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;

public class ButtonLayoutStopwatchMidBindingImpl extends ButtonLayoutStopwatchMidBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 map first_component, start and next_component; keep them in step with the
        // indexes cast in the private constructor.
        sViewsWithIds.put(ViewIds.first_component, 1);
        sViewsWithIds.put(ViewIds.start, 2);
        sViewsWithIds.put(ViewIds.next_component, 3);
    }

    public ButtonLayoutStopwatchMidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 covers the root in slot 0 plus the three mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonLayoutStopwatchMidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] comes before bindings[2] because the base constructor takes nextComponent
        // before start.
        super(bindingComponent, root, 0
            , (com.oplus.alarmclock.utils.LinearColorRelativeLayout) bindings[0]
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[1]
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[3]
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[2]
            );
        // Clears the root's tag after mapping so that setRootTag can store this binding on it
        // instead.
        this.componentLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so that scheduling the rebind does not hold this object's
        // monitor.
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
        // Accepts any variable id and keeps nothing.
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
            // Zeroing the flags makes hasPendingBindings false until invalidateAll sets bit 1
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
