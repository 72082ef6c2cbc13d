/*
 * Describes the weather service package for the disabled-package flow: type 4, its package name
 * and its string resources. Its description is a styled message in which the privacy click text is
 * a tappable span that opens the weather privacy page inside that package. PackageDisabledManager
 * uses getDescription as the dialog message and calls enableLinkMovement after the dialog is
 * shown, which is what lets the span receive clicks.
 */
package alarm.pkgstate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.dialog.DisabledPackageInfo

import app.resources.ColorIds
import app.resources.StringIds

import app.util3.Throttle

import app.log.ClockLogger

class WeatherServiceInfo : DisabledPackageInfo {
    override val type: Int
        get() = 4

    override val packageName: String
        get() = "com.coloros.weather.service"

    override val enableResId: Int
        get() = StringIds.enable_weather_service

    override val titleResId: Int
        get() = StringIds.agree_and_enable

    override fun getDescription(activity: Activity): CharSequence {
        return buildMessageSpan(activity)
    }

    fun buildMessageSpan(activity: Activity): CharSequence {
        // The click text is formatted into the description and then found again with indexOf. The
        // span covers its first occurrence, from start inclusive to end exclusive.
        val clickText = AlarmClockApplication.instance.resources.getString(StringIds.clock_privacy_click_text)
        val content = AlarmClockApplication.instance.resources.getString(
            StringIds.enable_weather_service_desc_new, clickText
        )
        val spannable = SpannableString(content)
        val startIndex = content.indexOf(clickText)
        val endIndex = startIndex + clickText.length
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ClockLogger.debugTagged(TAG, "click span")
                // The privacy page opens only when Throttle.tryAcquireDefault() returns true;
                // otherwise the tap is only logged.
                if (Throttle.tryAcquireDefault()) {
                    openPrivacyPage(activity)
                }
            }

            // Only the colour is set and super is not called, so the link text is tinted but not
            // given the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = AlarmClockApplication.instance.getColor(ColorIds.couiBlueTintControlNormal)
            }
        }
        spannable.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * 跳转天气隐私页面
     */
    private fun openPrivacyPage(activity: Activity) {
        try {
            val intent = Intent("com.oplus.weather.serivce.PRIVACY")
            // Setting the package restricts the implicit action to the weather service app.
            intent.setPackage(packageName)
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ClockLogger.errorTagged(TAG, "openWeatherPrivacyPage error: ${e.message}")
        }
    }

    fun enableLinkMovement(dialog: AlertDialog) {
        // If the message view is not found, nothing is changed and the span stays unclickable.
        dialog.findViewById<TextView>(android.R.id.message)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {
        private const val TAG = "WeatherServiceDisableDomesticInfo"
    }
}
