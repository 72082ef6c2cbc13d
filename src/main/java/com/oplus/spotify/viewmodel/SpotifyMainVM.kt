/*
 * Tracks whether Spotify can be reached and exposes that as LiveData, with tip text, button text
 * and button style derived from it. connect runs on every onStart: it checks installation, sets
 * CONNECTING and checks the network. It then asks SpotifyConnector to connect and turns its
 * callbacks into CONNECTED, a player, or a failure state. onAuthClick picks install, offline
 * settings or login from the current state. The player is released on stop only when idle, and
 * onCleared closes the session and disconnects.
 */
package com.oplus.spotify.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.oplus.clock.common.mvvm.vm.BaseAVM
import app.log.ClockLogger
import app.resources.StringIds
import app.util3.AlarmSettings
import media.browser.MediaBrowserHelper
import media.browser.MediaException as ClientException
import spotify.EventTracker
import spotify.SpotifyConnector
import spotify.SpotifyPlayer
import spotify.SpotifyPrefs
import spotify.SpotifyUtils
import utils.SessionUtils

class SpotifyMainVM(application: Application) : BaseAVM(application) {


    enum class ConnectState {
        //未安装
        UNINSTALLED,

        //未登陆
        UNLOGIN,

        //无网络
        NONETWORK,

        //离线模式
        OFFLINE,

        //连接中
        CONNECTING,

        //连接成功
        CONNECTED,

        //连接失败
        FAILURE
    }

    /**
     * 当前连接状态
     */
    val connectState = MutableLiveData(ConnectState.UNINSTALLED)

    /**
     * 提示文案
     */
    @SuppressLint("ResourceType")
    val tips = connectState.map {
        // Only OFFLINE gets its own tip; every other state, UNINSTALLED included, shows the login
        // tip.
        if (ConnectState.OFFLINE == it) application.getString(StringIds.spotify_offline_tips)
        else application.getString(StringIds.spotify_login_tips)
    }

    /**
     * Action 文案
     */
    @SuppressLint("ResourceType")
    val actionText = connectState.map {
        // UNINSTALLED maps to download, OFFLINE to exiting offline mode and every other state to
        // login, matching the branches of onAuthClick.
        if (ConnectState.UNINSTALLED == it) application.getString(StringIds.spotify_download)
        else if (ConnectState.OFFLINE == it) application.getString(StringIds.spotify_exit_offline_mode)
        else application.getString(StringIds.spotify_login)
    }

    /**
     * 未安装或离线模式时为4,其他为3
     */
    val actionStyle = connectState.map {
        if (ConnectState.UNINSTALLED == it || ConnectState.OFFLINE == it) 4
        else 3
    }

    var currentUri: String? = null
    var sessionId: String? = null
    /**
     * Stays null until the connector's second callback delivers a non-null value, so playUri and
     * stopPlaying do nothing before then.
     */
    private var player: SpotifyPlayer? = null

    /**
     * 连接MediaBrowserService
     */
    fun connect() {
        // When Spotify is missing, checkInstalled has already set UNINSTALLED and nothing else
        // happens. Setting value is synchronous, so connect must be called on the main thread,
        // while later updates use postValue.
        if (checkInstalled()) {
            connectState.value = ConnectState.CONNECTING
            if (AlarmSettings.isNetworkAvailable(getApplication()).not()) {
                ClockLogger.warnTagged(TAG, "no network to connect!")
                connectState.postValue(ConnectState.NONETWORK)
                return
            }
            SpotifyConnector.obtain().connect(getApplication(), {
                it?.let {
                    ClockLogger.debugTagged(TAG, "mbs connect success")
                    connectState.postValue(ConnectState.CONNECTED)
                }
            }, {
                it?.let {
                    ensurePlayer()
                }
            }) {
                ClockLogger.debugTagged(TAG, "mbs connect failure $it")
                onConnectFailure(it)
            }
        }
    }

    private fun ensurePlayer() {
        if (null == player) player = SpotifyPlayer()
    }

    override fun onCleared() {
        super.onCleared()
        ClockLogger.infoTagged(TAG, "onCleared")
        sessionId?.let { SessionUtils.close(getApplication(), it) }
        sessionId = null
        currentUri = null
        player = null
        SpotifyConnector.obtain().disconnect()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        ClockLogger.debugTagged(TAG, "onActivityStart")
        connect()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        ClockLogger.debugTagged(TAG, "onActivityStop")
        releasePlayerIfIdle()//当前无播放时,关闭播放器
    }

    /**
     * 授权点击
     */
    fun onAuthClick(view: View) {
        ClockLogger.debugTagged(TAG, "onAuthClick ${connectState.value}")
        // A null state falls through to the else branch, so it starts a login just as any other
        // state does.
        when (connectState.value) {
            ConnectState.UNINSTALLED -> {
                SpotifyUtils.installSpotify(view.context)
                EventTracker.trackEvent(getApplication(), "event_download_spotify")
            }

            ConnectState.OFFLINE -> {
                SpotifyUtils.jumpToSpotify(view.context, "spotify:config")
            }

            else -> {
                SpotifyUtils.loginWithSpotify(view.context)
                EventTracker.trackEvent(getApplication(), "event_login_spotify")
            }
        }
    }

    /**
     * 连接失败,分为:未登录3/离线模式1000/其他异常
     */
    private fun onConnectFailure(it: Throwable) {
        // Error code 3 maps to UNLOGIN, 1000 to OFFLINE and any other code to FAILURE; a Throwable
        // that is not a ClientException posts nothing, so the state stays as last set.
        if (it is ClientException) {
            if (3 == it.errorCode) {
                connectState.postValue(ConnectState.UNLOGIN)
            } else if (1000 == it.errorCode) {
                connectState.postValue(ConnectState.OFFLINE)
            } else {
                connectState.postValue(ConnectState.FAILURE)
            }
        }
    }

    /**
     * 重试授权
     */
    fun onRetryClick(view: View) {
        ClockLogger.debugTagged(TAG, "onRetryClick:$view")
        // The existing connection is torn down before connect runs its install, network and
        // connect steps again.
        SpotifyConnector.obtain().disconnect()
        connect()
    }


    private fun releasePlayerIfIdle() {
        // The != true test treats a null player as not playing; release also needs the media
        // browser to be connected, and with no player the call is skipped.
        if ((player?.isPlaying() != true) && MediaBrowserHelper.getInstance().isConnected) {
            player?.release(getApplication())
        }
    }

    fun playUri(uri: String) {
        this.player?.play(getApplication(), uri)
    }

    /** Keeps the picked ringtone's title in the Spotify preferences, where the screen reads it. */
    fun setRingtoneTitle(title: String?) {
        SpotifyPrefs.saveSpotifyRingtoneName(getApplication(), title)
    }

    fun stopPlaying() {
        player?.pause(getApplication())
    }

    /**
     * 校验是否安装了spotify
     */
    fun checkInstalled(): Boolean {
        val installed = SpotifyUtils.isSpotifyInstalled(getApplication())
        // Sets connectState synchronously, so callers must be on the main thread; an installed app
        // leaves the state untouched.
        if (!installed) {
            connectState.value = ConnectState.UNINSTALLED
        }
        return installed
    }

    companion object {
        private const val TAG = "SpotifyMainVM"
    }
}
