/*
 * Drives the browser home screen through Moxy's view state. On first attach it opens a shared link
 * passed in the arguments, hides bookmarks or the tutorial button as settings direct, and starts a
 * native ad load whose result goes to NativeAdLoadedListener. openUrlOrSearch turns typed text
 * into a URL or a search and opens it. openSocialLink maps layout ids to fixed sites, gated by the
 * click throttle kept in lastClickTime.
 */
package com.example.savefromNew.browser.home

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Patterns

import app.core.main.common.settings.SettingsUtils
import app.browser.home.ui.HomeView
import app.browser.home.ui.NativeAdLoadedListener

import com.example.savefromNew.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.mopub.mobileads.dfp.adapters.MoPubAdapter

import moxy.MvpPresenter

class HomePresenter(
    private val context: Context,
    private val arguments: Bundle,
    private val preferences: SharedPreferences
) : MvpPresenter<HomeView>() {

    /**
     * Time of the last click that isClickAllowed accepted; starting at 0 lets the first click
     * through.
     */
    private var lastClickTime: Long = 0

    override fun onFirstViewAttach() {
        arguments.getString("argument_shared_link")?.let {
            viewState.openBrowser(it)
        }

        if (SettingsUtils.shouldHideBookmarks()) {
            viewState.hideBookmarks()
        }

        // The preference defaults to true, so the button stays unless the preference has been set
        // to false.
        if (!preferences.getBoolean("pref_tutorial_visible", true)) {
            viewState.hideTutorialButton()
        }

        // The request carries a MoPubAdapter extras bundle for that mediation adapter.
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(MoPubAdapter::class.java, MoPubAdapter.BundleBuilder().build())
            .build()

        // The ad unit id comes from a string resource, and the loaded ad is handed to a listener
        // built around this presenter.
        AdLoader.Builder(context, context.getString(R.string.admob_native))
            .forNativeAd(NativeAdLoadedListener(this))
            .build()
            .loadAd(adRequest)
    }

    fun openUrlOrSearch(url: String) {
        val outString = if (!url.startsWith("http")) {
            if (Patterns.WEB_URL.matcher(url).matches()) {
                "http://$url"
            } else {
                "https://google.com//search?q=$url"
            }
        } else {
            url
        }

        // The keyboard is hidden before the page opens, and the input is cleared afterwards so the
        // next entry starts empty.
        viewState.hideKeyboard()
        viewState.openBrowser(outString)
        viewState.clearEditText()
    }

    fun openSocialLink(layoutId: Int) {
        if (!isClickAllowed()) {
            return
        }

        val url = when (layoutId) {
            R.id.ll_instagram -> "https://instagram.com"
            R.id.ll_twitter -> "https://twitter.com"
            R.id.ll_vimeo -> "https://vimeo.com"
            R.id.ll_youtube -> "https://youtube.com"
            R.id.ll_facebook -> "https://m.facebook.com"
            else -> return
        }

        viewState.openBrowser(url)
    }

    // Ignores clicks that follow the previous accepted one within 200 ms.
    fun isClickAllowed(): Boolean =
        (System.currentTimeMillis() - lastClickTime).let {
            // Example: a click at 1000 ms is accepted; one at 1150 ms sees 150 and is rejected,
            // leaving lastClickTime at 1000; one at 1250 ms sees 250 and is accepted.
            if (it > 200L) {
                lastClickTime = System.currentTimeMillis()
                true
            } else false
        }
}
