package com.cydavo.car.ui.fragments

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cydavo.car.R
import com.cydavo.car.feedLocation
import com.cydavo.car.helper.PreferenceManager
import com.cydavo.car.helper.getTime
import com.cydavo.car.location
import com.cydavo.car.model.LatLng
import com.cydavo.car.onIo
import com.cydavo.car.receiver.AlarmReceiver
import com.cydavo.car.resetSingletons
import com.cydavo.car.room.database.MyDb
import com.cydavo.car.ui.HomeActivity
import com.cydavo.car.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EndTimeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private lateinit var activity: HomeActivity
    private val car = LatLng(48.1, 11.5, 0f)

    @Before
    fun setUp() {
        resetSingletons()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        PreferenceManager.getInstance(app).isTermsAccepted = true
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun storedEndTime() = onIo { MyDb.getInstance(app)!!.parkingDao().getParking(car)?.parkingEndTime }

    private fun parkAndSetEndTime(): Long {
        feedLocation(location(car.latitude, car.longitude))
        activity.findViewById<View>(R.id.btnPark).performClick()
        waitFor { onIo { MyDb.getInstance(app)!!.parkingDao().getParking(car) } != null && activity.findViewById<View>(R.id.btnEndTime).isShown }
        activity.findViewById<View>(R.id.btnEndTime).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(23, 59)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { storedEndTime() != null }
        return app.getTime(23, 59)
    }

    @Test
    fun endTimeSchedulesAlarmThatPostsNotification() {
        val expected = parkAndSetEndTime()
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertTrue(Math.abs(alarm.triggerAtTime - expected) < 5000)
        assertEquals(alarm.triggerAtTime, storedEndTime())
        assertTrue(activity.findViewById<TextView>(R.id.tvEndTime).text.contains(":"))

        alarm.operation!!.send()
        waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.parking_time_over), shadowOf(notification).contentText)
        notification.contentIntent.send()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun removingEndTimeCancelsAlarm() {
        parkAndSetEndTime()
        activity.findViewById<View>(R.id.btnRemoveEndTime).performClick()
        waitFor { storedEndTime() == null }
        assertNull(alarms.peekNextScheduledAlarm())
        assertEquals(app.getString(R.string.no_end_time), activity.findViewById<TextView>(R.id.tvEndTime).text)
    }

    @Test
    fun bootReschedulesAlarmOfCurrentParkingOnly() {
        val endTime = parkAndSetEndTime()
        AlarmReceiver.cancelAlarms(app)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { alarms.peekNextScheduledAlarm() != null }
        assertTrue(Math.abs(alarms.peekNextScheduledAlarm()!!.triggerAtTime - endTime) < 5000)

        activity.findViewById<View>(R.id.btnUnpark).performClick()
        assertNull(alarms.peekNextScheduledAlarm())
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        Thread.sleep(200)
        waitFor { true }
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
