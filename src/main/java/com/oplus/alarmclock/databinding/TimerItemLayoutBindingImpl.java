/*
 * Completes the timer_item_layout binding. A static table maps five view ids to slots in the array
 * that ViewDataBinding.mapBindings fills, and the private constructor casts those slots into the
 * parent's fields. No variables are bound, so executeBindings only clears the dirty flag that
 * invalidateAll set before it called requestRebind. mDirtyFlags is always read and written under
 * the instance lock.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.checkbox.COUICheckBox;
import com.oplus.alarmclock.view.CardListSelectedItemBorderLayout;

import app.resources.ViewIds;

public class TimerItemLayoutBindingImpl extends TimerItemLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending: -1 right after construction, 1 after invalidateAll, 0
     * after executeBindings.
     */
    private long mDirtyFlags;

    static {
        // Slot 0 holds the root view, so ids start at 1; timer_title, for example, lands in slot 2
        // and becomes the timerTitle argument.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.timer_item_layout, 1);
        sparseIntArray.put(ViewIds.timer_title, 2);
        sparseIntArray.put(ViewIds.timer_linear, 3);
        sparseIntArray.put(ViewIds.duration, 4);
        sparseIntArray.put(ViewIds.checkbox, 5);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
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
        // The parent receives a localFieldCount of 0, so no observed fields exist and every change
        // report is turned down.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing; no member of this class reads a variable.
        return true;
    }

    public TimerItemLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Requests six slots, the root plus the five ids listed in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private TimerItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 5 (checkbox) comes first because the parent takes its views in alphabetical order;
        // the root in slot 0 becomes contentLayout.
        super(dataBindingComponent, view, 0, (COUICheckBox) bindings[5], (CardListSelectedItemBorderLayout) bindings[0], (TextView) bindings[4], (ConstraintLayout) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Clears the tag the root got at inflation; setRootTag then stores this binding on the
        // view so it can be found from it, and invalidateAll schedules the first executeBindings.
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
