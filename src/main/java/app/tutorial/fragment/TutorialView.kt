/*
 * Calls the tutorial presenter makes on its fragment; opening the main screen and going back run
 * once, the others replay on reattach.
 */
package app.tutorial.fragment

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface TutorialView : MvpView {

    @AddToEndSingle fun setFabState(enabled: Boolean)
    @AddToEndSingle fun showUrl(url: String)
    @AddToEndSingle fun showSecondTooltip()
    @OneExecution fun openMainActivity()
    @OneExecution fun goBack()
}
