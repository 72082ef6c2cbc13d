/*
 * Implements IULogger; its companion's initialize and release functions have empty bodies.
 */
package app.pellanor

import android.content.Context

import com.oplus.pellanor.sdk.IULogger

class PellaNorLogger : IULogger {

    companion object {

        fun initialize(context: Context) {
        }

        fun release() {
        }
    }
}
