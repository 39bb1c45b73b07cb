/*
 * Reads the saved location at tap time, not when the view is made, so a parking made on another
 * screen counts without recreating this one. With no parking it shows a dialog; otherwise
 * shareLocation gets the location.
 */
package com.cydavo.car.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydavo.car.R
import com.cydavo.car.databinding.FragmentShareBinding
import com.cydavo.car.helper.shareLocation
import com.cydavo.car.helper.showDialog
import com.cydavo.car.viewmodel.ParkingViewModel

/**
 * Shares where the car is parked.
 */
class ShareFragment : Fragment() {
    lateinit var binding: FragmentShareBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentShareBinding.bind(view)
        // A local value rather than a field; only the click listener uses it.
        val viewModel = ViewModelProvider(requireActivity()).get(ParkingViewModel::class.java)
        binding.btnShare.setOnClickListener {
            val location = viewModel.getSavedLocation()
            // A latitude of 0.0 is the not-parked marker.
            if (location.latitude == 0.0) {
                requireActivity().showDialog(getString(R.string.not_parked), getString(R.string.park_first))
            } else {
                requireContext().shareLocation(location)
            }
        }
    }
}
