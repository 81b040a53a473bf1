/*
 * Turns a pasted link into download options for the browser screen. handleUrl cancels any running
 * lookups, logs the link and rejects unsupported or disabled hosts. For YouTube it runs a
 * YouTubeExtractor wrapped as a flow and builds one group of DownloadObject entries. Other links,
 * and failed extractions, go to downloadHtml, which fetches page HTML through the API and hands it
 * to the local HttpServer. Both paths run in presenterScope and keep their Job so the next link
 * can cancel them. The server starts when the first view attaches and stops when the presenter is
 * destroyed.
 */
package com.example.savefromNew.browser.browser

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.SparseArray

import app.browser.web.BrowserView
import app.browser.web.ShowEmptyStateAction

import app.common.analytics.AnalyticsManager
import app.common.network.ApiService
import app.common.network.HttpServer

import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile

import com.example.savefromNew.R
import com.example.savefromNew.common.db.downloads.DownloadObject
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import moxy.MvpPresenter
import moxy.presenterScope

import util.web.toDomain

class BrowserPresenter(
    val context: Context,
    arguments: Bundle,
    private val api: ApiService,
    val httpServer: HttpServer,
    val analyticsManager: AnalyticsManager,
    val gson: Gson,
    preferences: SharedPreferences
) : MvpPresenter<BrowserView>() {

    /**
     * Read once at construction, with 0 when the key is absent; handleUrl compares it with 511 to
     * drop YouTube links.
     */
    private val youtubeVersionCode = preferences.getLong("pref_disable_yt_version_code", 0)
    private val amazonVersionCode =
        preferences.getLong("pref_disable_amazon_downloads_version_code", 0)
    /**
     * Jobs of the latest HTML fetch and YouTube extraction, kept so handleUrl can cancel them
     * before starting new work.
     */
    private var htmlJob: Job? = null
    private var extractorJob: Job? = null

    companion object {
        const val UNSUPPORTED_MARKER = "VideoDownloaderPro does not support downloading from this website"

        /**
         * Substrings matched against the host from extractHost. Example: host m.facebook.com
         * contains facebook and passes, while a host containing none of these is rejected.
         */
        val supportedHosts = listOf(
            "youtube",
            "facebook",
            "instagram",
            "vimeo",
            "soundcloud",
            "vk.com",
            "dailymotion",
            "tiktok.com",
            "twitter"
        )

        /**
         * Picks the prompt text from the group count and the first item's extension, compared in
         * lower case. Example: three groups led by a JPG give download_2_4_files with "3", and
         * five or more give download_5_and_more_files. Several non-jpg groups give
         * download_playlist, and one group or none gives the single-video text.
         */
        fun showDownloadOptions(presenter: BrowserPresenter, list: List<List<DownloadObject>>) {
            presenter.viewState.showMessage(
                when {
                    list.size > 1 -> {
                        if (list[0][0].extension?.lowercase().orEmpty() == "jpg") {
                            when {
                                list.size < 5 -> presenter.context.getString(
                                    R.string.download_2_4_files,
                                    list.size.toString()
                                )
                                else -> presenter.context.getString(
                                    R.string.download_5_and_more_files,
                                    list.size.toString()
                                )
                            }
                        } else {
                            presenter.context.getString(R.string.download_playlist)
                        }
                    }
                    else -> presenter.context.getString(R.string.browser_download_video)
                }
            )
            // Loading turns on only when the last group has entries, so the initial
            // listOf(emptyList()) or an extraction that kept no formats sets it to false.
            presenter.viewState.setLoading(list.isNotEmpty() && list.last().isNotEmpty())
        }
    }

    /**
     * Set only for links that pass the host and disabled checks, before any fetch starts.
     */
    var currentUrl = ""

    /**
     * Groups of downloadable items from the latest extraction; starts as a single empty group.
     */
    var pendingDownloads: List<List<DownloadObject>> = listOf(emptyList())

    private fun downloadHtml(url: String, facebookPageBody: String) {
        // Stored so that handleUrl can cancel a fetch that is still running when a new link
        // arrives.
        htmlJob = flow {
            emit(api.downloadHtml(url, facebookPageBody, "", 1, "en", "savefrom-android"))
        }
            .onEach { html ->
                when {
                    // The API marks an unsupported site by including this text in the returned
                    // HTML, and the download options are then hidden.
                    html.contains(UNSUPPORTED_MARKER) -> {
                        viewState.hideDownloadOptions()
                    }
                    else -> {
                        viewState.showContent()
                        // The server may have failed to start in onFirstViewAttach; this only
                        // records that in Crashlytics, and the content is still handed over.
                        if (!httpServer.isAlive()) {
                            FirebaseCrashlytics.getInstance().setCustomKey("HttpServerIsAlive", false)
                        }
                        httpServer.htmlContent = html
                        // The listener is given this presenter, so the server can report its
                        // result back to this screen.
                        httpServer.resultListener = ShowEmptyStateAction(this)
                    }
                }
            }
            .catch { e ->
                e.printStackTrace()
                // Errors that have no message are only printed, and the view shows nothing for
                // them.
                e.message?.let { viewState.showError(it) }
            }
            .launchIn(presenterScope)
    }

    fun extractHost(url: String): String {
        var host = url
        try {
            val fullUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
                "http://$url"
            } else {
                url
            }
            host = URL(fullUrl).host
        } catch (ex: MalformedURLException) {
            ex.printStackTrace()
        }
        return host
    }

    // Emits the video metadata and the streams found for a YouTube link
    private fun getExtractor(url: String): Flow<Pair<VideoMeta?, SparseArray<YtFile>?>> =
        FlowMapWrapper(channelFlow {
            // The extractor reports through a callback: trySend passes its single result into the
            // channel and close ends the flow, while awaitClose keeps the producer suspended until
            // then.
            object : YouTubeExtractor(context) {
                override fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, videoMeta: VideoMeta?) {
                    trySend(videoMeta to ytFiles)
                    close()
                }
            }.extract(url)
            awaitClose()
        })

    /**
     * Every call cancels the earlier jobs first, so only the newest link's results reach the view.
     */
    fun handleUrl(url: String, facebookPageBody: String) {
        if (extractorJob?.isActive == true) extractorJob?.cancel()
        if (htmlJob?.isActive == true) htmlJob?.cancel()

        logEvent(R.string.event_main_screen_link_insert, url)

        // A link whose host matches no supported entry is logged as an error and dropped, leaving
        // currentUrl unchanged.
        supportedHosts.firstOrNull { extractHost(url).contains(it) } ?: let {
            logEvent(R.string.event_main_screen_link_error, url)
            return
        }

        // Отключаем YouTube
        if (extractHost(url).contains("youtube") && youtubeVersionCode == 511L) {
            return
        }
        //  Отключаем amazon
        if (amazonVersionCode == 511L
        ) {
            // Unlike the YouTube check, this one does not look at the host, so a stored 511 stops
            // every link here.
            return
        }

        currentUrl = url

        if (extractHost(url).contains("youtube")) {
            // The wrapper turns a null title or stream list into an exception. Those cases take
            // the catch below and fall back to downloadHtml with an empty page body.
            val extractor = getExtractor(url)
            extractorJob = extractor
                .catch { throwable ->
                    downloadHtml(url, "")
                    logEvent(R.string.event_main_screen_link_extractor_error, url)
                }
                .onEach { (videoMeta, ytFiles) ->
                    val formats = mutableListOf<DownloadObject>()
                    val filename = videoMeta?.title ?: ""
                    ytFiles?.let {
                        // SparseArray is walked by index, with keyAt giving the key for each
                        // entry.
                        for (i in 0 until it.size()) {
                            val ytFile = it[it.keyAt(i)]
                            val format = ytFile.format
                            // Keeps streams whose audioBitrate is not -1 and whose height is 144
                            // or more. Example: a 360 stream with bitrate -1 is skipped.
                            if (format.audioBitrate != -1 && format.height >= 144) {
                                formats.add(
                                    DownloadObject(
                                        ytFile.url,
                                        "youtube.com",
                                        format.ext,
                                        format.height.toString(),
                                        false,
                                        false,
                                        filename,
                                        "",
                                        0L,
                                        "",
                                        false
                                    )
                                )
                            }
                        }
                    }
                    // All formats go in one group, so the single-video message is shown. The group
                    // is saved first, so the download button offers these formats.
                    pendingDownloads = listOf(formats)
                    showDownloadOptions(this, pendingDownloads)
                    logEvent(R.string.event_main_screen_link_extractor_vidacha, url)
                }
                .launchIn(presenterScope)
        } else {
            downloadHtml(url, facebookPageBody)
        }
    }

    fun logEvent(eventId: Int, url: String) {
        analyticsManager.logEvent(eventId, mapOf("domain" to url.toDomain()))
    }

    override fun onDestroy() {
        // Stops the server that onFirstViewAttach started.
        httpServer.stop()
    }

    override fun onFirstViewAttach() {
        // A start failure is shown as an error but does not stop the presenter; downloadHtml later
        // records whether the server is alive.
        try {
            httpServer.start()
        } catch (ex: IOException) {
            ex.printStackTrace()
            ex.message?.let { viewState.showError(it) }
        }
    }

    data class ParseError(
        @SerializedName("success") val isSuccess: Boolean?,
        @SerializedName("response_type") val responseType: String? = null,
        @SerializedName("hosting") val host: String? = null
    )
}

/**
 * Forwards each extractor result unchanged unless the metadata or the stream array is null. In
 * that case emit throws NullPointerException, which the caller's catch operator receives.
 */
private class FlowMapWrapper(
    private val source: Flow<Pair<VideoMeta?, SparseArray<YtFile>?>>
) : Flow<Pair<VideoMeta?, SparseArray<YtFile>?>> {
    override suspend fun collect(collector: FlowCollector<Pair<VideoMeta?, SparseArray<YtFile>?>>) {
        source.collect(FlowMapCollector(collector))
    }

    private class FlowMapCollector(
        private val collector: FlowCollector<Pair<VideoMeta?, SparseArray<YtFile>?>>,
    ) : FlowCollector<Pair<VideoMeta?, SparseArray<YtFile>?>> {
        override suspend fun emit(value: Pair<VideoMeta?, SparseArray<YtFile>?>) {
            when {
                value.first == null || value.second == null -> throw NullPointerException()
                else -> collector.emit(value)
            }
        }
    }
}
