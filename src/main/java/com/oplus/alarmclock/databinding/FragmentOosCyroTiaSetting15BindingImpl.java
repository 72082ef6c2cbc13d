/*
 * Implements the settings binding with a NestedScrollView root and three id-mapped children.
 * Construction maps the four views, stores them in the inherited fields and queues a first rebind.
 * No expressions are bound, so executeBindings only clears the dirty word, and onFieldChange never
 * reports a change.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;

public class FragmentOosCyroTiaSetting15BindingImpl extends FragmentOosCyroTiaSetting15Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is index 0 and the three ids take 1 to 3, hence the size 4 passed to
        // mapBindings; note that viewCyroTia is bindings[1] even though it is the last constructor
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.view_dial_clock, 1);
        sViewsWithIds.put(ViewIds.linear_city, 2);
        sViewsWithIds.put(ViewIds.tv_city_name, 3);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentOosCyroTiaSetting15BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOosCyroTiaSetting15BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.coloros.refusedesktop.view.OOSCyroTiaView15) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones initial value and stays set until executeBindings
                // runs.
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
            // Accepts every id and ignores the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the word is the whole rebind: it makes hasPendingBindings return false, and
            // no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
