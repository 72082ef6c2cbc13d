/*
 * AppSearch document for a photo request whose only payload is an optional capture delay, stored
 * as a long property.
 */
package com.google.android.appfunctions.schema.common.v1.camera

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.camera.TakePhotoParams")
public class TakePhotoParams(@Document.Namespace public val namespace: String = "",
    @Document.Id
    public val id: String = "",
    // Delay before capturing the photo.
    @Document.LongProperty
    public val delaySeconds: Int? = null) {
  /**
   * Only delaySeconds counts; namespace and id are ignored.
   */
  override fun equals(other: Any?): Boolean = other is TakePhotoParams && delaySeconds ==
      other.delaySeconds

  override fun hashCode(): Int = Objects.hash(delaySeconds)
}
