/*
 * Keeps the login layout in step with a SpotifyMainVM through a set of dirty bits. Setting the
 * view model, a change in either of its two LiveData, or a full invalidation each sets a bit, and
 * then a rebind is requested. executeBindings takes and clears the bits under the lock and
 * refreshes only the views whose mask matches: the tip text, the authorize button's text and its
 * click listener. The LiveData values are read, and their observers registered again, only during
 * that pass.
 */
package com.oplus.spotify.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.oplus.spotify.viewmodel.SpotifyMainVM;

import app.res.BindingIds;

/**
 * Binds the login layout to the main view model: the tip text, the action text on the authorize
 * button, and the button's click to onAuthClick.
 */
public class LayoutSpotifyLoginBindingImpl extends LayoutSpotifyLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public LayoutSpotifyLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the tip (binding_1) and the authorize button (binding_2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutSpotifyLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the tips LiveData (0) and the action text LiveData (1).
        super(bindingComponent, root, 2, (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.btnAuth.setTag(null);
        setRootTag(root);
        // Bit 0x8, set here, falls in all three masks, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in the masks 0xd, 0xe and 0xc, so it redoes all three bindings. Assigning
            // rather than OR-ing replaces any bits still pending.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.viewModelChild == variableId) {
            setViewModelChild((SpotifyMainVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModelChild(@Nullable SpotifyMainVM viewModelChild) {
        this.mViewModelChild = viewModelChild;
        synchronized(this) {
            // Bit 0x4 is also in every mask, so a new view model rebinds all views and moves both
            // LiveData registrations to the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModelChild);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two LiveData slots report here, and 1 << id gives 0x1 for the tips and 0x2 for
        // the action text. For example, a new tip sets 0x1, which matches mask 0xd alone and so
        // rebinds just the tip text.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the same lock as the setters means a change that arrives
            // during the pass sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpotifyMainVM viewModel = mViewModelChild;
        String tips = null;
        String actionText = null;
        View.OnClickListener authClick = null;
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<String> tipsData = viewModel != null ? viewModel.getTips() : null;
            // With no view model this passes null, which drops the registration so the binding
            // stops observing the old model's LiveData.
            updateLiveDataRegistration(0, tipsData);
            if (tipsData != null) {
                tips = tipsData.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<String> actionData = viewModel != null ? viewModel.getActionText() : null;
            updateLiveDataRegistration(1, actionData);
            if (actionData != null) {
                actionText = actionData.getValue();
            }
        }
        // With no view model authClick stays null, and setOnClickListener below then clears any
        // earlier listener.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            authClick = viewModel::onAuthClick;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tips);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAuth, actionText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnAuth.setOnClickListener(authClick);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8, which
     * still covers all views.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
