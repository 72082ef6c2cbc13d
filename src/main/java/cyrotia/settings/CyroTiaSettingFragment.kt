/*
 * Shows a bottom-sheet panel where the user picks a city for a dial clock card and saves it.
 * initView inflates one of several layouts chosen by dial version and a brand check, keeps the
 * city label, city row and dial view from that layout, then loads the card's model using the ids
 * from the fragment arguments. Tapping the city row opens AddCityActivity for a result.
 * onActivityResult writes the chosen city into cyroTiaModel, and refreshCityUi pushes it to the
 * label and dial. Save stores the model and posts a card update command, and any dismissal of the
 * dialog finishes the host activity.
 */
package cyrotia.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.coloros.refusedesktop.model.CyroTiaModel
import com.coloros.refusedesktop.view.CyroTiaView
import com.coloros.refusedesktop.view.CyroTiaView13
import com.coloros.refusedesktop.view.CyroTiaView14
import com.coloros.refusedesktop.view.CyroTiaView15
import com.coloros.refusedesktop.view.CyroTiaView16
import com.coloros.refusedesktop.view.OOSCyroTiaView15
import com.coui.appcompat.panel.COUIBottomSheetDialog
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.coui.appcompat.panel.COUIPanelFragment
import com.oplus.alarmclock.AlarmClockApplication
import com.oplus.alarmclock.databinding.FragmentCyroTiaSetting13Binding
import com.oplus.alarmclock.databinding.FragmentCyroTiaSetting14Binding
import com.oplus.alarmclock.databinding.FragmentCyroTiaSetting15Binding
import com.oplus.alarmclock.databinding.FragmentCyroTiaSetting16Binding
import com.oplus.alarmclock.databinding.FragmentCyroTiaSettingBinding
import com.oplus.alarmclock.databinding.FragmentOosCyroTiaSetting15Binding
import com.oplus.alarmclock.globalclock.AddCityActivity
import com.oplus.cardwidget.domain.action.CardWidgetAction

import app.cyrotia.CardUpdateCommand
import app.cyrotia.CyroTiaViewModel

import app.worldclock.CityUtils

import app.util3.AlarmSettings
import utils.DeviceUtils

import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenRes
import app.resources.MenuResources
import app.resources.StringIds
import app.resources.ViewIds

import app.log.ClockLogger

import color.ColorUtil

class CyroTiaSettingFragment : COUIPanelFragment() {

    companion object

    /**
     * At most one binding field and one dial view field is set, by whichever initView branch runs;
     * the others stay null, so the ?. calls on them only reach the inflated layout.
     */
    var settingBinding: FragmentCyroTiaSettingBinding? = null
    var setting13Binding: FragmentCyroTiaSetting13Binding? = null
    var setting14Binding: FragmentCyroTiaSetting14Binding? = null
    var setting15Binding: FragmentCyroTiaSetting15Binding? = null
    var setting16Binding: FragmentCyroTiaSetting16Binding? = null
    var oosSetting15Binding: FragmentOosCyroTiaSetting15Binding? = null
    var cityNameView: TextView? = null
    var cityLayout: LinearLayout? = null
    var cyroTiaView: CyroTiaView? = null
    var cyroTiaView13: CyroTiaView13? = null
    var cyroTiaView14: CyroTiaView14? = null
    var cyroTiaView15: CyroTiaView15? = null
    var cyroTiaView16: CyroTiaView16? = null
    var oosCyroTiaView15: OOSCyroTiaView15? = null
    /**
     * Holds a fresh model until initView replaces it with the stored data for this card; save and
     * onActivityResult both work on whatever instance is current.
     */
    var cyroTiaModel: CyroTiaModel = CyroTiaModel()
    /**
     * These ids keep -1 only when the fragment has no arguments at all; readArguments overwrites
     * them otherwise.
     */
    var cardId = -1
    var cardType = -1
    var hostId = -1
    /**
     * Taken from the parent fragment in initView; it stays null if the parent is not a
     * COUIBottomSheetDialogFragment, and then cancel and save cannot dismiss anything.
     */
    var bottomSheetDialog: COUIBottomSheetDialog? = null

    /**
     * Reports false when the fragment is not attached to an activity.
     */
    private fun isInMultiWindow(): Boolean {
        return activity?.isInMultiWindowMode ?: false
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so with a Bundle present but no "cardId", cardId
     * becomes 0, not -1.
     */
    fun readArguments() {
        cardId = arguments?.getInt("cardId") ?: cardId
        cardType = arguments?.getInt("cardType") ?: cardType
        hostId = arguments?.getInt("hostId") ?: hostId
    }

    /**
     * For example, cardType 3, cardId 7 and hostId 1 give "3&7&1", which is the id string passed
     * with the card update command.
     */
    fun joinIds(cardType: Int, cardId: Int, hostId: Int): String = "$cardType&$cardId&$hostId"

    @SuppressLint("InflateParams")
    override fun initView(panelView: View) {
        super.initView(panelView)
        toolbar.visibility = View.VISIBLE
        // The toolbar is shown and the drag handle is hidden, but the handle still takes up layout
        // space.
        dragView.visibility = View.INVISIBLE
        val inflateView = activity?.let {
            val dialVersion = DeviceUtils.getDialVersion()
            // Branches are tested from the highest version down, so version 16 matches only the
            // first branch even though it is also >= 15. Anything below 13 falls through to the
            // base layout.
            when {
                dialVersion >= 16 -> {
                    // On versions 15 and 16 the brand check picks the OOS 15 layout, so both
                    // versions share it on those devices.
                    if (!AlarmSettings.isOnePlusDeskClock()) {
                        // Inflated with no parent, then attached to contentView below; this is why
                        // InflateParams is suppressed.
                        setting16Binding = FragmentCyroTiaSetting16Binding.inflate(
                            LayoutInflater.from(it),
                            null,
                            false
                        )
                        cityNameView = setting16Binding?.tvCityName
                        cityLayout = setting16Binding?.linearCity
                        cyroTiaView16 = setting16Binding?.viewCyroTia
                        setting16Binding?.root
                    } else {
                        oosSetting15Binding = FragmentOosCyroTiaSetting15Binding.inflate(
                            LayoutInflater.from(it),
                            null,
                            false
                        )
                        cityNameView = oosSetting15Binding?.tvCityName
                        cityLayout = oosSetting15Binding?.linearCity
                        oosCyroTiaView15 = oosSetting15Binding?.viewCyroTia
                        oosSetting15Binding?.root
                    }
                }

                dialVersion >= 15 -> {
                    if (!AlarmSettings.isOnePlusDeskClock()) {
                        setting15Binding = FragmentCyroTiaSetting15Binding.inflate(
                            LayoutInflater.from(it),
                            null,
                            false
                        )
                        cityNameView = setting15Binding?.tvCityName
                        cityLayout = setting15Binding?.linearCity
                        cyroTiaView15 = setting15Binding?.viewCyroTia
                        setting15Binding?.root
                    } else {
                        oosSetting15Binding = FragmentOosCyroTiaSetting15Binding.inflate(
                            LayoutInflater.from(it),
                            null,
                            false
                        )
                        cityNameView = oosSetting15Binding?.tvCityName
                        cityLayout = oosSetting15Binding?.linearCity
                        oosCyroTiaView15 = oosSetting15Binding?.viewCyroTia
                        oosSetting15Binding?.root
                    }
                }

                dialVersion >= 14 -> {
                    setting14Binding = FragmentCyroTiaSetting14Binding.inflate(
                        LayoutInflater.from(it),
                        null,
                        false
                    )
                    cityNameView = setting14Binding?.tvCityName
                    cityLayout = setting14Binding?.linearCity
                    cyroTiaView14 = setting14Binding?.viewCyroTia
                    setting14Binding?.root
                }

                dialVersion >= 13 -> {
                    setting13Binding = FragmentCyroTiaSetting13Binding.inflate(
                        LayoutInflater.from(it),
                        null,
                        false
                    )
                    cityNameView = setting13Binding?.tvCityName
                    cityLayout = setting13Binding?.linearCity
                    cyroTiaView13 = setting13Binding?.viewCyroTia
                    setting13Binding?.root
                }

                else -> {
                    settingBinding = FragmentCyroTiaSettingBinding.inflate(
                        LayoutInflater.from(it),
                        null,
                        false
                    )
                    cityNameView = settingBinding?.tvCityName
                    cityLayout = settingBinding?.linearCity
                    cyroTiaView = settingBinding?.viewCyroTia
                    settingBinding?.root
                }
            }
        }
        (contentView as? ViewGroup)?.addView(inflateView)
        // Must run before getCyroTiaData below, which is keyed by these ids; without arguments
        // they stay at -1.
        readArguments()
        draggableLinearLayout.setDividerVisibility(false)
        // Colours the city label from the theme attribute couiColorPrimary instead of a fixed
        // colour.
        cityNameView?.setTextColor(ColorUtil.getColor(context, AttrIds.couiColorPrimary))
        cityLayout?.setOnClickListener { launchAddCity() }
        toolbar?.apply {
            title = getString(StringIds.city_time_title)
            setIsTitleCenterStyle(true)
            inflateMenu(MenuResources.activity_add_alarm_menu)
            // Cancel only dismisses the dialog; changes to cyroTiaModel are not saved, and the
            // dismiss listener then finishes the activity.
            menu.findItem(ViewIds.cancel).setOnMenuItemClickListener {
                bottomSheetDialog?.dismiss()
                true
            }
            // Stores the model first, then posts the update command keyed by the ids inside the
            // model, not the fragment fields, and then dismisses. If the fragment has no activity,
            // nothing happens, but the click is still consumed.
            menu.findItem(ViewIds.save).setOnMenuItemClickListener {
                activity?.let { currentActivity ->
                    CyroTiaViewModel.saveCyroTiaData(
                        currentActivity.applicationContext,
                        cyroTiaModel
                    )
                    CardWidgetAction.postUpdateCommand(
                        toolbar.context,
                        CardUpdateCommand(cyroTiaModel),
                        joinIds(cyroTiaModel.mCardType, cyroTiaModel.mCardID, cyroTiaModel.mHostId)
                    )
                    bottomSheetDialog?.dismiss()
                }
                true
            }
        }
        // The same lookup is repeated in onShow; the field is what the menu listeners use to
        // dismiss.
        bottomSheetDialog = (parentFragment as? COUIBottomSheetDialogFragment)?.dialog as? COUIBottomSheetDialog
        // Any dismissal, whether cancel, save or a swipe, ends the host activity.
        bottomSheetDialog?.setOnDismissListener {
            ClockLogger.debugTagged("CyroTiaSettingFragment", "mDialog onDismiss")
            activity?.finish()
        }
        // Uses the application context, or the application instance when the fragment has no
        // context. This replaces the default model, so the save listener, which reads the field at
        // click time, sends this loaded data.
        cyroTiaModel = CyroTiaViewModel.getCyroTiaData(
            context?.applicationContext ?: AlarmClockApplication.getInstance(),
            cardType,
            cardId,
            hostId
        )
        // Only in multi-window mode on a tablet. Every dial view gets the same split top margin
        // and the city row gets its own; at most one dial view is non-null.
        if (isInMultiWindow() && AlarmSettings.isTablet(requireContext())) {
            cyroTiaView?.applyTopMargin(DimenRes.dial_clock_setting_dial_split_margin_top)
            cyroTiaView13?.applyTopMargin(DimenRes.dial_clock_setting_dial_split_margin_top)
            cyroTiaView14?.applyTopMargin(DimenRes.dial_clock_setting_dial_split_margin_top)
            cyroTiaView15?.applyTopMargin(DimenRes.dial_clock_setting_dial_split_margin_top)
            cyroTiaView16?.applyTopMargin(DimenRes.dial_clock_setting_dial_split_margin_top)
            oosCyroTiaView15?.applyTopMargin(DimenRes.dial_clock_setting_dial_split_margin_top)
            cityLayout?.applyTopMargin(DimenRes.dial_clock_setting_city_split_margin_top)
        }
        // First fill of the label and dial from the loaded model.
        refreshCityUi()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 matches the one used by launchAddCity. A cancelled result or a missing
        // intent leaves the model unchanged.
        if (requestCode == 0 && Activity.RESULT_OK == resultCode && data != null) {
            // A missing city id extra becomes 0 and is stored as the string "0".
            cyroTiaModel.mCityId = data.getIntExtra("dial_clock_city_id", 0).toString()
            cyroTiaModel.mCityName = data.getStringExtra("dial_clock_city_name")
            cyroTiaModel.mTimeZone = data.getStringExtra("dial_clock_city_timezone")
            // Must come after mTimeZone is set, because the offset text is derived from the new
            // time zone.
            cyroTiaModel.mTimeZoneOffsetTime = CityUtils.getHourOffsetText(cyroTiaModel.mTimeZone, "")
            refreshCityUi()
        }
    }

    fun launchAddCity() {
        // The action and the two extras tell AddCityActivity to show as a panel and that the
        // request comes from this screen.
        val intent = Intent(activity, AddCityActivity::class.java).apply {
            action = "com.oplus.alarmclock.ADD_WORLD_CLOCK"
            putExtra("is_show_panel", true)
            putExtra("isFromCyroTia", true)
        }
        startActivityForResult(intent, 0)
    }

    /**
     * The panel background tint is applied again each time the panel is shown.
     */
    override fun onShow(isShowOnFirstPanel: Boolean?) {
        super.onShow(isShowOnFirstPanel)
        val dialog = (parentFragment as? COUIBottomSheetDialogFragment)?.dialog as? COUIBottomSheetDialog
        dialog?.setPanelBackgroundTintColor(
            ContextCompat.getColor(requireContext(), ColorIds.coui_color_background_elevatedWithCard)
        )
    }

    /**
     * Does nothing when the view or its resources are null. Otherwise it expects
     * LinearLayout.LayoutParams and writes the dimension, converted to whole pixels, as the top
     * margin.
     */
    fun View?.applyTopMargin(dimenRes: Int) {
        val view = this ?: return
        val resources = view.context?.resources ?: return
        (view.layoutParams as LinearLayout.LayoutParams).topMargin =
            resources.getDimensionPixelOffset(dimenRes)
    }

    /**
     * Call after any change to cyroTiaModel so the city label and the active dial match it.
     */
    fun refreshCityUi() {
        // The name comes straight from the result intent and can be null, which leaves the label
        // empty.
        cityNameView?.text = cyroTiaModel.mCityName
        updateCyroTiaViews()
    }

    /**
     * Calls setData on all six dial fields; only the one created by initView is non-null, so only
     * that dial is updated.
     */
    fun updateCyroTiaViews() {
        cyroTiaView?.setData(cyroTiaModel)
        cyroTiaView13?.setData(cyroTiaModel)
        cyroTiaView14?.setData(cyroTiaModel)
        cyroTiaView15?.setData(cyroTiaModel)
        cyroTiaView16?.setData(cyroTiaModel)
        oosCyroTiaView15?.setData(cyroTiaModel)
    }
}
