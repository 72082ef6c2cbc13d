/*
 * Maps the main layout's root ConstraintLayout (slot 0) and its ring list (slot 1) into the base
 * binding, then marks the binding dirty. No field is observed and setViewModel only stores the
 * reference. As a result, executeBindings never touches a view; it only clears the dirty flags,
 * which hasPendingBindings reads. After construction the only state that changes is the dirty flag
 * word and the stored model.
 */
package com.oplus.spotify.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.COUIRecyclerView;

import com.oplus.spotify.viewmodel.SpotifyMainVM;

import app.res.BindingIds;
import app.res.IdResources;

public class FragmentSpotifyMainBindingImpl extends FragmentSpotifyMainBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Puts the ring list in slot 1 of the array that mapBindings fills, leaving slot 0 for the
    // root. This is why the array size at the constructor is 2.
    sViewsWithIds.put(IdResources.ring_list, 1);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentSpotifyMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a two-element array, whose slots the private
    // constructor then casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentSpotifyMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange, which always returns false because nothing
    // is observed.
    super(bindingComponent, root, 0
        , (COUIRecyclerView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that a later lookup of the binding from that view
    // finds this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings return true until executeBindings clears it.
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
    if (BindingIds.viewModel == variableId) {
      setViewModel((SpotifyMainVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SpotifyMainVM ViewModel) {
    // Only stores the model: no dirty bit is set and no rebind is requested, so replacing the
    // model changes nothing on screen.
    this.mViewModel = ViewModel;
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
  }
  /**
   * This starts as all bits set, and the constructor's invalidateAll then replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
