/*
 * Binds the search activity layout to a SpotifySearchMainVM so the search container and the
 * history panel swap visibility from the model's showHistory LiveData. Setting the model, a change
 * in that LiveData, or invalidateAll sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings takes and clears the bits, registers the LiveData for observation and sets both
 * visibilities from its value.
 */
package com.oplus.spotify.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.BindingIds;
import app.res.IdResources;

public class ActivitySpotifySearchBindingImpl extends ActivitySpotifySearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The seven id views take slots 3 to 9 of the ten-slot
        // bindings array, after root 0, container 1 and history 2.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdResources.appbar_layout, 3);
        sViewsWithIds.put(IdResources.toolbar, 4);
        sViewsWithIds.put(IdResources.searchView, 5);
        sViewsWithIds.put(IdResources.line, 6);
        sViewsWithIds.put(IdResources.history_title, 7);
        sViewsWithIds.put(IdResources.delete, 8);
        sViewsWithIds.put(IdResources.chip_group, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySpotifySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySpotifySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: slot 0, the showHistory LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.chip.ChipGroup) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (com.coui.appcompat.searchview.COUISearchViewAnimate) bindings[5]
            , (com.coui.appcompat.toolbar.COUIToolbar) bindings[4]
            );
        // Only the container and history views are driven by expressions, so only they and the
        // root carry binding tags, which are cleared here.
        this.container.setTag(null);
        this.history.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 marks a full refresh; 0x1 is the LiveData and 0x2 the model, and all three fall in
     * mask 0x7.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.oplus.spotify.viewmodel.SpotifySearchMainVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and marks 0x2. The views update on the next executeBindings pass, not
     * during this call.
     */
    @Override
    public void setViewModel(@Nullable com.oplus.spotify.viewmodel.SpotifySearchMainVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Only local id 0 exists. A whole-object change to showHistory sets 0x1; every other case
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowHistory((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowHistory(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are read and zeroed together under the lock, so a change that arrives mid-pass leaves
     * a bit for another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowHistory = null;
        int viewModelShowHistoryViewGONEViewVISIBLE = 0;
        boolean viewModelShowHistoryGetValue = false;
        com.oplus.spotify.viewmodel.SpotifySearchMainVM viewModel = mViewModel;
        int viewModelShowHistoryViewVISIBLEViewGONE = 0;

        // Any of the three bits recomputes both visibilities together.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showHistory
                    viewModelShowHistory = viewModel.getShowHistory();
                }
                // Keeps slot 0 pointed at the current model's LiveData, or at none when there is
                // no model.
                updateLiveDataRegistration(0, viewModelShowHistory);


                // read viewModel.showHistory.getValue()
                viewModelShowHistoryGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowHistory != null ? viewModelShowHistory.getValue() : null);
            // safeUnbox has already turned a missing model, LiveData or value into false. The bits
            // set here, 0x50 for true and 0x28 for false, only record the branch chosen in this
            // pass.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowHistoryGetValue) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }


                // read viewModel.showHistory.getValue() ? View.GONE : View.VISIBLE
                viewModelShowHistoryViewGONEViewVISIBLE = ((viewModelShowHistoryGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.showHistory.getValue() ? View.VISIBLE : View.GONE
                viewModelShowHistoryViewVISIBLEViewGONE = ((viewModelShowHistoryGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The two views always get opposite visibilities. True gives container GONE and history
        // VISIBLE; false, including no model, gives container VISIBLE and history GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.container.setVisibility(viewModelShowHistoryViewGONEViewVISIBLE);
            this.history.setVisibility(viewModelShowHistoryViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
