/*
 * Concrete binding for activity_ring_record_detail that keeps three text views in step with an
 * AlarmRing. setAlarmRing, or setVariable with id 1, stores the ring, sets dirty bit 1 and
 * requests a rebind, while invalidateAll sets bit 2. executeBindings reads and clears the flags
 * under the lock. If either bit is set, it writes the ring's title, description and ring date into
 * titleTv, repeatSetTv and dateMsgTv. Those three views fill slots 1 to 3 of the bindings array,
 * and the other views are mapped from their ids.
 */
package com.oplus.alarmclock.databinding;

import ring.AlarmRing;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.alarmclock.view.DigitalClock;

import app.resources.ViewIds;

public class ActivityRingRecordDetailBindingImpl extends ActivityRingRecordDetailBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds only the views that have no bound value. Slots 1, 2 and 3 (dateMsgTv, titleTv,
     * repeatSetTv) are not listed here, so mapBindings fills them from the layout's tags, and the
     * constructor then clears those tags. The array size of 11 is one more than the highest slot,
     * 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Value 1 means mAlarmRing changed and value 2 means a full refresh. The starting value of -1
     * sets both bits.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.app_bar, 4);
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.divider_line, 6);
        sViewsWithIds.put(ViewIds.content_cl, 7);
        sViewsWithIds.put(ViewIds.time_dc, 8);
        sViewsWithIds.put(ViewIds.line_list, 9);
        sViewsWithIds.put(ViewIds.list, 10);
    }

    public ActivityRingRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityRingRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[4], (ConstraintLayout) bindings[7], (TextView) bindings[1], (View) bindings[6], (View) bindings[9], (COUIRecyclerView) bindings[10], (TextView) bindings[3], (DigitalClock) bindings[8], (TextView) bindings[2], (COUIToolbar) bindings[5]);
        // Clears the tags that mapBindings used to find the bound text views, so the tags are free
        // once the views are in their fields.
        this.dateMsgTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.repeatSetTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags instead of ORing into them. Any earlier bit 1 is
            // still honoured, because bit 2 alone makes executeBindings rewrite all three texts.
            this.mDirtyFlags = 2L;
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
        // Only variable id 1 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (1 != variableId) {
            return false;
        }
        setAlarmRing((AlarmRing) variable);
        return true;
    }

    @Override
    public void setAlarmRing(@Nullable AlarmRing AlarmRing) {
        this.mAlarmRing = AlarmRing;
        synchronized (this) {
            // ORs in bit 1, so a full refresh that is already pending (bit 2) is kept.
            this.mDirtyFlags |= 1;
        }
        // Tells observers of property id 1 about the change before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        String desc;
        String name;
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock. A setAlarmRing that arrives
            // during this pass therefore sets a new bit that the next pass will see.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AlarmRing alarmRing = this.mAlarmRing;
        // Masks both bits. For example, flags of 2 after invalidateAll give 2 & 3 = 2, and flags
        // of 1 after setAlarmRing give 1. Either nonzero result rewrites the texts.
        long dirtyFlags2 = dirtyFlags & 3;
        String time = null;
        if (dirtyFlags2 != 0) {
            // A null ring leaves name, desc and time all null, so all three text views are
            // cleared.
            if (alarmRing != null) {
                name = alarmRing.getTitle();
                desc = alarmRing.getDescription();
                time = alarmRing.getRingDate();
            } else {
                name = null;
                desc = null;
            }
        } else {
            name = null;
            desc = null;
        }
        if (dirtyFlags2 != 0) {
            // dateMsgTv gets the ring date, repeatSetTv the description and titleTv the title. All
            // three are written only when a relevant bit was set.
            TextViewBindingAdapter.setText(this.dateMsgTv, time);
            TextViewBindingAdapter.setText(this.repeatSetTv, desc);
            TextViewBindingAdapter.setText(this.titleTv, name);
        }
    }
}
