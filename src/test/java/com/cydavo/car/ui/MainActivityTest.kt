/*
 * Tests MainActivity opened with a car at 48.1, 11.5 with bearing 30 in the COORDINATED extra, and
 * with fine location granted. The tests cover the car marker and the starting camera, and the
 * focus toggles and map type kept in PreferenceManager across new activities. They also cover
 * camera moves on location fixes and the toast shown when the location settings request is
 * cancelled. Each newly built activity reads the stored choices again, which is how the tests show
 * that they are restored.
 */
package com.cydavo.car.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.PopupMenu
import com.cydavo.car.R
import com.cydavo.car.feedLocation
import com.cydavo.car.helper.PreferenceManager
import com.cydavo.car.location
import com.cydavo.car.model.LatLng
import com.cydavo.car.waitFor
import com.google.android.gms.maps.GoogleMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so each use gets the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The bearing 30 is checked later as the camera's starting bearing.
     */
    private val car = LatLng(48.1, 11.5, 30f)

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun open(): ActivityController<MainActivity> {
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.COORDINATED, car)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    @Test
    fun showsCarMarkerAndCamera() {
        // Reads the activity's googleMap; its only marker is the car.
        val map = open().get().googleMap!!
        val marker = map.markers.single()
        assertEquals("Car Location", marker.title)
        assertEquals(48.1, marker.position.latitude, 0.0)
        assertEquals(R.drawable.ic_car, marker.icon.resourceId)
        assertEquals(11.5, map.cameraPosition.target.longitude, 0.0)
        assertEquals(20f, map.cameraPosition.zoom)
        assertEquals(30f, map.cameraPosition.bearing)
        assertTrue(map.isMyLocationEnabled)
    }

    @Test
    fun focusToggleIsSavedAndRestored() {
        val activity = open().get()
        // Target focus is selected on a first start. Choosing walking focus stores zoom-to-user as
        // on and target-user as off.
        assertTrue(activity.findViewById<View>(R.id.menu_focus_target).isSelected)
        activity.findViewById<View>(R.id.menu_focus_walking).performClick()
        val preferences = PreferenceManager.getInstance(app)
        assertTrue(preferences.isUserZoomPositionEnabled())
        assertFalse(preferences.getTargetUserPositoin())

        // A new activity selects the stored walking focus without any click.
        val again = open().get()
        assertTrue(again.findViewById<View>(R.id.menu_focus_walking).isSelected)
        assertFalse(again.findViewById<View>(R.id.menu_focus_target).isSelected)
        again.findViewById<View>(R.id.menu_target_user).performClick()
        assertTrue(preferences.getTargetUserPositoin())
        assertTrue(open().get().findViewById<View>(R.id.menu_target_user).isSelected)
    }

    @Test
    fun mapTypeIsSavedCheckedAndApplied() {
        val activity = open().get()
        activity.findViewById<View>(R.id.mapType).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        // Item 0 is checked by default; picking terrain stores it, checks item 2 and applies it to
        // the map.
        assertTrue(popup.menu.getItem(0).isChecked)
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_map_terrain))
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, PreferenceManager.getInstance(app).getDefaultMapType())
        assertTrue(popup.menu.getItem(2).isChecked)
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, activity.googleMap!!.mapType)

        // Reopening shows terrain checked and applied without any click.
        val again = open().get()
        again.findViewById<View>(R.id.mapType).performClick()
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().menu.getItem(2).isChecked)
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, again.googleMap!!.mapType)
    }

    @Test
    fun locationFixMovesCameraToUserAndWhenWalking() {
        val activity = open().get()
        // With target-user selected, a fix moves the camera to the user at zoom 13.
        activity.findViewById<View>(R.id.menu_target_user).performClick()
        feedLocation(location(48.3, 11.7, 10f))
        waitFor { activity.googleMap!!.cameraPosition.target.latitude == 48.3 }
        assertEquals(13f, activity.googleMap!!.cameraPosition.zoom)

        // Walking focus follows the user at zoom 20 and turns the camera to the fix's bearing,
        // here 45, while the car stays the only marker.
        activity.findViewById<View>(R.id.menu_focus_walking).performClick()
        // Fixes come at most every 2 s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        feedLocation(location(48.2, 11.6, 45f))
        waitFor { activity.googleMap!!.cameraPosition.target.latitude == 48.2 }
        assertEquals(20f, activity.googleMap!!.cameraPosition.zoom)
        assertEquals(45f, activity.googleMap!!.cameraPosition.bearing)
        assertEquals(1, activity.googleMap!!.markers.size)
    }

    @Test
    fun cancelledSettingsDialogShowsToast() {
        val manager = app.getSystemService(LocationManager::class.java)
        // With both providers off, the activity asks to change the location settings, with request
        // code 101.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val activity = open().get()
        waitFor { shadowOf(activity).lastIntentSenderRequest != null }
        assertEquals(101, shadowOf(activity).lastIntentSenderRequest.requestCode)
        // Reporting that request as cancelled must produce the toast.
        shadowOf(activity).callOnActivityResult(101, Activity.RESULT_CANCELED, null)
        assertEquals("Unable to Access Location", ShadowToast.getTextOfLatestToast())
    }
}
