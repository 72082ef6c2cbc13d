/*
 * Binds a SpotifyMainVM to the load-failed layout by attaching to textDsc a retry click listener
 * that forwards to onRetryClick. setViewModelChild and invalidateAll each set a bit of a two-bit
 * dirty mask, 0x1 for a new view model and 0x2 for a full refresh, and then request a rebind.
 * executeBindings takes and clears the mask under the instance lock and rewires the listener when
 * either bit is set. One RetryClickListener is kept and reused across rebinds.
 */
package com.oplus.spotify.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.spotify.viewmodel.SpotifyMainVM;

import app.res.BindingIds;
import app.res.IdResources;

public class LayoutLoadFailedBindingImpl extends LayoutLoadFailedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The animation view and the title TextView are mapped by id to slots 2 and 3; slot 0 is
        // the root LinearLayout and slot 1 is textDsc, as the casts below show.
        sViewsWithIds = new android.util.SparseIntArray();
        int id0 = IdResources.load_failed_view;
        sViewsWithIds.put(id0, 2);
        int id1 = IdResources.textView;
        sViewsWithIds.put(id1, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Made on the first rebind with a non-null view model and retargeted on each later one.
     */
    private RetryClickListener retryClickListener;

    public LayoutLoadFailedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutLoadFailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.oplus.anim.EffectiveAnimationView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags of the root and textDsc, and setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.textDsc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1, which is harmless because 0x2 already
                // satisfies the 0x3 test in executeBindings.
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
        if (BindingIds.viewModelChild == variableId) {
            setViewModelChild((SpotifyMainVM) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller that the id is not a variable of this layout.
            return variableSet;
    }

    @Override
    public void setViewModelChild(@Nullable SpotifyMainVM ViewModelChild) {
        this.mViewModelChild = ViewModelChild;
        synchronized(this) {
            // Marks the view model change; notifyPropertyChanged then informs observers of the
            // bindable field, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModelChild);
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
            // Snapshot and reset under the lock, so flags set during this pass carry over to the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpotifyMainVM viewModelChild = mViewModelChild;

        com.oplus.spotify.databinding.LayoutLoadFailedBindingImpl.RetryClickListener viewModelOnRetryClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model the local stays null and the call below removes any
                // earlier listener; for example, after setViewModelChild(null) the mask is 0x1 and
                // textDsc ends up with no listener.
                if (viewModelChild != null) {
                    // read viewModelChild::onRetryClick
                    viewModelOnRetryClickAndroidViewViewOnClickListener = (((retryClickListener == null) ? (retryClickListener = new RetryClickListener()) : retryClickListener).setValue(viewModelChild));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.textDsc.setOnClickListener(viewModelOnRetryClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // Forwards clicks to the bound view model; setValue returns null when there is no view model.
    public static class RetryClickListener implements android.view.View.OnClickListener{
        public SpotifyMainVM value;
        public RetryClickListener setValue(SpotifyMainVM value) {
            this.value = value;
            // Returning null for a null target lets a caller set a null listener rather than one
            // with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRetryClick(arg0);
        }
    }
}
