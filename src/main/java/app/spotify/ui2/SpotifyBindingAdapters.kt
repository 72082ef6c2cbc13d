/*
 * Data-binding adapters for album art and a playback animation: layout attributes call these
 * static methods, one loading an image URI into an ImageView through Glide, the other resetting an
 * animation view and optionally loading a JSON asset into it.
 */
package app.spotify.ui2

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.res.DrawableIds
import com.bumptech.glide.Glide
import com.oplus.anim.EffectiveAnimationView
import com.bumptech.glide.request.RequestOptions

object SpotifyBindingAdapters {

    @BindingAdapter("imageUri")
    @JvmStatic
    fun loadImage(
        view: ImageView, uri: String?
    ) {
        // One default drawable serves as placeholder, error and fallback, so a pending load, a
        // failed load and a null uri all show the same album art.
        val options: RequestOptions = RequestOptions()
            .placeholder(DrawableIds.ic_album_default)
            .error(DrawableIds.ic_album_default)
            .fallback(DrawableIds.ic_album_default)
        Glide.with(view)
            .load(uri)
            .apply(options)
            .into(view)
    }

    @BindingAdapter("play_anim")
    @JvmStatic
    fun playAnimation(view: EffectiveAnimationView, play: Boolean) {
        // Both calls run whatever the flag, so play=false leaves the view with no animation
        // running and play=true starts from a reset view.
        view.cancelAnimation()
        view.clearAnimation()
        if (play) {
            view.setAnimation("music_play.json")
            view.u()
        }
    }

}
