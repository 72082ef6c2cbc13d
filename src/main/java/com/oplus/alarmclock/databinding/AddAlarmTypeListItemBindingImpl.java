/*
 * Implements the list-item binding. mapBindings maps the LinearLayout root and the chip found by
 * id once into a two-slot array. The click listener is the only variable it accepts. It observes
 * no fields, and executeBindings only clears the dirty flags.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.chip.COUIChip;

import app.resources.ViewIds;

/**
 * @noinspection all
 */
public class AddAlarmTypeListItemBindingImpl extends AddAlarmTypeListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The chip maps to slot 1. Slot 0 is the root, which the constructor keeps as rootLayout.
        sViewsWithIds.put(ViewIds.alarm_type_tab_item, 1);
    }
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 marks everything pending until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public AddAlarmTypeListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2
                , sIncludes, sViewsWithIds));
    }

    private AddAlarmTypeListItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (COUIChip) bindings[1]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping has read it; setRootTag then stores this binding on
        // the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 2 is the generated id of the clickListener variable
        if (2 == variableId) {
            // The cast throws ClassCastException if the value is not a View.OnClickListener; a
            // null value passes through.
            setClickListener((View.OnClickListener) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Only the field is written, and getClickListener returns that value.
        this.mClickListener = ClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are applied here; clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
