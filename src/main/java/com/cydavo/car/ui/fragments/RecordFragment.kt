/*
 * Keeps a RecordViewModel scoped to this fragment for the recording, and uses the activity-wide
 * ParkingViewModel to attach results to the current parking. Tapping record toggles recording once
 * the permission is granted, and restarts a main-thread ticker. The ticker redraws the level and
 * elapsed time every 100 ms while the service reports recording, and ends by not reposting. A
 * saved recording goes to the parking view model; a deleted one has its file removed and its
 * reference cleared. The camera app writes the photo to a URI built from a generated name, which
 * is stored on the parking only on RESULT_OK.
 */
package com.cydavo.car.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydavo.car.R
import com.cydavo.car.audioVisualize.playback.viewmodel.PlaybackViewModel
import com.cydavo.car.audioVisualize.record.viewmodel.RecordViewModel
import com.cydavo.car.audioVisualize.utils.Utils
import com.cydavo.car.databinding.FragmentRecordBinding
import com.cydavo.car.helper.deleteRecordingFile
import com.cydavo.car.helper.generateImageFileName
import com.cydavo.car.helper.getUriFromName
import com.cydavo.car.helper.showMessege
import com.cydavo.car.viewmodel.ParkingViewModel

/**
 * Records an audio note for the current parking (level and time while recording; then play, save
 * or delete it), and takes a photo of the parking place.
 */
class RecordFragment : Fragment() {
    lateinit var binding: FragmentRecordBinding
    lateinit var viewModel: RecordViewModel
    lateinit var parkingViewModel: ParkingViewModel
    /**
     * Held between launching the camera and onActivityResult. It lives in memory only, so a
     * recreated fragment has no name and the result is skipped.
     */
    var photoName: String? = null
    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            viewModel.service?.takeIf { it.isRecording }?.let {
                // Level as a fraction: an amplitude of 16384 gives 16384 / 32767, about 0.5.
                binding.audioView.level = it.maxAmplitude / 32767f
                binding.timeRemaining.text = Utils.formatSecondsElapsedForChronometer(it.secondsElapsed)
                // Reposts only while recording; once recording stops or the service is null, the
                // ticker ends by itself.
                handler.postDelayed(this, 100)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_record, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRecordBinding.bind(view)
        viewModel = ViewModelProvider(this).get(RecordViewModel::class.java)
        parkingViewModel = ViewModelProvider(requireActivity()).get(ParkingViewModel::class.java)
        binding.viewModel = viewModel
        binding.btnRecord.setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2; the tap is not repeated after a grant.
                requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 2)
            } else {
                viewModel.toggleRecording()
                // One ticker at a time: a quick stop and start must not leave the old one running.
                handler.removeCallbacks(ticker)
                handler.post(ticker)
            }
        }
        binding.btnPlay.setOnClickListener {
            // PlaybackViewModel is scoped to this fragment, so each tap reaches the same instance,
            // which plays or pauses the file at the recording's path.
            viewModel.recording?.path?.let { ViewModelProvider(this).get(PlaybackViewModel::class.java).playOrPause(it) }
        }
        binding.btnSave.setOnClickListener {
            viewModel.recording?.let { parkingViewModel.saveRecording(it) }
            // Hides the playback controls; the saved message shows even when there was no
            // recording.
            viewModel.showPlayBack.set(false)
            requireContext().showMessege(getString(R.string.note_saved))
        }
        binding.btnDelete.setOnClickListener {
            // The file is removed while the reference still exists, then the reference is dropped.
            viewModel.recording.deleteRecordingFile()
            viewModel.recording = null
            viewModel.showPlayBack.set(false)
        }
        binding.cardTakePhoto.setOnClickListener {
            val name = generateImageFileName()
            photoName = name
            val uri = requireContext().getUriFromName(name)
            // The camera app needs write permission on this URI to store the full-size photo
            // there.
            val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(camera, REQUEST_PHOTO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {
            photoName?.let { parkingViewModel.updateParkingImage(it) }
        }
    }

    override fun onDestroyView() {
        // Stops the ticker before the views it writes to go away.
        handler.removeCallbacks(ticker)
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_PHOTO = 3
    }
}
