/*
 * Checks the first start of HomeActivity: the drawer header, the dialogs shown, the terms link and
 * accepting the terms. Accepting must close the dialog and store the flag in PreferenceManager. A
 * second activity built in the same test must not show the terms again, which is checked by
 * counting over all dialogs shown in the test.
 */
package com.cydavo.car.ui

import android.app.Dialog
import android.view.View
import com.cydavo.car.R
import com.cydavo.car.helper.PreferenceManager
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun startShowsDrawerAndTermsUntilAccepted() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val nav = activity.findViewById<NavigationView>(R.id.nav_view)
        assertNotNull(nav.getHeaderView(0).findViewById(R.id.imageView))
        // Play services' own dialog (missing under Robolectric), then the terms on top.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.tvTerms).performClick()
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(PdfViewer::class.java.name, terms.component!!.className)
        // The link opens PdfViewer with an asset path; opening that asset shows the file is
        // packaged with the app.
        assertEquals("GDPR/en/Terms and Conditions.pdf", terms.getStringExtra(PdfViewer.ASSET_PATH))
        activity.assets.open(terms.getStringExtra(PdfViewer.ASSET_PATH)!!).close()

        dialog.findViewById<View>(R.id.btnAccept).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(PreferenceManager.getInstance(activity).isTermsAccepted)

        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Exactly one dialog with an accept button over both starts, so the second start, with the
        // flag stored, adds none.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.btnAccept) != null })
    }
}
