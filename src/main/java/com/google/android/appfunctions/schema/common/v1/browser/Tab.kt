package com.google.android.appfunctions.schema.common.v1.browser

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/**
 * Unlike the parameter classes, the id takes no default and is part of equality, so it identifies
 * a tab.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.browser.Tab")
/**
 * Represents an open tab in the browser.
 *
 * @property namespace The namespace for the document.
 * @property id Globally unique identifier for this tab.
 * @property title The title of the webpage currently displayed in this tab.
 * @property url The webpage currently loaded in this tab.
 */
class Tab(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String,
  @Document.StringProperty(required = true) val title: String,
  @Document.DocumentProperty(required = true) val url: Uri
) {
  /**
   * Namespace is left out, so tabs that share id, title and URL are equal across namespaces.
   */
  override fun equals(other: Any?): Boolean {
    return other is Tab && id == other.id && title == other.title && url == other.url
  }

  override fun hashCode(): Int {
    return Objects.hash(id, title, url)
  }
}
