// Stand-in for the seedling (live card) host SDK's calls. No seedling host runs here: a request
// is taken and no card is shown, so no result comes back.
package com.oplus.pantanal.seedling.util

import android.content.Context
import com.oplus.pantanal.seedling.bean.SeedlingCard
import com.oplus.pantanal.seedling.bean.SeedlingIntent
import com.oplus.pantanal.seedling.intent.IIntentResultCallBack
import com.oplus.pantanal.seedling.update.SeedlingCardOptions
import org.json.JSONObject
import java.util.UUID

object SeedlingTool {
    @JvmStatic
    @JvmOverloads
    fun sendSeedling(context: Context, intent: SeedlingIntent, callback: IIntentResultCallBack? = null) {
    }

    @JvmStatic
    @JvmOverloads
    fun updateAllCardData(card: SeedlingCard, data: JSONObject?, options: SeedlingCardOptions? = null) {
    }

    @JvmStatic
    fun updateAllCardData(card: SeedlingCard, serviceInstanceId: String, data: JSONObject?,
        options: SeedlingCardOptions?, flag: Int) {
    }

    @JvmStatic
    fun genServiceInstanceId(): String = UUID.randomUUID().toString()

    /** No seedling host: one card at a time at most. */
    @JvmStatic
    fun isSupportMultiInstance(context: Context): Boolean = false

    /** No seedling host: the fluid cloud is reported unsupported. */
    @JvmStatic
    fun isSupportFluidCloud(context: Context, callback: (Boolean) -> Unit) {
        callback(false)
    }

    /** No seedling host: the data of a shown card goes nowhere. */
    @JvmStatic
    @JvmOverloads
    fun updateData(card: SeedlingCard, data: JSONObject?, options: SeedlingCardOptions? = null) {
    }

    @JvmStatic
    fun updateData(card: SeedlingCard, serviceInstanceId: String, data: JSONObject?, options: SeedlingCardOptions?) {
    }
}
