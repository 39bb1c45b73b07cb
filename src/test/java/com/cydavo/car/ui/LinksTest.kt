/*
 * Checks where the app's buttons lead: the intents started by the share, navigate, about,
 * more-apps and drawer actions, and the dialogs shown in their place. Each test begins with
 * startHome, which resets the singletons and grants permissions, so stored parkings do not carry
 * over between tests. Screens are opened through HomeActivity.showScreen and waited for. Started
 * intents are taken from the activity's shadow in order, so each click is followed by reading its
 * own intent before the next click.
 */
package com.cydavo.car.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cydavo.car.R
import com.cydavo.car.model.LatLng
import com.cydavo.car.parkAt
import com.cydavo.car.startHome
import com.cydavo.car.ui.fragments.DisclaimerFragment
import com.cydavo.car.ui.fragments.ParkFragment
import com.cydavo.car.ui.fragments.ProductFragment
import com.cydavo.car.ui.fragments.PurchaseDisplayFragment
import com.cydavo.car.ui.fragments.ShareFragment
import com.cydavo.car.waitFor
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LinksTest {
    private lateinit var activity: HomeActivity

    @Before
    fun setUp() {
        activity = startHome()
    }

    /**
     * Generic lookup in the current activity; the caller's type argument picks the view class.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun open(fragment: androidx.fragment.app.Fragment) {
        activity.showScreen(fragment)
        // showScreen may commit the fragment later, so the looper runs until the fragment's view
        // exists.
        waitFor { fragment.view != null }
    }

    /**
     * Takes and removes the next started intent, so successive calls read the intents of
     * successive clicks.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Calls the activity's drawer handler directly with the menu item, without opening the drawer.
     */
    private fun drawer(id: Int) = activity.onNavigationItemSelected(view<NavigationView>(R.id.nav_view).menu.findItem(id))

    @Test
    fun shareSendsParkingLocationOrTellsNotParked() {
        open(ShareFragment())
        // No parking exists yet, so the not-parked dialog shows.
        view<View>(R.id.btn_share).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.contains("Park the car first"))

        parkAt(activity, LatLng(48.1, 11.5))
        open(ShareFragment())
        view<View>(R.id.btn_share).performClick()
        // Sharing goes through a chooser, and the text is on the intent wrapped inside it.
        val share = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://www.google.com/maps/?q=48.1,11.5", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun navigateOpensMapsFromHereToTheCar() {
        parkAt(activity, LatLng(48.1, 11.5))
        open(ParkFragment())
        // Waits until the parked controls show, which happens after the parked flag reaches the
        // screen.
        waitFor { view<View>(R.id.btnNavigate).isShown }
        view<View>(R.id.btnNavigate).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val maps = started()
        assertEquals("com.google.android.apps.maps", maps.`package`)
        // The fed fix and the car are the same point, so start and destination are both 48.1,
        // 11.5, written with six decimals.
        assertTrue(maps.dataString!!.contains("saddr=48.100000,11.500000") && maps.dataString!!.contains("daddr=48.100000,11.500000"))
    }

    @Test
    fun aboutShowsVersionAndOpensLinks() {
        open(DisclaimerFragment())
        assertEquals("Version 1.6.0 b01", view<TextView>(R.id.tvAppVersion).text)
        view<View>(R.id.tvEmail).performClick()
        assertEquals("mailto:info@mail.example", started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)
        view<View>(R.id.tvWebsite).performClick()
        assertEquals("http://www.site.example/", started().dataString)
        view<View>(R.id.tvPrivacyPolicy).performClick()
        assertEquals("GDPR/en/GDPR.pdf", started().getStringExtra(PdfViewer.ASSET_PATH))
    }

    @Test
    fun moreAppsOpenTheirStorePages() {
        open(ProductFragment())
        view<View>(R.id.txt5ProductName).performClick()
        assertEquals("market://details?id=com.example.moreapps.app5", started().dataString)
        view<View>(R.id.img12Product).performClick()
        assertEquals("market://details?id=com.example.moreapps.app12", started().dataString)
    }

    @Test
    fun purchaseDisplayShowsItsImage() {
        open(PurchaseDisplayFragment.newInstance(R.drawable.ic_done))
        assertEquals(R.drawable.ic_done, shadowOf(view<ImageView>(R.id.imgView).drawable).createdFromResId)
    }

    @Test
    fun drawerRatesAndOpensLinksAndInfo() {
        drawer(R.id.nav_rate)
        // The rate action starts its intent later, so the looper runs until one is queued.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("market://details?id=com.cydavo.car", started().dataString)
        drawer(R.id.nav_website)
        assertEquals(activity.getString(R.string.website_url), started().dataString)
        drawer(R.id.nav_bitcoin)
        assertEquals(activity.getString(R.string.bitcoin_app_url), started().dataString)
        drawer(R.id.nav_info)
        assertEquals(activity.getString(R.string.info_text), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
    }
}
