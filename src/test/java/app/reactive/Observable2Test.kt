/*
 * Exercises Observable2 with a hand-driven source and queued executors, so that each thread hop
 * can be run step by step. Source only keeps the last subscriber callback it was given.
 * QueuedExecutor holds tasks until runAll, which lets the test show values waiting first on the
 * subscribe-side executor and then on the observe-side one. The other tests cover error delivery,
 * subscribers isolated from each other's failures, disposal, one-shot subscriptions and the
 * refusal of a second subscribeOn.
 */
package app.reactive

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.Executor

class Observable2Test {

    private class Source<T> : OnSubscribe<T> {
        var downstream: ((T) -> Unit)? = null
        override fun subscribe(subscriber: (T) -> Unit) {
            downstream = subscriber
        }
    }

    /** Runs each task later, when [runAll] is called, and counts them. */
    private class QueuedExecutor : Executor {
        val tasks = mutableListOf<Runnable>()
        override fun execute(command: Runnable) {
            tasks.add(command)
        }

        fun runAll() {
            // runAll works on a copy taken before clearing, so tasks added while it runs wait for
            // the next call.
            tasks.toList().also { tasks.clear() }.forEach { it.run() }
        }
    }

    @Test
    fun chainMapsValuesDropsNullsAndHopsOntoSchedulers() {
        val source = Source<Int>()
        val producer = QueuedExecutor()
        val consumer = QueuedExecutor()
        val got = mutableListOf<String>()
        val upstream = Observable2.create(source)
        // The map returns null for negative values, and the test expects those values to be
        // dropped, so -1 never reaches the subscriber.
        upstream.map { if (it < 0) null else "v$it" }
            .subscribeOn(TaskExecutor(producer))
            .observeOn(TaskExecutor(consumer))
            .subscribe({ got.add(it) }, null)

        upstream.emit(1)
        upstream.emit(-1)
        upstream.emit(2)
        assertTrue(got.isEmpty())
        // Running the producer's tasks only moves the values onto the consumer's queue, so nothing
        // is delivered until the consumer runs too.
        producer.runAll()
        assertTrue(got.isEmpty())
        consumer.runAll()
        assertEquals(listOf("v1", "v2"), got)
    }

    @Test
    fun errorsReachSubscribersAndThrowingSubscribersDoNotStopDelivery() {
        val failing = Observable2.create(object : OnSubscribe<Int> {
            override fun subscribe(subscriber: (Int) -> Unit) = throw IllegalStateException("boom")
        })
        val errors = mutableListOf<Throwable>()
        failing.subscribe({}, { errors.add(it) })
        assertEquals("boom", errors.single().message)

        val observable = Observable2.create(Source<Int>())
        val got = mutableListOf<Int>()
        // The throwing subscriber is registered first, so the second one receiving 5 shows that
        // one failure does not stop delivery, and emit still returns true.
        observable.subscribe({ throw RuntimeException() }, null)
        observable.subscribe({ got.add(it) }, null)
        assertTrue(observable.emit(5))
        assertEquals(listOf(5), got)
    }

    @Test
    fun disposingAndOneShotSubscriptions() {
        var disposed = 0
        val observable = Observable2.create(Source<Int>()) { disposed++ }
        val got = mutableListOf<Int>()
        val subscription = observable.subscribe({ got.add(it) }, null)
        observable.emit(1)
        subscription.dispose()
        // After dispose no subscriber is left, so emit returns false and the dispose callback has
        // run exactly once.
        assertFalse(observable.emit(2))
        assertEquals(listOf(1), got)
        assertEquals(1, disposed)

        val once = CallbackSubscriber<Int>({ got.add(it * 10) }, null)
        // With once set, the subscriber is dropped after its first value: 3 arrives as 30 and 4 is
        // not delivered.
        observable.addSubscriber(once, once = true)
        observable.emit(3)
        observable.emit(4)
        assertEquals(listOf(1, 30), got)
    }

    @Test(expected = IllegalArgumentException::class)
    fun secondSubscribeOnIsRefused() {
        val observable = Observable2.create(Source<Int>())
        // The first call fixes the subscribe executor, so the second one throws.
        observable.subscribeOn(TaskExecutor.io())
        observable.subscribeOn(TaskExecutor.io())
    }
}
