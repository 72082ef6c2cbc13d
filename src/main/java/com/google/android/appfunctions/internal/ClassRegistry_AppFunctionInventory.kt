/*
 * Supplies a one-element ClassRegistry of AppFunctionInventory, built once per instance, whose
 * class name ends in the postfix Dependencies looks up.
 */
package com.google.android.appfunctions.internal

import seldalor._com_oplus_alarmclock_appfunctions_AppSchemaFunctions_AppFunctionInventory_Impl

internal class ClassRegistry_AppFunctionInventory : ClassRegistry<AppFunctionInventory> {
  override val registered: List<AppFunctionInventory> = listOf(
      _com_oplus_alarmclock_appfunctions_AppSchemaFunctions_AppFunctionInventory_Impl()
    )
}
