/*
 * Runs a concrete SoundPlayer on its own background thread. Each public call only posts a command
 * message, and the handler thread then calls the matching method on the player from createPlayer,
 * in the order the messages were posted.
 */
package app.sound

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

abstract class AbstractSoundPlayer : SoundPlayer {
    /**
     * handler is initialized before player. createPlayer runs from this base constructor, before
     * any subclass properties are initialized.
     */
    private val handler = createHandler()

    private val player = createPlayer()

    override fun init() {
        handler.sendEmptyMessage(CMD_DO_INIT)
    }

    override fun load() {
        handler.sendEmptyMessage(CMD_DO_LOAD)
    }

    override fun play() {
        handler.sendEmptyMessage(CMD_DO_PLAY)
    }

    override fun release() {
        handler.sendEmptyMessage(CMD_DO_RELEASE)
    }

    abstract fun createPlayer(): SoundPlayer

    private fun createHandler(): Handler {
        val handlerThread = HandlerThread("alarm_delete_sound_player")
        handlerThread.start()
        return object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    CMD_DO_INIT -> player.init()
                    CMD_DO_PLAY -> player.play()
                    CMD_DO_LOAD -> player.load()
                    CMD_DO_RELEASE -> player.release()
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * The codes only need to be distinct. Execution follows posting order, not these numeric
         * values.
         */
        private const val CMD_DO_INIT: Int = 1000
        private const val CMD_DO_LOAD: Int = 1002
        private const val CMD_DO_PLAY: Int = 1001
        private const val CMD_DO_RELEASE: Int = 1003
    }
}
