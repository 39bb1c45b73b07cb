/*
 * Holds the current parking session and its history, and is obtained through the SingletonHolder
 * companion with a Context. The current location lives in PreferenceManager and also serves as the
 * key for finding its Parking row through the Room DAO. Methods that edit the current session read
 * that key back and update the matching row on the IO dispatcher. saveTime, updateParkingImage and
 * saveRecording change a row only if saveLocation has already inserted one for the saved location.
 */
package com.cydavo.car.repo

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydavo.car.audioVisualize.model.Recording
import com.cydavo.car.helper.PreferenceManager
import com.cydavo.car.helper.SingletonHolder
import com.cydavo.car.model.LatLng
import com.cydavo.car.receiver.AlarmReceiver
import com.cydavo.car.room.dao.ParkingDao
import com.cydavo.car.room.database.MyDb
import com.cydavo.car.room.entries.Parking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ParkingRepo private constructor(val context: Context) : CoroutineScope {
    /**
     * Starts false and is set from the stored location during init. postValue lets background
     * threads update it.
     */
    val carParked = MutableLiveData<Boolean>(false)
    val preferenceManager: PreferenceManager
    val parkingDao:ParkingDao
    /**
     * Every launch in this class runs on IO. The context has no Job, so launched work is not tied
     * to any owner's lifecycle.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    init {
        preferenceManager=PreferenceManager.getInstance(context)
        parkingDao=MyDb.getInstance(context.applicationContext)!!.parkingDao()
        // Sets carParked from any location saved in an earlier run.
        getSavedLocation()
    }
    companion object: SingletonHolder<ParkingRepo, Context>(::ParkingRepo)

    /**
     * The preference write happens synchronously, so later reads of the current session see it at
     * once. The history row is inserted in the background.
     */
    fun saveLocation(latlang: LatLng) {
    carParked.postValue(true)
        preferenceManager.savedLocation=latlang
        val parking=Parking(latlang)
        launch {
            try {
                parkingDao.insert(parking)
                Log.e("Id", "${latlang.latitude}|${latlang.longitude}|${latlang.bearing}")
            }catch (e:Exception){
                e.localizedMessage
            }
        }

    }

    /**
     * Writes no history row, so DAO lookups by this location can return nothing.
     */
    fun saveLocationWithoutHistory(latlang: LatLng) {
        carParked.postValue(true)
        preferenceManager.savedLocation=latlang
    }

    fun getSavedLocation(): LatLng? {
        var data=preferenceManager.savedLocation
        // A zero latitude, as stored by unParkCar, posts false. Any other latitude posts true.
        carParked.postValue(data?.latitude!=0.0)
        return data
    }

    fun isTermsAccepted(): Boolean {
        return preferenceManager.isTermsAccepted
    }

    fun setTermsAccepted(termsAccepted: Boolean) {
        preferenceManager.isTermsAccepted = termsAccepted
    }

    fun unParkCar() {
        carParked.postValue(false)
        // Stores a zero LatLng instead of clearing the value. The alarm and the history row are
        // left unchanged.
        preferenceManager.savedLocation= LatLng()
    }

    fun updateParkingImage(fileName: String, ) {
        launch {
            val parking= parkingDao.getParking(preferenceManager.savedLocation)
            parking?.let {
                it.parkingPhoto=fileName
                parkingDao.update(parking)
            }
        }
    }
    /**
     * The alarm is set at once, before the end time reaches the row. AlarmReceiver later reads
     * that end time to re-arm the alarm.
     */
    fun saveTime(timeInMills: Long) {
        AlarmReceiver.startAlarm(context,timeInMills)
        launch {
            val parking= parkingDao.getParking(preferenceManager.savedLocation)
            parking?.let {
                it.parkingEndTime=timeInMills
                parkingDao.update(parking)
            }
        }

    }

    fun getParkings(): LiveData<List<Parking>> {
        return parkingDao.getAllParkings()
    }

    fun deleteParking(parking: Parking?) {
        launch {
            parking?.let {
                parkingDao.delete(it)
            }
        }

    }

    fun setFavStatus(id: Long, status: Boolean) {
        launch {
            parkingDao.setFavStatus(id,status)
        }
    }

    /**
     * Returns an empty LiveData right away. Observers receive the row, or null if none matches,
     * when the background query finishes.
     */
    fun getParking(latlang: LatLng): MutableLiveData<Parking> {
        var parking=MutableLiveData<Parking>()
        launch {
            parking.postValue(parkingDao.getParking(latlang))
        }
        return parking
    }

    fun deletePhoto(parking: Parking?) {
        launch {
            parking?.let {
                it.parkingPhoto=null
                parkingDao.update(it)
            }
        }
    }


    fun removeRecording(parking: Parking?) {
        launch {
            parking?.let {
                it.recording=null
                parkingDao.update(it)
            }
        }
    }

    /**
     * Unlike the photo and the end time, the recording is written through a dedicated DAO call
     * keyed by the row id.
     */
    fun saveRecording(recording: Recording) {
        launch {
            val parking= parkingDao.getParking(preferenceManager.savedLocation)
            parking?.let {
                parkingDao.saveRecording(parking.id, recording)
            }
        }
    }

    fun cancelAlarms() {
        AlarmReceiver.cancelAlarms(context)
    }

    /**
     * Cancels the single shared alarm whichever parking is passed, then clears that row's end
     * time.
     */
    fun removeParkingEndTime(parking: Parking) {
        cancelAlarms()
        launch {
            parking.parkingEndTime=null
            parkingDao.update(parking)
        }
    }

}
