package listener

/** Told when the water-gradient renderer has its GL surface ready and draws. */
fun interface VFXStateListener {
    /**
     * This is a fun interface, so Kotlin callers can pass a lambda.
     */
    fun onRendererReady()
}
