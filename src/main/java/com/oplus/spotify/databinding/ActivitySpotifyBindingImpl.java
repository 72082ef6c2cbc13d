/*
 * Binds the Spotify main activity layout to a SpotifyMainVM and picks which of its panels is shown
 * from the model's connect state LiveData. Setting the model, a change in that LiveData, or
 * invalidateAll sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the object lock and reads the state. It sets the visibility of the
 * container and three included layouts, passes the model to two of the includes, and last runs the
 * pending bindings of all four includes. The four included bindings share this binding's lifecycle
 * owner and report their own changes back through onFieldChange.
 */
package com.oplus.spotify.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.BindingIds;
import app.res.IdResources;
import app.res.LayoutIds;

public class ActivitySpotifyBindingImpl extends ActivitySpotifyBinding {

    /**
     * Describes the four layouts included under the root in slot 0: their tags, their slots 2 to 5
     * in the bindings array, and their layout ids, so mapBindings can create a child binding for
     * each.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_spotify_login", "layout_loading", "layout_load_failed", "layout_no_network"},
            new int[] {2, 3, 4, 5},
            new int[] {LayoutIds.layout_spotify_login, LayoutIds.layout_loading,
                LayoutIds.layout_load_failed, LayoutIds.layout_no_network});
        // Views found by plain id rather than by a binding tag, with the slots 6 to 8 they take in
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdResources.appbar, 6);
        sViewsWithIds.put(IdResources.toolbar, 7);
        sViewsWithIds.put(IdResources.divider_line, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and fills a nine-slot array: root, container, the
     * four includes and the three id views. The private constructor then casts that array into
     * fields.
     */
    public ActivitySpotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySpotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields: slots 0 to 3 for the included bindings
        // and slot 4 for the connect state LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (LayoutSpotifyLoginBinding) bindings[2]
            , (LayoutLoadFailedBinding) bindings[4]
            , (LayoutNoNetworkBinding) bindings[5]
            , (LayoutLoadingBinding) bindings[3]
            , (com.coui.appcompat.toolbar.COUIToolbar) bindings[7]
            );
        // Tags used to find bound views are cleared once those views have been captured into
        // fields.
        this.container.setTag(null);
        // Registers each include as a child binding so its changes reach onFieldChange and it is
        // rebound along with this binding.
        setContainedBinding(this.layoutLogin);
        setContainedBinding(this.loadFailed);
        setContainedBinding(this.loadNoNetwork);
        setContainedBinding(this.loading);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag value with only the invalidate bit before the first
        // bind pass.
        invalidateAll();
    }

    /**
     * Bit 0x40 marks a full refresh and lies inside both masks tested in executeBindings, 0x70 and
     * 0x60, so the next pass recomputes every visibility and passes the model down again. The
     * includes are invalidated too, because they keep their own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        layoutLogin.invalidateAll();
        loading.invalidateAll();
        loadFailed.invalidateAll();
        loadNoNetwork.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit set or any of the four includes does.
     * The first true result ends the check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLogin.hasPendingBindings()) {
            return true;
        }
        if (loading.hasPendingBindings()) {
            return true;
        }
        if (loadFailed.hasPendingBindings()) {
            return true;
        }
        if (loadNoNetwork.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Only the viewModel variable id is accepted. Any other id changes nothing and returns false,
     * so the caller can tell the variable was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.oplus.spotify.viewmodel.SpotifyMainVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and sets bit 0x20. The bound views change only when the requested rebind
     * runs executeBindings, not during this call.
     */
    @Override
    public void setViewModel(@Nullable com.oplus.spotify.viewmodel.SpotifyMainVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Maps a local field id to its dirty bit: 0 loading 0x1, 1 no-network 0x2, 2 login 0x4, 3
     * load-failed 0x8, 4 connect state 0x10. Only a whole-object change (BindingIds._all) counts;
     * other field ids and unknown local ids return false, meaning nothing was marked.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((LayoutLoadingBinding) object, fieldId);
            case 1 :
                return onChangeLoadNoNetwork((LayoutNoNetworkBinding) object, fieldId);
            case 2 :
                return onChangeLayoutLogin((LayoutSpotifyLoginBinding) object, fieldId);
            case 3 :
                return onChangeLoadFailed((LayoutLoadFailedBinding) object, fieldId);
            case 4 :
                return onChangeViewModelConnectState((androidx.lifecycle.MutableLiveData<com.oplus.spotify.viewmodel.SpotifyMainVM.ConnectState>) object, fieldId);
        }
        return false;
    }
    /**
     * The include bits 0x1 to 0x8 fall outside masks 0x70 and 0x60, so a change inside an include
     * leads only to that include being rebound at the end of executeBindings.
     */
    private boolean onChangeLoading(LayoutLoadingBinding object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadNoNetwork(LayoutNoNetworkBinding object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLogin(LayoutSpotifyLoginBinding object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadFailed(LayoutLoadFailedBinding object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new connect state value sets 0x10, which is inside mask 0x70 but not 0x60. The panel
     * visibilities are recomputed, but the model is not passed to the includes again.
     */
    private boolean onChangeViewModelConnectState(androidx.lifecycle.MutableLiveData<com.oplus.spotify.viewmodel.SpotifyMainVM.ConnectState> object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner to each include so their LiveData observers follow the same lifecycle as
     * this binding's own.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutLogin.setLifecycleOwner(lifecycleOwner);
        loading.setLifecycleOwner(lifecycleOwner);
        loadFailed.setLifecycleOwner(lifecycleOwner);
        loadNoNetwork.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Flags are copied and zeroed in one synchronized block, so a change that arrives during the
     * pass sets fresh bits for a later pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.oplus.spotify.viewmodel.SpotifyMainVM.ConnectState viewModelConnectStateGetValue = null;
        boolean viewModelConnectStateEqualsConnectStateNONETWORK = false;
        boolean viewModelConnectStateEqualsConnectStateUNINSTALLED = false;
        boolean viewModelConnectStateEqualsConnectStateFAILURE = false;
        boolean viewModelConnectStateEqualsConnectStateCONNECTED = false;
        int viewModelConnectStateEqualsConnectStateNONETWORKViewVISIBLEViewGONE = 0;
        int viewModelConnectStateEqualsConnectStateFAILUREViewVISIBLEViewGONE = 0;
        com.oplus.spotify.viewmodel.SpotifyMainVM viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.oplus.spotify.viewmodel.SpotifyMainVM.ConnectState> viewModelConnectState = null;
        boolean viewModelConnectStateEqualsConnectStateUNLOGIN = false;
        boolean viewModelConnectStateUninstalledOrUnlogin = false;
        boolean viewModelConnectStateEqualsConnectStateOFFLINE = false;
        boolean viewModelConnectStateUninstalledOrUnloginOrOffline = false;
        int viewModelConnectStateUninstalledOrUnloginOrOfflineViewVISIBLEViewGONE = 0;
        int viewModelConnectStateEqualsConnectStateCONNECTEDViewVISIBLEViewGONE = 0;

        // Mask 0x70 covers the connect state, the model and a full refresh. A null model or null
        // LiveData leaves the state null, which makes every equality below false.
        if ((dirtyFlags & 0x70L) != 0) {



                if (viewModel != null) {
                    // read viewModel.connectState
                    viewModelConnectState = viewModel.getConnectState();
                }
                // Runs even when the LiveData is null, so slot 4 always follows the LiveData of
                // the current model, or none when there is no model.
                updateLiveDataRegistration(4, viewModelConnectState);


                if (viewModelConnectState != null) {
                    // read viewModel.connectState.getValue()
                    viewModelConnectStateGetValue = viewModelConnectState.getValue();
                }


                // read viewModel.connectState.getValue() == ConnectState.NONETWORK
                viewModelConnectStateEqualsConnectStateNONETWORK = (viewModelConnectStateGetValue) == (com.oplus.spotify.viewmodel.SpotifyMainVM.ConnectState.NONETWORK);
                // read viewModel.connectState.getValue() == ConnectState.UNINSTALLED
                viewModelConnectStateEqualsConnectStateUNINSTALLED = (viewModelConnectStateGetValue) == (com.oplus.spotify.viewmodel.SpotifyMainVM.ConnectState.UNINSTALLED);
                // read viewModel.connectState.getValue() == ConnectState.FAILURE
                viewModelConnectStateEqualsConnectStateFAILURE = (viewModelConnectStateGetValue) == (com.oplus.spotify.viewmodel.SpotifyMainVM.ConnectState.FAILURE);
                // read viewModel.connectState.getValue() == ConnectState.CONNECTED
                viewModelConnectStateEqualsConnectStateCONNECTED = (viewModelConnectStateGetValue) == (com.oplus.spotify.viewmodel.SpotifyMainVM.ConnectState.CONNECTED);
            // Bits from 0x80 upward belong to this pass only and record which side of each
            // condition was taken. For NONETWORK, 0x40000 marks true and 0x20000 marks false.
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelConnectStateEqualsConnectStateNONETWORK) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // 0x8000 means the state is not UNINSTALLED; it is the bit that later allows the
            // UNLOGIN comparison.
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelConnectStateEqualsConnectStateUNINSTALLED) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelConnectStateEqualsConnectStateFAILURE) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelConnectStateEqualsConnectStateCONNECTED) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read viewModel.connectState.getValue() == ConnectState.NONETWORK ? View.VISIBLE : View.GONE
                viewModelConnectStateEqualsConnectStateNONETWORKViewVISIBLEViewGONE = ((viewModelConnectStateEqualsConnectStateNONETWORK) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.connectState.getValue() == ConnectState.FAILURE ? View.VISIBLE : View.GONE
                viewModelConnectStateEqualsConnectStateFAILUREViewVISIBLEViewGONE = ((viewModelConnectStateEqualsConnectStateFAILURE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.connectState.getValue() == ConnectState.CONNECTED ? View.VISIBLE : View.GONE
                viewModelConnectStateEqualsConnectStateCONNECTEDViewVISIBLEViewGONE = ((viewModelConnectStateEqualsConnectStateCONNECTED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // UNLOGIN is compared only when the state is not UNINSTALLED, mirroring the short-circuit
        // of the or-expression. Otherwise the flag stays false, and the ternary below never reads
        // it in that case.
        if ((dirtyFlags & 0x8000L) != 0) {

                // read viewModel.connectState.getValue() == ConnectState.UNLOGIN
                viewModelConnectStateEqualsConnectStateUNLOGIN = (viewModelConnectStateGetValue) == (com.oplus.spotify.viewmodel.SpotifyMainVM.ConnectState.UNLOGIN);
        }

        if ((dirtyFlags & 0x70L) != 0) {

                // read viewModel.connectState.getValue() == ConnectState.UNINSTALLED ? true : viewModel.connectState.getValue() == ConnectState.UNLOGIN
                viewModelConnectStateUninstalledOrUnlogin = ((viewModelConnectStateEqualsConnectStateUNINSTALLED) ? (true) : (viewModelConnectStateEqualsConnectStateUNLOGIN));
            // 0x800 means the state is neither UNINSTALLED nor UNLOGIN; it gates the OFFLINE
            // comparison that follows.
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelConnectStateUninstalledOrUnlogin) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                // read viewModel.connectState.getValue() == ConnectState.OFFLINE
                viewModelConnectStateEqualsConnectStateOFFLINE = (viewModelConnectStateGetValue) == (com.oplus.spotify.viewmodel.SpotifyMainVM.ConnectState.OFFLINE);
        }

        // Example: for OFFLINE the steps above set 0x20000, 0x8000, 0x200, 0x2000 and 0x800, with
        // UNLOGIN false and OFFLINE true. The login panel becomes VISIBLE, and the container,
        // failure and no-network panels become GONE.
        if ((dirtyFlags & 0x70L) != 0) {

                // read (UNINSTALLED or UNLOGIN) ? true : viewModel.connectState.getValue() == ConnectState.OFFLINE
                viewModelConnectStateUninstalledOrUnloginOrOffline = ((viewModelConnectStateUninstalledOrUnlogin) ? (true) : (viewModelConnectStateEqualsConnectStateOFFLINE));
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelConnectStateUninstalledOrUnloginOrOffline) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (UNINSTALLED or UNLOGIN or OFFLINE) ? View.VISIBLE : View.GONE
                viewModelConnectStateUninstalledOrUnloginOrOfflineViewVISIBLEViewGONE = ((viewModelConnectStateUninstalledOrUnloginOrOffline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // At most one of these four views is VISIBLE, because each depends on a different state
        // value. For a null state, or one that matches none of them, all four are GONE. The
        // loading include's visibility is not set here.
        if ((dirtyFlags & 0x70L) != 0) {

            this.container.setVisibility(viewModelConnectStateEqualsConnectStateCONNECTEDViewVISIBLEViewGONE);
            this.layoutLogin.getRoot().setVisibility(viewModelConnectStateUninstalledOrUnloginOrOfflineViewVISIBLEViewGONE);
            this.loadFailed.getRoot().setVisibility(viewModelConnectStateEqualsConnectStateFAILUREViewVISIBLEViewGONE);
            this.loadNoNetwork.getRoot().setVisibility(viewModelConnectStateEqualsConnectStateNONETWORKViewVISIBLEViewGONE);
        }
        // Mask 0x60 limits this step to a new model or a full refresh; a connect state change
        // alone does not pass the model down again.
        if ((dirtyFlags & 0x60L) != 0) {

            this.layoutLogin.setViewModelChild(viewModel);
            this.loadFailed.setViewModelChild(viewModel);
        }
        // Child bindings run after the parent, so they see the model that was just passed down.
        // Their visibility was already set through their root views above.
        executeBindingsOn(layoutLogin);
        executeBindingsOn(loading);
        executeBindingsOn(loadFailed);
        executeBindingsOn(loadNoNetwork);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
