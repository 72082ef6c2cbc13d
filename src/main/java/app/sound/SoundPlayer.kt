package app.sound

/**
 * Lifecycle a sound player follows: init, load, play, release.
 */
interface SoundPlayer {
    fun init()

    fun load()

    fun play()

    fun release()
}
