/*
 * Backs a dialog list whose rows each show a title, an optional summary, an optional icon and
 * either a COUI check box or a radio button, chosen once by useCheckBox. The constructor copies
 * the caller's checked and enabled flags into arrays sized to items, and getView reads those
 * arrays on every bind, so they hold the adapter's own state. In check-box mode a row click
 * toggles the box, writes checkedStates, honours the maxChecked cap through countChecked and then
 * notifies onItemCheckedListener. updateCheckState lets a caller change one visible row's box and
 * its stored flag without rebinding the list.
 */
package app.dialog.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import app.ui.colors.R;

import com.coui.appcompat.checkbox.COUICheckBox;

/**
 * 为添加了 Checkbox 或者 RadioButton 的 AlertDialog 服务的 Adapter
 */
public class CheckableListAdapter extends BaseAdapter {

    /**
     * 标记接口
     */
    public interface ChoiceMarker {
    }

    /**
     * Returns the adapter's own array, not a copy, so it reflects clicks made since construction,
     * and writing to it changes what the next bind shows.
     */
    public boolean[] getCheckedStates() {
        return checkedStates;
    }

    // 自定义勾选框点击回调
    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }

    /**
     * Called after each check-box row click, even when the maxChecked cap left the box unchanged;
     * null means no callback.
     */
    public OnItemCheckedListener onItemCheckedListener;

    public Context context;
    public int layoutResId;

    public CharSequence[] items;
    public CharSequence[] summaries;
    /**
     * Allocated with one flag per item; written by row clicks and by updateCheckState.
     */
    public boolean[] checkedStates;
    /**
     * getView treats a true entry as disabled: the row is greyed out and its touches are
     * swallowed.
     */
    public boolean[] enabledStates;
    /**
     * When non-null and long enough for a position, these resource ids win over icons for that
     * row.
     */
    public int[] iconResIds;
    public Drawable[] icons;
    public boolean useCheckBox;
    public boolean itemClickable = false;
    public boolean itemLongClickable = false;
    /**
     * Upper limit on checked rows in check-box mode; 0 or less means no limit.
     */
    public int maxChecked = 0;

    /**
     * 创建一个 CheckableListAdapter，用来构造 Checkbox 或者 RadioButton 列表
     *
     * @param context
     * @param layoutResId 布局 id
     * @param items 元素数组
     * @param summaries 副标题数组
     * @param checkedStates 选择状态数组
     * @param useCheckBox 是否为 Checkbox 类型，否则为 RadioButton 类型
     */
    public CheckableListAdapter(Context context, int layoutResId, CharSequence[] items,
                                CharSequence[] summaries, boolean[] checkedStates, boolean useCheckBox) {
        this(context, layoutResId, items, summaries, checkedStates, null, useCheckBox);
    }

    public CheckableListAdapter(Context context, int layoutResId, CharSequence[] items,
                                CharSequence[] summaries, boolean[] checkedStates, boolean[] enabledStates, boolean useCheckBox) {
        this(context, layoutResId, items, summaries, checkedStates, enabledStates, useCheckBox, 0);
    }

    public CheckableListAdapter(Context context, int layoutResId, CharSequence[] items,
                                CharSequence[] summaries, boolean[] checkedStates, boolean[] enabledStates, boolean useCheckBox, int maxChecked) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
        this.summaries = summaries;
        this.useCheckBox = useCheckBox;

        // Both state arrays are sized from items, so items must be non-null here. Flags default to
        // false, which gives unchecked rows and, for enabledStates, rows that are not disabled.
        this.checkedStates = new boolean[this.items.length];
        if (null != checkedStates) {
            copyCheckedStates(checkedStates);
        }

        this.enabledStates = new boolean[this.items.length];
        if (null != enabledStates) {
            copyEnabledStates(enabledStates);
        }
        this.maxChecked = maxChecked;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItem(int position) {
        return items == null ? null : items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the view tag when the list recycles a row, so findViewById
        // runs only once per inflated view.
        final CheckableViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new CheckableViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            mViewHolder.iconView = convertView.findViewById(R.id.alertdialog_choice_icon);
            mViewHolder.textLayout = convertView.findViewById(R.id.text_layout);
            mViewHolder.titleView = convertView.findViewById(android.R.id.text1);
            mViewHolder.summaryView = convertView.findViewById(R.id.summary_text2);
            mViewHolder.dividerView = convertView.findViewById(R.id.item_divider);
            // Only the widget matching useCheckBox is looked up and the other holder fields stay
            // null, so the code below must branch on useCheckBox the same way.
            if (useCheckBox) {
                mViewHolder.checkBox = convertView.findViewById(R.id.checkbox);
            } else {
                mViewHolder.radioLayout = convertView.findViewById(R.id.radio_layout);
                mViewHolder.radioButton = convertView.findViewById(R.id.radio_button);
            }
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (CheckableViewHolder) convertView.getTag();
        }

        // A true entry means disabled; see enabledStates.
        boolean disabled = enabledStates[position];
        mViewHolder.titleView.setEnabled(!disabled);
        mViewHolder.summaryView.setEnabled(!disabled);
        if (useCheckBox) {
            mViewHolder.checkBox.setEnabled(!disabled);
        } else {
            mViewHolder.radioButton.setEnabled(!disabled);
        }
        // Every bind sets or clears the touch listener because a recycled view may still carry the
        // setting of the row it last showed.
        if (disabled) {
            convertView.setOnTouchListener((view, motionEvent) -> {
                // 利用OnTouch中return true来禁用点击
                return true;
            });
        } else {
            convertView.setOnTouchListener(null);
        }

        // In check-box mode the whole row is the click target; the listener is re-created on each
        // bind so that it captures the current position.
        if (useCheckBox) {
            // COUICheckBox 状态：2 为选中，0 为未选中
            int state = checkedStates[position] ? 2 : 0;
            mViewHolder.checkBox.setState(state);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = v.findViewById(R.id.checkbox);
                    if (view instanceof COUICheckBox) {
                        COUICheckBox checkbox = (COUICheckBox) view;
                        // Unchecking is always allowed; checking is refused once countChecked
                        // reaches maxChecked. Example: with maxChecked 2 and two rows checked,
                        // tapping a third leaves it at 0, and the listener still fires with false.
                        if (checkbox.getState() == 2) {
                            checkbox.setState(0);
                            checkedStates[position] = false;
                        } else if (maxChecked > 0 && maxChecked <= countChecked()) {
                            // 已达到最多可选数量，不再勾选
                        } else {
                            checkbox.setState(2);
                            checkedStates[position] = true;
                        }

                        if (onItemCheckedListener != null) {
                            onItemCheckedListener.onItemChecked(position, checkbox.getState() == 2);
                        }
                    } else if (view instanceof CheckBox) {
                        // 普通 CheckBox 的情况
                        CheckBox checkBox = (CheckBox) view;
                        // This branch flips the plain widget and reports its new value;
                        // checkedStates is not written here.
                        checkBox.setChecked(!checkBox.isChecked());
                        if (onItemCheckedListener != null) {
                            onItemCheckedListener.onItemChecked(position, ((CheckBox) view).isChecked());
                        }
                    }
                }
            });
        } else {
            // Radio mode sets no click listener here; the row only mirrors checkedStates, so
            // selection changes have to come from outside the adapter.
            mViewHolder.radioButton.setChecked(checkedStates[position]);
        }

        CharSequence text = getItem(position);
        CharSequence summary = getSummary(position);
        mViewHolder.titleView.setText(text);
        // TextUtils.isEmpty treats null and empty alike, so a row past the end of summaries, or
        // one with no summary, collapses its summary line.
        if (TextUtils.isEmpty(summary)) {
            mViewHolder.summaryView.setVisibility(View.GONE);
        } else {
            mViewHolder.summaryView.setVisibility(View.VISIBLE);
            mViewHolder.summaryView.setText(summary);
        }
        if (mViewHolder.dividerView != null) {
            // The last row hides its divider; a single row is also the last row, so the first
            // check adds no new case.
            if (getCount() == 1 || position == getCount() - 1) {
                mViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                mViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        // Icon source order is a resource id for this position, then a Drawable for this position,
        // then hidden. A failed resource lookup hides the icon instead of falling back to icons.
        if (iconResIds != null && position < iconResIds.length) {
            Drawable icon = AppCompatResources.getDrawable(context, iconResIds[position]);
            if (icon != null) {
                mViewHolder.iconView.setVisibility(View.VISIBLE);
                mViewHolder.iconView.setImageDrawable(icon);
            } else {
                mViewHolder.iconView.setVisibility(View.GONE);
            }
        } else {
            if (icons != null && position < icons.length) {
                Drawable icon = icons[position];
                if (icon != null) {
                    mViewHolder.iconView.setVisibility(View.VISIBLE);
                    mViewHolder.iconView.setImageDrawable(icon);
                } else {
                    mViewHolder.iconView.setVisibility(View.GONE);
                }
            } else {
                mViewHolder.iconView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Returns null for a missing array or a position past its end, so summaries may be shorter
     * than items.
     */
    public CharSequence getSummary(int position) {
        if (summaries == null) {
            return null;
        }
        if (position >= summaries.length) {
            return null;
        }
        return summaries[position];
    }

    /**
     * Caches the views of one row; only the check-box field or the radio fields are set, depending
     * on useCheckBox.
     */
    public static class CheckableViewHolder {
        public ImageView iconView;
        public LinearLayout textLayout;
        public TextView titleView;
        public TextView summaryView;
        public ImageView dividerView;
        public COUICheckBox checkBox;

        public FrameLayout radioLayout;
        public RadioButton radioButton;
    }

    /**
     * Copies up to the shorter of the two lengths. With 3 items and a 5-entry input only entries 0
     * to 2 are taken; with a 2-entry input, row 2 keeps its current value.
     */
    public final void copyCheckedStates(boolean[] checkedArray) {
        for (int i = 0; i < checkedArray.length; i++) {
            if (i >= checkedStates.length) {
                // 意味着长度不一致，参数异常
                break;
            }
            this.checkedStates[i] = checkedArray[i];
        }
    }


    /**
     * Same bounded copy as copyCheckedStates, into the flags that getView reads as disabled.
     */
    public final void copyEnabledStates(boolean[] enableStates) {
        for (int i = 0; i < enableStates.length; i++) {
            if (i >= this.enabledStates.length) {
                break;
            }
            this.enabledStates[i] = enableStates[i];
        }
    }


    /**
     * 更新item的选中状态
     *
     * @param state    @see {@link COUICheckBox}
     * @param position
     * @param listView
     */
    public void updateCheckState(int state, int position, @NonNull ListView listView) {
        // Maps the adapter position to a child index of the ListView, which holds only on-screen
        // rows. Example: position 7 with first visible 5 gives child 2. A row above the screen
        // gives a negative index and a row below gives a null child; both return without touching
        // checkedStates.
        int visiblePos = listView.getFirstVisiblePosition();
        int s = position - visiblePos;
        if (s >= 0) {
            View view = listView.getChildAt(s);
            if (view == null) {
                return;
            }
            CheckableViewHolder holder = (CheckableViewHolder) view.getTag();
            // Radio mode is ignored, and onItemCheckedListener is not called from here.
            if (!useCheckBox) {
                return;
            }
            COUICheckBox checkBox = holder.checkBox;
            if (checkBox == null) {
                return;
            }
            checkBox.setState(state);
            // Stored as checked only for state 2, matching the encoding used in getView.
            checkedStates[position] = (state == 2);
        }
    }

    public void setItemLongClickable(boolean itemLongClickable) {
        this.itemLongClickable = itemLongClickable;
    }

    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.onItemCheckedListener = listener;
    }

    /**
     * Walks all flags on every call, so each check-box click costs time linear in the item count.
     */
    public final int countChecked() {
        int count = 0;
        for (boolean aBoolean : checkedStates) {
            if (aBoolean) {
                count += 1;
            }
        }
        return count;
    }
}
