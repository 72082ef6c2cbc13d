package com.google.android.appfunctions.schema.common.v1.browser

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

@Document(name = "com.google.android.appfunctions.schema.common.v1.browser.Bookmark")
/**
 * Represents a saved webpage.
 *
 * @property namespace The namespace for the document.
 * @property id Globally unique identifier for this bookmark.
 * @property name The name of the bookmark.
 * @property url The URL of the bookmarked page.
 */
class Bookmark(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String,
  @Document.StringProperty(required = true) val name: String,
  @Document.DocumentProperty(required = true) val url: Uri
) {
  /**
   * Namespace is left out, so bookmarks with the same id, name and URL in different namespaces are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    return other is Bookmark && id == other.id && name == other.name && url == other.url
  }

  override fun hashCode(): Int {
    // Hashes the same fields equals compares, leaving namespace out as well.
    return Objects.hash(id, name, url)
  }
}
