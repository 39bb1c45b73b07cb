/*
 * Shows a map centred either on the user's live position or on a car position passed in through
 * the launching intent, and always marks the car with a marker. Location-settings checks and fused
 * location updates start on each resume and stop on each pause. Each location fix is stored in
 * mLocation and, in a follow-the-user mode, redraws the map through setMapMaker. Camera mode and
 * map type live in PreferenceManager: the toggle and popup menu write them, and setMapMaker and
 * updateMapType read them on their next call.
 */
package com.cydavo.car.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.cydavo.car.R
import com.cydavo.car.databinding.ActivityMainBinding
import com.cydavo.car.helper.PreferenceManager
import com.cydavo.car.model.LatLng

class MainActivity : AppCompatActivity() {
    /**
     * Created only in the settings-check success listener and set back to null in onPause, so it
     * is non-null only while updates are registered.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mLocationRequest: LocationRequest? = null

    /**
     * Location update interval in milliseconds, 2000; FASTEST_INTERVAL halves it to 1000 so fixes
     * may arrive as often as once a second.
     */
    private val UPDATE_INTERVAL = (2 * 1000).toLong()  /* 2 secs */
    private val FASTEST_INTERVAL: Long = UPDATE_INTERVAL / 2 /* 1 sec */

    /**
     * Most recent fix. It stays null until the first update arrives, and while it is null
     * setMapMaker falls through to the car-centred camera.
     */
    private var mLocation: Location? = null
    private val locationCallBack = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            onLocationChanged(locationResult.lastLocation)
        }
    }

    /**
     * Car position read from the COORDINATED intent extra; the bearing stored with it orients the
     * camera in car mode.
     */
    var targetCoords: LatLng? = null
    lateinit var binding: ActivityMainBinding
    var googleMap: GoogleMap? = null
    var supportMapFragment: SupportMapFragment? = null
    /**
     * Previous camera target including bearing. setMapMaker skips the camera animation when a new
     * target equals this one.
     */
    var lastCameraPosition: LatLng? = null
    /**
     * Built once by enableTypeMenu in onCreate and only shown by showMenu.
     */
    var popupMenu: PopupMenu? = null
    lateinit var preferenceManager: PreferenceManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferenceManager = PreferenceManager.getInstance(this)

        supportMapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The cast assumes the activity was launched through start(); without the extra, the cast
        // of null to the non-null LatLng throws.
        targetCoords = intent.getSerializableExtra(COORDINATED) as LatLng

        setMapMaker()

        loadBanner()

        // Restores the saved camera mode. Target-user wins over walking; if neither flag is set,
        // the camera focuses on the car.
        if (preferenceManager.getTargetUserPositoin()){
            binding.sourceToggle.setToggled(R.id.menu_target_user, true)
        } else {
            if (preferenceManager.isUserZoomPositionEnabled()) {
                binding.sourceToggle.setToggled(R.id.menu_focus_walking, true)
            }else {
                binding.sourceToggle.setToggled(R.id.menu_focus_target, true)
            }
        }

        // Only writes preferences, keeping at most one of the two flags true. setMapMaker reads
        // them on its next run; selecting focus-target clears both.
        binding.sourceToggle.setOnToggledListener { toggleLayout, toggle, selected ->
            if (toggle.id == R.id.menu_target_user) {
                preferenceManager.setTargetUserPositoin(true)
            }else {
                preferenceManager.setUserZoomPositionEnabled(toggle.id == R.id.menu_focus_walking)
                preferenceManager.setTargetUserPositoin(false)
            }
        }

         enableTypeMenu(binding.mapType)
        binding.mapType.setOnClickListener {
            showMenu()
        }
    }

    /**
     * The ad view becomes visible only after onAdLoaded fires. Failures are just logged, so the
     * view's visibility is left as the layout sets it.
     */
    private fun loadBanner() {
        var adRequest = AdRequest.Builder().build()

        // Start loading the ad in the background.
        binding.adView.loadAd(adRequest)
        binding.adView.setAdListener(object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {
                binding.adView.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.i("admob", "onAdFailedToLoad")
                Log.i("admob", "error code " + errorCode.toString())
            }

            override fun onAdOpened() {
                Log.i("admob", "onAdOpened")
            }

            override fun onAdLeftApplication() {
                Log.i("admob", "onAdLeftApplication")
            }

            override fun onAdClosed() {
                Log.i("admob", "onAdClosed")
            }
        })
    }

    override fun onPause() {
        super.onPause()
        try {
            // Stops callbacks while paused. Clearing the client lets the next onResume obtain a
            // fresh one after its settings check.
            mFusedLocationClient?.removeLocationUpdates(locationCallBack);
            mFusedLocationClient = null
        }catch (e:java.lang.Exception){

        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks location settings on every resume, so updates restart after a pause or after
        // the settings dialog returns.
        startLocationUpdates()
    }

    /**
     * Also stores the request in mLocationRequest, which the success listener in
     * startLocationUpdates later passes to requestLocationUpdates. This method must therefore run
     * before that listener fires.
     */
    fun getHighPriorityLocationSettingsRequest(): LocationSettingsRequest {
        mLocationRequest = LocationRequest.create()
        mLocationRequest?.fastestInterval = FASTEST_INTERVAL
        mLocationRequest?.interval = UPDATE_INTERVAL
        mLocationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        return LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest!!) // pass mLocationRequest object here
            .setAlwaysShow(true)
            .build()
    }

    /**
     * Asks Play services whether the device settings meet a high-accuracy request. The complete
     * listener handles failure by offering the resolution dialog, and the success listener starts
     * updates.
     */
    protected fun startLocationUpdates() {

        val builder = getHighPriorityLocationSettingsRequest()
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder)
        task.addOnCompleteListener(object : OnCompleteListener<LocationSettingsResponse?> {
            override fun onComplete(task: Task<LocationSettingsResponse?>) {
                try {
                    // Rethrows a failed task's exception as ApiException so that its status code
                    // can be inspected; any other status code is dropped silently.
                    task.getResult(ApiException::class.java)
                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        // resolution required: ask the user to change the location settings
                        CommonStatusCodes.RESOLUTION_REQUIRED -> {
                            try {
                                val resolvable = exception as ResolvableApiException
                                // Request code 101 links this dialog to the RESULT_CANCELED toast
                                // in onActivityResult.
                                resolvable.startResolutionForResult(this@MainActivity, 101)
                            } catch (e: IntentSender.SendIntentException) { // Ignore the error.
                            } catch (e: ClassCastException) { // Ignore the error.
                            }
                        }
                    }
                }
            }
        })
        task.addOnSuccessListener { locationSettingsResponse ->
            // All location settings are satisfied. The client can initialize
            // location requests here, unless the activity paused meanwhile; its next resume checks
            // again.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@addOnSuccessListener
            // If neither fine nor coarse location is granted, no updates are requested, and the
            // map keeps centring on the car.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@addOnSuccessListener
            }
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            // Callbacks are delivered on the current thread's looper, here the main thread, so
            // onLocationChanged can touch the map directly.
            mFusedLocationClient?.requestLocationUpdates(
                mLocationRequest,
                locationCallBack,
                Looper.myLooper()
            )
        }
    }

    /**
     * Every fix is stored, but the map is redrawn only when the camera follows the user (target
     * user or walking). Otherwise the stored fix is used on the next setMapMaker call.
     */
    private fun onLocationChanged(location: Location) {
        mLocation = location
        //target type user or focus user walking
        if (preferenceManager.getTargetUserPositoin() || preferenceManager.isUserZoomPositionEnabled()) {
            setMapMaker()
        }
    }

    /**
     * Only a cancelled settings dialog with code 101 is reported. On success, nothing is done
     * here, because the onResume that follows the dialog retries startLocationUpdates.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            when (resultCode) {
                Activity.RESULT_CANCELED -> Toast.makeText(
                    this,
                    "Unable to Access Location",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Runs in the getMapAsync callback on each call, so it runs again on every fix in follow
     * modes. It caches the map for updateMapType, reapplies the stored map type and moves the
     * camera by mode.
     */
    private fun setMapMaker() {
        supportMapFragment?.getMapAsync { googleMap ->
            this.googleMap = googleMap

            googleMap.setMapType(preferenceManager.getDefaultMapType())

            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without location permission, it returns before any camera move or car marker,
                // leaving only the map type applied.
                return@getMapAsync
            }
            googleMap.isMyLocationEnabled = true

            //target type user
            if (mLocation != null && preferenceManager.getTargetUserPositoin()) {
                mLocation?.let {
                    val cameraPosition = CameraPosition.Builder()
                        .target(com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude))
                        .zoom(13f)
                        .bearing(it.bearing)
                        .build()
                    val latLng = LatLng(it.latitude, it.longitude, it.bearing)
                    // For example, two fixes at the same coordinates and bearing produce equal
                    // targets, so the second one does not re-animate the camera.
                    if (latLng != lastCameraPosition) {
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    }
                    lastCameraPosition = latLng

                }
            }
            //focus user walking
            else if (mLocation != null && preferenceManager.isUserZoomPositionEnabled()) {
                mLocation?.let {
                    val cameraPosition = CameraPosition.Builder()
                        .target(com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude))
                        .zoom(20f)
                        .bearing(it.bearing)
                        .build()
                    val latLng = LatLng(it.latitude, it.longitude, it.bearing)
                    if (latLng != lastCameraPosition) {
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    }
                    lastCameraPosition = latLng

                }
            }
            //target type car
            else {
                // Reached when there is no fix yet or when neither follow flag is set. If
                // targetCoords is also null, the camera is left where it is.
                targetCoords?.let {
                    val cameraPosition = CameraPosition.Builder()
                        .target(com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude))
                        .zoom(20f)
                        .bearing(it.bearing)
                        .build()
                    val latLng = LatLng(it.latitude, it.longitude, it.bearing)
                    if (latLng != lastCameraPosition) {
                        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                    }
                    lastCameraPosition = latLng
                }
            }
            //car target
            targetCoords?.let {
                googleMap.clear()
                googleMap.addMarker(
                    MarkerOptions()
                    .position(com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude))
                    .title("Car Location")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car))
                )
            }
        }
    }

    companion object {
        val COORDINATED = "COORDINATED"
        /**
         * The only launch path that supplies the COORDINATED extra that onCreate requires.
         */
        fun start(context: Context, coordinates: LatLng) {
            context.startActivity(Intent(context, MainActivity::class.java).putExtra(COORDINATED, coordinates))
        }
    }

    fun showMenu() {
        this.popupMenu?.show()
    }

    /**
     * Menu positions follow map-type constants minus one: normal 0, satellite 1, terrain 2, hybrid
     * 3. Each click saves the type, checks its item and applies it at once.
     */
    fun enableTypeMenu(view: View) {
        this.popupMenu = PopupMenu(ContextThemeWrapper(this,
            R.style.AppTheme_PopupOverlay
        ), view)
        this.popupMenu?.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.menu_map_hybrid -> {
                    preferenceManager.setDefaultMapType(GoogleMap.MAP_TYPE_HYBRID)
                    this.popupMenu?.menu?.getItem(3)?.setChecked(true)
                }
                R.id.menu_map_normal -> {
                    preferenceManager.setDefaultMapType(GoogleMap.MAP_TYPE_NORMAL)
                    this.popupMenu?.menu?.getItem(0)?.setChecked(true)
                }
                R.id.menu_map_satellite -> {
                    preferenceManager.setDefaultMapType(GoogleMap.MAP_TYPE_SATELLITE)
                    this.popupMenu?.menu?.getItem(1)?.setChecked(true)
                }
                R.id.menu_map_terrain -> {
                    preferenceManager.setDefaultMapType(GoogleMap.MAP_TYPE_TERRAIN)
                    this.popupMenu?.menu?.getItem(2)?.setChecked(true)
                }

            }
            // Applies the saved type to the cached map right away; if the map is not ready yet,
            // setMapMaker applies it later.
            updateMapType()
            return@setOnMenuItemClickListener false
        }
        this.popupMenu?.inflate(R.menu.menu_map_type)
        // Marks the saved type after inflating. For example, hybrid, whose constant is 4, checks
        // item 4 - 1 = 3.
        this.popupMenu?.menu?.getItem(preferenceManager.getDefaultMapType() - 1)?.setChecked(true)
    }

    private fun updateMapType() {
      // Does nothing until setMapMaker has stored the map.
      this.googleMap?.setMapType(preferenceManager.getDefaultMapType())
    }
}
