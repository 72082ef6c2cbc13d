/*
 * Serves the dial world clock card. Each resume stores the widget code, reads the world clock list
 * and posts it to that card as a DialWorldClockDataPack. The list is read without any card key, so
 * every placed card gets the same cities. Unsubscribing still clears data keyed by the card's
 * type, id and host id.
 */
package com.coloros.refusedesktop

import android.content.Context
import com.coloros.refusedesktop.model.CyroTiaModel
import com.oplus.cardwidget.domain.action.CardWidgetAction
import com.oplus.cardwidget.serviceLayer.AppCardWidgetProvider
import com.oplus.cardwidget.util.getCardId
import com.oplus.cardwidget.util.getCardType
import com.oplus.cardwidget.util.getHostId
import app.cyrotia.CyroTiaViewModel
import app.cyrotia.DialWorldClockDataPack
import app.util3.AlarmSettings
import app.log.ClockLogger

class DialWorldClockWidgetProvider : AppCardWidgetProvider() {
    companion object {
        private const val TAG = "DialWorldClockWidgetProvider"
    }

    /**
     * Replaced by the list read on each resume, and used only for logging and the posted update.
     */
    private var cyroTiaModelList = ArrayList<CyroTiaModel>()

    override fun getCardLayoutName(widgetCode: String): String {
        ClockLogger.infoTagged(TAG, "getCardLayoutName widgetCode: $widgetCode")
        // OnePlus desk clock builds use their own layout file; all others share
        // dial_world_clock.json.
        return if (AlarmSettings.isOnePlusDeskClock()) {
            "oneplus_dial_world_clock.json"
        } else {
            "dial_world_clock.json"
        }
    }

    override fun onDestroy(context: Context, widgetCode: String) {
        super.onDestroy(context, widgetCode)
        ClockLogger.infoTagged(TAG, "onDestroy widgetCode : $widgetCode")
    }

    override fun onResume(context: Context, widgetCode: String) {
        ClockLogger.infoTagged(TAG, "onResume widgetCode: $widgetCode")
        CyroTiaViewModel.saveWidgetCode(context, widgetCode)
        // Depends only on the context, not on widgetCode, so all cards receive identical lists.
        cyroTiaModelList = CyroTiaViewModel.getWorldClockList(context)
        ClockLogger.infoTagged(TAG, "onResume cyroTiaModelList=$cyroTiaModelList")
        CardWidgetAction.postUpdateCommand(context, DialWorldClockDataPack(cyroTiaModelList), widgetCode)
    }

    override fun unSubscribed(context: Context, widgetCode: String) {
        super.unSubscribed(context, widgetCode)
        ClockLogger.infoTagged(TAG, "unSubscribed widgetCode : $widgetCode")
        // Clears data under the type, id and host id parsed from widgetCode.
        CyroTiaViewModel.clearCardData(context, getCardType(widgetCode), getCardId(widgetCode), getHostId(widgetCode))
    }
}
