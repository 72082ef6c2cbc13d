package app.text

/** URLs of the config server. */
object UrlUtil {
    /** The check-update URL of one product: [url] with its "%s" replaced by [productPath]. */
    fun getSingleProductConfigUrl(url: String, productPath: String): String = url.replace("%s", productPath)
}
