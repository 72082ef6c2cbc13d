/*
 * Feeds a RecyclerView of stopwatch lap records, each record being a map of strings keyed by
 * "item_title", "item_data" and "item_time_diff". Records are laid out newest first as rows
 * separated by divider rows, followed by an optional spacer that fills the leftover list height.
 * The largest and smallest lap differences are kept in mHighTime and mLowTime, loaded from shared
 * preferences or found by scanning the records, and record rows matching them are tinted on bind.
 * Callers supply records through setRecords or addNewRecord, resize the spacer through
 * updateFooter, and call release to drop the context, view and list.
 */
package app.stopwatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.alarmclock.globalclock.view.TalkBackListener;
import com.oplus.alarmclock.view.LocalColorRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import darkmode.DarkModeUtils;
import app.log.ClockLogger;
import color.ColorUtil;
import app.util3.ColorComponents;
import utils.DeviceUtils;
import app.util3.TextWeightUtils;
import app.util3.PrefUtils;

import app.resources.AttrIds;
import app.resources.ColorIds;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class StopWatchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TalkBackListener.Listener {
    /**
     * Holds a plain divider row; its view is built and styled entirely in onCreateViewHolder.
     */
    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the three text views of a record row and gives each the default typeface once, so
     * binding only sets text, size and color.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView mTVDifference;
        public TextView mTVSeq;
        public TextView mTVTime;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            mTVSeq = itemView.findViewById(ViewIds.record_seq);
            mTVTime = itemView.findViewById(ViewIds.record_time);
            mTVDifference = itemView.findViewById(ViewIds.record_time_diference);
            TextWeightUtils.applyDefaultTypeface(mTVSeq);
            TextWeightUtils.applyDefaultTypeface(mTVTime);
            TextWeightUtils.applyDefaultTypeface(mTVDifference);
        }
    }

    /**
     * Holds the trailing spacer whose height onBindViewHolder sets from computePlaceholderHeight.
     */
    public static class SpacerViewHolder extends RecyclerView.ViewHolder {
        public SpacerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public DeviceUtils.LayoutType mDisplayMode;
    public ColorComponents mDivideColor;
    public float mFontScale;
    /**
     * Set to 1 by updateFooter when a footer refresh is forced.
     */
    public int mFootViewAppearMode = 0;
    /**
     * Number of spacer rows after the records, 0 or 1; getItemCount and getItemViewType both
     * depend on it, so a change must be followed by a full notify as updateFooter does.
     */
    public int mFooterViewCount = 1;
    /**
     * First bound record row view, whose measured height computePlaceholderHeight prefers over
     * mRowHeight.
     */
    public View mFooterViewInfo;
    public int mHighColor;
    public int mLowColor;
    public int mNeutralColor;
    public int mRowHeight;
    public boolean mSplitRecordListMode = false;
    public int mTextSize;
    /**
     * Lap difference strings of the largest and smallest lap, compared as text against each
     * record's difference when binding; empty or null means not yet known.
     */
    public String mHighTime;
    public String mLowTime;
    public StopwatchListAnimator mStopwatchListAnimator;
    public TalkBackListener talkBackListener;
    public Context mContext;
    public LocalColorRecyclerView mRecyclerView;
    public List<Map<String, String>> mRecords;

    /**
     * Reads colors, the font scale and the row height once from resources; the text size comes
     * from text_size_sp_18 on either large layout and text_size_sp_16 otherwise, so a later
     * setDisplayMode does not change it. The TalkBack listener created here reports back to this
     * adapter through onTalkBackEvent.
     */
    public StopWatchRecordAdapter(@NonNull LocalColorRecyclerView recyclerView, @NonNull Context context, DeviceUtils.LayoutType layoutType, @NonNull List<Map<String, String>> records) {
        mRecyclerView = recyclerView;
        mContext = context;
        mDisplayMode = layoutType;
        mRecords = records;
        Resources resources = context.getResources();
        mFontScale = resources.getConfiguration().fontScale;
        mNeutralColor = ColorUtil.getAttrColor(mContext, AttrIds.couiColorPrimaryNeutral);
        mHighColor = resources.getColor(ColorIds.stop_watch_max_item_color, null);
        mLowColor = resources.getColor(ColorIds.stop_watch_min_item_color, null);
        if (isLargeLayout()) {
            mTextSize = resources.getDimensionPixelOffset(DimenRes.text_size_sp_18);
        } else {
            mTextSize = resources.getDimensionPixelOffset(DimenRes.text_size_sp_16);
        }
        mDivideColor = new ColorComponents(mHighColor, mNeutralColor);
        mRowHeight = resources.getDimensionPixelOffset(DimenRes.layout_dp_52);
        TalkBackListener talkBackListener2 = new TalkBackListener();
        talkBackListener = talkBackListener2;
        talkBackListener2.setListener(this);
    }

    /**
     * Extremes are reloaded before the record is inserted, so any scan done here covers only the
     * older records; the new record goes to index 0 because the list is newest first.
     */
    public void addNewRecord(Map<String, String> record) {
        if (mRecords == null) {
            mRecords = new ArrayList<>();
        }
        loadExtremes();
        mRecords.add(0, record);
        // a new record adds one record row and one divider row
        notifyItemRangeInserted(0, 2);
    }

    /**
     * Widens the stored extremes to include timeDiff. Empty extremes are first seeded with
     * timeDiff itself, so the first call sets both. Comparison uses the values from
     * StopWatchState2.parseTime while the original strings are kept, so when a lap's parsed value
     * exceeds that of mHighTime only mHighTime is replaced.
     */
    public final void checkTimeDiff(@NonNull String timeDiff) {
        if (TextUtils.isEmpty(mLowTime)) {
            mLowTime = timeDiff;
        }
        if (TextUtils.isEmpty(mHighTime)) {
            mHighTime = timeDiff;
        }
        ClockLogger.debugTagged("StopWatchRecordAdapter", "checkTimeDiff timeDiff==" + timeDiff + "mMaxTime=" + mHighTime + "mMinTime=" + mLowTime);
        long timeDiffMillis = StopWatchState2.parseTime(mContext, timeDiff);
        long maxTimeMillis = StopWatchState2.parseTime(mContext, mHighTime);
        long minTimeMillis = StopWatchState2.parseTime(mContext, mLowTime);
        ClockLogger.debugTagged("StopWatchRecordAdapter", "checkTimeDiff22== time==" + timeDiffMillis + "maxTime=" + maxTimeMillis + "minTime=" + minTimeMillis);
        if (timeDiffMillis > maxTimeMillis) {
            mHighTime = timeDiff;
        }
        if (timeDiffMillis < minTimeMillis) {
            mLowTime = timeDiff;
        }
        ClockLogger.debugTagged("StopWatchRecordAdapter", "checkTimeDiff33== timeDiff==" + timeDiff + "mMaxTime=" + mHighTime + "mMinTime=" + mLowTime);
    }

    /**
     * Returns the list height left over after the record rows, clamped at 0, and 0 when there is
     * no view or no record. Row height comes from the first bound record view once one exists,
     * else mRowHeight; e.g. an 800px list with 5 records of 52px leaves 800 - 260 = 540.
     */
    public final int computePlaceholderHeight(boolean bypassFirstItem) {
        if (mRecyclerView == null || mRecords == null || mRecords.isEmpty()) {
            return 0;
        }
        int itemHeight;
        if (mFooterViewInfo == null) {
            itemHeight = mRowHeight;
        } else {
            itemHeight = mFooterViewInfo.getMeasuredHeight();
        }
        return Math.max(mRecyclerView.getHeight() - mRecords.size() * itemHeight, 0);
    }

    /**
     * Keeps, in order, only records whose "item_title" is present and is not a single space; null
     * or empty input yields a new empty list, so mRecords is non-null after setRecords.
     */
    public final List<Map<String, String>> filterValidRecords(List<Map<String, String>> recordList) {
        if (recordList == null || recordList.isEmpty()) {
            return new ArrayList<>();
        }
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> record : recordList) {
            String title = record.get("item_title");
            if (title != null && !title.equals(" ")) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * True for both large layout types; decides the text size in the constructor.
     */
    public final boolean isLargeLayout() {
        return DeviceUtils.LayoutType.LARGE_HORIZONTAL == mDisplayMode || DeviceUtils.LayoutType.LARGE_VERTICAL == mDisplayMode;
    }

    /**
     * Reads the stored extremes first and stops when fewer than 3 records exist or a maximum is
     * already stored, so a stored value wins over the records. Otherwise every non-empty
     * difference goes through checkTimeDiff and the result is persisted; the scan starts from
     * whatever minimum was loaded. mRecords must be non-null here.
     */
    public final void loadExtremes() {
        mHighTime = PrefUtils.getString(mContext, "shared_prefs_alarm_app", "stopwatch_max_duration", "");
        mLowTime = PrefUtils.getString(mContext, "shared_prefs_alarm_app", "stopwatch_min_duration", "");
        if (mRecords.size() < 3 || !TextUtils.isEmpty(mHighTime)) {
            return;
        }
        for (Map<String, String> record : mRecords) {
            String timeDiff = record.get("item_time_diff");
            if (!TextUtils.isEmpty(timeDiff)) {
                checkTimeDiff(timeDiff);
            }
        }
        PrefUtils.putString(mContext, "shared_prefs_alarm_app", "stopwatch_max_duration", mHighTime);
        PrefUtils.putString(mContext, "shared_prefs_alarm_app", "stopwatch_min_duration", mLowTime);
    }

    /**
     * The delegate is attached only while a list animator is set, since onTalkBackEvent acts only
     * on that animator.
     */
    public final void setRecordViewAccessibilityDelegate(View view) {
        if (mStopwatchListAnimator != null) {
            ViewCompat.setAccessibilityDelegate(view, talkBackListener);
        }
    }

    /**
     * Filters, recomputes extremes, then redraws every row; extremes must be ready first because
     * binding reads mHighTime and mLowTime.
     */
    public void setRecords(List<Map<String, String>> list) {
        mRecords = filterValidRecords(list);
        loadExtremes();
        notifyDataSetChanged();
    }

    /**
     * Each of n records takes one row plus a divider before the next, giving 2n - 1 rows, then the
     * footer rows; e.g. 3 records with one footer give 5 + 1 = 6.
     */
    @Override
    public int getItemCount() {
        if (mRecords == null || mRecords.isEmpty()) {
            return 0;
        }
        int recordViewCount = (mRecords.size() * 2) - 1;
        return mFooterViewCount + recordViewCount;
    }

    // -1: footer spacer, -3: divider between records, -2: record row
    @Override
    public int getItemViewType(int position) {
        // Rows from the footer onward are spacers, and before that even positions are records and
        // odd ones dividers; e.g. with 3 records and one footer, positions 0, 2 and 4 are records,
        // 1 and 3 dividers and 5 the spacer.
        int adjustedCount = getItemCount() - mFooterViewCount;
        if (position >= adjustedCount) {
            return -1;
        }
        if (position % 2 != 0) {
            return -3;
        }
        return -2;
    }

    /**
     * Drops the adapter's references and detaches the TalkBack listener; the records list is
     * cleared in place, which also empties it for any caller holding the same list. Methods that
     * use mContext or mRecords without a null check must not be called afterwards.
     */
    public void release() {
        mRecyclerView = null;
        mContext = null;
        if (mRecords != null) {
            mRecords.clear();
            mRecords = null;
        }
        if (talkBackListener != null) {
            talkBackListener.setListener(null);
            talkBackListener = null;
        }
        mStopwatchListAnimator = null;
        mFooterViewInfo = null;
        if (mDivideColor != null) {
            mDivideColor = null;
        }
    }

    /**
     * Never returns null; after release the caller gets a fresh empty list.
     */
    public List<Map<String, String>> getRecords() {
        return mRecords != null ? mRecords : new ArrayList<>();
    }

    /**
     * Affects only record views created afterwards, since onCreateViewHolder picks the layout.
     */
    public void setSplitRecordListMode(boolean splitRecordListMode) {
        mSplitRecordListMode = splitRecordListMode;
    }

    public void setStopwatchListAnimator(StopwatchListAnimator listAnimator) {
        mStopwatchListAnimator = listAnimator;
    }

    /**
     * Changes only what isLargeLayout reports; the text size chosen in the constructor stays.
     */
    public void setDisplayMode(DeviceUtils.LayoutType layoutType) {
        mDisplayMode = layoutType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Spacers get the leftover height, dividers are only made visible, and record rows get a
        // fixed height, scaled text and their data.
        if (mRecords == null || mRecords.isEmpty()) {
            return;
        }
        int placeholderHeight;
        if (holder.getItemViewType() == -1) {
            SpacerViewHolder spacerHolder = (SpacerViewHolder) holder;
            // The height is clamped at 0, so the spacer gets fresh layout params on every bind.
            placeholderHeight = computePlaceholderHeight(false);
            if (placeholderHeight >= 0) {
                spacerHolder.itemView.setLayoutParams(
                     new RecyclerView.LayoutParams(
                         ViewGroup.LayoutParams.MATCH_PARENT, placeholderHeight));
            }
            return;
        }
        if (holder.getItemViewType() == -3) {
            holder.itemView.setVisibility(0);
            return;
        }
        RecordViewHolder recordHolder = (RecordViewHolder) holder;
        // The first bound record view is remembered so computePlaceholderHeight can use its
        // measured height.
        if (mFooterViewInfo == null) {
            mFooterViewInfo = recordHolder.itemView;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recordHolder.itemView.getLayoutParams();
        params.height = mContext.getResources()
                .getDimensionPixelSize(DimenRes.layout_dp_52);
        recordHolder.itemView.setLayoutParams(params);
        setRecordViewAccessibilityDelegate(recordHolder.itemView);
        DeviceUtils.setScaledTextSize(recordHolder.mTVSeq, mTextSize, mFontScale, 2);
        DeviceUtils.setScaledTextSize(recordHolder.mTVTime, mTextSize, mFontScale, 2);
        DeviceUtils.setScaledTextSize(recordHolder.mTVDifference, mTextSize, mFontScale, 2);
        // Records sit at even positions, so halving gives the record index; e.g. position 4 is
        // record 2.
        int adjustedIndex = position / 2;
        Map<String, String> recordInfo = mRecords.get(adjustedIndex);
        String recordData = recordInfo.get("item_data");
        String recordTitle = recordInfo.get("item_title");
        String recordTimeDiff = recordInfo.get("item_time_diff");
        // Records with no title or a single-space title stop here, before any text or color is
        // set.
        if (recordTitle == null || recordTitle.equals(" ")) {
            return;
        }
        recordHolder.mTVSeq.setText(recordTitle);
        recordHolder.mTVTime.setText(recordData);
        recordHolder.mTVDifference.setText(("+" + recordTimeDiff));
        String contentDescription = recordTitle + ", +" + recordTimeDiff + ", " + recordData + ",";
        recordHolder.itemView.setContentDescription(contentDescription);
        // Highlighting needs at least 3 records; the high match is tested first, so a difference
        // equal to both extremes gets the high color. String.valueOf turns a null extreme into the
        // text "null" before comparing.
        if (mRecords.size() >= 3) {
            if (TextUtils.equals(String.valueOf(mHighTime), recordTimeDiff)) {
                recordHolder.mTVSeq.setTextColor(mHighColor);
                recordHolder.mTVDifference.setTextColor(mHighColor);
            } else if (TextUtils.equals(String.valueOf(mLowTime), recordTimeDiff)) {
                recordHolder.mTVSeq.setTextColor(mLowColor);
                recordHolder.mTVDifference.setTextColor(mLowColor);
            } else {
                recordHolder.mTVSeq.setTextColor(mNeutralColor);
                recordHolder.mTVDifference.setTextColor(mNeutralColor);
            }
        } else {
            recordHolder.mTVSeq.setTextColor(mNeutralColor);
            recordHolder.mTVDifference.setTextColor(mNeutralColor);
        }
    }

    @Override
    @SuppressLint("ResourceType")
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Spacer and divider views are created in code; only record rows are inflated.
        if (viewType == -1) {
            View spacerView = new View(mContext);
            spacerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SpacerViewHolder(spacerView);
        } else if (viewType == -3) {
            View dividerView = new View(mContext);
            int dividerHeight = mContext.getResources().getDimensionPixelSize(DimenRes.layout_dp_033);
            dividerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
            DarkModeUtils.setForceDarkAllowed(dividerView, false);
            int dividerColor = ColorUtil.getAttrColor(mContext, AttrIds.couiColorDivider);
            dividerView.setBackgroundColor(dividerColor);
            return new DividerViewHolder(dividerView);
        } else {
            int layoutResId;
            // The split layout is used only when split mode is on.
            if (!mSplitRecordListMode) {
                layoutResId = LayoutIds.stopwatch_rcd_item;
            } else {
                layoutResId = LayoutIds.stopwatch_rcd_item_split;
            }
            // Inflated against the parent without attaching, so RecyclerView adds it itself and
            // its layout params can later be cast to MarginLayoutParams in onBindViewHolder.
            View itemView = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
            return new RecordViewHolder(itemView);
        }
    }

    @Override
    public void onTalkBackEvent(@NonNull View v, @NonNull AccessibilityEvent event) {
        // Only accessibility-focus events while touch exploration is on switch list animation off;
        // other events are ignored, and animation is never switched back on here.
        boolean isAccessibilityFocused = event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED;
        if (mStopwatchListAnimator != null && DeviceUtils.isTouchExplorationEnabled() && isAccessibilityFocused) {
            mStopwatchListAnimator.setAnimationEnabled(false);
        }
    }

    public void updateFooter(boolean triggerFullUpdate, boolean forceFooterUpdate) {
        // A forced update records the appear mode and redraws only the row at getItemCount() -
        // mFooterViewCount; otherwise the footer is kept only when there is leftover height and
        // records exist, and the whole list is redrawn because the row count may change.
        if (forceFooterUpdate) {
            mFootViewAppearMode = 1;
            notifyItemChanged(this.getItemCount() - this.mFooterViewCount);
        } else {
            int placeholderHeight = this.computePlaceholderHeight(triggerFullUpdate);
            this.mFooterViewCount = placeholderHeight > 0 && this.mRecords != null && !this.mRecords.isEmpty() ? 1 : 0;
            this.notifyDataSetChanged();
        }
    }
}
