/*
 * Wraps a lambda as a Task whose runOnce calls it and returns -1.
 */
package app.tasks

class FunctionTask(name: String, cancelable: Boolean, val block: () -> Unit) :
    Task(name, cancelable) {

    override fun runOnce(): Long {
        block()
        return -1
    }
}
