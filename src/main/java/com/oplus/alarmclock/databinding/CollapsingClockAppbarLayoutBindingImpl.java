/*
 * Concrete binding for collapsing_clock_appbar_layout, a layout without variables or expressions.
 * mapBindings walks the tree into a four-slot array, with the root at 0 and the three ids in
 * sViewsWithIds at 1 to 3. The private constructor casts each slot into the matching parent field.
 * Bindings carry no data, so mDirtyFlags only tracks whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class CollapsingClockAppbarLayoutBindingImpl extends CollapsingClockAppbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers: collapsingToolbarLayout is 1, toolbar is 2 and the subtitle text is 3. The
        // constructor reads slot 3 before slot 2 because the parent's parameters list the subtitle
        // before the toolbar.
        sViewsWithIds.put(ViewIds.collapsingToolbarLayout, 1);
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.coui_appbar_subtitle_content, 3);
    }

    public CollapsingClockAppbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root plus the three id-mapped views. Changing sViewsWithIds needs
        // a matching change here and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CollapsingClockAppbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.COUICollapsableAppBarLayout) bindings[0]
            , (com.google.android.material.appbar.COUICollapsingToolbarLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.coui.appcompat.toolbar.COUIToolbar) bindings[2]
            );
        // Drops the layout tag read during mapping. setRootTag then attaches this binding to the
        // root view.
        this.appBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single used bit is set. requestRebind schedules executeBindings, which
                // resets it to 0.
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
            // There are no variables to hold, so the value is dropped and the call reports true
            // for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so this only marks bindings as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
