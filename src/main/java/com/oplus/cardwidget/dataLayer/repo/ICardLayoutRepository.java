/*
 * Per-card storage contract keyed by card id: a layout name, typed layout data, and a layout
 * holder that can be registered and removed by id.
 */
package com.oplus.cardwidget.dataLayer.repo;

import com.oplus.cardwidget.dataLayer.repo.data.CardLayoutData;

public interface ICardLayoutRepository<T extends CardLayoutData> {
    void updateLayoutName(String cardId, String layoutName);

    String getLayoutName(String cardId);

    void updateLayoutData(String cardId, T layoutData);

    T getLayoutData(String cardId);

    void registerLayoutHolder(String cardId, ICardLayout productLayout);

    void unregisterLayoutHolder(String cardId);
}
