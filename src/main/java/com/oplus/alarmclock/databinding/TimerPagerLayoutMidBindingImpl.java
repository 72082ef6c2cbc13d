/*
 * Fills in the mid-size timer pager binding. mapBindings places the RelativeLayout root and six
 * children with ids into a seven-slot array. The constructor then passes the children to
 * TimerPagerLayoutMidBinding, tags the root and schedules a first rebind. With no variables or
 * observed fields, each rebind only resets the dirty flags.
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

public class TimerPagerLayoutMidBindingImpl extends TimerPagerLayoutMidBinding   {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. The slots run from 1 to 6, leaving slot 0 for the root.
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
    private long mDirtyFlags = -1L;

    public TimerPagerLayoutMidBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TimerPagerLayoutMidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: alertTime is slot 6, timerName slot 4 and
        // timerProgressViewLayout slot 1, so each cast is picked by slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.oplus.alarmclock.timer.TimerTextView) bindings[5]
            , (com.oplus.alarmclock.timer.TimerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else can make this binding dirty.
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
