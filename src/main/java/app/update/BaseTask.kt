package app.update

import cloud.torranor.IoCall

/** Runs one step of a config update (a download, an unpack, a load) and yields its result. */
open class BaseTask<In, Out>(private val call: IoCall<In, Out>) {
    /**
     * This returns whatever execute gives, and anything it throws reaches the caller.
     */
    fun run(): Out = call.execute()
}
