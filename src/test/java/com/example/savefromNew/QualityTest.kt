/*
 * Tests the quality dialog that BrowserFragment.showDownloadOptions opens for groups of
 * DownloadObjects: which file from each group is handed on for the high, low and audio options,
 * how the options exclude each other, the layout for all-mp3 groups, and how hidden files and
 * TikTok mp3s are treated. The download helper clears the activity's pending download and queue,
 * opens the dialog, presses an option and then Download, and returns what the activity then holds,
 * so each call sees only its own results.
 */
package com.example.savefromNew

import android.Manifest
import android.view.View
import android.widget.RadioButton
import app.browser.quality.ui.QualityDialog
import app.browser.web.BrowserFragment
import com.example.savefromNew.common.db.downloads.DownloadObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class QualityTest : AppTest() {
    lateinit var browser: BrowserFragment

    @Before
    fun openBrowser() {
        browser = openInBrowser("https://example.com")
    }

    /**
     * Builds a file whose quality and extension also form its address; isMp3 is set only for
     * lowercase "mp3", so file("320", "MP3") has it false. The size 2_500_000 shows up as
     * file_size=2 in the logged events.
     */
    private fun file(quality: String, ext: String = "mp4", hidden: Boolean = false, site: String = "vimeo.com") =
        DownloadObject("http://127.0.0.1:1/$quality.$ext", site, ext, quality, hidden, ext == "mp3", "clip", "", 2_500_000L, "", false)

    /** Opens the dialog as the browser's download button does, picks [option] and presses Download. */
    private fun download(groups: List<List<DownloadObject>>, option: Int?): List<DownloadObject> {
        // Clearing both first keeps files from an earlier call out of the result.
        activity.pendingDownload = null
        activity.downloadQueue.clear()
        browser.showDownloadOptions(groups)
        idle()
        val dialog = fragment<QualityDialog>()!!
        // A null option leaves the dialog's default choice, which the first test shows to be the
        // high quality.
        option?.let { dialog.requireView().findViewById<View>(it).performClick() }
        dialog.requireView().findViewById<View>(R.id.btn_download).performClick()
        idle()
        // The Download press must also close the dialog.
        assertNull(fragment<QualityDialog>())
        // The first chosen file is expected as pendingDownload and the rest in downloadQueue, so
        // the result keeps that order: 1080 from the first group, then hd from the second.
        return listOfNotNull(activity.pendingDownload) + activity.downloadQueue
    }

    @Test
    fun highLowAndAudioPickOneFilePerGroupForMainActivity() {
        // The groups are deliberately out of order: high must pick 1080 and hd, and low must pick
        // 360 and ld, by value and not by position.
        val groups = listOf(listOf(file("360"), file("1080"), file("720")), listOf(file("sd"), file("hd"), file("ld")))

        assertEquals(listOf("1080", "hd"), download(groups, null).map { it.quality })
        // The first download also asks for storage permission with request code 1.
        assertEquals(1, shadowOf(activity).lastRequestedPermission.requestCode)
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        assertEquals("browser_download_video_click {domain=vimeo.com, file_size=2, quality=1080}", events().last())

        assertEquals(listOf("360", "ld"), download(groups, R.id.rb_quality_low).map { it.quality })

        // Audio takes the lowest file of each group, here mp4 files, and marks every one as mp3.
        val audio = download(groups, R.id.rb_audio)
        assertEquals(listOf("360", "ld"), audio.map { it.quality })
        assertTrue(audio.all { it.isMp3 == true })
        assertEquals("browser_download_mp3_click {domain=vimeo.com, file_size=2, quality=360}", events().last())
    }

    @Test
    fun onlyOneOptionStaysChecked() {
        // With a single file, low and then audio are pressed; only audio may stay checked even
        // though the buttons sit in different sections.
        browser.showDownloadOptions(listOf(listOf(file("360"))))
        idle()
        val dialog = fragment<QualityDialog>()!!.requireView()
        dialog.findViewById<View>(R.id.rb_quality_low).performClick()
        dialog.findViewById<View>(R.id.rb_audio).performClick()
        idle()
        val checked = listOf(R.id.rb_quality_high, R.id.rb_quality_low, R.id.rb_audio)
            .filter { dialog.findViewById<RadioButton>(it).isChecked }
        assertEquals(listOf(R.id.rb_audio), checked)
    }

    @Test
    fun allMp3OpensAudioOnly() {
        // Every group holds only mp3s, one with an uppercase extension that has isMp3 false; the
        // test still expects the audio-only layout.
        browser.showDownloadOptions(listOf(listOf(file("128", "mp3")), listOf(file("320", "MP3"))))
        idle()
        val dialog = fragment<QualityDialog>()!!.requireView()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ll_video).visibility)
        // INVISIBLE rather than GONE, so the second audio title keeps its space.
        assertEquals(View.INVISIBLE, dialog.findViewById<View>(R.id.tv_audio_second_title).visibility)
        assertTrue(dialog.findViewById<RadioButton>(R.id.rb_audio).isChecked)
    }

    @Test
    fun hiddenFilesAndTiktokMp3s() {
        val hidden = listOf(file("360", hidden = true), file("720", hidden = true))
        // With every file hidden, the default still picks the higher one, 720.
        assertEquals(listOf("720"), download(listOf(hidden), null).map { it.quality })
        val before = events().size
        // Audio for hidden files hands on nothing and logs no event.
        assertEquals(emptyList<DownloadObject>(), download(listOf(hidden), R.id.rb_audio))
        assertEquals(before, events().size)

        // The mp3 has the higher quality, yet the mp4 is expected.
        val tiktok = listOf(file("1080", "mp3", site = "tiktok.com"), file("720", site = "tiktok.com"))
        assertEquals(listOf("mp4"), download(listOf(tiktok), null).map { it.extension })
    }
}
