/*
 * Holds an optional PersonEmailAddress as an AppSearch document exposed through SetField. The
 * value property is not marked required, so it may be null.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetField
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressNullableField")
class SetPersonEmailAddressNullableField(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.DocumentProperty override val value: PersonEmailAddress?,
) : SetField<PersonEmailAddress?> {
  /**
   * Ignores namespace and id, so two instances differ only by value, and two null values compare
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is SetPersonEmailAddressNullableField && value == other.value
  }

  override fun hashCode(): Int {
    return Objects.hash(value)
  }
}
