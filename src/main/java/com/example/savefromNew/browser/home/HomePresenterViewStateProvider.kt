/*
 * Supplies Moxy with a new HomeViewState, through which HomePresenter's commands reach the
 * attached view.
 */
package com.example.savefromNew.browser.home

import app.browser.home.ui.HomeViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {

         override fun getViewState(): MvpViewState<out MvpView> = HomeViewState()
}
