/*
 * Drives the search screen's visibility from SpotifySearchVM's search state. Setting the view
 * model sets a dirty bit and requests a rebind. executeBindings then reads the state LiveData and
 * registers it as local field 2, so later value changes set bit 0x4 and trigger another pass. Each
 * pass shows only the view matching the state: the loading layout for SEARCHING, the no-result
 * layout for NODATA, the no-network layout for NONETWORK, or the tab and pager pair for SUCCESS.
 * Any other state, including a null model or value, hides them all. The three included bindings
 * are invalidated, checked, given the lifecycle owner and executed together with this one.
 */
package com.oplus.spotify.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.coui.appcompat.tablayout.COUITabLayout;
import com.coui.appcompat.viewpager.COUIViewPager2;
import com.oplus.spotify.viewmodel.SpotifySearchVM;

import app.res.BindingIds;
import app.res.LayoutIds;

public class FragmentSpotifySearchBindingImpl extends FragmentSpotifySearchBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Declares six binding slots and places the three included layouts under the root (slot 0) at
    // slots 3, 4 and 5, each paired with its layout id.
    sIncludes = new IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"layout_loading", "layout_spotify_no_result", "layout_no_network"},
            new int[] {3, 4, 5},
            new int[] {LayoutIds.layout_loading,
                LayoutIds.layout_spotify_no_result,
                LayoutIds.layout_no_network});
    // No id lookup is needed, because the tab layout and pager are found through their binding
    // tags, which the constructor clears.
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentSpotifySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The six slots are: 0 root, 1 tab layout, 2 view pager, and 3 to 5 for the loading, no-result
    // and no-network bindings.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentSpotifySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, so the no-result binding comes
    // from slot 4 before loading from slot 3. The count of 4 matches the local field ids 0 to 3
    // handled in onFieldChange.
    super(bindingComponent, root, 4
        , (LayoutSpotifyNoResultBinding) bindings[4]
        , (LayoutLoadingBinding) bindings[3]
        , (LayoutNoNetworkBinding) bindings[5]
        , (COUITabLayout) bindings[1]
        , (COUIViewPager2) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers each included binding as a child, so that its rebind requests are routed through
    // this binding.
    setContainedBinding(this.emptyLayout);
    setContainedBinding(this.loading);
    setContainedBinding(this.noNetworkLayout);
    this.tabLayout.setTag(null);
    this.viewpager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites every other bit with 0x20, which falls inside the 0x34 mask in
        // executeBindings, so the next pass recomputes all visibilities.
        mDirtyFlags = 0x20L;
    }
    // Children are invalidated too, so their own bindings also re-run on the next pass.
    loading.invalidateAll();
    emptyLayout.invalidateAll();
    noNetworkLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding counts as pending if its own flags are non-zero or any of the three included
    // bindings still has work.
    if (loading.hasPendingBindings()) {
        return true;
    }
    if (emptyLayout.hasPendingBindings()) {
        return true;
    }
    if (noNetworkLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((SpotifySearchVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SpotifySearchVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is inside the 0x34 mask, so a new model, or null, makes the next pass re-read its
      // search state.
      mDirtyFlags |= 0x10L;
    }
    // notifyPropertyChanged tells listeners of the bindable viewModel property about the change,
    // and requestRebind then schedules executeBindings.
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is forwarded to every child, so all LiveData observation in this tree follows the
    // same lifecycle as the state LiveData registered in executeBindings.
    loading.setLifecycleOwner(lifecycleOwner);
    emptyLayout.setLifecycleOwner(lifecycleOwner);
    noNetworkLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps local field ids to dirty bits: 0 to loading (0x1), 1 to no network (0x2), 2 to search
    // state (0x4) and 3 to no result (0x8). Returning true makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((LayoutLoadingBinding) object, fieldId);
      case 1 :
        return onChangeNoNetworkLayout((LayoutNoNetworkBinding) object, fieldId);
      case 2 :
        return onChangeViewModelSearchState((MutableLiveData<SpotifySearchVM.SearchState>) object, fieldId);
      case 3 :
        return onChangeEmptyLayout((LayoutSpotifyNoResultBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoading(LayoutLoadingBinding object, int fieldId) {
    // Only a change to BindingIds.all is recorded. Any other field id returns false and schedules
    // nothing.
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNoNetworkLayout(LayoutNoNetworkBinding object, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSearchState(MutableLiveData<SpotifySearchVM.SearchState> ViewModelSearchState, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        // Because 0x4 is inside the 0x34 mask, a new state value re-runs the visibility logic. The
        // nested-binding bits 0x1, 0x2 and 0x8 do not.
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmptyLayout(LayoutSpotifyNoResultBinding object, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot of the flags and clears them under the lock, so that a change arriving
      // during this pass sets bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        int emptyLayoutVisibility = 0;
        int noNetworkLayoutVisibility = 0;
        int tabVisibility = 0;
        int loadingVisibility = 0;
        SpotifySearchVM viewModel = mViewModel;

        // The 0x34 mask combines 0x20 (invalidateAll), 0x10 (new model) and 0x4 (state value). For
        // example, a pass with only 0x8 set skips straight to executing the children.
        if ((dirtyFlags & 0x34L) != 0) {
                LiveData<SpotifySearchVM.SearchState> viewModelSearchState = null;
                SpotifySearchVM.SearchState searchState = null;

                if (viewModel != null) {
                    viewModelSearchState = viewModel.getSearchState();
                }
                // Registering field 2 with the current LiveData swaps out any earlier
                // registration. When the model is null, null is passed, so no old state LiveData
                // stays observed.
                updateLiveDataRegistration(2, viewModelSearchState);

                if (viewModelSearchState != null) {
                    searchState = viewModelSearchState.getValue();
                }

                // For example, with SEARCHING only isSearching is true. loadingVisibility becomes
                // VISIBLE and the other three become GONE.
                boolean isNoNetwork = searchState == SpotifySearchVM.SearchState.NONETWORK;
                boolean isSuccess = searchState == SpotifySearchVM.SearchState.SUCCESS;
                boolean isSearching = searchState == SpotifySearchVM.SearchState.SEARCHING;
                boolean isNoData = searchState == SpotifySearchVM.SearchState.NODATA;
            if((dirtyFlags & 0x34L) != 0) {
                if(isNoNetwork) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x34L) != 0) {
                if(isSuccess) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x34L) != 0) {
                if(isSearching) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x34L) != 0) {
                if(isNoData) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // each view is shown only for its matching search state
                noNetworkLayoutVisibility = isNoNetwork ? View.VISIBLE : View.GONE;
                tabVisibility = isSuccess ? View.VISIBLE : View.GONE;
                loadingVisibility = isSearching ? View.VISIBLE : View.GONE;
                emptyLayoutVisibility = isNoData ? View.VISIBLE : View.GONE;
        }
        // The same mask guards the writes, so views change only in a pass where their values were
        // recomputed.
        if ((dirtyFlags & 0x34L) != 0) {
            this.emptyLayout.getRoot().setVisibility(emptyLayoutVisibility);
            this.loading.getRoot().setVisibility(loadingVisibility);
            this.noNetworkLayout.getRoot().setVisibility(noNetworkLayoutVisibility);
            this.tabLayout.setVisibility(tabVisibility);
            // The pager reuses tabVisibility, so tabs and pages appear only for SUCCESS.
            this.viewpager.setVisibility(tabVisibility);
        }
        // Children run after this binding's own updates, so their pending work is flushed in the
        // same pass.
        executeBindingsOn(loading);
        executeBindingsOn(emptyLayout);
        executeBindingsOn(noNetworkLayout);
  }
  /**
   * This starts as all bits set, and the constructor's invalidateAll then replaces it with 0x20.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
