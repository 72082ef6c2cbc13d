/*
 * Functional callback that receives a possibly null Bundle.
 */
package app.events

import android.os.Bundle

fun interface BundleHandler {
    fun handle(data: Bundle?)
}
