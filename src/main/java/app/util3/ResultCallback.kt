/*
 * Single-method callback taking one result of type T, usable as a lambda.
 */
package app.util3

fun interface ResultCallback<T> {
    fun accept(result: T)
}
