/*
 * Completes the timer_main_large_land_view binding. Fourteen view ids map to slots 1 to 14 of the
 * array that mapBindings fills, and the private constructor casts those slots into the parent's
 * fields. No variables exist, so a rebind only clears mDirtyFlags, which invalidateAll sets before
 * requestRebind; all access to the flag holds the instance lock.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coloros.alarmclock.widget.OplusTimePickerCustomClock;
import com.oplus.alarmclock.timer.TimerTextView;
import com.oplus.alarmclock.timer.TimerView;
import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.TimerRecyclerView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.ViewIds;

public class TimerMainLargeLandViewBindingImpl extends TimerMainLargeLandViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending: -1 after construction, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;

    static {
        // Slot numbers differ from the content layout's table, for example timer_label is 3 here
        // but 12 there, so the constructor's casts cannot be copied between the two classes.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.guide, 1);
        sparseIntArray.put(ViewIds.add_timer_layout, 2);
        sparseIntArray.put(ViewIds.timer_label, 3);
        sparseIntArray.put(ViewIds.timer_add, 4);
        sparseIntArray.put(ViewIds.timer_index_text, 5);
        sparseIntArray.put(ViewIds.oplusTimerPicker, 6);
        sparseIntArray.put(ViewIds.situation_timer_view_list, 7);
        sparseIntArray.put(ViewIds.timer_progress_view_layout, 8);
        sparseIntArray.put(ViewIds.timer_bg, 9);
        sparseIntArray.put(ViewIds.timer_view, 10);
        sparseIntArray.put(ViewIds.timer_text, 11);
        sparseIntArray.put(ViewIds.timer_guide, 12);
        sparseIntArray.put(ViewIds.timer_name, 13);
        sparseIntArray.put(ViewIds.alert_time, 14);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Nothing is bound into the views, so clearing the flag completes the rebind.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since no member reads a variable.
        return true;
    }

    public TimerMainLargeLandViewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Fifteen slots: the root at 0 plus the fourteen ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private TimerMainLargeLandViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // alert_time sits in slot 14 and becomes the second argument, alertTime, because the
        // parent takes views in alphabetical order.
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[2], (TextView) bindings[14], (Guideline) bindings[1], (OplusTimePickerCustomClock) bindings[6], (TimerRecyclerView) bindings[7], (TextView) bindings[4], (WaterClockView) bindings[9], (View) bindings[12], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[13], (RelativeLayout) bindings[8], (NestedScrollableHost) bindings[0], (TimerTextView) bindings[11], (TimerView) bindings[10]);
        this.mDirtyFlags = -1L;
        // Clears the inflation tag on the root; setRootTag then stores this binding on the view,
        // and invalidateAll schedules the first executeBindings.
        this.timerRootPortContent.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
