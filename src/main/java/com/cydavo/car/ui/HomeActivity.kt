/*
 * The host activity. onCreate sets up the toolbar and drawer, shows the park screen on first
 * launch, and runs the Play services and terms checks. Each drawer item either replaces the
 * container's fragment through showScreen or calls a helper action, and the drawer closes
 * afterwards.
 */
package com.cydavo.car.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.cydavo.car.R
import com.cydavo.car.helper.acceptTerms
import com.cydavo.car.helper.isGooglePlayServicesAvailable
import com.cydavo.car.helper.openBitcoinUrl
import com.cydavo.car.helper.openWebsite
import com.cydavo.car.helper.requestReview
import com.cydavo.car.helper.showDialog
import com.cydavo.car.ui.fragments.DisclaimerFragment
import com.cydavo.car.ui.fragments.ParkFragment
import com.cydavo.car.ui.fragments.ParkingHistoryFragment
import com.cydavo.car.ui.fragments.ProductFragment
import com.cydavo.car.ui.fragments.PurchaseDisplayFragment
import com.cydavo.car.ui.fragments.RecordAudioFragment
import com.cydavo.car.ui.fragments.ShareFragment

/**
 * The launcher: a drawer that opens each screen in the container.
 */
class HomeActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        // syncState makes the toolbar icon match whether the drawer is open, including after a
        // restore.
        toggle.syncState()
        // The activity itself handles item clicks, in onNavigationItemSelected.
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        // After a recreation the fragment manager restores the shown screen itself, and replacing
        // it here would discard that screen and its state.
        if (savedInstanceState == null) {
            showScreen(ParkFragment())
        }
        // Shows Play services' own dialog where they are missing; nothing waits on it.
        isGooglePlayServicesAvailable()
        acceptTerms()
    }

    /**
     * An unknown id takes no action, yet the drawer still closes and the click still counts as
     * handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_park -> showScreen(ParkFragment())
            R.id.nav_history -> showScreen(ParkingHistoryFragment())
            R.id.nav_audio -> showScreen(RecordAudioFragment())
            R.id.nav_about -> showScreen(DisclaimerFragment())
            R.id.nav_more_apps -> showScreen(ProductFragment())
            R.id.nav_share -> showScreen(ShareFragment())
            R.id.nav_purchase -> showScreen(PurchaseDisplayFragment.newInstance(R.drawable.ic_car))
            R.id.nav_rate -> requestReview()
            R.id.nav_website -> openWebsite()
            R.id.nav_bitcoin -> openBitcoinUrl()
            R.id.nav_info -> showDialog(getString(R.string.app_name), getString(R.string.info_text))
        }
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * replace removes whatever fragment the container holds and adds no back-stack entry, so Back
     * leaves the activity rather than returning to the previous screen.
     */
    fun showScreen(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
