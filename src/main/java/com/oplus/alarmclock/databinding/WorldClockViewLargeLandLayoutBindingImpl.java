/*
 * Implements the layout binding with no binding expressions. Every view other than the root is
 * resolved by id into a fixed slot, and the two setters just store their values for the inherited
 * getters. The dirty-flag protocol is kept only as far as the base class needs it. invalidateAll
 * marks the full-rebind bit and schedules a pass, hasPendingBindings reports any set bit, and
 * executeBindings clears them without touching a view.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.oplus.alarmclock.view.NestedScrollableHost;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaHour;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaSecond;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTable;
import com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView;
import com.oplus.alarmclock.view.water.WaterClockView;

import app.resources.ViewIds;

public class WorldClockViewLargeLandLayoutBindingImpl extends WorldClockViewLargeLandLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // All twelve child views appear here with slots 1 to 12, and the root takes slot 0, so
        // unlike the content binding no view needs to be found by tag.
        sViewsWithIds.put(ViewIds.guide, 1);
        sViewsWithIds.put(ViewIds.world_clock_big_list, 2);
        sViewsWithIds.put(ViewIds.dial_clock_cl, 3);
        sViewsWithIds.put(ViewIds.dial_clock_big_rl, 4);
        sViewsWithIds.put(ViewIds.dial_clock_bg_big, 5);
        sViewsWithIds.put(ViewIds.dial_clock_big_table, 6);
        sViewsWithIds.put(ViewIds.dial_clock_big_hour, 7);
        sViewsWithIds.put(ViewIds.dial_clock_big_minute, 8);
        sViewsWithIds.put(ViewIds.dial_clock_big_second, 9);
        sViewsWithIds.put(ViewIds.dial_msg_big_tv, 10);
        sViewsWithIds.put(ViewIds.dial_word_time_big_tv, 11);
        sViewsWithIds.put(ViewIds.dial_word_msg_big_tv, 12);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public WorldClockViewLargeLandLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WorldClockViewLargeLandLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(WaterClockView) bindings[5]
            ,(AlarmCyroTiaHour) bindings[7]
            ,(AlarmCyroTiaMinute) bindings[8]
            ,(RelativeLayout) bindings[4]
            ,(AlarmCyroTiaSecond) bindings[9]
            ,(AlarmCyroTiaTable) bindings[6]
            ,(ConstraintLayout) bindings[3]
            ,(TextView) bindings[10]
            ,(TextView) bindings[12]
            ,(AlarmCyroTiaTextView) bindings[11]
            ,(Guideline) bindings[1]
            ,(COUIRecyclerView) bindings[2]
            ,(NestedScrollableHost) bindings[0]
            );
        // Only the root's tag is cleared, since no child view is located by tag.
        this.worldClockContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit ever set here; the setters below mark none.
                mDirtyFlags = 0x4L;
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
        // Uses the same variable ids as the content binding, 2 for the listener and 5 for the time
        // text; other ids return false.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setTimeInfo((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Stores the value only: no flag is set, no rebind is requested, and executeBindings reads
        // neither field, so getClickListener is what returns it.
        this.mClickListener = ClickListener;
    }
    @Override
    public void setTimeInfo(@Nullable String TimeInfo) {
        // Likewise only stored, for getTimeInfo to return.
        this.mTimeInfo = TimeInfo;
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are registered (the count passed up is 0), so there is nothing
            // to react to.
            switch (localFieldId) {
            }
            return false;
        }

    // Nothing in this layout is bound, so only the pending flags are cleared
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
