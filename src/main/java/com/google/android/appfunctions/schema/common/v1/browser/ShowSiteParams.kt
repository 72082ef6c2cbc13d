package com.google.android.appfunctions.schema.common.v1.browser

import androidx.appsearch.annotation.Document
import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects
import kotlin.jvm.JvmField

/**
 * The JvmField on shouldShowInNewTab exposes it as a public field rather than through a getter.
 */
@Document(name = "com.google.android.appfunctions.schema.common.v1.browser.ShowSiteParams")
/**
 * Parameters to open a site to a URL.
 *
 * @property namespace The namespace for the document.
 * @property id Globally unique identifier for this parameter object.
 * @property url The URL to open.
 * @param shouldShowInNewTab Whether to display the URL in a new tab.
 */
class ShowSiteParams(
  @Document.Namespace val namespace: String = "",
  @Document.Id val id: String = "",
  @Document.DocumentProperty(required = true) val url: Uri,
  @Document.BooleanProperty(required = true) @JvmField val shouldShowInNewTab: Boolean
) {
  /**
   * Namespace and id are ignored; equality depends only on the URL and the new-tab flag.
   */
  override fun equals(other: Any?): Boolean {
    return other is ShowSiteParams && url == other.url && shouldShowInNewTab == other.shouldShowInNewTab
  }

  override fun hashCode(): Int {
    return Objects.hash(url, shouldShowInNewTab)
  }
}
