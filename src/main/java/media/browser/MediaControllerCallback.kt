/*
 * Receives playback state and metadata changes from a media session controller.
 */
package media.browser

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

interface MediaControllerCallback {

    fun onPlaybackStateChanged(state: PlaybackStateCompat?)
    fun onMetadataChanged(metadata: MediaMetadataCompat?)
}
