/*
 * Callbacks for a card's create, resume, pause and destroy stages, each given a context and card
 * id.
 */
package com.oplus.cardwidget.application;

import android.content.Context;

public interface CardLifeCycle {

    void onCardCreate(Context context, String cardId);

    void onResume(Context context, String cardId);

    void onPause(Context context, String cardId);

    void onDestroy(Context context, String cardId);

}
