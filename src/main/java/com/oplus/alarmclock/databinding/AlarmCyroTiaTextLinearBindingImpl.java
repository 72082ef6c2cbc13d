/*
 * Implements the ten-text-view binding for a layout with several root views. mapBindings walks all
 * roots into a ten-slot array, and the constructor casts each slot to its field. There are no
 * includes and no id map, so every view is found through its binding tag. It observes no fields
 * and holds no variables, so the dirty flags only track the single bit 0x1.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * @noinspection all
 */
public class AlarmCyroTiaTextLinearBindingImpl extends AlarmCyroTiaTextLinearBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1;

    public AlarmCyroTiaTextLinearBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View[] roots) {
        // Ten slots, one per text view, are gathered across every root in the array.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }

    private AlarmCyroTiaTextLinearBindingImpl(DataBindingComponent bindingComponent,
            View[] roots, Object[] bindings) {
        // The first root becomes the binding's root view. The slots map as 0 amPmStart, 1
        // hourStart, 2 hourEnd, 3 colonStart, 4 minuteStart, 5 minuteEnd, 6 colonEnd, 7
        // secondStart, 8 secondEnd, 9 amPmEnd.
        super(bindingComponent, roots[0], 0
                , (TextView) bindings[9]
                , (TextView) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                );
        // Mapping has read each view's tag, so all ten are cleared here.
        this.amPmEndTv.setTag(null);
        this.amPmStartTv.setTag(null);
        this.colonEndTv.setTag(null);
        this.colonStartTv.setTag(null);
        this.hourEndTv.setTag(null);
        this.hourStartTv.setTag(null);
        this.minuteEndTv.setTag(null);
        this.minuteStartTv.setTag(null);
        this.secondEndTv.setTag(null);
        this.secondStartTv.setTag(null);
        // Every root in the array carries the binding, not only the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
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
        // No variable is stored, and the method returns true for every id.
        boolean variableSet = true;
            return variableSet;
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
            mDirtyFlags = 0;
        }
    }
}
