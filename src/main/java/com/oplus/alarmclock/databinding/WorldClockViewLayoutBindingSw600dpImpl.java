/*
 * Binds the large world clock layout. Its views are gathered into a 14-slot array for the
 * WorldClockViewLayoutBinding parent. Two variables, a click listener and a time string, are
 * stored by their setters, each of which marks its own dirty bit. executeBindings takes and clears
 * the mask under the object's lock. It sets the listener on one view through a reusable wrapper
 * and writes the time string into two text views, each only when its own bit or the full-refresh
 * bit is set.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.coloros.alarmclock.R;

public class WorldClockViewLayoutBindingSw600dpImpl extends WorldClockViewLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // View ids without binding expressions, mapped to their index in the bindings array
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The highest index mapped here is 13, which is why the constructor asks mapBindings for
        // 14 slots.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide, 4);
        sViewsWithIds.put(R.id.world_clock_big_list, 5);
        sViewsWithIds.put(R.id.dial_clock_big_rl, 6);
        sViewsWithIds.put(R.id.dial_clock_bg_big, 7);
        sViewsWithIds.put(R.id.dial_clock_big, 8);
        sViewsWithIds.put(R.id.dial_clock_big_minute, 9);
        sViewsWithIds.put(R.id.dial_clock_big_hour, 10);
        sViewsWithIds.put(R.id.dial_word_time_big_tv, 11);
        sViewsWithIds.put(R.id.button_rl, 12);
        sViewsWithIds.put(R.id.button, 13);
    }
    // variables
    private ClickListenerWrapper mClickListenerOnClickAndroidViewViewOnClickListener;

    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public WorldClockViewLayoutBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private WorldClockViewLayoutBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields and matches the single case 0 in
        // onFieldChange. The null arguments fill parent slots that take no view from this array.
        super(bindingComponent, root, 1
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , null
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[7]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTia) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaHour) bindings[10]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[0]
            , (androidx.recyclerview.widget.COUIRecyclerView) bindings[5]
            , null
            , null
            , null
            , null
            );
        // Tags used while finding the views are cleared on these four views before setRootTag
        // stores this binding on the root.
        this.cyroTiaBigCl.setTag(null);
        this.dialMsgBigTv.setTag(null);
        this.dialWordMsgBigTv.setTag(null);
        this.worldClockBigCl.setTag(null);
        setRootTag(root);
        // The initial refresh bit makes the first pass apply both the listener and the text even
        // if neither setter has run, so the views start with null for both.
        invalidateAll();
    }

    /**
     * Bits: 0x1 for an included-layout change, 0x2 for the click listener, 0x4 for the time string
     * and 0x8 for a full refresh. The mask is replaced with 0x8, so any other pending bits are
     * discarded.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, until executeBindings takes and zeroes the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Ids other than 2 and 3 change nothing and return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the clickListener variable, 3 the id of timeInfo
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setTimeInfo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x2, notifies observers of id 2 and asks for a rebind;
     * cyroTiaBigCl gets it only in executeBindings.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Stores the text, sets bit 0x4, notifies observers of id 3 and asks for a rebind; the two
     * text views change only in executeBindings.
     */
    @Override
    public void setTimeInfo(@Nullable java.lang.String TimeInfo) {
        this.mTimeInfo = TimeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Local field 0 is the included WorldCyroTia binding; any other local field id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWorldCyroTia((com.oplus.alarmclock.databinding.WorldCyroTiaBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1 and returns true; any other field id returns false and leaves the
     * mask as it is.
     */
    private boolean onChangeWorldCyroTia(com.oplus.alarmclock.databinding.WorldCyroTiaBinding WorldCyroTia, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        android.view.View.OnClickListener clickListenerVar = mClickListener;
        java.lang.String timeInfoVar = mTimeInfo;
        ClickListenerWrapper clickListenerVar1 = null;
        // Both variables are read just before the mask is copied and zeroed in one locked step. A
        // setter running after this sets its bit again, which leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0xa joins the listener bit 0x2 and the refresh bit 0x8. Example: after setTimeInfo
        // alone the mask is 0x4, so 0x4 & 0xa is 0 and the listener is left as it is.
        if (((dirtyFlags & 0xaL) != 0) && (clickListenerVar != null)) {
            // Reuse the cached wrapper so the same instance is set on the view
            ClickListenerWrapper clickListenerWrapper = mClickListenerOnClickAndroidViewViewOnClickListener;
            if (clickListenerWrapper == null) {
                clickListenerWrapper = new ClickListenerWrapper();
                mClickListenerOnClickAndroidViewViewOnClickListener = clickListenerWrapper;
            }
            clickListenerVar1 = clickListenerWrapper.wrap(clickListenerVar);
        }

        // This also runs for a null listener, and then clears the click listener on cyroTiaBigCl.
        if ((dirtyFlags & 0xaL) != 0) {
            this.cyroTiaBigCl.setOnClickListener(clickListenerVar1);
        }
        // Mask 0xc joins the time bit 0x4 and the refresh bit 0x8. For a mask of 0x4, 0x4 & 0xc is
        // 4, so both text views get the same string. For 0x2, 0x2 & 0xc is 0 and the text stays
        // unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.dialMsgBigTv, timeInfoVar);
            TextViewBindingAdapter.setText(this.dialWordMsgBigTv, timeInfoVar);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        public android.view.View.OnClickListener listener;
        /**
         * Replaces the delegate on each call and returns null for a null listener, so a cleared
         * listener is never set as an empty wrapper.
         */
        public ClickListenerWrapper wrap(android.view.View.OnClickListener listenerBase) {
            this.listener = listenerBase;
            return listenerBase == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
        // Forwards the click to the delegate stored by the latest wrap call.
        listener.onClick(arg0);
        }
    }
}
