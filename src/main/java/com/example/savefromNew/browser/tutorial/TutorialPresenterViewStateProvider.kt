/*
 * Supplies Moxy with a new TutorialViewState, through which TutorialPresenter's commands reach the
 * attached view.
 */
package com.example.savefromNew.browser.tutorial

import app.tutorial.fragment.TutorialViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TutorialPresenter$$ViewStateProvider` : ViewStateProvider() {

         override fun getViewState(): MvpViewState<out MvpView> = TutorialViewState()
}
