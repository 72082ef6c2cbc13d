/*
 * Adapts a value lambda and an optional error lambda to Subscriber; once setDisposable has been
 * called, it disposes that subscription right after delivering a value or an error.
 */
package app.reactive

class CallbackSubscriber<T>(
    private val onNextAction: (T) -> Unit,
    private val onErrorAction: ((Throwable) -> Unit)?,
) : Subscriber<T> {

    private var disposable: Subscription? = null

    fun onNext(t: T) {
        this.onNextAction(t)
        this.disposable?.dispose()
    }

    fun setDisposable(disposable: Subscription) {
        this.disposable = disposable
    }

    override fun onError(e: Throwable) {
        this.onErrorAction?.invoke(e)
        this.disposable?.dispose()
    }

    override fun invoke(p1: T) {
        onNext(p1)
    }

}
