/*
 * Fills a ring-record row from an AlarmRing and a click listener. Each setter ORs a bit into a
 * shared dirty word under the binding's lock and requests a rebind. executeBindings snapshots and
 * clears that word, reads title, description and ring date only when the ring bit is set, and
 * re-attaches the click handler only when the listener bit is set. invalidateAll sets a third bit
 * that both checks include, which forces a full refresh. The listener is routed through one
 * reusable wrapper kept by this binding.
 */
package com.oplus.alarmclock.databinding;

import ring.AlarmRing;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;

public class ItemRingRecordBindingImpl extends ItemRingRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without expressions are mapped by id here, as 5 to 8; the root and the four
        // bound views take 0 to 4 from layout tags, giving 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.time_tv, 5);
        sViewsWithIds.put(ViewIds.divider_line, 6);
        sViewsWithIds.put(ViewIds.time_dc, 7);
        sViewsWithIds.put(ViewIds.arrow_iv, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first non-null listener and then kept, so later listener changes reuse the
     * same object.
     */
    private com.oplus.alarmclock.databinding.ItemRingRecordBindingImpl.ClickListenerWrapper mClickListenerOnClickAndroidViewViewOnClickListener;

    public ItemRingRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRingRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.oplus.alarmclock.view.DigitalClock) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // These four views and the root carried the tags mapBindings read; clearing them leaves
        // the tags free.
        this.dateMsgTv.setTag(null);
        this.itemCl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.repeatSetTv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x6 (0x4 & 0x5 = 0x4, 0x4 & 0x6 = 0x4), so both
                // the text branch and the listener branch run.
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
        // Ids 1 and 2 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false and stores nothing.
        if (1 == variableId) {
            // A value of another type throws ClassCastException here.
            setAlarmRing((AlarmRing) variable);
        }
        else if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlarmRing(@Nullable AlarmRing AlarmRing) {
        this.mAlarmRing = AlarmRing;
        synchronized(this) {
            // ORing under the lock means the bit is kept even if executeBindings is taking its
            // snapshot at the same time.
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners hear about id 1 before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            // Reading and clearing in one locked block means a setter running during this bind
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alarmRingTitle = null;
        java.lang.String alarmRingRepeat = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String alarmRingDate = null;
        AlarmRing alarmRing = mAlarmRing;
        com.oplus.alarmclock.databinding.ItemRingRecordBindingImpl.ClickListenerWrapper clickListenerOnClickAndroidViewViewOnClickListener = null;

        // Example: after only setAlarmRing the word is 0x1, so 0x1 & 0x5 is non-zero and the texts
        // are read, while 0x1 & 0x6 is 0 and the listener branch is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null ring all three strings stay null, which empties the three text views
                // below.
                if (alarmRing != null) {
                    alarmRingTitle = alarmRing.getTitle();
                    alarmRingRepeat = alarmRing.getDescription();
                    alarmRingDate = alarmRing.getRingDate();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // For a null listener the wrapper is left alone and the local stays null, so
                // itemCl's click listener is removed below.
                if (clickListener != null) {
                    // the wrapper is created once and reused for later bindings
                    clickListenerOnClickAndroidViewViewOnClickListener = (((mClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mClickListenerOnClickAndroidViewViewOnClickListener = new com.oplus.alarmclock.databinding.ItemRingRecordBindingImpl.ClickListenerWrapper()) : mClickListenerOnClickAndroidViewViewOnClickListener).setListener(clickListener));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateMsgTv, alarmRingDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repeatSetTv, alarmRingRepeat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, alarmRingTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same wrapper instance is passed each time; only its inner listener changes.
            this.itemCl.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alarmRing
        flag 1 (0x2L): clickListener
        flag mapping end*/
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        public android.view.View.OnClickListener listener;
        /**
         * Returns this for a non-null listener and null otherwise, so the result can go straight
         * to setOnClickListener.
         */
        public ClickListenerWrapper setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards each click to the listener that was last set.
            this.listener.onClick(arg0);
        }
    }
}
