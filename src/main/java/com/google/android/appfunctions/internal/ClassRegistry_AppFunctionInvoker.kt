/*
 * Supplies a one-element ClassRegistry of AppFunctionInvoker, built once per instance, whose class
 * name ends in the postfix Dependencies looks up.
 */
package com.google.android.appfunctions.internal

import seldalor._com_oplus_alarmclock_appfunctions_AppSchemaFunctions_AppFunctionInvoker_Impl

internal class ClassRegistry_AppFunctionInvoker : ClassRegistry<AppFunctionInvoker> {
  override val registered: List<AppFunctionInvoker> = listOf(
      _com_oplus_alarmclock_appfunctions_AppSchemaFunctions_AppFunctionInvoker_Impl()
    )
}
