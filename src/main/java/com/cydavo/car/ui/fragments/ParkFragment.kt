/*
 * Drives the parking screen from the ParkingViewModel shared through the activity. The
 * saved-parking flag decides which controls show, and while parked the current parking row
 * supplies the end time. Park and navigate both go through withLocation, which checks
 * fine-location permission and then takes the fused provider's last known fix. Parking stores that
 * fix with its bearing; navigating passes it as the start and the saved location as the
 * destination. The end-time picker stores the chosen time and shows it at once, and unparking
 * clears the stored parking, its alarms and the notifications.
 */
package com.cydavo.car.ui.fragments

import android.Manifest
import android.app.TimePickerDialog
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.LocationServices
import com.cydavo.car.R
import com.cydavo.car.databinding.FragmentParkBinding
import com.cydavo.car.helper.cancelAllNotifications
import com.cydavo.car.helper.PreferenceManager
import com.cydavo.car.helper.getTime
import com.cydavo.car.helper.navigateUsingGoogle
import com.cydavo.car.helper.showDialog
import com.cydavo.car.model.LatLng
import com.cydavo.car.receiver.AlarmReceiver
import com.cydavo.car.ui.MainActivity
import com.cydavo.car.viewmodel.ParkingViewModel
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * The launcher's first screen: park here, show the car on the map, navigate to it, the parking
 * end time, unpark.
 */
class ParkFragment : Fragment() {
    lateinit var binding: FragmentParkBinding
    lateinit var viewModel: ParkingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_park, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentParkBinding.bind(view)
        // Scoped to the activity, so this screen gets the same view model instance as any other
        // fragment that asks the activity's provider.
        viewModel = ViewModelProvider(requireActivity()).get(ParkingViewModel::class.java)
        // Runs on each change of the parked flag. A true value also starts observing the current
        // parking row so the end time follows it, and a null row or null end time shows the
        // no-end-time text.
        viewModel.isParkingSaved().observe(viewLifecycleOwner) { parked ->
            binding.tvStatus.setText(if (parked) R.string.parked else R.string.not_parked)
            binding.btnPark.visibility = if (parked) View.GONE else View.VISIBLE
            binding.llParked.visibility = if (parked) View.VISIBLE else View.GONE
            if (parked) {
                currentParking().observe(viewLifecycleOwner) { showEndTime(it?.parkingEndTime) }
            }
        }
        binding.btnPark.setOnClickListener {
            // The bearing is stored with the coordinates; the navigate button leaves it out of the
            // start point.
            withLocation { viewModel.saveLocation(LatLng(it.latitude, it.longitude, it.bearing)) }
        }
        binding.btnNavigate.setOnClickListener {
            withLocation { requireContext().navigateUsingGoogle(LatLng(it.latitude, it.longitude), viewModel.getSavedLocation()) }
        }
        binding.btnShowOnMap.setOnClickListener { MainActivity.start(requireContext(), viewModel.getSavedLocation()) }
        binding.btnEndTime.setOnClickListener {
            // The picker opens at the current hour and minute in 24-hour mode. getTime must return
            // epoch milliseconds, because showEndTime builds a Date from the value.
            val now = Calendar.getInstance()
            TimePickerDialog(requireContext(), { _, hour, minute ->
                val time = requireContext().getTime(hour, minute)
                viewModel.saveTime(time)
                showEndTime(time)
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
        }
        binding.btnRemoveEndTime.setOnClickListener {
            // The row is looked up again and its end time is removed once it arrives; the text is
            // cleared at once rather than after that.
            currentParking().observe(viewLifecycleOwner) { parking -> parking?.let { viewModel.removeParkingEndTime(it) } }
            showEndTime(null)
        }
        binding.btnUnpark.setOnClickListener {
            viewModel.unParkCar()
            AlarmReceiver.cancelAlarms(requireContext())
            requireContext().cancelAllNotifications()
        }
    }

    /**
     * The stored location is read from the preferences: the view model's getSavedLocation() posts
     * the parked state again, which would run its observer again.
     */
    private fun currentParking() = viewModel.getParking(PreferenceManager.getInstance(requireContext()).savedLocation)

    /**
     * The end time of the current parking, and the remove button while there is one.
     */
    private fun showEndTime(endTime: Long?) {
        // Only a short localized time is shown. An end time of today at 18:30 shows as 18:30 or
        // 6:30 PM depending on the locale, and the date is not shown.
        binding.tvEndTime.text = if (endTime == null) getString(R.string.no_end_time)
        else getString(R.string.end_time, DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(endTime)))
        binding.btnRemoveEndTime.visibility = if (endTime == null) View.GONE else View.VISIBLE
    }

    /**
     * Runs the action with the current location from the location client; without one, a dialog
     * tells the user so.
     */
    private fun withLocation(action: (Location) -> Unit) {
        val activity = requireActivity()
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Both location permissions are asked for with request code 1 and the action is
            // dropped; the click is not replayed after a grant, so the user taps again.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1)
            return
        }
        // lastLocation gives the last known fix, not a fresh one, and it can be null; that case
        // gets the dialog instead of the action.
        LocationServices.getFusedLocationProviderClient(activity).lastLocation.addOnSuccessListener { location ->
            if (location == null) {
                activity.showDialog(getString(R.string.no_location), getString(R.string.no_location_text))
            } else {
                action(location)
            }
        }
    }
}
