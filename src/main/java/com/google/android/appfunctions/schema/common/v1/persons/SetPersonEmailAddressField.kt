/*
 * Wraps one required PersonEmailAddress as an AppSearch document implementing SetField, the type
 * the companion's setField returns.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetField
import java.util.Objects

@Document(
  name =
    "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressField"
)
class SetPersonEmailAddressField(
  @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
  @Document.DocumentProperty(required = true) override val value: PersonEmailAddress,
) : SetField<PersonEmailAddress> {
  /**
   * Only the wrapped value decides equality, through PersonEmailAddress.equals; namespace and id
   * are ignored.
   */
  override fun equals(other: Any?): Boolean =
    other is SetPersonEmailAddressField && value == other.value

  override fun hashCode(): Int = Objects.hash(value)
}
