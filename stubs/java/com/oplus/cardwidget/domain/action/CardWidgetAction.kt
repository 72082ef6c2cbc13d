// Stand-in for the card SDK's action channel to the card host. No host runs here: the packed data
// is kept per widget code as the data that the host shows.
package com.oplus.cardwidget.domain.action

import android.content.Context
import com.oplus.cardwidget.domain.pack.BaseDataPack
import com.oplus.smartenginehelper.dsl.DSLCoder
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object CardWidgetAction {
    private val shownData = ConcurrentHashMap<String, JSONObject>()

    fun postUpdateCommand(context: Context?, pack: BaseDataPack, widgetCode: String) {
        val coder = DSLCoder()
        if (pack.onPack(coder)) {
            shownData[widgetCode] = coder.toJson()
        }
    }

    /** The data last posted for this card, as the host would show it; null if none. */
    fun getShownData(widgetCode: String): JSONObject? = shownData[widgetCode]
}
