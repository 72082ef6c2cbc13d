/*
 * Concrete binding for the normal-size timer pager layout; its root is a ConstraintLayout, where
 * the mid and large variants use a RelativeLayout. Construction maps the root and six children
 * with ids into a seven-slot array, passes the children to the parent, tags the root and requests
 * a first rebind. executeBindings then only clears the dirty flags, since the layout binds no
 * data.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class TimerPagerLayoutNormalBindingImpl extends TimerPagerLayoutNormalBinding   {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.timer_progress_view_layout, 1);
        sViewsWithIds.put(ViewIds.timer_bg, 2);
        sViewsWithIds.put(ViewIds.timer_view, 3);
        sViewsWithIds.put(ViewIds.timerName, 4);
        sViewsWithIds.put(ViewIds.timer_text, 5);
        sViewsWithIds.put(ViewIds.alertTime, 6);
    }
    /**
     * Root of the layout, taken from slot 0 of the bindings array. It is kept only so its tag can
     * be cleared in the constructor.
     */
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TimerPagerLayoutNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills one slot for the root plus one for
        // each entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TimerPagerLayoutNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.oplus.alarmclock.timer.TimerTextView) bindings[5]
            , (com.oplus.alarmclock.timer.TimerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so every field is set before requestRebind schedules executeBindings.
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
        // Returns true without storing the value, since this layout has nothing to bind.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
