/*
 * Functional callback receiving one event of a type bounded by EventBase.
 */
package app.events

import widget.event.EventBase

fun interface EventHandler<T : EventBase?> {
    /**
     * 处理事件
     */
    fun handle(event: T)
}
