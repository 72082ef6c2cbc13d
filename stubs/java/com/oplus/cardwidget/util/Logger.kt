// Stand-in for the card SDK's logger: hands each line on to android.util.Log.
package com.oplus.cardwidget.util

import android.util.Log

object Logger {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
