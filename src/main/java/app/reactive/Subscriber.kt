/*
 * Combines the value callback and the error callback, so one object receives both.
 */
package app.reactive

interface Subscriber<T> : ((T) -> Unit), Observer2
