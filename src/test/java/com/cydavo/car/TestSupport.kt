package com.cydavo.car

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.cydavo.car.helper.SingletonHolder
import com.cydavo.car.repo.ParkingRepo
import com.cydavo.car.room.database.MyDb
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.Duration

/** Robolectric gives each test a new application: the app's singletons and database are made anew. */
fun resetSingletons() {
    val db = MyDb::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (db.get(null) as MyDb?)?.let { onIo { it.clearAllTables() }; it.close() }
    db.set(null, null)
    // AndroidX keeps the first application in its view-model factory.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(ParkingRepo, null)
}

/** Room refuses the main thread. */
fun <T> onIo(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

/** Runs the main looper while background work goes on, until the condition holds (5 s at most). */
fun waitFor(condition: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met in time")
}

fun location(latitude: Double, longitude: Double, bearing: Float = 0f) = Location(LocationManager.GPS_PROVIDER).apply {
    this.latitude = latitude
    this.longitude = longitude
    this.bearing = bearing
    time = System.currentTimeMillis()
}

/** Feeds a fix to the device's GPS provider. */
fun feedLocation(location: Location) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(location)
}
