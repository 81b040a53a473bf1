package com.example.savefromNew

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.example.savefromNew.main.MainActivity
import linkapi.LinkApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The start: runs the stand-in link API on 127.0.0.1 (media from -Dmedia, else an empty folder),
 * points the app's settings at it, launches MainActivity from the manifest and prints what the
 * screen shows. Run with: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val media = System.getProperty("media")?.let(::File) ?: createTempDir()
        val server = LinkApiServer(media).apply { start() }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("pref_api_url", server.baseUrl())
            .putString("pref_extractor_url", server.baseUrl())
            .commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Link API stand-in at ${server.baseUrl()} serving $media")
        println("Screen of ${activity.title}:")
        show(activity.window.decorView, "  ")
        server.stop()
    }

    private fun show(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (view.id > 0 || text.isNotEmpty()) println("$indent$name$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
