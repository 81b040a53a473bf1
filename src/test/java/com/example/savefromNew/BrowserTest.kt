/*
 * Tests the browser's link flow against the local server: which events are logged, the toasts, the
 * browser state and the quality dialog. The flow is open a URL, wait for the second WebView's page
 * from the presenter's HttpServer, then feed a result to the "Android" interface as the page
 * script would. A null lastLoadedUrl on the second WebView shows that nothing was sent for
 * extraction.
 */
package com.example.savefromNew

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.browser.quality.ui.QualityDialog
import app.browser.web.BrowserFragment
import app.browser.web.BrowserState
import com.example.savefromNew.browser.quality.QualityPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

class BrowserTest : AppTest() {
    lateinit var browser: BrowserFragment

    /**
     * The WebView that loads the served extraction page, separate from the visible web_view.
     */
    private val secondWebView get() = browser.requireView().findViewById<WebView>(R.id.second_web_view)

    fun open(url: String) {
        browser = openInBrowser(url)
    }

    /** What the served page's script hands to the app, read from the page the HttpServer serves. */
    fun servedResult(): String {
        // Waits both for the load to be issued and for the server to be up, so the URL can be
        // fetched.
        waitFor { shadowOf(secondWebView).lastLoadedUrl != null && browser.presenter.httpServer.isRunning }
        val page = URL(shadowOf(secondWebView).lastLoadedUrl).readText()
        // Takes the JSON between the application/json script tag and "</script>", then turns "<\/"
        // back into "</". For example, {"a":"<\/b>"} becomes {"a":"</b>"}.
        return page.substringAfter("type=\"application/json\">").substringBefore("</script>").replace("<\\/", "</")
    }

    @Suppress("UNCHECKED_CAST")
    fun handOn(result: String) {
        (shadowOf(secondWebView).getJavascriptInterface("Android") as (String) -> Unit)(result)
        idle()
    }

    @Test
    fun supportedLinkEndToEndOpensTheDialogWithItsGroups() {
        // Two numbered folders give two groups, hence "2 images found". The 720 file is written
        // before the 360 one, but the dialog is expected to list 360 first.
        mediaFile("instagram/abc/1/720.jpg")
        mediaFile("instagram/abc/1/360.jpg")
        mediaFile("instagram/abc/2/1080.jpg")
        open("https://www.instagram.com/p/abc")
        handOn(servedResult())
        assertEquals("2 images found: tap the button to download them", ShadowToast.getTextOfLatestToast())
        assertTrue(events().contains("main_screen_link_vidacha {domain=instagram.com}"))

        click(R.id.fab_download)
        val dialog = fragment<QualityDialog>()!!
        val groups = dialog.requireArguments().getParcelable<QualityPresenter.DownloadsData>("argument_download_objects")!!
        assertEquals(listOf(listOf("360", "720"), listOf("1080")), groups.downloadObjects.map { g -> g.map { it.quality } })
        // Each entry's id is the full URL the server serves the file from.
        assertEquals(server.baseUrl() + "media/instagram/abc/1/360.jpg", groups.downloadObjects[0][0].id)
    }

    @Test
    fun unsupportedMarkerHidesTheOptions() {
        // No media files exist for this link, and the browser is expected to settle in EMPTY
        // without loading the second WebView.
        open("https://vimeo.com/999")
        waitFor { browser.browserState == BrowserState.EMPTY }
        assertEquals(View.GONE, view<View>(R.id.fab_download).visibility)
        assertNull(shadowOf(secondWebView).lastLoadedUrl)
    }

    @Test
    fun badResultShowsParsingErrorAndAFailureLogsItsType() {
        mediaFile("vimeo/7/1/720.mp4")
        open("https://vimeo.com/7")
        servedResult()
        // A failure result logs its response_type as error_type; a success flag with nothing else
        // gives "Parsing error".
        handOn("{\"success\":false,\"response_type\":\"private\"}")
        assertTrue(events().contains("main_screen_link_na {error_type=private, domain=vimeo.com}"))
        handOn("{\"success\":true}")
        assertEquals("Parsing error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun servedPageWithoutResultShowsTheEmptyState() {
        mediaFile("vimeo/7/1/720.mp4")
        open("https://vimeo.com/7")
        servedResult()
        // The served page finishes without handing any result on, which must lead to the empty
        // state.
        finishLoading(secondWebView)
        assertEquals(BrowserState.EMPTY, browser.browserState)
        assertEquals("No files to download on this page", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unsupportedHostOnlyLogs() {
        // An unsupported host logs insert and error only. Nothing is extracted and no toast
        // appears.
        open("https://example.com/video")
        assertEquals(
            listOf("main_screen_link_insert {domain=example.com}", "main_screen_link_error {domain=example.com}"),
            events()
        )
        assertNull(shadowOf(secondWebView).lastLoadedUrl)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappedLinkIsLoadedByTheBrowserAlone() {
        open("https://example.com/video")
        val webView = browser.requireView().findViewById<WebView>(R.id.web_view)
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://example.com/next")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Returning true means the client handled the tap by loading the link in the same WebView.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        assertEquals("https://example.com/next", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun apiErrorShowsItsMessage() {
        // With the server down, the API call fails and the toast carries the failing host.
        server.stop()
        open("https://vimeo.com/7")
        waitFor { browser.browserState == BrowserState.ERROR }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"))
    }
}
