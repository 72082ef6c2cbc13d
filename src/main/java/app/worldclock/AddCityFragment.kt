/*
 * Hosts the add-city search screen and passes its events to an AddCityManager. onCreateView
 * returns an empty FrameLayout at once, and asks mGlobalClockView to inflate the real layout. In
 * the inflate callback it swaps that view in, builds the manager around the same controller, and
 * registers this fragment as listener on the list, touch search view, search bar and scroll
 * behaviour. Search, item-click, menu and loader callbacks then forward to mAddCityManager. They
 * do nothing until the callback has created it, and onDestroy hands it release.
 */
package app.worldclock

import android.app.LoaderManager
import android.content.Loader
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.log.ClockLogger
import app.resources.BaseFragment
import app.resources.ViewIds
import com.coui.appcompat.searchview.COUISearchBar
import com.coui.appcompat.touchsearchview.COUITouchSearchView
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.globalclock.AddCityActivity
import com.oplus.alarmclock.globalclock.AddCityManager
import com.oplus.alarmclock.globalclock.GlobalClockController

/** a fragment to show when query added city. */
open class AddCityFragment : BaseFragment(), COUISearchBar.g_2, COUITouchSearchView.k_2,
  CursorConsumer, LoaderManager.LoaderCallbacks<Cursor> {
  /**
   * Holds the views that every getter below queries. The same instance is passed into
   * AddCityManager, so the fragment and the manager act on one set of views.
   */
  @JvmField
  var mGlobalClockView = GlobalClockController()

  /**
   * Stays null until the inflate callback runs while the fragment is added. Every forwarding
   * method reaches it through ?., so events that arrive earlier are dropped.
   */
  @JvmField
  var mAddCityManager: AddCityManager? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    ClockLogger.debugTagged(TAG, "onCreate")
    context = AlarmClockApplication.getInstance()
    // This bare frame is returned right away. If there is no activity, nothing is inflated and the
    // screen stays this empty frame.
    val rootView = FrameLayout(AlarmClockApplication.getInstance())

    activity?.let {
      mGlobalClockView.inflateLayout(it, rootView, savedInstanceState) { view, _, _ ->
        rootView.removeAllViews()
        rootView.addView(view)
        // The inflated view is shown in any case. Controller init, manager creation and listener
        // wiring are skipped if the fragment was removed or detached before the callback ran.
        if (isAdded && !isDetached) {
          mGlobalClockView.initView(view)
          // 创建AddCityManager，传入创建后的mGlobalClockView
          val addCityManager = AddCityManager(this, mGlobalClockView).also {
            mAddCityManager = it
          }
          // Order matters here. The manager is stored and reads its intent before
          // bindSearchListeners, because every listener registered there forwards to
          // mAddCityManager.
          addCityManager.initFromIntent()
          bindSearchListeners()
          mAddCityManager?.registerLocaleReceiver()
        }
      }
    }
    return rootView
  }

  /**
   * 关闭触摸搜索弹窗，并通知 Activity 退出。
   */
  fun dismissSearchAndExit() {
    // The activity is only asked to dismiss or finish when it is an AddCityActivity that is not
    // already finishing. When no manager exists, false is passed as the panel state.
    mGlobalClockView.getTouchSearchView()?.A()
    (activity as? AddCityActivity)?.apply {
      if (!isFinishing) {
        dismissOrFinish(mAddCityManager?.isShowPanel() ?: false)
      }
    }
  }

  /**
   * Passes this fragment as the callbacks, so the new loader comes from onCreateLoader, which
   * delegates to the manager. With no activity the call does nothing.
   */
  fun restartLoader(id: Int, bundle: Bundle) {
    activity?.loaderManager?.let {
      it.restartLoader(id, bundle, this)
    }
  }

  /**
   * Returns false when the edit text is missing, because TextUtils.isEmpty treats null as empty.
   * Otherwise it is true only for one or more characters.
   */
  fun hasSearchText(): Boolean {
    val searchTxt = mGlobalClockView.getSearchEditText()
    return !TextUtils.isEmpty(searchTxt?.text)
  }

  fun clearSearch() {
    mGlobalClockView.apply {
      val searchView = getTouchSearchView()
      searchView?.A()
      clearSearchText()
    }
  }

  /**
   * Registers the fragment itself on each widget. Any getter that returns null just leaves that
   * widget without a listener.
   */
  private fun bindSearchListeners() {
    // 为 CityListView 设置监听器
    val cityListView = mGlobalClockView.getCityListAdapter()
    cityListView?.setListener(this)

    // 为搜索视图设置监听
    val searchView = mGlobalClockView.getTouchSearchView()
    searchView?.setTouchSearchActionListener(this)

    // 为搜索栏设置监听
    val searchBar = mGlobalClockView.getSearchBar()
    searchBar?.d0(this)

    // 为 RecyclerView 滚动设置监听
    mGlobalClockView.getHeadBehavior()?.setOnScrollStateChangedListener { _, newState ->
      // 当开始滑动时，尝试隐藏软键盘
      if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
        mAddCityManager?.let {
          it.hideSoftKeyboard()
        }
      }
    }
  }

  override fun onLoadFinished(
    loader: Loader<Cursor>?, cursor: Cursor?
  ) {
    // A null loader is ignored; a null cursor is still passed on.
    loader?.let { mAddCityManager?.onLoadFinished(it, cursor) }
  }

  override fun onLoaderReset(loader: Loader<Cursor>?) {
    loader?.let { mAddCityManager?.onLoaderReset(it) }
  }

  /**
   * Passes the touch search view's old and new state straight to the manager's search bar
   * animation.
   */
  override fun a(oldState: Int, newState: Int) {
    ClockLogger.debugTagged(TAG, "onStateChange# mTouchSearchView change state is: $newState")
    mAddCityManager?.let {
      it.animateSearchBar(oldState, newState)
    }
  }

  /**
   * Treated as a submit. Null text never reaches the manager.
   */
  override fun h(text: CharSequence?) {
    mAddCityManager?.let { addCityManager ->
      text?.let { addCityManager.onSearchSubmit(it) }
    }
  }

  /**
   * Treated as a text change on each edit; null text is skipped.
   */
  override fun l(text: CharSequence?) {
    mAddCityManager?.let { addCityManager ->
      text?.let { addCityManager.onSearchTextChanged(it) }
    }
  }

  /**
   * Acts as the city item click handler. A null cursor means no click is forwarded.
   */
  override fun onCursorLoaded(position: Int, cursor: Cursor?) {
    ClockLogger.debugTagged(TAG, "onItemClick : $position")
    mAddCityManager?.let { addCityManager ->
      cursor?.let { addCityManager.onCityItemClick(position, it) }
    }
  }

  /**
   * Home and cancel both run the exit path. Every item, matched or not, is reported as handled.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home, ViewIds.cancel -> dismissSearchAndExit()
    }
    return true
  }

  /**
   * Returns null when the manager has not been created.
   */
  override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor>? {
    return mAddCityManager?.onCreateLoader(id, bundle)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Runs after super.onDestroy. The manager was created, and its locale receiver registered, in
    // onCreateView.
    mAddCityManager?.release()
  }

  companion object {
    private const val TAG = "AddCityFragment"
  }
}
