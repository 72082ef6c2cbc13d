/*
 * Concrete binding for button_layout_timer_mini, a layout with no variables and no expressions, so
 * only the view lookup in the constructor does real work. The public constructor has mapBindings
 * walk the tree into a three-slot array, with the root in slot 0 and the ids in sViewsWithIds in
 * slots 1 and 2. The private constructor casts those slots into the parent's fields. After that,
 * mDirtyFlags only records whether a rebind is still pending.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class ButtonLayoutTimerMiniBindingImpl extends ButtonLayoutTimerMiniBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots. start goes to 1 and first_component to 2, so bindings[1]
        // is the floating button and bindings[2] is the tint image view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.start, 1);
        sViewsWithIds.put(ViewIds.first_component, 2);
    }

    public ButtonLayoutTimerMiniBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonLayoutTimerMiniBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.oplus.alarmclock.utils.LinearColorRelativeLayout) bindings[0]
            , (com.coui.appcompat.tintimageview.COUITintImageView) bindings[2]
            , (com.coui.appcompat.floatingactionbutton.COUIFloatingButton) bindings[1]
            );
        // Clears the layout tag that was read during mapping. setRootTag then links the root view
        // to this binding.
        this.componentLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used. requestRebind schedules executeBindings, which sets the
                // flags back to 0.
                mDirtyFlags = 0x1L;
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
            // There are no variables, so the argument is dropped and true is returned for every
            // id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to evaluate, running the bindings only marks them done, so
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
