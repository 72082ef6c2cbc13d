/*
 * Binds the views of a timer pager layout whose root is a RelativeLayout. The constructor uses
 * mapBindings to locate the root and six children that have ids, passes the six to the parent
 * binding, tags the root with this binding and marks it dirty. The layout has no variables, so
 * executeBindings only clears the dirty flags and writes nothing to the views.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class TimerPagerLayoutLargeBindingImpl extends TimerPagerLayoutLargeBinding   {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so seven slots are
     * requested below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.timer_progress_view_layout, 1);
        sViewsWithIds.put(ViewIds.timer_bg, 2);
        sViewsWithIds.put(ViewIds.timer_view, 3);
        sViewsWithIds.put(ViewIds.timerName, 4);
        sViewsWithIds.put(ViewIds.timer_text, 5);
        sViewsWithIds.put(ViewIds.alertTime, 6);
    }
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1 and
     * executeBindings drops it to 0, and hasPendingBindings reports on that value.
     */
    private long mDirtyFlags = -1L;

    public TimerPagerLayoutLargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TimerPagerLayoutLargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in sViewsWithIds but are listed in the parent
        // constructor's parameter order; for example, alertTime comes from slot 6 and timerBg from
        // slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.oplus.alarmclock.timer.TimerTextView) bindings[5]
            , (com.oplus.alarmclock.timer.TimerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
