/*
 * Robolectric tests follow a parking end time from the time picker to the alarm it schedules, then
 * to the notification that alarm posts, to its removal and to its rescheduling after boot.
 * parkAndSetEndTime parks the car, picks 23:59 in the dialog and waits until the stored parking
 * row has an end time. It then returns app.getTime(23, 59) as the expected trigger. Each test then
 * reads the shadow AlarmManager behind alarms.
 */
package com.cydavo.car.ui.fragments

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cydavo.car.R
import com.cydavo.car.helper.getTime
import com.cydavo.car.model.LatLng
import com.cydavo.car.parkAt
import com.cydavo.car.receiver.AlarmReceiver
import com.cydavo.car.startHome
import com.cydavo.car.storedParking
import com.cydavo.car.ui.HomeActivity
import com.cydavo.car.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EndTimeTest {
    /**
     * These are getters, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private lateinit var activity: HomeActivity
    private val car = LatLng(48.1, 11.5, 0f)

    @Before
    fun setUp() {
        activity = startHome()
    }

    private fun storedEndTime() = storedParking(car)?.parkingEndTime

    private fun parkAndSetEndTime(): Long {
        parkAt(activity, car)
        // The no-end-time text confirms that the parked screen with btnEndTime is showing before
        // the click.
        waitFor { activity.findViewById<TextView>(R.id.tvEndTime).text == app.getString(R.string.no_end_time) }
        activity.findViewById<View>(R.id.btnEndTime).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // The time is set before the positive button is pressed, so the dialog's listener receives
        // 23:59.
        picker.updateTime(23, 59)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { storedEndTime() != null }
        return app.getTime(23, 59)
    }

    @Test
    fun endTimeSchedulesAlarmThatPostsNotification() {
        val expected = parkAndSetEndTime()
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The expected value is computed apart from the app's own, so a gap under 5000 ms is
        // allowed. The next line then requires the stored end time to equal the alarm exactly.
        assertTrue(Math.abs(alarm.triggerAtTime - expected) < 5000)
        assertEquals(alarm.triggerAtTime, storedEndTime())
        assertTrue(activity.findViewById<TextView>(R.id.tvEndTime).text.contains(":"))

        // Sending the alarm's PendingIntent delivers what the system would deliver at trigger
        // time. The receiver must then post exactly one notification, since single() fails on any
        // other count.
        alarm.operation!!.send()
        waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.parking_time_over), shadowOf(notification).contentText)
        notification.contentIntent.send()
        // The content intent of the notification must start HomeActivity.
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
        // Alarms are cancelled first, so any alarm seen after the boot broadcast comes from the
        // boot handling and not from setting the end time.
        AlarmReceiver.cancelAlarms(app)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { alarms.peekNextScheduledAlarm() != null }
        assertTrue(Math.abs(alarms.peekNextScheduledAlarm()!!.triggerAtTime - endTime) < 5000)

        activity.findViewById<View>(R.id.btnUnpark).performClick()
        // Unparking cancels the alarm without any wait, which is why the check comes directly
        // after the click.
        assertNull(alarms.peekNextScheduledAlarm())
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // With nothing expected to change, there is no condition to wait on. The test sleeps 200
        // ms and passes waitFor a condition that is already true before checking that boot
        // scheduled nothing.
        Thread.sleep(200)
        waitFor { true }
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
