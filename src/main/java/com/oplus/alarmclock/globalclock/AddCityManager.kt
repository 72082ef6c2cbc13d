/*
 * Drives a world-clock city picker hosted either by AddCityFragment or by
 * AddCityBottomSheetDialog, with GlobalClockController supplying every view. initFromIntent reads
 * the launch Intent into mode flags and sets up the views. Typed text then flows through
 * onQueryChanged and requestQuery to the host's loader, which calls back onCreateLoader for the
 * SQL selection and order and onLoadFinished to swap the result into the adapter. Each selection
 * also starts a LoadIndexTask that counts cities per first letter for the index bar. A tapped row
 * is either saved or returned as an Activity result, and release tears down the cursor, task,
 * focus and receiver.
 */
package com.oplus.alarmclock.globalclock

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.CursorLoader
import android.content.Intent
import android.content.IntentFilter
import android.content.Loader
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.database.CursorWrapper
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.children

import com.coui.appcompat.toolbar.COUIToolbar
import com.coui.appcompat.touchsearchview.COUITouchSearchView
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.globalclock.view.HeightView
import com.oplus.alarmclock.globalclock.view.TopMarginView

import alarmclock.data.AlarmContract
import app.animation.EaseInterpolator
import app.log.ClockLogger
import app.resources.DimenRes
import app.resources.MenuResources
import app.resources.StringIds
import app.resources.ViewIds
import app.util3.ClockStatisticsUtils
import app.util3.ConsentChecker
import app.util3.FlexibleWindowUtils
import app.util3.ToastUtils
import app.util3.WindowSizes
import app.worldclock.AddCityBottomSheetDialog
import app.worldclock.AddCityFragment
import app.worldclock.CityUtils
import app.worldclock.City

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executors

/**
 *添加城市 主类
 */
class AddCityManager {
    /**
     * Both constructors replace this with the not_japanse_first_letter string; LoadIndexTask uses
     * it as one index label, and fastScrollTo matches against that same resource in the Japanese
     * locale.
     */
    private var mNotJapaneseFirstLetter: String = "他"
    private lateinit var activity: Activity
    private lateinit var appContext: Context
    private lateinit var mResources: Resources
    private var addCityBottomSheetDialog: AddCityBottomSheetDialog? = null
    private var addCityFragment: AddCityFragment? = null
    /**
     * Number of cities already saved, taken from the current_count extra or from loadCityCount;
     * onCityItemClick refuses new cities once this reaches 30.
     */
    private var mCityCount = 0
    private var mClosingAnimator: ObjectAnimator? = null
    /**
     * Set once prepareAnimators has built its animators, so later calls return at once.
     */
    private var mIsInitAnim = false
    private var mOutAnimator: ObjectAnimator? = null
    private var mIntent: Intent? = null
    /**
     * True when the launch action is one of the two ADD_WORLD_CLOCK actions; release then sets
     * RESULT_OK or RESULT_CANCELED depending on mIsCityAdded.
     */
    private var mIsAddWorldClockAction: Boolean = false
    private var mLoadAnimator: ObjectAnimator? = null
    private var mExitAnimation: Interpolator? = null
    private var mEnterAnimation: Interpolator? = null
    private var mCategoryExpandAnimator: ObjectAnimator? = null
    private var mInAnimator: ObjectAnimator? = null
    private var mHeightBackAnimator: ObjectAnimator? = null

    private lateinit var mViewHolder: GlobalClockController
    /**
     * Kept so that startQuery can cancel a task that is still running before it starts the next
     * one.
     */
    private var mLoadIndexTask: LoadIndexTask? = null
    private var mIsFromScreen: Boolean = false
    private var mIsFromSetting: Boolean = false
    /**
     * Becomes true as soon as addCityFromCursor queues a city, and decides the result code in
     * release.
     */
    private var mIsCityAdded: Boolean = false
    private var mIsSelectForDataSetting: Boolean = false
    private var mIsShowPanel: Boolean = false
    /**
     * Latest search text, already cut to 100 chars by onQueryChanged; read by requestQuery,
     * onLoadFinished and reportNoResult.
     */
    private var mQueryString: String? = null
    private val mConfigChangeReceiver: BroadcastReceiver = ConfigChangeReceiver()
    private var mOpeningAnimator: AnimatorSet? = null
    private var mLoadingAnimatorSet: AnimatorSet? = null
    private val mConsentChecker: ConsentChecker = ConsentChecker()

    companion object {
        // Columns of each city row; saveResultForSetting, addCityFromCursor, isCityAdded and
        // fastScrollTo look them up by name in the loaded cursor.
        private val PROJECTION = arrayOf("_id", "city_id", "name",
            "sort_order", "timezone_id", "first_spell", "first_letter", "country")
        // Combined with the GROUP BY suffix from LoadIndexTask.buildIndexSelection, this yields
        // one row per first_letter with its city count; only column 0, the letter, is read.
        private val INDEX_PROJECTION = arrayOf("first_letter", "COUNT(first_letter) AS num")
    }

    /**
     * Fragment host: addCityBottomSheetDialog stays null, so every call made through it below does
     * nothing for this instance.
     */
    constructor(fragment: AddCityFragment, viewHolder: GlobalClockController) {
        val application = AlarmClockApplication.getInstance().applicationContext
        this.appContext = application
        this.mResources = application.resources
        this.mNotJapaneseFirstLetter = this.appContext.resources.getString(StringIds.not_japanse_first_letter)
        this.activity = fragment.requireActivity()
        this.addCityFragment = fragment
        this.mViewHolder = viewHolder
    }

    /**
     * Dialog host: addCityFragment stays null, so calls through it are skipped, and the given
     * Activity receives results and the locale receiver.
     */
    constructor(activity: Activity, dialog: AddCityBottomSheetDialog, viewHolder: GlobalClockController) {
        val application = AlarmClockApplication.getInstance().applicationContext
        this.appContext = application
        this.mResources = application.resources
        this.mNotJapaneseFirstLetter = this.appContext.resources.getString(StringIds.not_japanse_first_letter)
        this.activity = activity
        this.addCityBottomSheetDialog = dialog
        this.mViewHolder = viewHolder
    }

    /**
     * Function: init toolbar
     */
    @VisibleForTesting
    fun initToolbar() {
        // In setting mode the toolbar becomes the support action bar with an up arrow and the
        // fragment's options menu. Otherwise it gets add_city_menu and a centred 18sp title chosen
        // by the is_from_word_clock_or_widget extra. Its cancel item closes whichever host is
        // present, and the sure item and its children are removed from accessibility.
        // mIsFromSetting must already be set, so initFromIntent calls this after reading the
        // Intent.
        val toolbar: COUIToolbar? = mViewHolder.getToolbar()
        if (toolbar != null) {
            if (mIsFromSetting) {
                toolbar.setTitle(StringIds.timezone)
                val appCompatActivity: AppCompatActivity = this.activity as AppCompatActivity
                appCompatActivity.setSupportActionBar(toolbar)
                appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                addCityFragment?.setHasOptionsMenu(true)
            } else {
                val isFromWorldClockOrWidget: Boolean? = activity.intent?.getBooleanExtra(
                    "is_from_word_clock_or_widget", false)
                toolbar.inflateMenu(MenuResources.add_city_menu)
                toolbar.setTitle(if (isFromWorldClockOrWidget == true) StringIds.add_city else StringIds.select_city_new)
                toolbar.setIsTitleCenterStyle(true)
                toolbar.setTitleTextSize(18f)
                val cancelItem: MenuItem? = toolbar.menu?.findItem(ViewIds.cancel)
                cancelItem?.setOnMenuItemClickListener {
                    addCityBottomSheetDialog?.dismiss()
                    addCityFragment?.dismissSearchAndExit()
                    true
                }
                setAccessibilityImportance(mViewHolder.getToolbar()?.findViewById<View>(ViewIds.sure), false)
            }
        }
    }

    @VisibleForTesting
    fun isFromSettingIntent(intent: Intent): Boolean {
        // Both conditions are required: the isFromSetting extra alone, or an ADD_WORLD_CLOCK
        // action without it, gives false.
        val fromSetting = intent.getBooleanExtra("isFromSetting", false)
        val action = intent.action
        return fromSetting && (TextUtils.equals(action, "com.oplus.alarmclock.ADD_WORLD_CLOCK") ||
                TextUtils.equals(action, "com.coloros.alarmclock.ADD_WORLD_CLOCK"))
    }

    /**
     * Returns null without args or when the trimmed query is longer than 100 chars. Otherwise it
     * suspends adapter notifications and starts the index task with the same selection, so the
     * index bar matches the list. It then builds a CursorLoader over the new-cities table.
     */
    fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor>? {
        if (args != null) {
            val query: String = args.getString("QUERY_TEXT", "")
            val first = 0
            var last = query.length - 1
            var started = false
            var i = first
            // Trims chars with code 32 or less from both ends: the first phase advances i past
            // leading ones, the second moves last back past trailing ones. For "  Tokyo " (length
            // 8), i stops at 2 and last at 6, giving "Tokyo". An all-blank query of length 3 ends
            // with i at 3 and last at 2, giving an empty string.
            while (i <= last) {
                val match = query[if (!started) i else last].code <= 32
                if (!started) {
                    if (!match) {
                        started = true
                    } else {
                        i++
                    }
                } else {
                    if (!match) {
                        break
                    }
                    last--
                }
            }
            val query1 = query.subSequence(i, last + 1).toString()
            if (query1.length > 100) {
                return null
            }
            mViewHolder.getAdapter()?.suspendNotifications()
            val selection: String = getSelection(query1)
            val order: String = buildOrder()
            // The index counts run in a background task while the loader runs the list query, both
            // with this selection.
            startQuery(selection)
            ClockLogger.infoTagged("AddCityManager", "onCreateLoader: selection: $selection, order: $order")

            return CursorLoader(this.appContext, AlarmContract.NewCitiesColumns.newCitiesUri, PROJECTION, selection, null, order)
        }
        return null
    }

    fun release() {
        // Cancelling the AsyncTask means onPostExecute is not called for it, so it will not touch
        // views that are being torn down.
        mLoadIndexTask?.cancel(true)
        if (mIsAddWorldClockAction) {
            activity.setResult(if (mIsCityAdded) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        }
        with(mViewHolder) {
            // Focus is cleared only on views that are still attached to a window.
            getSearchBar()?.searchEditText?.takeIf { it.isAttachedToWindow }?.clearFocus()
            getSearchEdit()?.takeIf { it.isAttachedToWindow }?.clearFocus()
            hideSoftKeyboard()
            this.getSearchBar()?.d1(null)
            this.getTouchSearchView()?.A()
            this.getTouchSearchView()?.removeCallbacks(null)
            // The adapter cursor is closed before swapCursor(null) drops the reference, so no
            // open cursor outlives the screen.
            getAdapter()?.getCursor()?.close()
            getAdapter()?.swapCursor(null)
            getAdapter()?.setListener(null)
        }
        // unregisterLocaleReceiver tolerates a receiver that was never registered.
        unregisterLocaleReceiver()
    }

    fun onCityItemClick(position: Int, cursor: Cursor) {
        // When the consent check fails nothing happens, and the picker is not closed either.
        if (!mConsentChecker.check()) {
            return
        }
        // Normal mode adds the city to the saved list; setting mode and isFromCyroTia mode instead
        // return the chosen city to the caller.
        if (!mIsFromSetting && !mIsSelectForDataSetting) {
            // With 30 or more cities already saved, only a toast is shown.
            if (mCityCount >= 30) {
                showTip(StringIds.add_world_clock_limit, true)
            } else {
                if (!isCityAdded(position, cursor)) {
                    addCityFromCursor(position, cursor)
                } else { // City has been added
                    showTip(StringIds.already_selected_city, true)
                }
            }
        } else { // Select city for setting or dial clock
            saveResultForSetting(position, cursor)
        }

        // Both hosts are asked to close; only the non-null one acts.
        addCityFragment?.dismissSearchAndExit()
        addCityBottomSheetDialog?.dismiss()
    }

    fun onSearchSubmit(query: CharSequence) {
        this.hideSoftKeyboard()
        this.fastScrollTo(query)
    }

    /**
     * An empty query always shows the list, even with no rows. A non-empty query shows the empty
     * view and its animation when the cursor is null, has no rows, or the query trims to a single
     * full-width comma.
     */
    fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        reportNoResult(cursor)
        val viewHolder: GlobalClockController = mViewHolder
        val query = mQueryString ?: ""
        if (TextUtils.isEmpty(query)) {
            viewHolder.getEmptyView()?.visibility = View.GONE
            viewHolder.getCityList()?.visibility = View.VISIBLE
        } else {
            if (cursor != null && cursor.count > 0 && query.trim() != "，") {
                viewHolder.getEmptyView()?.visibility = View.GONE
                viewHolder.getCityList()?.visibility = View.VISIBLE
            } else {
                viewHolder.getEmptyView()?.visibility = View.VISIBLE
                addCityFragment?.updateEmptyAnimation(viewHolder.getEmptyImageView(), viewHolder.getEmptyTextView(), 4)
                addCityBottomSheetDialog?.playEmptyAnim(viewHolder.getEmptyImageView(), viewHolder.getEmptyTextView(), 4)
                viewHolder.getCityList()?.visibility = View.GONE
            }
        }
        ClockLogger.infoTagged("AddCityManager", "onLoadFinished: mQueryString: $query, cursor: $cursor")
        // In the Japanese locale the cursor is wrapped so that rows taken from its end are listed
        // first. The wrapper closes together with the adapter's cursor, since CursorWrapper.close
        // closes the wrapped cursor.
        if (CityUtils.isJapanLocale()) {
            val sortCursor = cursor?.let { LocaleSortCursor(it) }
            viewHolder.getAdapter()?.swapCursor(sortCursor)
        } else {
            viewHolder.getAdapter()?.swapCursor(cursor)
        }
        // Every new result set starts at the top.
        viewHolder.getCityList()?.scrollToPosition(0)
    }

    fun onLoaderReset(loader: Loader<Cursor>) {
        // Only drops the adapter's reference when the loader is reset.
        mViewHolder.getAdapter()?.swapCursor(null)
    }

    fun onSearchTextChanged(newText: CharSequence) {
        mViewHolder.getTouchSearchView()?.A()
    }

    /**
     * State 0 means the bar is closing: the index bar returns, head scaling is turned off, the
     * list scrolls to the top and the loading set plays. State 1 means opening: the opening set
     * plays and the index bar is hidden. Any other state only prepares the animators.
     */
    fun animateSearchBar(between: Int, state: Int) {
        mViewHolder.getTouchSearchView()?.A()
        // Builds the animators on first use, when the views have been laid out and have real
        // heights.
        prepareAnimators()
        when (state) {
            0 -> { // closed
                mViewHolder.getTouchSearchView()?.visibility = View.VISIBLE
                mViewHolder.getHeadBehavior()?.setScaleEnable(false)
                scrollToPosition(0)
                mLoadingAnimatorSet?.start()
            }
            1 -> { // opened
                mOpeningAnimator?.start()
                mViewHolder.getTouchSearchView()?.visibility = View.GONE
                mViewHolder.getTouchSearchView()?.A()
            }
            else -> {}
        }
    }

    /**
     * Only a task still RUNNING is cancelled; a PENDING or FINISHED one is just replaced. An
     * AsyncTask can execute only once, so each query gets a fresh task.
     */
    fun startQuery(selection: String) {
        if (mLoadIndexTask != null && mLoadIndexTask?.status == AsyncTask.Status.RUNNING) {
            mLoadIndexTask?.cancel(true)
            mLoadIndexTask = null
        }

        /* Query new data */
        mLoadIndexTask = LoadIndexTask()
        mLoadIndexTask?.setSelection(selection)
        mLoadIndexTask?.execute()
    }

    /**
     * Registers on the activity rather than appContext, so it must be unregistered through the
     * same activity, as release does.
     */
    fun registerLocaleReceiver() {
        val filter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        if (Objects.nonNull(activity)) {
            activity.registerReceiver(mConfigChangeReceiver, filter, Context.RECEIVER_EXPORTED)
        }
    }

    @SuppressLint("Range")
    fun saveResultForSetting(position: Int, cursor: Cursor?) {
        if (cursor != null && !cursor.isClosed) {
            if (cursor.moveToPosition(position)) {
                val cityId = cursor.getInt(cursor.getColumnIndex("city_id"))
                val cityName = cursor.getString(cursor.getColumnIndex("name"))
                val cityCountry = cursor.getString(cursor.getColumnIndex("country"))
                val cityTimeZone = cursor.getString(cursor.getColumnIndex("timezone_id"))
                cursor.close()
                val data = Intent()
                data.putExtra("city_id", cityId)
                data.putExtra("city_timezone", cityTimeZone)
                data.putExtra("city_name", "$cityName,$cityCountry")
                data.putExtra("dial_clock_city_id", cityId)
                data.putExtra("dial_clock_city_timezone", cityTimeZone)
                data.putExtra("dial_clock_city_name", cityName)

                ClockLogger.debugTagged("AddCityManager", "saveResultForSetting city:$cityName,timezoneId:$cityTimeZone,cityId:$cityId,cityCountry:$cityCountry")
                if (Objects.nonNull(activity)) {
                    activity.setResult(Activity.RESULT_OK, data)
                }
            }
        }
    }

    @VisibleForTesting
    fun scrollToPosition(position: Int) {
        ClockLogger.debugTagged("AddCityManager", "scrollToPositionWithOffset position = $position")
        val linearLayoutManager = mViewHolder.getCityList()?.layoutManager as? FastScrollLinearLayoutManager ?: return
        if (mViewHolder.getHeadBehavior() == null) {
            return
        }
        ClockLogger.debugTagged("AddCityManager", "itemCount  == ${linearLayoutManager.itemCount}")
        if (linearLayoutManager.itemCount <= 1 || linearLayoutManager.getChildAt(1) == null) {
            return
        }
        ClockLogger.debugTagged("AddCityManager", "childView is not null")

        if (mViewHolder.getListHeader() == null) {
            return
        }
        val dp12 = mResources.getDimensionPixelOffset(DimenRes.toolbar_margin_top)

        if (position == 1) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0)
        } else {
            linearLayoutManager.scrollToPositionWithOffset(position,
                    -(if (isFromSettingIntent(getIntent())) mResources.getDimensionPixelOffset(DimenRes.toolbar_margin_top_setting) else dp12) + mViewHolder.getToolbar()!!.height)
            if (mViewHolder.getHeadBehavior() != null && mViewHolder.getHeadBehavior()?.getIsFirstIn() == true) {
                mViewHolder.getCityList()!!.startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }
        }
    }

    @SuppressLint("Range")
    fun addCityFromCursor(position: Int, cursor: Cursor?) {
        /* Add city when click a list item */
        if (cursor != null && cursor.moveToPosition(position)) {
            val cityId = cursor.getLong(cursor.getColumnIndex("city_id"))
            ClockLogger.debugTagged("AddCityManager", "mCityList onItemClick position: $position, cityId: $cityId")
            val application = AlarmClockApplication.getInstance()
            CityUtils.asyncAddCity(application, cityId)
            mIsCityAdded = true
        }
    }

    fun setIntent(intent: Intent) {
        this.mIntent = intent
    }

    /**
     * Recurses into the children before setting the view itself, so a whole subtree is switched:
     * AUTO when enable is true, NO otherwise. Each visited view is logged with its resource entry
     * name.
     */
    fun setAccessibilityImportance(view: View?, enable: Boolean) {
        if (view != null) {
            if (view is ViewGroup) {
                view.children.forEachIndexed { _, child ->
                    setAccessibilityImportance(child, enable)
                }
            }
            ClockLogger.debugTagged("AddCityManager", view.javaClass.name + "||" + getViewIdName(view))
            if (enable) {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO)
            } else {
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            }
        }
    }

    fun showTip(message: Int, isShortToast: Boolean) {
        ToastUtils.showToastResId(message, if (isShortToast) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)
    }

    @VisibleForTesting
    fun unregisterLocaleReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, e.g. on a second release; runCatching swallows that.
        runCatching {
            activity.unregisterReceiver(mConfigChangeReceiver)
        }
    }

    fun reportNoResult(cursor: Cursor?) {
        // Only a non-empty query with a null or empty cursor is reported, and the query text
        // becomes the event value.
        if (!TextUtils.isEmpty(mQueryString) && (cursor == null || cursor.count == 0)) {
            val map = HashMap<String, String>()
            map["event_globle_clock_no_result_key"] = mQueryString!!
            ClockStatisticsUtils.trackCommon(appContext, "event_globle_clock_no_result", map)
        }
    }

    /**
     * An empty query returns the locale clause alone. Outside zh_CN, zh_TW and zh_HK, the escaped
     * text matches name or country as a substring, or region exactly, also case-insensitively and
     * with spaces removed. In those locales, a first code point below 255 is matched as a prefix
     * of first_spell or full_spell. Other text uses substring on name or country and exact region.
     * Every branch ends with the formatted locale clause.
     */
    fun buildSelectionClause(query: String): String {
        if (TextUtils.isEmpty(query)) {
            return CityUtils.getLocaleClause()
        }
        // Escape quotes and LIKE wildcards in the query text.
        val escaped = Regex("'").replace(query, "''")
            .replace("\\", "\\\\")
            .replace("%", "\\%")
            .replace("_", "\\_")
        val localeStr = CityUtils.localeForCity(Locale.getDefault())
        return if ("zh_CN" != localeStr && "zh_TW" != localeStr && "zh_HK" != localeStr) {
            "(name LIKE '%$escaped%' OR country LIKE '%$escaped%' OR region='$escaped' OR (region='$escaped' COLLATE NOCASE) OR REPLACE(region,' ','')='$escaped' OR (REPLACE(region,' ','')='$escaped' COLLATE NOCASE)) AND " + CityUtils.formatLocaleClause(localeStr)
        } else if (escaped.codePointAt(0) < 255) {
            "(first_spell LIKE '$escaped%' OR full_spell LIKE '$escaped%') AND " + CityUtils.formatLocaleClause(localeStr)
        } else {
            "(name LIKE '%$escaped%' OR country LIKE '%$escaped%' OR region='$escaped') AND " + CityUtils.formatLocaleClause(localeStr)
        }
    }

    @VisibleForTesting
    fun isCityAdded(position: Int, cursor: Cursor?): Boolean {
        var added = false
        if (cursor != null && cursor.moveToPosition(position)) {
            val columnIndex = cursor.getColumnIndex("city_id")
            if (columnIndex >= 0) {
                val cityId = cursor.getLong(columnIndex)
                val cities: List<City> = CityUtils.getAllCities(AlarmClockApplication.getInstance())
                for (city in cities) {
                    if (city.getCityId().toLong() == cityId) {
                        added = true
                    }
                }
            }
        }
        return added
    }

    /**
     * Reorders rows without copying them: the last mNonChineseCount rows of the wrapped cursor are
     * shown first, then the rest in their own order. The count covers names whose first char is
     * outside U+4E00–U+9FA5, wherever those rows sit. Every move method is routed through
     * moveToPosition, and mPosition holds the position callers see.
     */
    class LocaleSortCursor(private val mCursor: Cursor) : CursorWrapper(mCursor) {
        private var mNonChineseCount = 0
        private var mCount = 0
        /**
         * Position as seen by callers: -1 before the first row and mCount after the last.
         */
        var mPosition: Int = 0

        override fun moveToFirst(): Boolean {
            return moveToPosition(0)
        }

        override fun moveToLast(): Boolean {
            return moveToPosition(mCount - 1)
        }

        override fun move(offset: Int): Boolean {
            return moveToPosition(mPosition + offset)
        }

        override fun moveToNext(): Boolean {
            return moveToPosition(mPosition + 1)
        }

        override fun moveToPrevious(): Boolean {
            return moveToPosition(mPosition - 1)
        }

        init {
            // An empty cursor leaves both counts at 0. The scan leaves the wrapped cursor after
            // its last row, but moveToPosition always places it explicitly.
            if (mCursor.count > 0) {
                mCount = mCursor.count
                mCursor.moveToFirst()
                while (!mCursor.isAfterLast) {
                    @SuppressLint("Range")
                    val cityName: String? = mCursor.getString(mCursor.getColumnIndex("name"))
                    // Null or empty names are not counted.
                    if (cityName != null && cityName.isNotEmpty() && !isChineseChar(cityName[0])) {
                        mNonChineseCount++
                    }
                    mCursor.moveToNext()
                }
            }
        }

        fun getNonChineseCount(): Int {
            return mNonChineseCount
        }

        override fun moveToPosition(position: Int): Boolean {
            // Out-of-range positions clamp mPosition to -1 or mCount and let the wrapped cursor
            // return false.
            if (position < 0 || position >= mCount) {
                if (position < 0) {
                    mPosition = -1
                }
                if (position >= mCount) {
                    mPosition = mCount
                }
                return mCursor.moveToPosition(position)
            }

            mPosition = position

            // With mCount 10 and mNonChineseCount 3, positions 0 to 2 map to rows 7 to 9, and
            // positions 3 to 9 map to rows 0 to 6.
            val cursorPos = when {
                position < mNonChineseCount -> {
                    position + (mCount - mNonChineseCount)
                }
                else -> {
                    position - mNonChineseCount
                }
            }
            return mCursor.moveToPosition(cursorPos)
        }

        override fun getPosition(): Int {
            return mPosition
        }

        fun isChineseChar(char: Char): Boolean {
            val regex = Regex("[\u4e00-\u9fa5]") // 中文字符的Unicode范围是\u4E00到\u9FA5
            return regex.matches(char.toString())
        }
    }

    // Delay 128ms close other views, sliding to top.
    fun buildShowAnimator() {
        // The toolbar alpha animator goes from 1 to 1, so it changes nothing and only carries
        // ShowAnimationListener after its 128ms delay. It plays with mLoadAnimator over 300ms
        // using the enter interpolator. prepareAnimators creates mLoadAnimator before calling
        // this.
        mViewHolder.let {
            val showAnimator: Animator = ObjectAnimator.ofFloat(it.getToolbar(), "alpha", 1f, 1f)
            showAnimator.startDelay = 128
            showAnimator.addListener(ShowAnimationListener(it))
            mLoadingAnimatorSet = AnimatorSet().apply {
                duration = 300
                interpolator = mEnterAnimation
                playTogether(mLoadAnimator, showAnimator)
                addListener(ShowEndListener(it))
            }
        }
    }

    // Delay 128ms display other views, slide to the bottom.
    fun buildHideAnimator() {
        // Fades the toolbar out and fades the search content in after 128ms, while
        // mCategoryExpandAnimator grows the category. The set lasts 300ms and uses the exit
        // interpolator, and animateSearchBar plays it when the bar opens.
        mViewHolder.let {
            val hideAnimator: Animator = ObjectAnimator.ofFloat(it.getToolbar(), "alpha", 1f, 0f)
            hideAnimator.addListener(HideAnimationListener(it))
            val inAnimator: Animator = ObjectAnimator.ofFloat(it.getSearchContentView(), "alpha", 0f, 1f)
            inAnimator.startDelay = 128
            inAnimator.addListener(HideEndListener(it))
            mOpeningAnimator = AnimatorSet().apply {
                duration = 300
                interpolator = mExitAnimation
                playTogether(mCategoryExpandAnimator, hideAnimator, inAnimator)
            }
        }
    }

    fun getActivity(): Activity {
        return activity
    }

    fun getIntent(): Intent {
        // Throws until setIntent has run, which is why initFromIntent calls setIntent first.
        return mIntent ?: throw UninitializedPropertyAccessException("mIntent")
    }

    fun isShowPanel(): Boolean {
        return this.mIsShowPanel
    }

    fun getViewHolder(): GlobalClockController {
        return mViewHolder
    }

    /**
     * zh_CN and zh_TW break first_letter ties by full_spell. Every other locale breaks them by
     * name, and that includes zh_HK, which buildSelectionClause does treat with the Chinese rules.
     */
    fun buildOrder(): String {
        val locale = Locale.getDefault()
        val localeStr = CityUtils.localeForCity(locale)
        val order = if ("zh_CN" != localeStr && "zh_TW" != localeStr) {
            "first_letter ASC, name ASC"
        } else {
            "first_letter ASC, full_spell ASC"
        }
        ClockLogger.infoTagged("AddCityManager", "locale = $locale transLocaleStr $localeStr order = $order")
        return order
    }

    fun getResourceIdName(context: Context, id: Int): String {
        // View.NO_ID has no resource entry, so it is named directly. Other ids without an entry
        // make getResourceEntryName throw Resources.NotFoundException.
        if (id == View.NO_ID) {
            return "NO_ID"
        }
        return context.resources.getResourceEntryName(id)
    }

    /**
     * flag2=0 is always required; an empty clause gives just "flag2=0". Setting mode also drops
     * timezones whose id starts with GMT.
     */
    fun getSelection(query: String): String {
        val clause = buildSelectionClause(query)
        var selection = if (!TextUtils.isEmpty(clause)) {
            "$clause AND flag2=0"
        } else {
            "flag2=0"
        }
        if (mIsFromSetting) {
            selection = "$selection AND (timezone_id not  like 'GMT%')"
        }
        ClockLogger.debugTagged("AddCityManager", "getSelection: $selection")
        return selection
    }

    fun getViewIdName(view: View): String {
        return getResourceIdName(view.context, view.id)
    }

    /**
     * Builds the placeholder views and animators only once. Each placeholder and its animators are
     * created only when the controller lacks that placeholder, and heights come from the views'
     * current sizes, so laid-out views are needed. Out and in move the search bar's top margin
     * between its expanded top and minus the toolbar height. Closing and back move its height
     * between its own height and the toolbar's. The category pair grows or shrinks the category
     * view.
     */
    fun prepareAnimators() {
        if (mIsInitAnim) {
            return
        }
        val globalClockController = mViewHolder
        // Place holder view.
        if (globalClockController.getTopMarginView() == null) {
            globalClockController.setTopMarginView(TopMarginView())
            globalClockController.getTopMarginView()?.addView(globalClockController.getSearchBar())
            val expandedActionbarTop: Int = TopMarginView.getViewTopMargin(globalClockController.getSearchBar())
            val viewHeight: Int = globalClockController.getToolbar()?.height ?: 0
            mOutAnimator = ObjectAnimator.ofInt(globalClockController.getTopMarginView(), "topMargin", expandedActionbarTop, -viewHeight)
                .apply {
                    duration = 250
                    startDelay = 50
                }
            mInAnimator = ObjectAnimator.ofInt(globalClockController.getTopMarginView(), "topMargin", -viewHeight, expandedActionbarTop)
                .apply {
                    duration = 250
                }
        }

        // kill self place holder view.
        if (globalClockController.getSearchBarHeightView() == null) {
            globalClockController.setSearchBarHeightView(HeightView(globalClockController.getSearchBar()))
            val actionbarHeight: Int = globalClockController.getSearchBar()?.height ?: 0
            val listViewHeight: Int = globalClockController.getToolbar()?.height ?: 0
            mClosingAnimator = ObjectAnimator.ofInt(globalClockController.getSearchBarHeightView(), "height", actionbarHeight, listViewHeight)
                    .apply { startDelay = 50 }
            mHeightBackAnimator = ObjectAnimator.ofInt(globalClockController.getSearchBarHeightView(), "height", listViewHeight, actionbarHeight)
        }

        val listPadding = globalClockController.getSearchBar()?.height
        if (!mIsFromSetting) {
            appContext.resources.getDimensionPixelSize(DimenRes.layout_dp_15)
        }
        // Place holder view.
        if (globalClockController.getCategoryHeightView() == null) {
            globalClockController.setCategoryHeightView(HeightView(globalClockController.getCategoryView()))
            val categoryHeight: Int = globalClockController.getCategoryView()?.height ?: 0
            val searchBarHeight: Int = globalClockController.getSearchBar()?.let {
                it.height + globalClockController.getSearchBarMarginTop()
            } ?: 0
            // A 120px search bar, a 24px margin and 16px of category_top_padding give a target of
            // 160px.
            val targetHeight = searchBarHeight + mResources.getDimensionPixelSize(DimenRes.category_top_padding)
            mCategoryExpandAnimator = ObjectAnimator.ofInt(globalClockController.getCategoryHeightView(), "height",
                    categoryHeight, targetHeight).apply {
                duration = 250
                startDelay = 50
            }

            mLoadAnimator = ObjectAnimator.ofInt(globalClockController.getCategoryHeightView(), "height",
                    targetHeight, categoryHeight).apply { duration = 250 }
        }

        // The set builders read mCategoryExpandAnimator and mLoadAnimator, so they must run after
        // those are made.
        buildHideAnimator()
        buildShowAnimator()
        mIsInitAnim = true
    }

    /**
     * Must run before any call that needs getIntent or the mode flags. The flags are read first
     * because the init calls below depend on them. clearQuery at the end triggers the first load
     * with an empty query.
     */
    fun initFromIntent() {
        setIntent(activity.intent)

        with(mViewHolder) {
            mIsFromSetting = isFromSettingIntent(getIntent())
            mIsFromScreen = getIntent().getBooleanExtra("start_activity_from_screen", false)
            mIsSelectForDataSetting = getIntent().getBooleanExtra("isFromCyroTia", false)
            mCityCount = getIntent().getIntExtra("current_count", 0)
            // Without a positive current_count, the count is read on a background thread. Until
            // that finishes mCityCount stays 0, so the 30-city limit does not block a tap.
            if (mCityCount <= 0) loadCityCount()
            mIsShowPanel = getIntent().getBooleanExtra("is_show_panel", false)
            mIsAddWorldClockAction = "com.oplus.alarmclock.ADD_WORLD_CLOCK" == getIntent().action ||
                    "com.coloros.alarmclock.ADD_WORLD_CLOCK" == getIntent().action
            // Only setting mode outside the panel gets a window size, and only when
            // FlexibleWindowUtils rejects the current configuration.
            if (mIsFromSetting && !mIsShowPanel) {
                val config: Configuration = activity.resources.configuration
                if (!FlexibleWindowUtils.isSuitable(config)) {
                    setWindowSize(WindowSizes.instance.getWindowSize(this@AddCityManager.appContext))
                }
            }
            mExitAnimation = EaseInterpolator()
            mEnterAnimation = EaseInterpolator()
            CityUtils.updateCityVisibility(this@AddCityManager.appContext)
            initLayout(mIsFromSetting)
            initPanelStyle(mIsShowPanel)
            initToolbar()
            initSearchView(mIsFromSetting, SearchListener())
            initListView(mIsShowPanel)
            initIndexBar()
            clearQuery()
        }
    }

    /**
     * Runs on the executor from loadCityCount and writes mCityCount from that thread.
     */
    inner class CityCountRunnable : Runnable {
        override fun run() {
            mCityCount = CityUtils.getCityCount(AlarmClockApplication.getInstance())
        }
    }

    // AsyncTask for indexes.
    inner class LoadIndexTask : AsyncTask<Void?, Any?, Void?>() {
        private var mIndexes: Array<COUITouchSearchView.g_2?>? = null
        private var mSelection: String? = null

        override fun doInBackground(vararg params: Void?): Void? {
            queryIndexes()
            return null
        }

        fun setSelection(selection: String) {
            this.mSelection = selection
        }

        fun buildIndexSelection(): String {
            // Appends a GROUP BY to the selection, closing and reopening a parenthesis around it,
            // so the COUNT in INDEX_PROJECTION is per first_letter. An empty selection falls back
            // to the locale clause.
            return if (TextUtils.isEmpty(this.mSelection)) {
                CityUtils.getLocaleClause() + ") GROUP BY (first_letter"
            } else this.mSelection + ") GROUP BY (first_letter"
        }

        fun queryIndexes() {
            var cursor: Cursor? = null
            try {
                val selection = buildIndexSelection()
                ClockLogger.debugTagged("AddCityManager", "queryIndexes selection:$selection")
                cursor = getActivity().contentResolver.query(AlarmContract.NewCitiesColumns.newCitiesUri, INDEX_PROJECTION, selection, null, null)
                if (cursor != null) {
                    val indexCount = cursor.count
                    ClockLogger.debugTagged("AddCityManager", " cursor getCount: $indexCount")
                    // Five or fewer letter rows build no index, so onPostExecute hides the bar.
                    if (indexCount > 5) {
                        mIndexes = if (CityUtils.isJapanLocale()) {
                            arrayOfNulls(indexCount - 15)
                        } else {
                            arrayOfNulls(indexCount)
                        }
                        var idx = 0
                        while (cursor.moveToNext()) {
                            val item = COUITouchSearchView.g_2()
                            item.b = true

                            // Insert "Other" field for Japan at the end.
                            if (CityUtils.isJapanLocale()) {
                                // With 20 rows the array has 5 slots. Rows 0 to 15 all write slot
                                // 4 with mNotJapaneseFirstLetter, and rows 16 to 19 fill slots 0
                                // to 3 with their own letters.
                                if (idx < 16) {
                                    item.a = mNotJapaneseFirstLetter
                                    mIndexes!![indexCount - 16] = item
                                } else {
                                    item.a = cursor.getString(0)
                                    mIndexes!![idx - 16] = item
                                }
                            } else {
                                item.a = cursor.getString(0)
                                mIndexes!![idx] = item
                            }
                            idx++
                        }
                    }
                }
            } catch (e: Exception) {
                // A failed query is logged and leaves mIndexes with whatever was filled so far;
                // the finally block closes the cursor either way.
                ClockLogger.errorTagged("AddCityManager", "LoadIndexTask queryIndexes exception: ${e.message}")
            } finally {
                cursor?.close()
            }
        }

        /**
         * runCatching keeps any exception from these view updates off the main thread. A null or
         * empty array disables letter headers and makes the bar INVISIBLE.
         */
        override fun onPostExecute(v: Void?) {
            super.onPostExecute(v)
            runCatching {
                getViewHolder().apply {
                    if (mIndexes != null) {
                        val indexesCopy = mIndexes?.toList() as? ArrayList<COUITouchSearchView.g_2>
                        getTouchSearchView()?.o0(indexesCopy, "#")
                    }
                    if (mIndexes != null && mIndexes!!.isNotEmpty()) {
                        getTouchSearchView()?.visibility = View.VISIBLE
                        getAdapter()?.setLetterHeadersEnabled(true)
                    } else {
                        getAdapter()?.setLetterHeadersEnabled(false)
                        getTouchSearchView()?.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * "*" jumps to the top. In the Japanese locale, the not_japanse_first_letter label jumps past
     * the rows that LocaleSortCursor put first. Otherwise the cursor is walked from its first row
     * to the first first_letter that starts with the letters, compared case-insensitively in the
     * default locale. scrollToPosition then gets that row's position plus one.
     */
    fun fastScrollTo(letters: CharSequence) {
        val lookupStr = letters.toString()
        if (letters == "*") {
            mViewHolder.getCityList()?.scrollToPosition(0)
            return
        }
        if (letters == mResources.getString(StringIds.not_japanse_first_letter) && CityUtils.isJapanLocale()) {
            val adapterCursor = mViewHolder.getAdapter()?.getCursor()
            if (adapterCursor != null && !adapterCursor.isClosed) {
                if (adapterCursor is LocaleSortCursor) {
                    // For example, 12 such rows give position 13.
                    scrollToPosition((adapterCursor.getNonChineseCount() + 1).coerceAtLeast(0))
                }
            }
            return
        }
        val cursor = mViewHolder.getAdapter()?.getCursor()
        // This moves the adapter's own cursor, which is left wherever the search stopped.
        if (cursor == null || cursor.isClosed || !cursor.moveToFirst()) {
            return
        }
        val locale = Locale.getDefault()
        val lookupName = lookupStr.lowercase(locale)
        // scroll to the item starting with lookup name.
        val nameIdx = cursor.getColumnIndex("first_letter")
        ClockLogger.debugTagged("AddCityManager", "doFastScroll   index = $nameIdx")
        if (nameIdx < 0) {
            return
        }
        do {
            // The !! throws if a row has a null first_letter.
            val name = cursor.getString(nameIdx)!!.lowercase(locale)
            if (name.startsWith(lookupName)) {
                scrollToPosition((cursor.position + 1).coerceAtLeast(0))
                break
            }
        } while (cursor.moveToNext())
    }

    // SearchView listener
    inner class SearchListener : SearchView.OnQueryTextListener,
            View.OnClickListener, View.OnLongClickListener {
        /* SearchView OnQueryTextListener */
        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }

        /**
         * Every text change is forwarded and reported as handled, while submit returns false and
         * keeps the default handling.
         */
        override fun onQueryTextChange(newText: String): Boolean {
            this@AddCityManager.onQueryChanged(newText)
            return true
        }

        /* SearchView OnClickListener */
        override fun onClick(view: View) {
            // Clicks are tracked for statistics; long clicks below are consumed and do nothing.
            ClockStatisticsUtils.trackEvent(this@AddCityManager.appContext, "event_globle_clock_search_view_click")
            val viewHolder: GlobalClockController = this@AddCityManager.getViewHolder()
            if (viewHolder.getTouchSearchView() != null) {
                viewHolder.getTouchSearchView()?.A()
            }
        }

        /* SearchView Long ClickListener */
        override fun onLongClick(view: View): Boolean {
            return true
        }
    }

    // setQuery
    fun onQueryChanged(query: String) {
        // Text over 100 chars is cut to its first 100, written back into the search edit, and
        // followed by a long toast. The stored text then drives a new load, after the fragment's
        // empty-view animation is reset.
        var newText: String = query
        if (!TextUtils.isEmpty(newText)) {
            if (newText.length > 100) {
                newText = newText.substring(0, 100)
                val searchEdit: EditText? = mViewHolder.getSearchEdit()
                searchEdit?.setText(newText, TextView.BufferType.EDITABLE)
                showTip(StringIds.add_city_search_word_tip, false)
            }
        }
        mQueryString = newText

        addCityFragment?.resetEmptyAnimation(mViewHolder.getEmptyImageView())
        requestQuery()
    }

    fun clearQuery() {
        // An empty query loads every city allowed by the locale clause.
        mQueryString = ""
        requestQuery()
    }

    fun loadCityCount() {
        val runnable = CityCountRunnable()
        // Each call creates a new single-thread executor for this one task.
        Executors.newSingleThreadExecutor().execute(runnable)
    }

    @VisibleForTesting
    fun requestQuery() {
        // The host restarts loader 0 with this bundle, which leads back to onCreateLoader. Nothing
        // is requested once the activity is finishing.
        val overallFilter: Bundle = Bundle().apply {
            putString("QUERY_TEXT", mQueryString)
        }
        if (!activity.isFinishing) {
            addCityFragment?.restartLoader(0, overallFilter)
            addCityBottomSheetDialog?.reloadCursor(0, overallFilter)
        }
    }

    fun hideSoftKeyboard() {
        // Uses the search edit's window token; nothing happens when the edit is missing.
        val inputMethodManager = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val searchEdit: View? = mViewHolder.getSearchEdit()
        if (searchEdit != null) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.windowToken, 0)
        }
    }
}
