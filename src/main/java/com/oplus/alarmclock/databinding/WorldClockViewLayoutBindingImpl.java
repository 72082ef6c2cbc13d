/*
 * Binds the world clock layout by walking the root view once into a 12-slot array, casting each
 * slot to the typed fields the superclass exposes, and wiring two included child bindings. State
 * lives in the mDirtyFlags bit set, which is guarded by synchronized(this). setClickListener and
 * invalidateAll set bits and call requestRebind. executeBindings then takes and clears those bits,
 * installs the click listener on clickView through one reused ClickListenerWrapper, and runs the
 * pending bindings of both includes. The include-change bits only make hasPendingBindings report
 * work. Only the listener bits decide whether clickView is touched.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class WorldClockViewLayoutBindingImpl extends WorldClockViewLayoutBinding {

    /**
     * Slot layout for mapBindings: the view at slot 1 hosts the world_dial_clock include, whose
     * binding goes to slot 4. The view at slot 3 hosts the divider include, whose binding goes to
     * slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 12 must match the count passed to mapBindings in the constructor, or slots 6 to 11
        // would have no room.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"world_dial_clock"},
            new int[] {4},
            new int[] {LayoutIds.world_dial_clock});
        sIncludes.setIncludes(3, 
            new String[] {"collapsing_clock_appbar_divider_layout"},
            new int[] {5},
            new int[] {LayoutIds.collapsing_clock_appbar_divider_layout});
        // Maps each view id to the slot the constructor casts. For example ViewIds.button fills
        // bindings[11], which becomes the COUIFloatingButton field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guide, 6);
        sViewsWithIds.put(ViewIds.world_clock_list, 7);
        sViewsWithIds.put(ViewIds.floating_divider, 8);
        sViewsWithIds.put(ViewIds.world_clock_list_edit, 9);
        sViewsWithIds.put(ViewIds.button_rl, 10);
        sViewsWithIds.put(ViewIds.button, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private ClickListenerWrapper mClickListenerOnClickAndroidViewViewOnClickListener;

    public WorldClockViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 12-element array, indexed by the slot numbers set up
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WorldClockViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one for each include, matching cases 0 and
        // 1 in onFieldChange. The argument order must follow the superclass constructor.
        // bindings[0] is kept here as mboundView0 instead of being passed up.
        super(bindingComponent, root, 2
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.oplus.alarmclock.view.NestedScrollableHost) bindings[1]
            , (com.oplus.alarmclock.databinding.WorldCyroTiaBinding) bindings[4]
            , (com.oplus.alarmclock.view.LocalColorRecyclerView) bindings[7]
            , (com.oplus.alarmclock.view.LocalColorRecyclerView) bindings[9]
            , (com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding) bindings[5]
            );
        // Clears the tags mapBindings used to find these views, so later tag reads do not see
        // lookup markers.
        this.clickView.setTag(null);
        this.coordinator.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.worldClockCl.setTag(null);
        // Registers both includes as child bindings of this one.
        setContainedBinding(this.worldClockInclude);
        setContainedBinding(this.worldClockToolbarInclude);
        // Stores this binding on the root view, so a later bind of the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit, including the all-ones start value, with 0x8 alone. Because
                // 0x8 falls inside the 0xc mask, the first executeBindings always sets clickView's
                // listener, even to null.
                mDirtyFlags = 0x8L;
        }
        // Includes are invalidated too, so a full refresh also reaches their views.
        worldClockInclude.invalidateAll();
        worldClockToolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock. The includes are asked afterwards,
            // outside it.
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
        // Only variable id 2 is accepted. Any other id returns false and leaves state unchanged.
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
        // Sets bit 0x4 after storing the listener. With no other pending bits, 0x4 & 0xc equals 4,
        // so the next pass rewires clickView.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down to both includes, so their observers share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        worldClockInclude.setLifecycleOwner(lifecycleOwner);
        worldClockToolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the toolbar include and 1 is the dial include. Other ids are ignored
        // and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeWorldClockToolbarInclude((com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeWorldClockInclude((com.oplus.alarmclock.databinding.WorldCyroTiaBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorldClockToolbarInclude(CollapsingClockAppbarDividerLayoutBinding WorldClockToolbarInclude, int fieldId) {
        // Only fieldId 0 counts as a change. The bit 0x1 it sets lies outside the 0xc mask, so it
        // does not reinstall the click listener.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWorldClockInclude(WorldCyroTiaBinding WorldClockInclude, int fieldId) {
        // Bit 0x2 likewise only marks pending work. The include's own bindings run through
        // executeBindingsOn.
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
        // Bits are read and cleared in one locked step, so a setClickListener racing with this
        // pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        android.view.View.OnClickListener androidViewViewOnClickListener = null;
        ClickListenerWrapper clickListenerOnClickAndroidViewViewOnClickListener = null;

        // The mask 0xc covers bit 0x4 (listener set) and bit 0x8 (full invalidation).
        if ((dirtyFlags & 0xcL) != 0) {



                // When the listener is null, the local stays null and clickView's listener is
                // cleared below.
                if (clickListener != null) {
                    // read clickListener::onClick
                    clickListenerOnClickAndroidViewViewOnClickListener = mClickListenerOnClickAndroidViewViewOnClickListener;
                    // The wrapper is created once and kept in the field. Later passes only swap
                    // its target through setValue.
                    if (clickListenerOnClickAndroidViewViewOnClickListener == null) {
                        clickListenerOnClickAndroidViewViewOnClickListener = new ClickListenerWrapper();
                        mClickListenerOnClickAndroidViewViewOnClickListener = clickListenerOnClickAndroidViewViewOnClickListener;
                    }
                    androidViewViewOnClickListener = clickListenerOnClickAndroidViewViewOnClickListener.setValue(clickListener);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.clickView.setOnClickListener(androidViewViewOnClickListener);
        }
        // Own views are bound before the includes run their pending bindings.
        executeBindingsOn(worldClockInclude);
        executeBindingsOn(worldClockToolbarInclude);
    }
    // Listener Stub Implementations

    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        /**
         * The listener that every click is forwarded to. It is replaced by each setValue call.
         */
        public android.view.View.OnClickListener value;

        @Override
        public void onClick(android.view.View arg0) { this.value.onClick(arg0); }

        /**
         * Returns null for a null listener, so the caller installs null instead of a wrapper with
         * no target.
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
        flag 0 (0x1L): worldClockToolbarInclude
        flag 1 (0x2L): worldClockInclude
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
