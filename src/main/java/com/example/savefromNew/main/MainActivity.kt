/*
 * Switches between two tabs by replacing the one fragment in the container. It also runs downloads
 * one at a time on a background thread. startNext picks the work in a fixed order: the pending
 * download, then the head of downloadQueue. Each download thread posts progress through
 * showProgress and ends with finishDownload, which frees the slot and calls startNext again.
 * currentDownload is only read and written on the main thread. Cancellation crosses threads
 * through the shared id set in the companion.
 */
package com.example.savefromNew.main

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.browser.home.ui.HomeFragment
import app.cache.processing.DownloadHost
import app.cache.processing.DownloadRemovedListener
import app.cache.processing.DownloadStatusListener
import app.cache.processing.ProcessingFragment
import com.example.savefromNew.App
import com.example.savefromNew.R
import com.example.savefromNew.common.db.downloads.DownloadObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The launcher screen: the browser tab (home page and browser) and the downloads tab. It runs the
 * downloads one at a time, the pending one first and then the queue, into
 * <external storage>/DownloadHelper, and pushes their progress to the downloads screen.
 */
class MainActivity : AppCompatActivity(), DownloadHost, DownloadStatusListener, DownloadRemovedListener {

    /**
     * Contract for a screen that takes the whole download queue as one list.
     */
    interface QueueListener {
        fun setQueue(queue: ArrayList<DownloadObject>)
    }

    interface VisibilityListener {
        fun setHidden(isHidden: Boolean)
    }

    /**
     * Contract for a screen that shows progress, title, format, size and remaining time for one
     * download.
     */
    interface ProgressListener {
        fun updateProgress(
            progress: Int, title: String, noSound: Boolean, format: String, size: Long,
            estimatedTime: Long, download: DownloadObject
        )
    }

    /**
     * Public so other code can switch tabs by setting selectedItemId, which runs showTab through
     * the listener set in onCreate.
     */
    lateinit var bottomNavigationView: BottomNavigationView

    /**
     * Started before anything in downloadQueue, and cleared as soon as startNext takes it.
     */
    var pendingDownload: DownloadObject? = null

    /**
     * Downloads still waiting, in order. The running one has been removed from this list, so it
     * never appears here.
     */
    val downloadQueue = ArrayList<DownloadObject>()

    /**
     * The download whose thread is running; null means nothing runs and startNext may begin the
     * next one.
     */
    private var currentDownload: DownloadObject? = null
    /**
     * Text from a share intent. It reaches only the first HomeFragment built after it arrived.
     */
    private var sharedLink: String? = null
    /**
     * Records whether a download runs, and the title, type, audio flag and size of the current
     * one.
     */
    private lateinit var events: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        events = getSharedPreferences("shared_prefs_events", MODE_PRIVATE)
        if (intent?.action == Intent.ACTION_SEND) sharedLink = intent.getStringExtra(Intent.EXTRA_TEXT)
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        bottomNavigationView.setOnItemSelectedListener {
            showTab(it.itemId)
            true
        }
        // After recreation the fragment manager restores the shown fragment, so building one here
        // would replace it.
        if (savedInstanceState == null) showTab(R.id.navigation_browser)
    }

    /**
     * Always builds a fresh fragment. The downloads tab gets a copy of the queue, so later edits
     * to downloadQueue do not change its arguments.
     */
    private fun showTab(itemId: Int) {
        // Clears any screens stacked over the tab before the tab's fragment is swapped.
        openMain()
        val fragment = if (itemId == R.id.navigation_downloads) {
            ProcessingFragment().apply { arguments = Bundle().apply { putParcelableArrayList("extra_download_queue", ArrayList(downloadQueue)) } }
        } else {
            // The link is cleared once it is in the bundle, so switching tabs later does not open
            // it again.
            HomeFragment().apply { arguments = Bundle().apply { putString("argument_shared_link", sharedLink) } }.also { sharedLink = null }
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    /** Back from a screen opened over the main one, such as the tutorial. */
    fun openMain() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Null whenever the downloads tab is not the shown fragment. Updates are then skipped, and the
     * tab reads downloadQueue again when it is opened.
     */
    private val processing get() = supportFragmentManager.findFragmentById(R.id.fragment_container) as? ProcessingFragment

    /**
     * Drops deleted entries, then hands the screen a copy of what is left. It also hides the
     * current-download block when the running download was deleted.
     */
    fun refreshDownloads() {
        downloadQueue.removeAll { it.isDeleted }
        processing?.run {
            setQueue(ArrayList(downloadQueue))
            if (currentDownload?.isDeleted == true) setHidden(true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 with a first result of granted starts work. An empty result array
        // gives null and does nothing.
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) startNext()
    }

    /**
     * Only clears the in-progress flag and hides the block. currentDownload stays set until
     * finishDownload runs for it.
     */
    override fun onDownloadStopped(download: DownloadObject) {
        events.edit().putBoolean("shared_prefs_is_download_in_progress", false).apply()
        processing?.setHidden(true)
    }

    /**
     * Moves the download to the head of the queue and tries to start. While another download runs,
     * it just waits there in front. For example, restarting the second of q1, q2 gives q2, q1.
     */
    override fun onDownloadStatus(download: DownloadObject, mediaStatusMessage: Int) {
        downloadQueue.remove(download)
        downloadQueue.add(0, download)
        refreshDownloads()
        startNext()
    }

    override fun onDownloadRemoved(download: DownloadObject) {
        downloadQueue.remove(download)
        refreshDownloads()
    }

    /**
     * Does nothing while a download runs. The file name is title plus extension, with "/" replaced
     * by "_". For example, title "a/b" with extension "mp3" gives "a_b.mp3", and a null title and
     * extension give "download.mp4".
     */
    private fun startNext() {
        if (currentDownload != null) return
        val download = pendingDownload?.also { pendingDownload = null }
            ?: downloadQueue.removeFirstOrNull()
            ?: return
        val directory = File(Environment.getExternalStorageDirectory(), "DownloadHelper").apply { mkdirs() }
        val name = "${download.title ?: "download"}.${download.extension ?: "mp4"}".replace('/', '_')
        val file = File(directory, name)
        App.downloadFileName = name
        download.filePath = file.path
        // Ids come from a process-wide counter starting at 1, so no two downloads share an id.
        download.downloadId = nextId.getAndIncrement()
        currentDownload = download
        // Written before the thread starts, so a screen built now can restore the block from these
        // values.
        events.edit()
            .putBoolean("shared_prefs_is_download_in_progress", true)
            .putString("shared_prefs_current_download_file_title", download.title)
            .putString("shared_prefs_current_download_file_type", format(download))
            .putBoolean("shared_prefs_current_download_file_is_no_audio", download.isHidden == true)
            .putLong("shared_prefs_current_download_file_size", download.fileSize ?: 0L)
            .apply()
        processing?.setHidden(false)
        refreshDownloads()
        // Network and file work run off the main thread. All their results come back through
        // runOnUiThread.
        Thread { download(download, file) }.start()
    }

    /**
     * Streams the body into "<name>.temp" and renames it to the final name only when the end of
     * the stream was reached without a cancel.
     */
    private fun download(download: DownloadObject, file: File) {
        val temp = File(file.path + ".temp")
        var completed = false
        try {
            val connection = URL(download.id).openConnection()
            // This is -1 when the server sends no length. The size > 0 check below then suppresses
            // progress until the end.
            val size = connection.contentLengthLong
            val started = System.currentTimeMillis()
            runOnUiThread { showProgress(download, 0, size, UNKNOWN_TIME) }
            connection.getInputStream().use { input ->
                FileOutputStream(temp).use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var shown = started
                    // The cancel set is checked before each read. A read that is blocked waiting
                    // for data keeps the thread until bytes arrive or the stream fails.
                    while (download.downloadId !in cancelled) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        val now = System.currentTimeMillis()
                        // Progress is posted at most every 200 ms.
                        if (now - shown >= 200 && size > 0) {
                            shown = now
                            // Remaining time is elapsed time × bytes left / bytes done. For
                            // example, 2000 ms for 1000 of 100000 bytes gives 2000 × 99000 / 1000
                            // = 198000 ms. done is above 0 here because a read just returned at
                            // least one byte.
                            val left = (now - started) * (size - done) / done
                            // Capped at 99 so 100 appears only after the rename. For example,
                            // 99500 of 100000 bytes shows 99.
                            val progress = (done * 100 / size).toInt().coerceAtMost(99)
                            runOnUiThread { showProgress(download, progress, size, left) }
                        }
                    }
                    // A cancel seen during the loop leaves completed false, and the temp file is
                    // then not renamed.
                    completed = download.downloadId !in cancelled
                }
            }
            if (completed) {
                temp.renameTo(file)
                runOnUiThread { showProgress(download, 100, file.length(), 0) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            temp.delete()
        }
        // Posted in every outcome, so currentDownload is always released for this download.
        runOnUiThread { finishDownload(download, completed) }
    }

    private fun showProgress(download: DownloadObject, progress: Int, size: Long, estimatedTime: Long) {
        // Drops updates from a thread whose download is no longer current, and updates for a
        // deleted download.
        if (currentDownload !== download || download.isDeleted) return
        download.progress = progress
        processing?.updateProgress(
            progress, download.title.orEmpty(), download.isHidden == true, format(download), size, estimatedTime, download
        )
    }

    /**
     * isCompleted is recorded even for a download that is no longer current. Only the current one
     * frees the slot and starts the next.
     */
    private fun finishDownload(download: DownloadObject, completed: Boolean) {
        download.isCompleted = completed
        if (currentDownload !== download) return
        currentDownload = null
        events.edit().putBoolean("shared_prefs_is_download_in_progress", false).apply()
        startNext()
    }

    /**
     * "mp4" becomes "MP4"; a null extension gives an empty string.
     */
    private fun format(download: DownloadObject) = download.extension.orEmpty().uppercase()

    companion object {
        /** Sentinel for a remaining time that isn't known yet. */
        const val UNKNOWN_TIME = -456804802L

        // Lives in the companion, so ids keep counting across activity recreation.
        private val nextId = AtomicInteger(1)
        // Written from cancelDownload and read by download threads, hence a concurrent set. Ids
        // stay in it, but because nextId never repeats, an old entry cannot stop a new download.
        private val cancelled = ConcurrentHashMap.newKeySet<Int>()

        /** Stops the running download with that id. */
        @JvmStatic
        fun cancelDownload(downloadId: Int) {
            cancelled.add(downloadId)
        }
    }
}
