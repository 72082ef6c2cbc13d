package com.oplus.alarmclock.alarmclock.statement

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.globalclock.links.BottomSheetDialog
import app.resources.R
import app.ui.PrivacyPolicyAlert
import app.util3.FeedbackUtil
import utils.DeviceUtils

/**
 * The personal-information statement as a bottom sheet: the first button declines, the second
 * agrees, which stores the consent that StatementDialogUtils.isStatementAgreed reads.
 */
class ClockStatementDialog(
    context: Context,
    val callback: PrivacyPolicyAlert.PolicyCallback?,
    val layoutType: DeviceUtils.LayoutType?,
    isInTinyScreen: Boolean,
) : BottomSheetDialog(context) {

    object Launcher {
        /** Shows the statement again, as the privacy settings do. */
        fun show(activity: Activity?) {
            // A missing or finishing activity gets no dialog, since its window may already be
            // going.
            if (activity == null || activity.isFinishing) {
                return
            }
            // With no callback and no layout type, the buttons do only the dialog's own handling.
            ClockStatementDialog(activity, null, null, false).show()
        }
    }

    companion object {
        val launcher = Launcher
    }

    init {
        setContentView(R.layout.statement_dialog_layout_normal)
        findViewById<TextView>(R.id.statement_title)?.setText(R.string.clock_privacy)
        findViewById<TextView>(R.id.statement_content)?.setText(R.string.clock_statement2)
        findViewById<TextView>(R.id.btn_first)?.apply {
            setText(R.string.disagree)
            setOnClickListener { onFirstButtonClick() }
        }
        findViewById<TextView>(R.id.btn_second)?.apply {
            setText(R.string.agree_and_use)
            setOnClickListener {
                // Saved before onSecondButtonClick, so the code it runs sees the agreement.
                FeedbackUtil.saveAgreePermission(true)
                onSecondButtonClick()
            }
        }
        // Starts out not at full height; callers may call setIsInTinyScreen again.
        setIsInTinyScreen(isInTinyScreen, false)
    }

    /** A tiny screen drops the icon; the sheet then fills the height when asked to. */
    fun setIsInTinyScreen(isInTinyScreen: Boolean, showInMaxHeight: Boolean) {
        findViewById<View>(R.id.icon_view)?.visibility = if (isInTinyScreen) View.GONE else View.VISIBLE
        setIsShowInMaxHeight(showInMaxHeight)
    }
}
