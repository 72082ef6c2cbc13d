package app.cyrotia

import com.coloros.refusedesktop.model.CyroTiaModel
import com.google.gson.Gson
import com.oplus.cardwidget.domain.pack.BaseDataPack
import com.oplus.smartenginehelper.dsl.DSLCoder

/**
 * Sends one dial clock card's model (city, time zone, theme color) to the card host as JSON.
 */
class CardUpdateCommand(private val cyroTiaModel: CyroTiaModel) : BaseDataPack() {

    override fun onPack(coder: DSLCoder): Boolean {
        // Gson names JSON keys after the model's fields by default, so renaming them changes what
        // the host reads.
        coder.setCustomData("dial_clock", "dial_data", Gson().toJson(cyroTiaModel))
        return true
    }
}
