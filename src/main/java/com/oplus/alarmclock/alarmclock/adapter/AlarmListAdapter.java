/*
 * Shows a list of Alarm2 objects in a RecyclerView as an optional questionnaire header row, then
 * one row per alarm, then one trailing empty row, so headerCount shifts every adapter position
 * away from its index in alarms. Binding an alarm row reads its first schedule, sets the switch
 * and select checkbox, builds the repeat, loop or garb description and the next-ring tip, colors
 * the texts by on or off state, and sets the clock time. Switch clicks and touches go through
 * dispatchSwitchClick and dispatchSwitchTouch to an AlarmSwitchListener, which gets the alarm's
 * index in alarms. Selection lives in two places that must agree: each Alarm2's selected flag and
 * the selectedIds set. When screenState is 1, rows are in select mode and the animator swaps the
 * switch for the checkbox.
 */
package com.oplus.alarmclock.alarmclock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.alarmclock.AlarmStateManager;
import com.oplus.alarmclock.view.DigitalClock;
import com.oplus.alarmclock.view.LocalSwitch;

import feedback.TouchFeedbackHelper;
import alarm.floating.CurrentAlarmHolder;
import color.ColorUtil;
import darkmode.DarkModeUtils;
import app.widget.AlarmAnimator;
import questionnaire.bridge.QuestionnaireInjector;
import androidx.activity.ComponentActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Triple;

import app.log.ClockLogger;

import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.GarbAlarmUtils;
import app.util3.LoopAlarmUtils;
import app.util3.PrefUtils;

import app.resources.AttrIds;
import app.resources.ColorIds;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import alarm.ui.Alarm2;
import alarmmodel.AlarmSchedule;
import alarmmodel.AlarmUtils;
import alarm.ui.RepeatDescriptions;
import alarm.ui.ScheduleUtils;

/**
 * 闹钟列表适配器
 * 支持单选模式/多选模式切换及列表项动画
 */
public class AlarmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DefaultLifecycleObserver {

    private static final String TAG = "AlarmListAdapter";
    /**
     * Tag key used by bindItemControls to store the AlarmItemHolder on its switch, next to the
     * plain tag holding the alarm id.
     */
    public static final int switchViewId = ViewIds.alarm_switch;

    /**
     * Ids of checked alarms. setAlarmSelected, setSelectedAlarm and toggleSelectAll update it
     * together with the Alarm2 selected flags, and toggleSelectAll compares its size with the list
     * size.
     */
    public final Set<Long> selectedIds = new HashSet<>();
    /**
     * Backing list, filled only through updateAlarms. Index i here is adapter position i +
     * headerCount.
     */
    public final List<Alarm2> alarms = new ArrayList<>();
    public ItemSelectListener selectListener;
    public ItemClickListener clickListener;
    public ItemLongClickListener longClickListener;
    public AlarmSwitchListener switchListener;
    public Context context;
    /**
     * Runs the switch/checkbox transitions between normal and select mode. When it is disabled,
     * bindItemControls jumps straight to the end state.
     */
    public AlarmAnimator animator;
    public DeviceUtils.LayoutType layoutStyle;
    /**
     * 记录展开的闹钟Id
     */
    public long expandedAlarmId = -1L;
    /**
     * 当前屏幕状态，为1时处于选择模式
     */
    public int screenState = 2;
    /**
     * Number of grid columns a header row spans. Alarm and empty rows always span one.
     */
    public int spanCount = 1;
    /**
     * Row kinds: positions below headerCount are headers, the last position is the empty row, and
     * everything between is an alarm.
     */
    public final int headerViewType = -1;
    public final int itemViewType = 0;
    public final int emptyViewType = 1;
    /**
     * Set by updateQuestionnaireHeader(true) when no alarms were loaded yet, so the next
     * updateAlarms decides the header again.
     */
    public boolean needQuestionnaireCheck = false;
    /**
     * Number of questionnaire rows before the first alarm; only ever 0 or 1.
     */
    public int headerCount = 0;
    /**
     * 列表与屏幕左右边框间的间距要为负一dp
     */
    public int negativeDp1;

    /**
     * Stores the layout type and creates the animator. The negative one-dp margin is read once
     * here and reused for every select-mode animation.
     */
    public AlarmListAdapter(Context context, DeviceUtils.LayoutType layoutType) {
        super();
        // getDimension returns float pixels; the int cast truncates before the sign flip, so 2.75
        // px becomes -2.
        this.negativeDp1 = -(int) context.getResources().getDimension(DimenRes.layout_dp_1);
        this.context = context;
        this.animator = new AlarmAnimator(context);
        this.layoutStyle = layoutType;
        // With stable ids, getItemId gives each alarm row its alarm id, so rows keep their
        // identity when the list is replaced.
        this.setHasStableIds(true);
    }

    /**
     * Starts feedback on press and ends it on release or cancel, then passes the event to the
     * view's own onTouchEvent. Clicks and long clicks still fire, and the view's return value is
     * returned.
     */
    public static boolean handleTouchFeedback(TouchFeedbackHelper helper, View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                helper.executeFeedback(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                helper.executeFeedback(false);
                break;
        }
        return v.onTouchEvent(ev);
    }

    /**
     * 批量操作是否正在执行动画
     *
     * @return true:是
     */
    public boolean isAnimationRunning() {
        return animator.isRunning();
    }

    /**
     * Always consumes the long click, even with no listener set. The position is looked up by id
     * when the click happens, not captured at bind time.
     */
    public final boolean handleLongClick(Alarm2 alarm, View v) {
        if (longClickListener != null) {
            int position = findPosition(alarm);
            longClickListener.onItemLongClick(position);
        }
        return true;
    }

    /**
     * Does anything only while touch exploration is on, when dispatchSwitchTouch ignores ACTION_UP
     * and the click arrives here instead. The callback depends on the alarm's stored state:
     * enabled and needing alert check goes to onToggle if close-once, else onToggleRepeating;
     * enabled without the check goes to onToggleOneShot; disabled goes to onToggle. Each call
     * passes true as the last argument.
     */
    public final void dispatchSwitchClick(Alarm2 alarm, AlarmItemHolder holder) {
        if (!DeviceUtils.isTouchExplorationEnabled())
            return;
        int position = findPosition(alarm);
        if (switchListener != null) {
            if (alarm.isEnabled()) {
                if (alarm.needsAlertCheck()) {
                    if (alarm.isCloseOnce()) {
                        switchListener.onToggle(holder.switchButton, position, true);
                    } else {
                        switchListener.onToggleRepeating(holder.switchButton, position, true);
                    }
                } else {
                    switchListener.onToggleOneShot(holder.switchButton, position, true);
                }
            } else {
                switchListener.onToggle(holder.switchButton, position, true);
            }

        }
    }

    /**
     * Handles only ACTION_UP with touch exploration off. It reads the switch's checked state at
     * the moment the listener runs and passes false as the last argument.
     */
    public final boolean dispatchSwitchTouch(MotionEvent motionEvent, Alarm2 alarm, AlarmItemHolder holder,
                                        Boolean aBoolean) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && DeviceUtils.isTouchExplorationEnabled()) {
            return false;
        }
        int position = findPosition(alarm);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && switchListener != null) {
            // 点击开关时发生开关状态切换
            if (holder.switchButton.isChecked()) {
                // 开
                if (alarm.needsAlertCheck()) {
                    // Only this branch returns true, consuming the ACTION_UP so the switch's own
                    // touch handling for it does not run. Every other path returns false.
                    switchListener.onToggleRepeating(holder.switchButton, position, false);
                    return true;
                } else {
                    switchListener.onToggleOneShot(holder.switchButton, position, false);
                }
            } else {
                // 关
                switchListener.onToggle(holder.switchButton, position, false);
                // For a garb alarm whose ring time has passed or that has expired, the switch is
                // set back to aBoolean: true when called from the switch itself, false when called
                // from the surrounding layout.
                if (alarm.getGarbSwitch() == 1 && (GarbAlarmUtils.isRingTimePassed(alarm) ||
                        GarbAlarmUtils.isAlarmExpired(alarm))) {
                    ((LocalSwitch) holder.switchButton).setTactileFeedbackEnabled(true);
                    holder.switchButton.setChecked(aBoolean);
                }
            }

        }
        return false;
    }

    /**
     * Linear scan by alarm id. When no alarm matches it returns 0, so callers get the first row
     * instead of an invalid index.
     */
    public int findPosition(Alarm2 alarm) {
        for (int i = 0; i < getAlarms().size(); i++) {
            if (alarm.getAlarmId() == getAlarms().get(i).getAlarmId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Writes the main description and the loop tip for one row. Garb alarms take a separate branch
     * that returns early. Loop alarms that are on show their next loop. Every other case shows the
     * repeat description, followed by the label when one is set.
     */
    public void bindAlarmText(TextView timeTextView, TextView loopTipsView, Alarm2 alarm, boolean isOpen, @Nullable AlarmSchedule alarmSchedule) {
        if (timeTextView == null || context == null) {
            return;
        }
        // Reset on every bind because a recycled view may have been set to one line by the
        // no-label branch below.
        timeTextView.setMaxLines(2);
        String alarmInfo = RepeatDescriptions.getAlarmDescription(this.context, alarm.getRepeatSet(), alarm.getWorkdaySwitch(),
                alarm.getHolidaySwitch(), false, alarm, false);

        Pair<String, String> loopValue;
        //循环闹钟开启时显示下次响铃时间，关闭时显示循环
        if (alarm.getLoopSwitch() == 1 && isOpen) {
            if (alarmSchedule != null) {
                loopValue = LoopAlarmUtils.getLoopAlarmTypeString(context, alarm, alarmSchedule.getTime());
                alarmInfo = loopValue.first;
                loopTipsView.setVisibility(View.VISIBLE);
                loopTipsView.setText(loopValue.second);
            } else {
                alarmInfo = LoopAlarmUtils.getLoopAlarmInfoText(context, alarm);
                loopTipsView.setVisibility(View.GONE);
            }
        } else {
            loopTipsView.setVisibility(View.GONE);
        }

        // Clears any garb icon a recycled view may still hold from the alarm it showed before.
        timeTextView.setCompoundDrawables(null, null, null, null);
        timeTextView.setCompoundDrawablePadding(0);

        // The garb icon is one of four drawables, chosen by on or off state and by night mode.
        if (alarm.getGarbSwitch() == 1) {
            Drawable garbDrawable = ContextCompat.getDrawable(context, DrawableIds.alarm_garb_list_icon);
            if (isOpen) {
                if (DarkModeUtils.isNightMode(context)) {
                    garbDrawable = ContextCompat.getDrawable(context, DrawableIds.alarm_garb_list_dark_icon);
                } else {
                    garbDrawable = ContextCompat.getDrawable(context, DrawableIds.alarm_garb_list_icon);
                }
            } else {
                if (DarkModeUtils.isNightMode(context)) {
                    garbDrawable = ContextCompat.getDrawable(context, DrawableIds.alarm_garb_list_dark_icon_disable);
                } else {
                    garbDrawable = ContextCompat.getDrawable(context, DrawableIds.alarm_garb_list_icon_disable);
                }
            }
            if (garbDrawable != null) {
                // setCompoundDrawables draws nothing without bounds, so intrinsic size is used.
                // Under RTL the icon goes on the right, which is the text's start side, as it is
                // on the left in LTR.
                garbDrawable.setBounds(0, 0, garbDrawable.getIntrinsicWidth(), garbDrawable.getIntrinsicHeight());
                timeTextView.setCompoundDrawablePadding(2);
                if (DeviceUtils.isRtlLayout()) {
                    //RTL
                    timeTextView.setCompoundDrawables(null, null, garbDrawable, null);
                } else {
                    timeTextView.setCompoundDrawables(garbDrawable, null, null, null);
                }
            }

            ClockLogger.errorTagged(TAG, "isopen:" + isOpen + "  alarmSchedule:" + (alarmSchedule == null));
            // When on, the main text comes from the next ring time computed from now. An expired
            // alarm is also disabled in storage during this bind. The tip disappears once the ring
            // time has passed.
            if (isOpen) {
                Calendar garbAlarmCalendar = GarbAlarmUtils.getNextAlarmTime(alarm, Calendar.getInstance());
                Triple<String, String, String> dataTriple = GarbAlarmUtils.getGarbAlarmTypeString(
                        context, alarm, garbAlarmCalendar.getTimeInMillis());
                alarmInfo = dataTriple.getFirst();
                if (GarbAlarmUtils.isAlarmExpired(alarm)) {
                    AlarmUtils.disableAlarm(context, alarm.getAlarmId(), false);
                }
                if (GarbAlarmUtils.isRingTimePassed(alarm)) {
                    loopTipsView.setVisibility(View.GONE);
                } else {
                    loopTipsView.setVisibility(View.VISIBLE);
                    loopTipsView.setText(dataTriple.getSecond());
                }
            } else {
                // When off, the row shows the label, or the default garb title if the label is
                // empty. The tip appears only to show the expired text.
                if (TextUtils.isEmpty(alarm.getLabel())) {
                    alarmInfo = context.getString(StringIds.grab_alarm_title);
                } else {
                    alarmInfo = alarm.getLabel();
                }
                if (!GarbAlarmUtils.isAlarmExpired(alarm)) {
                    loopTipsView.setVisibility(View.GONE);
                } else {
                    loopTipsView.setVisibility(View.VISIBLE);
                    loopTipsView.setText(context.getString(StringIds.grab_alarm_expired));
                }
            }
            timeTextView.setText(alarmInfo);
            // Garb rows skip the label joining below.
            return;// NOSONAR
        }

        // An empty repeat description falls back to the ring-once text before the label is joined.
        if (TextUtils.isEmpty(alarmInfo)) {
            alarmInfo = context.getText(StringIds.ring_once).toString();
        }


        // alarmInfo非空,主标题为重复描述与闹钟标签用分隔符拼接
        if (!alarmInfo.isEmpty()) {
            // Main text is description + day_concat + alarm_list_separate + day_concat + label. If
            // those two strings were " " and "|", then "Mon" and "Gym" would give "Mon | Gym". A
            // default alarm (getDefaultAlarm() == 1) with a non-empty label shows wake_up_alarm in
            // place of the label.
            if (alarm.getLabel() != null && !"".equals(alarm.getLabel())) {
                String label = alarm.getLabel();
                if (alarm.getDefaultAlarm() == 1) {
                    label = context.getResources().getString(StringIds.wake_up_alarm);
                }
                String separate = context.getString(StringIds.alarm_list_separate);
                String appendedInfo = context.getString(StringIds.day_concat);
                alarmInfo = alarmInfo + appendedInfo + separate + appendedInfo + label;
                timeTextView.setText(alarmInfo);
            } else {
                // The one-line limit applies only when there is no label and the holiday switch is
                // 0; otherwise the two lines set above remain.
                if (alarm.getHolidaySwitch() == 0) {
                    timeTextView.setMaxLines(1);
                }

                timeTextView.setText(alarmInfo);
            }

        } else {
            // alarmInfo空,主标题为一次响
            timeTextView.setText(context.getText(StringIds.ring_once));
        }
    }

    /**
     * Skips rebuilding the text for the alarm whose id is in expandedAlarmId, but always recolors
     * the row.
     */
    public final void bindItemState(AlarmItemHolder holder,
                               Alarm2 alarm,
                               boolean isOpen,
                               @Nullable AlarmSchedule alarmSchedule) {
        if (expandedAlarmId != alarm.getAlarmId()) {
            bindAlarmText(holder.daysLabel, holder.loopTipsView, alarm, isOpen, alarmSchedule);
        }
        bindColors(holder, isOpen);
    }

    /**
     * 设置指定闹钟选中状态，并更新缓存
     *
     * @param alarmId  闹钟id
     * @param selected 是否选中
     */
    public void setAlarmSelected(long alarmId, boolean selected) {
        // The id is added to or removed from selectedIds even when no alarm in the list has it.
        Alarm2 alarm = findAlarmById(alarmId);
        if (alarm != null) {
            alarm.setSelected(selected);
        }
        if (selected) {
            selectedIds.add(alarmId);
        } else {
            selectedIds.remove(alarmId);
        }
    }

    // 更新已响铃闹钟的下次响铃时间
    public final void bindCloseClockInfo(AlarmItemHolder holder, Alarm2 alarm, @Nullable AlarmSchedule alarmSchedule) {
        //单次闹钟不设置
        if (alarmSchedule == null || alarm.getTime() == 0 || (alarm.getRepeatSet() == 0 && alarm.getWorkdaySwitch() != 1 && alarm.getLoopSwitch() != 1) ||
                alarmSchedule.getAlarm() == null) {
            // Hides the next-ring tip when there is no schedule, the alarm time is 0, the alarm
            // rings once (no repeat days, workday switch not 1, loop switch not 1), or the
            // schedule holds no alarm.
            holder.tipsView.setVisibility(View.GONE);
            return;
        }
        // A snoozed schedule, or the one CurrentAlarmHolder reports as current, is replaced by the
        // alarm's following schedule, so the tip names the next ring instead of the current one.
        // That lookup may return null, which the check below handles.
        AlarmSchedule currentAlarmSchedule = CurrentAlarmHolder.getCurrentSchedule();
        if (alarmSchedule.getSnoozeCount() > 0 || (currentAlarmSchedule != null && currentAlarmSchedule.getId() == alarmSchedule.getId())) {
            alarmSchedule = AlarmStateManager.getNextScheduleForAlarm(context, alarmSchedule.getAlarm().getAlarmId());
        }

        if (alarmSchedule == null || alarmSchedule.getAlarm() == null) {
            holder.tipsView.setVisibility(View.GONE);
            return;
        }

        long nextAlarmTime = AlarmUtils.getAlarmNextTime(alarmSchedule.getAlarm(), alarmSchedule);
        // Loop alarms put the tip plus the loop-day text into loopTipsView, overwriting what
        // bindAlarmText set, and hide tipsView. Other alarms use tipsView. Afterwards
        // expandedAlarmId is set back to -1, so later binds rebuild the text of every alarm.
        if (alarm.getLoopSwitch() == 1) {
            String loopString = LoopAlarmUtils.getLoopAlarmLoopDayStr(alarm, context, alarmSchedule.getTime());
            holder.tipsView.setVisibility(View.GONE);
            holder.loopTipsView.setVisibility(View.VISIBLE);
            holder.loopTipsView.setText(DeviceUtils.getNextAlarmTipsString(nextAlarmTime, alarmSchedule.getTime()) +
                    loopString);
        } else {
            holder.tipsView.setVisibility(View.VISIBLE);
            holder.tipsView.setText(DeviceUtils.getNextAlarmTipsString(nextAlarmTime, alarmSchedule.getTime()));
        }
        //防止重复绑定
        expandedAlarmId = -1;
    }

    /**
     * On rows show the day and loop texts at 60% alpha with title-colored AM/PM. The time color
     * depends on screen-sticking support and night mode. Off rows use the unable color for all
     * four texts.
     */
    public final void bindColors(AlarmItemHolder holder, boolean isOpen) {
        if (isOpen) {
            holder.daysLabel.setTextColor(
                    ContextCompat.getColor(context, ColorIds.text_black_alpha_60_day_night));
            holder.loopTipsView
                    .setTextColor(ContextCompat
                            .getColor(context, ColorIds.text_black_alpha_60_day_night));
            holder.clock.setAmPmViewColor(
                    ContextCompat.getColor(context, ColorIds.list_item_title_text_color));
            if (AlarmSettings.isScreenStickingSupported(context)) {
                if (DarkModeUtils.isNightMode(context)) {
                    //暗黑时钟字体白色
                    holder.clock
                            .setTimeViewColor(context.getColor(ColorIds.white_text_color_of_sticking_support), 1);
                } else {
                    // 白天时钟字体深色 ,alpha 100
                    holder.clock.setTimeViewColor(context.getColor(ColorIds.text_black_alpha_100), 1);
                }
            } else {
                holder.clock
                        .setTimeViewColor(context.getColor(ColorIds.list_item_title_text_color), 1);
            }
        } else {
            holder.daysLabel.setTextColor(
                    ContextCompat.getColor(context, ColorIds.list_item_unable_text_color));
            holder.loopTipsView
                    .setTextColor(ContextCompat
                            .getColor(context, ColorIds.list_item_unable_text_color));
            holder.clock.setAmPmViewColor(
                    ContextCompat.getColor(context, ColorIds.list_item_unable_text_color));
            holder.clock.setTimeViewColor(context.getColor(ColorIds.list_item_unable_text_color), 1);
        }
    }


    /**
     * 设置是否允许列表项执行动画
     *
     * @param isEnabled true：允许执行动画
     */
    public void setAnimationEnabled(boolean isEnabled) {
        // When disabled, bindItemControls calls the animator's end-state methods right after
        // starting the animation calls.
        animator.setEnabled(isEnabled);
    }

    public void setSelectListener(ItemSelectListener listener) {
        this.selectListener = listener;
    }

    public void setClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setLongClickListener(ItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * 设置列表项占用的列数
     *
     * @param spanCount 列数
     */
    public void setSpanCount(int spanCount) {
        // Read by the span lookup installed in onAttachedToRecyclerView, so a new value takes
        // effect on the next layout pass.
        this.spanCount = spanCount;
    }

    public void setSwitchListener(AlarmSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setLayoutStyle(DeviceUtils.LayoutType layoutType) {
        this.layoutStyle = layoutType;
    }

    /**
     * Copies the entries into alarms, and a null list leaves it empty. There is no notify call
     * here. When the questionnaire is enabled, an empty list drops the header, and a pending check
     * recomputes it.
     */
    public void updateAlarms(List<Alarm2> dataList) {
        alarms.clear();
        if (dataList != null) {
            alarms.addAll(dataList);
        }
        if (context != null && !AlarmSettings.isQuestionnaireDisabled(context)) {
            ClockLogger.debugTagged(TAG, "updateData:" + alarms.size() + "; need check questionnaire:" + needQuestionnaireCheck);

            if (alarms.isEmpty()) {
                this.headerCount = 0;
            }

            if (needQuestionnaireCheck) {
                updateQuestionnaireHeader(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty alarm list gives zero rows, so the header and empty rows go too. Otherwise, for
        // example, 3 alarms with headerCount 1 give 5 rows: header at 0, alarms at 1 to 3, empty
        // row at 4.
        if (alarms.size() == 0) {
            return 0;
        }
        return alarms.size() + 1 + headerCount;
    }

    @Override
    public long getItemId(int position) {
        // Header and empty rows get NO_ID. With headerCount 1 and 3 alarms, position 4 gives
        // offset 3, which is out of range.
        final int offset = position - headerCount;
        if (offset < 0 || offset >= alarms.size()) {
            return RecyclerView.NO_ID;
        }
        return alarms.get(offset).getAlarmId();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty type always goes to the last position, so the empty row trails the alarms.
        if (position < headerCount) {
            return headerViewType;
        }
        return position == getItemCount() - 1 ? emptyViewType : itemViewType;
    }

    /**
     * Uses the switch's checked state as the on/off flag. onBindViewHolder therefore calls
     * bindItemControls first, so that state is already set for this alarm.
     */
    @SuppressLint("SetTextI18n")
    public final void bindAlarmItem(AlarmItemHolder holder, Alarm2 alarm, @Nullable AlarmSchedule alarmSchedule) {
        //闹钟描述
        bindItemState(holder, alarm, holder.switchButton.isChecked(), alarmSchedule);
        //更新闹钟文案
        bindCloseClockInfo(holder, alarm, alarmSchedule);
    }

    /**
     * Only the hour and minute are set on a calendar for now; the date and seconds stay current.
     */
    public final void bindTime(AlarmItemHolder holder, Alarm2 alarm) {
        if (holder.clock != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, alarm.getHour());
            calendar.set(Calendar.MINUTE, alarm.getMinutes());
            holder.clock.updateTime(calendar);
        }
    }

    /**
     * Sets the switch to the alarm's state, attaches switch and checkbox listeners, and shows or
     * hides the select checkbox by screenState.
     */
    public final void bindItemControls(AlarmItemHolder holder, Alarm2 alarm, int position, @Nullable AlarmSchedule alarmSchedule) {
        if (holder.switchButton != null) {
            // Two tags: one stored under the switchViewId key holds the holder, and the untagged
            // slot holds the alarm id as a Long.
            holder.switchButton.setTag(switchViewId, holder);
            holder.switchButton.setTag(Long.valueOf(alarm.getAlarmId()));
            ((LocalSwitch) holder.switchButton).setTactileFeedbackEnabled(true);
            ((LocalSwitch) holder.switchButton).setIgnoreLaioutFlag(true);
            // An enabled alarm with a schedule shows as off if it is close-once. Otherwise it
            // shows as on and its close-once info is cleared in the background. With no schedule,
            // or when disabled, the switch mirrors isEnabled.
            if (alarmSchedule != null && alarm.isEnabled()) {
                if (alarm.isCloseOnce()) {
                    ((LocalSwitch) holder.switchButton).setTactileFeedbackEnabled(true);
                    holder.switchButton.setChecked(false);
                } else {
                    ((LocalSwitch) holder.switchButton).setTactileFeedbackEnabled(true);
                    holder.switchButton.setChecked(true);
                    AlarmUtils.clearCloseOnceInfoAsync(alarmSchedule.getAlarm());
                }
            } else {
                ((LocalSwitch) holder.switchButton).setTactileFeedbackEnabled(true);
                holder.switchButton.setChecked(alarm.isEnabled());
            }
            ((LocalSwitch) holder.switchButton).setIgnoreLaioutFlag(false);

            if (switchListener != null) {
                // Clicks on the switch and on its layout both go to dispatchSwitchClick, which
                // acts only under touch exploration.
                holder.switchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchSwitchClick(alarm, holder);
                    }
                });

                holder.switchLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dispatchSwitchClick(alarm, holder);
                    }
                });

                holder.switchButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        // On release, the click sound plays unless the system sound-effects
                        // setting is 0; the default is 1 when the setting is absent. The switch
                        // passes true as the value to restore, and the layout passes false.
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            int state;
                            state = Settings.System.getInt(
                                    AlarmClockApplication.getInstance().getContentResolver(),
                                    Settings.System.SOUND_EFFECTS_ENABLED,
                                    1);
                            if (state != 0) {
                                holder.switchButton.playSoundEffect(SoundEffectConstants.CLICK);
                            }

                        }
                        return dispatchSwitchTouch(motionEvent, alarm, holder, true);
                    }
                });

                holder.switchLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            int state;
                            state = Settings.System.getInt(
                                    AlarmClockApplication.getInstance().getContentResolver(),
                                    Settings.System.SOUND_EFFECTS_ENABLED,
                                    1);
                            if (state != 0) {
                                holder.switchButton.playSoundEffect(SoundEffectConstants.CLICK);
                            }

                        }
                        return dispatchSwitchTouch(motionEvent, alarm, holder, false);
                    }
                });
            }
        }

        // The checked-change listener is removed before setChecked, so restoring a recycled
        // checkbox does not report a change. The click listener reports the alarm index captured
        // at bind time.
        if (holder.selectCheckBox != null && holder.switchButton != null) {
            holder.selectCheckBox.setTag(ViewIds.select, Long.valueOf(alarm.getAlarmId()));
            holder.selectCheckBox.setOnCheckedChangeListener(null);
            holder.selectCheckBox.setChecked(alarm.isSelected());
            holder.selectCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onItemSelectChanged(position, holder.selectCheckBox.isChecked());
                    }
                }
            });
            // Select mode disables the switch and its layout, and makes the checkbox visible at
            // alpha 0 so the animator can fade it in.
            boolean isSelectState = screenState == 1;
            holder.switchButton.setEnabled(!isSelectState);
            holder.switchLayout.setEnabled(!isSelectState);
            if (isSelectState) {
                holder.selectCheckBox.setVisibility(View.VISIBLE);
                holder.selectCheckBox.setAlpha(0);
                ClockLogger.errorTagged(TAG, "onScreenOrientationChanged  1");
                animator.animateToSelect(holder.switchLayout, holder.selectCheckBox,
                        negativeDp1);
            } else {
                animator.animateToNormal(holder.switchLayout, holder.selectCheckBox,
                        negativeDp1);
            }
            // With animations disabled, the matching end state is applied at once after the
            // animate call.
            if (isSelectState) {
                //进入选择模式闹钟变成选择模式 动画不在执行 直接调用终点动画
                if (!animator.isEnabled()) {
                    ClockLogger.errorTagged(TAG, "onScreenOrientationChanged 2");
                    animator.showSelectState(holder.switchLayout, holder.selectCheckBox, negativeDp1);
                }
            } else if (!animator.isEnabled()) {
                //取消进入选择模式闹钟还原 动画不在执行 直接调用终点动画
                animator.showNormalState(holder.switchLayout, holder.selectCheckBox, negativeDp1);
            }
        }
    }

    /**
     * 更新屏幕状态
     *
     * @param screenOrientation 屏幕状态
     */
    public void onOrientationChanged(int screenOrientation) {
        // Animations are enabled only while there are alarms to animate.
        screenState = screenOrientation;
        if (getAlarms().isEmpty()) {
            animator.setEnabled(false);
        } else {
            animator.setEnabled(true);
        }
    }

    /**
     * 更新问卷头部的数量
     *
     * @param shouldCheck 是否需要检查闹钟个数决定显示时机
     */
    public void updateQuestionnaireHeader(boolean shouldCheck) {
        // Disabled or no context means no header. Otherwise a non-empty list gets one header. An
        // empty list gets none, and with shouldCheck the decision is deferred: after onCreate with
        // no alarms, a later updateAlarms with two alarms sets headerCount to 1.
        if (context == null || AlarmSettings.isQuestionnaireDisabled(context)) {
            this.headerCount = 0;
        } else {
            this.needQuestionnaireCheck = false;
            if (alarms.isEmpty()) {
                if (shouldCheck) {
                    this.needQuestionnaireCheck = true;
                }
                this.headerCount = 0;
            } else {
                this.headerCount = 1;
            }
        }
    }

    /**
     * Single selection on the given list, which need not be alarms: only the alarm with the given
     * id ends up selected, and selectedIds holds at most that id. Returns the same list.
     */
    public List<Alarm2> setSelectedAlarm(List<Alarm2> data, long alarmId) {
        selectedIds.clear();

        if (data != null) {
            for (Alarm2 alarm : data) {
                if (alarm.getAlarmId() == alarmId) {
                    selectedIds.add(alarmId);
                    alarm.setSelected(true);
                } else {
                    alarm.setSelected(false);
                }
            }
        }

        return data;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Only a GridLayoutManager gets the lookup: header rows take spanCount columns and all
        // other rows take one.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == headerViewType ? spanCount : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { // NOSONAR
        if (holder.getItemViewType() == itemViewType) {
            final AlarmItemHolder itemHolder = (AlarmItemHolder) holder;

            try {
                // The card's background field is read by reflection, and o is called only when it
                // differs from the theme's card color. A missing field skips this step.
                int bgColer = ColorUtil.getAttrColor(context, AttrIds.couiColorCardBackground);
                if (itemHolder.cardBackgroundField != null &&
                        itemHolder.cardBackgroundField.getInt(itemHolder.contentLayout) != bgColer) {
                    itemHolder.contentLayout.o(bgColer);
                }
            } catch (IllegalAccessException e) {
                ClockLogger.errorTagged(TAG, "IllegalAccessException: " + e);
            }

            // Index into alarms, passed on to the checkbox listener; getAlarmByPosition subtracts
            // the header count itself.
            int alarmPosition = position - headerCount;
            final Alarm2 alarm = getAlarmByPosition(position);
            if (alarm == null) {
                ClockLogger.errorTagged(TAG, "onBindViewHolder alarm is null!");
                return;
            }
            // Only enabled alarms load schedules, and only the first one is used. Disabled alarms
            // and those without a schedule bind with null.
            if (alarm.isEnabled()) {
                List<AlarmSchedule> list = ScheduleUtils.getSchedulesOfAlarmDirect(AlarmClockApplication.getInstance(),
                        alarm);
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    AlarmSchedule alarmSchedule = list.get(0);

                    bindItemControls(itemHolder, alarm, alarmPosition, alarmSchedule);

                    bindAlarmItem(itemHolder, alarm, alarmSchedule);
                } else {
                    bindItemControls(itemHolder, alarm, alarmPosition, null);

                    bindAlarmItem(itemHolder, alarm, null);
                }
            } else {
                bindItemControls(itemHolder, alarm, alarmPosition, null);

                bindAlarmItem(itemHolder, alarm, null);
            }
            bindTime(itemHolder, alarm);

            // The position is found at click time. Under touch exploration an announcement is
            // sent: the selected or unselected text, followed by the clock time and the days text.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (clickListener != null) {
                        int position = findPosition(alarm);
                        clickListener.onItemClick(position);
                        if (DeviceUtils.isTouchExplorationEnabled()) {
                            AccessibilityManager manager = (AccessibilityManager) context
                                    .getSystemService(Context.ACCESSIBILITY_SERVICE);
                            AccessibilityEvent event = AccessibilityEvent.obtain();
                            event.setEventType(
                                    AccessibilityEvent.TYPE_ANNOUNCEMENT);
                            event.setClassName(this.getClass().getName());
                            event.setPackageName(context.getPackageName());
                            String description = alarm.isSelected() ? context
                                    .getString(StringIds.selected) : context
                                    .getString(StringIds.unselected);
                            event.getText().add(
                                    description + itemHolder.clock.getTime() + itemHolder.daysLabel
                                            .getText().toString());
                            manager.sendAccessibilityEvent(event);
                        }
                    }
                }
            });

            itemHolder.itemView.setOnLongClickListener(view -> handleLongClick(alarm, view));

            //24小时制设置tips控件的左内边距,否则去除
            if (android.text.format.DateFormat.is24HourFormat(context)) {
                itemHolder.daysLabel.setPadding(12, 0, 0, 0);
                itemHolder.tipsView.setPadding(12, 0, 0, 0);
                itemHolder.loopTipsView.setPadding(12, 0, 0, 0);
            } else {
                itemHolder.daysLabel.setPadding(0, 0, 0, 0);
                itemHolder.tipsView.setPadding(0, 0, 0, 0);
                itemHolder.loopTipsView.setPadding(0, 0, 0, 0);

            }
        } else if (holder.getItemViewType() == headerViewType) {
            // Header side margins depend on the layout style: 6 dp for large horizontal and
            // middle, 102 dp for large vertical with exactly one alarm, 6 dp for large vertical
            // with more, and 16 dp otherwise.
            final QuestionnaireHolder headerHolder = (QuestionnaireHolder) holder;
            final ViewGroup.MarginLayoutParams layoutParams =
                    (RecyclerView.LayoutParams) headerHolder.questionnaireLayout.getLayoutParams();
            if (context != null) {
                final int staddardGap = context
                        .getApplicationContext().getResources()
                        .getDimensionPixelSize(DimenRes.layout_dp_6);

                final int outGap = context
                        .getApplicationContext().getResources()
                        .getDimensionPixelSize(DimenRes.layout_dp_102);

                final int defaultGap = context
                        .getApplicationContext().getResources()
                        .getDimensionPixelSize(DimenRes.layout_dp_16);

                if (DeviceUtils.LayoutType.LARGE_HORIZONTAL == layoutStyle) {
                    layoutParams.setMarginStart(staddardGap);
                    layoutParams.setMarginEnd(staddardGap);
                } else if (DeviceUtils.LayoutType.LARGE_VERTICAL == layoutStyle) {
                    if (alarms.size() == 1) {
                        layoutParams.setMarginStart(outGap);
                        layoutParams.setMarginEnd(outGap);
                    } else {
                        layoutParams.setMarginStart(staddardGap);
                        layoutParams.setMarginEnd(staddardGap);
                    }
                } else if (DeviceUtils.LayoutType.MIDDLE == layoutStyle) {
                    layoutParams.setMarginStart(staddardGap);
                    layoutParams.setMarginEnd(staddardGap);
                } else {
                    layoutParams.setMarginStart(defaultGap);
                    layoutParams.setMarginEnd(defaultGap);
                }

            }


            // The params are applied even without a context, in which case they are unchanged.
            headerHolder.questionnaireLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Passing true means an empty list at creation defers the header decision to the next
        // updateAlarms.
        updateQuestionnaireHeader(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than header and item inflates the empty row.
        if (viewType == headerViewType) {
            View itemView = LayoutInflater.from(context)
                    .inflate(LayoutIds.layout_question_header, parent, false);
            return new QuestionnaireHolder(itemView);
        } else if (viewType == itemViewType) {
            AlarmItemHolder holder = new AlarmItemHolder(LayoutInflater.from(context)
                    .inflate(LayoutIds.alarm_list_item_edit_view, parent, false));

            if (DeviceUtils.isRtlLayout()) {
                // 1 and 0 are the View layout-direction values for RTL and LTR.
                holder.itemView.setLayoutDirection(1);
            } else {
                holder.itemView.setLayoutDirection(0);
            }

            // The content layout both gives the feedback and receives the touches, through a new
            // helper per created holder.
            setupTouchFeedback(holder.contentLayout, holder.contentLayout);
            return holder;
        } else {
            View itemView = LayoutInflater.from(context)
                    .inflate(LayoutIds.alarm_list_item_empty, parent, false);
            return new EmptyHolder(itemView);
        }

    }

    /**
     * 切换全选/全不选
     */
    public void toggleSelectAll() {
        // If selectedIds is the same size as the list, everything is deselected; otherwise
        // everything is selected. With 3 alarms, 2 selected leads to all 3 selected, and 3
        // selected leads to none. The rows are then notified with payload 0.
        if (alarms.isEmpty()) {
            ClockLogger.errorTagged(TAG, "doQuickSelect no data to select!");
            return;
        }
        int selectedCount = selectedIds.size();
        boolean isSelectAll = selectedCount != getAlarms().size();

        selectedIds.clear();

        List<Alarm2> allAlarms = getAlarms();
        for (Alarm2 alarm : allAlarms) {
            alarm.setSelected(isSelectAll);
            if (isSelectAll) {
                selectedIds.add(alarm.getAlarmId());
            }
        }
        notifyItemRangeChanged(headerCount, allAlarms.size() + headerCount, 0);
    }

    /**
     * Linear search; returns null when no alarm has the id.
     */
    public Alarm2 findAlarmById(long id) {
        for (Alarm2 alarm : alarms) {
            if (alarm.getAlarmId() == id) {
                return alarm;
            }
        }
        return null;
    }

    public final Alarm2 getAlarmByPosition(int position) {
        // Converts an adapter position to a list index; header and empty rows give null. With
        // headerCount 1, position 0 gives null and position 1 gives the first alarm.
        if (!alarms.isEmpty() && position - headerCount >= 0 && position - headerCount < alarms.size()) {
            return alarms.get(position - headerCount);
        } else {
            ClockLogger.errorTagged(TAG, "getAlarmByPosition position is invalid!");
            return null;
        }
    }

    public int getHeaderCount() {
        return headerCount;
    }

    /**
     * Returns the live list, which updateAlarms replaces in place.
     */
    public List<Alarm2> getAlarms() {
        return alarms;
    }

    public Set<Long> getSelectedIds() {
        return selectedIds;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public DeviceUtils.LayoutType getLayoutStyle() {
        return layoutStyle;
    }

    /**
     * Each position argument is an index into alarms from findPosition, not an adapter position;
     * toAdapterPosition converts it.
     */
    public interface AlarmSwitchListener {
        void onToggle(CompoundButton switchButton, int position, boolean on);

        void onToggleRepeating(CompoundButton switchButton, int position, boolean on);

        void onToggleOneShot(CompoundButton switchButton, int position, boolean on);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface ItemSelectListener {
        void onItemSelectChanged(int position, boolean isSelected);
    }

    /**
     * Returns -1 when the index is out of range; with headerCount 1, index 2 maps to 3.
     */
    public int toAdapterPosition(int alarmPosition) {
        if (alarms.isEmpty() || alarmPosition < 0 || alarmPosition >= alarms.size()) {
            return -1;
        }
        return alarmPosition + headerCount;
    }

    /**
     * Creates a helper for touchView and installs a touch listener on contentView that feeds it;
     * nothing is installed when contentView is null.
     */
    public final void setupTouchFeedback(View touchView, View contentView) {
        TouchFeedbackHelper helper = new TouchFeedbackHelper(touchView, 0);
        if (contentView != null) {
            contentView.setOnTouchListener((v, ev) -> handleTouchFeedback(helper, v, ev));
        }
    }

    /**
     * Looks up every row view once at creation. The switch cannot take focus, the card margin is
     * zeroed, and text sizes are scaled by the system font scale.
     */
    public static class AlarmItemHolder extends RecyclerView.ViewHolder {
        public CheckBox selectCheckBox;
        public CompoundButton switchButton;
        public DigitalClock clock;
        public TextView daysLabel;
        public TextView loopTipsView;

        // 下次闹钟响起显示
        public TextView tipsView;
        public LinearLayout switchLayout;
        public COUICardListSelectedItemLayout contentLayout;
        public Field cardBackgroundField;

        public AlarmItemHolder(@NonNull View itemView) {
            super(itemView);
            selectCheckBox = itemView.findViewById(ViewIds.alarm_select);
            switchButton = itemView.findViewById(ViewIds.alarm_switch);
            switchButton.setFocusableInTouchMode(false);
            switchButton.setFocusable(false);
            clock = itemView.findViewById(ViewIds.digital_clock);
            daysLabel = itemView.findViewById(ViewIds.daysOfWeek_label);
            loopTipsView = itemView.findViewById(ViewIds.loop_alarm_tips);
            switchLayout = itemView.findViewById(ViewIds.layout_switch);
            tipsView = itemView.findViewById(ViewIds.alarm_tips);
            contentLayout = itemView.findViewById(ViewIds.content_layout);
            contentLayout.setMarginHorizontal(0);
            // Looked up once per holder; null disables the background refresh in onBindViewHolder.
            cardBackgroundField = getCardBackgroundField(contentLayout);
            float fontScale = itemView.getContext().getResources().getConfiguration().fontScale;
            DeviceUtils.scaleTextViewSize(daysLabel, fontScale, 3);
            DeviceUtils.scaleTextViewSize(tipsView, fontScale, 3);
            DeviceUtils.scaleTextViewSize(loopTipsView, fontScale, 3);
            clock.setTimeViewSuitableFontSize(3);
            clock.setAmPmSuitableFontSize(3);
        }
    }

    // 通过反射获取卡片背景色字段，用于判断是否需要刷新背景色
    public static Field getCardBackgroundField(COUICardListSelectedItemLayout contentLayout) {
        // getDeclaredField searches only the runtime class itself, not its superclasses; when the
        // field is not there, this logs and returns null.
        Class<? extends COUICardListSelectedItemLayout> cls = contentLayout.getClass();
        try {
            Field cardBackgroundField = cls.getDeclaredField("mCardBackgroundColor");
            cardBackgroundField.setAccessible(true);
            return cardBackgroundField;
        } catch (NoSuchFieldException e) {
            ClockLogger.errorTagged(TAG, "NoSuchFieldException: " + e);
        }
        return null;
    }

    /**
     * Holder for the trailing row; onBindViewHolder does nothing for it.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Inflated for the header row. The questionnaire is injected only when the stored permission
     * preference is true, which defaults to false.
     */
    public static class QuestionnaireHolder extends RecyclerView.ViewHolder {

        public LinearLayout questionnaireLayout;

        public QuestionnaireHolder(@NonNull View itemView) {
            super(itemView);

            boolean isAgreePermission = PrefUtils.getBoolean(AlarmClockApplication.getInstance(),
                            "permission_sp_name", "is_agree_permission", false);

            if (isAgreePermission) {
                // The view's context is cast to ComponentActivity, so the header must be inflated
                // with an activity context; the injector gets it wrapped in a WeakReference.
                QuestionnaireInjector.injectQuestionnaire(new WeakReference<>((ComponentActivity) itemView.getContext()),
                        itemView.findViewById(ViewIds.main_questionnaire_card_vstub));
            }
            questionnaireLayout = itemView.findViewById(ViewIds.questionnaire_layout_bg);
        }
    }

}
