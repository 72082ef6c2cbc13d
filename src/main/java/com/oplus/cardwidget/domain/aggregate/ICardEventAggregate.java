/*
 * Contract for processing one card event of a chosen subtype.
 */
package com.oplus.cardwidget.domain.aggregate;

import com.oplus.cardwidget.domain.event.data.CardEvent;

public interface ICardEventAggregate<T extends CardEvent> {

    void process(T event);
}
