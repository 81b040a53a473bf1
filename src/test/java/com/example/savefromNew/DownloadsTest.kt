/*
 * Tests MainActivity's download runner and the downloads screen end to end. Complete files come
 * from the link API server. In-progress states come from a raw socket server that never finishes
 * its body. start sets the pending download and the queue, then plays back a permission grant so
 * startNext runs. Files land under external storage in DownloadHelper, where the assertions read
 * them.
 */
package com.example.savefromNew

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browser.home.ui.HomeFragment
import app.cache.processing.ProcessingFragment
import com.example.savefromNew.common.db.downloads.DownloadObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

class DownloadsTest : AppTest() {
    /**
     * The same folder MainActivity.startNext writes into.
     */
    private val downloads get() = File(Environment.getExternalStorageDirectory(), "DownloadHelper")
    /**
     * Accepted client sockets, closed after each test. Writes to them then fail, and runCatching
     * ends their writer threads.
     */
    private val clients = mutableListOf<Socket>()
    private var stalling: ServerSocket? = null

    @After
    fun closeStallingServer() {
        stalling?.close()
        clients.forEach { it.close() }
    }

    /**
     * Arguments in order: direct link, page site, extension, quality, hidden flag, mp3 flag,
     * title, thumbnail, size, file path, completed flag.
     */
    private fun download(link: String, title: String, ext: String = "mp4", size: Long = 10L) =
        DownloadObject(link, "vimeo.com", ext, "720", false, ext == "mp3", title, "", size, "", false)

    /** A link whose server sends the headers and 1000 of 100000 bytes, then a byte each 50 ms. */
    private fun stallingLink(): String {
        // Port 0 picks a free port; the socket listens on loopback only, with a backlog of 5.
        val socket = ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")).also { stalling = it }
        Thread {
            // accept throws once the socket is closed in @After, which ends this loop.
            runCatching {
                while (true) {
                    val client = socket.accept().also { synchronized(clients) { clients += it } }
                    client.getOutputStream().run {
                        // The announced 100000 bytes are never all sent. After the first 1000, one
                        // byte per 50 ms means 99000 × 50 ms ≈ 82 minutes, so the download stays
                        // in progress for the whole test.
                        write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".toByteArray())
                        write(ByteArray(1000))
                        flush()
                    }
                    // Each client gets its own writer thread, so the accept loop keeps serving new
                    // connections.
                    Thread {
                        runCatching { while (true) client.getOutputStream().run { write(0); flush(); Thread.sleep(50) } }
                    }.start()
                }
            }
        }.start()
        return "http://127.0.0.1:${socket.localPort}/slow.mp4"
    }

    private fun showDownloads() {
        // Setting the item fires the listener, which rebuilds the tab through showTab.
        activity.bottomNavigationView.selectedItemId = R.id.navigation_downloads
        idle()
    }

    private fun start(pending: DownloadObject, vararg queued: DownloadObject) {
        activity.pendingDownload = pending
        activity.downloadQueue.addAll(queued)
        activity.refreshDownloads()
        // The grant is recorded, then the result is delivered with request code 1 as the system
        // would, which is what makes MainActivity start.
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(
            1, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        idle()
    }

    /** Starts a download that stays in progress, at least 1000 bytes in its temp file. */
    private fun startStalled(vararg queued: DownloadObject): DownloadObject {
        val slow = download(stallingLink(), "slow")
        start(slow, *queued)
        // At least 1000 bytes in the temp file and the title on screen mean the download is
        // running and shown.
        waitFor { File(downloads, "slow.mp4.temp").length() >= 1000L && view<TextView>(R.id.text_view_title).text == "slow" }
        return slow
    }

    /**
     * Opens the overflow menu and clicks the entry at that index in its popup list.
     */
    private fun kebab(item: Int) {
        click(R.id.image_view_menu)
        val list = findList(shadowOf(app).latestPopupWindow.contentView)
        list.performItemClick(null, item, 0)
        idle()
    }

    /**
     * Searches depth first. A leaf that is not a ListView fails the cast, and runCatching turns
     * that into null. firstNotNullOf throws if no list exists.
     */
    private fun findList(view: View): ListView = view as? ListView
        ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { findList(view.getChildAt(it)) }.getOrNull() }

    @Test
    fun pendingThenQueuedDownloadLandWithProgressOnScreen() {
        // Both files are larger than one 8192-byte buffer, so several reads and progress steps are
        // exercised.
        val first = mediaFile("files/a.mp4", 300_000)
        val second = mediaFile("files/b.mp3", 20_000)
        launch()
        showDownloads()
        val queued = download(server.baseUrl() + "media/files/b.mp3", "second", "mp3")
        start(download(server.baseUrl() + "media/files/a.mp4", "first"), queued)

        // Downloads run one at a time, so the queued one finishing means the pending one finished
        // before it.
        waitFor { queued.isCompleted == true }
        assertTrue(activity.downloadQueue.isEmpty())
        assertArrayEquals(first.readBytes(), File(downloads, "first.mp4").readBytes())
        assertArrayEquals(second.readBytes(), File(downloads, "second.mp3").readBytes())
        assertFalse(File(downloads, "first.mp4.temp").exists())
        assertEquals("second", view<TextView>(R.id.text_view_title).text)
        assertEquals("audio/mpeg", view<TextView>(R.id.text_view_format).text)
        assertEquals(100, view<ProgressBar>(R.id.progress_bar_download).progress)
        assertEquals(View.VISIBLE, view<View>(R.id.empty_state).visibility)
        assertEquals(View.GONE, view<View>(R.id.recycler_view_download_queue).visibility)
        // The default here is true, so false proves the flag was written back as false.
        assertFalse(activity.getSharedPreferences("shared_prefs_events", 0).getBoolean("shared_prefs_is_download_in_progress", true))
    }

    @Test
    @Config(shadows = [ReleasedRetriever::class])
    fun aVideoFrameReplacesTheTypeIconAndTheRetrieverIsReleased() {
        // A red 48×48 frame registered for slow.mp4's path, for the screen's icon loader to
        // retrieve.
        val frame = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        ShadowMediaMetadataRetriever.addFrame(File(downloads, "slow.mp4").path, 10_000_000L, frame)
        launch()
        showDownloads()
        startStalled()
        val icon = view<ImageView>(R.id.image_view_type_icon)
        // Samples the centre pixel of the 48×48 bitmap. The test passes only once the icon shows
        // the frame and a retriever was released.
        waitFor { ((icon.drawable as? BitmapDrawable)?.bitmap?.getPixel(24, 24)) == Color.RED && ReleasedRetriever.released }
    }

    @Test
    fun recreatedScreenRestoresTheBlockAndCancelStopsAndDeletes() {
        launch()
        showDownloads()
        val slow = startStalled()
        // Leaving the tab and coming back builds a new ProcessingFragment, which must rebuild the
        // block for the running download.
        activity.bottomNavigationView.selectedItemId = R.id.navigation_browser
        idle()
        showDownloads()
        assertEquals(View.VISIBLE, view<View>(R.id.constraint_layout_current_download_block).visibility)
        assertEquals("slow", view<TextView>(R.id.text_view_title).text)
        assertEquals("video/mp4", view<TextView>(R.id.text_view_format).text)

        // The menu acts on the fragment's current download, so it must know that download first.
        waitFor { fragment<ProcessingFragment>()!!.currentDownload === slow }
        // Entry 0 stops and removes the download: the temp file goes, both flags are set, and stop
        // then remove is logged.
        kebab(0)
        assertFalse(File(downloads, "slow.mp4.temp").exists())
        assertTrue(slow.isStopped && slow.isDeleted)
        assertEquals(View.GONE, view<View>(R.id.constraint_layout_current_download_block).visibility)
        assertEquals(listOf("downloads_stop", "downloads_remove"), events().map { it.substringBefore(" ") })
    }

    @Test
    fun deleteRemovesTheTempFileAndQueueRowsRemoveAndRestart() {
        launch()
        showDownloads()
        // Port 1 links are never fetched, because they stay queued behind the stalled download.
        val queued = listOf(download("http://127.0.0.1:1/q1.mp4", "q1"), download("http://127.0.0.1:1/q2.mp4", "q2"))
        val slow = startStalled(*queued.toTypedArray())
        val rows = view<RecyclerView>(R.id.recycler_view_download_queue)
        assertEquals(2, rows.adapter!!.itemCount)

        // Restart on row 1 (q2) moves it to the front of the queue.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.button_restart).performClick()
        idle()
        assertEquals(listOf("q2", "q1"), activity.downloadQueue.map { it.title })
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.button_remove).performClick()
        idle()
        assertEquals(listOf("q1"), activity.downloadQueue.map { it.title })
        assertEquals(1, rows.adapter!!.itemCount)

        // Entry 1 removes without stopping: the temp file goes and isDeleted is set, but isStopped
        // stays false.
        kebab(1)
        assertFalse(File(downloads, "slow.mp4.temp").exists())
        assertTrue(slow.isDeleted)
        assertFalse(slow.isStopped)
        assertEquals(listOf("downloads_continue", "downloads_remove", "downloads_remove"), events().map { it.substringBefore(" ") })
    }

    @Test
    fun emptyStateButtonOpensTheBrowserTabAndKebabWithoutDownloadDoesNothing() {
        launch()
        showDownloads()
        // With no running download, the menu entry must log nothing.
        kebab(0)
        assertEquals(emptyList<String>(), events())
        click(R.id.download_video)
        assertEquals(R.id.navigation_browser, activity.bottomNavigationView.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)
    }
}

/** Robolectric's retriever, telling whether one was released. */
@Implements(MediaMetadataRetriever::class)
class ReleasedRetriever : ShadowMediaMetadataRetriever() {
    /**
     * Replaces the real release, only recording that one happened.
     */
    @Implementation
    protected fun release() {
        released = true
    }

    companion object {
        /**
         * Volatile because it is set on whichever thread releases the retriever and read by the
         * test thread in waitFor.
         */
        @Volatile var released = false
    }
}
