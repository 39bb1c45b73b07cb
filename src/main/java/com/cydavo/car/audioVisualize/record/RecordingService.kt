/*
 * Runs one MediaRecorder at a time for clients in the same process, which reach it through
 * LocalBinder. start names a new .m4a file after the current time in milliseconds, then configures
 * and starts the recorder and stamps the start. stop ends and releases the recorder, and
 * isRecording is just whether a recorder exists. file keeps the last path after stop, so a caller
 * can read it.
 */
package com.cydavo.car.audioVisualize.record

import android.app.Service
import android.content.Intent
import android.media.MediaRecorder
import android.os.Binder
import android.os.IBinder
import android.os.SystemClock
import com.cydavo.car.helper.getdefaultFilesFolder
import java.io.File

/**
 * The recorder that the record screen binds to: records the microphone into the app's files.
 */
class RecordingService : Service() {
    inner class LocalBinder : Binder() {
        val service get() = this@RecordingService
    }

    private var recorder: MediaRecorder? = null
    private var startedAt = 0L
    var file: File? = null
        private set

    val isRecording get() = recorder != null
    val maxAmplitude get() = recorder?.maxAmplitude ?: 0
    /**
     * Counts from the last start: 95 seconds of elapsed realtime since then gives 95.
     */
    val secondsElapsed get() = ((SystemClock.elapsedRealtime() - startedAt) / 1000).toInt()

    override fun onBind(intent: Intent): IBinder = LocalBinder()

    fun start() {
        file = File(getdefaultFilesFolder(), "${System.currentTimeMillis()}.m4a")
        // The setters run in the order MediaRecorder requires: source, format, encoder, file, then
        // prepare.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file!!.absolutePath)
            prepare()
            start()
        }
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        recorder?.apply {
            stop()
            release()
        }
        recorder = null
    }

    override fun onDestroy() {
        stop()
        super.onDestroy()
    }
}
