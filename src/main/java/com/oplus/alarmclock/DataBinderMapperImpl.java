/*
 * Turns a layout resource id plus its inflated root view (or views) into the matching typed
 * ViewDataBinding, checking the root's tag first. A call first maps the resource id to a dense
 * index from 1 to 72 through layoutIdsByIndex. The single-view path then sends indices 1 to 50 to
 * getDataBinderGroup0 and 51 to 72 to getDataBinderGroup1, and each case compares the root tag
 * with a "layout/<name>_0" string before building the binding. The reverse tables map tag strings
 * back to layout ids and small integer ids to property names, and collectDependencies hands back
 * the mappers of the modules this one relies on. The three tables and the switch cases must stay
 * in step, because a layout missing from any one of them cannot be bound.
 */
package com.oplus.alarmclock;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.alarmclock.databinding.ActivityMiniAlarmBindingImpl;
import com.oplus.alarmclock.databinding.ActivityRingRecordBindingImpl;
import com.oplus.alarmclock.databinding.ActivityRingRecordDetailBindingImpl;
import com.oplus.alarmclock.databinding.ActivityTimerViewpagerBindingImpl;
import com.oplus.alarmclock.databinding.AddAlarmTypeListItemBindingImpl;
import com.oplus.alarmclock.databinding.AlarmCyroTiaTextLinearBindingImpl;
import com.oplus.alarmclock.databinding.ButtonLayoutStopwatchBindingImpl;
import com.oplus.alarmclock.databinding.ButtonLayoutStopwatchLargeBindingImpl;
import com.oplus.alarmclock.databinding.ButtonLayoutStopwatchMidBindingImpl;
import com.oplus.alarmclock.databinding.ButtonLayoutTimerBindingImpl;
import com.oplus.alarmclock.databinding.ButtonLayoutTimerLargeBindingImpl;
import com.oplus.alarmclock.databinding.ButtonLayoutTimerMidBindingImpl;
import com.oplus.alarmclock.databinding.ButtonLayoutTimerMiniBindingImpl;
import com.oplus.alarmclock.databinding.CollapsingClockAppbarDividerLayoutBindingImpl;
import com.oplus.alarmclock.databinding.CollapsingClockAppbarLayoutBindingImpl;
import com.oplus.alarmclock.databinding.FloatingButtonLayoutBindingImpl;
import com.oplus.alarmclock.databinding.FloatingButtonLayoutMidBindingImpl;
import com.oplus.alarmclock.databinding.FloatingButtonLayoutMiniBindingImpl;
import com.oplus.alarmclock.databinding.FragmenMiniAddOrUpdateAlarmBindingImpl;
import com.oplus.alarmclock.databinding.FragmentCyroTiaSetting13BindingImpl;
import com.oplus.alarmclock.databinding.FragmentCyroTiaSetting14BindingImpl;
import com.oplus.alarmclock.databinding.FragmentCyroTiaSetting15BindingImpl;
import com.oplus.alarmclock.databinding.FragmentCyroTiaSetting16BindingImpl;
import com.oplus.alarmclock.databinding.FragmentCyroTiaSettingBindingImpl;
import com.oplus.alarmclock.databinding.FragmentMiniAlarmBindingImpl;
import com.oplus.alarmclock.databinding.FragmentOosCyroTiaSetting15BindingImpl;
import com.oplus.alarmclock.databinding.ItemRingRecordBindingImpl;
import com.oplus.alarmclock.databinding.ItemRingRecordDetailBindingImpl;
import com.oplus.alarmclock.databinding.LoopAlarmGridListItemBindingImpl;
import com.oplus.alarmclock.databinding.LoopAlarmGridListItemHeadBindingImpl;
import com.oplus.alarmclock.databinding.LoopAlarmListItemBindingImpl;
import com.oplus.alarmclock.databinding.LoopAlarmPreferenceItemHeadBindingImpl;
import com.oplus.alarmclock.databinding.MiniAlarmListItemViewBindingImpl;
import com.oplus.alarmclock.databinding.MultipleTimersLayoutBindingImpl;
import com.oplus.alarmclock.databinding.PanelRingRecordBindingImpl;
import com.oplus.alarmclock.databinding.StopWatchExtraLongBindingImpl;
import com.oplus.alarmclock.databinding.StopWatchLongBindingImpl;
import com.oplus.alarmclock.databinding.StopWatchShortBindingImpl;
import com.oplus.alarmclock.databinding.StopWatchSmallBindingImpl;
import com.oplus.alarmclock.databinding.StopwatchMainIncludeBindingImpl;
import com.oplus.alarmclock.databinding.StopwatchMainLargeViewBindingImpl;
import com.oplus.alarmclock.databinding.StopwatchMainMidViewBindingImpl;
import com.oplus.alarmclock.databinding.StopwatchMainViewBindingImpl;
import com.oplus.alarmclock.databinding.StopwatchMainViewSplitBindingImpl;
import com.oplus.alarmclock.databinding.StopwatchMidIncludeBindingImpl;
import com.oplus.alarmclock.databinding.TimerImmersiveViewBindingImpl;
import com.oplus.alarmclock.databinding.TimerItemLayoutBindingImpl;
import com.oplus.alarmclock.databinding.TimerMainLargeLandContentBindingImpl;
import com.oplus.alarmclock.databinding.TimerMainLargeLandViewBindingImpl;
import com.oplus.alarmclock.databinding.TimerMainLargeViewBindingImpl;
import com.oplus.alarmclock.databinding.TimerMainMidViewBindingImpl;
import com.oplus.alarmclock.databinding.TimerMainMidViewContentBindingImpl;
import com.oplus.alarmclock.databinding.TimerMainSmallViewBindingImpl;
import com.oplus.alarmclock.databinding.TimerMainViewBindingImpl;
import com.oplus.alarmclock.databinding.TimerMainViewHoverBindingImpl;
import com.oplus.alarmclock.databinding.TimerMiniDetailBindingImpl;
import com.oplus.alarmclock.databinding.TimerMiniMultipleItemBindingImpl;
import com.oplus.alarmclock.databinding.TimerPagerLayoutLargeBindingImpl;
import com.oplus.alarmclock.databinding.TimerPagerLayoutMidBindingImpl;
import com.oplus.alarmclock.databinding.TimerPagerLayoutNormalBindingImpl;
import com.oplus.alarmclock.databinding.TimertaskItemLayoutBindingImpl;
import com.oplus.alarmclock.databinding.WorldClockViewLargeLandContentBindingImpl;
import com.oplus.alarmclock.databinding.WorldClockViewLargeLandLayoutBindingImpl;
import com.oplus.alarmclock.databinding.WorldClockViewLargeLayoutBindingImpl;
import com.oplus.alarmclock.databinding.WorldClockViewLayoutBindingImpl;
import com.oplus.alarmclock.databinding.WorldClockViewLayoutHoverBindingImpl;
import com.oplus.alarmclock.databinding.WorldClockViewMidLayoutBindingImpl;
import com.oplus.alarmclock.databinding.WorldClockViewMidLayoutContentBindingImpl;
import com.oplus.alarmclock.databinding.WorldClockViewPadSplitBindingImpl;
import com.oplus.alarmclock.databinding.WorldClockViewSplitLayoutBindingImpl;
import com.oplus.alarmclock.databinding.WorldCyroTiaBindingImpl;
import com.oplus.alarmclock.databinding.WorldCyroTiaMidBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources.LayoutIds;

/**
 * Holds no instance state, so every method result depends only on its arguments and the static
 * tables below. The class-loaded tables are read-only after their static blocks run, so one
 * instance can answer calls from any number of binders.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a private index from 1 to 72 that the switch statements use as
   * case labels. SparseIntArray.get returns 0 for a key it does not hold, and 0 is never stored,
   * so 0 means this module does not own the layout. The initial capacity of 72 equals the number
   * of entries put below.
   */
  public static final SparseIntArray layoutIdsByIndex = new SparseIntArray(72);

  static {
    // Indices follow the alphabetical order of the layout names and must match the case labels in
    // getDataBinderGroup0, getDataBinderGroup1 and the View[] overload. If the same resource id
    // were put twice, the later index would replace the earlier one.
    layoutIdsByIndex.put(LayoutIds.activity_mini_alarm, 1);
    layoutIdsByIndex.put(LayoutIds.activity_ring_record, 2);
    layoutIdsByIndex.put(LayoutIds.activity_ring_record_detail, 3);
    layoutIdsByIndex.put(LayoutIds.activity_timer_viewpager, 4);
    layoutIdsByIndex.put(LayoutIds.add_alarm_type_list_item, 5);
    // Index 6 is one of five layouts (6, 36, 37, 38, 39) whose bindings are built from a View
    // array rather than a single root view, so it also has a case in the View[] overload.
    layoutIdsByIndex.put(LayoutIds.alarm_dial_clock_text_linear, 6);
    layoutIdsByIndex.put(LayoutIds.button_layout_stopwatch, 7);
    layoutIdsByIndex.put(LayoutIds.button_layout_stopwatch_large, 8);
    layoutIdsByIndex.put(LayoutIds.button_layout_stopwatch_mid, 9);
    layoutIdsByIndex.put(LayoutIds.button_layout_timer, 10);
    layoutIdsByIndex.put(LayoutIds.button_layout_timer_large, 11);
    layoutIdsByIndex.put(LayoutIds.button_layout_timer_mid, 12);
    layoutIdsByIndex.put(LayoutIds.button_layout_timer_mini, 13);
    layoutIdsByIndex.put(LayoutIds.collapsing_clock_appbar_divider_layout, 14);
    layoutIdsByIndex.put(LayoutIds.collapsing_clock_appbar_layout, 15);
    layoutIdsByIndex.put(LayoutIds.floating_button_layout, 16);
    layoutIdsByIndex.put(LayoutIds.floating_button_layout_mid, 17);
    layoutIdsByIndex.put(LayoutIds.floating_button_layout_mini, 18);
    layoutIdsByIndex.put(LayoutIds.fragmen_mini_add_or_update_alarm, 19);
    layoutIdsByIndex.put(LayoutIds.fragment_dial_clock_setting, 20);
    layoutIdsByIndex.put(LayoutIds.fragment_dial_clock_setting_13, 21);
    layoutIdsByIndex.put(LayoutIds.fragment_dial_clock_setting_14, 22);
    layoutIdsByIndex.put(LayoutIds.fragment_dial_clock_setting_15, 23);
    layoutIdsByIndex.put(LayoutIds.fragment_dial_clock_setting_16, 24);
    layoutIdsByIndex.put(LayoutIds.fragment_mini_alarm, 25);
    layoutIdsByIndex.put(LayoutIds.fragment_oos_dial_clock_setting_15, 26);
    layoutIdsByIndex.put(LayoutIds.item_ring_record, 27);
    layoutIdsByIndex.put(LayoutIds.item_ring_record_detail, 28);
    layoutIdsByIndex.put(LayoutIds.loop_alarm_grid_list_item, 29);
    layoutIdsByIndex.put(LayoutIds.loop_alarm_grid_list_item_head, 30);
    layoutIdsByIndex.put(LayoutIds.loop_alarm_list_item, 31);
    layoutIdsByIndex.put(LayoutIds.loop_alarm_preference_item_head, 32);
    layoutIdsByIndex.put(LayoutIds.mini_alarm_list_item_view, 33);
    layoutIdsByIndex.put(LayoutIds.multiple_timers_layout, 34);
    layoutIdsByIndex.put(LayoutIds.panel_ring_record, 35);
    // Indices 36 to 39 are the other four array-constructed layouts. Moving them to new numbers
    // means changing both the single-view case in getDataBinderGroup0 and the case in the View[]
    // overload to the same values.
    layoutIdsByIndex.put(LayoutIds.stop_watch_extra_long, 36);
    layoutIdsByIndex.put(LayoutIds.stop_watch_long, 37);
    layoutIdsByIndex.put(LayoutIds.stop_watch_short, 38);
    layoutIdsByIndex.put(LayoutIds.stop_watch_small, 39);
    layoutIdsByIndex.put(LayoutIds.stopwatch_main_include, 40);
    layoutIdsByIndex.put(LayoutIds.stopwatch_main_large_view, 41);
    layoutIdsByIndex.put(LayoutIds.stopwatch_main_mid_view, 42);
    layoutIdsByIndex.put(LayoutIds.stopwatch_main_view, 43);
    layoutIdsByIndex.put(LayoutIds.stopwatch_main_view_split, 44);
    layoutIdsByIndex.put(LayoutIds.stopwatch_mid_include, 45);
    layoutIdsByIndex.put(LayoutIds.timer_immersive_view, 46);
    layoutIdsByIndex.put(LayoutIds.timer_item_layout, 47);
    layoutIdsByIndex.put(LayoutIds.timer_main_large_land_content, 48);
    layoutIdsByIndex.put(LayoutIds.timer_main_large_land_view, 49);
    layoutIdsByIndex.put(LayoutIds.timer_main_large_view, 50);
    layoutIdsByIndex.put(LayoutIds.timer_main_mid_view, 51);
    layoutIdsByIndex.put(LayoutIds.timer_main_mid_view_content, 52);
    layoutIdsByIndex.put(LayoutIds.timer_main_small_view, 53);
    layoutIdsByIndex.put(LayoutIds.timer_main_view, 54);
    layoutIdsByIndex.put(LayoutIds.timer_main_view_hover, 55);
    layoutIdsByIndex.put(LayoutIds.timer_mini_detail, 56);
    layoutIdsByIndex.put(LayoutIds.timer_mini_multiple_item, 57);
    layoutIdsByIndex.put(LayoutIds.timer_pager_layout_large, 58);
    layoutIdsByIndex.put(LayoutIds.timer_pager_layout_mid, 59);
    layoutIdsByIndex.put(LayoutIds.timer_pager_layout_normal, 60);
    layoutIdsByIndex.put(LayoutIds.timertask_item_layout, 61);
    layoutIdsByIndex.put(LayoutIds.world_clock_view_large_land_content, 62);
    layoutIdsByIndex.put(LayoutIds.world_clock_view_large_land_layout, 63);
    layoutIdsByIndex.put(LayoutIds.world_clock_view_large_layout, 64);
    layoutIdsByIndex.put(LayoutIds.world_clock_view_layout, 65);
    layoutIdsByIndex.put(LayoutIds.world_clock_view_layout_hover, 66);
    layoutIdsByIndex.put(LayoutIds.world_clock_view_mid_layout, 67);
    layoutIdsByIndex.put(LayoutIds.world_clock_view_mid_layout_content, 68);
    layoutIdsByIndex.put(LayoutIds.world_clock_view_pad_split, 69);
    layoutIdsByIndex.put(LayoutIds.world_clock_view_split_layout, 70);
    layoutIdsByIndex.put(LayoutIds.world_dial_clock, 71);
    // Index 72 is the largest, so the single-view path needs no more than two group helpers: (72 -
    // 1) / 50 = 1.
    layoutIdsByIndex.put(LayoutIds.world_dial_clock_mid, 72);
  }

  /**
   * Binds a layout whose inflated form has one root view. It returns null when the resource id is
   * not in layoutIdsByIndex, so a caller can fall through to another mapper. It throws when the id
   * is known but the root's tag is null or does not match the expected tag string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from some other module gives 0 here and goes straight to the final return
    // null, skipping the tag check.
    int localizedLayoutId = layoutIdsByIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check is reached only for layouts this mapper owns, so a foreign view without a
      // tag never triggers the RuntimeException.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Indices are handled in groups of 50, one helper per group
      int group = (localizedLayoutId - 1) / 50;
      // Worked example: index 50 gives (50 - 1) / 50 = 0 and goes to group 0, while index 51 gives
      // (51 - 1) / 50 = 1 and goes to group 1. Index 1 gives 0 / 50 = 0. Any index from 1 to 72
      // therefore lands in group 0 or 1.
      if (group == 0) {
        return getDataBinderGroup0(component, view, localizedLayoutId, tag);
      }
      // Group 1 covers indices 51 to 100, but only 51 to 72 have cases there. A higher index would
      // fall to that helper's default and come back as null.
      if (group == 1) {
        return getDataBinderGroup1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown resource id, and also for any group number above 1, which no index
    // from 1 to 72 can produce.
    return null;
  }

  /**
   * Binds a layout whose inflated form yields several root views. It reads the tag only from
   * views[0], so the first element must be the tagged root. A null or empty array returns null
   * before any lookup, so the views[0] read below cannot go out of range.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id-to-index table as the single-view path, so an unknown layout again
    // falls to return null.
    int localizedLayoutId = layoutIdsByIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Tag null throws here just as in the single-view path. Only the first view's tag decides
      // the case, and the tags of the remaining views are never read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only indices 6, 36, 37, 38 and 39 have cases here. Any other known layout hits default and
      // returns null even though getDataBinderGroup0 or getDataBinderGroup1 could bind it from a
      // single view.
      switch(localizedLayoutId) {
        // The literal is on the left of equals, so a tag that is not a String, or a String that
        // differs, fails the test without a NullPointerException and reaches the throw with the
        // tag's text in the message.
        case 6: {
          if ("layout/alarm_dial_clock_text_linear_0".equals(tag)) {
            return new AlarmCyroTiaTextLinearBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for alarm_dial_clock_text_linear is invalid. Received: " + tag);
        }
        // Indices 36 to 39 hand the whole array to the binding constructor unchanged. The same
        // four layouts in getDataBinderGroup0 wrap their single view into a one-element array
        // instead.
        case 36: {
          if ("layout/stop_watch_extra_long_0".equals(tag)) {
            return new StopWatchExtraLongBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for stop_watch_extra_long is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/stop_watch_long_0".equals(tag)) {
            return new StopWatchLongBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for stop_watch_long is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/stop_watch_short_0".equals(tag)) {
            return new StopWatchShortBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for stop_watch_short is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/stop_watch_small_0".equals(tag)) {
            return new StopWatchSmallBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for stop_watch_small is invalid. Received: " + tag);
        }
        // Known layouts with a single-view constructor end up here and leave the switch without a
        // binding.
        default:
          break;
      }
    }
    // Reached for an unknown layout id and for a known layout that has no array case.
    return null;
  }

  /**
   * Handles dense indices 1 to 50 for the single-view overload, after the caller has already
   * checked that the tag is not null. It returns a new binding for a matching tag, throws
   * IllegalArgumentException for a mismatched tag, and returns null for any index outside 1 to 50.
   */
  public final ViewDataBinding getDataBinderGroup0(DataBindingComponent component, View view, int index, Object tag) {
    // Each case checks the tag before calling the constructor, so a view inflated from another
    // layout or another variant never reaches a binding class that expects a different view tree.
    switch(index) {
      case 1: {
        // Tags have the form "layout/" + layout name + "_0", the same strings that
        // InnerLayoutIdLookup maps back to resource ids, so a change to one table needs the
        // matching change in the other.
        if ("layout/activity_mini_alarm_0".equals(tag)) {
          return new ActivityMiniAlarmBindingImpl(component, view);
        }
        // Throwing instead of returning null keeps a known layout with a wrong tag from being
        // passed on to another mapper that would also not bind it.
        throw new IllegalArgumentException("The tag for activity_mini_alarm is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_ring_record_0".equals(tag)) {
          return new ActivityRingRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ring_record is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_ring_record_detail_0".equals(tag)) {
          return new ActivityRingRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ring_record_detail is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_timer_viewpager_0".equals(tag)) {
          return new ActivityTimerViewpagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timer_viewpager is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/add_alarm_type_list_item_0".equals(tag)) {
          return new AddAlarmTypeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_alarm_type_list_item is invalid. Received: " + tag);
      }
      // Case 6 accepts the same tag as case 6 in the View[] overload. This single-view route is
      // the one taken when the caller has only one root.
      case 6: {
        if ("layout/alarm_dial_clock_text_linear_0".equals(tag)) {
          // The binding constructor for this layout takes a View array, so the lone root view is
          // wrapped in a one-element array to use the same constructor as the multi-view path.
          return new AlarmCyroTiaTextLinearBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for alarm_dial_clock_text_linear is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/button_layout_stopwatch_0".equals(tag)) {
          return new ButtonLayoutStopwatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_layout_stopwatch is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/button_layout_stopwatch_large_0".equals(tag)) {
          return new ButtonLayoutStopwatchLargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_layout_stopwatch_large is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/button_layout_stopwatch_mid_0".equals(tag)) {
          return new ButtonLayoutStopwatchMidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_layout_stopwatch_mid is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/button_layout_timer_0".equals(tag)) {
          return new ButtonLayoutTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_layout_timer is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/button_layout_timer_large_0".equals(tag)) {
          return new ButtonLayoutTimerLargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_layout_timer_large is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/button_layout_timer_mid_0".equals(tag)) {
          return new ButtonLayoutTimerMidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_layout_timer_mid is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/button_layout_timer_mini_0".equals(tag)) {
          return new ButtonLayoutTimerMiniBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_layout_timer_mini is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/collapsing_clock_appbar_divider_layout_0".equals(tag)) {
          return new CollapsingClockAppbarDividerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collapsing_clock_appbar_divider_layout is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/collapsing_clock_appbar_layout_0".equals(tag)) {
          return new CollapsingClockAppbarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collapsing_clock_appbar_layout is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/floating_button_layout_0".equals(tag)) {
          return new FloatingButtonLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for floating_button_layout is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/floating_button_layout_mid_0".equals(tag)) {
          return new FloatingButtonLayoutMidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for floating_button_layout_mid is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/floating_button_layout_mini_0".equals(tag)) {
          return new FloatingButtonLayoutMiniBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for floating_button_layout_mini is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragmen_mini_add_or_update_alarm_0".equals(tag)) {
          return new FragmenMiniAddOrUpdateAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragmen_mini_add_or_update_alarm is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_dial_clock_setting_0".equals(tag)) {
          return new FragmentCyroTiaSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dial_clock_setting is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_dial_clock_setting_13_0".equals(tag)) {
          return new FragmentCyroTiaSetting13BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dial_clock_setting_13 is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_dial_clock_setting_14_0".equals(tag)) {
          return new FragmentCyroTiaSetting14BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dial_clock_setting_14 is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_dial_clock_setting_15_0".equals(tag)) {
          return new FragmentCyroTiaSetting15BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dial_clock_setting_15 is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_dial_clock_setting_16_0".equals(tag)) {
          return new FragmentCyroTiaSetting16BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dial_clock_setting_16 is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_mini_alarm_0".equals(tag)) {
          return new FragmentMiniAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mini_alarm is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/fragment_oos_dial_clock_setting_15_0".equals(tag)) {
          return new FragmentOosCyroTiaSetting15BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oos_dial_clock_setting_15 is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/item_ring_record_0".equals(tag)) {
          return new ItemRingRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ring_record is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/item_ring_record_detail_0".equals(tag)) {
          return new ItemRingRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ring_record_detail is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/loop_alarm_grid_list_item_0".equals(tag)) {
          return new LoopAlarmGridListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loop_alarm_grid_list_item is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/loop_alarm_grid_list_item_head_0".equals(tag)) {
          return new LoopAlarmGridListItemHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loop_alarm_grid_list_item_head is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/loop_alarm_list_item_0".equals(tag)) {
          return new LoopAlarmListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loop_alarm_list_item is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/loop_alarm_preference_item_head_0".equals(tag)) {
          return new LoopAlarmPreferenceItemHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loop_alarm_preference_item_head is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/mini_alarm_list_item_view_0".equals(tag)) {
          return new MiniAlarmListItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mini_alarm_list_item_view is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/multiple_timers_layout_0".equals(tag)) {
          return new MultipleTimersLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_timers_layout is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/panel_ring_record_0".equals(tag)) {
          return new PanelRingRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for panel_ring_record is invalid. Received: " + tag);
      }
      // Cases 36 to 39 mirror the four array cases of the View[] overload. Each checks the same
      // tag string there and here.
      case 36: {
        if ("layout/stop_watch_extra_long_0".equals(tag)) {
          // As with case 6, the single root is wrapped in a one-element array because these four
          // bindings are built only from View arrays.
          return new StopWatchExtraLongBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for stop_watch_extra_long is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/stop_watch_long_0".equals(tag)) {
          return new StopWatchLongBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for stop_watch_long is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/stop_watch_short_0".equals(tag)) {
          return new StopWatchShortBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for stop_watch_short is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/stop_watch_small_0".equals(tag)) {
          return new StopWatchSmallBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for stop_watch_small is invalid. Received: " + tag);
      }
      // From here through index 50, every case passes the single root view straight to a
      // constructor that takes one View.
      case 40: {
        if ("layout/stopwatch_main_include_0".equals(tag)) {
          return new StopwatchMainIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stopwatch_main_include is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/stopwatch_main_large_view_0".equals(tag)) {
          return new StopwatchMainLargeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stopwatch_main_large_view is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/stopwatch_main_mid_view_0".equals(tag)) {
          return new StopwatchMainMidViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stopwatch_main_mid_view is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/stopwatch_main_view_0".equals(tag)) {
          return new StopwatchMainViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stopwatch_main_view is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/stopwatch_main_view_split_0".equals(tag)) {
          return new StopwatchMainViewSplitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stopwatch_main_view_split is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/stopwatch_mid_include_0".equals(tag)) {
          return new StopwatchMidIncludeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stopwatch_mid_include is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/timer_immersive_view_0".equals(tag)) {
          return new TimerImmersiveViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_immersive_view is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/timer_item_layout_0".equals(tag)) {
          return new TimerItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_item_layout is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/timer_main_large_land_content_0".equals(tag)) {
          return new TimerMainLargeLandContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_main_large_land_content is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/timer_main_large_land_view_0".equals(tag)) {
          return new TimerMainLargeLandViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_main_large_land_view is invalid. Received: " + tag);
      }
      // Index 50 is the last one this helper handles, because (50 - 1) / 50 is still 0 while 51
      // moves to the next group.
      case 50: {
        if ("layout/timer_main_large_view_0".equals(tag)) {
          return new TimerMainLargeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_main_large_view is invalid. Received: " + tag);
      }
      // Reached only if an index outside 1 to 50 is passed in directly, since getDataBinder routes
      // only 1 to 50 here.
      default:
        return null;
    }
  }

  /**
   * Handles dense indices 51 to 72 for the single-view overload, with the same rules as
   * getDataBinderGroup0: a matching tag gives a new binding, a wrong tag throws, and an index with
   * no case returns null. None of these 22 layouts uses an array constructor.
   */
  public final ViewDataBinding getDataBinderGroup1(DataBindingComponent component, View view, int index, Object tag) {
    switch(index) {
      // Every case in this helper constructs its binding from the single view as given, without
      // wrapping it.
      case 51: {
        if ("layout/timer_main_mid_view_0".equals(tag)) {
          return new TimerMainMidViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_main_mid_view is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/timer_main_mid_view_content_0".equals(tag)) {
          return new TimerMainMidViewContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_main_mid_view_content is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/timer_main_small_view_0".equals(tag)) {
          return new TimerMainSmallViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_main_small_view is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/timer_main_view_0".equals(tag)) {
          return new TimerMainViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_main_view is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/timer_main_view_hover_0".equals(tag)) {
          return new TimerMainViewHoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_main_view_hover is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/timer_mini_detail_0".equals(tag)) {
          return new TimerMiniDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_mini_detail is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/timer_mini_multiple_item_0".equals(tag)) {
          return new TimerMiniMultipleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_mini_multiple_item is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/timer_pager_layout_large_0".equals(tag)) {
          return new TimerPagerLayoutLargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_pager_layout_large is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/timer_pager_layout_mid_0".equals(tag)) {
          return new TimerPagerLayoutMidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_pager_layout_mid is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/timer_pager_layout_normal_0".equals(tag)) {
          return new TimerPagerLayoutNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_pager_layout_normal is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/timertask_item_layout_0".equals(tag)) {
          return new TimertaskItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timertask_item_layout is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/world_clock_view_large_land_content_0".equals(tag)) {
          return new WorldClockViewLargeLandContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for world_clock_view_large_land_content is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/world_clock_view_large_land_layout_0".equals(tag)) {
          return new WorldClockViewLargeLandLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for world_clock_view_large_land_layout is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/world_clock_view_large_layout_0".equals(tag)) {
          return new WorldClockViewLargeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for world_clock_view_large_layout is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/world_clock_view_layout_0".equals(tag)) {
          return new WorldClockViewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for world_clock_view_layout is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/world_clock_view_layout_hover_0".equals(tag)) {
          return new WorldClockViewLayoutHoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for world_clock_view_layout_hover is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/world_clock_view_mid_layout_0".equals(tag)) {
          return new WorldClockViewMidLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for world_clock_view_mid_layout is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/world_clock_view_mid_layout_content_0".equals(tag)) {
          return new WorldClockViewMidLayoutContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for world_clock_view_mid_layout_content is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/world_clock_view_pad_split_0".equals(tag)) {
          return new WorldClockViewPadSplitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for world_clock_view_pad_split is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/world_clock_view_split_layout_0".equals(tag)) {
          return new WorldClockViewSplitLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for world_clock_view_split_layout is invalid. Received: " + tag);
      }
      // Cases 71 and 72 are the highest indices in the table. Adding a layout with index 73 or
      // above needs a case here, and past index 100 it also needs a new group branch in
      // getDataBinder.
      case 71: {
        if ("layout/world_dial_clock_0".equals(tag)) {
          return new WorldCyroTiaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for world_dial_clock is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/world_dial_clock_mid_0".equals(tag)) {
          return new WorldCyroTiaMidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for world_dial_clock_mid is invalid. Received: " + tag);
      }
      // Reached for any index above 72, or below 51 if called directly, and the caller then
      // returns null to its own caller.
      default:
        return null;
    }
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource id. It returns 0 for a
   * null tag or for a tag this module does not know, which is the same "not mine" value that
   * layoutIdsByIndex gives for an unknown id.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return keeps a null key away from HashMap.get, so a null tag never reaches the
    // lookup below.
    if (tag == null) {
      return 0;
    }
    // Keys must match exactly, including the "layout/" prefix and the "_0" suffix. For example,
    // "layout/timer_main_view_0" gives LayoutIds.timer_main_view, while "timer_main_view" gives
    // null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before the Integer is unboxed keeps an unknown tag from raising a
    // NullPointerException and turns it into 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a small property id from InnerBrLookup back into its name. SparseArray.get returns null
   * for an id outside 0 to 8, so an unknown id gives null and not an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of modules whose layouts this mapper does not bind, so a lookup this class
   * answers with null or 0 can still be served by one of them. Each call builds new mapper
   * instances, and the list holds exactly three entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Includes the base adapters mapper from the data binding library itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Adds the mappers of two other modules of the same app, which own their own layouts and
    // property ids.
    result.add(new com.oplus.clock.common.DataBinderMapperImpl());
    result.add(new com.oplus.spotify.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-id-to-name table that convertBrIdToString reads. Ids run densely from 0 to
   * 8, and the SparseArray capacity of 9 matches that count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 is the data binding library's "_all" entry, which stands for every property at once.
      // The remaining ids name the variables that this module's layouts declare.
      sKeys.put(0, "_all");
      sKeys.put(1, "alarmRing");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "data");
      sKeys.put(4, "position");
      sKeys.put(5, "timeInfo");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "viewModelChild");
      // "viewModel" and "viewmodel" are separate entries with different ids, since the names are
      // case-sensitive. Both ids must keep their own spelling for convertBrIdToString to return
      // the right name.
      sKeys.put(8, "viewmodel");
    }
  }

  /**
   * Holds the tag-to-layout-id table that getLayoutId reads. Each key is a tag string that
   * getDataBinderGroup0, getDataBinderGroup1 or the View[] overload also tests.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 72, HashMap rounds its table up to 128 buckets with a resize
     * threshold of 96, so loading all 72 entries causes no rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Keys follow the same alphabetical order as layoutIdsByIndex, which makes it easy to
      // confirm that the two tables list the same 72 layouts.
      sKeys.put("layout/activity_mini_alarm_0", LayoutIds.activity_mini_alarm);
      sKeys.put("layout/activity_ring_record_0", LayoutIds.activity_ring_record);
      sKeys.put("layout/activity_ring_record_detail_0", LayoutIds.activity_ring_record_detail);
      sKeys.put("layout/activity_timer_viewpager_0", LayoutIds.activity_timer_viewpager);
      sKeys.put("layout/add_alarm_type_list_item_0", LayoutIds.add_alarm_type_list_item);
      sKeys.put("layout/alarm_dial_clock_text_linear_0", LayoutIds.alarm_dial_clock_text_linear);
      sKeys.put("layout/button_layout_stopwatch_0", LayoutIds.button_layout_stopwatch);
      sKeys.put("layout/button_layout_stopwatch_large_0", LayoutIds.button_layout_stopwatch_large);
      sKeys.put("layout/button_layout_stopwatch_mid_0", LayoutIds.button_layout_stopwatch_mid);
      sKeys.put("layout/button_layout_timer_0", LayoutIds.button_layout_timer);
      sKeys.put("layout/button_layout_timer_large_0", LayoutIds.button_layout_timer_large);
      sKeys.put("layout/button_layout_timer_mid_0", LayoutIds.button_layout_timer_mid);
      sKeys.put("layout/button_layout_timer_mini_0", LayoutIds.button_layout_timer_mini);
      sKeys.put("layout/collapsing_clock_appbar_divider_layout_0", LayoutIds.collapsing_clock_appbar_divider_layout);
      sKeys.put("layout/collapsing_clock_appbar_layout_0", LayoutIds.collapsing_clock_appbar_layout);
      sKeys.put("layout/floating_button_layout_0", LayoutIds.floating_button_layout);
      sKeys.put("layout/floating_button_layout_mid_0", LayoutIds.floating_button_layout_mid);
      sKeys.put("layout/floating_button_layout_mini_0", LayoutIds.floating_button_layout_mini);
      sKeys.put("layout/fragmen_mini_add_or_update_alarm_0", LayoutIds.fragmen_mini_add_or_update_alarm);
      sKeys.put("layout/fragment_dial_clock_setting_0", LayoutIds.fragment_dial_clock_setting);
      sKeys.put("layout/fragment_dial_clock_setting_13_0", LayoutIds.fragment_dial_clock_setting_13);
      sKeys.put("layout/fragment_dial_clock_setting_14_0", LayoutIds.fragment_dial_clock_setting_14);
      sKeys.put("layout/fragment_dial_clock_setting_15_0", LayoutIds.fragment_dial_clock_setting_15);
      sKeys.put("layout/fragment_dial_clock_setting_16_0", LayoutIds.fragment_dial_clock_setting_16);
      sKeys.put("layout/fragment_mini_alarm_0", LayoutIds.fragment_mini_alarm);
      sKeys.put("layout/fragment_oos_dial_clock_setting_15_0", LayoutIds.fragment_oos_dial_clock_setting_15);
      sKeys.put("layout/item_ring_record_0", LayoutIds.item_ring_record);
      sKeys.put("layout/item_ring_record_detail_0", LayoutIds.item_ring_record_detail);
      sKeys.put("layout/loop_alarm_grid_list_item_0", LayoutIds.loop_alarm_grid_list_item);
      sKeys.put("layout/loop_alarm_grid_list_item_head_0", LayoutIds.loop_alarm_grid_list_item_head);
      sKeys.put("layout/loop_alarm_list_item_0", LayoutIds.loop_alarm_list_item);
      sKeys.put("layout/loop_alarm_preference_item_head_0", LayoutIds.loop_alarm_preference_item_head);
      sKeys.put("layout/mini_alarm_list_item_view_0", LayoutIds.mini_alarm_list_item_view);
      sKeys.put("layout/multiple_timers_layout_0", LayoutIds.multiple_timers_layout);
      sKeys.put("layout/panel_ring_record_0", LayoutIds.panel_ring_record);
      // The four array-constructed layouts, with indices 36 to 39, appear here with ordinary tags,
      // so getLayoutId resolves them like any other layout.
      sKeys.put("layout/stop_watch_extra_long_0", LayoutIds.stop_watch_extra_long);
      sKeys.put("layout/stop_watch_long_0", LayoutIds.stop_watch_long);
      sKeys.put("layout/stop_watch_short_0", LayoutIds.stop_watch_short);
      sKeys.put("layout/stop_watch_small_0", LayoutIds.stop_watch_small);
      sKeys.put("layout/stopwatch_main_include_0", LayoutIds.stopwatch_main_include);
      sKeys.put("layout/stopwatch_main_large_view_0", LayoutIds.stopwatch_main_large_view);
      sKeys.put("layout/stopwatch_main_mid_view_0", LayoutIds.stopwatch_main_mid_view);
      sKeys.put("layout/stopwatch_main_view_0", LayoutIds.stopwatch_main_view);
      sKeys.put("layout/stopwatch_main_view_split_0", LayoutIds.stopwatch_main_view_split);
      sKeys.put("layout/stopwatch_mid_include_0", LayoutIds.stopwatch_mid_include);
      sKeys.put("layout/timer_immersive_view_0", LayoutIds.timer_immersive_view);
      sKeys.put("layout/timer_item_layout_0", LayoutIds.timer_item_layout);
      sKeys.put("layout/timer_main_large_land_content_0", LayoutIds.timer_main_large_land_content);
      sKeys.put("layout/timer_main_large_land_view_0", LayoutIds.timer_main_large_land_view);
      sKeys.put("layout/timer_main_large_view_0", LayoutIds.timer_main_large_view);
      sKeys.put("layout/timer_main_mid_view_0", LayoutIds.timer_main_mid_view);
      sKeys.put("layout/timer_main_mid_view_content_0", LayoutIds.timer_main_mid_view_content);
      sKeys.put("layout/timer_main_small_view_0", LayoutIds.timer_main_small_view);
      sKeys.put("layout/timer_main_view_0", LayoutIds.timer_main_view);
      sKeys.put("layout/timer_main_view_hover_0", LayoutIds.timer_main_view_hover);
      sKeys.put("layout/timer_mini_detail_0", LayoutIds.timer_mini_detail);
      sKeys.put("layout/timer_mini_multiple_item_0", LayoutIds.timer_mini_multiple_item);
      sKeys.put("layout/timer_pager_layout_large_0", LayoutIds.timer_pager_layout_large);
      sKeys.put("layout/timer_pager_layout_mid_0", LayoutIds.timer_pager_layout_mid);
      sKeys.put("layout/timer_pager_layout_normal_0", LayoutIds.timer_pager_layout_normal);
      sKeys.put("layout/timertask_item_layout_0", LayoutIds.timertask_item_layout);
      sKeys.put("layout/world_clock_view_large_land_content_0", LayoutIds.world_clock_view_large_land_content);
      sKeys.put("layout/world_clock_view_large_land_layout_0", LayoutIds.world_clock_view_large_land_layout);
      sKeys.put("layout/world_clock_view_large_layout_0", LayoutIds.world_clock_view_large_layout);
      sKeys.put("layout/world_clock_view_layout_0", LayoutIds.world_clock_view_layout);
      sKeys.put("layout/world_clock_view_layout_hover_0", LayoutIds.world_clock_view_layout_hover);
      sKeys.put("layout/world_clock_view_mid_layout_0", LayoutIds.world_clock_view_mid_layout);
      sKeys.put("layout/world_clock_view_mid_layout_content_0", LayoutIds.world_clock_view_mid_layout_content);
      sKeys.put("layout/world_clock_view_pad_split_0", LayoutIds.world_clock_view_pad_split);
      sKeys.put("layout/world_clock_view_split_layout_0", LayoutIds.world_clock_view_split_layout);
      sKeys.put("layout/world_dial_clock_0", LayoutIds.world_dial_clock);
      // This last entry pairs with index 72 in layoutIdsByIndex and case 72 in
      // getDataBinderGroup1. A new layout needs an entry here as well as in both of those places.
      sKeys.put("layout/world_dial_clock_mid_0", LayoutIds.world_dial_clock_mid);
    }
  }
}
