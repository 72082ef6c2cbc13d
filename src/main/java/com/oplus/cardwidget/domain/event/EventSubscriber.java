/*
 * Callback that receives card events of a chosen subtype.
 */
package com.oplus.cardwidget.domain.event;

import com.oplus.cardwidget.domain.event.data.CardEvent;

public interface EventSubscriber<T extends CardEvent> {

    void handleEvent(T event);
}
