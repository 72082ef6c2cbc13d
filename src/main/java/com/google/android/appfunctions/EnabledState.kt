package com.google.android.appfunctions

/** The enabled state that [AppFunctions.setAppFunctionEnabled] gives a function. */
enum class EnabledState {
  /**
   * DEFAULT forces neither state; the other two set it outright.
   */
  APP_FUNCTION_STATE_DEFAULT,
  APP_FUNCTION_STATE_ENABLED,
  APP_FUNCTION_STATE_DISABLED,
}
