/*
 * Implements the stopwatch button-row binding. mapBindings maps the root container at slot 0 and
 * three views found by id once into a four-slot array, and these are cast into the base fields. It
 * observes no fields and stores no variables, so invalidateAll sets bit 0x1 and executeBindings
 * clears it.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.tintimageview.COUITintImageView;
import com.oplus.alarmclock.utils.LinearColorRelativeLayout;

import app.resources.ViewIds;

/**
 * @noinspection all
 */
public class ButtonLayoutStopwatchBindingImpl extends ButtonLayoutStopwatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id slots are first_component 1, start 2 and next_component 3. The constructor passes
        // slot 3 before slot 2 because the base constructor takes nextComponent before start.
        sViewsWithIds.put(ViewIds.first_component, 1);
        sViewsWithIds.put(ViewIds.start, 2);
        sViewsWithIds.put(ViewIds.next_component, 3);
    }
    /**
     * -1 keeps everything pending until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public ButtonLayoutStopwatchBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
                , sIncludes, sViewsWithIds));
    }

    private ButtonLayoutStopwatchBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearColorRelativeLayout) bindings[0]
                , (COUITintImageView) bindings[1]
                , (COUITintImageView) bindings[3]
                , (COUIFloatingButton) bindings[2]
                );
        // Only the root's tag is cleared; the other three views were found by id.
        this.componentLinearLayout.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored, and true is returned for every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With zero local fields there is nothing to observe, so every change is reported as
        // unhandled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
