/*
 * Hands a result object to the given receiver's onResult callback.
 */
package com.google.android.appfunctions.service;

import android.os.OutcomeReceiver;

public final class b_2 {

  public static void a(OutcomeReceiver outcomeReceiver, Object result) {
    outcomeReceiver.onResult(result);
  }
}
