/*
 * SetField wrapper holding a list of DayPattern documents, created by DayPattern.setListField.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetField
import java.util.Objects

@Document(name =
    "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternListField")
public class SetDayPatternListField(@Document.Namespace public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    @Document.DocumentProperty
    public override val `value`: List<DayPattern>) : SetField<List<DayPattern>> {
  /**
   * Lists compare element by element in order, so the same patterns in another order are not
   * equal; namespace and id are ignored.
   */
  override fun equals(other: Any?): Boolean = other is SetDayPatternListField && `value` ==
      other.`value`

  override fun hashCode(): Int = Objects.hash(`value`)
}
