/*
 * Gives Moxy a new BrowserViewState each time BrowserPresenter needs a view state.
 */
package com.example.savefromNew.browser.browser

import app.browser.web.BrowserViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BrowserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = BrowserViewState()
}
