/*
 * Inflates and binds its layout and wires one tap handler; it holds no state besides the binding,
 * which is set in onViewCreated.
 */
package com.cydavo.car.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydavo.car.R
import com.cydavo.car.databinding.FragmentRecordAudioBinding
import com.cydavo.car.ui.HomeActivity

/**
 * The audio note's intro screen; its button opens the record screen.
 */
class RecordAudioFragment : Fragment() {
    lateinit var binding: FragmentRecordAudioBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_record_audio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRecordAudioBinding.bind(view)
        // The cast requires HomeActivity as the host; any other host throws ClassCastException on
        // tap.
        binding.imgRecord.setOnClickListener { (requireActivity() as HomeActivity).showScreen(RecordFragment()) }
    }
}
