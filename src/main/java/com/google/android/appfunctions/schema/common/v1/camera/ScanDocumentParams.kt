/*
 * AppSearch document holding only the namespace and id that @Document requires; it carries no
 * request data.
 */
package com.google.android.appfunctions.schema.common.v1.camera

import androidx.appsearch.annotation.Document
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.camera.ScanDocumentParams")
public class ScanDocumentParams(@Document.Namespace public val namespace: String = "",
    @Document.Id
    public val id: String = "") {
  /**
   * Namespace and id are ignored, so all instances are equal.
   */
  override fun equals(other: Any?): Boolean = other is ScanDocumentParams

  override fun hashCode(): Int = Objects.hash()
}
