/*
 * Shows a single image whose drawable resource id arrives through the fragment arguments.
 * newInstance stores the id, onCreate reads it back, and onViewCreated binds the layout and sets
 * the image.
 */
package com.cydavo.car.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydavo.car.R
import com.cydavo.car.databinding.FragmentPurchaseDisplayBinding

class PurchaseDisplayFragment : Fragment() {
    lateinit var binder: FragmentPurchaseDisplayBinding
    /**
     * Stays null only when no arguments Bundle was supplied, and in that case no image is set.
     */
    private var purchaseDisplayItem: Int? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments exist but lack this key, getInt returns 0 rather than null, so the let
            // in onViewCreated still runs.
            purchaseDisplayItem = it.getInt("PURCHASE_DISPLAY_ITEM")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_purchase_display, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit binder becomes valid only from this point.
        binder = FragmentPurchaseDisplayBinding.bind(view)

        purchaseDisplayItem?.let { binder.imgView.setImageResource(it) }
    }

    companion object {

        @JvmStatic
        fun newInstance(purchaseDisplay: Int) =
            PurchaseDisplayFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in onCreate. Storing the id in arguments
                    // lets the system restore it when it recreates the fragment.
                    putInt("PURCHASE_DISPLAY_ITEM", purchaseDisplay)
                }
            }
    }
}
