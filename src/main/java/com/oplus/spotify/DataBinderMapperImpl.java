/*
 * Maps layout resource ids to data-binding classes for this module's fourteen layouts. A static
 * table turns each LayoutIds value into a small local constant from 1 to 14. getDataBinder checks
 * the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding implementation. getLayoutId goes the other way, from tag to layout id, and
 * convertBrIdToString names the binding variable ids. Unknown layouts yield null, which leaves
 * them to other mappers such as those returned by collectDependencies.
 */
package com.oplus.spotify;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.spotify.databinding.ActivitySpotifyBindingImpl;
import com.oplus.spotify.databinding.ActivitySpotifySearchBindingImpl;
import com.oplus.spotify.databinding.FragmentSpotifyDataBindingImpl;
import com.oplus.spotify.databinding.FragmentSpotifyMainBindingImpl;
import com.oplus.spotify.databinding.FragmentSpotifySearchBindingImpl;
import com.oplus.spotify.databinding.FragmentSpotifySearchDataBindingImpl;
import com.oplus.spotify.databinding.ItemSpotifyRingBindingImpl;
import com.oplus.spotify.databinding.ItemSpotifyTagBindingImpl;
import com.oplus.spotify.databinding.ItemSpotifyVipBindingImpl;
import com.oplus.spotify.databinding.LayoutLoadFailedBindingImpl;
import com.oplus.spotify.databinding.LayoutLoadingBindingImpl;
import com.oplus.spotify.databinding.LayoutNoNetworkBindingImpl;
import com.oplus.spotify.databinding.LayoutSpotifyLoginBindingImpl;
import com.oplus.spotify.databinding.LayoutSpotifyNoResultBindingImpl;

import app.res.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYSPOTIFY = 1;

  private static final int LAYOUT_ACTIVITYSPOTIFYSEARCH = 2;

  private static final int LAYOUT_FRAGMENTSPOTIFYDATA = 3;

  private static final int LAYOUT_FRAGMENTSPOTIFYMAIN = 4;

  private static final int LAYOUT_FRAGMENTSPOTIFYSEARCH = 5;

  private static final int LAYOUT_FRAGMENTSPOTIFYSEARCHDATA = 6;

  private static final int LAYOUT_ITEMSPOTIFYRING = 7;

  private static final int LAYOUT_ITEMSPOTIFYTAG = 8;

  private static final int LAYOUT_ITEMSPOTIFYVIP = 9;

  private static final int LAYOUT_LAYOUTLOADFAILED = 10;

  private static final int LAYOUT_LAYOUTLOADING = 11;

  private static final int LAYOUT_LAYOUTNONETWORK = 12;

  private static final int LAYOUT_LAYOUTSPOTIFYLOGIN = 13;

  private static final int LAYOUT_LAYOUTSPOTIFYNORESULT = 14;

  /**
   * Keyed by the resource id from LayoutIds and valued by the local constants above, sized for the
   * 14 entries put below; it is public and mutable, so any write to it changes how getDataBinder
   * dispatches.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // A layout binds only if it appears here, has a case in getDataBinder and has a tag entry in
    // InnerLayoutIdLookup; dropping any one of the three breaks that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_spotify, LAYOUT_ACTIVITYSPOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_spotify_search, LAYOUT_ACTIVITYSPOTIFYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_spotify_data, LAYOUT_FRAGMENTSPOTIFYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_spotify_main, LAYOUT_FRAGMENTSPOTIFYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_spotify_search, LAYOUT_FRAGMENTSPOTIFYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_spotify_search_data, LAYOUT_FRAGMENTSPOTIFYSEARCHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_spotify_ring, LAYOUT_ITEMSPOTIFYRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_spotify_tag, LAYOUT_ITEMSPOTIFYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_spotify_vip, LAYOUT_ITEMSPOTIFYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_load_failed, LAYOUT_LAYOUTLOADFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_loading, LAYOUT_LAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_no_network, LAYOUT_LAYOUTNONETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_spotify_login, LAYOUT_LAYOUTSPOTIFYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_spotify_no_result, LAYOUT_LAYOUTSPOTIFYNORESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key gives 0, for example an id from another module, so the switch is skipped and
    // null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the inflated layout variant, such as "layout/activity_spotify_0"; it is
      // compared with equals, so a tag that is not an equal String never matches.
      final Object tag = view.getTag();
      if(tag == null) {
        // A tagless view cannot be matched to a variant, so this throws rather than return null,
        // which a caller would read as an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // Every local constant from 1 to 14 has a case here, and each case either returns a new
      // binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPOTIFY: {
          // Only the _0 variant is accepted for each layout, and any other tag value throws
          // IllegalArgumentException naming the tag it received.
          if ("layout/activity_spotify_0".equals(tag)) {
            // The binding is built from the given component and this root view, and a new instance
            // is made on each call.
            return new ActivitySpotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spotify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPOTIFYSEARCH: {
          if ("layout/activity_spotify_search_0".equals(tag)) {
            return new ActivitySpotifySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spotify_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPOTIFYDATA: {
          if ("layout/fragment_spotify_data_0".equals(tag)) {
            return new FragmentSpotifyDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spotify_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPOTIFYMAIN: {
          if ("layout/fragment_spotify_main_0".equals(tag)) {
            return new FragmentSpotifyMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spotify_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPOTIFYSEARCH: {
          if ("layout/fragment_spotify_search_0".equals(tag)) {
            return new FragmentSpotifySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spotify_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPOTIFYSEARCHDATA: {
          if ("layout/fragment_spotify_search_data_0".equals(tag)) {
            return new FragmentSpotifySearchDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spotify_search_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPOTIFYRING: {
          if ("layout/item_spotify_ring_0".equals(tag)) {
            return new ItemSpotifyRingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spotify_ring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPOTIFYTAG: {
          if ("layout/item_spotify_tag_0".equals(tag)) {
            return new ItemSpotifyTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spotify_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPOTIFYVIP: {
          if ("layout/item_spotify_vip_0".equals(tag)) {
            return new ItemSpotifyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spotify_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADFAILED: {
          if ("layout/layout_load_failed_0".equals(tag)) {
            return new LayoutLoadFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_load_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADING: {
          if ("layout/layout_loading_0".equals(tag)) {
            return new LayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNONETWORK: {
          if ("layout/layout_no_network_0".equals(tag)) {
            return new LayoutNoNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_network is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPOTIFYLOGIN: {
          if ("layout/layout_spotify_login_0".equals(tag)) {
            return new LayoutSpotifyLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_spotify_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPOTIFYNORESULT: {
          if ("layout/layout_spotify_no_result_0".equals(tag)) {
            return new LayoutSpotifyNoResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_spotify_no_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // either returns or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root overload: a null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read, and it must be non-null for any known layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch is empty, so every path through this method returns null or throws on a missing
      // tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_spotify_tag_0" yields LayoutIds.item_spotify_tag, and any tag not
    // in the map, including another variant suffix, yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 2 map to the names below; any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two mappers are listed, the base adapters mapper and the com.oplus.clock.common mapper, and
    // each call builds a new list with new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oplus.clock.common.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Binding variable ids mapped to their names: 0 is "_all", 1 is "viewModel" and 2 is
     * "viewModelChild".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "viewModelChild");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The inverse of the tag checks in getDataBinder, mapping each tag string to its LayoutIds
     * value; its 14 keys must match the case strings exactly.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_spotify_0", LayoutIds.activity_spotify);
      sKeys.put("layout/activity_spotify_search_0", LayoutIds.activity_spotify_search);
      sKeys.put("layout/fragment_spotify_data_0", LayoutIds.fragment_spotify_data);
      sKeys.put("layout/fragment_spotify_main_0", LayoutIds.fragment_spotify_main);
      sKeys.put("layout/fragment_spotify_search_0", LayoutIds.fragment_spotify_search);
      sKeys.put("layout/fragment_spotify_search_data_0", LayoutIds.fragment_spotify_search_data);
      sKeys.put("layout/item_spotify_ring_0", LayoutIds.item_spotify_ring);
      sKeys.put("layout/item_spotify_tag_0", LayoutIds.item_spotify_tag);
      sKeys.put("layout/item_spotify_vip_0", LayoutIds.item_spotify_vip);
      sKeys.put("layout/layout_load_failed_0", LayoutIds.layout_load_failed);
      sKeys.put("layout/layout_loading_0", LayoutIds.layout_loading);
      sKeys.put("layout/layout_no_network_0", LayoutIds.layout_no_network);
      sKeys.put("layout/layout_spotify_login_0", LayoutIds.layout_spotify_login);
      sKeys.put("layout/layout_spotify_no_result_0", LayoutIds.layout_spotify_no_result);
    }
  }
}
