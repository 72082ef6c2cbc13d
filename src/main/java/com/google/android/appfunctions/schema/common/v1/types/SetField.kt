package com.google.android.appfunctions.schema.common.v1.types

/** A field of an update request that patches a property to [value]. */
interface SetField<out T> {
  val value: T?
}

/** Wraps a value of [T] as the field that patches a property to it. */
interface SetFieldCompanion<T> {
  fun setField(value: T): SetField<T>

  /**
   * Unlike setField, this lets a patch set a property to null.
   */
  fun setNullableField(value: T?): SetField<T?>
}
