/*
 * Binds the mid world clock content layout. A NestedScrollableHost root wraps one nested dial
 * binding and a click-target view driven by the bindable click listener. The static tables make
 * mapBindings put the included binding in slot 2 and the id'd views in slots 3 to 7, and the
 * constructor unpacks them into the superclass fields. setClickListener, invalidateAll and changes
 * from the nested binding set bits in mDirtyFlags and request a rebind. executeBindings snapshots
 * and clears those bits under the lock, reapplies the listener when its bit or the full-rebind bit
 * is set, then runs the nested binding.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class WorldClockViewMidLayoutContentBindingImpl extends WorldClockViewMidLayoutContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 8 matches the slot count given to mapBindings. The dial layout is included inside
        // the root at slot 0, and its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"world_dial_clock_mid"},
            new int[] {2},
            new int[] {LayoutIds.world_dial_clock_mid});
        sViewsWithIds = new SparseIntArray();
        // Id'd views without expressions, each mapped to the slot the constructor reads.
        sViewsWithIds.put(ViewIds.guide, 3);
        sViewsWithIds.put(ViewIds.world_clock_list, 4);
        sViewsWithIds.put(ViewIds.world_clock_list_edit, 5);
        sViewsWithIds.put(ViewIds.button_rl, 6);
        sViewsWithIds.put(ViewIds.button, 7);
    }
    /**
     * Created once for a non-null listener and then reused across listener changes.
     */
    private ClickListenerWrapper mClickListenerOnClickAndroidViewViewOnClickListener;

    /* dirty flags:
        0x1L: worldClockInclude
        0x2L: clickListener
        0x4L: full rebind
    */
    private long mDirtyFlags = -1L;

    public WorldClockViewMidLayoutContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WorldClockViewMidLayoutContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the nested dial binding, which matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[0]
            , (com.oplus.alarmclock.databinding.WorldCyroTiaMidBinding) bindings[2]
            , (com.oplus.alarmclock.view.LocalColorRecyclerView) bindings[4]
            , (com.oplus.alarmclock.view.LocalColorRecyclerView) bindings[5]
            );
        this.clickView.setTag(null);
        // The root is slot 0 and is already the worldClockCl field, so no separate root field is
        // kept.
        this.worldClockCl.setTag(null);
        setContainedBinding(this.worldClockInclude);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass sets the listener even when it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; the listener step tests mask 0x6, so this alone
                // triggers it.
                mDirtyFlags = 0x4L;
        }
        // The nested binding's flags are separate, so it is invalidated too.
        worldClockInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        boolean variableSet = true;
        // Only variable id 2 is handled here; any other id returns false.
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
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers that id 2 changed, then schedules a binding pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        worldClockInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWorldClockInclude((com.oplus.alarmclock.databinding.WorldCyroTiaMidBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorldClockInclude(com.oplus.alarmclock.databinding.WorldCyroTiaMidBinding WorldClockInclude, int fieldId) {
        // Only fieldId 0 on the nested binding sets bit 0x1; any other id returns false.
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
        // Read and reset together under the lock, so later changes are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        ClickListenerWrapper clickListenerWrapperFalsevfffffffaClickListenerNull = null;

        // 0x6 is the listener bit 0x2 plus the full-rebind bit 0x4. After setClickListener, flags
        // are 0x2 and the check passes; a nested change alone (0x1) does not reapply the listener.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null listener the local stays null, so the click view's listener is
                // removed.
                if (clickListener != null) {
                    if (mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                        mClickListenerOnClickAndroidViewViewOnClickListener = new ClickListenerWrapper();
                    }
                    clickListenerWrapperFalsevfffffffaClickListenerNull = mClickListenerOnClickAndroidViewViewOnClickListener.setListener(clickListener);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.clickView.setOnClickListener(clickListenerWrapperFalsevfffffffaClickListenerNull);
        }
        // Runs the nested binding after this binding's own updates.
        executeBindingsOn(worldClockInclude);
    }
    // Listener Stub Implementations
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        public android.view.View.OnClickListener value;

        /**
         * Returns null for a null delegate, otherwise this same wrapper.
         */
        public ClickListenerWrapper setListener(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the current delegate.
            this.value.onClick(arg0);
        }
    }
}
