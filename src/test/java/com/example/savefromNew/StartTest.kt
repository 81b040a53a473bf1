/*
 * Checks that the app opens on HomeFragment with the Instagram entry shown, that choosing
 * Downloads in the bottom navigation puts ProcessingFragment with its empty state in the
 * container, and that the placeholder native ad on home and the banner on Downloads name their ad
 * units.
 */
package com.example.savefromNew

import android.view.View
import android.widget.TextView
import app.browser.home.ui.HomeFragment
import app.cache.processing.ProcessingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun startsOnHomeAndSwitchesToDownloads() {
        launch()
        assertTrue(fragment<HomeFragment>() != null)
        assertEquals(View.VISIBLE, view<View>(R.id.ll_instagram).visibility)

        // Setting selectedItemId runs the navigation as a tap would; idle lets the fragment change
        // finish.
        activity.bottomNavigationView.selectedItemId = R.id.navigation_downloads
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProcessingFragment)
        assertEquals(View.VISIBLE, view<View>(R.id.empty_state).visibility)
    }

    @Test
    fun adsShowOnHomeAndDownloads() {
        launch()
        assertEquals("Ad · native-home", view<TextView>(R.id.tv_native_ad).text.toString())
        activity.bottomNavigationView.selectedItemId = R.id.navigation_downloads
        idle()
        val banner = view<android.view.ViewGroup>(R.id.fl_banner_container).getChildAt(0) as TextView
        assertEquals("Ad · banner-downloads", banner.text.toString())
    }
}
