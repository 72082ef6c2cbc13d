/*
 * Fills the three text views of a ring record detail row from one AlarmRing. The constructor
 * locates thirteen views, hands twelve to the parent, clears their tags and marks everything
 * dirty. setAlarmRing and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and copies the title, step text
 * and day-offset text into the views. A null AlarmRing leaves all three strings null, and they are
 * passed on as null.
 */
package com.oplus.alarmclock.databinding;

import ring.AlarmRing;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.view.DigitalClockSmall;

import app.resources.ViewIds;

public class ItemRingRecordDetailBindingImpl extends ItemRingRecordDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.circle_iv, 4);
        sViewsWithIds.put(ViewIds.alarm_detail_cl, 5);
        sViewsWithIds.put(ViewIds.bg_iv, 6);
        sViewsWithIds.put(ViewIds.time_dc, 7);
        sViewsWithIds.put(ViewIds.today_tv, 8);
        sViewsWithIds.put(ViewIds.step_time_dc, 9);
        sViewsWithIds.put(ViewIds.line_top, 10);
        sViewsWithIds.put(ViewIds.line_middle, 11);
        sViewsWithIds.put(ViewIds.line_bottom, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemRingRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot in the order the parent constructor expects. For example, slot 2 becomes
     * alarmTitleTv and slot 3 becomes repeatSetTv, so reordering these arguments swaps which view
     * shows which text.
     */
    private ItemRingRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (View) bindings[12]
            , (View) bindings[11]
            , (View) bindings[10]
            , (TextView) bindings[3]
            , (DigitalClockSmall) bindings[9]
            , (DigitalClockSmall) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            );
        this.alarmTitleTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.repeatSetTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first binding pass writes all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. 0x2 alone is enough because
                // executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted; any other id is ignored and reported with false.
        if (1 == variableId) {
            setAlarmRing((AlarmRing) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlarmRing(@Nullable AlarmRing AlarmRing) {
        // The field is written before the flag, so the rebind that the flag triggers reads the new
        // value.
        this.mAlarmRing = AlarmRing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A setAlarmRing that arrives during
            // the view updates then sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String alarmRingTitle = null;
        String alarmRingLabel = null;
        // This local shadows the view field of the same name, which is why the view below is
        // reached through this.
        java.lang.String repeatSetTv = null;
        AlarmRing alarmRing = mAlarmRing;

        // Example: after setAlarmRing alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero; after
        // invalidateAll it is 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (alarmRing != null) {
                    alarmRingTitle = alarmRing.getTitle();
                    alarmRingLabel = alarmRing.getStepText();
                    repeatSetTv = alarmRing.getDayOffsetText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmTitleTv, alarmRingTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repeatSetTv, repeatSetTv);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, alarmRingLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alarmRing
        flag 1 (0x2L): null
    flag mapping end*/
}
