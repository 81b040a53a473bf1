/*
 * Tests the home screen: search turning text into a URL or a search, site tiles with their
 * double-tap guard, shared links, and settings and tutorial preferences. Preference-driven changes
 * show only when switching tabs builds a new HomeFragment. browserUrls gives one entry per open
 * BrowserFragment, so its length shows how many browsers are open.
 */
package com.example.savefromNew

import android.app.AlertDialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import app.browser.web.BrowserFragment
import app.tutorial.fragment.TutorialFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class HomeTest : AppTest() {

    /**
     * For each open BrowserFragment, the last URL its main WebView loaded.
     */
    private fun browserUrls() = activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>()
        .map { shadowOf(it.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl }

    /**
     * Sets the text and runs the editor action. It then sends a key event when one is given, for
     * keyboards that send Enter instead of an action.
     */
    private fun search(text: String, actionId: Int, key: KeyEvent?) {
        val field = view<EditText>(R.id.et_search)
        field.setText(text)
        field.onEditorAction(actionId)
        if (key != null) field.dispatchKeyEvent(key)
        idle()
    }

    @Test
    fun searchOpensUrlOrGoogleAndClearsTheField() {
        launch()
        search("vimeo.com/123", EditorInfo.IME_ACTION_DONE, null)
        assertEquals(listOf("http://vimeo.com/123"), browserUrls())
        assertEquals("http://vimeo.com/123", fragment<BrowserFragment>()!!.binding.urlInput.text.toString())
        assertEquals("", view<EditText>(R.id.et_search).text.toString())

        // Back leaves the browser, so the next search opens a new one.
        activity.onBackPressed()
        idle()
        // Text that is not a URL becomes a Google search with the query left unencoded.
        search("funny cats", EditorInfo.IME_ACTION_NONE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals(listOf("https://google.com//search?q=funny cats"), browserUrls())

        // After recreation exactly one browser is restored, with the same URL.
        activity = controller.recreate().get()
        idle()
        assertEquals(listOf("https://google.com//search?q=funny cats"), browserUrls())
    }

    @Test
    fun tileOpensItsSiteAndASecondClickWithin200msIsIgnored() {
        launch()
        // The two taps come with no idle between them, within 200 ms, so only the first opens a
        // site.
        view<View>(R.id.ll_facebook).performClick()
        view<View>(R.id.ll_youtube).performClick()
        idle()
        assertEquals(listOf("https://m.facebook.com"), browserUrls())
        // 250 ms is past the 200 ms guard, so this tap is accepted.
        Thread.sleep(250)
        click(R.id.ll_youtube)
        assertEquals(listOf("https://m.facebook.com", "https://youtube.com"), browserUrls())
    }

    @Test
    fun sharedLinkOpensInTheBrowser() {
        launch(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://vimeo.com/42").setType("text/plain"))
        assertEquals(listOf("https://vimeo.com/42"), browserUrls())
    }

    @Test
    fun settingsHideBookmarksOnTheNextHomeScreen() {
        launch()
        // Settings item 0 hides bookmarks, but the current home screen keeps showing them.
        view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0)
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        shadowOf(dialog).clickOnItem(0)
        assertEquals(View.VISIBLE, view<View>(R.id.ll_bookmarks).visibility)

        // Switching tabs builds a new HomeFragment, which reads the setting.
        activity.bottomNavigationView.selectedItemId = R.id.navigation_downloads
        idle()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_browser
        idle()
        assertEquals(View.GONE, view<View>(R.id.ll_bookmarks).visibility)
    }

    @Test
    fun tutorialButtonHiddenByPrefElseOpensTutorial() {
        // Written before launch, so the first home screen already hides the button.
        preferences.edit().putBoolean("pref_tutorial_visible", false).commit()
        launch()
        assertEquals(View.GONE, view<View>(R.id.btn_tutorial).visibility)

        // The new value takes effect only on the home screen rebuilt by the tab switch below.
        preferences.edit().putBoolean("pref_tutorial_visible", true).commit()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_downloads
        idle()
        activity.bottomNavigationView.selectedItemId = R.id.navigation_browser
        idle()
        assertNull(fragment<TutorialFragment>())
        click(R.id.btn_tutorial)
        assertTrue(fragment<TutorialFragment>() != null)
    }
}
