/*
 * Binds the timer pager screen. It finds a pager, a page indicator, cancel and start buttons and
 * one included toolbar layout inside a ConstraintLayout root. mapBindings looks the views up once
 * into a six-slot array, and the constructor casts each slot to a base field. A change in the
 * included binding sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears both
 * before running the included binding's pending work.
 */
package com.oplus.alarmclock.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.indicator.COUIPageIndicator;
import com.coui.appcompat.tintimageview.COUITintImageView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class ActivityTimerViewpagerBindingImpl extends ActivityTimerViewpagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and it includes the toolbar divider layout at slot 1. The six slots
        // cover the root, the include and the four views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"collapsing_clock_appbar_divider_layout"},
                new int[]{1}, new int[]{LayoutIds.collapsing_clock_appbar_divider_layout});
        sViewsWithIds = new SparseIntArray();
        // Views found by id land at slots 2 to 5, and the constructor's casts depend on these
        // exact indices. For example, slot 4 becomes the tint image view for button_cancel and
        // slot 5 the floating button for button_start.
        sViewsWithIds.put(ViewIds.pager, 2);
        sViewsWithIds.put(ViewIds.indicator, 3);
        sViewsWithIds.put(ViewIds.button_cancel, 4);
        sViewsWithIds.put(ViewIds.button_start, 5);
    }
    /**
     * -1 sets every bit, so the binding reads as pending from field initialisation until the
     * constructor's invalidateAll overwrites it with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityTimerViewpagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityTimerViewpagerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 1 reserves field id 0 for observing the included binding;
        // onFieldChange dispatches on that id.
        super(bindingComponent, root, 1
                , (COUITintImageView) bindings[4]
                , (COUIFloatingButton) bindings[5]
                , (COUIPageIndicator) bindings[3]
                , (ViewPager2) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (CollapsingClockAppbarDividerLayoutBinding) bindings[1]
                );
        // Clears the tag on the root once mapping has read it.
        this.rootView.setTag(null);
        // Registering the include as a contained binding links its rebind requests to this
        // binding.
        setContainedBinding(this.worldClockToolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full refresh also reaches the toolbar
        // views.
        worldClockToolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are all clear.
        if (worldClockToolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and the method returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner keeps the included binding's observation tied to this screen's
        // lifecycle.
        worldClockToolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWorldClockToolbarInclude((CollapsingClockAppbarDividerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWorldClockToolbarInclude(CollapsingClockAppbarDividerLayoutBinding WorldClockToolbarInclude, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true. Any other id returns false and leaves
        // the flags unchanged.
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
        synchronized(this) {
            // The flags are cleared under the lock before the include runs. A change that arrives
            // during executeBindingsOn therefore sets a fresh bit that is not wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(worldClockToolbarInclude);
    }
}
