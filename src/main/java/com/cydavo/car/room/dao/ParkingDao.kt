/*
 * Room queries on the parking table, implemented by Room at build time. insert returns the new row
 * id. getAllParkings gives rows newest first as LiveData that Room refreshes when the table
 * changes. The other calls block, and Room refuses them on the main thread because the database
 * builder does not allow main-thread queries.
 */
package com.cydavo.car.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.cydavo.car.audioVisualize.model.Recording
import com.cydavo.car.model.LatLng
import com.cydavo.car.room.entries.Parking

@Dao
interface ParkingDao {
    @Insert
    fun insert(parking: Parking): Long

    @Update
    fun update(parking: Parking)

    @Delete
    fun delete(parking: Parking)

    /**
     * The newest row parked at exactly these coordinates (bearing included), or null.
     */
    @Query("SELECT * FROM parking WHERE coordinates = :latLng ORDER BY id DESC LIMIT 1")
    fun getParking(latLng: LatLng): Parking?

    @Query("SELECT * FROM parking ORDER BY id DESC")
    fun getAllParkings(): LiveData<List<Parking>>

    /**
     * Changes only that one column, leaving the rest of the row as it is.
     */
    @Query("UPDATE parking SET favourite = :fav WHERE id = :id")
    fun setFavStatus(id: Long, fav: Boolean)

    /**
     * Converters turns the Recording into its path string for the bound parameter.
     */
    @Query("UPDATE parking SET recording = :recording WHERE id = :id")
    fun saveRecording(id: Long, recording: Recording)
}
