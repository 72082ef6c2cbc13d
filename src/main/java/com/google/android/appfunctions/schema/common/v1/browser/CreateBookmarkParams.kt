package com.google.android.appfunctions.schema.common.v1.browser

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.browser.CreateBookmarkParams")
/**
 * Parameters to create a new bookmark in the browser.
 *
 * It identifies a URL to create the bookmark for and the new bookmark name that can be set while
 * the bookmark is created.
 *
 * @property namespace The namespace for the document.
 * @property id Globally unique identifier for this parameter object.
 * @property name Name to be used for the new bookmark to create.
 * @property url URL to be used for the new bookmark to create.
 */
class CreateBookmarkParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.StringProperty(required = true) val name: String,
  @Document.DocumentProperty(required = true) val url: Uri
) {
  /**
   * Namespace and id are ignored, so two parameter objects asking for the same name and URL are
   * equal even with different ids.
   */
  override fun equals(other: Any?): Boolean {
    return other is CreateBookmarkParams && name == other.name && url == other.url
  }

  override fun hashCode(): Int {
    // Only name and URL are hashed, matching the fields equals compares.
    return Objects.hash(name, url)
  }
}
