/*
 * Binds a split layout: fifteen views of the inflated tree are mapped into slots and exposed
 * through the base class, and two variables, a click listener and a time string, are kept in step
 * with them. Each setter records a change as a bit in mDirtyFlags and queues a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views the
 * set bits select. The listener reaches one container through a reusable forwarding wrapper, and
 * the time string goes to two text views.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class WorldClockViewPadSplitBindingImpl extends WorldClockViewPadSplitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id fill slots 4 to 14; slots 0 to 3 hold the root and the three
        // views the constructor clears tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guide, 4);
        sViewsWithIds.put(ViewIds.world_clock_big_list, 5);
        sViewsWithIds.put(ViewIds.dial_clock_big_rl, 6);
        sViewsWithIds.put(ViewIds.dial_clock_bg_big, 7);
        sViewsWithIds.put(ViewIds.dial_clock_big_table, 8);
        sViewsWithIds.put(ViewIds.dial_clock_big_hour, 9);
        sViewsWithIds.put(ViewIds.dial_clock_big_minute, 10);
        sViewsWithIds.put(ViewIds.dial_clock_big_second, 11);
        sViewsWithIds.put(ViewIds.dial_word_time_big_tv, 12);
        sViewsWithIds.put(ViewIds.button_rl, 13);
        sViewsWithIds.put(ViewIds.button, 14);
    }
    /**
     * Cached between rebinds, so a new listener only repoints this one wrapper instead of
     * allocating another.
     */
    private ClickListenerWrapper mClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 means the click listener changed, 0x2 means the time string changed, and 0x4 means
     * a full rebind. The all-ones start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public WorldClockViewPadSplitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots is the highest slot index, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WorldClockViewPadSplitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed for changes; each argument is the view
        // cast from the slot mapBindings filled for it.
        super(bindingComponent, root, 0
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaHour) bindings[9]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaMinute) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaSecond) bindings[11]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaTable) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.oplus.alarmclock.view.dial.AlarmCyroTiaTextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[0]
            , (androidx.recyclerview.widget.COUIRecyclerView) bindings[5]
            );
        // The four tag-located views have their tags cleared once mapped, setRootTag records this
        // binding on the root, and invalidateAll queues the first full bind.
        this.cyroTiaBigCl.setTag(null);
        this.dialMsgBigTv.setTag(null);
        this.dialWordMsgBigTv.setTag(null);
        this.worldClockBigCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone is enough: both masks in
                // executeBindings, 0x5 and 0x6, include it.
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
        // Only ids 2 and 5 are applied; any other id changes nothing and returns false so the
        // caller knows it was not used.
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
            // Bit 0x1 selects the listener branch of executeBindings; notifyPropertyChanged(2)
            // tells observers of this binding before the rebind is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTimeInfo(@Nullable java.lang.String TimeInfo) {
        this.mTimeInfo = TimeInfo;
        synchronized(this) {
            // Example: with flags at 0 this makes them 0x2, so the next pass skips the listener
            // branch (0x2 & 0x5 is 0) and rewrites both text views (0x2 & 0x6 is 2).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during the pass sets fresh
        // bits and queues another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timeInfo = mTimeInfo;
        android.view.View.OnClickListener clickListener = mClickListener;
        android.view.View.OnClickListener clickListenerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null listener the local stays null, so the container's click listener is
                // cleared; otherwise the cached wrapper is created on first use and pointed at the
                // new listener.
                if (clickListener != null) {
                    // read clickListener::onClick
                    clickListenerOnClickAndroidViewViewOnClickListener = (((mClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mClickListenerOnClickAndroidViewViewOnClickListener = new ClickListenerWrapper()) : mClickListenerOnClickAndroidViewViewOnClickListener).setListener(clickListener));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.cyroTiaBigCl.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialMsgBigTv, timeInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialWordMsgBigTv, timeInfo);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerWrapper implements android.view.View.OnClickListener  {
        public android.view.View.OnClickListener listener;

        public ClickListenerWrapper setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener lets the caller pass the result straight to the
            // view, so no view holds a wrapper without a target.
            return this.listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whatever listener was last set; since setListener replaces it in place,
            // the attached wrapper follows later listener changes.
            this.listener.onClick(arg0);
        }
    }

}
