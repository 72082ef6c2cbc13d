/*
 * Concrete binding for the hover timer layout: it maps the layout's views into a fifteen-slot
 * array and hands them to the parent constructor, but it has no variables or expressions to
 * evaluate. The only state is mDirtyFlags, and every access to it happens under the instance lock.
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. setVariable accepts any id, and onFieldChange
 * never reports a change.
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

public class TimerMainViewHoverBindingImpl extends TimerMainViewHoverBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The value 1 means a rebind is pending, and 0 means the binding is up to date.
     */
    private long mDirtyFlags;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is absent because the
        // constructor reads it as the root view.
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

    public TimerMainViewHoverBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array size must be one more than the highest slot in sViewsWithIds, which here is 14
        // + 1 = 15.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private TimerMainViewHoverBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each index must match the slot in the static map: ViewIds.timer_bg maps to 3, so
        // bindings[3] becomes timerBg. Changing only one side would cast the wrong view.
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[10], (TextView) bindings[8], (Guideline) bindings[1], (OplusTimePickerCustomClock) bindings[13], (TimerRecyclerView) bindings[14], (TextView) bindings[12], (WaterClockView) bindings[3], (View) bindings[6], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[7], (RelativeLayout) bindings[2], (NestedScrollableHost) bindings[0], (TimerTextView) bindings[5], (TimerView) bindings[4]);
        // Starts with every bit set; invalidateAll below then narrows the flags to 1.
        this.mDirtyFlags = -1;
        // Clears the root's tag after mapping, then setRootTag attaches this binding to the root
        // view.
        this.timerRootPort.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so executing the binding only marks it clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind schedules executeBindings instead of running it here, so the flag
            // stays 1 until that happens.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports any variable id as handled even though the value is ignored, because the layout
        // declares no variables.
        return true;
    }
}
