/*
 * Base for Robolectric tests that run the whole app against a local link API server. Before each
 * test it starts that server over a fresh temp folder and stores its base URL in two preferences.
 * After each test it stops the server, Koin and Glide. Subclasses call launch or openInBrowser,
 * drive the UI with view and click, and drain the main looper with idle. They use waitFor when
 * work runs on other threads.
 */
package com.example.savefromNew

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import app.browser.web.BrowserFragment
import app.common.analytics.AnalyticsManager
import com.bumptech.glide.Glide
import com.example.savefromNew.main.MainActivity
import linkapi.LinkApiServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Runs the app as its start does: the link API stand-in on 127.0.0.1 serving [media], the
 * settings pointed at it, MainActivity launched from the manifest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoadedWebView::class])
abstract class AppTest {
    /**
     * A new temporary folder for each test, removed afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Root the server serves files from; mediaFile writes into it.
     */
    lateinit var media: File
    lateinit var server: LinkApiServer
    lateinit var activity: MainActivity
    lateinit var controller: ActivityController<MainActivity>

    val app get() = RuntimeEnvironment.getApplication()
    val preferences get() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Runs before any launch, so the app reads the server's URL on its first start.
     */
    @Before
    fun startServer() {
        media = folder.newFolder("media")
        server = LinkApiServer(media).apply { start() }
        preferences.edit()
            .putString("pref_api_url", server.baseUrl())
            .putString("pref_extractor_url", server.baseUrl())
            .commit()
    }

    @After
    fun stop() {
        server.stop()
        // Koin allows only one running context, so it is stopped here so the next test's app start
        // can start it again.
        stopKoin()
        Glide.tearDown()
    }

    fun launch(intent: Intent? = null): MainActivity {
        // setup drives the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, for work that hops to other threads. */
    fun waitFor(done: () -> Boolean) {
        // Fails the test after 10 seconds without done becoming true.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            // The sleep gives background threads time to post their results.
            Thread.sleep(10)
        }
        idle()
    }

    /**
     * Content is bytes 0, 1, 2 … wrapping after 255, so a size of 300 ends with 0 to 43 and
     * compared copies catch shifted data.
     */
    fun mediaFile(path: String, size: Int = 10) = File(media, path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(size) { it.toByte() })
    }

    /** The page in [webView] has finished loading: its client is told so, as the WebView would. */
    fun finishLoading(webView: WebView) {
        // Reports the last URL the shadow loaded as the finished page.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        idle()
    }

    /** Opens [url] from the home screen's search and lets the browser's page finish loading. */
    fun openInBrowser(url: String): BrowserFragment {
        launch()
        view<EditText>(R.id.et_search).run {
            setText(url)
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        idle()
        return fragment<BrowserFragment>()!!.also { finishLoading(it.requireView().findViewById(R.id.web_view)) }
    }

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /**
     * Analytics events in the order they were logged, read back from the log under the manager's
     * tag.
     */
    fun events() = ShadowLog.getLogsForTag(AnalyticsManager.TAG).map { it.msg }

    /**
     * The most recently added fragment of that type, or null.
     */
    inline fun <reified T> fragment(): T? = activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
}
