/*
 * Concrete binding for the timer_main_mid_view_content layout. A static table gives each
 * id-bearing view a slot in a 15-entry array, mapBindings fills that array from the inflated tree,
 * and the constructor hands the slots to the parent's fields, with the root scroll host in slot 0.
 * There are no expressions, variables or observed fields, so the dirty-flag cycle only records
 * that a rebind was requested, and executeBindings just clears it.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;

public class TimerMainMidViewContentBindingImpl extends TimerMainMidViewContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so null goes to mapBindings. Slots 1 to 14 come from the
        // id table, and each index must stay below the 15 passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.guide, 1);
        sViewsWithIds.put(ViewIds.timer_progress_view_layout, 2);
        sViewsWithIds.put(ViewIds.timer_bg, 3);
        sViewsWithIds.put(ViewIds.timer_view, 4);
        sViewsWithIds.put(ViewIds.timer_text, 5);
        sViewsWithIds.put(ViewIds.timer_guide, 6);
        sViewsWithIds.put(ViewIds.timer_name, 7);
        sViewsWithIds.put(ViewIds.alert_time, 8);
        sViewsWithIds.put(ViewIds.timer_index_text, 9);
        sViewsWithIds.put(ViewIds.add_timer_layout, 10);
        sViewsWithIds.put(ViewIds.timer_label, 11);
        sViewsWithIds.put(ViewIds.timer_add, 12);
        sViewsWithIds.put(ViewIds.oplusTimerPicker, 13);
        sViewsWithIds.put(ViewIds.situation_timer_view_list, 14);
    }

    public TimerMainMidViewContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TimerMainMidViewContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields is why onFieldChange always returns false. bindings[0] is the
        // root and becomes timerRootPort.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (com.coloros.alarmclock.widget.OplusTimePickerCustomClock) bindings[13]
            , (com.oplus.alarmclock.view.TimerRecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[0]
            , (com.oplus.alarmclock.timer.TimerTextView) bindings[5]
            , (com.oplus.alarmclock.timer.TimerView) bindings[4]
            );
        // Clears the tag the layout placed on the root for mapBindings, before setRootTag attaches
        // this binding to the root.
        this.timerRootPort.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit 0x1, so hasPendingBindings reports true until the next
                // executeBindings clears it.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing here is bound from data, so clearing the flags under the lock is all the pass
        // does. After construction the flags read 0x1, and one pass brings them to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
