package com.oplus.alarmclock.alarmclock.statement

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.globalclock.links.LinksDialogs
import app.resources.R
import app.statement.StatementDialogUtils
import app.ui.PrivacyPolicyAlert
import app.util3.PrefUtils
import java.lang.ref.WeakReference

/**
 * The statement for reading music and audio (ringtones from the user's files): the first button
 * declines, the second agrees and stores the media consent that StatementDialogUtils reads.
 */
class ClockMediaBottomSheetDialog(
    activity: Activity,
    val callback: PrivacyPolicyAlert.PolicyCallback,
    isInTinyScreen: Boolean,
) : LinksDialogs(activity) {

    companion object {
        fun show(activityRef: WeakReference<out Activity>) {
            // Only a ComponentActivity that is still referenced gets the statement; otherwise
            // nothing shows.
            val activity = activityRef.get() as? ComponentActivity ?: return
            // Shown through StatementDialogUtils with a fresh callback and not in tiny-screen
            // form.
            StatementDialogUtils.showMediaStatement(activity, PrivacyPolicyAlert.PolicyCallback(), false)
        }
    }

    init {
        setContentView(R.layout.statement_dialog_layout_normal)
        findViewById<TextView>(R.id.statement_title)?.setText(R.string.clock_statement_media_title)
        findViewById<TextView>(R.id.statement_content)?.setText(R.string.clock_statement_media)
        findViewById<TextView>(R.id.btn_first)?.apply {
            setText(R.string.disagree)
            setOnClickListener { onFirstButtonClick() }
        }
        findViewById<TextView>(R.id.btn_second)?.apply {
            setText(R.string.agree_and_use)
            setOnClickListener {
                // The consent is stored before the second button's own handling, so whatever that
                // runs already sees it. The file and key must match what StatementDialogUtils
                // reads.
                PrefUtils.putBoolean(context, "media_permission_sp_name", "is_agree_media_permission", true)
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
