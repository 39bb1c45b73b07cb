/*
 * Schedules and cancels one exact wake-up alarm that broadcasts to NotificationReceiver, and
 * re-arms it when this receiver fires. On receipt it reads the saved location from preferences,
 * looks up that location's parking record off the main thread, and schedules the alarm for the
 * record's end time. startAlarm and cancelAlarms build the same PendingIntent from the same target
 * and request code, so a cancel matches an alarm set earlier.
 */
package com.cydavo.car.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.cydavo.car.helper.PreferenceManager
import com.cydavo.car.room.database.MyDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("TAG", "alert onReceive: in receiver")
        val db=MyDb.getInstance(context.applicationContext)!!
        val parkingDao=db.parkingDao()
        val data=PreferenceManager.getInstance(context).savedLocation
        // ParkingRepo.unParkCar stores a zero LatLng, so a zero latitude means no car is parked
        // and no alarm is re-armed.
        if (data?.latitude==0.0)
            return
        // Re-schedule the alarm for the end time of the currently parked location
        CoroutineScope(Dispatchers.IO).launch {
            parkingDao?.getParking(data!!)?.parkingEndTime?.let {
                startAlarm(context,it)
            }
        }

    }

    companion object {
        /**
         * The PendingIntent identity depends on this code, so setting and cancelling must both use
         * it.
         */
        const val ALARM_REQUEST_CODE = 33
        fun startAlarm(context: Context,time:Long) {
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val myIntent = Intent(context, NotificationReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, myIntent, 0)
            // RTC_WAKEUP reads time as wall-clock epoch milliseconds and wakes the device. Setting
            // an alarm with an equal PendingIntent replaces the previous one.
            manager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }

        fun cancelAlarms(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val myIntent = Intent(context, NotificationReceiver::class.java)
            alarmManager.cancel(PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, myIntent, 0))
        }
    }
}
