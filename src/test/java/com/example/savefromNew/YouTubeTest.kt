package com.example.savefromNew

import android.view.View
import app.browser.quality.ui.QualityDialog
import app.browser.web.BrowserState
import com.example.savefromNew.browser.quality.QualityPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class YouTubeTest : AppTest() {

    @Test
    fun keepsFormatsWithAudioFromHeight144AndHandsThemToTheDialog() {
        // Of these five, the itag 137 file has no audio (-1) and the itag 160 file is only 140
        // high, so only heights 144, 360 and 720 should reach the dialog.
        mediaFile("youtube/vid1/18_360_96.mp4")
        mediaFile("youtube/vid1/22_720_128.mp4")
        mediaFile("youtube/vid1/137_1080_-1.mp4")
        mediaFile("youtube/vid1/17_144_24.3gp")
        mediaFile("youtube/vid1/160_140_48.mp4")
        val browser = openInBrowser("https://m.youtube.com/watch?v=vid1")
        // The extractor answers from another thread through the main looper, hence the wait.
        waitFor { browser.browserState == BrowserState.READY }
        assertEquals("Video found: tap the button to download it", ShadowToast.getTextOfLatestToast())
        assertTrue(events().contains("main_screen_link_extractor_vidacha {domain=m.youtube.com}"))

        click(R.id.fab_download)
        val data = fragment<QualityDialog>()!!.requireArguments()
            .getParcelable<QualityPresenter.DownloadsData>("argument_download_objects")!!
        val files = data.downloadObjects.single()
        assertEquals(listOf("144", "360", "720"), files.map { it.quality })
        assertEquals(listOf("3gp", "mp4", "mp4"), files.map { it.extension })
        // files[1] is the 360 file, whose id must be the server's media address for it.
        assertEquals(server.baseUrl() + "media/youtube/vid1/18_360_96.mp4", files[1].id)
        // The title is the video id as the server sends it; url is "youtube.com" even for the m.
        // host.
        assertTrue(files.all { it.title == "vid1" && it.url == "youtube.com" })
    }

    @Test
    fun failingExtractionFallsBackToTheApi() {
        // No youtube/missing folder exists, so the stream list is not found and the extractor
        // hands back nulls.
        val browser = openInBrowser("https://www.youtube.com/watch?v=missing")
        waitFor { browser.browserState == BrowserState.EMPTY }
        assertTrue(events().contains("main_screen_link_extractor_error {domain=youtube.com}"))
        assertEquals(View.GONE, view<View>(R.id.fab_download).visibility)
    }

    @Test
    fun killSwitchStopsYouTubeLinks() {
        mediaFile("youtube/vid1/18_360_96.mp4")
        // With this value set, the link must log only the insert event, and the presenter must
        // keep an empty currentUrl.
        preferences.edit().putLong("pref_disable_yt_version_code", 511L).commit()
        val browser = openInBrowser("https://m.youtube.com/watch?v=vid1")
        assertEquals(listOf("main_screen_link_insert {domain=m.youtube.com}"), events())
        assertEquals("", browser.presenter.currentUrl)
    }
}
