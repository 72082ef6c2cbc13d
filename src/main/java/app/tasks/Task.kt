package app.tasks

/**
 * A named unit of work that belongs to at most one [TaskQueue].
 */
abstract class Task(val name: String, val cancelable: Boolean = true) {

    var queue: TaskQueue? = null
        private set

    var executeNanos = -1L

    /**
     * Attaching to the same queue again does nothing. A second, different queue throws, and there
     * is no detach.
     */
    fun attachQueue(queue: TaskQueue) {

        if (this.queue === queue) {
            return
        }

        if (this.queue != null) {
            throw IllegalStateException("task is in multiple queues")
        }

        this.queue = queue
    }

    abstract fun runOnce(): Long

    override fun toString(): String = name
}
