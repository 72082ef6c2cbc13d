/*
 * Binds the stopwatch main include layout. Its only bound value is a click listener, which is
 * applied to the large stopwatch text and to the dot text view. setClickListener stores the
 * listener, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the
 * flags under the lock, wraps the listener in one reused ClickListenerWrapper, and sets the
 * wrapper, or null, on both views. invalidateAll sets bit 0x2, which forces the same step even
 * when the listener has not changed.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;

public class StopwatchMainIncludeBindingImpl extends StopwatchMainIncludeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions take array slots 3 to 6. Slots 0 to 2 are the tagged
     * root and the two listener targets.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.stop_watch_rl, 3);
        sViewsWithIds.put(ViewIds.stop_watch_bg, 4);
        sViewsWithIds.put(ViewIds.stop_watch_divider, 5);
        sViewsWithIds.put(ViewIds.stop_watch_scale, 6);
    }
    /**
     * Created lazily and then reused, so a new listener only replaces the delegate instead of
     * allocating another wrapper.
     */
    private ClickListenerWrapper mClickListenerOnClickAndroidViewViewOnClickListener;

    public StopwatchMainIncludeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: three tagged views plus the four id'd views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StopwatchMainIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.oplus.alarmclock.stopwatch.StopWatchTextView) bindings[1]
            , (com.oplus.alarmclock.view.water.WaterClockView) bindings[4]
            , (android.view.View) bindings[5]
            , (com.oplus.alarmclock.stopwatch.StopWatchTextSmallView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.oplus.alarmclock.stopwatch.StopWatchView) bindings[6]
            );
        // Only the three tagged views carry tags to clear; the id'd views are found by id.
        this.parent.setTag(null);
        this.stopWatch.setTag(null);
        this.stopWatchDotTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. Together with the listener bit 0x1, it forms the
                // 0x3 mask in executeBindings.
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
        // 2 is the clickListener variable id, the same id passed to notifyPropertyChanged. Any
        // other id is ignored and returns false.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
            // The bit is set under the lock because executeBindings reads and clears the flags
            // under that same lock.
            mDirtyFlags |= 0x1L;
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
            // Copying and then zeroing in one locked step means a change that arrives during the
            // pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        ClickListenerWrapper clickListenerWrapper = null;

        // Example: setClickListener(l) leaves flags at 0x1, and 0x1 & 0x3 is nonzero, so with l
        // non-null the wrapper delegates to l. If l is null, clickListenerWrapper stays null.
        if ((dirtyFlags & 0x3L) != 0 && clickListener != null) {
            if (mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                mClickListenerOnClickAndroidViewViewOnClickListener = new ClickListenerWrapper();
            }
            clickListenerWrapper = mClickListenerOnClickAndroidViewViewOnClickListener.withDelegate(clickListener);
        }
        // With a null wrapper, both views have their click listeners cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.stopWatch.setOnClickListener(clickListenerWrapper);
            this.stopWatchDotTv.setOnClickListener(clickListenerWrapper);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerWrapper implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener delegate;

        /**
         * Returns this, or null for a null delegate so the caller can clear the view's listener.
         * The delegate field is overwritten in both cases.
         */
        public ClickListenerWrapper withDelegate(android.view.View.OnClickListener delegate){
            this.delegate = delegate;
            if(delegate == null){
                return null;
            }
            else{
                return this;
            }
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards every click to the delegate that was set when executeBindings last wrapped
            // a non-null listener.
            this.delegate.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
