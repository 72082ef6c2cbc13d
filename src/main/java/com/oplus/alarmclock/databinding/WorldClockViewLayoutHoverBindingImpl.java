/*
 * Binds the hover variant of the world clock layout by mapping the root view into an 8-slot array.
 * The root itself is the NestedScrollableHost at slot 0, which hosts a single dial-clock include.
 * mDirtyFlags, guarded by synchronized(this), records pending work. setClickListener,
 * invalidateAll and changes to the include set bits. executeBindings takes and clears them,
 * installs the listener on clickView through a reused ClickListenerWrapper, and then runs the
 * include's pending bindings. Bit 0x1 (include) only makes hasPendingBindings true. Bits 0x2 and
 * 0x4 decide whether clickView is rewired.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class WorldClockViewLayoutHoverBindingImpl extends WorldClockViewLayoutHoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root at slot 0 hosts the world_dial_clock include, whose binding is stored at slot
        // 2. The 8 must equal the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"world_dial_clock"},
            new int[] {2},
            new int[] {LayoutIds.world_dial_clock});
        // Ids map to slots 3 to 7. For example ViewIds.button fills bindings[7], which becomes the
        // floating button field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guide, 3);
        sViewsWithIds.put(ViewIds.world_clock_list, 4);
        sViewsWithIds.put(ViewIds.world_clock_list_edit, 5);
        sViewsWithIds.put(ViewIds.button_rl, 6);
        sViewsWithIds.put(ViewIds.button, 7);
    }
    // listeners
    private ClickListenerWrapper mClickListenerOnClickAndroidViewViewOnClickListener;

    public WorldClockViewLayoutHoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WorldClockViewLayoutHoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the include, matches the single case in onFieldChange.
        // bindings[0] is the root and becomes worldClockCl.
        super(bindingComponent, root, 1
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[0]
            , (com.oplus.alarmclock.databinding.WorldCyroTiaBinding) bindings[2]
            , (com.oplus.alarmclock.view.LocalColorRecyclerView) bindings[4]
            , (com.oplus.alarmclock.view.LocalColorRecyclerView) bindings[5]
            );
        // Clears the lookup tags that mapBindings relied on.
        this.clickView.setTag(null);
        this.worldClockCl.setTag(null);
        // Registers the include as a child binding. setRootTag then stores this binding on the
        // root view.
        setContainedBinding(this.worldClockInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x4, which lies inside the 0x6 mask, so the first pass
                // always sets clickView's listener, possibly to null.
                mDirtyFlags = 0x4L;
        }
        worldClockInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own bit is set or the include still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (worldClockInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is handled. Any other id returns false.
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

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 ensures the next executeBindings re-evaluates the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The include gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        worldClockInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the include, is observed. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWorldClockInclude((com.oplus.alarmclock.databinding.WorldCyroTiaBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorldClockInclude(WorldCyroTiaBinding WorldClockInclude, int fieldId) {
        // fieldId 0 sets bit 0x1, which is outside the 0x6 mask, so clickView is not rewired by
        // include changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so bits set during this pass survive
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        ClickListenerWrapper clickListenerOnClickAndroidViewViewOnClickListener = null;

        // The mask 0x6 covers 0x2 (listener changed) and 0x4 (full invalidation). For example,
        // after only an include change the flags are 0x1, and 0x1 & 0x6 is 0, so this block is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                if (clickListener != null) {
                    // read clickListener::onClick
                    clickListenerOnClickAndroidViewViewOnClickListener = mClickListenerOnClickAndroidViewViewOnClickListener;
                    // The wrapper is allocated on first use only, then reused with a new target.
                    if (clickListenerOnClickAndroidViewViewOnClickListener == null) {
                        clickListenerOnClickAndroidViewViewOnClickListener = new ClickListenerWrapper();
                        mClickListenerOnClickAndroidViewViewOnClickListener = clickListenerOnClickAndroidViewViewOnClickListener;
                    }
                    androidViewViewOnClickListener = clickListenerOnClickAndroidViewViewOnClickListener.setValue(clickListener);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.clickView.setOnClickListener(androidViewViewOnClickListener);
        }
        // The include's bindings run after clickView is updated.
        executeBindingsOn(worldClockInclude);
    }
    // Listener Stub Implementations

    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        public android.view.View.OnClickListener value;

        @Override
        public void onClick(android.view.View arg0) { this.value.onClick(arg0); }

        /**
         * A null listener yields null, so clickView ends up with no listener, not a wrapper
         * without a target.
         */
        public ClickListenerWrapper setValue(android.view.View.OnClickListener listener) {
            this.value = listener;
            if (listener == null) {
                return null;
            }
            return this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): worldClockInclude
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
