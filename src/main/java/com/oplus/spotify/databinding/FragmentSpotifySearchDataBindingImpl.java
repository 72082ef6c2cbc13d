/*
 * Wraps the search data layout, whose root view is the ring list itself, so mapBindings needs only
 * one slot and neither includes nor id lookups. No field is observed and setViewModel only stores
 * the model. As a result, executeBindings changes no view and only clears the dirty flags that
 * hasPendingBindings reads.
 */
package com.oplus.spotify.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.spotify.viewmodel.SpotifyDataVM;

import app.res.BindingIds;

public class FragmentSpotifySearchDataBindingImpl extends FragmentSpotifySearchDataBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public FragmentSpotifySearchDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A single slot is enough because the layout's root is the only mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentSpotifySearchDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    // ringList is the root here, so clearing its binding tag and setting the root tag both act on
    // the same view.
    this.ringList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value keeps hasPendingBindings true until executeBindings clears it.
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
      setViewModel((SpotifyDataVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SpotifyDataVM ViewModel) {
    // Only stores the model, without setting a dirty bit or requesting a rebind, so the screen
    // does not react to a new model.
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
