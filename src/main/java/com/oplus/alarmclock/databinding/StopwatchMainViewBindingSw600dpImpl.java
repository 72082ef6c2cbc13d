/*
 * Binds a stopwatch layout. The views are looked up once into an array and handed to the
 * StopwatchMainViewBinding parent, and a mask of pending work is kept. Setting the click listener,
 * invalidating everything, or a change reported by the observed included layout each set a bit in
 * that mask. executeBindings later takes and clears the mask under the object's lock. It then
 * applies the listener to two stopwatch views through one reusable wrapper.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.coloros.alarmclock.R;

public class StopwatchMainViewBindingSw600dpImpl extends StopwatchMainViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // View ids without binding expressions, mapped to their index in the bindings array
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The highest index mapped here is 12, which is why the constructor asks mapBindings for
        // an array of 13 slots.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_include, 3);
        sViewsWithIds.put(R.id.guide, 4);
        sViewsWithIds.put(R.id.stop_watch_list_title, 5);
        sViewsWithIds.put(R.id.title_start_tv, 6);
        sViewsWithIds.put(R.id.title_middle_tv, 7);
        sViewsWithIds.put(R.id.title_end_tv, 8);
        sViewsWithIds.put(R.id.stop_watch_list, 9);
        sViewsWithIds.put(R.id.stop_watch_rl, 10);
        sViewsWithIds.put(R.id.stop_watch_bg, 11);
        sViewsWithIds.put(R.id.stop_watch_scale, 12);
    }
    // variables
    private ClickListenerWrapper mClickListenerOnClickAndroidViewViewOnClickListener;

    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public StopwatchMainViewBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots cover indices 0 through 12; the private constructor then casts each slot to
        // the view type the parent expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private StopwatchMainViewBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields and matches the single case 0 in
        // onFieldChange. Each slot's cast must fit the parent parameter it fills, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.oplus.alarmclock.stopwatch.StopWatchTextView) bindings[1]
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[11]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[0]
            , (com.oplus.alarmclock.stopwatch.StopWatchTextSmallView) bindings[2]
            , null
            , (com.oplus.alarmclock.view.LocalColorRecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.oplus.alarmclock.stopwatch.StopWatchView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Tags used while finding the views are cleared before setRootTag stores this binding on
        // the root view.
        this.stopWatch.setTag(null);
        this.stopWatchCl.setTag(null);
        this.stopWatchDotTv.setTag(null);
        setRootTag(root);
        // The initial refresh bit makes the first executeBindings run the listener step even if
        // setClickListener was never called, leaving both views with a null listener.
        invalidateAll();
    }

    /**
     * Bit 0x1 marks an included-layout change, 0x2 a new click listener and 0x4 a full refresh.
     * This method replaces the whole mask with 0x4 rather than adding to it, so other pending bits
     * are dropped.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Stays true while any bit is set, that is until executeBindings has taken and zeroed the
     * mask.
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
     * Any other variable id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the clickListener variable
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x2, notifies observers of id 2 and asks for a rebind; the
     * views get the listener only when executeBindings runs.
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
     * Local field 0 is the included stopwatch binding; any other local field id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStopWatchInclude((com.oplus.alarmclock.databinding.StopwatchMainIncludeBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 of the included binding counts: it sets bit 0x1 and returns true, while
     * other ids leave the mask alone.
     */
    private boolean onChangeStopWatchInclude(com.oplus.alarmclock.databinding.StopwatchMainIncludeBinding StopWatchInclude, int fieldId) {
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
        ClickListenerWrapper clickListenerVar1 = null;
        // The mask is copied and zeroed in one locked step, so a bit set by a setter after this
        // point leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x6 joins the listener bit 0x2 and the refresh bit 0x4. With a mask of 0x1 alone,
        // 0x1 & 0x6 is 0 and the listeners are untouched. With 0x2 and a non-null listener, the
        // wrapper is built or reused.
        if (((dirtyFlags & 0x6L) != 0) && (clickListenerVar != null)) {
            // Reuse the cached wrapper so the same instance is set on the views
            ClickListenerWrapper clickListenerWrapper = mClickListenerOnClickAndroidViewViewOnClickListener;
            if (clickListenerWrapper == null) {
                clickListenerWrapper = new ClickListenerWrapper();
                mClickListenerOnClickAndroidViewViewOnClickListener = clickListenerWrapper;
            }
            clickListenerVar1 = clickListenerWrapper.wrap(clickListenerVar);
        }
        // This also runs for a null listener: clickListenerVar1 stays null and both views have
        // their click listener removed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.stopWatch.setOnClickListener(clickListenerVar1);
            this.stopWatchDotTv.setOnClickListener(clickListenerVar1);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        /**
         * Delegate that onClick forwards to, replaced on every wrap call.
         */
        public android.view.View.OnClickListener listener;
        /**
         * Returns null for a null listener, so a cleared listener is set on the views as null
         * rather than as an empty wrapper.
         */
        public ClickListenerWrapper wrap(android.view.View.OnClickListener listenerBase) {
            this.listener = listenerBase;
            return listenerBase == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
        listener.onClick(arg0);
        }
    }
}
