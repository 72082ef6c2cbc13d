/*
 * Describes the type of one function parameter or return value as an AppSearch document: a type
 * code from AppFunctionDataType, list and nullability flags, and an optional document type name.
 * Equality, hashing and text form are written by hand over all six fields.
 */
package com.google.android.appfunctions

import androidx.appsearch.annotation.Document
import java.util.Objects

/** Metadata describing the data type of a function parameter or return value. */
@Document
class AppFunctionDataTypeMetadata(
  @Document.Id val id: String,
  @Document.Namespace val namespace: String,
  @AppFunctionDataType
  @Document.LongProperty
  val dataType: Int,
  @Document.BooleanProperty val isList: Boolean,
  @Document.BooleanProperty val isNullable: Boolean,
  @Document.StringProperty val documentType: String? = null,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is AppFunctionDataTypeMetadata) {
      return false
    }
    // Objects.equals treats two null documentType values as equal; two instances match only when
    // every field, id and namespace included, is equal.
    return Objects.equals(namespace, other.namespace) &&
      Objects.equals(id, other.id) &&
      dataType == other.dataType &&
      Objects.equals(documentType, other.documentType) &&
      isList == other.isList &&
      isNullable == other.isNullable
  }

  override fun hashCode(): Int {
    // Hashes the same six fields that equals compares, so equal instances give equal hash codes.
    return Objects.hash(namespace, id, dataType, documentType, isList, isNullable)
  }

  override fun toString(): String {
    return ("AppFunctionDataTypeMetadata(namespace=" +
      namespace +
      ", id=" +
      id +
      ", dataType=" +
      dataType +
      ", documentType=" +
      documentType +
      ", isList=" +
      isList +
      ", isNullable=" +
      isNullable +
      ")")
  }
}
