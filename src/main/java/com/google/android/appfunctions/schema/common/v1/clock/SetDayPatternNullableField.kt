package com.google.android.appfunctions.schema.common.v1.clock

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.SetField
import java.util.Objects

/** A field in a document, which can be nulled, that patches the value to [DayPattern]. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.clock.SetDayPatternNullableField")
public class SetDayPatternNullableField(
  /** The namespace of this document. */
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  /** The value of [DayPattern]. */
  @Document.DocumentProperty override val value: DayPattern?,
) : SetField<DayPattern> {
  /**
   * Equality compares only the patched value, so two fields with different namespace or id but the
   * same value are equal; hashCode must stay in step with this.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is SetDayPatternNullableField) {
      return false
    }
    return value == other.value
  }

  /**
   * Hashes the value alone to match equals; a null value hashes the same for every instance.
   */
  override fun hashCode(): Int {
    return Objects.hash(value)
  }
}
