package com.cydavo.car.room.entries

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cydavo.car.audioVisualize.model.Recording
import com.cydavo.car.model.LatLng
import java.text.DateFormat
import java.util.Date

/**
 * One row of the parking history. The title is the date and time the row was made.
 */
@Entity(tableName = "parking")
class Parking(var coordinates: LatLng?) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var title: String? = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date())
    var favourite: Boolean = false
    var parkingPhoto: String? = null
    var parkingEndTime: Long? = null
    var recording: Recording? = null
}
