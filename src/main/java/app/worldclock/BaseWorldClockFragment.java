/*
 * Base fragment for a world clock screen that shows the user's cities in a RecyclerView and
 * switches between a normal mode and a multi-select mode. onInflated wires the ticker, view model,
 * TalkBack listener, list, adapter, drag helper and toolbar, and later each city load comes in
 * through onCitiesLoaded. That method reconciles the current selection with the new data, pushes
 * the list into the adapter and updates the add button and list visibility. setMode and switchMode
 * own the shared state mMode and mSelectedCityIds, rebuild the toolbar menu and change the
 * adapter's listeners, and subclasses react through the empty hook methods. After a drag reorder,
 * onDataChanged renumbers the sort orders and a background task writes them to the content
 * provider in one batch.
 */
package app.worldclock;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.floatingactionbutton.COUIFloatingButton;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.oplus.alarmclock.AlarmClock;
import com.oplus.alarmclock.AlarmClockApplication;
import com.oplus.alarmclock.globalclock.view.ScrollGridLayoutManager;
import com.oplus.alarmclock.globalclock.view.ScrollLinearLayoutManager;
import com.oplus.alarmclock.globalclock.view.TalkBackListener;
import com.oplus.alarmclock.mvvm.worldclock.WorldClockViewModel;
import com.oplus.alarmclock.provider.ClockProvider;
import com.oplus.alarmclock.view.GlobalDigitalClock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.cities.CityListAdapter2;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.StringIds;
import app.resources.ViewIds;
import utils.DeviceUtils;
import app.util3.FloatingButtonTool;
import app.util3.ItemSpacingDecoration;
import alarmclock.data.AlarmContract;
import app.log.ClockLogger;
import dial.clock.CyroTiaTicker;
import dial.clock.DialViewAnimator;
import dial.clock.ShadowManager;

/**
 * Base fragment for world clock functionality
 * @param <T> ViewBinding type
 */
public abstract class BaseWorldClockFragment<T extends ViewDataBinding> extends WorldClockBaseFragment<T> implements
        ItemActionListener,
        CompoundButton.OnCheckedChangeListener,
        View.OnClickListener,
        View.OnLongClickListener,
        CityListAdapter2.OnItemClickListener,
        FirstItemListener,
        TalkBackListener.Listener {
    /**
     * Log tag used by every log call in this class.
     */
    private static final String TAG = "WorldClockViewFragment";

    // View tag keys
    public static final int CITY_TAG_ID = ViewIds.city_name;
    /**
     * Key under which each row view carries its Integer city ID, read by onItemClick; the key
     * above holds the City object that enterSelectModeForView reads on a long press.
     */
    public static final int SELECT_TAG_ID = ViewIds.select;
    /**
     * Length of the scroll-to-top animation built in animateScrollToTop.
     */
    public static final Long ANIMATION_DURATION_MS = 200L;
    /** Wait after leaving edit mode before the fold state is applied again to the laid-out list. */
    public static final long HOVER_DELAY = 200L;

    /**
     * モード：一般表示状態
     */
    protected static final int MODE_NORMAL = 2;

    /**
     * モード：（複数）選択状態
     */
    protected static final int MODE_SELECT = 1;

    /**
     * 入力予期/未定状態
     */
    private static final int MODE_INDEFINITE = -1;

    /**
     * Created in initRecyclerView and null until then, so most methods check it first; the same
     * instance can back both the primary and the secondary list.
     */
    public CityListAdapter2 mListAdapter;

    public CityListAdapter2 getAdapter() {
        return mListAdapter;
    }
    /**
     * 選択された城市 ID コレクション
     */
    public final Set<Integer> mSelectedCityIds = new HashSet<>();
    /**
     * Only MODE_NORMAL or MODE_SELECT are passed in by the callers shown; it is reassigned on
     * every switchMode call.
     */
    public int mMode = MODE_NORMAL;// 初始化为普通模式
    /**
     * Attached in initRecyclerView to the secondary list when one exists and otherwise to the
     * primary one; onViewHolderAction starts drags through it.
     */
    public ItemTouchHelper mItemTouchHelper;

    /**
     * Created lazily by updateAddButton, so it is null until the first call there.
     */
    public FloatingButtonTool fabTool;
    public ScrollLinearLayoutManager linearLayoutManager;
    public ScrollGridLayoutManager gridLayoutManager;
    public WorldClockViewModel viewModel;
    public ShadowManager cityListManager;
    /**
     * Together with pendingRegister, this gates the single start of cityListManager with the
     * ticker in registerAnimationIfReady.
     */
    public boolean registered = true;
    public int scrollOffset;
    public int savedScrollY;
    /**
     * Height of one list row, cached after the first non-zero measurement in initItemHeight.
     */
    public int itemHeight = 0;
    public CityListListener cityListListener;
    public CyroTiaTicker animationHelper;
    public TalkBackListener talkBackListener;
    public ValueAnimator scrollAnimator;
    /**
     * Holds the edit menu item ID after onEditModeEntered() has been called; resetEditMode
     * consumes it, enters select mode and then stores MODE_SELECT here.
     */
    public int pendingMode = 0;
    public DialViewAnimator emptyStateHelper;
    /**
     * Set when registerDataSyncListener runs before cityListManager or the ticker exists, so that
     * registerAnimationIfReady can start them later.
     */
    public boolean pendingRegister = false;
    /**
     * Set by prepareDelete and cleared by the next onCitiesLoaded, which leaves select mode before
     * it applies the new list.
     */
    public boolean pendingNormalMode = false;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // A tap on the world time text resets the list scroll state only if editing is allowed now
        // or multi-select is not allowed. With the base defaults (false and false), !false is
        // true, so the reset always happens.
        if (view.getId() == ViewIds.dial_word_time_tv) {
            if (cityListListener != null) {
                if (canEditInCurrentState() || !isMultiSelectAllowed()) {
                    cityListListener.resetScrollState();
                }
            }
        } else if (view.getId() == ViewIds.click_view || view.getId() == ViewIds.dial_clock_cl || view.getId() == ViewIds.dial_clock_big_cl) {
            if (emptyStateHelper != null) {
                if (canEditInCurrentState() || !isMultiSelectAllowed()) {
                    // Gives the dial helper the current city count and UI mode, under the same
                    // condition used for the time text above.
                    emptyStateHelper.toggle(getCityCount(), getUiMode());
                }
            }
        } else {
            // Any other clicked view is only logged.
            ClockLogger.debugTagged(TAG, "onClick: " + view.getId());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The long press is always reported as handled, even when the fragment is already in
        // select mode or the view has no City tag.
        enterSelectModeForView(view);
        return true;
    }

    /**
     * Returns the ID of the city whose row started select mode, or 0 when nothing happened.
     */
    public final int enterSelectModeForView(View view) {
        if (mMode == MODE_SELECT)
            return 0;
        Object cityViewTag = view.getTag(CITY_TAG_ID);
        if (cityViewTag == null || !(cityViewTag instanceof City))
            return 0;
        City city = (City) cityViewTag;
        int cityId = city.getCityId();
        // Enters select mode with this city already selected, and animates the change.
        setMode(MODE_SELECT, cityId);
        return cityId;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the ticker on every resume; it does nothing while initAnimationHelper has not run
        // yet.
        setLoadingVisible(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any drag still in progress before the views go away.
        if (mListAdapter != null) {
            mListAdapter.cancelDrag();
        }

        if (emptyStateHelper != null) {
            // Each helper is released and then nulled, so later null checks, such as the one in
            // setLoadingVisible, skip it.
            emptyStateHelper.release();
            emptyStateHelper = null;
        }

        if (cityListManager != null) {
            cityListManager.reset();
            cityListManager = null;
        }

        if (animationHelper != null) {
            animationHelper.unbind();
            animationHelper = null;
        }

        if (getRecyclerView() != null && getRecyclerView().getHandler() != null) {
            // Passing null removes every pending callback and message on the list's handler,
            // including a posted hideRecyclerView.
            getRecyclerView().getHandler().removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (mListAdapter == null) {
            return;
        }
        // In select mode, row views carry the city ID under SELECT_TAG_ID; a missing tag or one of
        // another type is logged and ignored.
        Object idTag = view.getTag(SELECT_TAG_ID);
        if (idTag == null || !(idTag instanceof Integer)) {
            ClockLogger.errorTagged(TAG,"onCheckedChanged error: No alarm id found in view's tag!");
            return;
        }

        final int selectId = (int) idTag;
        City city = findCityById(selectId);
        if (city != null) {
            // Flips the city's current flag, then rebinds only this row; the payload 0 lets the
            // adapter do a partial bind instead of a full one.
            setCitySelected(selectId, !city.isSelected());
            mListAdapter.notifyItemChanged(position, 0);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checkboxes carry the city ID as their plain tag, with no key, unlike the row views.
        Object idTag = buttonView.getTag();
        if (idTag == null || !(idTag instanceof Integer)) {
            ClockLogger.errorTagged(TAG,"onCheckedChanged error: No alarm id found in view's tag!");
            return;
        }

        final int selectId = (int) idTag;
        setCitySelected(selectId, isChecked);
    }

    /**
     * Keeps the City flag and mSelectedCityIds in step. The ID set is updated even when no City
     * with that ID is in the adapter, and adding an ID twice has no effect because it is a set.
     */
    public final void setCitySelected(int selectId, boolean isSelected) {
        City city = findCityById(selectId);
        if (city != null) {
            city.setSelected(isSelected);
        }

        if (isSelected) {
            mSelectedCityIds.add(selectId);
        } else {
            mSelectedCityIds.remove(selectId);
        }

        // The title count must be refreshed after the set has changed, and the select-all label is
        // then recomputed from the new size.
        refreshSelectionState();
        updateSelectAllMenuItem();
    }

    public final void refreshSelectionState() {
        // Checks the host activity before the title is updated.
        AlarmClock.finishIfNeeded(getActivity());
        updateEditTitle();
    }

    /**
     * Shows the selected count in the title and enables delete only when a city is selected.
     */
    public final void updateEditTitle() {
        // In normal mode the toolbar shows no selection count, so nothing is done.
        if (mMode != MODE_SELECT) {
            return;
        }
        int selectCount = mSelectedCityIds.size();
        final Activity activity = getActivity();
        // Proceeds only when the activity is alive and is an AlarmClock, because the selection
        // title and menu state are set through that activity.
        if (!(activity == null || activity.isFinishing() || !(activity instanceof AlarmClock))) {
            AlarmClock activityMerge = (AlarmClock)activity;
            updateSelectionTitle(activityMerge, selectCount);
            if (getToolbar() != null) {
                getToolbar().setTitle(getSelectedTitle(selectCount));
            }
            // Delete is enabled only while at least one city is selected; for example, 0 selected
            // disables it.
            activityMerge.setMenuItemEnabled(selectCount > 0, ViewIds.navigation_delete);
        }
    }

    /**
     * Linear search over the adapter's current list that returns the first match, or null when
     * there is no adapter, no list or no matching ID.
     */
    public City findCityById(int selectId) {
        if(mListAdapter == null) {
            return null;
        }
        List<City> cities = mListAdapter.getCityList();
        City city = null;
        if (cities != null) {
            for (City city1 : cities) {
                if (city1.getCityId() == selectId) {
                    city = city1;
                    break;
                }
            }
        }
        return city;
    }

    @Override
    public void onPostInflate() {
        super.onPostInflate();

        refreshCityData();
    }

    public void updateEditMenuItem() {
        if (getToolbar() != null) {
            MenuItem editItem = getToolbar().getMenu().findItem(ViewIds.edit);
            if (editItem != null) {
                // The edit item is visible only while at least one city is listed; this reads
                // mListAdapter without a null check, so it needs initRecyclerView to have run.
                editItem.setVisible(mListAdapter.getCityList().size() > 0);
            }
        }
    }

    public final void updateSelectAllMenuItem() {

        if (getToolbar() != null) {
            MenuItem selectAllItem = getToolbar().getMenu().findItem(ViewIds.select_all_clock);
            final int cityCount = mListAdapter.getCityList().size();
            if (selectAllItem != null) {
                // The label is chosen by comparing the set size with the list size. For example, 3
                // of 3 selected shows the unselect-all text, and 2 of 3 shows select-all.
                if (mSelectedCityIds.size() == cityCount) {
                    selectAllItem.setTitle(getString(StringIds.unselect_all_text));
                } else {
                    selectAllItem.setTitle(getString(StringIds.select_all));
                }
            }
        }
    }

    public void switchToNormalMode() {
        // MODE_INDEFINITE as the ID means that no city is preselected.
        setMode(MODE_NORMAL, MODE_INDEFINITE);
    }

    public final void setMode(int mode, int selectId) {
        // Always animates; switchMode is called directly only where the animation must be skipped.
        switchMode(mode, selectId, true);
    }

    /**
     * Switches between normal and select mode and updates the adapter
     * @param animation true for animated transition
     */
    public final void switchMode(int mode, int selectId, boolean animation) {
        // Without an adapter nothing changes, not even mMode.
        if (mListAdapter == null) {
            ClockLogger.errorTagged(TAG,"change model list adapter is null!");
            return;
        }

        mMode = mode;
        // Every switch starts from an empty selection, and the given city is added back unless the
        // ID is the MODE_INDEFINITE sentinel.
        mSelectedCityIds.clear();
        if (selectId != MODE_INDEFINITE) {
            mSelectedCityIds.add(selectId);
        }

        Activity activity = getActivity();
        if (getToolbar() != null) {
            // The open menu is closed and its items cleared, so the inflateMenu call below
            // replaces the menu instead of adding to it.
            getToolbar().getMenu().close();  // Close any open menu
            getToolbar().getMenu().clear();
        }
        // Only proceed if we have a valid activity
        if (activity != null && !activity.isFinishing() && activity instanceof AlarmClock) {
            // The adapter and toolbar are only updated when the host is a live AlarmClock; mMode,
            // the selection set and the hooks below still change otherwise.
            mListAdapter.selectItem(selectId);

            AlarmClock activityMerge = (AlarmClock) getActivity();

            // Handle edit mode
            if (mode == MODE_SELECT) {
                if (activityMerge != null) {
                    // In select mode the back callback is enabled, so Back can leave select mode
                    // through onBackPressedHandled.
                    activityMerge.backPressedCallback.setEnabled(true);
                }
                // Select mode routes checkbox changes and row taps to this fragment, turns drag on
                // and shows the bottom navigation with its delete item.
                mListAdapter.setEditMode(MODE_SELECT, animation);
                mListAdapter.setCheckedChangeListener(this);
                mListAdapter.setOnItemClickListener(this);
                mListAdapter.setDragMode(true);
                activityMerge.showNavigation();
                if (getToolbar() != null) {
                    getToolbar().setIsTitleCenterStyle(true);
                    getToolbar().inflateMenu(MenuResources.menu_edit_mode);
                }
                // Update select all menu item
                updateSelectAllMenuItem();
            } else {
                if (activityMerge != null) {
                    activityMerge.backPressedCallback.setEnabled(false);
                }
                // Normal mode turns drag off and restores the long-click listener, so a long press
                // can enter select mode again. It also hides the navigation and blanks the title.
                mListAdapter.setEditMode(MODE_NORMAL, animation);
                mListAdapter.setDragMode(false);
                mListAdapter.setLongClickListener(this);
                activityMerge.hideNavigation();
                if (getToolbar() != null) {
                    getToolbar().setIsTitleCenterStyle(false);
                    getToolbar().setTitle(" ");
                    getToolbar().inflateMenu(MenuResources.action_menu_icon_all);
                }
            }

            // Checks the activity once the toolbar has been rebuilt.
            AlarmClock.finishIfNeeded(activity);

        }

        if (mode == MODE_SELECT) {
            // Only select mode has a count title to refresh.
            refreshSelectionState();
        }
        // The layout hook runs before the floating button update and before onEditModeEntered.
        onModeChanged(mode);
        if (mListAdapter.getCityList() != null && fabTool != null) {
            // The tool is told whether the fragment is out of select mode and whether fewer than
            // 30 cities are listed; for example, 30 cities passes false for the second flag.
            fabTool.updateFloatingButton(context, getAddButton(), mMode != MODE_SELECT,
                    mListAdapter.getCityList().size() < 30);
        }
        // Notify subclasses about mode change
        onEditModeEntered(mode);
    }

    public boolean isEditMode() {
        return mMode == MODE_SELECT;
    }

    /**
     * Called after a mode switch (default empty implementation).
     */
    public void onEditModeEntered(int mode) {

    }

    /**
     * 在城市清单接受到数据之后回调 (默认空實現)。
     */
    public void onListRefreshed() {
    }

    /**
     * Called after a mode switch; subclasses lay out their lists for the mode.
     */
    public void onModeChanged(int mode) {
    }

    /**
     * Called with the loaded cities (default empty implementation).
     */
    public void onCitiesChanged(ArrayList<City> cities) {

    }

    public abstract ConstraintLayout getContentLayout();

    public abstract COUIToolbar getToolbar();

    /**
     * The base class reports no multi-select support, which changes the branches taken in onClick
     * and onCitiesLoaded.
     */
    public Boolean isMultiSelectAllowed() {
        return false;
    }

    public String getSelectedCountText() {
        // Builds the title text from the selected count and the total from getAllSelectedCount.
        return getDeleteTitle(mSelectedCityIds.size(), getAllSelectedCount());
    }

    @Override
    public int getCityCount() {
        // Returns 0 when there is no adapter; otherwise it is the size of the adapter's current
        // list.
        return mListAdapter != null ? mListAdapter.getCityList().size() : 0;
    }

    @Override
    public int getAllSelectedCount() {
        return mListAdapter != null ? mListAdapter.getCityList().size() : 0; // Default implementation
    }

    public void dismissAddCityPanel() {
        // The dialog field is inherited; it is dismissed only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * 城市数据加载完成回调方法
     *
     * @param cities        城市数据集合
     */
    @Override
    public void onCitiesLoaded(Context context, ArrayList<City> cities) {
        // Without an adapter the loaded data is dropped and only logged.
        if (mListAdapter == null) {
            ClockLogger.errorTagged(TAG,"onCitiesLoadFinished list adapter is not init!");
            return;
        }

        // Without multi-select the subclass gets the raw list. Otherwise the dial helper is told
        // scrolling is enabled only for a null or empty list; for example, 0 cities gives true and
        // 2 gives false.
        if (!isMultiSelectAllowed()) {
            onCitiesChanged(cities);
        } else if (emptyStateHelper != null) {
            boolean scrollEnabled = cities == null || cities.size() <= 0;
            emptyStateHelper.updateScrollEnabled(scrollEnabled);
        }
        onListRefreshed();
        if (cityListListener != null) {
            // The progress is reset only for a list that is present and empty, not for null.
            if (cities != null && cities.isEmpty()) {
                cityListListener.resetProgress();
            }
        }

        // The selection is reconciled against the new data only in select mode.
        if (mMode == MODE_SELECT) {
            if (cities != null) {
                // With nothing selected, every loaded city is cleared, so flags left on reused
                // City objects do not show.
                if (mSelectedCityIds.isEmpty()) {
                    for (City city : cities) {
                        city.setSelected(false);
                    }
                } else {
                    // Only IDs still present in the new list are kept. For example, a selection of
                    // {4, 7} with loaded cities 4 and 9 becomes {4}, and city 9 is shown
                    // unselected.
                    Set<Integer> selectedCityIds = new HashSet<>();
                    for (City city : cities) {
                        int cityId = city.getCityId();
                        boolean selected = mSelectedCityIds.contains(cityId);
                        ClockLogger.debugTagged(TAG, "onCitiesLoadFinished, contains: " + cityId + ": " +
                                selected);
                        city.setSelected(selected);
                        if (selected) {
                            selectedCityIds.add(cityId);
                        }
                    }

                    mSelectedCityIds.clear();
                    mSelectedCityIds.addAll(selectedCityIds);
                }
            }
        }

        // Each city's offset is set to its index in the new list.
        if (cities != null && !cities.isEmpty()) {
            for (int i = 0; i < cities.size(); i++) {
                City city = cities.get(i);
                city.setOffset(i);
            }
        }

        // After a confirmed delete, select mode ends without animation before the new list reaches
        // the adapter.
        if (pendingNormalMode) {
            pendingNormalMode = false;
            switchMode(MODE_NORMAL, MODE_INDEFINITE, false);
        }
        onCitiesListUpdated(cities);
        // The diff is computed between the adapter's old list and the new one, with move
        // detection, and dispatched before setCities replaces the data; a full
        // notifyDataSetChanged follows.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CityDiffCallback(mListAdapter.getCityList(),
                cities), true);
        diffResult.dispatchUpdatesTo(mListAdapter);
        mListAdapter.setCities(cities);
        mListAdapter.notifyDataSetChanged();
        // Measures the row height only while the cached value is still 0.
        initItemHeight(cities);
        updateAddButton();
        checkListVisibility();
        // Runs last so the title count reflects the reconciled selection.
        refreshSelectionState();
    }

    public void onCitiesListUpdated(ArrayList<City> cities) {
        // Subclasses can override to handle list updates (default empty implementation)
    }

    /**
     * Measures a detached copy of a row from its layout. The list is passed as the parent only for
     * layout params, the width is limited to the list's inner width and the height is left
     * unspecified; with no list it returns 0.
     */
    public final int measureItemHeight() {
        if (getRecyclerView() == null) {
            return 0;
        }
        View itemView = getLayoutInflater().inflate(LayoutIds.global_city_list_item_view, getRecyclerView(), false);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                getRecyclerView().getWidth()
                        - getRecyclerView().getPaddingStart()
                        - getRecyclerView().getPaddingEnd(), View.MeasureSpec.AT_MOST);
        itemView.measure(widthSpec, heightSpec);
        return itemView.getMeasuredHeight();
    }

    public final void initItemHeight(ArrayList<City> cities) {
        // The cities argument is not used; a measurement of 0 leaves the cache at 0, so the next
        // load measures again.
        if (itemHeight == 0) {
            itemHeight = measureItemHeight();
        }
    }

    public final void checkListVisibility() {
        Activity activity = getActivity();
        // Does nothing once the fragment is detached or its activity is finishing.
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }

        if (getRecyclerView() == null) {
            return;
        }
        // An empty list is hidden in a posted runnable, after the current pass, while a non-empty
        // list is shown at once with full alpha.
        if (getCityCount() == 0) {
            // 列表为空时延后隐藏
            this.getRecyclerView().post(this::hideRecyclerView);
        } else {
            showRecyclerView();
        }

        // The widget is refreshed whether the list was shown or hidden.
        refreshWidget();

    }

    public final void hideRecyclerView() {
        // Does not check for null; it is reached only through the post in checkListVisibility,
        // after that method's null check.
        getRecyclerView().setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        if (getRecyclerView() != null) {
            getRecyclerView().setVisibility(View.VISIBLE);
            getRecyclerView().setAlpha(1.0f);
        }
    }

    public abstract COUIRecyclerView getRecyclerView();

    public abstract COUIRecyclerView getSecondaryRecyclerView();

    /**
     * Scrolls whichever list is visible, checking the primary one first, and clears the add-city
     * dialog's search if that dialog is showing.
     */
    public void scrollListToTop() {
        COUIRecyclerView recyclerView = getRecyclerView();
        COUIRecyclerView secondRecyclerView = getSecondaryRecyclerView();

        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            cancelTouchAndScrollTop(recyclerView);
        } else if (secondRecyclerView != null && secondRecyclerView.getVisibility() == View.VISIBLE) {
            cancelTouchAndScrollTop(secondRecyclerView);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.clearSearch();
        }
    }

    public final void cancelTouchAndScrollTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            long now = SystemClock.uptimeMillis();
            // The synthetic cancel event ends any touch or drag still in progress on the list
            // before it scrolls; it is recycled right after use.
            MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            recyclerView.dispatchTouchEvent(cancelEvent);
            cancelEvent.recycle();
            // Smooth scrolling is requested only when the list has children.
            if (recyclerView.getChildCount() > 0) {
                recyclerView.smoothScrollToPosition(0);
            }
            // A vertical nested scroll is started after the scroll request.
            recyclerView.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        }
    }

    @Override
    public void onEditModeEntered() {
        // Records the edit menu ID as a pending request; it is acted on later by resetEditMode.
        pendingMode = ViewIds.edit;
    }

    public void resetEditMode() {
        if (pendingMode == ViewIds.edit) {
            // Enters select mode with no city selected, only when an edit request is pending.
            setMode(MODE_SELECT, MODE_INDEFINITE);
        }
        pendingMode = MODE_SELECT;
    }

    public void resetToNormalMode() {
        // Leaves select mode with animation; in normal mode it does nothing.
        if (mMode == MODE_SELECT) {
            ClockLogger.infoTagged(TAG, "setModeToNormal");
            switchMode(MODE_NORMAL, MODE_INDEFINITE, true);
        }
    }

    public void animateScrollToTop() {
        COUIRecyclerView recyclerView = getRecyclerView();
        // Needs at least one child, because computeFirstItemOffset reads the first child view.
        if (recyclerView == null || recyclerView.getChildCount() <= 0) {
            return;
        }

        int offset = computeFirstItemOffset();
        // An offset of 0 means the first row is already fully visible, so there is nothing to
        // animate.
        if (offset == 0) {
            return;
        }

        if (scrollAnimator != null) {
            // Cancels any animation still running, so only one at a time drives the list.
            scrollAnimator.cancel();
            scrollAnimator = null;
        }

        // The animated value runs from 0 to -offset over 200 ms, and each frame passes the current
        // value straight to scrollBy.
        scrollAnimator = ValueAnimator.ofInt(0, -offset)
                .setDuration(ANIMATION_DURATION_MS);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation == null) {
                    return;
                }
                Object animatedValue = animation.getAnimatedValue();
                if (animatedValue == null || !(animatedValue instanceof Integer)) {
                    return;
                }
                final int value = (Integer) animatedValue;
                recyclerView.scrollBy(0, value);
            }
        });
        scrollAnimator.start();
    }

    public final int computeFirstItemOffset() {
        // Returns 0 when the activity is gone, the linear manager or the list is missing, or
        // position 0 is fully visible.
        if (getActivity() == null || getActivity().isFinishing() || linearLayoutManager == null) {
            return 0;
        }

        if (getRecyclerView() == null) {
            return 0;
        }
        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, which
        // also takes the branch below.
        int firstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        View firstChild = getRecyclerView().getChildAt(0);

        if (firstPos != 0) {
            int offset = 0;
            int itemCount = 0;
            // The do-while adds the measured row height at least once and stops at the list height
            // or after firstPos - 1 rows. For example, with firstPos 3, 100 px rows and a 1000 px
            // list, it runs twice and gives 200. A first child top of -40 and a top padding of 16
            // then give 256.
            do {
                offset += measureItemHeight();
                itemCount++;
            } while (offset < getRecyclerView().getHeight() && itemCount < (firstPos - 1));
            int min = offset - firstChild.getTop();
            min += getRecyclerView().getPaddingTop();
            return min;
        }

        return 0;
    }

    public boolean onBackPressedHandled() {
        // Back is consumed while the list reports an animation, so the press does nothing then.
        if (isAnimating()) {
            ClockLogger.debugTagged(TAG, "onBackPressed list is animating");
            return true;
        }

        // In select mode, Back returns to normal mode with animation and is consumed; otherwise
        // the caller handles it.
        if (mMode == MODE_SELECT) {
            setMode(MODE_NORMAL, MODE_INDEFINITE);
            return true;
        }
        return false;
    }

    /**
     * 是否城市列表正在动画中
     */
    @Override
    public boolean isAnimating() {
        return mListAdapter != null && mListAdapter.is24Hour();
    }

    public void selectAllCities() {
        if (mListAdapter == null) {
            ClockLogger.errorTagged(TAG,"change model list adapter is null!");
            return;
        }

        final int cityCount = mListAdapter.getCityList().size();
        // Toggles the selection: unless every city is selected, all get selected, otherwise all
        // get cleared. For example, 2 of 5 selected selects all 5.
        final boolean isSelectAll = (mSelectedCityIds.size() != cityCount);
        setAllSelected(mListAdapter.getCityList(), isSelectAll);
        // Rebinds every row with payload 0, so the checkboxes update without full rebinds.
        mListAdapter.notifyItemRangeChanged(0, mListAdapter.getCityList().size(), 0);
        updateSelectAllMenuItem();
    }

    public final void setAllSelected(List<City> cities, boolean isSelectAll) {
        // The set is rebuilt from scratch; clearing leaves it empty, and a null list just clears
        // it.
        mSelectedCityIds.clear();
        if (cities != null) {
            for (City city : cities) {
                city.setSelected(isSelectAll);
                if (isSelectAll) {
                    mSelectedCityIds.add(city.getCityId());
                }
            }
        }

        refreshSelectionState();
    }

    public String getTalkBackDescription() {
        // The base class supplies no description, so onTalkBackEvent sets an empty one.
        return null;
    }

    public final void initViewModel() {
        // The view model is scoped to this fragment, while the zone observer is tied to the view
        // lifecycle, so it stops with the view.
        viewModel = new ViewModelProvider(this).get(WorldClockViewModel.class);
        viewModel.getZoneLive().observe(getViewLifecycleOwner(), this::onCurrentZoneChanged);
    }

    public abstract void onCurrentZoneChanged(String zone);

    public abstract COUIFloatingButton getAddButton();

    public final void updateAddButton() {
        // The tool is created once and then reused on every call.
        if (fabTool == null) {
            fabTool = new FloatingButtonTool();
        }
        if (getContext() != null) {
            // The button is set up with the add-city label before its state is updated from the
            // mode and the city count.
            fabTool.setFloatingButton(1, getContext(), getAddButton(),
                    getString(StringIds.global_add_city));
            if (mListAdapter != null && mListAdapter.getCityList() != null) {
                // This uses the same two flags as switchMode: not in select mode, and fewer than
                // 30 cities.
                fabTool.updateFloatingButton(getContext(), getAddButton(), mMode != MODE_SELECT,
                        mListAdapter.getCityList().size() < 30);
            }
        }
    }

    public void initAnimationHelper() {
        // Each call replaces any earlier ticker without releasing it.
        animationHelper = new CyroTiaTicker();
    }

    public final void setLoadingVisible(boolean isVisible) {
        // Does nothing until initAnimationHelper has run, or after onDestroy has cleared the
        // helper.
        if (animationHelper != null) {
            if (isVisible) {
                animationHelper.start();
            } else {
                animationHelper.stop();
            }
        }
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {
        super.onScreenOrientationChanged(orientation);
        if (mListAdapter != null) {
            // Clock sizes depend on the orientation, so they are reset and every row is rebound.
            mListAdapter.resetClockSizes();
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Clocks are refreshed only when the fragment becomes visible.
            final COUIRecyclerView recyclerView = getRecyclerView();
            refreshClockTimeZones(recyclerView, true);
        }
    }

    public boolean canEditInCurrentState() {
        return false; // Base implementation returns false, subclasses can override
    }

    public final void refreshClockTimeZones(ViewGroup parent, boolean useDefaultTimezone) {
        if (parent == null) {
            return;
        }
        // Each visible row's clock gets its own current time zone ID set again, which refreshes
        // its time; rows without a GlobalDigitalClock are skipped.
        for (int i = 0, cnt = parent.getChildCount(); i < cnt; i++) {
            View view = parent.getChildAt(i).findViewById(ViewIds.global_addcity_time);
            if (view == null || !(view instanceof GlobalDigitalClock)) {
                continue;
            }

            final GlobalDigitalClock clock = (GlobalDigitalClock)view;
            clock.setTimeZoneID(clock.getTimeZoneID());
        }
    }

    public static void updateCityPositions(Context context, List<CitySortItem> cities) {
        // Same work as saveCitySortOrder; it is called from the background SortUpdateTask.
        saveCitySortOrder(context, cities);
    }

    public static void saveCitySortOrder(Context context, List<CitySortItem> cities) {
        // An empty list writes nothing and sends no broadcast.
        if (!cities.isEmpty()) {
            ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
            for (CitySortItem citySortItem : cities) {
                final int cityId = citySortItem.cityId;
                final int sortOrder = citySortItem.sortOrder;
                // One update per city, matched on city_id and setting sort_order, all collected so
                // they can be applied in one batch.
                ContentProviderOperation operation = ContentProviderOperation.newUpdate(
                        ClockProvider.buildUnNotifyUri(AlarmContract.NewCitiesColumns.newCitiesUri))
                        .withSelection("city_id=" + cityId, null)
                        .withValue("sort_order", sortOrder)
                        .build();
                operationList.add(operation);
                ClockLogger.debugTagged(TAG, "city: " + citySortItem.cityId + ", sort: " + sortOrder);
            }
            // The broadcast is sent only when the batch succeeds.
            boolean result = DeviceUtils.applyDbOperations(context, operationList);
            ClockLogger.debugTagged(TAG, "updatePos: " + result);
            if (result) {
                sendCityListChangedBroadcast(context);
            }
        }
    }

    public static void sendCityListChangedBroadcast(Context context) {
        // The broadcast stays within the app process, and its extra flag is set to true.
        LocalBroadcastManager broadcastMgr = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent("com.oplus.alarmclock.WORLD_CLOCK_DATA_CHANGED");
        intent.putExtra("is_not_need_update_city_list", true);
        broadcastMgr.sendBroadcast(intent);
    }

    @Override
    public boolean hasWorldClockDataChange() {
        // The base class always reports a data change.
        return true;
    }

    @Override
    public void onCancelSelection() {
        // Cancel leaves select mode with animation and clears the selection.
        setMode(MODE_NORMAL, MODE_INDEFINITE);
    }

    @Override
    public void onSelectAll() {
        // Select-all is ignored while the list reports an animation.
        if (isAnimating()) {
            ClockLogger.debugTagged(TAG, "doQuickSelect list is animating");
            return;
        }
        ClockLogger.infoTagged(TAG, "mSelectCheckBox select all by menu");
        selectAllCities();
    }

    /**
     * The delete dialog was confirmed: the next loaded list leaves select mode.
     */
    public void prepareDelete() {
        // The actual mode change happens in onCitiesLoaded, once the list after the delete
        // arrives.
        pendingNormalMode = true;
    }

    public void onDeleteClicked() {
        deleteSelectedCities();
    }

    public final void deleteSelectedCities() {
        // Copies the selected IDs into an array, so later changes to the set do not affect the
        // delete.
        Integer[] select = mSelectedCityIds.toArray(new Integer[]{});
        // The application context is passed to the asynchronous delete, so it is not tied to this
        // fragment's lifetime.
        final Context appContext = AlarmClockApplication.getInstance().getApplicationContext();
        CityUtils.asyncDeleteCitiesNotify(appContext, select, true);
    }

    @Override
    public void onFirstItemMoved() {
        // No implementation needed
    }

    public void onItemMoved() {
        // No implementation needed
    }

    @Override
    public void onInflated(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInflated(inflater, container);
        // The context field is set first because initSecondaryLayoutManager reads it from inside
        // initRecyclerView.
        if (container != null) {
            context = container.getContext();
        } else {
            context = inflater.getContext();
        }
        // The ticker must exist before registerAnimationIfReady can start cityListManager with it,
        // and the adapter from initRecyclerView must exist before updateAddButton can read the
        // city count.
        initAnimationHelper();
        initViewModel();
        initTalkBack();
        updateTopPadding(false);
        initRecyclerView();
        updateAddButton();
        onInitExtras();
        registerAnimationIfReady();

        if (getToolbar() != null) {
            getToolbar().setOnMenuItemClickListener(this::onMenuItemSelected);
        }
    }

    public void onInitExtras() {
        // No implementation needed
    }


    /**
     * The settings item is set to dismiss its menu with the window animation. Every item is
     * forwarded to onOptionsItemSelected, and false is returned.
     */
    public final boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.settings) {
            if (getToolbar() != null && getToolbar().getMenuView() != null) {
                getToolbar().getMenuView().setDismissMenuWithWindowAnimation(true);
            }
        }
        this.onOptionsItemSelected(item);
        return false;
    }

    public final void initTalkBack() {
        // The listener is created and registered only once.
        if (talkBackListener == null) {
            talkBackListener = new TalkBackListener();
            talkBackListener.setListener(this);
        }
    }

    @Override
    public void onTalkBackEvent(View view, AccessibilityEvent event) {
        // The description is set only when touch exploration is on and the view has just gained
        // accessibility focus.
        boolean focused = event.getEventType() ==  AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED;
        if (DeviceUtils.isTouchExplorationEnabled()&& focused) {
            String description = getTalkBackDescription();
            if (null != description) {
                view.setContentDescription(description);
            } else {
                view.setContentDescription("");
            }
        }
    }

    public void initRecyclerView() {
        COUIRecyclerView recyclerView = getRecyclerView();

        // Always false, so the primary list always gets the vertical linear manager that
        // computeFirstItemOffset depends on.
        final boolean isVerticalLayout = false;
        final Context context1 = getContext();
        if (recyclerView != null && context1 != null) {
            final Context context = context1;
            setupLayoutManager(recyclerView, isVerticalLayout, context);
            recyclerView.addItemDecoration(new ItemSpacingDecoration(isVerticalLayout));
            // The adapter starts in long-click mode with 12-hour time; select-mode listeners are
            // added later by switchMode.
            mListAdapter = new CityListAdapter2(context, this, getUiMode());
            mListAdapter.setRecyclerView(recyclerView);
            mListAdapter.setLongClickListener(this);
            mListAdapter.setUse24Hour(false);
            configureAdapter();
            recyclerView.setOnLongClickListener(null);
            // With no cached views kept, rows that scroll back in are rebound through the adapter.
            recyclerView.setItemViewCacheSize(0);
            recyclerView.setAdapter(mListAdapter);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setLongClickable(true);
            recyclerView.setClickable(true);
            // Changes to rows are animated by FadeItemAnimator.
            recyclerView.setItemAnimator(new FadeItemAnimator());
            mItemTouchHelper = new ItemTouchHelper(new ItemDragCallback(context, mListAdapter, this));

            COUIRecyclerView secondRecyclerView = getSecondaryRecyclerView();
            if (secondRecyclerView == null) {
                // Drag is attached to only one list: the secondary one when it exists, otherwise
                // the primary.
                mItemTouchHelper.attachToRecyclerView(recyclerView);
            } else {
                mItemTouchHelper.attachToRecyclerView(secondRecyclerView);
                // The secondary list shares the same adapter and spacing decoration as the primary
                // one.
                initSecondaryLayoutManager(this.context);
                secondRecyclerView.setItemViewCacheSize(0);
                secondRecyclerView.setAdapter(mListAdapter);
                secondRecyclerView.addItemDecoration(new ItemSpacingDecoration(isVerticalLayout));
            }
        }
    }

    public void configureAdapter() {
        // Configure adapter with common settings
        mListAdapter.setMeasureEnabled(true);
        mListAdapter.setSelectionMode(true);
        mListAdapter.setAnimationDisabled(false);
        // Subclasses can override for additional customization
    }

    public void setupLayoutManager(COUIRecyclerView recyclerView, boolean isVerticalLayout, Context context) {
        // With the false passed from initRecyclerView, only the else branch runs.
        if (isVerticalLayout) {
            initSecondaryLayoutManager(context);
        } else {
            linearLayoutManager = new ScrollLinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    public void initSecondaryLayoutManager(Context context) {
        COUIRecyclerView secondRecyclerView = getSecondaryRecyclerView();
        if (secondRecyclerView != null) {
            // The secondary list gets its own vertical linear manager, which is not kept in a
            // field.
            secondRecyclerView.setLayoutManager(
                    new ScrollLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }
    }

    public void updateTopPadding(boolean isChange) {
        View layerOfModeLayout = getContentLayout();
        if (this.getContext() == null || layerOfModeLayout == null) {
            return;
        }
        // Only the top padding is set, to the status bar height; the other sides become 0, and the
        // isChange argument is not used.
        layerOfModeLayout.setPadding(0, DeviceUtils.getStatusBarHeight(this.getContext()), 0, 0);
    }

    @Override
    public void onDataChanged() {
        if (mListAdapter != null) {
            List<City> cities = mListAdapter.getCityList();
            // After a drag, each city's sort order becomes its index in the list; for example,
            // moving the third city to the top gives it order 0.
            for (int i = 0; i < cities.size(); i++) {
                City city = mListAdapter.getCityList().get(i);
                city.setSortOrder(i);
            }
            // The new order is then saved in the background.
            saveCityPositions(mListAdapter.getCityList());
        }
    }

    public final void saveCityPositions(List<City> cities) {
        List<CitySortItem> cityData = new ArrayList<>();
        // 遍历城市列表
        if (cities == null || cities.isEmpty()) {
            return;
        }
        for (City city : cities) {
            // Copies the ID and order into plain items, so the background task does not read the
            // live City objects.
            cityData.add(new CitySortItem(city.getCityId(), city.getSortOrder()));
        }
        // 使用 AsyncTask 执行城市数据的更新操作
        new SortUpdateTask(cityData).execute();
    }

    public void registerDataSyncListener() {
        // Starts the manager right away when both parts exist; otherwise it marks the start as
        // pending.
        if (cityListManager != null && animationHelper != null) {
            cityListManager.start(animationHelper);
            if (registered) {
                registered = false;
            }
        } else {
            pendingRegister = true;
        }
    }

    public void registerAnimationIfReady() {
        // Starts only when the manager exists and DeviceUtils.isOplusOs14() is true, registered is
        // still set and a start is pending; both flags are then cleared.
        if (cityListManager != null && DeviceUtils.isOplusOs14()) {
            if (registered && pendingRegister) {
                cityListManager.start(animationHelper);
                registered = !registered;
                pendingRegister = false;
            }
        }
    }

    @Override
    public void onTimeChanged() {
        // The zone label is reloaded first, and the zone change is reported only when
        // isTimeChanged is set.
        refreshCityData();
        if (isTimeChanged) {
            TimeZoneUtils.reportTimeZoneChange(context);
        }
        if (mListAdapter == null) {
            return;
        }
        int count = mListAdapter.getCityList().size();
        // Pairs the i-th child view with the i-th city in the adapter list, up to the city count;
        // indexes with no child view, or with another kind of holder, are skipped.
        for (int i = 0; i < count; i++) {
            View view = getRecyclerView().getChildAt(i);
            if (view == null) {
                continue;
            }
            Object viewHolder = getRecyclerView().getChildViewHolder(view);
            if (!(viewHolder instanceof CityListAdapter2.CityViewHolder)) {
                continue;
            }
            CityListAdapter2.CityViewHolder holder = (CityListAdapter2.CityViewHolder) viewHolder;
            String zoneId = mListAdapter.getCityList().get(i).getTimezone();
            // An empty zone in the data falls back to the clock's current zone, so the clock is
            // still refreshed.
            if (TextUtils.isEmpty(zoneId)) {
                ClockLogger.debugTagged(TAG, "get zoneId from list is null");
                zoneId = holder.clockView.getTimeZoneID();
            }
            holder.clockView.setTimeZoneID(zoneId);
        }
        // All rows are rebound after the clocks have been updated directly.
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewHolderAction(RecyclerView.ViewHolder holder) {
        if (mItemTouchHelper != null) {
            // Rows start drags through this helper only after initRecyclerView has created it.
            mItemTouchHelper.startDrag(holder);
        }
    }

    /**
     * 刷新城市数据
     */
    public final void refreshCityData() {
        if (viewModel != null) {
            // Does nothing before initViewModel; the result arrives through the zone observer.
            viewModel.loadZoneLabel();
        }
    }

    public void updateRedDotIfNeeded() {
        if (getToolbar() != null) {
            // Updates the red dot on the toolbar when one exists.
            updateRedDot(getToolbar());
        }
    }

    /**
     * One city ID and sort order pair, turned into one database update by saveCitySortOrder.
     */
    public static final class CitySortItem {
        public int cityId;
        public int sortOrder;

        public CitySortItem(int cityId, int sortOrder) {
            this.cityId = cityId;
            this.sortOrder = sortOrder;
        }
    }

    /**
     * Runs the sort-order batch off the main thread and uses the application context, so the write
     * does not depend on the fragment.
     */
    public static class SortUpdateTask extends AsyncTask<Void, Void, Void> {
        public List<CitySortItem> cities;

        public SortUpdateTask(List<CitySortItem> cities) {
            this.cities = cities;
        }

        @Override
        public Void doInBackground(Void... voids) {
            updateCityPositions(AlarmClockApplication.getInstance().getApplicationContext(), cities);
            return null;
        }
    }



}
