/*
 * Shows twelve promoted apps, each as an underlined name and an image, and turns a tap on either
 * one into a request to the openInPlayStore helper. onCreateView inflates the layout, then
 * onViewCreated binds it, underlines the twelve names and attaches one shared listener to all
 * twenty-four views. That listener passes every tap to openStore, which picks a package id string
 * resource by the tapped view's id.
 */
package com.cydavo.car.ui.fragments

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydavo.car.R
import com.cydavo.car.databinding.FragmentProductBinding
import com.cydavo.car.helper.openInPlayStore

class ProductFragment : Fragment() {
    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProductBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the keys that newInstance writes. With no arguments, both fields stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Inflates the layout directly rather than through the binding class, so the binding is
     * attached to the returned view later, in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before underLineText and setClickListeners, because both of them read binding.
        binding = FragmentProductBinding.bind(view)
        underLineText()
        setClickListeners()
    }

    /**
     * All twenty-four views share one listener object, so which app opens depends only on the
     * tapped view's id as matched in openStore. A view added to the layout also needs a branch
     * there, or its taps do nothing.
     */
    private fun setClickListeners() {
        binding.txt1ProductName.setOnClickListener(onStoreClicked)
        binding.txt2ProductName.setOnClickListener(onStoreClicked)
        binding.txt3ProductName.setOnClickListener(onStoreClicked)
        binding.txt4ProductName.setOnClickListener(onStoreClicked)
        binding.txt5ProductName.setOnClickListener(onStoreClicked)
        binding.txt6ProductName.setOnClickListener(onStoreClicked)
        binding.txt7ProductName.setOnClickListener(onStoreClicked)
        binding.txt8ProductName.setOnClickListener(onStoreClicked)
        binding.txt9ProductName.setOnClickListener(onStoreClicked)
        binding.txt10ProductName.setOnClickListener(onStoreClicked)
        binding.txt11ProductName.setOnClickListener(onStoreClicked)
        binding.txt12ProductName.setOnClickListener(onStoreClicked)

        binding.img1Product.setOnClickListener(onStoreClicked)
        binding.img2Product.setOnClickListener(onStoreClicked)
        binding.img3Product.setOnClickListener(onStoreClicked)
        binding.img4Product.setOnClickListener(onStoreClicked)
        binding.img5Product.setOnClickListener(onStoreClicked)
        binding.img6Product.setOnClickListener(onStoreClicked)
        binding.img7Product.setOnClickListener(onStoreClicked)
        binding.img8Product.setOnClickListener(onStoreClicked)
        binding.img9Product.setOnClickListener(onStoreClicked)
        binding.img10Product.setOnClickListener(onStoreClicked)
        binding.img11Product.setOnClickListener(onStoreClicked)
        binding.img12Product.setOnClickListener(onStoreClicked)

    }


    /**
     * ORing in the flag keeps any paint flags the text views already have and only adds
     * underlining, so calling this again changes nothing.
     */
    fun underLineText() {
        binding.txt1ProductName.paintFlags = binding.txt1ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt2ProductName.paintFlags = binding.txt2ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt3ProductName.paintFlags = binding.txt3ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt4ProductName.paintFlags = binding.txt4ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt5ProductName.paintFlags = binding.txt5ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt6ProductName.paintFlags = binding.txt6ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt7ProductName.paintFlags = binding.txt7ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt8ProductName.paintFlags = binding.txt8ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt9ProductName.paintFlags = binding.txt9ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt10ProductName.paintFlags = binding.txt10ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt11ProductName.paintFlags = binding.txt11ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt12ProductName.paintFlags = binding.txt12ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG

    }

    /**
     * The text view and image of the same slot map to the same string resource. For example,
     * tapping img3Product or txt3ProductName both resolve to playstore_3_app_id. Any other id
     * reaches the else branch and returns silently. In the final call the receiver is evaluated
     * before the argument, so a detached fragment (null context) returns before getString runs.
     * getString would otherwise throw when the fragment is not attached.
     */
    fun openStore(view: View) {
        val packageId = when (view.id) {
            R.id.txt1ProductName, R.id.img1Product -> R.string.playstore_1_app_id
            R.id.txt2ProductName, R.id.img2Product -> R.string.playstore_2_app_id
            R.id.txt3ProductName, R.id.img3Product -> R.string.playstore_3_app_id
            R.id.txt4ProductName, R.id.img4Product -> R.string.playstore_4_app_id
            R.id.txt5ProductName, R.id.img5Product -> R.string.playstore_5_app_id
            R.id.txt6ProductName, R.id.img6Product -> R.string.playstore_6_app_id
            R.id.txt7ProductName, R.id.img7Product -> R.string.playstore_7_app_id
            R.id.txt8ProductName, R.id.img8Product -> R.string.playstore_8_app_id
            R.id.txt9ProductName, R.id.img9Product -> R.string.playstore_9_app_id
            R.id.txt10ProductName, R.id.img10Product -> R.string.playstore_10_app_id
            R.id.txt11ProductName, R.id.img11Product -> R.string.playstore_11_app_id
            R.id.txt12ProductName, R.id.img12Product -> R.string.playstore_12_app_id
            else -> return
        }
        (context ?: return).openInPlayStore(getString(packageId))
    }


    /**
     * Initialized during construction, so it already exists when onViewCreated registers it.
     * Reassigning this var later does not replace the listeners already set on the views.
     */
    var onStoreClicked = View.OnClickListener {
        openStore(it)
    }


    private var param1: String? = null
    private var param2: String? = null

    companion object {
        /**
         * Puts both values into the arguments Bundle under the same keys onCreate reads. This lets
         * them survive when the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ProductFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
