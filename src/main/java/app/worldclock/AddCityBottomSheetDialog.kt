/*
 * Bottom-sheet dialog for adding a city. It starts with an empty container, fills it from an
 * asynchronously inflated view, and forwards search, touch-search, scroll and loader callbacks to
 * an AddCityManager. The init block sets the content, styles the panel and attaches the
 * controller. onInflateFinished then binds the view, writes start extras into the activity intent,
 * creates the manager, and wires listeners and the locale receiver. Until that happens cityManager
 * is null, so every forwarded callback does nothing and onCreateLoader returns null.
 */
package app.worldclock

import android.app.Activity
import android.app.LoaderManager
import android.content.Context
import android.content.Loader
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.searchview.COUISearchBar
import com.coui.appcompat.touchsearchview.COUITouchSearchView
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.globalclock.AddCityManager
import com.oplus.alarmclock.globalclock.GlobalClockController
import com.oplus.anim.EffectiveAnimationView

import darkmode.DarkModeUtils

import app.alarm.panel.PanelStateHolder
import app.log.ClockLogger
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.StyleIds
import utils.DeviceUtils.LayoutType
import app.util3.EmptyStateHelper

class AddCityBottomSheetDialog(
    private val activity: Activity,
    private val uiMode: LayoutType,
    private val currentCount: Int,
    private val startedFromScreen: Boolean,
) : COUIBottomSheetDialog(activity, StyleIds.DefaultBottomSheetDialog),
    COUISearchBar.SearchBarListener,
    COUITouchSearchView.TouchSearchActionListener,
    AsyncLayoutInflater.OnInflateFinishedListener,
    CursorConsumer,
    LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * The container and the panel colours set in setupPanel use the application context rather
     * than the activity.
     */
    private val appContext: Context = AlarmClockApplication.getInstance().applicationContext

    private val controller = GlobalClockController()

    private val container = FrameLayout(appContext)

    private var cityManager: AddCityManager? = null

    init {
        setContentView(container)
        setupPanel()
        controller.attach(activity, null, null, this)
    }

    override fun dismiss() {
        // The manager is released before the dialog goes away; it is null if inflation never
        // finished, and then nothing is released.
        cityManager?.release()
        super.dismiss()
    }

    fun reloadCursor(loaderId: Int, bundle: Bundle) {
        ClockLogger.debugTagged("AddCityBottomSheetDialog", "reloadCursor")
        // Passing this as the callbacks routes the restarted loader through onCreateLoader and
        // onLoadFinished below, which hand off to cityManager.
        activity.loaderManager?.restartLoader(loaderId, bundle, this)
    }

    fun setupPanel() {
        hideDragView()
        getDragableLinearLayout()?.drawLayout?.let {
            it.visibility = View.GONE
        }
        setPanelBackgroundTintColor(ContextCompat.getColor(appContext, ColorIds.coui_color_background_elevatedWithCard))

        window?.apply {
            // Large and middle layouts get one navigation-bar colour, compact layouts another.
            if (isLargeMode() || isMiddleMode()) {
                setNavigationBarColor(Color.parseColor("#01ffffff"))
            } else {
                setNavigationBarColor(Color.parseColor("#01FAFAFA"))
            }
        }
        // Large layouts use the fixed layout_dp_800 height; all other layouts open at maximum
        // height.
        if (isLargeMode()) {
            setHeight(activity.resources.getDimensionPixelOffset(DimenRes.layout_dp_800))
        } else {
            setIsShowInMaxHeight(true)
        }
        // Outside taps and dragging stay off during the show animation and are turned back on in
        // onShowAnimationEnd.
        setCanceledOnTouchOutside(false)
        setDraggable(false)
        setAnimationListener(object : COUIBottomSheetDialog.OnAnimationListener {
            override fun onShowAnimationEnd() {
                super.onShowAnimationEnd()
                setDraggable(true)
                setCanceledOnTouchOutside(true)
            }
        })
        // In dark mode the tint is applied again when the dialog shows, resolved against the
        // activity rather than the application context.
        setOnShowListener { di ->
            applyPanelTintIfDark()
        }
    }

    private fun applyPanelTintIfDark() {
        if (DarkModeUtils.isDarkMode(context)) {
            setPanelBackgroundTintColor(
                ContextCompat.getColor(
                    activity,
                    ColorIds.coui_color_background_elevatedWithCard
                )
            )
        }
    }

    private fun bindControllerListeners() {
        controller.cityListAdapter?.setListener(this)
        controller.touchSearchView?.setTouchSearchActionListener(this)
        controller.searchBar?.addSearchBarListener(this)
        controller.headScrollBehavior?.setOnScrollStateChangedListener { view, i ->
            onHeadScrollStateChanged(view, i)
        }
    }

    private fun onHeadScrollStateChanged(view: RecyclerView?, i: Int) {
        // Only scroll state 1 hides the soft keyboard; every other state is ignored.
        if (1 == i) {
            cityManager?.hideSoftKeyboard()
        }
    }

    override fun onSearchTextChanged(text: CharSequence?) {
        text?.let { cityManager?.onSearchTextChanged(it) }
    }

    override fun onSearchSubmit(query: CharSequence?) {
        query?.let { cityManager?.onSearchSubmit(it) }
    }

    override fun animateSearchBar(startX: Int, endX: Int) {
        cityManager?.animateSearchBar(startX, endX)
    }

    fun isLargeMode(): Boolean =
        uiMode == LayoutType.LARGE_HORIZONTAL || uiMode == LayoutType.LARGE_VERTICAL

    fun isMiddleMode(): Boolean = LayoutType.MIDDLE == uiMode

    fun putStartExtras() {
        activity.intent.putExtra("start_activity_from_screen", startedFromScreen)
        activity.intent.putExtra("current_count", currentCount)
        activity.intent.putExtra("is_show_panel", false)
        activity.intent.putExtra("is_from_word_clock_or_widget", true)
    }

    override fun onInflateFinished(view: View, resId: Int, parent: ViewGroup?) {
        container.removeAllViews()
        container.addView(view)
        controller.bindView(view)
        // The extras must be on the activity intent before initFromIntent runs on the next line.
        putStartExtras()
        AddCityManager(activity, this, controller).also { cityManager = it }.initFromIntent()
        // Listeners are bound only after cityManager exists, so the callbacks they trigger have a
        // target.
        bindControllerListeners()
        cityManager?.registerLocaleReceiver()
        PanelStateHolder.savedState = null
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor>? =
        cityManager?.onCreateLoader(id, args)

    override fun onLoadFinished(loader: Loader<Cursor>?, data: Cursor?) {
        loader?.let { cityManager?.onLoadFinished(it, data) }
    }

    override fun onLoaderReset(loader: Loader<Cursor>?) {
        loader?.let { cityManager?.onLoaderReset(it) }
    }

    override fun onCursorLoaded(loaderId: Int, cursor: Cursor?) {
        // A null cursor is dropped without reaching the manager.
        cursor?.let { cityManager?.onCityItemClick(loaderId, it) }
    }

    fun clearSearch() {
        controller.touchSearchView?.A()
        // Releases the controller right after the touch search view call.
        controller.release()
    }

    fun playEmptyAnim(emptyView: EffectiveAnimationView?, textView: TextView?, emptyType: Int) {
        // Plays only when the empty view exists and is already visible; its alpha is reset to 1
        // first so a faded view shows fully.
        if (emptyView != null && emptyView.visibility == View.VISIBLE) {
            ClockLogger.debugTagged("AddCityBottomSheetDialog", "playEmptyAnim")
            textView?.visibility = View.VISIBLE
            val isDarkMode = DarkModeUtils.isDarkMode(appContext)
            emptyView.alpha = 1.0f
            EmptyStateHelper.showEmptyView(isDarkMode, emptyView, emptyType)
        }
    }

    companion object {

    }
}
