/*
 * Tests the tutorial opened from home's btn_tutorial. It loads the address in pref_tutorial_url
 * into the web view and the address field. The fab stays grey until the page has loaded, then
 * turns green and shows the first tooltip. A tap then copies the bundled sample video to
 * DownloadHelper in external storage, sends a media-scanner broadcast for it, closes the tutorial
 * back to HomeFragment and logs the demo events. Before the load, a tap does nothing, and iv_back
 * closes the tutorial.
 */
package com.example.savefromNew

import android.content.res.ColorStateList
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import app.browser.home.ui.HomeFragment
import app.tutorial.fragment.TutorialFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class TutorialTest : AppTest() {
    /**
     * Both are getters, so each read looks the file or fragment up again; fab throws if no
     * tutorial is shown.
     */
    private val sample get() = File(Environment.getExternalStorageDirectory(), "DownloadHelper/sample_video_to_download.mp4")
    private val fab get() = fragment<TutorialFragment>()!!.requireView().findViewById<FloatingActionButton>(R.id.fab)

    private fun openTutorial(): TutorialFragment {
        launch()
        click(R.id.btn_tutorial)
        return fragment()!!
    }

    /** A finger's tap on [view], which only clicks a clickable view. */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // The up comes 10 ms after the down at the same point, a short press; View posts the
        // resulting click, so idle runs it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
        idle()
    }

    /**
     * A single-colour tint built from the app colour, compared against the fab's
     * backgroundTintList.
     */
    private fun tint(color: Int) = ColorStateList.valueOf(activity.getColor(color))

    @Test
    fun loadedDemoPageLetsTheFabCopyTheSampleAndReturnToMain() {
        // Written before the tutorial opens, so the fragment finds it when it loads the page.
        preferences.edit().putString("pref_tutorial_url", "https://m.facebook.com/story.php?story_fbid=7").commit()
        val tutorial = openTutorial()
        val webView = tutorial.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals("https://m.facebook.com/story.php?story_fbid=7", shadowOf(webView).lastLoadedUrl)
        assertEquals("https://m.facebook.com/story.php?story_fbid=7", tutorial.requireView().findViewById<EditText>(R.id.et_url).text.toString())
        assertEquals(tint(R.color.app_grey), fab.backgroundTintList)

        finishLoading(webView)
        assertEquals(tint(R.color.app_green), fab.backgroundTintList)
        assertEquals(View.VISIBLE, tutorial.requireView().findViewById<View>(R.id.rl_first_tooltip).visibility)
        tap(fab)

        // The copy must equal the bundled asset byte for byte.
        assertArrayEquals(app.assets.open("sample_video_to_download.mp4").readBytes(), sample.readBytes())
        val scan = shadowOf(app).broadcastIntents.single { it.action == "android.intent.action.MEDIA_SCANNER_SCAN_FILE" }
        assertEquals("file://" + sample.path, scan.dataString)
        assertNull(fragment<TutorialFragment>())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)
        // Exactly these two events, in this order: opening and finishing the demo.
        assertEquals(listOf("browser_demo_open {}", "browser_demo_finished {}"), events())
    }

    @Test
    fun fabDoesNothingBeforeThePageLoadedAndExitGoesBack() {
        val tutorial = openTutorial()
        // Before the page has loaded, the tap must neither write the sample nor leave the
        // tutorial; === checks that it is still the same fragment instance.
        tap(fab)
        assertFalse(sample.exists())
        assertTrue(fragment<TutorialFragment>() === tutorial)

        click(R.id.iv_back)
        assertNull(fragment<TutorialFragment>())
    }
}
