/*
 * Concrete binding for the compact timer detail layout: it maps the root ConstraintLayout and
 * three text views into a four-slot array, passes the text views to the parent and keeps the root
 * itself. The layout has no variables, so the only state is mDirtyFlags, kept under the instance
 * lock. invalidateAll sets it to 1 and requests a rebind, and executeBindings simply resets it to
 * 0.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.timer.TimerTextView;

import app.resources.ViewIds;

public class TimerMiniDetailBindingImpl extends TimerMiniDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slots 1 to 3 hold the mapped views; the root takes slot 0.
        sViewsWithIds.put(ViewIds.timer_name, 1);
        sViewsWithIds.put(ViewIds.timer_text, 2);
        sViewsWithIds.put(ViewIds.timer_alert_time, 3);
    }

    public TimerMiniDetailBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 4 covers the root slot plus the three mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private TimerMiniDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The parent's arguments are ordered alert time, name, text, so the slots are read as 3,
        // 1, 2 rather than in map order.
        super(dataBindingComponent, view, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1], (TimerTextView) bindings[2]);
        this.mDirtyFlags = -1;
        // The cast relies on the layout's root being a ConstraintLayout; its tag is cleared before
        // the binding is attached to the view.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so this only clears the pending flag.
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
            this.mDirtyFlags = 1;
        }
        // The rebind is scheduled, so hasPendingBindings stays true until executeBindings has run.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Every id is accepted and ignored, since the layout declares no variables.
        return true;
    }
}
