/*
 * Implements the content binding with a bit set of pending changes. Each setter stores its value,
 * marks its bit and schedules a rebind. executeBindings later takes and clears the bits under a
 * lock and updates only the views tied to those bits. The constructor resolves all thirteen views,
 * clears the tags of the bound ones and marks a full rebind, so the first pass writes every bound
 * view. ClickListenerWrapper is created once and reused, holding the listener last bound to
 * cyroTiaCl.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ViewIds;

/**
 * Only the click listener on cyroTiaCl and the text of both message views are bound; every other
 * view is a plain reference.
 */
public class WorldClockViewLargeLandContentBindingImpl extends
        WorldClockViewLargeLandContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached by id go in slots 4 to 12. Slots 0 to 3 (the root, cyroTiaCl and the two
        // message views) are absent because mapBindings finds views carrying binding expressions
        // through their tags instead.
        sViewsWithIds.put(ViewIds.guide, 4);
        sViewsWithIds.put(ViewIds.world_clock_big_list, 5);
        sViewsWithIds.put(ViewIds.dial_clock_big_rl, 6);
        sViewsWithIds.put(ViewIds.dial_clock_bg_big, 7);
        sViewsWithIds.put(ViewIds.dial_clock_big_table, 8);
        sViewsWithIds.put(ViewIds.dial_clock_big_hour, 9);
        sViewsWithIds.put(ViewIds.dial_clock_big_minute, 10);
        sViewsWithIds.put(ViewIds.dial_clock_big_second, 11);
        sViewsWithIds.put(ViewIds.dial_word_time_big_tv, 12);
    }

    private ClickListenerWrapper clickListenerWrapper;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to the full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public WorldClockViewLargeLandContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                     @NonNull View root) {
        // Uses thirteen slots, one per view field, all filled before the private constructor casts
        // each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WorldClockViewLargeLandContentBindingImpl(DataBindingComponent bindingComponent,
                                                      View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.oplus.alarmclock.view.water.WaterClockView) bindings[7]
                , (com.oplus.alarmclock.view.dial.AlarmCyroTiaHour) bindings[9]
                , (com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute) bindings[10]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.oplus.alarmclock.view.dial.AlarmCyroTiaSecond) bindings[11]
                , (com.oplus.alarmclock.view.dial.AlarmCyroTiaTable) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.recyclerview.widget.COUIRecyclerView) bindings[5]
                , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[0]
        );
        // The tags used to locate the bound views are not needed once the fields are assigned;
        // setRootTag then links the root view back to this binding.
        this.cyroTiaCl.setTag(null);
        this.dialMsgBigTv.setTag(null);
        this.dialWordMsgBigTv.setTag(null);
        this.worldClockContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone makes both masks in executeBindings (0x5 and 0x6)
            // match, so every bound view is rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2 and 5 are the ones the setters pass to notifyPropertyChanged; any other id is
        // reported as not handled by returning false.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (5 == variableId) {
            setTimeInfo((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // The flag is set under the same lock executeBindings uses to take the flags, so a value
        // set during a pass is kept for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    public void setTimeInfo(@Nullable String TimeInfo) {
        this.mTimeInfo = TimeInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing while still holding the lock means a setter running after this point marks
            // a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String timeInfo = mTimeInfo;
        ClickListenerWrapper clickListenerOnClick = null;

        // A null listener leaves clickListenerOnClick null, which removes the click handler from
        // cyroTiaCl.
        if ((dirtyFlags & 0x5L) != 0) {
            if (clickListener != null) {
                clickListenerOnClick = ((clickListenerWrapper == null) ? (clickListenerWrapper = new ClickListenerWrapper()) : clickListenerWrapper).setListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.cyroTiaCl.setOnClickListener(clickListenerOnClick);
        }
        // Example: after only setTimeInfo the flags are 0x2. Since 0x2 & 0x5 is 0, the listener is
        // left alone, while 0x2 & 0x6 is 2, so both message views get the same text.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialMsgBigTv, timeInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialWordMsgBigTv, timeInfo);
        }
    }

    // Forwards clicks to the bound click listener
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        public android.view.View.OnClickListener listener;

        /**
         * Returns null for a null listener, so the result can go straight to setOnClickListener;
         * executeBindings only calls this with a non-null listener.
         */
        public ClickListenerWrapper setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            if (this.listener == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // listener is non-null whenever this wrapper is installed on cyroTiaCl, because
            // executeBindings installs it only after setListener returned this.
            this.listener.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): timeInfo
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
