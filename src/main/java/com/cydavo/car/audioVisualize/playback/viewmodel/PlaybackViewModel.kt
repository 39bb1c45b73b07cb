package com.cydavo.car.audioVisualize.playback.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel

class PlaybackViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val secondsElapsed = ObservableInt(0)
    @JvmField
    val isPlaying = ObservableBoolean(false)
}
