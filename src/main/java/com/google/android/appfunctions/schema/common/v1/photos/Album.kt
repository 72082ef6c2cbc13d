/*
 * Represents an album as an AppSearch document with a required id, title and creation DateTime;
 * the namespace defaults to an empty string and plays no part in equality.
 */
package com.google.android.appfunctions.schema.common.v1.photos

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/** An AppFunction faceted document class to represent an album. */
@Document(name = "com.google.android.appfunctions.schema.common.v1.photos.Album")
class Album(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String,
  @Document.StringProperty(required = true) val title: String,
  @Document.DocumentProperty(required = true) val dateCreated: DateTime
) {

  /**
   * Unlike the parameter classes, id takes part in equality, so two albums with the same title and
   * date but different ids are not equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is Album &&
      id == other.id &&
      title == other.title &&
      dateCreated == other.dateCreated
  }

  /**
   * Hashes the same three fields as equals.
   */
  override fun hashCode(): Int {
    return Objects.hash(id, title, dateCreated)
  }
}
