/*
 * Serializes the list of world clock city models into one JSON string with Gson and passes it to
 * the card's DSL coder under the dial_world_clock id and the dial_list key.
 */
package app.cyrotia

import app.log.ClockLogger
import com.coloros.refusedesktop.model.CyroTiaModel
import com.google.gson.Gson
import com.oplus.cardwidget.domain.pack.BaseDataPack
import com.oplus.smartenginehelper.dsl.DSLCoder

class DialWorldClockDataPack(private val cyroTiaModels: List<CyroTiaModel>) : BaseDataPack() {

    override fun onPack(coder: DSLCoder): Boolean {
        val gson = Gson()
        val arraylist = gson.toJson(cyroTiaModels)
        ClockLogger.infoTagged("DialWorldClockDataPacker", "arraylist:$arraylist")
        coder.setCustomData("dial_world_clock", "dial_list", arraylist)
        return true
    }
}
