/*
 * Binds the mid-sized world clock layout. The layout has a root RelativeLayout, two nested layout
 * bindings, and a click-target view whose listener comes from one bindable variable. The static
 * tables tell mapBindings which binding slots hold the included layouts (slots 4 and 5) and which
 * id'd views fill slots 6 to 10. The constructor then casts those slots into the superclass
 * fields. Setting the listener, invalidating, or a change reported by either nested binding sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock, reapplies the listener if needed, then runs each nested binding's pending work.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class WorldClockViewMidLayoutBindingImpl extends WorldClockViewMidLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 11 here sizes the include table to the same 11 slots passed to mapBindings. The dial
        // layout is included inside the view at slot 1, and its binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"world_dial_clock_mid"},
            new int[] {4},
            new int[] {LayoutIds.world_dial_clock_mid});
        // The divider layout is included inside the view at slot 3, the coordinator, and its
        // binding lands in slot 5.
        sIncludes.setIncludes(3, 
            new String[] {"collapsing_clock_appbar_divider_layout"},
            new int[] {5},
            new int[] {LayoutIds.collapsing_clock_appbar_divider_layout});
        // These views carry ids but no expressions; each id maps to the slot the private
        // constructor reads it from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guide, 6);
        sViewsWithIds.put(ViewIds.world_clock_list, 7);
        sViewsWithIds.put(ViewIds.world_clock_list_edit, 8);
        sViewsWithIds.put(ViewIds.button_rl, 9);
        sViewsWithIds.put(ViewIds.button, 10);
    }
    /**
     * The root view, taken from slot 0; it is kept here because the superclass has no field for
     * it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Created on the first non-null listener and then reused, so a later listener change swaps the
     * delegate instead of allocating.
     */
    private ClickListenerWrapper mClickListenerOnClickAndroidViewViewOnClickListener;

    /* dirty flags:
        0x1L: worldClockToolbarInclude
        0x2L: worldClockInclude
        0x4L: clickListener
        0x8L: full rebind
    */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the tree under root and fills an 11-element array, which the private
     * constructor then unpacks.
     */
    public WorldClockViewMidLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WorldClockViewMidLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is the toolbar include and field 1
        // the world clock include, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[1]
            , (com.oplus.alarmclock.databinding.WorldCyroTiaMidBinding) bindings[4]
            , (com.oplus.alarmclock.view.LocalColorRecyclerView) bindings[7]
            , (com.oplus.alarmclock.view.LocalColorRecyclerView) bindings[8]
            , (com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding) bindings[5]
            );
        // Clears the tags these views carry in the inflated layout, leaving View tags free for
        // other code once mapping is done.
        this.clickView.setTag(null);
        this.coordinator.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.worldClockCl.setTag(null);
        // Links each nested binding to this one as its container, so their rebind requests go
        // through this binding.
        setContainedBinding(this.worldClockInclude);
        setContainedBinding(this.worldClockToolbarInclude);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the click listener even if it is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x8 alone forces every step. executeBindings
                // tests the mask 0xc, which is 0x4 or 0x8, so a full rebind still reaches the
                // listener step.
                mDirtyFlags = 0x8L;
        }
        // The nested bindings keep their own flags, so they must be invalidated separately.
        worldClockInclude.invalidateAll();
        worldClockToolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either nested binding has any, stopping at the
        // first that does.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (worldClockInclude.hasPendingBindings()) {
            return true;
        }
        if (worldClockToolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2, the click listener, belongs to this layout. Any other id returns false so the
        // caller knows it was not set.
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
        // The lock guards only the flag update; the listener field itself is written before it.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property observers of this binding that the click listener, id 2, changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        worldClockInclude.setLifecycleOwner(lifecycleOwner);
        worldClockToolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 or 1 is not observed here and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWorldClockToolbarInclude((com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeWorldClockInclude((com.oplus.alarmclock.databinding.WorldCyroTiaMidBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorldClockToolbarInclude(com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding WorldClockToolbarInclude, int fieldId) {
        // Only fieldId 0 marks the nested binding dirty; its other property ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWorldClockInclude(com.oplus.alarmclock.databinding.WorldCyroTiaMidBinding WorldClockInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step, so changes that arrive during this pass
        // set fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        ClickListenerWrapper clickListenerWrapperFalsevfffffffaClickListenerNull = null;

        // 0xc combines the listener bit 0x4 and the full-rebind bit 0x8. After only
        // setClickListener, flags are 0x4 and 0x4 & 0xc is nonzero, so the listener is reapplied.
        // A nested change alone (0x1 or 0x2) skips this step.
        if ((dirtyFlags & 0xcL) != 0) {
                // A null listener leaves the local null, so setOnClickListener(null) below removes
                // click handling.
                if (clickListener != null) {
                    if (mClickListenerOnClickAndroidViewViewOnClickListener == null) {
                        mClickListenerOnClickAndroidViewViewOnClickListener = new ClickListenerWrapper();
                    }
                    clickListenerWrapperFalsevfffffffaClickListenerNull = mClickListenerOnClickAndroidViewViewOnClickListener.setListener(clickListener);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.clickView.setOnClickListener(clickListenerWrapperFalsevfffffffaClickListenerNull);
        }
        // Runs the nested bindings after this one's own view updates.
        executeBindingsOn(worldClockInclude);
        executeBindingsOn(worldClockToolbarInclude);
    }
    // Listener Stub Implementations
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        /**
         * The delegate that onClick forwards to; each setListener call replaces it.
         */
        public android.view.View.OnClickListener value;

        /**
         * Returns null for a null delegate so the caller installs no listener, and otherwise
         * returns this wrapper.
         */
        public ClickListenerWrapper setListener(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click with the same view to the current delegate.
            this.value.onClick(arg0);
        }
    }
}
