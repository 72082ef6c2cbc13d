/*
 * Binding adapter that sets a TextView's text to SpotifyUtils.formatString of the attribute's
 * string, using the view's own context.
 */
package app.spotify.ui2

import android.widget.TextView
import androidx.databinding.BindingAdapter
import spotify.SpotifyUtils

object TextFormatBindingAdapter {

    @BindingAdapter("formatText")
    @JvmStatic
    fun applyFormatText(view: TextView, resId: String) {
        view.text = SpotifyUtils.formatString(view.context, resId)
    }
}
