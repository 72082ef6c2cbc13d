/*
 * Concrete binding for activity_ring_record. One scan of the inflated tree fills an eight-slot
 * array: the root CoordinatorLayout goes in slot 0 and each id from sViewsWithIds goes in its
 * listed slot. The private constructor then casts those slots into the parent's fields. No
 * variables are bound, so the dirty flag only tracks whether a pass is pending, and
 * executeBindings just clears it.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.anim.EffectiveAnimationView;

import app.resources.ViewIds;

public class ActivityRingRecordBindingImpl extends ActivityRingRecordBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Begins with every bit set, so the binding reports a pending pass until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.no_data_cl, 1);
        sViewsWithIds.put(ViewIds.view_empty, 2);
        sViewsWithIds.put(ViewIds.list, 3);
        sViewsWithIds.put(ViewIds.app_bar, 4);
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.divider_line, 6);
        sViewsWithIds.put(ViewIds.loading_rl, 7);
    }

    public ActivityRingRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityRingRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes appBar, dividerLine, list, loadingRl, noDataCl, toolbar and viewEmpty
        // in that order. The slots are therefore read as 4, 6, 3, 7, 1, 5, 2, not in numeric
        // order.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[4], (View) bindings[6], (COUIRecyclerView) bindings[3], (RelativeLayout) bindings[7], (ConstraintLayout) bindings[1], (COUIToolbar) bindings[5], (EffectiveAnimationView) bindings[2]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same root view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing takes a value from data, so a pass only marks the layout as up to date.
            this.mDirtyFlags = 0L;
        }
    }
}
