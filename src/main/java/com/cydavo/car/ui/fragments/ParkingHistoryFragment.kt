/*
 * Lists the stored parkings from the activity-wide ParkingViewModel and acts on the row callbacks
 * of the adapter, which has this fragment as its listener. The adapter is given the saved location
 * up front and again whenever a row is picked, so it can mark the row of the current parking.
 * Deleting a row or a photo removes the file first and then updates the database through the view
 * model. A row's audio note opens in MediaPlaybackFragment, looked up by the row's coordinates.
 */
package com.cydavo.car.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.cydavo.car.R
import com.cydavo.car.databinding.FragmentParkingHistoryBinding
import com.cydavo.car.helper.deletFileUsingName
import com.cydavo.car.helper.deleteRecordingFile
import com.cydavo.car.helper.getUriFromName
import com.cydavo.car.model.LatLng
import com.cydavo.car.room.entries.Parking
import com.cydavo.car.ui.HomeActivity
import com.cydavo.car.ui.MainActivity
import com.cydavo.car.ui.adapter.ParkingHistoryAdapter
import com.cydavo.car.viewmodel.ParkingViewModel

class ParkingHistoryFragment : Fragment(), ParkingHistoryAdapter.OnItemClickListener {
    lateinit var binding: FragmentParkingHistoryBinding
    lateinit var viewModel: ParkingViewModel
    lateinit var adapter: ParkingHistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_parking_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentParkingHistoryBinding.bind(view)
        viewModel = ViewModelProvider(requireActivity()).get(ParkingViewModel::class.java)
        adapter = ParkingHistoryAdapter(requireContext(), this)
        // Read once here; OnItemClicked keeps it in step afterwards.
        adapter.savedLocation = viewModel.getSavedLocation()
        binding.rView.layoutManager = LinearLayoutManager(requireContext())
        binding.rView.adapter = adapter
        binding.adView.loadAd(AdRequest.Builder().build())
        // The first emission hides the spinner. An empty list shows the empty view and is still
        // submitted, so rows from an earlier emission are cleared.
        viewModel.getParkings().observe(viewLifecycleOwner) { parkings ->
            binding.progressBar.visibility = View.GONE
            binding.llEmpty.visibility = if (parkings.isEmpty()) View.VISIBLE else View.GONE
            // The repo edits a row's own entry in place (photo, audio note), so the adapter's diff
            // can't see that change: every row is bound again.
            adapter.submitList(parkings) { adapter.notifyDataSetChanged() }
        }
    }

    override fun OnItemClicked(parking: Parking) {
        parking.coordinates?.let {
            // Makes this row's place the current parking without adding a new history entry, then
            // rebinds every row because the marked row changes. A row without coordinates is
            // ignored.
            viewModel.saveLocationWithoutHistory(it)
            adapter.savedLocation = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun OnFavStatusChanged(id: Long, fav: Boolean) {
        viewModel.setFavStatus(id, fav)
    }

    /**
     * The photo full size, with a button that deletes it.
     */
    override fun onImageClicked(parking: Parking) {
        val photo = ImageView(requireContext()).apply { adjustViewBounds = true }
        // Glide loads asynchronously into the ImageView, so the dialog can open before the picture
        // appears in it.
        Glide.with(this).load(requireContext().getUriFromName(parking.parkingPhoto!!)).into(photo)
        AlertDialog.Builder(requireContext())
            .setView(photo)
            .setPositiveButton(R.string.delete) { _, _ ->
                requireContext().deletFileUsingName(parking.parkingPhoto)
                // The file is deleted first, then the view model clears the photo from this
                // parking.
                viewModel.deletePhoto(parking)
            }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    override fun onItemDelete(parking: Parking) {
        requireContext().deletFileUsingName(parking.parkingPhoto)
        // The photo file, then the audio file, then the row itself are removed.
        parking.recording.deleteRecordingFile()
        viewModel.deleteParking(parking)
    }

    override fun onMapClicked(latLng: LatLng) {
        MainActivity.start(requireContext(), latLng)
    }

    override fun onPlayAudioNote(parking: Parking) {
        // Audio notes are found by the parking's coordinates, so a row without coordinates opens
        // nothing.
        parking.coordinates?.let { (requireActivity() as HomeActivity).showScreen(MediaPlaybackFragment.newInstance(it)) }
    }
}
