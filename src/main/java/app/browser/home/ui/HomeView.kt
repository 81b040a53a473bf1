/*
 * Lists what the home presenter can make the screen do. AddToEndSingle keeps only the latest call
 * of that method for a view that attaches again, and OneExecution calls run once.
 */
package app.browser.home.ui

import com.google.android.gms.ads.nativead.NativeAd
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * One-shot actions are OneExecution; what the screen keeps showing is AddToEndSingle.
 */
interface HomeView : MvpView {
    @OneExecution fun clearEditText()
    @AddToEndSingle fun hideBookmarks()
    @OneExecution fun hideKeyboard()
    @AddToEndSingle fun hideTutorialButton()
    @OneExecution fun openBrowser(url: String)
    @AddToEndSingle fun showNativeAd(nativeAd: NativeAd)
    @OneExecution fun showSettingsDialog()
    @OneExecution fun showTutorial()
}
