/*
 * Connects the views of the world_dial_clock_mid layout to a click listener and a time string, and
 * updates the views in deferred batches. setClickListener and setTimeInfo each store a value, OR
 * one bit into mDirtyFlags and request a rebind. executeBindings swaps the bits out under a lock
 * and touches only the views that depend on the changed bits. Bit 0x1 tracks the listener, 0x2 the
 * string and 0x4 a full refresh. dialWordTimeTv gets the listener, and dialMsgTv and dialWordMsgTv
 * get the string.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class WorldCyroTiaMidBindingImpl extends WorldCyroTiaMidBinding  {

    /**
     * Null because the layout includes no other layouts, so only its own views are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Assigns id-located views to slots 4 to 10. Slots 0 to 3 are reserved for the root and
        // the three tagged views that receive bound values.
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
     * Begins as all ones so the binding reports pending work before construction completes. The
     * constructor's invalidateAll then replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    public WorldCyroTiaMidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 11 mapped views into an array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WorldCyroTiaMidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must agree with the parameter order of the parent constructor, or the
        // casts fail at runtime.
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
        // Removes the tags that mapBindings used to locate the bound views.
        this.cyroTiaCl.setTag(null);
        this.dialMsgTv.setTag(null);
        this.dialWordMsgTv.setTag(null);
        this.dialWordTimeTv.setTag(null);
        setRootTag(root);
        // Guarantees the first executeBindings applies both values, as null if no setter has run
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 matches both masks and already covers the
                // other two bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true for any set bit, so the flags stay pending from construction until the
        // first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for unknown ids so the caller can tell the variable does not belong to
        // this layout.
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
            // Sets bit 0x1, which matches mask 0x5, so the next pass updates only the click
            // wiring.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTimeInfo(@Nullable java.lang.String TimeInfo) {
        this.mTimeInfo = TimeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Signals observers with the same id that setVariable routes to setTimeInfo.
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
            // Reading and clearing together under the lock means that a setter running in between
            // marks its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String timeInfo = mTimeInfo;
        ClickListenerWrapper clickListenerClickListenerWrapper = null;
        java.lang.String timeInfoJavaLangObjectNull = null;

        // Example: after a full refresh the flags are 0x4. Since 0x4 & 0x5 is 4 and 0x4 & 0x6 is
        // 4, both the listener and the text are applied.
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
            // A null listener leaves the wrapper variable null, so this call clears the click
            // handler.
            this.dialWordTimeTv.setOnClickListener(clickListenerClickListenerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same string, which may be null, is written to both message views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialMsgTv, timeInfoJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialWordMsgTv, timeInfoJavaLangObjectNull);
        }
    }

    // Forwards clicks to the currently bound listener.
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        public android.view.View.OnClickListener listener;

        public ClickListenerWrapper setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // A null listener yields null so that nothing is installed. Otherwise the wrapper
            // returns itself for chaining.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the listener stored by the most recent setListener call.
            listener.onClick(view);
        }
    }
}
