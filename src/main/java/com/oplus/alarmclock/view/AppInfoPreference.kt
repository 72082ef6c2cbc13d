/*
 * Shows the app's icon, name and version on the About page. The constructor reads the name, icon
 * and version from XML attributes. Each bind looks up the three views, fills in the icon and name,
 * and builds a copy popup whose button puts the version text on the clipboard. It then sets the
 * version text from DeviceUtils and shows the popup on a long press. popupPadding is filled while
 * the popup is built and then read when the popup's offset is computed.
 */
package com.oplus.alarmclock.view

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceViewHolder
import com.coui.appcompat.preference.COUIPreference
import java.util.Locale
import popup.CopyPopupWindow
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StyleableRes
import app.resources.ViewIds
import utils.DeviceUtils
import app.util3.ToastUtils

/**
 * 关于页的应用信息。
 */
class AppInfoPreference @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : COUIPreference(context, attrs, defStyleAttr, defStyleRes) {

    private var appName: String? = null
    private var appIcon: Drawable? = null
    private var appVersion: String? = null
    private var popupPadding: Rect = Rect()
    private var appIconView: ImageView? = null
    private var appNameView: TextView? = null
    private var appVersionView: TextView? = null

    init {
        val typedArray: TypedArray =
            context!!.obtainStyledAttributes(attrs, StyleableRes.AppInfoPreference, 0, 0)
        appName = typedArray.getString(StyleableRes.AppInfoPreference_appName)
        appIcon = typedArray.getDrawable(StyleableRes.AppInfoPreference_appIcon)
        appVersion = typedArray.getString(StyleableRes.AppInfoPreference_appVersion)
        typedArray.recycle()
    }

    private fun isRtl(): Boolean {
        val layoutDirection =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Version copies use a short toast; every other caller gets a long one.
     */
    fun showCopiedToast(text: Int, isVersion: Boolean) {
        ToastUtils.showToastResId(text, if (isVersion) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)
    }

    @SuppressLint("RestrictedApi", "ClipboardManagerDetector")
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The casts are non-null, so binding throws if the layout lacks any of these three views.
        appIconView = holder.findViewById(ViewIds.about_app_icon) as ImageView
        appNameView = holder.findViewById(ViewIds.about_app_name) as TextView
        appVersionView = holder.findViewById(ViewIds.about_app_version) as TextView
        // The icon's parent loses its click listener and background, so tapping around the icon
        // has no effect.
        appIconView?.let {
            (it.parent as? ViewGroup)?.let {
                it.setOnClickListener(null)
                it.background = null
            }
            it.setImageDrawable(appIcon)
        }
        appNameView?.let {
            it.text = appName
        }
        // A new popup is built on every bind.
        val popupWindowView =
            CopyPopupWindow(context).apply {
                // This drawable is used only to read its padding into popupPadding; the background
                // below is fetched separately.
                val drawable =
                    ResourcesCompat.getDrawable(
                        context.resources,
                        DrawableIds.text_selection_toolbar,
                        null
                    ) as NinePatchDrawable
                contentView =
                    LayoutInflater.from(context).inflate(LayoutIds.popup_window_layout, null)
                drawable.getPadding(popupPadding)
                setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        DrawableIds.text_selection_toolbar,
                        null
                    )
                )
                contentView.findViewById<TextView>(ViewIds.popup_window_copy_body)
                    ?.setOnClickListener { view ->
                        val clipboard =
                            view.context.getSystemService(
                                Context.CLIPBOARD_SERVICE
                            ) as ClipboardManager
                        val clip: ClipData =
                            ClipData.newPlainText(null, appVersionView?.text.toString())
                        clipboard.setPrimaryClip(clip)
                        showCopiedToast(StringIds.version_text_copied, true)
                        dismiss()
                    }
                setPopupOption(true)
            }
        appVersionView?.let { view ->
            val textView = view as TextView
            textView.text =
                view.context.getString(
                    StringIds.about_version,
                    DeviceUtils.getAppVersionName()
                )
            textView.setOnLongClickListener {
                // Half the gap between the popup's estimated width (both side paddings plus 76dp)
                // and the text width. Example: paddings 10+10, 76dp=228px and a 200px text give
                // xoff=(248-200)/2=24, which centers the popup over the text.
                val xoff =
                    (
                            (
                                popupPadding.left + popupPadding.right + textView.context.resources.getDimensionPixelOffset(
                                    DimenRes.layout_dp_76
                                )
                                ) - textView.measuredWidth
                            ) / 2
                // showAsDropDown places the popup below the anchor. Passing -yoff lifts it past
                // the text height plus 60dp and the top padding, so it appears above the text.
                val yoff =
                    textView.measuredHeight +
                            textView.context.resources.getDimensionPixelOffset(DimenRes.layout_dp_48) +
                            textView.context.resources.getDimensionPixelOffset(DimenRes.layout_dp_12) +
                            popupPadding.top
                // In RTL the x offset also subtracts the text width to shift the popup the other
                // way.
                if (isRtl()) {
                    popupWindowView.showAsDropDown(textView, -textView.measuredWidth - xoff, -yoff)
                } else {
                    popupWindowView.showAsDropDown(textView, -xoff, -yoff)
                }
                // Returning true consumes the long press, so no other long-click handling runs.
                true
            }
        }
    }
}
