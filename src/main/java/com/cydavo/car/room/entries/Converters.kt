/*
 * Room calls these to turn LatLng and Recording columns into text and back; null passes through as
 * null both ways.
 */
package com.cydavo.car.room.entries

import androidx.room.TypeConverter
import com.cydavo.car.audioVisualize.model.Recording
import com.cydavo.car.model.LatLng

/**
 * Coordinates are stored as "latitude|longitude|bearing", a recording as its file path.
 */
class Converters {
    @TypeConverter
    fun fromLatLng(latLng: LatLng?): String? = latLng?.let { "${it.latitude}|${it.longitude}|${it.bearing}" }

    /**
     * Splitting "1.5|2.5|90.0" yields three strings; a value with fewer parts gives null for the
     * missing ones through getOrNull.
     */
    @TypeConverter
    fun toLatLng(value: String?): LatLng? = value?.split("|")?.let { LatLng(it.getOrNull(0), it.getOrNull(1), it.getOrNull(2)) }

    @TypeConverter
    fun fromRecording(recording: Recording?): String? = recording?.path

    @TypeConverter
    fun toRecording(path: String?): Recording? = path?.let { Recording(it) }
}
