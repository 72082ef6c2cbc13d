package com.google.android.appfunctions.service;

import android.os.OutcomeReceiver;

public final class a_2 {

  /** Dispatches the given error to the given {@link OutcomeReceiver}. */
  public static void a(OutcomeReceiver outcomeReceiver, Throwable error) {
    // Nothing is caught here, so an exception thrown by the receiver reaches the caller.
    outcomeReceiver.onError(error);
  }
  
}
