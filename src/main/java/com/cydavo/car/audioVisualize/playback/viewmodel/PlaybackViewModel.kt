/*
 * Holds at most one MediaPlayer: playOrPause creates and prepares it on the first call and then
 * toggles it. A main-thread ticker reposts itself every second and copies the position into
 * secondsElapsed. stop, called by the screen or when the view model is cleared, drops both, so the
 * next call starts the file afresh.
 */
package com.cydavo.car.audioVisualize.playback.viewmodel

import android.app.Application
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel

/**
 * Plays an audio note; secondsElapsed follows the player once a second.
 */
class PlaybackViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val secondsElapsed = ObservableInt(0)
    @JvmField
    val isPlaying = ObservableBoolean(false)

    private var player: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            // The position is in milliseconds, so 75400 ms shows as 75 seconds.
            player?.let { secondsElapsed.set(it.currentPosition / 1000) }
            handler.postDelayed(this, 1000)
        }
    }

    fun playOrPause(path: String) {
        // The path is read only when no player exists; while one is held, calls toggle it whatever
        // path is passed.
        val player = player ?: MediaPlayer().apply {
            setDataSource(path)
            prepare()
            setOnCompletionListener { stop() }
        }.also { player = it }
        if (player.isPlaying) {
            player.pause()
            handler.removeCallbacks(ticker)
        } else {
            player.start()
            handler.post(ticker)
        }
        isPlaying.set(player.isPlaying)
    }

    fun stop() {
        handler.removeCallbacks(ticker)
        player?.release()
        player = null
        isPlaying.set(false)
    }

    override fun onCleared() = stop()
}
