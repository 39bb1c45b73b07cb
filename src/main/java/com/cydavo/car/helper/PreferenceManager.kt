/*
 * Wraps the private car_preferences file, which holds the parked location as three strings, the
 * terms flag, two map-behaviour flags and the default map type. Every setter writes with apply,
 * which updates memory at once and saves to disk in the background, so a read right after a write
 * sees the new value.
 */
package com.cydavo.car.helper

import android.content.Context
import com.cydavo.car.model.LatLng
import com.google.android.gms.maps.GoogleMap

/**
 * The app's stored settings. Each instance reads and writes the one shared preference file.
 */
class PreferenceManager private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("car_preferences", Context.MODE_PRIVATE)

    /**
     * LatLng() (latitude 0.0) when no car is parked.
     */
    var savedLocation: LatLng
        get() = LatLng(
            preferences.getString(LATITUDE, null),
            preferences.getString(LONGITUDE, null),
            preferences.getString(BEARING, null)
        )
        set(value) {
            // The three keys are written in one edit, so they change together.
            preferences.edit()
                .putString(LATITUDE, value.latitude.toString())
                .putString(LONGITUDE, value.longitude.toString())
                .putString(BEARING, value.bearing.toString())
                .apply()
        }

    var isTermsAccepted: Boolean
        get() = preferences.getBoolean(TERMS_ACCEPTED, false)
        set(value) = preferences.edit().putBoolean(TERMS_ACCEPTED, value).apply()

    /**
     * Both map flags, this one and the user zoom flag, read false until their setter has run.
     */
    fun getTargetUserPositoin(): Boolean = preferences.getBoolean(TARGET_USER, false)

    fun setTargetUserPositoin(enabled: Boolean) = preferences.edit().putBoolean(TARGET_USER, enabled).apply()

    fun isUserZoomPositionEnabled(): Boolean = preferences.getBoolean(USER_ZOOM, false)

    fun setUserZoomPositionEnabled(enabled: Boolean) = preferences.edit().putBoolean(USER_ZOOM, enabled).apply()

    /**
     * With nothing stored this returns GoogleMap.MAP_TYPE_NORMAL; setDefaultMapType stores
     * whatever int it is given.
     */
    fun getDefaultMapType(): Int = preferences.getInt(MAP_TYPE, GoogleMap.MAP_TYPE_NORMAL)

    fun setDefaultMapType(type: Int) = preferences.edit().putInt(MAP_TYPE, type).apply()

    companion object {
        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        private const val BEARING = "bearing"
        private const val TERMS_ACCEPTED = "terms_accepted"
        private const val TARGET_USER = "target_user_position"
        private const val USER_ZOOM = "user_zoom_position"
        private const val MAP_TYPE = "map_type"

        // Builds a new manager on each call, from the application context, so no activity is held
        // by it.
        fun getInstance(context: Context) = PreferenceManager(context.applicationContext)
    }
}
