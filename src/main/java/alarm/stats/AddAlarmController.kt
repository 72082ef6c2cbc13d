/*
 * Builds two dialogs and a scrolling helper. The date dialog seeds a COUIDatePicker from a
 * millisecond timestamp and reports the picker's year, month and day with a result code: 0 for OK
 * and 1 for cancel. The ring dialog parses a '#'-separated list of minute values into checked
 * rows. Its item listener keeps between one and three rows checked. On OK it reports the chosen
 * titles, the minutes, and a re-encoded '#' string. scrollItemToCenter waits for layout, then
 * smoothly scrolls a list row to the middle of the view.
 */
package alarm.stats

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.COUIRecyclerView
import dialog.AlarmDialogBuilder
import app.dialog.list.CheckableListAdapter
import app.log.ClockLogger
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import app.resources.StyleIds
import app.util3.ToastUtils
import com.coui.appcompat.picker.COUIDatePicker
import java.util.Calendar
import kotlin.jvm.JvmStatic

/**
 * 抢购闹钟使用到的对话框：
 *  - 日期选择
 *  - 响铃时间多选
 */
object GarbAlarmDialogUtils {
    /** Scrolls the list so the item at [position] sits in its middle. */
    @JvmStatic
    fun scrollToPosition(view: COUIRecyclerView?, position: Int) {
        // Does nothing when view is null.
        view?.scrollItemToCenter(position)
    }

    /**
     * Log tag used by both dialog builders.
     */
    private const val TAG = "GarbAlarmDialogUtils"

    /**
     * 填充的时间间隔
     * */
    private val ADVANCE_MINUTES = intArrayOf(30, 1, 2, 3, 5, 10)

    /**
     * Month values come from Calendar and from the picker, so they are 0-based; callBack always
     * receives non-null values, but only when the picker view was found.
     */
    @JvmStatic
    @SuppressLint("MissingInflatedId")
    fun showDateDialog(
        showTime: Long,
        mContext: Context,
        callBack: (Int?, Int?, Int?, Int?) -> Unit
    ): AlertDialog {
        ClockLogger.infoTagged(TAG, "showGarbAlarmDateDialog")
        val mToadyView: View = LayoutInflater.from(mContext).inflate(LayoutIds.dialog_loop_cycle_today_view, null)
        val mDatePicker: COUIDatePicker? = mToadyView.findViewById(ViewIds.loop_cycle_today_picker) as COUIDatePicker?
        val mDayText: TextView = mToadyView.findViewById(ViewIds.loop_day_text) as TextView
        mDayText.visibility = View.GONE

        // Splits showTime into calendar fields in the device's default time zone to seed the
        // picker.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = showTime
        val mCurrentDate = calendar.get(Calendar.YEAR)
        val mCurrentMonth = calendar.get(Calendar.MONTH)
        val mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH)

        val mDateDialogBuilder = AlarmDialogs.createDialogBuilder(mContext)
        mDateDialogBuilder.setTitle(StringIds.grab_alarm_select_date)
        mDateDialogBuilder.setNegativeButton(StringIds.cancel) { _, _ ->
            mDatePicker?.let { callBack.invoke(1, it.year, it.month, it.dayOfMonth)  }
        }
        mDateDialogBuilder.setPositiveButton(StringIds.dialog_ok) { _, _ ->
            mDatePicker?.let { callBack.invoke(0, it.year, it.month, it.dayOfMonth)  }
        }
        mDateDialogBuilder.setView(mToadyView)
        val mDateDialog = mDateDialogBuilder.show()
        mDatePicker?.z(mCurrentDate, mCurrentMonth, mCurrentDay)
        mDatePicker?.q(mCurrentDate, mCurrentMonth, mCurrentDay) { _, _, _, _ -> }
        return mDateDialog
    }

    @JvmStatic
    @SuppressLint("MissingInflatedId", "StringFormatMatches")
    fun showRingDialog(ringTimeArr: String, ringTimeTitleArray: Array<String>, mContext: Context, callBack: (Int, String, ArrayList<Int>, String) -> Unit): AlertDialog {
        ClockLogger.infoTagged(TAG, "showGarbAlarmRingDialog")
        // Tracks how many rows are checked; the listener and the OK handler both read and change
        // it.
        var checkCount = 0
        var isChecked = booleanArrayOf(false, false, false, false, false, false)
        // Trailing empty pieces are dropped, so "30#5#" yields ["30","5"].
        val arr =  ringTimeArr.split("#".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val alreadySeparation: String = mContext.getString(StringIds.grab_alarm_already_separation)

        for (ringTimeStr in arr) {
            for (i in ADVANCE_MINUTES.indices) {
                // Values not present in ADVANCE_MINUTES are ignored; for "30#5#", rows 0 and 4 get
                // checked and checkCount becomes 2.
                if (ADVANCE_MINUTES[i] == ringTimeStr.toInt()) {
                    isChecked[i] = true
                    checkCount++
                }
            }
        }
        // No row is ever disabled.
        val isDisable = booleanArrayOf(false, false, false, false, false, false)
        val resultRingTime = ArrayList<Int>()
        val checkAdapter = CheckableListAdapter(
            mContext,
            LayoutIds.coui_select_dialog_multichoice,
            ringTimeTitleArray as Array<CharSequence>,
            null,
            isChecked,
            isDisable,
            true
        )
        val builder = AlarmDialogBuilder(
            mContext,
            StyleIds.COUIAlertDialog_BottomAssignment
        )
        builder.setTitle(StringIds.grab_alarm_ring)
        builder.setMessage(mContext.getString(StringIds.grab_alarm_max_ring_count))
        builder.setAdapter(checkAdapter, null)

        // Cancel reports code 1 with empty strings and the still-empty minute list.
        builder.setNegativeButton(StringIds.cancel) { dialogInterface, i ->
            callBack.invoke(1, "", resultRingTime, "")
        }
        builder.setPositiveButton(StringIds.dialog_ok) { dialogInterface, i ->
            val resultStr = StringBuilder()
            val resultTimeStr = java.lang.StringBuilder()
            // Rows are emitted in ADVANCE_MINUTES order, not in the order of the input string.
            for (k in isChecked.indices) {
                if (isChecked[k]) {
                    resultStr.append(ringTimeTitleArray[k])
                    resultRingTime.add(ADVANCE_MINUTES[k])
                    resultTimeStr.append("${ADVANCE_MINUTES[k]}#")
                    // Counting down means a separator follows every item but the last. With rows 0
                    // and 4 checked and checkCount 2, the text is title0, separator, title4, and
                    // the minute string is "30#5#".
                    checkCount--
                    if (checkCount != 0) {
                        resultStr.append(alreadySeparation)
                    }
                }

            }
            // The minute string keeps a trailing '#', matching the input format parsed above.
            callBack.invoke(0,  resultStr.toString(), resultRingTime, resultTimeStr.toString())
        }
        val dialog = builder.show()
        // Set after show() because the listener needs dialog.listView.
        checkAdapter.setOnItemCheckedListener { position, isSelected ->
            if (checkCount == 3 && isSelected) { // 选择三个就不让选了
                // A fourth selection is handed back to the adapter with code 0 and a toast, and
                // isChecked and checkCount stay unchanged.
                checkAdapter.updateCheckState(0, position, dialog.listView)
                ToastUtils.showToastSafe(mContext, mContext.getString(StringIds.grab_alarm_max_ring_count))
                return@setOnItemCheckedListener
            } else if (checkCount == 1 && !isSelected) { // 至少保留一个
                // Unchecking the last remaining row is handed back with code 2 and a toast, so at
                // least one row stays checked.
                checkAdapter.updateCheckState(2, position, dialog.listView)
                ToastUtils.showToastSafe(mContext, mContext.getString(StringIds.grab_alarm_select_one))
                return@setOnItemCheckedListener
            } else {
                if (isSelected) {
                    checkCount++
                } else {
                    checkCount--
                }
                isChecked[position] = isSelected
            }
        }
        return dialog
    }

    /**
     * 将指定位置的条目平滑滚动到 COUIRecyclerView 的中间
     */
    @JvmStatic
    fun COUIRecyclerView.scrollItemToCenter(position: Int) {
        // post defers the work until after layout; if the row at position has no laid-out view,
        // nothing scrolls.
        post {
            val layoutManager = this@scrollItemToCenter.layoutManager
            val view = layoutManager?.findViewByPosition(position)
            view?.let {
                // For example, a 1000px-wide list with a 200px row gives deltaX 400; a row whose
                // left edge is at 700 gives targetX 300, and scrolling by 300 moves that edge to
                // 400, centring the row.
                val deltaX = width / 2 - it.width / 2
                val deltaY = height / 2 - it.height / 2

                // 计算目标位置
                val targetX = it.left - deltaX
                val targetY = it.top - deltaY

                // 使用平滑滚动
                smoothScrollBy(targetX, targetY)
            }
        }
    }
}
