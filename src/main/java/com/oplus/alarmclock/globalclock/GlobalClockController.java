/*
 * Callers first inflate the screen with inflateLayout (or attach), which records the activity and
 * hands the view back on the same thread. Then bindView (or initView) looks up each view by id,
 * after which the init methods configure the views and the getters expose them to AddCityManager.
 * Each init method checks for a view missing from the layout and does nothing when it is null.
 */
package com.oplus.alarmclock.globalclock;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.searchview.COUISearchBar;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.coui.appcompat.touchsearchview.COUITouchSearchView;
import com.oplus.alarmclock.behavior.HeadScaleWithSearchBhv;
import com.oplus.alarmclock.globalclock.view.HeightView;
import com.oplus.alarmclock.globalclock.view.TopMarginView;
import com.oplus.anim.EffectiveAnimationView;

import app.cities.CityListAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Holds the views of the add-city screen (toolbar, search bar, letter index, city list and its
 * empty state) for AddCityManager, which drives them; the full page (AddCityFragment) and the
 * panel (AddCityBottomSheetDialog) both build their screen through it.
 */
public class GlobalClockController {
    /**
     * Set by inflateLayout and null before it, which setWindowSize checks.
     */
    private Activity activity;
    private View rootView;
    private COUIToolbar toolbar;
    private View appBar;
    private COUISearchBar searchBar;
    private COUITouchSearchView touchSearchView;
    private RecyclerView cityList;
    private CityListAdapter cityListAdapter;
    private View listHeader;
    private View emptyView;
    private EffectiveAnimationView emptyImageView;
    private TextView emptyTextView;
    private View categoryView;
    private View searchContentView;
    /**
     * These three views are not looked up by bindView; they stay null until their setters are
     * called.
     */
    private TopMarginView topMarginView;
    private HeightView searchBarHeightView;
    private HeightView categoryHeightView;
    /**
     * The watcher now on the search field, kept so it can be removed before a new one is added and
     * on release.
     */
    private TextWatcher searchWatcher;

    /**
     * Inflates the screen into parent's context and hands the view to listener, as an
     * AsyncLayoutInflater would, but on the calling thread.
     */
    public void inflateLayout(Activity activity, ViewGroup parent, Bundle savedInstanceState,
            AsyncLayoutInflater.OnInflateFinishedListener listener) {
        this.activity = activity;
        // attachToRoot is false, as with AsyncLayoutInflater: the listener decides where the view
        // goes.
        View view = LayoutInflater.from(activity).inflate(LayoutIds.world_clock_add_city_list, parent, false);
        // The listener runs before this method returns, so the caller can rely on its work being
        // done when inflateLayout comes back.
        listener.onInflateFinished(view, LayoutIds.world_clock_add_city_list, parent);
    }

    public void attach(Activity activity, ViewGroup parent, Bundle savedInstanceState,
            AsyncLayoutInflater.OnInflateFinishedListener listener) {
        inflateLayout(activity, parent, savedInstanceState, listener);
    }

    public void initView(View view) {
        bindView(view);
    }

    /**
     * An id missing from the inflated layout leaves its field null.
     */
    public void bindView(View view) {
        rootView = view;
        toolbar = view.findViewById(ViewIds.toolbar);
        appBar = view.findViewById(ViewIds.app_bar);
        searchBar = view.findViewById(ViewIds.globalSearchView);
        touchSearchView = view.findViewById(ViewIds.touch_search_bar);
        cityList = view.findViewById(ViewIds.city_manager_list);
        emptyView = view.findViewById(ViewIds.empty_layout);
        emptyImageView = view.findViewById(ViewIds.view_empty);
        emptyTextView = view.findViewById(ViewIds.tv_empty);
        categoryView = view.findViewById(ViewIds.header_container);
        searchContentView = view.findViewById(ViewIds.search_animation_layout);
    }

    /** Gives the activity's window this size (the full page opened from settings). */
    public void setWindowSize(Size size) {
        // Without an activity or window, for example before inflateLayout, the size is ignored.
        if (activity != null && size != null && activity.getWindow() != null) {
            activity.getWindow().setLayout(size.getWidth(), size.getHeight());
        }
    }

    public void initLayout(boolean fromSetting) {
        // Only the screen opened from settings changes the hint; otherwise the layout's own hint
        // stays.
        if (searchBar != null && fromSetting) {
            searchBar.getSearchEditText().setHint(app.resources.StringIds.search_city_for_setting);
        }
    }

    /** The panel has no toolbar navigation; the full page shows its toolbar as it is. */
    public void initPanelStyle(boolean showPanel) {
        if (showPanel && toolbar != null) {
            toolbar.setNavigationIcon(null);
        }
    }

    /** Each change of the search text goes to listener as a query, each click on the bar as a click. */
    public void initSearchView(boolean fromSetting, AddCityManager.SearchListener listener) {
        if (searchBar == null) {
            return;
        }
        EditText edit = searchBar.getSearchEditText();
        // Removing the previous watcher keeps repeated calls from sending each change to several
        // listeners.
        if (searchWatcher != null) {
            edit.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged reports, once per edit, with the whole current text rather
                // than the changed range.
                listener.onQueryTextChange(s.toString());
            }
        };
        edit.addTextChangedListener(searchWatcher);
        // The same listener takes clicks and long clicks on the field, so it has to implement both
        // View listener interfaces.
        edit.setOnClickListener(listener);
        edit.setOnLongClickListener(listener);
    }

    /** A list whose first row is a header, then one row per city of the loaded cursor. */
    public void initListView(boolean showPanel) {
        if (cityList == null) {
            return;
        }
        // The header starts zero high and so takes no space; it gets RecyclerView.LayoutParams
        // because it becomes a row of cityList.
        listHeader = new View(cityList.getContext());
        listHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        cityListAdapter = new CityListAdapter(listHeader, null);
        cityList.setLayoutManager(new FastScrollLinearLayoutManager(cityList.getContext()));
        cityList.setAdapter(cityListAdapter);
    }

    /** The letter index stays hidden until the index query has found its letters. */
    public void initIndexBar() {
        if (touchSearchView != null) {
            // INVISIBLE rather than GONE keeps the index's space in the layout, so showing it
            // later does not shift the list.
            touchSearchView.setVisibility(View.INVISIBLE);
        }
    }

    public void clearSearchText() {
        if (searchBar != null) {
            // Setting empty text fires the attached search watcher, so the listener sees an empty
            // query.
            searchBar.getSearchEditText().setText("");
        }
    }

    public void release() {
        // The watcher is removed before the text is cleared, so release does not send a last empty
        // query to the listener.
        if (searchBar != null && searchWatcher != null) {
            searchBar.getSearchEditText().removeTextChangedListener(searchWatcher);
        }
        clearSearchText();
    }

    public Activity getActivity() {
        return activity;
    }

    public View getRootView() {
        return rootView;
    }

    public COUIToolbar getToolbar() {
        return toolbar;
    }

    public COUISearchBar getSearchBar() {
        return searchBar;
    }

    public EditText getSearchEdit() {
        // Null when the layout had no search bar.
        return searchBar == null ? null : searchBar.getSearchEditText();
    }

    /**
     * Same result as getSearchEdit.
     */
    public EditText getSearchEditText() {
        return getSearchEdit();
    }

    public COUITouchSearchView getTouchSearchView() {
        return touchSearchView;
    }

    public CityListAdapter getAdapter() {
        return cityListAdapter;
    }

    /**
     * Same adapter as getAdapter.
     */
    public CityListAdapter getCityListAdapter() {
        return cityListAdapter;
    }

    public RecyclerView getCityList() {
        return cityList;
    }

    public View getListHeader() {
        return listHeader;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public EffectiveAnimationView getEmptyImageView() {
        return emptyImageView;
    }

    public TextView getEmptyTextView() {
        return emptyTextView;
    }

    public View getCategoryView() {
        return categoryView;
    }

    public View getSearchContentView() {
        return searchContentView;
    }

    public int getSearchBarMarginTop() {
        return TopMarginView.getViewTopMargin(searchBar);
    }

    /** The app bar's scroll behavior, when its layout gives it one. */
    public HeadScaleWithSearchBhv getHeadBehavior() {
        // The behavior is read from the app bar's CoordinatorLayout params; a different parent
        // type or another behavior class gives null.
        if (appBar != null && appBar.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            Object behavior = ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
            if (behavior instanceof HeadScaleWithSearchBhv) {
                return (HeadScaleWithSearchBhv) behavior;
            }
        }
        return null;
    }

    /**
     * Same result as getHeadBehavior.
     */
    public HeadScaleWithSearchBhv getHeadScrollBehavior() {
        return getHeadBehavior();
    }

    public TopMarginView getTopMarginView() {
        return topMarginView;
    }

    public void setTopMarginView(TopMarginView topMarginView) {
        this.topMarginView = topMarginView;
    }

    public HeightView getSearchBarHeightView() {
        return searchBarHeightView;
    }

    public void setSearchBarHeightView(HeightView heightView) {
        this.searchBarHeightView = heightView;
    }

    public HeightView getCategoryHeightView() {
        return categoryHeightView;
    }

    public void setCategoryHeightView(HeightView heightView) {
        this.categoryHeightView = heightView;
    }
}
