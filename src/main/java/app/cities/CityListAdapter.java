package app.cities;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.alarmclock.AlarmClockApplication;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.worldclock.CursorConsumer;

import app.util3.TextWeightUtils;
import app.util3.DeviceUtils2;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One formatter is shared by all rows, and formatGmtOffset changes its time zone on each call.
     * It is only consistent if calls stay on one thread.
     */
    public SimpleDateFormat gmtFormat = new SimpleDateFormat("ZZZZ",
            Locale.getDefault());
    public Cursor cursor;
    public BidiFormatter bidiFormatter = BidiFormatter.getInstance();
    public boolean rtl = false;
    public CursorConsumer listener; // item点击接口回调
    public View headerView; // 头部view
    // 展示左侧字母索引
    public boolean showLetterHeaders = true;
    // 根据cursor是否更新 判断adapter是否可更新
    public boolean notifiable = true;
    // 有pending个要更新的信息
    public boolean pending = true;
    // 一座城市重名的比较多，需要显示（国家）的城市code
    public static final Integer[] cityCodes = {31, 42, 60, 103, 113, 117, 122, 128, 137, 184,
            200, 211, 232, 234, 236, 237, 241, 248, 260, 281, 306, 312, 365, 470, 637, 779, 804,
            854};
    public List<Integer> parenthesizedCodes;

    /**
     * getSpecialCityCodes
     *
     * @return Integer[]
     */
    public static Integer[] getSpecialCityCodes() {
        return cityCodes;
    }

    public CityListAdapter(View pHeader, Cursor pCursor) {
        this.headerView = pHeader;
        this.cursor = pCursor;
        parenthesizedCodes = Arrays.asList(cityCodes);
        // The rtl field is not read anywhere in this class.
        rtl = DeviceUtils2.isHealthAppExcluded(AlarmClockApplication.getInstance());
    }

    /**
     * Holds notifications back until the next swapCursor. That call notifies only if
     * setLetterHeadersEnabled ran in between and set pending again.
     */
    public void suspendNotifications() {
        notifiable = false;
        pending = false;
    }

    @Override
    public int getItemViewType(int pPosition) {
        // Position 0 is always the header, and cities start at position 1.
        if (pPosition == 0) {
            return -1; // 头部
        } else {
            return -2; // 城市条目
        }
    }

    // 判断是否有重名，拼接（州或国家）
    public final String formatCityName(String pName, String pCountry, int pCityId) {
        // For example, name "X", country "Y" and id 31 give "X (Y)". An empty country or an
        // unlisted id gives just the name.
        if (!TextUtils.isEmpty(pCountry)) {
            if (parenthesizedCodes.contains(pCityId)) {
                return pName + " (" + pCountry + ")";
            } else {
                return pName;
            }
        } else {
            return pName;
        }
    }

    public Cursor getCursor() {
        return cursor;
    }

    public final String formatGmtOffset(TimeZone pTimeZone) {
        // Uses the current time, so zones with daylight saving show today's offset. Wrapping by
        // the locale direction keeps the "+" or "-" next to its digits in right-to-left text.
        final Calendar calendar = Calendar.getInstance();
        gmtFormat.setTimeZone(pTimeZone);
        String gmtString = gmtFormat.format(calendar.getTime());
        int directionEstimate = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        boolean isRtl = (directionEstimate == View.LAYOUT_DIRECTION_RTL);
        TextDirectionHeuristic dirHeuristic = isRtl ? TextDirectionHeuristics.RTL
                : TextDirectionHeuristics.LTR;
        return bidiFormatter.unicodeWrap(gmtString, dirHeuristic);
    }

    public final void onItemClicked(int pPos, View pView) {
        if (null != listener) {
            listener.onCursorLoaded(pPos, cursor);
        }
    }

    @Override
    public int getItemCount() {
        // An empty cursor returns 0, so the header is not shown either. Otherwise the count is
        // rows plus one, for example 5 rows give 6 items.
        if (cursor == null || cursor.getCount() == 0) {
            return 0;
        } else {
            return cursor.getCount() + 1;
        }
    }

    /**
     * set Header Enabled
     *
     * @param pLetterHeadersEnabled if letterHeadersEnabled
     */
    public void setLetterHeadersEnabled(boolean pLetterHeadersEnabled) {
        this.showLetterHeaders = pLetterHeadersEnabled;
        pending = true;
        if (notifiable) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置代理类
     *
     * @param pListener 代理类
     */
    public void setListener(CursorConsumer pListener) {
        listener = pListener;
    }

    /**
     * swapCursor
     *
     * @param pCursor the pCursor to set
     **/
    public void swapCursor(Cursor pCursor) {
        this.cursor = pCursor;
        notifiable = true;
        if (pending) {
            notifyDataSetChanged();
        }
    }

    @SuppressLint("Range")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder pHolder, int pPos) {
        // Adapter position p maps to cursor row p-1, because the header holds position 0.
        if (pPos <= 0) {
            return;
        }
        // 按cursor的position拿值
        final int cursorPos = pPos - 1;
        CityViewHolder viewHolder = (CityViewHolder) pHolder;
        if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(cursorPos)) {
            return;
        }
        if (showLetterHeaders) {
            // 首字母
            final int columnIndex = cursor.getColumnIndex("first_letter");

            if (cursorPos != 0) {
                // pPos - 2 is the previous cursor row. The index label appears only when the
                // upper-cased first letter differs from that row's.
                cursor.moveToPosition(pPos - 2);
                // 以0为起始，上一个的首字母
                String previousLetter = cursor.getString(columnIndex).toUpperCase(Locale.getDefault());
                // The cursor must be back on the current row before name, country and the other
                // columns are read below.
                cursor.moveToPosition(cursorPos);
                String currentLetter = cursor.getString(columnIndex).toUpperCase(Locale.getDefault());
                if (!previousLetter.equals(currentLetter)) { // 首字母变化
                    viewHolder.indexView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.indexView.setVisibility(View.GONE); // 隐藏首字母分类控件
                }
                viewHolder.indexView.setText(currentLetter);
            } else { // 首字母变化
                Locale locale = Locale.getDefault();
                viewHolder.indexView.setVisibility(View.VISIBLE);
                String initialLetter = cursor.getString(columnIndex).toUpperCase(locale);
                viewHolder.indexView.setText(initialLetter);
            }
        } else {
            viewHolder.indexView.setVisibility(View.GONE);
        }

        // name 城市名
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String country =
                cursor.getString(cursor.getColumnIndex("country"));
        int cityId = cursor.getInt(cursor.getColumnIndex("city_id"));
        // 是否需要括号（地区or国家)
        viewHolder.nameView.setText(formatCityName(name, country, cityId));
        // gmt_offset
        String timeZoneId = cursor.getString(cursor.getColumnIndex("timezone_id"));
        // These two ids are swapped for fixed offsets before lookup. A "GMT-3" zone formats as
        // "GMT-03:00" and ignores any daylight-saving rules.
        if ("Africa/Sao_Tome".equals(timeZoneId)) {
            timeZoneId = "GMT-0"; // 圣多美和普林西比时区代码为0
        } else if ("America/Asuncion".equals(timeZoneId)) {
            timeZoneId = "GMT-3";
        }
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        String gmt = formatGmtOffset(timeZone);
        viewHolder.gmtView.setText(gmt);
        // 整行点击事件
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(cursorPos, v));
        //中间分隔线是否显示
        if (viewHolder.dividerView != null) {
            String firstLetter = cursor.getString(cursor.getColumnIndex(
                    "first_letter"));
            boolean isLetterChange = true;
            // pPos is the next cursor row. The last row, or a row whose next letter differs, hides
            // its divider.
            if (cursorPos != cursor.getCount() - 1) {
                if (cursor.moveToPosition(pPos)) {
                    isLetterChange = !firstLetter.equals(cursor.getString(cursor.getColumnIndex(
                            "first_letter")));
                } else {
                    isLetterChange = false;
                }
                // Restores the row position so the cursor is left where this bind found it.
                cursor.moveToPosition(cursorPos);
            }
            viewHolder.dividerView.setVisibility(isLetterChange ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup pParent, int pViewType) {
        // -1 is the header type from getItemViewType. Every other type inflates a city row.
        if (pViewType == -1) {
            return new HeaderViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(pParent.getContext()).
                    inflate(LayoutIds.global_add_city_list_item, pParent, false);
            return new CityViewHolder(view);
        }
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View dividerView;
        public TextView gmtView;
        public TextView indexView;

        /**
         * constructor
         *
         * @param pView pView
         */
        public CityViewHolder(@NonNull View pView) {
            super(pView);
            nameView = pView.findViewById(ViewIds.text_city_name);
            gmtView = pView.findViewById(ViewIds.gmt);
            indexView = pView.findViewById(ViewIds.index_name);
            dividerView = pView.findViewById(ViewIds.divider_line);
            if (nameView != null) {
                nameView.setSingleLine();
                nameView.setEllipsize(TextUtils.TruncateAt.END);
                TextWeightUtils.applyDefaultTypeface(nameView);
            }
            // 当只有一个item时，隐藏分割线
            if (getItemCount() <= 1) {
                dividerView.setVisibility(View.GONE);
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NonNull View pHeaderView) {
            super(pHeaderView);
        }
    }
}
