/*
 * One Room database file, parking.db, with a single entity and Converters for its column types.
 * getInstance builds it once under a lock, checking the volatile field again inside, so callers
 * after the first skip the lock.
 */
package com.cydavo.car.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cydavo.car.room.dao.ParkingDao
import com.cydavo.car.room.entries.Converters
import com.cydavo.car.room.entries.Parking

@Database(entities = [Parking::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class MyDb : RoomDatabase() {
    abstract fun parkingDao(): ParkingDao

    companion object {
        @Volatile
        private var instance: MyDb? = null

        fun getInstance(context: Context): MyDb? {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context, MyDb::class.java, "parking.db").build()
                    .also { instance = it }
            }
        }
    }
}
