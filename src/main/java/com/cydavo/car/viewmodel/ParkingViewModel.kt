/*
 * Exposes parking operations to the UI by forwarding every call to one ParkingRepo, which holds
 * all the data and logic. The ViewModel keeps no state beyond that reference, and observable
 * results are the repo's own LiveData objects passed through unchanged.
 */
package com.cydavo.car.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydavo.car.audioVisualize.model.Recording
import com.cydavo.car.model.LatLng
import com.cydavo.car.repo.ParkingRepo
import com.cydavo.car.room.entries.Parking

class ParkingViewModel(context: Application) : AndroidViewModel(context) {
    private val parkingRepo: ParkingRepo

    /**
     * The repo is fetched once, with the Application context, so it never holds an Activity.
     */
    init {
        parkingRepo = ParkingRepo.getInstance(context)
    }

    fun saveLocation(latlang: LatLng) {
        parkingRepo.saveLocation(latlang)
    }

    fun saveLocationWithoutHistory(latlang: LatLng) {
        parkingRepo.saveLocationWithoutHistory(latlang)
    }

    /**
     * A null from the repo becomes a default LatLng, so callers never get null.
     */
    fun getSavedLocation(): LatLng {
        return parkingRepo.getSavedLocation() ?: LatLng()
    }

    fun isTermsAccepted(): Boolean {
        return parkingRepo.isTermsAccepted()
    }

    fun setTermsAccepted(accepted: Boolean) {
        parkingRepo.setTermsAccepted(accepted)
    }

    fun unParkCar() {
        parkingRepo.unParkCar()
    }

    /**
     * The repo's MutableLiveData is returned as is, so anything posted to it reaches every
     * observer.
     */
    fun isParkingSaved(): MutableLiveData<Boolean> {
        return parkingRepo.carParked
    }

    fun updateParkingImage(fileName: String) {
        parkingRepo.updateParkingImage(fileName)
    }

    fun saveTime(time: Long) {
        parkingRepo.saveTime(time)
    }

    fun getParkings(): LiveData<List<Parking>> {
        return parkingRepo.getParkings()
    }

    fun deleteParking(parking: Parking?) {
        parkingRepo.deleteParking(parking)
    }

    fun setFavStatus(id: Long, fav: Boolean) {
        parkingRepo.setFavStatus(id, fav)
    }

    fun getParking(latlang: LatLng): MutableLiveData<Parking> {
        return parkingRepo.getParking(latlang)
    }

    fun deletePhoto(parking: Parking?) {
        parkingRepo.deletePhoto(parking)
    }

    /**
     * This delegates to the repo's removeRecording despite the different name.
     */
    fun deleteRecording(parking: Parking?) {
        parkingRepo.removeRecording(parking)
    }

    fun saveRecording(recording: Recording) {
        parkingRepo.saveRecording(recording)
    }

    fun removeParkingEndTime(parking: Parking) {
        parkingRepo.removeParkingEndTime(parking)
    }
}
