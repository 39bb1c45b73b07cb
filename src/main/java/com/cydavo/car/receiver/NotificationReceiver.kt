/*
 * On each broadcast it makes sure the notification channel exists on Android O and later. It then
 * posts a high-importance notification that opens HomeActivity when tapped and dismisses itself.
 * Because NOTIFICATION_ID is fixed, a second alarm replaces the earlier notification instead of
 * adding another.
 */
package com.cydavo.car.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.cydavo.car.R
import com.cydavo.car.ui.HomeActivity

/**
 * Fired by the parking end-time alarm: tells the user that the parking time is over.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel; it only updates
            // the existing channel's name.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.parking_time), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // Request code 0 and an identical intent mean every notification reuses the same
        // PendingIntent.
        val open = PendingIntent.getActivity(context, 0, Intent(context, HomeActivity::class.java), 0)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_car)
            .setContentTitle(context.getString(R.string.parking_time))
            .setContentText(context.getString(R.string.parking_time_over))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val CHANNEL_ID = "parking_end_time"
        const val NOTIFICATION_ID = 1
    }
}
