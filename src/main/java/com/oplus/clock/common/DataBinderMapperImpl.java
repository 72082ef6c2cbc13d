/*
 * Answers data-binding lookups from two static tables: LayoutIdMap, which is empty, and BrIdNames,
 * which holds only id 0. Both getDataBinder overloads only check the tag rule and then return
 * null. collectDependencies lists the base adapters mapper as its one dependency.
 */
package com.oplus.clock.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so this empty table makes every tag check
   * below pass.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null before views[0] is read, so an empty array cannot cause an index error.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for id 0 and null for any other id.
    String tmpVal = BrIdNames.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static class BrIdNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }
}
