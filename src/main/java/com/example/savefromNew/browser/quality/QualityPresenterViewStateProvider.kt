/*
 * Supplies Moxy with a new QualityViewState, through which QualityPresenter's commands reach the
 * attached view.
 */
package com.example.savefromNew.browser.quality

import app.browser.quality.ui.QualityViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `QualityPresenter$$ViewStateProvider` : ViewStateProvider() {

         override fun getViewState(): MvpViewState<out MvpView> = QualityViewState()
}
