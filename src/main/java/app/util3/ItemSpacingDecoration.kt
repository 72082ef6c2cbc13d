package app.util3

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cities.CityListAdapter2
import app.resources.DimenRes
import app.resources.ViewIds
import com.oplus.alarmclock.AlarmClockApplication
import utils.DeviceUtils

/**
 * ItemDecoration 基类的子类，用于在 RecyclerView 中自定义每个 item 的视图的外边距空间。
 * [isHover] 用于判断是否悬浮。
 */
class ItemSpacingDecoration(private val isHover: Boolean) : RecyclerView.ItemDecoration() {

    /**
     * Loaded lazily from application resources the first time they are used, then kept for the
     * life of this decoration.
     */
    private val mediumMargin by lazy { loadMediumMargin() }
    private val largeMargin by lazy { loadLargeMargin() }
    private val smallMargin by lazy { loadSmallMargin() }

    /**
     * 释义：设置每个 item 视图周围的诸如边距之类的偏移量
     * @param outRect
     * 存放偏移量的矩形
     * @param view
     * 要设置偏移量的每个 item 视图
     * @param parent
     * RecyclerView
     * @param state
     * RecyclerView 的当前状态
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 获取 view 里面的 content_layout 控件
        val baseLayout = view.findViewById<View>(ViewIds.content_layout) ?: return

        // 拿到对应的适配器
        val adapter = parent.adapter as? CityListAdapter2 ?: return

        // 拿到布局类型
        val layoutType = adapter.getLayoutTypeValue()

        // 本函数逻辑为：根据不同分辨率对应的尺寸类型，判断是否需要对 baseLayout 进行 marginStart 和 marginEnd 的设置
        when (layoutType) {
            // 如果是大尺寸，根据 item 的位置，选择性的对 baseLayout 进行 marginStart 和 marginEnd 的设置
            DeviceUtils.LayoutType.LARGE_VERTICAL -> {
                // A single city gets the large margin on both sides instead of the alternating
                // margins.
                if (adapter.getCityList().size == 1) {
                    // 如果只有一个城市，则设置大边距
                    setHorizontalMargins(baseLayout, largeMargin, largeMargin)
                } else {
                    // 如果不止一个城市，则根据 item 的位置，选择性的设置边距
                    applyAlternatingMargins(parent.getChildAdapterPosition(view), baseLayout)
                }
            }
            // 如果是中尺寸，根据 item 的位置，选择性的对 baseLayout 进行 marginStart 和 marginEnd 的设置
            DeviceUtils.LayoutType.MIDDLE -> {
                // Both branches currently apply the same alternating margins, so isHover has no
                // effect here.
                if (isHover) {
                    applyAlternatingMargins(parent.getChildAdapterPosition(view), baseLayout)
                } else {
                    applyAlternatingMargins(parent.getChildAdapterPosition(view), baseLayout)
                }
            }
            // 如果是小尺寸，则直接对 baseLayout 进行 marginStart 和 marginEnd 的设置
            else -> {
                setHorizontalMargins(baseLayout, mediumMargin, mediumMargin)
            }
        }
    }

    /**
     * 释义：根据 position 的值选择性的对 baseLayout 进行 marginStart 和 marginEnd 的设置
     * [position] 为 item 的位置
     * [baseLayout] 为要设置的视图
     */
    private fun applyAlternatingMargins(position: Int, baseLayout: View) {
        // Even positions get the medium margin on the outer edge and the small one toward their
        // neighbour, and odd positions get the mirror image. In RTL layouts the sides are swapped
        // so the outer edge stays medium.
        if (position % 2 == 0) {
            if (DeviceUtils.isRtlLayout()) {
                setHorizontalMargins(baseLayout, smallMargin, mediumMargin)
            } else {
                setHorizontalMargins(baseLayout, mediumMargin, smallMargin)
            }
        } else {
            if (DeviceUtils.isRtlLayout()) {
                setHorizontalMargins(baseLayout, mediumMargin, smallMargin)
            } else {
                setHorizontalMargins(baseLayout, smallMargin, mediumMargin)
            }
        }
    }

    /**
     * 释义：设置视图的水平边距
     * @param view 目标视图
     * @param leftMargin 左边距（像素）
     * @param rightMargin 右边距（像素）
     */
    private fun setHorizontalMargins(
        view: View,
        leftMargin: Int,
        rightMargin: Int
    ) {
        // This cast throws if the content layout's params are not MarginLayoutParams.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = leftMargin
        params.rightMargin = rightMargin
        // Assigning the params back makes the view pick up the new margins. The item's outRect is
        // never changed; only the child's margins are.
        view.layoutParams = params
    }

    companion object {

        //----中等边距----
        /**
         * 释义：加载中等边距
         * @return 中等边距的像素值
         */
        private fun loadMediumMargin(): Int {
            return AlarmClockApplication.instance.resources.getDimensionPixelSize(DimenRes.layout_dp_16)
        }

        //----大边距----
        /**
         * 释义：加载大边距
         * @return 大边距的像素值
         */
        @JvmStatic
        fun loadLargeMargin(): Int {
            return AlarmClockApplication.instance.resources.getDimensionPixelSize(DimenRes.layout_dp_96)
        }

        //----小边距----
        /**
         * 释义：加载小边距
         * @return 小边距的像素值
         */
        @JvmStatic
        fun loadSmallMargin(): Int {
            return AlarmClockApplication.instance.resources.getDimensionPixelSize(DimenRes.layout_dp_6)
        }
    }
}
