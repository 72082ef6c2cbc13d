/*
 * Hosts AddCityFragment as a child inside a COUI bottom sheet panel and keeps the panel from
 * closing while that child still holds search text. initView hides the panel's title views, puts
 * the child into the content container, then installs the back key and drag listeners and sizes
 * the parent bottom sheet dialog. Both listeners ask the child for search text and share a
 * pattern: block and toast at most once per 2000 ms, otherwise let the gesture through. Dismissing
 * the dialog finishes the host activity. onDestroy removes the child and detaches every listener
 * set here.
 */
package app.worldclock

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.log.ClockLogger
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.StringIds
import app.resources.ViewIds
import darkmode.DarkModeUtils
import utils.DeviceUtils
import app.util3.ToastUtils
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.BaseActivity

/**
 * 城市列表界面
 */
class CityListFragment : COUIPanelFragment() {

    companion object

    /**
     * app实例
     */
    private val app = AlarmClockApplication.getInstance()

    /**
     * 添加城市fragment
     */
    private val addCityFragment = AddCityFragment()

    /**
     * pull down toast last trigger time
     */
    private var lastPullToastTime = 0L

    /**
     * back key toast last trigger time
     */
    private var lastBackToastTime = 0L
    /**
     * Kept only so onDestroy can detach the dismiss listener that would otherwise still finish the
     * activity.
     */
    private var bottomSheetDialog: COUIBottomSheetDialog? = null

    /**
     * 界面生命周期创建后的初始化
     */
    override fun initView(panelView: View) {
        hideTitleViews()
        loadCityList()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // commitAllowingStateLoss is used because onDestroy can run after instance state is saved,
        // where a plain commit throws IllegalStateException.
        childFragmentManager.beginTransaction().remove(addCityFragment).commitAllowingStateLoss()
        // The cleared listeners are lambdas that capture this fragment and its child, so the panel
        // and dialog stop calling into a destroyed fragment.
        setOutSideViewOnTouchListener(null as? View.OnTouchListener)
        setPanelDragListener(null)
        setDialogOnKeyListener(null)
        bottomSheetDialog?.setOnDismissListener(null)
    }

    /**
     * 监听器初始化
     */
    private fun initListeners() {
        //有搜索内容时阻止返回键退出
        setDialogOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Example: with search text, a back press at t=0 is blocked and toasts; a second
                // press at t=1500 ms takes the else branch, makes the sheet cancelable and so
                // closes it.
                val hasSearchText = addCityFragment.hasSearchText()
                if (hasSearchText && System.currentTimeMillis() - lastBackToastTime > 2000) {
                    //阻止退出,弹出toast并播放抖动动画
                    setCancelable(false)
                    ToastUtils.showToastSafe(app, getString(StringIds.panel_back_toast))
                    (parentFragment as? COUIBottomSheetDialogFragment)?.doFeedbackAnimation()
                    lastBackToastTime = System.currentTimeMillis()

                } else {
                    //不阻止退出
                    setCancelable(true)
                }
            }
            // Returning false leaves the key unconsumed, so the dialog's own back handling runs
            // and obeys the cancelable flag set just above.
            false
        }
        setPanelDragListener {
            var needIntercept = false
            //阻止下拉
            val hasSearchText = addCityFragment.hasSearchText()
            // Returns true to intercept the pull-down only while search text exists and the last
            // pull toast is over 2000 ms old; a second drag inside that window goes through.
            if (hasSearchText && System.currentTimeMillis() - lastPullToastTime > 2000) {
                needIntercept = true
                ToastUtils.showToastSafe(app, getString(StringIds.panel_pull_down_toast))
                lastPullToastTime = System.currentTimeMillis()
            }
            needIntercept
        }


        parentFragment?.run {
            if (this is COUIBottomSheetDialogFragment) {
                val dialog = this.dialog
                if (dialog is COUIBottomSheetDialog) {
                    // Sizing depends on the host being a BaseActivity: large layouts get a fixed
                    // 800dp height, and every other case, including a null layout type or another
                    // activity type, shows the sheet at max height.
                    val activity = this@CityListFragment.activity as? BaseActivity

                    activity?.let {
                        val uiMode = it.getLayoutType()
                        if (uiMode != null) {
                            ClockLogger.debugTagged(
                                "AddCityPanelFragment",
                                "initListener uiMode:$uiMode"
                            )
                            if (uiMode == DeviceUtils.LayoutType.LARGE_VERTICAL || uiMode == DeviceUtils.LayoutType.LARGE_HORIZONTAL) {
                                val height =
                                    this@CityListFragment.resources.getDimensionPixelOffset(DimenRes.layout_dp_800)
                                dialog.setHeight(height)
                            } else {
                                dialog.setIsShowInMaxHeight(true)
                            }
                        } else {
                            dialog.setIsShowInMaxHeight(true)
                        }

                    } ?: kotlin.run {
                        dialog.setIsShowInMaxHeight(true)
                    }

                    //面板关闭时结束页面
                    dialog.setOnDismissListener {
                        // Closing the panel by any path ends the whole host activity.
                        this@CityListFragment.activity?.finish()
                    }
                    this@CityListFragment.bottomSheetDialog = dialog
                    dialog.setOnShowListener {
                        // Checked on each show, so the elevated background tint follows the dark
                        // mode state at show time.
                        if (DarkModeUtils.isDarkMode(dialog.context)) {
                            //设置PanelView的颜色
                            dialog.setPanelBackgroundTintColor(
                                ContextCompat.getColor(
                                    app,
                                    ColorIds.coui_color_background_elevatedWithCard
                                )
                            )
                        }
                    }
                }
            }
        }

    }

    private fun loadCityList() {
        // Runs from initView, so a newly created panel view gets the same AddCityFragment instance
        // placed in the panel's content container.
        childFragmentManager.beginTransaction().replace(getContentResId(), addCityFragment)
            .commit()

    }

    private fun hideTitleViews() {
        hideDragView()
        titleView?.visibility = View.GONE
        toolbar?.visibility = View.GONE
        // The title container is looked up by id on the panel view, which is null before the view
        // exists.
        view?.findViewById<ViewGroup?>(ViewIds.title_view_container)?.visibility = View.GONE
    }

    private fun setCancelable(cancel: Boolean) {
        val parentFragment = parentFragment
        // Does nothing when this panel is not inside a COUIBottomSheetDialogFragment.
        if (parentFragment is COUIBottomSheetDialogFragment) {
            parentFragment.setCancelable(cancel)
        }
    }

    /**
     * 清空城市搜索
     */
    fun refreshCityList() {
        // Clears only the child's search state; the child fragment instance stays the same.
        addCityFragment.clearSearch()
    }

}
