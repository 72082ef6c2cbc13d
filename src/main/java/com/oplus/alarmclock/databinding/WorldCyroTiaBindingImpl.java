/*
 * Binds the dial clock layout's views to two values, a click listener and a time string, and
 * applies changes to the views in batches. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits, clears
 * them and updates only the views whose inputs changed. Bit 0x1 marks the listener, 0x2 the time
 * string and 0x4 a full refresh. The listener goes to dialWordTimeTv and the string goes to both
 * message text views.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class WorldCyroTiaBindingImpl extends WorldCyroTiaBinding  {

    /**
     * There are no included sub-layouts, so mapBindings resolves only views that belong directly
     * to this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Views found by id go to fixed slots 4 to 10 of the bindings array. Slots 0 to 3 hold the
        // root and the three bound views, which are located through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.dial_clock_rl, 4);
        sViewsWithIds.put(ViewIds.dial_clock_bg, 5);
        sViewsWithIds.put(ViewIds.dial_clock_big_table, 6);
        sViewsWithIds.put(ViewIds.dial_clock_hour, 7);
        sViewsWithIds.put(ViewIds.dial_clock_minute, 8);
        sViewsWithIds.put(ViewIds.dial_clock_second, 9);
        sViewsWithIds.put(ViewIds.world_clock_divider, 10);
    }
    // variables
    private ClickListenerWrapper clickListenerWrapper;
    /**
     * Every bit starts set, so any check made before the constructor finishes sees pending work.
     * invalidateAll then narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public WorldCyroTiaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 11 entries, one for each slot from
        // 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WorldCyroTiaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor. If two slots were swapped, a view
        // would be cast to the wrong type and throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[5]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaTable) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaHour) bindings[7]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaSecond) bindings[9]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaMsgTextView) bindings[1]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaMsgTextView) bindings[3]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView) bindings[2]
            , (android.view.View) bindings[10]
            );
        // Clears the tags that mapBindings read to find the bound views.
        this.cyroTiaCl.setTag(null);
        this.dialMsgTv.setTag(null);
        this.dialWordMsgTv.setTag(null);
        this.dialWordTimeTv.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to set both the listener and the text even when neither
        // setter has run, so both receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x4 alone already matches both masks in
                // executeBindings, which makes any earlier bits redundant.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending until executeBindings clears it, including the 0x4 set
        // by the constructor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than the two handled here return false, which tells the caller this binding
        // has no such variable.
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setTimeInfo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Only mask 0x5 in executeBindings reads bit 0x1, so only the click wiring reruns.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers using the same id that setVariable maps to the listener.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTimeInfo(@Nullable java.lang.String TimeInfo) {
        this.mTimeInfo = TimeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // The snapshot and reset happen under the lock. A setter that runs concurrently then
            // sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String timeInfo = mTimeInfo;
        ClickListenerWrapper clickListenerClickListenerWrapper = null;
        java.lang.String timeInfoJavaLangObjectNull = null;

        // Example: after only setTimeInfo the flags are 0x2. Since 0x2 & 0x5 is 0 the listener is
        // left alone, while 0x2 & 0x6 is 2 so the text is updated.
        if ((dirtyFlags & 0x5L) != 0) {
                if (clickListener != null) {
                    // reuse one wrapper instance and point it at the current listener
                    clickListenerClickListenerWrapper = ((clickListenerWrapper == null) ? (clickListenerWrapper = new ClickListenerWrapper()) : clickListenerWrapper).setListener(clickListener);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                timeInfoJavaLangObjectNull = timeInfo;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // When the listener is null the wrapper stays null, so this call removes any click
            // handler from dialWordTimeTv.
            this.dialWordTimeTv.setOnClickListener(clickListenerClickListenerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both message views receive the same string, including null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialMsgTv, timeInfoJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialWordMsgTv, timeInfoJavaLangObjectNull);
        }
    }

    // Forwards clicks to the currently bound listener.
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        public android.view.View.OnClickListener listener;

        public ClickListenerWrapper setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Returns null for a null listener so the caller installs no wrapper, and otherwise
            // returns this so the call can be chained.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Delegates each click to the listener most recently passed to setListener.
            listener.onClick(view);
        }
    }
}
