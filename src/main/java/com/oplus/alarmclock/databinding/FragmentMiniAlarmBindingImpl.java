/*
 * Binds a mini-alarm fragment layout that has a ConstraintLayout root and no bound variables.
 * Construction maps six views by index, wraps two ViewStubs in proxies and queues a first rebind.
 * Its only state is a single dirty-flag word guarded by the binding's monitor. invalidateAll sets
 * the word, hasPendingBindings reads it, and executeBindings clears it and then forwards pending
 * work to whichever stubbed layouts have been inflated.
 */
package com.oplus.alarmclock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ViewIds;

public class FragmentMiniAlarmBindingImpl extends FragmentMiniAlarmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is index 0 and the five ids listed here take indices 1 to 5, which is why
        // mapBindings is asked for an array of 6 and the constructor casts bindings[1] through
        // bindings[5].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.mini_alarm_title, 1);
        sViewsWithIds.put(ViewIds.mini_alarm_title_summary, 2);
        sViewsWithIds.put(ViewIds.mini_alarm_list, 3);
        sViewsWithIds.put(ViewIds.layout_empty, 4);
        sViewsWithIds.put(ViewIds.layout_floating_button, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMiniAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMiniAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (androidx.recyclerview.widget.COUIRecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Linking each stub proxy to this binding lets the layout it inflates later be tied back
        // to this parent binding.
        this.layoutEmpty.setContainingBinding(this);
        this.layoutFloatingButton.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping and then replaced by setRootTag, so the binding
        // can be looked up from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; it overwrites the all-ones initial value, so
                // hasPendingBindings reports true until the first executeBindings.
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
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so a stub that was never shown is
        // skipped rather than dereferenced.
        if (layoutEmpty.getBinding() != null) {
            executeBindingsOn(layoutEmpty.getBinding());
        }
        if (layoutFloatingButton.getBinding() != null) {
            executeBindingsOn(layoutFloatingButton.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
