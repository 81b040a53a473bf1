package com.example.savefromNew

import android.view.View
import android.widget.TextView
import app.browser.home.ui.HomeFragment
import app.cache.processing.ProcessingFragment
import com.example.savefromNew.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startsOnHomeAndSwitchesToDownloads() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(home is HomeFragment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_instagram).visibility)
        assertEquals("Ad · native-home", activity.findViewById<TextView>(R.id.tv_native_ad).text.toString())

        activity.bottomNavigationView.selectedItemId = R.id.navigation_downloads
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProcessingFragment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_state).visibility)
    }
}
