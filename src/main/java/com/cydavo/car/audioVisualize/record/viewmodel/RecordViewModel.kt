/*
 * Binds to RecordingService on creation with BIND_AUTO_CREATE and mirrors the connection in
 * serviceConnected; until the service arrives, toggleRecording does nothing. Each toggle either
 * starts the service recording and hides the playback bar, or stops it, wraps the file path in a
 * new Recording and shows the bar. When cleared, it stops any recording and unbinds.
 */
package com.cydavo.car.audioVisualize.record.viewmodel

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import com.cydavo.car.audioVisualize.model.Recording
import com.cydavo.car.audioVisualize.record.RecordingService

/**
 * The record screen's state: bound to RecordingService, recording or not, and the recording made
 * last, whose play, save and delete bar shows after a stop.
 */
class RecordViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val serviceConnected = ObservableBoolean(false)
    @JvmField
    val serviceRecording = ObservableBoolean(false)
    @JvmField
    val showPlayBack = ObservableBoolean(false)

    var service: RecordingService? = null
    var recording: Recording? = null

    private val connection = object : ServiceConnection {
        // Robolectric, which runs no service it was not given, connects with a null binder.
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // Any binder that is not this service's LocalBinder leaves service null and
            // serviceConnected false.
            service = (binder as? RecordingService.LocalBinder)?.service
            serviceConnected.set(service != null)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
            serviceConnected.set(false)
        }
    }

    init {
        application.bindService(Intent(application, RecordingService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    fun toggleRecording() {
        val service = service ?: return
        if (service.isRecording) {
            service.stop()
            // Read after stop, which works because the service keeps its file field once the
            // recorder is gone.
            recording = Recording(service.file?.absolutePath)
            serviceRecording.set(false)
            showPlayBack.set(true)
        } else {
            // Hidden before start, so the previous recording's bar does not stay on screen while a
            // new one records.
            showPlayBack.set(false)
            service.start()
            serviceRecording.set(true)
        }
    }

    override fun onCleared() {
        service?.stop()
        getApplication<Application>().unbindService(connection)
    }
}
