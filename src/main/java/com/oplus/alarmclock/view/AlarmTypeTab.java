/*
 * Builds a compound view of three COUIButton tabs inside a LinearLayout inflated from a layout. A
 * click moves the selected styling from the previous button to the clicked one and records the
 * clicked button's position among the container's children. It then tells the listener both the
 * new index and the old one. The index survives state saving through TabSavedState, and restoring
 * it goes through setSelectedIndex, which simulates a click, so the listener fires on restore as
 * well. Label size switches between a fixed dip value and a scalable sp value by font scale, and
 * this is applied again on every measure.
 */
package com.oplus.alarmclock.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import uiattr.Attrs;

import com.coui.appcompat.button.COUIButton;

import theme.ThemeUtils;

import res.Colors;
import res.Ids;
import res.Layouts;

import config.ConfigHelper;

import logging.LogUtils;

/**
 * Tab bar for choosing how an alarm repeats: once, on weekdays or custom.
 */
public class AlarmTypeTab extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "AlarmTypeTab";

    public COUIButton mRingOnceButton;
    public COUIButton mRingWeekdayButton;
    public COUIButton mRingCustomButton;
    public LinearLayout mContainer;

    /**
     * Stays null until the first selection; while it is null, mSelectedIndex stays -1.
     */
    public COUIButton mSelectedButton = null;

    /**
     * Optional; while it is null, clicks only change the styling.
     */
    public OnTabSelectedListener mListener = null;

    /**
     * These colors are resolved once in initViews and are reused each time a tab is styled as
     * selected or unselected.
     */
    public int mPrimaryColor;
    public int mPressBackgroundColor;
    public int mSelectedTextColor;
    public int mNormalTextColor;
    // 当前选中的 Item
    public int mSelectedIndex = -1;


    public AlarmTypeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * 获取字体大小
     */
    @SuppressLint("NewApi")
    public static float getFontSize() {
        // Starts from a fresh Configuration and copies ConfigHelper's values only when they are
        // available, so a null result or an exception yields the default scale of a new
        // Configuration.
        Configuration configuration = new Configuration();
        try {
            Configuration conf = ConfigHelper.getConfiguration();
            if (conf != null) {
                configuration.updateFrom(conf);
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "Unable to retrieve font size");
        }
        float fontScale = configuration.fontScale;
        LogUtils.d(TAG, "getFontSize(), Font size is " + fontScale);
        return fontScale;
    }

    /**
     * The index is the button's position in mContainer, so indices follow the layout's child order
     * rather than the button ids.
     */
    private void setSelectedOnView(COUIButton btn) {
        // Marquee ellipsizing together with focus lets a long selected label scroll; onClick sets
        // it back to END when the button is deselected.
        btn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        btn.setSelected(true);
        btn.setFocusable(true);
        btn.setDrawableColor(mPrimaryColor);
        btn.setTextColor(mSelectedTextColor);
        mSelectedButton = btn;
        mSelectedIndex = mContainer.indexOfChild(mSelectedButton);
    }

    /**
     * savedIndex is written after the super state, and the Parcel constructor reads it in that
     * same order, so the two must stay matched.
     */
    public static class TabSavedState extends BaseSavedState {

        public int savedIndex = -1;

        public TabSavedState(Parcelable superState) {
            super(superState);
        }

        public TabSavedState(Parcel source) {
            super(source);
            savedIndex = source.readInt();
        }

        public static final Creator<TabSavedState> CREATOR = new Creator<TabSavedState>() {

            @Override
            public TabSavedState createFromParcel(Parcel source) {
                return new TabSavedState(source);
            }

            @Override
            public TabSavedState[] newArray(int size) {
                return new TabSavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedIndex);
        }
    }

    public interface OnTabSelectedListener {
        public void onTabSelected(int index, int lastSelectedIndex);
    }

    public View getTabView(int index) {
        if (mContainer != null) {
            // getChildAt returns null for an index outside the container's children.
            return mContainer.getChildAt(index);
        }
        return null;
    }

    /**
     * Inflates the tab layout, resolves its colors and wires up the three type buttons.
     *
     * @param context The {@link Context} to use to inflate.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        // Inflate the content of the compound view.
        View.inflate(context, Layouts.alarm_type_tab_layout, this);

        // Assumes the layout's first child is the LinearLayout that holds the three buttons; any
        // other root makes this cast fail.
        mContainer = (LinearLayout) getChildAt(0);
        mPrimaryColor = ThemeUtils.resolveColor(context, Attrs.couiColorPrimary);
        mPressBackgroundColor = ThemeUtils.resolveColor(context, Attrs.couiColorPressBackground);
        mSelectedTextColor = ContextCompat.getColor(context, Colors.coui_color_white);
        mNormalTextColor = ContextCompat.getColor(context, Colors.alarm_tab_item_text_normal);
        mRingOnceButton = (COUIButton) mContainer.findViewById(Ids.alarm_type_tab_ring_once);
        mRingWeekdayButton = (COUIButton) mContainer.findViewById(Ids.alarm_type_tab_ring_weekday);
        mRingCustomButton = (COUIButton) mContainer.findViewById(Ids.alarm_type_tab_ring_custom);
        // For example, at scale 1.3 the labels are fixed at 16.25dip and grow no further, while at
        // 1.0 they use 13sp, which scales. 16.25 equals 13 × 1.25, so the size is continuous at
        // the threshold.
        if (getFontSize() >= 1.25f) {
            mRingOnceButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.25f);
            mRingWeekdayButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.25f);
            mRingCustomButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.25f);
        } else {
            mRingOnceButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            mRingWeekdayButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            mRingCustomButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        }
        mRingOnceButton.setOnClickListener(this);
        mRingWeekdayButton.setOnClickListener(this);
        mRingCustomButton.setOnClickListener(this);
    }

    public int getCurrentSelectedItem() {
        return mSelectedIndex;
    }

    @Override
    public void onClick(View v) {
        // The old index is captured before setSelectedOnView overwrites it, so the listener
        // receives (new, old); the old value is -1 on the first selection.
        int lst = mSelectedIndex;
        // Tapping the tab that is already selected changes nothing and fires no callback.
        if (v == mSelectedButton) {
            return;
        }
        if (mSelectedButton != null) {
            mSelectedButton.setEllipsize(TextUtils.TruncateAt.END);
            mSelectedButton.setSelected(false);
            mSelectedButton.setFocusable(false);
            mSelectedButton.setDrawableColor(mPressBackgroundColor);
            mSelectedButton.setTextColor(mNormalTextColor);
        }
        // The cast relies on v being one of the three buttons, which are the only views given this
        // listener in initViews.
        setSelectedOnView((COUIButton) v);
        // Tab 选择回掉
        if (mListener != null) {
            mListener.onTabSelected(mSelectedIndex, lst);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Doing this on every measure picks up a font-scale change whenever the view is laid out
        // again.
        if (getFontSize() >= 1.25f) {
            mRingOnceButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.25f);
            mRingWeekdayButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.25f);
            mRingCustomButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.25f);
        } else {
            mRingOnceButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            mRingWeekdayButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            mRingCustomButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a TabSavedState goes straight to super, and no tab is selected
        // from it.
        if (!(state instanceof TabSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        TabSavedState ss = (TabSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Restoring through setSelectedIndex makes the listener receive onTabSelected during
        // restore, with -1 as the previous index.
        setSelectedIndex(ss.savedIndex);
    }

    @Override
    @Nullable
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // With nothing selected, only the plain super state is saved, so a later restore selects
        // no tab.
        if (mSelectedIndex == -1) {
            return superState;
        }
        TabSavedState ss = new TabSavedState(superState);
        ss.savedIndex = mSelectedIndex;
        return ss;
    }

    public void setListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Goes through the click path so that styling and the listener callback match a real tap. The
     * index must be a valid child position, because getChildAt returns null otherwise.
     */
    public void setSelectedIndex(int index) {
        // The item is already selected; nothing to do.
        if (index == mSelectedIndex) {
            return;
        }
        mContainer.getChildAt(index).callOnClick();
    }
}
