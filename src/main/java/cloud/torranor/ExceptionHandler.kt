package cloud.torranor

/** Receives the errors of the config controller; the app may register its own. */
interface ExceptionHandler {
    /**
     * msg describes the failure and throwable carries its cause.
     */
    fun error(msg: String, throwable: Throwable)
}
