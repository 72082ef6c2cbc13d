/*
 * onEncode turns a Bundle into bytes; onDecode reads raw bytes back as a CardAction.
 */
package com.oplus.cardwidget.interfaceLayer;

import android.os.Bundle;

import card.CardAction;

public interface IDataHandle {

    byte[] onEncode(Bundle data);

    CardAction onDecode(byte[] rawData);

}
