/*
 * Wraps a list of PersonEmailAddress values as an AppSearch document implementing SetField, the
 * type the companion's setListField returns.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetField
import java.util.Objects

@Document(
  name =
    "com.google.android.appfunctions.schema.common.v1.persons.SetPersonEmailAddressListField"
)
class SetPersonEmailAddressListField(
  @Document.Namespace val namespace: String = "",
    @Document.Id val id: String = "",
  @Document.DocumentProperty override val value: List<PersonEmailAddress>,
) : SetField<List<PersonEmailAddress>> {
  /**
   * Compares only the lists, element by element in order using PersonEmailAddress.equals;
   * namespace and id are ignored.
   */
  override fun equals(other: Any?): Boolean =
    other is SetPersonEmailAddressListField && value == other.value

  override fun hashCode(): Int = Objects.hash(value)
}
