/*
 * Implements a small push stream: emit sends each non-null value to every registered subscriber,
 * and emitError forwards errors to them. addSubscriber registers a subscriber, runs the
 * OnSubscribe hook with it and returns a Subscription that removes it again. map, subscribeOn and
 * observeOn build a new Observable2 whose OnSubscribe subscribes a callback to this one, so values
 * travel from parent to child through these callbacks. When a child loses its last subscriber, or
 * is cleared, its onDispose clears the parent, and this continues up the chain.
 */
package app.reactive

import java.util.concurrent.CopyOnWriteArrayList

/**
 * ### 自己实现的一个简单功能的观察者
 */
class Observable2<T> private constructor(
    private val onSubscribe: OnSubscribe<T>,
    private val onDispose: (() -> Unit)?,
) {
    /**
     * Copy-on-write lets emit iterate over a snapshot while callbacks add or remove subscribers.
     */
    private val subscribers = CopyOnWriteArrayList<Subscriber<T>>()
    private var scheduler: TaskExecutor? = null

    /**
     * ### 发送事件
     */
    fun emit(result: T & Any): Boolean {
        for (subscriber in subscribers) {
            safeEmit(subscriber, result)
        }
        // Returns false when there was no subscriber, meaning the value reached nobody.
        return subscribers.isNotEmpty()
    }

    /**
     * ### 发送错误
     */
    fun emitError(e: Throwable) {
        for (subscriber in subscribers) {
            subscriber.onError(e)
        }
    }

    /**
     * ### 订阅
     */
    fun subscribe(onNext: ((T) -> Unit), onErr: ((Throwable) -> Unit)?): Subscription {
        return addSubscriber(CallbackSubscriber(onNext, onErr))
    }

    /**
     * ### 绑定订阅者
     */
    fun addSubscriber(subscriber: Subscriber<T>, once: Boolean = false): Subscription {
        // A subscriber instance is registered only once, but onSubscribe still runs for it on
        // every call.
        if (!this.subscribers.contains(subscriber)) {
            this.subscribers.add(subscriber)
        }
        val disposable: Subscription = object : Subscription {
            override fun dispose() {
                synchronized(this@Observable2.subscribers) {
                    if (this@Observable2.subscribers.contains(subscriber)) {
                        this@Observable2.subscribers.remove(subscriber)
                    }
                }
                // Checked outside the lock; for a derived stream, onDispose clears the parent once
                // this list is empty.
                if (this@Observable2.subscribers.isEmpty()) {
                    onDispose?.invoke()
                }
            }
        }
        // A CallbackSubscriber disposes itself after its first value or error, so it gets its
        // disposable before onSubscribe can deliver anything; any other subscriber is removed
        // immediately after onSubscribe.
        if (once && subscriber is CallbackSubscriber<*>) {
            (subscriber as CallbackSubscriber<T>).setDisposable(disposable)
        }
        try {
            this.onSubscribe.subscribe(subscriber)
        } catch (e: Exception) {
            // A failure in onSubscribe is reported to all current subscribers, not only the new
            // one.
            emitError(e)
        }
        // 如果只需要消费一次的话，立马消费一次绑定好的监听，完事
        if (once) {
            if (subscriber !is CallbackSubscriber<*>) {
                disposable.dispose()
            }
        }
        return disposable
    }

    // region THREAD -> Scheduler

    /**
     * ### 指定生产数据的线程
     */
    fun subscribeOn(scheduler: TaskExecutor): Observable2<T> {
        // Only one scheduler is allowed per Observable2; a second call throws, even with the same
        // scheduler.
        if (null != this.scheduler) {
            throw IllegalArgumentException("you already had set target scheduler for subscriber!!")
        }
        this.scheduler = scheduler
        return create(onSubscribe = object : OnSubscribe<T> {
            override fun subscribe(subscriber: (T) -> Unit) {
                // Each parent value is handed to the scheduler's worker, and errors reach the
                // child's subscriber only if it implements Observer2.
                this@Observable2.subscribe(
                    { t ->
                        this@Observable2.scheduler!!.worker().execute { safeEmit(subscriber, t) }
                    },
                    { e ->
                        if (subscriber is Observer2) (subscriber as Observer2).onError(e)
                    }
                )
            }
        }, onDispose = {
            clear()
        })
    }

    /**
     * ### 指定消费数据的线程，请不要多次调用此方法
     */
    fun observeOn(scheduler: TaskExecutor): Observable2<T> {
        return create(onSubscribe = object : OnSubscribe<T> {
            override fun subscribe(subscriber: (T) -> Unit) {
                this@Observable2.subscribe(
                    { t ->
                        scheduler.worker().execute { safeEmit(subscriber, t) }
                    },
                    { e ->
                        if (subscriber is Observer2) (subscriber as Observer2).onError(e)
                    }
                )
            }
        }, onDispose = {
            clear()
        }).also {
            // Copies this stream's subscribeOn scheduler onto the new stream; the Observable2
            // returned by this call is discarded, so only the new stream's scheduler field
            // changes.
            if (null != this@Observable2.scheduler) {
                it.subscribeOn(this@Observable2.scheduler!!)
            }
        }
    }
    // endregion

    /**
     * ### 转换器
     */
    fun <R> map(transformer: ((T) -> R?)): Observable2<R> {
        return create(onSubscribe = object : OnSubscribe<R> {
            override fun subscribe(subscriber: (R) -> Unit) {
                this@Observable2.subscribe(
                    { t ->
                        val result: R? = transformer(t)
                        // safeEmit drops a null result, so a transformer returning null filters
                        // that value out.
                        safeEmit(subscriber, result)
                    },
                    { e ->
                        if (subscriber is Observer2) (subscriber as Observer2).onError(e)
                    }
                )
            }
        }, onDispose = {
            clear()
        }).also {
            if (null != this@Observable2.scheduler) {
                it.subscribeOn(this@Observable2.scheduler!!)
            }
        }
    }

    fun clear() {
        // Removes all subscribers, then runs onDispose, which for a derived stream clears its
        // parent as well.
        this.subscribers.clear()
        this.onDispose?.invoke()
    }

    companion object {

        /**
         * ### 发送消息，忽略空值和订阅者抛出的异常
         */
        private fun <T> safeEmit(subscriber: ((T) -> Unit)?, result: T?) {
            // Null values are skipped, and exceptions from a subscriber are caught, so one failing
            // subscriber does not stop emit's loop.
            if (null != result && null != subscriber) {
                try {
                    subscriber(result)
                } catch (ignored: Throwable) {
                }
            }
        }

        /**
         * ### 创建被观察者
         */
        @JvmOverloads
        fun <T> create(onSubscribe: OnSubscribe<T>, onDispose: (() -> Unit)? = null): Observable2<T> {
            return Observable2(onSubscribe, onDispose)
        }

    }

}
