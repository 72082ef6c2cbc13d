/*
 * Serves the dial clock card. Each resume stores the widget code, loads the model for the card's
 * type, card id and host id, and posts it to that card as a CardUpdateCommand. Unsubscribing
 * clears the data stored under that same key triple.
 */
package com.coloros.refusedesktop

import android.content.Context
import com.coloros.refusedesktop.model.CyroTiaModel
import com.oplus.cardwidget.domain.action.CardWidgetAction
import com.oplus.cardwidget.serviceLayer.AppCardWidgetProvider
import com.oplus.cardwidget.util.getCardId
import com.oplus.cardwidget.util.getCardType
import com.oplus.cardwidget.util.getHostId
import app.cyrotia.CardUpdateCommand
import app.cyrotia.CyroTiaViewModel
import app.util3.AlarmSettings
import app.log.ClockLogger

class CyroTiaWidgetProvider : AppCardWidgetProvider() {
    companion object {
        private const val TAG = "CyroTiaWidgetProvider"
    }

    /**
     * Replaced on every resume and holds the last model posted.
     */
    private var cyroTiaModel = CyroTiaModel()

    override fun getCardLayoutName(widgetCode: String): String {
        ClockLogger.debugTagged(TAG, "getCardLayoutName widgetCode: $widgetCode")
        // OnePlus desk clock builds get their own layout file; all others share dial_clock.json.
        return if (AlarmSettings.isOnePlusDeskClock()) {
            "oneplus_dial_clock.json"
        } else {
            "dial_clock.json"
        }
    }

    override fun onDestroy(context: Context, widgetCode: String) {
        super.onDestroy(context, widgetCode)
        ClockLogger.debugTagged(TAG, "onDestroy widgetCode : $widgetCode")
    }

    override fun onResume(context: Context, widgetCode: String) {
        ClockLogger.debugTagged(TAG, "onResume widgetCode: $widgetCode")
        CyroTiaViewModel.saveWidgetCode(context, widgetCode)
        // The card type, card id and host id are parsed out of widgetCode, so each placed card
        // reads its own data.
        cyroTiaModel = CyroTiaViewModel.getCyroTiaData(context, getCardType(widgetCode), getCardId(widgetCode), getHostId(widgetCode))
        ClockLogger.debugTagged(TAG, "onResume cyroTiaModel=$cyroTiaModel")
        CardWidgetAction.postUpdateCommand(context, CardUpdateCommand(cyroTiaModel), widgetCode)
    }

    override fun unSubscribed(context: Context, widgetCode: String) {
        super.unSubscribed(context, widgetCode)
        ClockLogger.debugTagged(TAG, "unSubscribed widgetCode : $widgetCode")
        // Uses the same three keys as onResume, so only this card's stored data is removed.
        CyroTiaViewModel.clearCardData(context, getCardType(widgetCode), getCardId(widgetCode), getHostId(widgetCode))
    }
}
