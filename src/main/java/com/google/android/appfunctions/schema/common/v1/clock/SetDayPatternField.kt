/*
 * SetField wrapper holding one required DayPattern as a nested document; DayPattern.setField
 * creates it.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetField
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternField")
public class SetDayPatternField(@Document.Namespace public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    @Document.DocumentProperty(required = true)
    public override val `value`: DayPattern) : SetField<DayPattern> {
  /**
   * Equality and hash depend only on the wrapped DayPattern, whose own equals ignores its
   * namespace and id.
   */
  override fun equals(other: Any?): Boolean = other is SetDayPatternField && `value` ==
      other.`value`

  override fun hashCode(): Int = Objects.hash(`value`)
}
