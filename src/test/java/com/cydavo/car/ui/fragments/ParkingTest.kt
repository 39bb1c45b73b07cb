/*
 * Robolectric tests cover parking and unparking from the home screen, the history list's row
 * actions, the DAO lookup by coordinates and ParkingViewModel's saved-location state. Most tests
 * act on the views of a started HomeActivity and then check stored data through PreferenceManager,
 * the DAO or storedParking. The private parkAt and openHistory helpers bind the shared helpers of
 * the same names to this activity. The DAO test runs its calls inside onIo.
 */
package com.cydavo.car.ui.fragments

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cydavo.car.R
import com.cydavo.car.helper.PreferenceManager
import com.cydavo.car.onIo
import com.cydavo.car.openHistory
import com.cydavo.car.parkAt
import com.cydavo.car.resetSingletons
import com.cydavo.car.startHome
import com.cydavo.car.storedParking
import com.cydavo.car.model.LatLng
import com.cydavo.car.room.database.MyDb
import com.cydavo.car.room.entries.Parking
import com.cydavo.car.ui.HomeActivity
import com.cydavo.car.ui.MainActivity
import com.cydavo.car.viewmodel.ParkingViewModel
import com.cydavo.car.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class ParkingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: HomeActivity

    @Before
    fun setUp() {
        activity = startHome()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /**
     * getInstance is nullable; the !! makes a missing database fail the test at this point.
     */
    private fun dao() = MyDb.getInstance(app)!!.parkingDao()

    private fun rows(): RecyclerView = view(R.id.rView)

    /**
     * Kotlin tries this member first and moves on to the imported parkAt only when the arguments
     * do not fit. The inner call, with activity and a LatLng, therefore reaches the imported
     * function and not this one. The same holds for openHistory below.
     */
    private fun parkAt(latitude: Double, longitude: Double, bearing: Float) = parkAt(activity, LatLng(latitude, longitude, bearing))

    private fun openHistory(count: Int) = openHistory(activity, count)

    @Test
    fun parkHereSavesLocationAndListsRow() {
        parkAt(48.1, 11.5, 90f)
        waitFor { view<TextView>(R.id.tvStatus).text == activity.getString(R.string.parked) }
        // btnPark is hidden once the car is parked.
        assertEquals(View.GONE, view<View>(R.id.btnPark).visibility)

        view<View>(R.id.btnShowOnMap).performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, map.component!!.className)
        assertEquals(LatLng(48.1, 11.5), map.getSerializableExtra(MainActivity.COORDINATED))

        openHistory(1)
        val title = rows().getChildAt(0).findViewById<TextView>(R.id.tvTitle)
        assertTrue(title.text.isNotEmpty())
        // The row of the current parking has a red title; the row-actions test shows that other
        // rows are black.
        assertEquals(ContextCompat.getColor(app, R.color.red), title.currentTextColor)
        assertEquals(View.GONE, view<View>(R.id.llEmpty).visibility)
    }

    @Test
    fun noLocationShowsDialogAndSavesNothing() {
        view<View>(R.id.btnPark).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // A latitude of 0.0 after the dialog shows that no location was saved when no fix was
        // available.
        assertEquals(0.0, PreferenceManager.getInstance(app).savedLocation.latitude, 0.0)
        openHistory(0)
        assertEquals(View.VISIBLE, view<View>(R.id.llEmpty).visibility)
    }

    @Test
    fun unparkClearsLocationAlarmAndNotifications() {
        parkAt(48.1, 11.5, 0f)
        // An end time one minute ahead schedules an alarm, so the unpark below has one to cancel.
        ViewModelProvider(activity).get(ParkingViewModel::class.java).saveTime(System.currentTimeMillis() + 60000)
        view<View>(R.id.btnUnpark).performClick()
        waitFor { view<TextView>(R.id.tvStatus).text == activity.getString(R.string.not_parked) }
        assertEquals(0.0, PreferenceManager.getInstance(app).savedLocation.latitude, 0.0)
        assertNull(shadowOf(app.getSystemService(android.app.AlarmManager::class.java)).peekNextScheduledAlarm())
    }

    @Test
    fun rowActionsPickFavouriteDeleteAndMap() {
        parkAt(1.0, 2.0, 0f)
        parkAt(3.0, 4.0, 0f)
        openHistory(2)
        // Newest first: row 1 is the first parking.
        rows().getChildAt(1).performClick()
        // Clicking a row makes its location the saved one at once, and that is checked without
        // waiting. The change of title colour comes later, hence the wait.
        assertEquals(LatLng(1.0, 2.0), PreferenceManager.getInstance(app).savedLocation)
        waitFor { rows().getChildAt(1).findViewById<TextView>(R.id.tvTitle).currentTextColor == ContextCompat.getColor(app, R.color.red) }
        assertEquals(ContextCompat.getColor(app, R.color.black), rows().getChildAt(0).findViewById<TextView>(R.id.tvTitle).currentTextColor)

        // The favourite flag lands on the stored row for (1, 2), the older parking in row 1.
        rows().getChildAt(1).findViewById<View>(R.id.chkFav).performClick()
        waitFor { storedParking(LatLng(1.0, 2.0))!!.favourite }

        rows().getChildAt(0).findViewById<View>(R.id.imgPin).performClick()
        // The pin opens the map at the row's own point (3, 4), not at the saved location (1, 2).
        assertEquals(LatLng(3.0, 4.0), shadowOf(activity).nextStartedActivity.getSerializableExtra(MainActivity.COORDINATED))

        // Deleting row 0, the newer parking at (3, 4), leaves one row and removes its stored
        // record.
        rows().getChildAt(0).findViewById<View>(R.id.imgDelete).performClick()
        waitFor { rows().childCount == 1 }
        assertNull(storedParking(LatLng(3.0, 4.0)))
    }

    @Test
    fun daoFindsNewestRowAtExactCoordinates() = onIo {
        val dao = dao()
        // Two rows share (5, 6, 10°) and a third differs only in bearing (20°). getParking must
        // return the id of the later of the two matches, which shows that bearing is part of the
        // match.
        dao.insert(Parking(LatLng(5.0, 6.0, 10f)))
        val newest = dao.insert(Parking(LatLng(5.0, 6.0, 10f)))
        dao.insert(Parking(LatLng(5.0, 6.0, 20f)))
        assertEquals(newest, dao.getParking(LatLng(5.0, 6.0, 10f))!!.id)
        // A longitude 0.5 away finds nothing, so matching is exact, not nearest.
        assertNull(dao.getParking(LatLng(5.0, 6.5, 10f)))
    }

    @Test
    fun storedLocationDecidesParkedState() {
        val viewModel = ViewModelProvider(activity).get(ParkingViewModel::class.java)
        viewModel.saveLocationWithoutHistory(LatLng(7.0, 8.0, 1.5f))
        assertEquals(1.5f, viewModel.getSavedLocation().bearing)
        viewModel.unParkCar()
        // After resetSingletons, a new ParkingViewModel must still find no saved location, which
        // shows that unParkCar reached storage.
        resetSingletons()
        val again = ParkingViewModel(app)
        assertEquals(LatLng(), again.getSavedLocation())
        // isParkingSaved is filled later, so its value is awaited before it is read.
        waitFor { again.isParkingSaved().value == false }
        assertFalse(again.isParkingSaved().value!!)
    }
}
