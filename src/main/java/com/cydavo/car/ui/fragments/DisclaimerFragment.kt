/*
 * Shows a disclaimer screen with an app version line and four underlined links: email, website,
 * terms of use and privacy policy. The layout is inflated in onCreateView and bound in
 * onViewCreated, which must run before any method that reads binding. Email and website taps start
 * external activities through intents, while terms and privacy call context extension helpers.
 * newInstance packs two strings into the arguments Bundle, and onCreate reads them back into
 * param1 and param2.
 */
package com.cydavo.car.ui.fragments

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydavo.car.R
import com.cydavo.car.databinding.FragmentDisclaimerBinding
import com.cydavo.car.helper.showPrivacy
import com.cydavo.car.helper.showTerms

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DisclaimerFragment : Fragment() {
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDisclaimerBinding

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is created without newInstance, and both params then
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_disclaimer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated in onCreateView instead of inflating a second time.
        binding = FragmentDisclaimerBinding.bind(view)
        this.underLineText()
        setUpData()

        binding.tvEmail.setOnClickListener {
            email()
        }

        binding.tvWebsite.setOnClickListener {
            openWebsite()
        }

        binding.tvTermsOfUse.setOnClickListener {
            // context is null once the fragment is detached, and then the tap does nothing.
            context?.also { it.showTerms() }
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            context?.also { it.showPrivacy() }
        }
    }

    private fun setUpData() {
        // The label from resources is followed by a fixed version suffix written here in code.
        binding.tvAppVersion.text = resources.getString(R.string.app_version) + " 1.6.0 b01"
    }

    fun email() {
        val email = "info@mail.example"
        val uritext = "mailto:$email"
        // ACTION_SENDTO with a mailto Uri limits the handlers to mail apps, and EXTRA_EMAIL also
        // fills in the recipient field.
        val uri = Uri.parse(uritext).buildUpon()
            .build()
        val intent = Intent(Intent.ACTION_SENDTO, uri).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        }
        // Wrapping the intent in a chooser makes the user pick a mail app each time.
        startActivity(Intent.createChooser(intent, "Send mail..."))
    }

    fun openWebsite() {
        // Opens the site in whichever app handles http links, such as a browser.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://www.site.example/")
        )
        startActivity(intent)
    }

    private fun underLineText() {
        // OR keeps the view's existing paint flags and only adds the underline.
        binding.tvWebsite.setPaintFlags(binding.tvWebsite.getPaintFlags()  or Paint.UNDERLINE_TEXT_FLAG)
        binding.tvEmail.setPaintFlags(binding.tvEmail.getPaintFlags()  or Paint.UNDERLINE_TEXT_FLAG)
        binding.tvTermsOfUse.setPaintFlags(binding.tvTermsOfUse.getPaintFlags()  or Paint.UNDERLINE_TEXT_FLAG)
        binding.tvPrivacyPolicy.setPaintFlags(binding.tvPrivacyPolicy.getPaintFlags()  or Paint.UNDERLINE_TEXT_FLAG)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment DisclaimerFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            DisclaimerFragment().apply {
                // Fragment arguments survive recreation, so onCreate can read these keys again
                // after a configuration change.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
