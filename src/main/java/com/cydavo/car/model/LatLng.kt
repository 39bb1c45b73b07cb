/*
 * Serializable coordinate pair with an optional bearing. The string constructor keeps zero for any
 * null or unparsable value. Equality compares only latitude and longitude.
 */
package com.cydavo.car.model

import java.io.Serializable

class LatLng(var latitude: Double, var longitude: Double, var bearing: Float = 0f) : Serializable {
    constructor() : this(0.0, 0.0)

    constructor(latitude: String?, longitude: String?, bearing: String?) : this() {
        latitude?.toDoubleOrNull()?.let { this.latitude = it }
        longitude?.toDoubleOrNull()?.let { this.longitude = it }
        bearing?.toFloatOrNull()?.let { this.bearing = it }
    }

    /**
     * A null or non-LatLng argument makes the cast throw, and the catch returns false. Two points
     * that differ only in bearing are equal.
     */
    override fun equals(other: Any?): Boolean {
       return try {
            if (this.latitude == (other as LatLng).latitude)
                this.longitude == other.longitude
            else
                false
        }catch (e: Exception){
            false
        }


    }
}
