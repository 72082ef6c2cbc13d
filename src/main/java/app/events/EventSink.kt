package app.events

import widget.event.EventBase

/**
 * 事件 sink
 */
interface EventSink<T : EventBase?>
