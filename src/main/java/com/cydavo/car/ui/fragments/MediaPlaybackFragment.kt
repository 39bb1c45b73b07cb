/*
 * Fetches the parking row for the LatLng in its arguments through the activity's ParkingViewModel.
 * Each time that row is emitted, it rewires the two buttons. Play toggles the PlaybackViewModel on
 * the row's recording path. Delete stops playback, deletes the file, passes the row to
 * deleteRecording and returns to the history screen.
 */
package com.cydavo.car.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydavo.car.R
import com.cydavo.car.audioVisualize.playback.viewmodel.PlaybackViewModel
import com.cydavo.car.databinding.FragmentMediaPlaybackBinding
import com.cydavo.car.helper.deleteRecordingFile
import com.cydavo.car.model.LatLng
import com.cydavo.car.ui.HomeActivity
import com.cydavo.car.viewmodel.ParkingViewModel

/**
 * Plays the audio note of the parking at the given coordinates, and deletes it.
 */
class MediaPlaybackFragment : Fragment() {
    lateinit var binding: FragmentMediaPlaybackBinding
    lateinit var viewModel: PlaybackViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_media_playback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMediaPlaybackBinding.bind(view)
        // Scoped to this fragment, so playback state survives rotation and the player is released
        // when the fragment is finally destroyed.
        viewModel = ViewModelProvider(this).get(PlaybackViewModel::class.java)
        binding.viewModel = viewModel
        // With the activity's scope, screens in the same activity get this same instance.
        val parkingViewModel = ViewModelProvider(requireActivity()).get(ParkingViewModel::class.java)
        parkingViewModel.getParking(requireArguments().getSerializable(COORDINATES) as LatLng).observe(viewLifecycleOwner) { parking ->
            binding.fabPlay.setOnClickListener { parking?.recording?.path?.let { viewModel.playOrPause(it) } }
            binding.btnDelete.setOnClickListener {
                viewModel.stop()
                parking?.recording.deleteRecordingFile()
                parkingViewModel.deleteRecording(parking)
                (requireActivity() as HomeActivity).showScreen(ParkingHistoryFragment())
            }
        }
    }

    companion object {
        const val COORDINATES = "COORDINATES"

        /**
         * LatLng must be Serializable to go into the Bundle, and onViewCreated casts it back.
         */
        fun newInstance(coordinates: LatLng) = MediaPlaybackFragment().apply {
            arguments = Bundle().apply { putSerializable(COORDINATES, coordinates) }
        }
    }
}
