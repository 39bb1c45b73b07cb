/*
 * Robolectric tests take a parked car's audio note through the UI: record it, save it, play it
 * from the history list and delete it, then check the chronometer text format. setUp gives
 * bindService a binder for RecordingService before the HomeActivity starts, then parks at one
 * fixed point. The stored parking row for that point is the state the steps check: its recording
 * appears after saving and is gone after deletion. screen() waits until the fragment in
 * R.id.container has a view, because each click swaps that fragment.
 */
package com.cydavo.car.ui.fragments

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import com.cydavo.car.R
import com.cydavo.car.audioVisualize.record.RecordingService
import com.cydavo.car.audioVisualize.utils.Utils
import com.cydavo.car.model.LatLng
import com.cydavo.car.openHistory
import com.cydavo.car.parkAt
import com.cydavo.car.startHome
import com.cydavo.car.storedParking
import com.cydavo.car.ui.HomeActivity
import com.cydavo.car.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioNoteTest {
    private lateinit var activity: HomeActivity
    private val car = LatLng(48.1, 11.5, 0f)

    @Before
    fun setUp() {
        // The system binds the record screen to its service.
        val app = RuntimeEnvironment.getApplication()
        // Robolectric hands this binder to any bindService call for RecordingService; setupService
        // creates the real service, so onBind returns that service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, RecordingService::class.java),
            Robolectric.setupService(RecordingService::class.java).onBind(Intent())
        )
        activity = startHome()
        parkAt(activity, car)
    }

    private fun <T> screen(): T {
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container)?.view != null }
        // The cast is unchecked, so asking for the wrong fragment type fails only where the caller
        // uses the result, as a ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return activity.supportFragmentManager.findFragmentById(R.id.container) as T
    }

    @Test
    fun recordedNoteIsSavedPlayedAndDeleted() {
        activity.showScreen(RecordAudioFragment())
        screen<RecordAudioFragment>().binding.imgRecord.performClick()
        val record = screen<RecordFragment>().binding
        waitFor { record.btnRecord.isEnabled }
        record.btnRecord.performClick()
        waitFor { record.recordingStatusText.text == activity.getString(R.string.record_in_progress) }
        // During recording the bottom bar with the save button stays hidden; the second click
        // stops recording and shows it again.
        assertEquals(View.GONE, record.bottomBar.visibility)
        record.btnRecord.performClick()
        waitFor { record.bottomBar.visibility == View.VISIBLE }
        record.btnSave.performClick()
        waitFor { storedParking(car)?.recording != null }
        // Robolectric's recorder writes no file: the device's part is done here.
        val note = File(storedParking(car)!!.recording!!.path!!).apply { writeBytes(byteArrayOf(1)) }
        // MediaInfo(10000, 0) gives the note a length of 10 seconds and no preparation delay in
        // the shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.absolutePath), ShadowMediaPlayer.MediaInfo(10000, 0))

        openHistory(activity, 1).getChildAt(0).findViewById<View>(R.id.imgAudio).performClick()
        val playback = screen<MediaPlaybackFragment>().binding
        waitFor { playback.fabPlay.hasOnClickListeners() }
        playback.fabPlay.performClick()
        waitFor { shadowOf(playback.fabPlay.drawable).createdFromResId == R.drawable.ic_media_pause }
        // Moving the main looper 3 s ahead advances playback, so the elapsed text reads 00:03 of
        // the 10 s note.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { playback.elapsedTime.text == "00:03" }

        playback.btnDelete.performClick()
        waitFor { storedParking(car)?.recording == null }
        assertFalse(note.exists())
    }

    @Test
    fun chronometerFormat() {
        assertEquals("00:00", Utils.formatSecondsElapsedForChronometer(0))
        assertEquals("01:15", Utils.formatSecondsElapsedForChronometer(75))
        // 3675 s is 1 h 1 min 15 s, so an unpadded hour comes before mm:ss; 75 s gives 01:15 with
        // no hour field.
        assertEquals("1:01:15", Utils.formatSecondsElapsedForChronometer(3675))
    }
}
