/*
 * Completes the timer_main_large_land_content binding. The static table gives fourteen view ids
 * slots 1 to 14 in the array that mapBindings fills. The private constructor then casts each slot
 * into the parent's alphabetical parameter list. No variables or observables exist, so
 * executeBindings only clears the flag that invalidateAll sets, and hasPendingBindings reports
 * that flag. All access to the flag holds the instance lock.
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

public class TimerMainLargeLandContentBindingImpl extends TimerMainLargeLandContentBinding {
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
        // Slot 0 stays free for the root; guide takes slot 1 and situation_timer_view_list slot
        // 14, which is why mapBindings is asked for 15 entries.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.guide, 1);
        sparseIntArray.put(ViewIds.timer_progress_view_layout, 2);
        sparseIntArray.put(ViewIds.timer_bg, 3);
        sparseIntArray.put(ViewIds.timer_view, 4);
        sparseIntArray.put(ViewIds.timer_text, 5);
        sparseIntArray.put(ViewIds.timer_guide, 6);
        sparseIntArray.put(ViewIds.timer_name, 7);
        sparseIntArray.put(ViewIds.alert_time, 8);
        sparseIntArray.put(ViewIds.oplusTimerPicker, 9);
        sparseIntArray.put(ViewIds.timer_index_text, 10);
        sparseIntArray.put(ViewIds.add_timer_layout, 11);
        sparseIntArray.put(ViewIds.timer_label, 12);
        sparseIntArray.put(ViewIds.timer_add, 13);
        sparseIntArray.put(ViewIds.situation_timer_view_list, 14);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // No view takes a bound value, so clearing the flag is the whole rebind.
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
        return true;
    }

    public TimerMainLargeLandContentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private TimerMainLargeLandContentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 11 (add_timer_layout) comes first and slot 0, the root, becomes
        // timerRootPortContent, following the parent's alphabetical order.
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[11], (TextView) bindings[8], (Guideline) bindings[1], (OplusTimePickerCustomClock) bindings[9], (TimerRecyclerView) bindings[14], (TextView) bindings[13], (WaterClockView) bindings[3], (View) bindings[6], (TextView) bindings[10], (TextView) bindings[12], (TextView) bindings[7], (RelativeLayout) bindings[2], (NestedScrollableHost) bindings[0], (TimerTextView) bindings[5], (TimerView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Clears the tag the root got at inflation; setRootTag then puts this binding on the view
        // so it can be found from it, and invalidateAll schedules the first executeBindings.
        this.timerRootPortContent.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
