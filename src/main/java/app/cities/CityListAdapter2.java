/*
 * Adapts a list of City objects to a RecyclerView: one card per city plus, outside drag mode, one
 * trailing spacer row whose height fills the leftover space. Binding a card sets its clock's time
 * zone and colors, fits the city name into the width left beside the clock, and switches the card
 * between normal and edit layouts through the AlarmAnimator helper according to editMode.
 * Reordering goes through moveItem, which changes the cities list and sets the static dragging
 * flag. Each CityViewHolder's drop animation clears that flag and reports onDataChanged when it
 * ends. clockWidth and parentWidth are cached across binds and cleared by setCities and
 * resetClockSizes.
 */
package app.cities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.view.GlobalDigitalClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.log.ClockLogger;
import app.resources.ColorIds;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import darkmode.DarkModeUtils;
import utils.DeviceUtils;
import app.util3.AlarmSettings;
import app.util3.TextWeightUtils;
import app.widget.AlarmAnimator;
import app.worldclock.BaseWorldClockFragment;
import app.worldclock.City;
import app.worldclock.CityUtils;
import app.worldclock.ItemActionListener;

public class CityListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by every adapter and holder instance: moveItem sets it, and the drop animator's end
     * callback clears it, reporting a data change only while it is true.
     */
    public static boolean dragging = false;
    public AlarmAnimator timeFormatHelper;
    public int longPressPosition;
    public boolean selectionMode;
    /**
     * 1 is edit mode, where drag handles and checkboxes show and touches reach dragHelper as
     * draggable; 2 is normal mode, where long presses go to longClickListener.
     */
    public int editMode = 2;
    public int iconSize;
    /**
     * Holds positions 0 to size-1; the spacer row, when present, is at index size, so any code
     * indexing this list must exclude that position.
     */
    public final List<City> cities = new ArrayList<>();
    public int itemSpacing;
    public String displayName;
    public float fontScale;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public View.OnLongClickListener longClickListener;
    public TouchDragHelper dragHelper;
    public DeviceUtils.LayoutType layoutType;
    public ItemActionListener callback;
    /**
     * City ids whose displayed name gets the country appended in brackets, unless suppressCityCode
     * is true.
     */
    public List<Integer> hiddenCityCodes;
    public Context context;
    public float titleTextSize;
    public float subtitleTextSize;
    public boolean dragMode;
    /**
     * Spacer height used before a card has been measured: the 106dp card height plus the 12dp
     * spacing.
     */
    public int emptyItemHeight;
    public boolean measureEnabled;
    public boolean animationDisabled;
    public View firstItemView;
    public boolean suppressCityCode = false;
    /**
     * Clock width cached from the first posted layout pass; zero means not yet measured, which
     * makes fitNameAfterClock post a measurement instead of fitting at once.
     */
    public int clockWidth = 0;
    public int parentWidth = 0;
    public OnItemClickListener itemClickListener;
    public RecyclerView recyclerView;

    /**
     * Sizes are read only when a context is given; with a null context they stay zero and
     * dragHelper is not created, which cancelDrag checks for. timeFormatHelper is created in both
     * cases.
     */
    public CityListAdapter2(Context context, ItemActionListener listener, DeviceUtils.LayoutType type) {
        this.context = context;
        layoutType = type;
        if (context != null) {
            Resources resources = context.getResources();
            iconSize = resources.getDimensionPixelOffset(DimenRes.layout_dp_40_F);
            this.titleTextSize = resources.getDimension(DimenRes.text_size_sp_20);
            this.subtitleTextSize = resources.getDimension(DimenRes.text_size_sp_14);
            this.itemSpacing = resources.getDimensionPixelSize(DimenRes.layout_dp_12);
            this.fontScale = resources.getConfiguration().fontScale;

            this.emptyItemHeight = resources.getDimensionPixelOffset(DimenRes.layout_dp_106) + resources.getDimensionPixelSize(DimenRes.layout_dp_12);
            dragHelper = new TouchDragHelper();
        }
        callback = listener;
        suppressCityCode = AlarmSettings.isHealthAppExcluded(AlarmClockApplication.getInstance());
        // Wraps the codes from CityListAdapter so that bindCityItem can test each city with
        // contains.
        hiddenCityCodes = Arrays.asList(CityListAdapter.getSpecialCityCodes());

        timeFormatHelper = new AlarmAnimator(context);
    }
    public static boolean isDragging() {
        return dragging;
    }

    public static void setDragging(boolean dragging) {
        CityListAdapter2.dragging = dragging;
    }

    /**
     * Passes every touch to dragHelper and allows dragging only when editMode is 1; returning
     * false leaves the event to the view's own click and long-click handling.
     */
    public final boolean onItemTouch(View view, MotionEvent motionEvent) {
        this.dragHelper.handleTouch(view, motionEvent, this.editMode == 1);
        return false;
    }

    /**
     * Runs from a post after layout, so the clock and card widths are real, and caches both for
     * later binds. The name gets card width minus clock width minus offset, e.g. 1000 - 300 - 94 =
     * 606 px.
     */
    public final void layoutCityName(GlobalDigitalClock clock, View view, int offset, TextView cityName, String displayName) {
        this.clockWidth = clock.getWidth();
        this.parentWidth = view.getWidth();
        fitTextToWidth(cityName, displayName, parentWidth - clockWidth - offset);
    }
    /**
     * With isDragWithAnimation the item bubbles through adjacent swaps and every item between
     * shifts one place: moving 1 to 4 in [A,B,C,D,E] gives [A,C,D,E,B]. Otherwise only the two
     * ends trade places, giving [A,E,C,D,B]. The dragging flag is set even when the call returns
     * early.
     */
    public void moveItem(int oldPosition, int newPosition, boolean isDragWithAnimation) {
        ClockLogger.debugTagged("CityListAdapter","onItemMove sourcePosition : " + oldPosition + " targetPosition : " + newPosition + ";" + cities.size());
        dragging = true;
        // Positions outside the city list are ignored, which also keeps the trailing spacer row
        // from being moved.
        if (oldPosition < 0 || oldPosition >= cities.size() || newPosition < 0 || newPosition >= cities.size()) {
            return;
        }
        if (isDragWithAnimation) {
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(cities, i, i + 1);
                }
            } else {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(cities, i, i - 1);
                }
            }
        } else {
            Collections.swap(cities, oldPosition, newPosition);
        }
        // One move notification covers adjacent swaps and the bubbling path; a direct swap over a
        // distance of more than one also moves the other end item back to oldPosition.
        notifyItemMoved(oldPosition, newPosition);
        if (!isDragWithAnimation && Math.abs(newPosition - oldPosition) > 1) {
            // Trace for a direct swap of 1 and 4: after the first notification the adapter sees
            // [A,C,D,E,B], so moving position 3 (E) to 1 matches the list [A,E,C,D,B].
            notifyItemMoved(oldPosition < newPosition ? newPosition - 1 : newPosition + 1, oldPosition);
        }
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.checkedChangeListener = onCheckedChangeListener;
    }

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setAnimationDisabled(boolean z) {
        this.animationDisabled = z;
    }

    public void setLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.longClickListener = onLongClickListener;
    }

    /**
     * Only toggles timeFormatHelper's animation flag, the same flag setEditMode sets; bindCityItem
     * reads it to choose between animated and immediate transitions.
     */
    public void setUse24Hour(boolean z) {
        this.timeFormatHelper.setAnimationEnabled(z);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setRecyclerView(RecyclerView view) {
        this.recyclerView = view;
    }

    public void setLayoutType(DeviceUtils.LayoutType type) {
        layoutType = type;
    }
    /**
     * Sets the text and width, then applies the largest of three sizes whose one-line width is
     * below the limit, each measured at the size DeviceUtils.scaledFontSize gives for level 3. The
     * sizes are 19/18/16sp by default and 19/14/12sp in the MIDDLE layout. Example: width 600 with
     * measured widths 650, 590 and 520 picks the second size on one line.
     */
    public final void fitTextToWidth(TextView textView, String text, int width) {
        textView.setText(text);
        // The cast means the text view must sit directly inside a ConstraintLayout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = width;
        textView.setLayoutParams(layoutParams);
        float dimension = this.context.getResources().getDimension(DimenRes.text_size_sp_19);
        float dimension2 = this.context.getResources().getDimension(DimenRes.text_size_sp_18);
        float dimension3 = this.context.getResources().getDimension(DimenRes.text_size_sp_16);
        if (
                layoutType == DeviceUtils.LayoutType.MIDDLE
        ) {
            dimension = this.context.getResources().getDimension(DimenRes.text_size_sp_19);
            dimension2 = this.context.getResources().getDimension(DimenRes.text_size_sp_14);
            dimension3 = this.context.getResources().getDimension(DimenRes.text_size_sp_12);
        }
        Typeface typeface = textView.getTypeface();
        float measureTextWidth = TextWeightUtils.measureTextWidth(text, DeviceUtils.scaledFontSize(this.context, dimension, 3), typeface);
        float measureTextWidth2 = TextWeightUtils.measureTextWidth(text, DeviceUtils.scaledFontSize(this.context, dimension2, 3), typeface);
        float measureTextWidth3 = TextWeightUtils.measureTextWidth(text, DeviceUtils.scaledFontSize(this.context, dimension3, 3), typeface);
        // Resetting to one line first clears a two-line limit left on a recycled view.
        textView.setMaxLines(1);
        // The first size is kept only when its width is strictly below the limit; a width equal to
        // the limit counts as not fitting.
        if (!(measureTextWidth < ((float) width))) {
            if (measureTextWidth2 < ((float) width) && measureTextWidth >= ((float) width)) {
                dimension = dimension2;
            } else {
                // Smallest size: wrap to two lines unless it fits on one line only at this size
                if (!(measureTextWidth3 < ((float) width)) || !(measureTextWidth2 >= ((float) width))) {
                    textView.setMaxLines(2);
                }
                dimension = dimension3;
            }
        }
        DeviceUtils.setScaledTextSize(textView, dimension, this.fontScale, 3);
    }

    /**
     * Reserves 32dp + 15dp beside the clock. With a cached clockWidth it fits at once; otherwise
     * it posts layoutCityName on the clock so that it runs after layout and fills the cache.
     * Because the cache belongs to the adapter, every card uses one clock width until setCities or
     * resetClockSizes clears it.
     */
    public final void fitNameAfterClock(TextView textView, View view, GlobalDigitalClock clock, String str) {
        int dimension = (int) (this.context.getResources().getDimension(DimenRes.layout_dp_32) + this.context.getResources().getDimension(DimenRes.layout_dp_15));
        int i = this.clockWidth;
        if (i != 0) {
            fitTextToWidth(textView, str, parentWidth - i - dimension);
        } else {
            final TextView textView2 = textView;
            final GlobalDigitalClock temp = clock;
            final String tempStr = str;
            final View tempView = view;
            final int finalDimension = dimension;
            clock.post(() -> layoutCityName(temp, tempView, finalDimension, textView2, tempStr));

        }
    }



    /**
     * Replaces the contents of the adapter's own list, and a null list empties it. Clearing
     * clockWidth makes the next binds measure again. No notify call is made here.
     */
    public void setCities(List<City> list) {
        this.clockWidth = 0;
        this.cities.clear();
        if (list != null) {
            this.cities.addAll(list);
        }
    }

    /**
     * Adds one spacer row outside drag mode, e.g. 3 cities give 4 items normally and 3 while
     * dragging.
     */
    public int getItemCount() {
        int size = this.cities.size();
        int i = 0;
        if (!this.dragMode) {
            i = 1;
        }
        return size + i;
    }

    /**
     * Returns -1 for the spacer position and any other position outside the list, otherwise the
     * city's id.
     */
    public long getItemId(int position) {
        if (this.cities.size() <= 0 || position < 0 || position >= this.cities.size()) {
            return -1;
        }
        return this.cities.get(position).getId();
    }

    /**
     * Type 1 is the spacer, which exists only at the last position outside drag mode; every other
     * position is a city card of type 0.
     */
    public int getItemViewType(int i) {
        if (i == getItemCount() - 1 && !this.dragMode) {
            return 1;
        }
        return 0;
    }

    /**
     * Enables timeFormatHelper's animation only when there are cities; the second argument decides
     * whether all rows are rebound now.
     */
    public void setEditMode(int i, boolean z) {
        this.editMode = i;
        if (getCityList().isEmpty()) {
            this.timeFormatHelper.setAnimationEnabled(false);
        } else {
            this.timeFormatHelper.setAnimationEnabled(true);
        }
        if (z) {
            notifyDataSetChanged();
        }
    }


    /**
     * Selects each city whose cityId equals the argument and clears all others; an id that matches
     * nothing leaves every city unselected.
     */
    public void selectItem(int i) {
        for (City city : this.cities) {
            if (city.getCityId() == i) {
                city.setSelected(true);
            } else {
                city.setSelected(false);
            }
        }
    }

    /**
     * firstItemView is captured again the next time position 0 is bound; until then
     * computeEmptyHeight uses emptyItemHeight.
     */
    public void resetFirstItem() {
        this.firstItemView = null;
    }

    /**
     * Span sizes are installed only when a GridLayoutManager is already set on the RecyclerView at
     * attach time.
     */
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public int getSpanSize(int i) {
                    // Outside MIDDLE every item spans two columns when there is exactly one city
                    // or the layout is LARGE_HORIZONTAL. In MIDDLE only the spacer spans two, so
                    // cities sit two to a row. All other cases take one span.
                    boolean isSinglePhoneCity = CityListAdapter2.this.cities.size() == 1 || DeviceUtils.LayoutType.LARGE_HORIZONTAL == CityListAdapter2.this.layoutType;
                    if (DeviceUtils.LayoutType.MIDDLE != layoutType&&isSinglePhoneCity){
                        return 2;
                    }
                    if (DeviceUtils.LayoutType.MIDDLE == layoutType) {
                        if (1 == CityListAdapter2.this.getItemViewType(i)) {
                            return 2;
                        }

                    }
                    return 1;
                }


            });
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        // The casts depend on onCreateViewHolder using the same type codes as getItemViewType.
        if (itemViewType == 0) {
            bindCityItem((CityViewHolder) viewHolder, this.cities.get(i), i);
        } else if (itemViewType == 1) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
            int computeEmptyHeight = computeEmptyHeight();
            View view = emptyViewHolder.itemView;
            // -1 is MATCH_PARENT; the height is computed again each time the spacer is bound, so
            // it follows the current city count.
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, computeEmptyHeight));
        }
        // In drag mode both cards and the spacer get the drag accessibility description.
        if (this.dragMode && this.context != null) {
            viewHolder.itemView.setContentDescription(this.context.getString(StringIds.talk_back_voice_drag));
        }
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 0) {
            // Falls back to the application context when none was given; this field is then used
            // by later binds as well.
            if (context == null) {
                context = AlarmClockApplication.getInstance();
            }

            View inflate = LayoutInflater.from(this.context).inflate(LayoutIds.global_city_list_item_view, viewGroup, false);
            // Touches on the whole card go to onItemTouch, which returns false and does not
            // consume them.
            inflate.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return CityListAdapter2.this.onItemTouch(view, motionEvent);
                }
            });
            final CityViewHolder holder = new CityViewHolder(inflate, callback);
            if (holder.dragButton != null) {
                // The drag handle consumes every touch while a callback exists; on ACTION_DOWN (0)
                // it hands this holder to callback.onViewHolderAction, and ACTION_UP (1) and other
                // actions are only logged.
                holder.dragButton.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (callback == null) {
                            return false;
                        }
                        int action = motionEvent.getAction();
                        if (action == 0) {
                            callback.onViewHolderAction(holder);
                            ClockLogger.debugTagged("CityListAdapter", "ACTION_DOWN");
                        } else if (action != 1) {
                            ClockLogger.debugTagged("CityListAdapter", "ACTION : " + motionEvent.getAction());
                        } else {
                            ClockLogger.debugTagged("CityListAdapter", "ACTION_UP");
                        }
                        return true;
                    }
                });
            }
            return  holder;
        }
        if (this.context == null) {
            this.context = AlarmClockApplication.getInstance();
        }
        return new EmptyViewHolder(LayoutInflater.from(this.context).inflate(LayoutIds.alarm_list_item_empty, viewGroup, false));
    }

    public void cancelDrag() {
        TouchDragHelper helper = this.dragHelper;
        if (helper != null) {
            helper.cancel();
        }
    }

    /**
     * Zero widths make the next fitNameAfterClock call measure again through a post.
     */
    public void resetClockSizes() {
        this.clockWidth=0;
        this.parentWidth = 0;
    }

    /**
     * Keeps the root of position 0 as firstItemView for spacer sizing. Edit mode shows the drag
     * handle and checkbox and returns early; normal mode hides the handle and removes the click
     * listener.
     */
    public void bindCityItem(CityViewHolder holder, City city, int i) {
        if (i == 0) {
            this.firstItemView = holder.rootView;
        }
        holder.rootView.setTag(holder);
        // The listener keeps the position i from bind time, so longPressPosition is the position
        // at the last bind, not after later moves.
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                // In normal mode a long press goes to longClickListener if one is set; in any
                // other mode the holder goes to callback.onViewHolderAction.
                if (CityListAdapter2.this.editMode == 2) {
                    if (CityListAdapter2.this.longClickListener != null) {
                        CityListAdapter2.this.longPressPosition = i;
                        CityListAdapter2.this.longClickListener.onLongClick(holder.rootView);
                    }
                } else if (callback != null) {
                    callback.onViewHolderAction(holder);
                }
                return true;
            }
        });
        String timeZoneId = city.getTimezone();
        holder.clockView.setTimeZoneID(timeZoneId);
        // On screen-sticking devices the time color follows dark mode; elsewhere both the time and
        // the AM/PM view use the default text color.
        if (AlarmSettings.isScreenStickingSupported(this.context)) {
            if (DarkModeUtils.isDarkMode(context)) {
                holder.clockView.setTimeTextColor(context.getColor(ColorIds.white_text_color_alpha_10), 1.0f);
            } else {
                holder.clockView.setTimeTextColor(context.getColor(ColorIds.list_item_title_text_color), 1.0f);
            }
        } else {
            holder.clockView.setTimeTextColor(this.context.getColor(ColorIds.text_default_color), 1.0f);
            holder.clockView.setAmPmViewColor(this.context.getColor(ColorIds.text_default_color));
        }
        LocaleList locales = this.context.getResources().getConfiguration().getLocales();
        // The subtitle size is set when the first locale's language is anything but zh; for zh the
        // size from the layout is kept.
        if (locales != null && !locales.isEmpty()) {
            Locale locale = locales.get(0);
            if (locale != null) {
                String language = locale.getLanguage();
                if (language != null && !"zh".equals(language)) {
                    DeviceUtils.setScaledTextSize(holder.dateOffsetView, this.subtitleTextSize, this.fontScale, 4);
                }
            }
        }
        // Example: a city with name N and country C whose id is listed shows as "N (C)" unless
        // suppressCityCode is true.
        if (suppressCityCode || !hiddenCityCodes.contains(city.getCityId())) {
            this.displayName = city.getCityName();
        } else {
            this.displayName = city.getCityName() + " (" + city.getCountry() + ")";
        }
        // The name string is passed by value into the posted fit, so later binds that overwrite
        // displayName do not change it.
        fitNameAfterClock(holder.cityNameView, holder.rootView, holder.clockView, this.displayName);
        holder.dateOffsetView.setText(CityUtils.getDayAndOffset(timeZoneId));
        holder.rootView.setTag(BaseWorldClockFragment.CITY_TAG_ID, city);
        if (this.editMode == 1) {
            holder.dragButton.setVisibility(View.VISIBLE);
            holder.selectBox.setVisibility(View.VISIBLE);
            holder.selectBox.setTag(Integer.valueOf(city.getCityId()));
            // Removing the listener before setChecked keeps the restored state of a recycled
            // checkbox from reaching checkedChangeListener.
            holder.selectBox.setOnCheckedChangeListener(null);
            holder.selectBox.setChecked(city.isSelected());
            // onCityChecked calls checkedChangeListener directly, so it must be set before
            // edit-mode checkboxes are toggled.
            holder.selectBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCityChecked(buttonView, isChecked));
            holder.rootView.setTag(BaseWorldClockFragment.SELECT_TAG_ID, Integer.valueOf(city.getCityId()));
            holder.rootView.setTag(ViewIds.parent, holder.selectBox);
            holder.rootView.setOnClickListener(view -> onItemClick(holder,view));
            // Edit mode passes the clock first and the checkbox second, and normal mode the
            // reverse; the immediate edit layout passes 0 as the last argument and every other
            // call passes iconSize.
            if (!this.timeFormatHelper.isAnimationEnabled()) {
                this.timeFormatHelper.applyWithoutAnimation(holder.clockView, holder.selectBox, holder.startLayout, 0);
            } else {
                this.timeFormatHelper.animateShow(holder.clockView, holder.selectBox, holder.startLayout, this.iconSize);
            }
            return;
        }
        holder.dragButton.setVisibility(View.GONE);
        holder.rootView.setOnClickListener(null);
        if (!this.timeFormatHelper.isAnimationEnabled()) {
            this.timeFormatHelper.applyWithoutAnimation(holder.selectBox, holder.clockView, holder.startLayout, this.iconSize);
        } else {
            // The last argument is true only when selectionMode is on and animationDisabled is
            // off.
            this.timeFormatHelper.animateHide(holder.selectBox, holder.clockView, holder.startLayout, this.iconSize, this.selectionMode && !this.animationDisabled);
        }
    }

    /**
     * Returns 0 until measuring is enabled and emptyItemHeight without a RecyclerView. Otherwise
     * it subtracts the city rows from the RecyclerView height, using the first card's height plus
     * spacing as the row height. In a grid the rows are size/2 rounded down, and MIDDLE with an
     * odd count subtracts one more row. Example: height 2000, 3 cities, MIDDLE grid, row 300: 2000
     * - 300 - 300 = 1400.
     */
    public final int computeEmptyHeight() {
        if (!this.measureEnabled) {
            return 0;
        }
        if (this.recyclerView == null) {
            return this.emptyItemHeight;
        }
        int measuredHeight = this.recyclerView.getMeasuredHeight();
        int size = this.cities.size();
        int height = this.firstItemView == null ? this.emptyItemHeight : this.firstItemView.getMeasuredHeight() + this.itemSpacing;
        int rows = size;
        if (this.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            rows = size / 2;
        }
        int i= (measuredHeight - (rows * height));
        if(DeviceUtils.LayoutType.MIDDLE == layoutType&&size%2==1){
            i-=height;
        }
        // When nothing is left over, a result of 0 or less, one row height is returned instead.
        if (i > 0) {
            height = i;
        }
        return height;
    }

    public List<City> getCityList() {
        return this.cities;
    }

    public int getLongPressPosition() {
        return this.longPressPosition;
    }

    public DeviceUtils.LayoutType getLayoutTypeValue() {
        return this.layoutType;
    }

    public boolean is24Hour() {
        return this.timeFormatHelper.isRunning();
    }

    public void setMeasureEnabled(boolean z) {
        this.measureEnabled = z;
    }
    
    public final void onCityChecked(CompoundButton buttonView, boolean isChecked) {
        CityListAdapter2.this.checkedChangeListener.onCheckedChanged(buttonView, isChecked);
    }
    
    /**
     * Reports the holder's current binding position, which follows moves, unlike the long-press
     * position kept from bind time.
     */
    public final void onItemClick(CityViewHolder holder, View view) {
        CityListAdapter2 cityListAdapter = CityListAdapter2.this;
        if (cityListAdapter.itemClickListener != null) {
            CityListAdapter2.this.itemClickListener.onItemClick(view, holder.getBindingAdapterPosition());
        }
    }
    
    /**
     * Holds one card's views and its lift and drop animator sets, which are built once per holder
     * and reused for every drag.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {
        public AnimatorSet liftAnimator;
        public AnimatorSet dropAnimator;
        public View rootView;
        public CheckBox selectBox;
        public COUIButton dragButton;
        public TextView cityNameView;
        public TextView dateOffsetView;
        public GlobalDigitalClock clockView;
        public COUICardListSelectedItemLayout contentLayout;
        public ConstraintLayout startLayout;
        public ItemActionListener callback;

        public CityViewHolder(View view, ItemActionListener listener) {
            super(view);
            // The animators only need itemView, which super has already set, so they can be built
            // before the views are looked up.
            setupAnimators();
            this.rootView = view;
            this.callback = listener;
            contentLayout = view.findViewById(ViewIds.content_layout);
            contentLayout.setMarginHorizontal(0);
            contentLayout.m( true);
            selectBox = view.findViewById(ViewIds.select);
            dragButton = view.findViewById(ViewIds.drag_image);
            cityNameView = view.findViewById(ViewIds.global_city_cityname);
            dateOffsetView = view.findViewById(ViewIds.global_city_date_offset);
            clockView = view.findViewById(ViewIds.global_addcity_time);
            startLayout = view.findViewById(ViewIds.start_cl);
            String currentLanguage = Locale.getDefault().getLanguage();
            // Burmese ("my") gets clock font level 2 and all other languages level 3, read from
            // the default locale when the holder is created.
            if ("my".equals(currentLanguage)) {
                clockView.setWorldClockSuitableFontSize(2);
            } else {
                clockView.setWorldClockSuitableFontSize(3);
            }
            clockView.setAmPmSuitableFontSize(3);
        }
        public final void setupAnimators() {
            createLiftAnimator();
            createDropAnimator();
        }

        /**
         * Reverses the lift: scale goes from 1.04 on large screens or 1.1 otherwise back to 1, and
         * elevation from 16 to 0, over 400 ms on one shared curve.
         */
        public final void createDropAnimator() {
            dropAnimator = new AnimatorSet();
            float scaleValue = DeviceUtils.isLargeScreen(itemView.getContext()) ?
                    1.04f : 1.1f;

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", scaleValue, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", scaleValue, 1.0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(itemView, "elevation", 16.0f, 0.0f);

            dropAnimator.setDuration(400L);
            dropAnimator.setInterpolator(
                    PathInterpolatorCompat.create(0.15f, 0f, 0f, 1f));

            dropAnimator.play(scaleX).with(scaleY).with(alpha);

            dropAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Only a drop that ends while the shared flag is set reports onDataChanged;
                    // clearing the flag keeps later drop ends from reporting again until moveItem
                    // sets it.
                    if (isDragging()) {
                        callback.onDataChanged();
                        setDragging(false);
                        ClockLogger.debugTagged("CityListAdapter", "DropAnimator onAnimationEnd");
                    }
                }
            });
        }
        /**
         * Raises elevation from 0 to 16 and scales up to the same factor as the drop over 300 ms;
         * elevation and scale use different curves.
         */
        public final void createLiftAnimator() {
            liftAnimator = new AnimatorSet();
            float scaleValue = DeviceUtils.isLargeScreen(itemView.getContext()) ?
                    1.04f : 1.1f;
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(itemView,
                    "elevation", 0.0f, 16.0f);
            alphaAnim.setDuration(300L);
            alphaAnim.setInterpolator(PathInterpolatorCompat.create(0.4f, 0, 0.2f, 1f));

            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(itemView,
                    "scaleX", 1.0f, scaleValue);
            scaleXAnim.setDuration(300L);
            scaleXAnim.setInterpolator(PathInterpolatorCompat.create(0.15f, 0f, 0f, 1f));

            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(itemView,
                    "scaleY", 1.0f, scaleValue);
            scaleYAnim.setDuration(300L);
            scaleYAnim.setInterpolator(PathInterpolatorCompat.create(0.15f, 0f, 0f, 1f));

            liftAnimator.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
        }
        public void startDropAnimation() {
            // Ending the lift jumps it to its final values, so the drop starts from the lifted
            // state and the two sets never run at once.
            if (liftAnimator != null && liftAnimator.isRunning()) {
                liftAnimator.end(); // 立即结束进行中的抬起动画
            }
            dropAnimator.start();
        }
        public void startLiftAnimation() {
            // Ending the drop jumps it to its final values, which can run its end listener and
            // clear the dragging flag before the lift starts.
            if (dropAnimator != null && dropAnimator.isRunning()) {
                dropAnimator.end(); // 立即结束进行中的下落动画
            }
            liftAnimator.start();
        }

    }

    /**
     * Receives the clicked root view and its current adapter position; only edit-mode cards set
     * the click handler that calls it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    /**
     * Holds the spacer row; binding only resizes its root view.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View view) {
            super(view);
        }
    }

}
