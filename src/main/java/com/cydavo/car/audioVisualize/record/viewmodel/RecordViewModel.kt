package com.cydavo.car.audioVisualize.record.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel

class RecordViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val serviceConnected = ObservableBoolean(false)
    @JvmField
    val serviceRecording = ObservableBoolean(false)
    @JvmField
    val showPlayBack = ObservableBoolean(false)
}
