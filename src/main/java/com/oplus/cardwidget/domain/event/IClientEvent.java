/*
 * Single-method contract for posting a Bundle of data.
 */
package com.oplus.cardwidget.domain.event;

import android.os.Bundle;

public interface IClientEvent {

    void post(Bundle bundle);

}
