/*
 * On first attach, logs the demo-open analytics event, reads the tutorial URL from preferences
 * with a fixed fallback, turns the FAB off and shows the URL.
 */
package com.example.savefromNew.browser.tutorial

import android.content.Context
import android.content.SharedPreferences

import app.common.analytics.AnalyticsManager
import app.tutorial.fragment.TutorialView

import com.example.savefromNew.R

import moxy.MvpPresenter

class TutorialPresenter(
    @JvmField val context: Context,
    private val sharedPreferences: SharedPreferences,
    @JvmField val analyticsManager: AnalyticsManager
) : MvpPresenter<TutorialView>() {

    override fun onFirstViewAttach() {
        analyticsManager.logEvent(R.string.event_browser_demo_open)

        // The fallback is used as the preference default and again after the elvis, because
        // getString's result is nullable.
        val url = sharedPreferences.getString(
            "pref_tutorial_url",
            "https://m.facebook.com/story.php?story_fbid=1000000000000001&id=1000000000000002"
        ) ?: "https://m.facebook.com/story.php?story_fbid=1000000000000001&id=1000000000000002"

        viewState.setFabState(false)
        viewState.showUrl(url)
    }
}
