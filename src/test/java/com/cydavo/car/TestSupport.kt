package com.cydavo.car

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.car.helper.PreferenceManager
import com.cydavo.car.helper.SingletonHolder
import com.cydavo.car.model.LatLng
import com.cydavo.car.repo.ParkingRepo
import com.cydavo.car.room.database.MyDb
import com.cydavo.car.ui.HomeActivity
import com.cydavo.car.ui.fragments.ParkFragment
import com.cydavo.car.ui.fragments.ParkingHistoryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Robolectric gives each test a new application: the app's singletons and database are made anew. */
fun resetSingletons() {
    val db = MyDb::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (db.get(null) as MyDb?)?.let { onIo { it.clearAllTables() }; it.close() }
    db.set(null, null)
    // AndroidX keeps the first application in its view-model factory,
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    // and FileProvider the first test's folders.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(ParkingRepo, null)
}

/** The launcher with the permissions granted and the terms accepted. */
fun startHome(): HomeActivity {
    resetSingletons()
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO)
    PreferenceManager.getInstance(app).isTermsAccepted = true
    return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
}

/** Room refuses the main thread. */
fun <T> onIo(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

fun storedParking(car: LatLng) = onIo { MyDb.getInstance(RuntimeEnvironment.getApplication())!!.parkingDao().getParking(car) }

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
    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
}

/** Feeds a fix to the device's GPS provider. */
fun feedLocation(location: Location) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(location)
}

/** "Park here" on the park screen at that fix, until its history row is stored. */
fun parkAt(activity: HomeActivity, car: LatLng) {
    activity.showScreen(ParkFragment())
    feedLocation(location(car.latitude, car.longitude, car.bearing))
    waitFor { activity.findViewById<View>(R.id.btnPark) != null }
    activity.findViewById<View>(R.id.btnPark).performClick()
    waitFor { storedParking(car) != null }
}

/** The history screen, once it lists that many rows. */
fun openHistory(activity: HomeActivity, count: Int): RecyclerView {
    activity.showScreen(ParkingHistoryFragment())
    waitFor { activity.findViewById<View>(R.id.progressBar)?.visibility == View.GONE && activity.findViewById<RecyclerView>(R.id.rView).childCount == count }
    return activity.findViewById(R.id.rView)
}
