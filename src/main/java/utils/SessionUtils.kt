package utils

import android.content.Context
import spotify.SpotifyConnector

/**
 * Closes a playback session of the Spotify app. The app opens no session of its own by id: the
 * one session it holds is the shared media connection, which closing ends.
 */
object SessionUtils {
    @JvmStatic
    fun close(context: Context, sessionId: String) {
        // Neither the context nor the session id is read: every call closes the one shared
        // connection.
        SpotifyConnector.obtain().disconnect()
    }
}
